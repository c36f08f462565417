// Stand-in for android-skin-support's skin.support.design.app.SkinMaterialViewInflater (design-library views). Views are not
// swapped for skinnable ones here (only the app's own skin exists), so it makes none.
package skin.support.design.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinMaterialViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
