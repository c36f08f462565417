/*
 * Base activity that logs creation and destruction through CrashFlagManager, initialises screen
 * metrics, gets its presenter from the application component, inflates the subclass layout and
 * binds views with ButterKnife. It also tracks its own destroyed flag. Subclasses supply the
 * layout id and click handling.
 */
package com.lanvevan.app.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.common.CrashFlagManager;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.ViewUtils;

public abstract class BaseSecondActivity extends Activity implements View.OnClickListener {

  private static final String TAG = BaseSecondActivity.class.getSimpleName();
  private boolean destroyed;

  MvPlayerPresenter presenter;

  public abstract int getLayoutId();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    CrashFlagManager.getInstance();
    CrashFlagManager.log(getClass().getSimpleName() + " create");

    ViewUtils.initScreenMetrics(this);

    // set destroyed false
    destroyed = false;

    ((MainApplication) getApplication()).appComponent.inject(this);

    // Injection runs before this line, so presenter is already set before any view exists.
    // ButterKnife.bind has to follow setContentView because it looks up views in the inflated
    // layout.
    setContentView(getLayoutId());

    ButterKnife.bind(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    CrashFlagManager.getInstance();
    CrashFlagManager.log(getClass().getSimpleName() + " destroy");

    destroyed = true;
  }

  /**
   * Returns the flag set in onCreate and onDestroy rather than the framework's own state.
   */
  @Override
  public boolean isDestroyed() {
    return destroyed;
  }


  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request codes 100 and 101 both reopen the floating window through the injected presenter;
    // any other code does nothing here.
    if (requestCode == 100 || requestCode == 101) {
      presenter.showFloatingWindow(this, true);
    }
  }

  @Override
  public abstract void onClick(View view);
}
