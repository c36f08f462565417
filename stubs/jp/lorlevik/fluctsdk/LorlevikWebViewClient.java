// Stand-in for the lorlevik banner SDK's WebViewClient: reports page load, errors and taps
// (a followed link opens in the browser and counts as the ad being shown) to the banner.
package jp.lorlevik.fluctsdk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LorlevikWebViewClient extends WebViewClient {
    LorlevikWebView webView;

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView != null && webView.listener != null) {
            webView.listener.onPageLoaded();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (webView != null && webView.listener != null) {
            webView.listener.onError(description);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
            if (webView != null && webView.listener != null) {
                webView.listener.onShown();
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
