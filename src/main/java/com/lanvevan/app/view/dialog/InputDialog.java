/*
 * Shows a text entry dialog with a live character count and a length cap, whose confirm button
 * runs a caller's listener and then closes it. The constructor registers the instance with the app
 * event bus and caches the default display. builder() must run next, because it inflates the
 * layout and assigns every view field that setOnClickListener, show and dismiss use. Both
 * dismiss() and a cancel of the dialog unregister the instance from the bus again.
 */
package com.lanvevan.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvevan.app.R;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.utils.ToastUtils;

public class InputDialog {
    Display       display;
    Dialog        dialog;
    TextView      positiveTv, cancelTv;
    TextView      titleTv;
    TextView      countTv;
    EditText      nameEt;
    private static final String TAG = InputDialog.class.getSimpleName();
    Context       context;
    /**
     * Cap used by the text watcher: input is trimmed once the text seen before a change is longer
     * than 30 characters.
     */
    int maxLength = 30;

    public InputDialog(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(Context
            .WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.context = context;
        // Registration happens here, before any view exists; the matching unregister is in
        // dismiss() and in the cancel listener.
        EventBusHelper.getInstance().register(this);
    }

    public InputDialog builder() {
        // Repeated builder() calls reuse the same dialog and views instead of inflating again.
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_create_menu, null);
            view.setMinimumWidth(display.getWidth());

            positiveTv = ((TextView)view.findViewById(R.id.positive));
            cancelTv = ((TextView)view.findViewById(R.id.cancel));
            titleTv = (TextView)view.findViewById(R.id.titleTv);
			countTv = (TextView) view.findViewById(R.id.number);
            nameEt = ((EditText)view.findViewById(R.id.edit_menu_name));

            dialog = new Dialog(context, R.style.AlertDialogStyle);
            int screenWidth = context.getResources().getDimensionPixelSize(R.dimen
                .dialog_input_width);
            int screenHeight = context.getResources().getDimensionPixelSize(R.dimen
                .dialog_input_height);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Starts from the window's own attributes so that only width and height, read from
            // dimension resources, are overridden.
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = screenWidth;
            layoutParams.height = screenHeight;
            dialog.setContentView(view, layoutParams);
            
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dismiss();
                }
            });
            // A back press or outside-touch cancel does not go through dismiss(), so this listener
            // unregisters from the bus on that path.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override public void onCancel(DialogInterface d) {
                    EventBusHelper.getInstance().unregister(InputDialog.this);
                }
            });
            titleTv.setText(context.getResources().getString(R.string.rename));
            // Shows the current length and cuts off input beyond maxLength
            nameEt.addTextChangedListener(new TextWatcher() {

                private CharSequence previousText;
                private int selectionStart;
                private int selectionEnd;

                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    countTv.setText(s.length() + "");
                    selectionStart = nameEt.getSelectionStart();
                    selectionEnd = nameEt.getSelectionEnd();
                    try {
                        // previousText is the sequence handed to beforeTextChanged; when its
                        // length is over maxLength, the character just before the cursor is
                        // removed.
                        if (previousText.length() > maxLength) {
                            // Example: with the cursor at 31 and no selection, this deletes the
                            // range 30 to 31, leaving 30 characters, and the cursor moves back to
                            // 30.
                            s.delete(selectionStart - 1, selectionEnd);
                            int tempSelection = selectionStart - 1;
                            nameEt.setText(s);
                            nameEt.setSelection(tempSelection);
                            ToastUtils.show(context.getString(R.string.outlength), context);
                        }
                    } catch (Exception e) {
                        ToastUtils.show(context.getString(R.string.outlength), context);
                    }
                }

            });
        }

        return this;
    }

    /**
     * Needs builder() first, since positiveTv is null until then; the wrapper always closes the
     * dialog after the caller's listener returns.
     */
    public InputDialog setOnClickListener(final View.OnClickListener listener) {
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * dialog is only set by builder(), so this must not be called before it.
     */
    public void dismiss() {
    	EventBusHelper.getInstance().unregister(this);
        dialog.dismiss();
    }
}
