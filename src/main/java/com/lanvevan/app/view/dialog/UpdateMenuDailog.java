package com.lanvevan.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvevan.app.R;

/**
 * Holds the default display and the rename and delete labels. The dialog field is never assigned
 * here, so the listener classes that dismiss it depend on it being set elsewhere.
 */
public class UpdateMenuDailog {
    private static final String TAG = UpdateMenuDailog.class.getSimpleName();

    Context context;
    Dialog dialog;
    Display display;

    @BindView(R.id.reNameTv)
    TextView reNameTv;
    @BindView(R.id.deleteTv)
    TextView deleteTv;

    public UpdateMenuDailog(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.context = context;
    }

}
