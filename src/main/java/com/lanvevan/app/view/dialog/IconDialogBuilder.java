package com.lanvevan.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain holder with public fields. Only the display and context are set here; the dialog must be
 * assigned before either listener class is used.
 */
public final class IconDialogBuilder {

    public Context context;
    public boolean hasTitle = false;
    public boolean hasMessage = false;
    public boolean hasPosButton = false;
    public boolean hasNegButton = false;
    public ImageView iconView;
    public LinearLayout layout;
    public TextView messageText;
    public Button negButton;
    public Button posButton;
    public TextView titleText;
    public Dialog dialog;
    public Display display;

    public IconDialogBuilder(Context context) {
        this.context = context;
        WindowManager localWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = localWindowManager.getDefaultDisplay();
    }
}
