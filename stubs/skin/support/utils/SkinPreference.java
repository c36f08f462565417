// Stand-in for android-skin-support's skin.support.utils.SkinPreference: field a = its
// SharedPreferences (keys "skin-name", "skin-strategy").
package skin.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each init call here builds a new instance over the same preferences file, whereas the library
 * keeps the first instance it made.
 */
public class SkinPreference {
    private static SkinPreference instance;
    public final SharedPreferences a;

    private SkinPreference(Context context) {
        this.a = context.getSharedPreferences("meta-data", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        instance = new SkinPreference(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static synchronized SkinPreference getInstance() {
        return instance;
    }

    public String getSkinName() {
        return a.getString("skin-name", "");
    }
}
