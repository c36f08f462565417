// Stand-in for android-skin-support's SkinCompatBackgroundHelper under its obfuscated name
// skin.support.widget.a_2: a(attrs, defStyleAttr) = loadFromAttributes, a() = applySkin.
package skin.support.widget;

import android.util.AttributeSet;
import android.view.View;

public class a_2 extends SkinCompatBackgroundHelper {

    public a_2(View view) {
        super(view);
    }

    public final void a(AttributeSet attrs, int defStyleAttr) {
        loadFromAttributes(attrs, defStyleAttr);
    }

    public final void a() {
        applySkin();
    }
}
