/*
 * Shows a dialog anchored to the bottom of the screen with rename and delete rows. showDialog()
 * inflates fresh views and a new Dialog on each call. Each setter can relabel its row and installs
 * a wrapper listener from UpdateMenuDailogRenameListener or UpdateMenuDailogDeleteListener, which
 * reaches back through the package-private dialog field to close it.
 */
package com.lanvevan.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvevan.app.R;

/**
 * Bottom sheet with rename and delete rows. showDialog() must run before the two setters, which
 * wrap the caller's listener so the dialog closes after it runs.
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

    public void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_menu, null);
        // Setting the minimum width to the full display width makes the sheet span the screen.
        view.setMinimumWidth(display.getWidth());
        ButterKnife.bind(this, view);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Touching outside cancels the sheet without running either row's listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * An empty text keeps the label from the layout.
     */
    public void setReNameOnClickListener(String text, View.OnClickListener listener) {
        // TextUtils.isEmpty also treats null as empty, so null keeps the layout label too.
        if (!TextUtils.isEmpty(text)) {
            reNameTv.setText(text);
        }
        // The wrapper reads owner.dialog at click time, so it closes the dialog from the latest
        // showDialog() call.
        reNameTv.setOnClickListener(new UpdateMenuDailogRenameListener(this, listener));
    }

    public void setDeleteOnClickListener(String text, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            deleteTv.setText(text);
        }
        // A second call replaces the row's previous wrapper, since a view holds only one click
        // listener.
        deleteTv.setOnClickListener(new UpdateMenuDailogDeleteListener(this, listener));
    }
}
