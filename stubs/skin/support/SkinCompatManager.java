// Stand-in for android-skin-support's skin.support.SkinCompatManager with the fields
// MainApplication sets (d, e, f: the skin-all-activities, status-bar-colour and window-background
// switches). No skin packages ship with the app, so loading a skin only records it as the current
// one (SkinPreference) and reports success; views keep the app's own resources.
package skin.support;

import android.app.Application;

import skin.support.app.SkinLayoutInflater;
import skin.support.utils.SkinPreference;

public class SkinCompatManager {
    public boolean d = true;
    public boolean e = true;
    public boolean f = true;

    private SkinCompatManager(Application application) {
        SkinPreference.init(application);
    }

    public static SkinCompatManager withoutActivity(Application application) {
        return new SkinCompatManager(application);
    }

    /** The inflaters here make no views, so none needs keeping. */
    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        return this;
    }

    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        // Both callbacks fire before this returns, whereas the library loads the skin in the
        // background and reports later.
        if (listener != null) listener.onStart();
        SkinPreference.getInstance().a.edit()
                .putString("skin-name", skinName)
                .putInt("skin-strategy", strategy)
                .apply();
        if (listener != null) listener.onSuccess();
    }

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }
}
