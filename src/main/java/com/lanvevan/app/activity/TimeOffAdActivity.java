/*
 * Screen that loads a banner for the "timeoff" slot and finishes when its container view is
 * tapped. bannerView has to be bound by the time onCreate uses it after super.onCreate.
 */
package com.lanvevan.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvevan.app.R;
import com.lanvevan.app.presenter.BannerView;

public class TimeOffAdActivity extends BaseActivity {
  @BindView(R.id.banner_view)
  BannerView bannerView;
  @BindView(R.id.container)
  View container;

  public static void start(Context context) {
    Intent intent = new Intent(context, TimeOffAdActivity.class);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_time_off_ad;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The "timeoff" argument chooses which banner BannerView loads.
    bannerView.loadBanner("timeoff");
  }

  /**
   * The click reaches this method through TimeOffAdActivity_ViewBinding's listener and closes the
   * screen.
   */
  @OnClick(R.id.container)
  public void onViewClicked() {
    finish();
  }
}
