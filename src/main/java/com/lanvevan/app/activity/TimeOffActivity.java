/*
 * Sleep-timer screen that lists countdown choices, lets the user pick one, and shows the remaining
 * time from TimedStateEvent updates. The option list is stored on the injected player presenter,
 * so it is built on the first visit and then reused, selection flags included, each time the
 * screen opens. Picking an item marks it selected. The first item then cancels the countdown, the
 * last item opens a custom-time dialog, and any other item starts a countdown with its time.
 * onTimeOffEvent turns each TimedStateEvent into the status text.
 */
package com.lanvevan.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.lanvevan.app.R;
import com.lanvevan.app.entity.TimeOff;
import com.lanvevan.app.event.TimedStateEvent;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.view.dialog.CustomTimeDialog;
import com.lanvevan.app.view.dialog.CustomTimeConfirmListener;
import com.lanvevan.app.view.dialog.CustomTimeCancelListener;
import com.lanvevan.app.view.search.adapter.ItemBinder;
import com.lanvevan.app.view.timeOff.TimeOffAdapter;
import com.lanvevan.app.view.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 定時關閉
 */

public class TimeOffActivity extends BaseActivity {


  @BindView(R.id.title_bar)
  TitleBar titleBar;
  @BindView(R.id.off_time)
  TextView off_time;
  @BindView(R.id.recycler)
  RecyclerView recycler;

  private TimeOffAdapter adapter;

  /**
   * After onCreate this points at the presenter's list, so selection changes here are made on the
   * shared objects and last after the screen is left.
   */
  List<TimeOff> timeOffList = new ArrayList<>();

  @Override
  public int getLayoutId() {
    return R.layout.activity_time_off;
  }

  /**
   * start adds NEW_TASK only for a non-Activity context, since only an activity has a task to
   * launch into.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, TimeOffActivity.class);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((MainApplication) getApplicationContext()).appComponent.inject(this);
    titleBar.setTitle(getString(R.string.time_off));
    titleBar.showSearchButton();
    LinearLayoutManager layoutManager = new LinearLayoutManager(TimeOffActivity.this);
    recycler.setLayoutManager(layoutManager);
    adapter = new TimeOffAdapter();
    recycler.setHasFixedSize(true);
    recycler.setAdapter(adapter);
    // playerManager has to be filled by the inject call above before it is read here.
    MvPlayerPresenter manager = playerManager;
    // 首次进入时创建定时选项列表
    if (manager.timeOffList == null) {
      // The first and last entries both store Long.MAX_VALUE. Their meaning comes from their
      // position, because the click handler checks index 0 and the last index before it reads any
      // time.
      TimeOff off = new TimeOff();
      off.setTime(Long.MAX_VALUE);
      off.setTitle(manager.context.getResources().getString(R.string.disabled));
      TimeOff off15 = new TimeOff();
      // Each fixed entry stores the same number that starts its title, e.g. 15L with the title "15
      // " plus the localized suffix.
      off15.setTime(15L);
      off15.setTitle("15 " + manager.context.getResources().getString(R.string.minutes_later));
      TimeOff off30 = new TimeOff();
      off30.setTime(30L);
      off30.setTitle("30 " + manager.context.getResources().getString(R.string.minutes_later));
      TimeOff off60 = new TimeOff();
      off60.setTime(60L);
      off60.setTitle("60 " + manager.context.getResources().getString(R.string.minutes_later));
      TimeOff off90 = new TimeOff();
      off90.setTime(90L);
      off90.setTitle("90 " + manager.context.getResources().getString(R.string.minutes_later));
      TimeOff off120 = new TimeOff();
      off120.setTime(120L);
      off120.setTitle("120 " + manager.context.getResources().getString(R.string.minutes_later));
      TimeOff custom = new TimeOff();
      custom.setTime(Long.MAX_VALUE);
      custom.setTitle(manager.context.getResources().getString(R.string.custom));
      // The insertion order sets the index rules below: index 0 disables the timer, index 6 (size
      // - 1) is custom, and indices 1 to 5 start a countdown.
      manager.timeOffList = new ArrayList<>();
      manager.timeOffList.add(off);
      manager.timeOffList.add(off15);
      manager.timeOffList.add(off30);
      manager.timeOffList.add(off60);
      manager.timeOffList.add(off90);
      manager.timeOffList.add(off120);
      manager.timeOffList.add(custom);
    }
    timeOffList = manager.timeOffList;
    if (timeOffList != null || timeOffList.size() > 0) {
      // The adapter gets this same list instance, so the flag changes made by the click handler
      // appear after notifyDataSetChanged.
      adapter.items = timeOffList;
      adapter.notifyDataSetChanged();
    }

    // The adapter calls this with the tapped item, and the item's position is recovered with
    // indexOf on the shared list.
    adapter.listener = new ItemBinder() {
      @Override
      public void bind(RecyclerView.ViewHolder viewHolder, Object item) {
        if (timeOffList != null || timeOffList.size() > 0) {
          int pos = timeOffList.indexOf(item);
          // Every flag is cleared before one is set, so at most one option is selected.
          for (int i = 0; i < timeOffList.size(); i++) {
            timeOffList.get(i).setSelect(false);
          }
          timeOffList.get(pos).setSelect(true);
          adapter.notifyDataSetChanged();
          // Example: tapping the 30-minute entry gives pos 2, which is neither 0 nor 6, so
          // startCountdown(30) runs.
          if (pos == 0) {
            off_time.setText(getString(R.string.off_time_des));
            playerManager.cancelCountdown();
          }
          else if (pos == timeOffList.size() - 1) {
            // 自定义时间：构建并显示输入对话框
            CustomTimeDialog timeDialog = new CustomTimeDialog(TimeOffActivity.this);
            if (timeDialog.dialog == null) {
              View view = LayoutInflater.from(timeDialog.context).inflate(R.layout.dialog_custom_time, null);
              view.setMinimumWidth(timeDialog.display.getWidth());
              // Binding has to happen before btn_pos and btn_neg are used below, because those
              // fields are filled from this view.
              ButterKnife.bind(timeDialog, view);
              timeDialog.dialog = new Dialog(timeDialog.context, R.style.AlertDialogStyle);
              int width = timeDialog.context.getResources()
                  .getDimensionPixelSize(R.dimen.dialog_input_width);
              int height = timeDialog.context.getResources()
                  .getDimensionPixelSize(R.dimen.dialog_input_height);
              WindowManager.LayoutParams params = new WindowManager.LayoutParams();
              // Starting from the window's current attributes keeps its other settings, so only
              // width and height change.
              params.copyFrom(timeDialog.dialog.getWindow().getAttributes());
              params.width = width;
              params.height = height;
              timeDialog.dialog.setContentView(view, params);
              timeDialog.btn_pos.setOnClickListener(new CustomTimeConfirmListener(timeDialog));
              timeDialog.btn_neg.setOnClickListener(new CustomTimeCancelListener(timeDialog));
              timeDialog.dialog.show();
            }
          } else {
            playerManager.startCountdown(timeOffList.get(pos).getTime());
          }
        }
      }
    };
  }

  @Subscribe
  public void onTimeOffEvent(TimedStateEvent event) {
    if (event.enabled) {
      // event.time is treated as seconds. For example, 135 gives 135 / 60 = 2.25, cut to min 2,
      // and 135 % 60 = 15 for sec, and seconds are padded to two digits.
      int min = (int) (event.time / 60.0f);
      int sec = (int) (event.time % 60.0f);
      off_time.setText(String.format("%d" + getString(R.string.minutes) + "%02d" + getString(R.string.sec),
          min, sec) + getString(R.string.time_off_music));
    } else {
      // A disabled timer restores the default description, the same text shown when the first
      // option is chosen.
      off_time.setText(getString(R.string.off_time_des));
    }
  }
}
