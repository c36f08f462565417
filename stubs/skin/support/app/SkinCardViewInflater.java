// Stand-in for android-skin-support's skin.support.app.SkinCardViewInflater (CardView views). Views are not
// swapped for skinnable ones here (only the app's own skin exists), so it makes none.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SkinCardViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
