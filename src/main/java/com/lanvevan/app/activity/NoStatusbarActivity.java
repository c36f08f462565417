/*
 * Landscape, full-screen activity with the activity_statusbar layout that stays open until a
 * ShowEvent arrives on the shared event bus, which makes it finish. It registers with
 * EventBusHelper in onCreate and unregisters in onDestroy, so its subscriber method only receives
 * events between those two calls. start launches it from any Context.
 */
package com.lanvevan.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.squareup.otto.Subscribe;
import com.lanvevan.app.R;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.event.ShowEvent;

public class NoStatusbarActivity extends BaseActivity {


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Orientation is forced to landscape on every launch.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    EventBusHelper.getInstance();
    EventBusHelper.register(this);
    // The full-screen flag is applied only from Lollipop on, so older devices keep the status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      // 全屏显示，隐藏状态栏
      window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


  }

  public static void start(Context context) {
    Intent intent = new Intent(context, NoStatusbarActivity.class);
    // A non-Activity context has no task to join, so NEW_TASK is needed for startActivity to work
    // from there.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBusHelper.getInstance();
    // Pairs with the register call in onCreate, so a destroyed activity no longer receives
    // ShowEvent.
    EventBusHelper.unregister(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_statusbar;
  }

  /**
   * 完成通知
   *
   * @param event 事件
   */
  @Subscribe
  public void onFinishEvent(ShowEvent event) {
    // Any ShowEvent closes the screen. The event's contents are not read.
    finish();
  }

}
