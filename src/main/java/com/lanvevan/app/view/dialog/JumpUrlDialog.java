/*
 * Dialog that shows a title, text, button label and optional image, then either calls `listener`
 * or opens `url` when the button is pressed. `show` builds the dialog only if none exists.
 * `dismiss` discards it, so the next `show` rebuilds it with the new texts. The back key and the
 * back view both close it.
 */
package com.lanvevan.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvevan.app.R;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.utils.StringUtils;

public class JumpUrlDialog {
    private static final String TAG = JumpUrlDialog.class.getSimpleName();
    private Context context;
    private Dialog dialog;
    @BindView(R.id.upgrade_dialog_title)
    TextView titleView;
    @BindView(R.id.upgrade_dialog_content)
    TextView contentView;
    @BindView(R.id.upgrade_dialog_button)
    TextView buttonView;
    @BindView(R.id.upgrade_dialog_img)
    ImageView imgView;
    /**
     * Replaced on every `show` call, so the button opens the most recent URL even when the dialog
     * is reused.
     */
    private String url;
    public UpgradeListener listener;

    public JumpUrlDialog(Context context)
    {
        this.context = context;
    }

    public void show(String url, String titleText, String content, String upgradeBtnText, String imgUrl)
    {
        this.url = url;
        // The texts and image are applied only when a new dialog is built. A repeat `show` while
        // it is open keeps the earlier content.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.AlertDialogStyle);
            View view = LayoutInflater.from(context).inflate(
                    R.layout.upgrade_dialog, null);

            ButterKnife.bind(this, view);

            // Empty or missing strings keep whatever text the layout defines.
            if(StringUtils.isNotEmpty(titleText))
            {
                titleView.setText(titleText);
            }
            if(StringUtils.isNotEmpty(content))
            {
                contentView.setText(content);
            }

            if(StringUtils.isNotEmpty(upgradeBtnText))
            {
                buttonView.setText(upgradeBtnText);
            }

            if(StringUtils.isNotEmpty(imgUrl))
            {
                // The image skips the memory cache, so each build loads it again. The `bg_update`
                // placeholder shows until it arrives.
                Glide.with(context)
                        .load(imgUrl)
                        .asBitmap()
                        .centerCrop()
                        .skipMemoryCache(true)
                        .placeholder(R.mipmap.bg_update)
                        .dontAnimate()
                        .into(imgView);
            }

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dia, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP) { //只响应ACTION_UP事件
                        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键
                            dismiss();
                        }
                    }
                    // Returning true consumes every key event, so only the back key on release has
                    // an effect here.
                    return true;
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            //设置输入框宽度
            int width = context.getResources().getDimensionPixelSize(R.dimen.upgrade_dialog_width);
            context.getResources().getDimensionPixelSize(R.dimen.upgrade_dialog_height);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            // Only the width is overridden. The height stays as copied from the window's own
            // attributes.
            params.width = width;

            dialog.setContentView(view, params);
        }
        dialog.show();
    }

    @OnClick(R.id.back)
    public void onBackClick()
    {
        dismiss();
    }

    @OnClick(R.id.upgrade_dialog_button)
    public void onUpgradeClick()
    {
        // A set listener takes over the button completely, and the URL is not opened.
        if(null != listener)
        {
            listener.onUpgrade();
        }else{
            // Hands the URL to whatever activity handles `ACTION_VIEW` for it.
            Intent brandIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(brandIntent);
        }
    }

    public void dismiss()
    {
        // Safe to call repeatedly. It does nothing when there is no dialog or it is already
        // hidden.
        boolean show = dialog != null && dialog.isShowing();
        if (show) {
            dialog.dismiss();
            // Clearing the reference forces the next `show` to build a fresh dialog with new
            // content.
            dialog = null;
            EventBusHelper.getInstance().unregister(this);
        }
    }

    public interface UpgradeListener{
        void onUpgrade();
    }

}
