// Stand-in for android-skin-support's skin.support.app.SkinLayoutInflater: makes skinnable views
// in place of named framework/library views (null = not this inflater's view).
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
