// Stand-in for android-skin-support's skin.support.widget.SkinCompatSupportable: a view that
// re-applies its skinned attributes in applySkin().
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
