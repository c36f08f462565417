/*
 * Shows a web page in a WebView, taking the address and toolbar title from the launching Intent's
 * URL_KEY and TITLE_KEY extras. Links are loaded inside the WebView, and a progress bar tracks
 * loading. Both the toolbar back button and the system back key step back through the page history
 * before closing the activity. If the URL extra is empty, nothing is loaded, no clients are set
 * and the title is left unchanged.
 */
package com.lanvevan.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvevan.app.R;
import com.lanvevan.app.utils.StringUtils;

public class WebActivity extends BaseActivity {

  @BindView(R.id.webView)
  WebView webView;

  @BindView(R.id.toolbar_title)
  TextView toolbar_title;

  @BindView(R.id.progressBar)
  ProgressBar progressBar;

  private String url = "";

  private String title = "";

  public static void start(Context context, String url, String title) {
    Intent intent = new Intent(context, WebActivity.class);
    // onCreate reads the extras back under these same keys.
    intent.putExtra("URL_KEY", url);
    intent.putExtra("TITLE_KEY", title);
    context.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    url = intent.getStringExtra("URL_KEY");
    if (StringUtils.isNotEmpty(url)) {
      if (!url.startsWith("http")) {
        url = "http://" + url;
      }
      title = intent.getStringExtra("TITLE_KEY");
      WebSettings settings = webView.getSettings();
      settings.setJavaScriptEnabled(true);
      webView.loadUrl(url);
      webView.setWebViewClient(new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
          if (StringUtils.isNotEmpty(url) && url.startsWith("http")) {
            view.loadUrl(url);
          }
          // 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
          return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
          // The bar is visible from page start until onPageFinished hides it, and
          // onProgressChanged fills it in between.
          progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
          progressBar.setVisibility(View.GONE);
        }
      });
      webView.setWebChromeClient(new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
          progressBar.setProgress(newProgress);
        }
      });

      toolbar_title.setText(title);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_webview;
  }

  @OnClick(R.id.back)
  public void onBackClick() {
    // The toolbar back button uses the same rule as the back key: step back while the WebView has
    // history, otherwise close.
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      // With no history left, the default handling closes the activity.
      super.onBackPressed();
    }
  }
}
