// Stand-in for the lorlevik banner SDK's WebView that renders one creative page.
package jp.lorlevik.fluctsdk;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class LorlevikWebView extends WebView {
    /** The creative html is a whole page. */
    public static final int MODE_PAGE = 0;
    /** The creative html is a body fragment. */
    public static final int MODE_FRAGMENT = 1;

    public interface LorlevikWebViewListener {
        void onPageLoaded();

        void onShown();

        void onNetworkStatusChanged(boolean isNetworkAvailable);

        void onError(String message);

        void onNoAd();
    }

    LorlevikWebViewListener listener;
    int viewWidth;
    int viewHeight;

    LorlevikWebView(Context context) {
        super(context);
    }

    static LorlevikWebView create(Context context) {
        return new LorlevikWebView(context);
    }

    /** A banner page is not zoomable. */
    void configure(Context context, WebSettings settings) {
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
    }

    String buildPage(String html, int mode) {
        if (mode == MODE_FRAGMENT) {
            return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=" + viewWidth
                    + ",user-scalable=no\"></head><body style=\"margin:0;padding:0\">" + html + "</body></html>";
        }
        return html;
    }

    void loadPage(String page) {
        loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
    }
}
