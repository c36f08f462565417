/*
 * Holds the state of the custom sleep-timer dialog. It keeps the context, display, dialog, bound
 * views and the injected presenter that the separate confirm and cancel listeners read directly.
 * The constructor requires the application context to be `MainApplication` for injection.
 */
package com.lanvevan.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

public class CustomTimeDialog {
    private static final String TAG = CustomTimeDialog.class.getSimpleName();
    /**
     * Taken from the window manager's default display when the dialog is created.
     */
    public Display display;
    public Context context;
    public Dialog dialog;
    @BindView(R.id.cancel)
    public TextView btn_neg;
    @BindView(R.id.positive)
    public TextView btn_pos;
    @BindView(R.id.edit_time)
    EditText edit_time;
    /**
     * Filled by the application component in the constructor. The confirm listener uses it to
     * start the countdown.
     */
    MvPlayerPresenter presenter;

    public CustomTimeDialog(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.context = context;
        ((MainApplication) context.getApplicationContext()).appComponent.inject(this);
    }
}
