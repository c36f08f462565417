// Stand-in for android-skin-support's SkinCompatSupportable under its obfuscated name
// skin.support.widget.i: h() = applySkin().
package skin.support.widget;

public interface i {
    void h();
}
