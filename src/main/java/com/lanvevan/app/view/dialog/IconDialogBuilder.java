/*
 * Builds an alert dialog with an icon, message and positive button, using the same inflate, hide
 * and size steps as AlertDialogBuilder. Clicks go to IconDialogButtonListener and
 * IconDialogDismissListener, which reach back through the public dialog field to close it. show()
 * makes the message and positive button visible only as the flags direct. show() never makes the
 * title or negative button visible, and the icon view is looked up but not changed here.
 */
package com.lanvevan.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvevan.app.R;

/**
 * Alert dialog with an icon. create() must be called before the setters and show(), since they
 * use the views it inflates.
 */
public final class IconDialogBuilder {

    /**
     * These fields are public, so the listener classes and callers can reach the dialog and views
     * directly.
     */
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
        // The display is captured once; create() uses its width.
        display = localWindowManager.getDefaultDisplay();
    }

    public final IconDialogBuilder create() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_icon_alert, null);
        layout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        iconView = (ImageView) view.findViewById(R.id.img_icon);
        titleText = (TextView) view.findViewById(R.id.txt_title);
        titleText.setVisibility(View.GONE);
        messageText = (TextView) view.findViewById(R.id.txt_msg);
        messageText.setVisibility(View.GONE);
        negButton = (Button) view.findViewById(R.id.btn_neg);
        negButton.setVisibility(View.GONE);
        posButton = (Button) view.findViewById(R.id.btn_pos);
        posButton.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // For example, a 720 px wide display gives (int) (720 * 0.85) = 612 px.
        layout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public final IconDialogBuilder setMessage(String msg) {
        hasMessage = true;
        // Unlike AlertDialogBuilder, there is no fallback text for an empty message.
        messageText.setText(msg);
        return this;
    }

    /**
     * The caller's listener runs first, then the dialog closes.
     */
    public final IconDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        hasPosButton = true;
        posButton.setText(text);
        // The wrapper keeps a reference to this builder, so it dismisses whichever dialog create()
        // built most recently.
        posButton.setOnClickListener(new IconDialogButtonListener(this, listener));
        return this;
    }

    /**
     * With no button set, a single button is shown that only closes the dialog.
     */
    public final void show() {
        if (hasMessage) {
            messageText.setVisibility(View.VISIBLE);
        }
        if (!hasPosButton && !hasNegButton) {
            // The default label comes from the sure resource, and the handler does nothing but
            // dismiss.
            posButton.setText(R.string.sure);
            posButton.setOnClickListener(new IconDialogDismissListener(this));
            posButton.setVisibility(View.VISIBLE);
        }
        // hasPosButton is never cleared, so a button set once stays visible on later show() calls.
        if (hasPosButton) {
            posButton.setVisibility(View.VISIBLE);
        }
        dialog.show();
    }
}
