/*
 * Builds and shows a styled alert dialog with an optional title, an optional message and up to two
 * buttons. create() inflates the layout, hides all four parts, builds the Dialog and sizes it to
 * 85% of the screen width. The setters record which parts were asked for and fill in their text
 * and click handlers, and show() makes only those parts visible, adding defaults where nothing was
 * set. create() must run before any setter or show(), because they use the views it looks up.
 */
package com.lanvevan.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvevan.app.R;

public final class AlertDialogBuilder {
    public Dialog dialog;
    private Context context;
    private Display display;
    private LinearLayout layout;
    private TextView titleText;
    private TextView messageText;
    private TextView negButton;
    private TextView posButton;
    /**
     * These flags are set by the setters and read only by show() to decide visibility; nothing
     * resets them, so a later show() keeps earlier choices.
     */
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasPosButton = false;
    private boolean hasNegButton = false;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display is captured once here; create() reads its width to size the dialog.
        display = windowManager.getDefaultDisplay();
    }

    public final AlertDialogBuilder create() {
        // Inflating with a null parent means the root's layout_ attributes are not applied, which
        // is why the width is set explicitly below.
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_alert, null);
        layout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        titleText = (TextView) view.findViewById(R.id.txt_title);
        // Every part starts GONE so that show() alone decides what appears, based on the has*
        // flags.
        titleText.setVisibility(View.GONE);
        messageText = (TextView) view.findViewById(R.id.txt_msg);
        messageText.setVisibility(View.GONE);
        negButton = (TextView) view.findViewById(R.id.btn_neg);
        negButton.setVisibility(View.GONE);
        posButton = (TextView) view.findViewById(R.id.btn_pos);
        posButton.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // For example, a 1080 px wide display gives (int) (1080 * 0.85) = 918 px, and the height
        // wraps the content.
        layout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public final AlertDialogBuilder setTitle(String title) {
        hasTitle = true;
        // Only the exact empty string falls back to the resource text; null is not equal to "" and
        // goes straight to setText.
        if ("".equals(title)) {
            titleText.setText(R.string.title);
        } else {
            titleText.setText(title);
        }

        return this;
    }

    public final AlertDialogBuilder setMessage(String msg) {
        hasMessage = true;

        if ("".equals(msg)) {
            messageText.setText(R.string.msg);
        } else {
            messageText.setText(msg);
        }

        return this;
    }

    public final AlertDialogBuilder setPositiveButton(String positive, final View.OnClickListener listener) {
        hasPosButton = true;
        if ("".equals(positive)) {
            posButton.setText(R.string.sure);
        } else {
            posButton.setText(positive);
        }
        // The caller's listener runs first and the dialog closes afterwards, so the listener still
        // sees the dialog open.
        posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }

    public final AlertDialogBuilder setNegativeButton(String negtive, final View.OnClickListener listener) {
        hasNegButton = true;
        if ("".equals(negtive)) {
            negButton.setText(R.string.neg);
        } else {
            negButton.setText(negtive);
        }
        negButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }

    public final void show() {
        // If there is neither a title nor a message, the title row shows the tip resource so the
        // dialog is not blank.
        if (!hasTitle && !hasMessage) {
            titleText.setText(R.string.tip);
            titleText.setVisibility(View.VISIBLE);
        }

        if (hasTitle) {
            titleText.setVisibility(View.VISIBLE);
        }

        if (hasMessage) {
            messageText.setVisibility(View.VISIBLE);
        }

        // If no button was set, a positive button with a fixed literal label is shown, and its
        // handler only dismisses the dialog.
        if (!hasPosButton && !hasNegButton) {
            posButton.setText("确定");
            posButton.setVisibility(View.VISIBLE);
            posButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // The last three checks show exactly the buttons that were set: both, only the positive
        // one, or only the negative one.
        if (hasPosButton && hasNegButton) {
            posButton.setVisibility(View.VISIBLE);
            negButton.setVisibility(View.VISIBLE);
        }

        if (hasPosButton && !hasNegButton) {
            posButton.setVisibility(View.VISIBLE);
        }

        if (!hasPosButton && hasNegButton) {
            negButton.setVisibility(View.VISIBLE);
        }

        dialog.show();
    }
}
