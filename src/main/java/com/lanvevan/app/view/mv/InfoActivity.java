/*
 * Screen whose layout comes from activity_info and whose title bar shows the privacy_policy
 * string. The static start method opens it from a given context; initViews and onClick do nothing,
 * so the screen only shows the layout's content.
 */
package com.lanvevan.app.view.mv;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.lanvevan.app.R;
import com.lanvevan.app.activity.BaseActivity;
import com.lanvevan.app.view.widget.TitleBar;

public class InfoActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_info;
    }

    /**
     * The intent carries no extras, so the screen always opens the same way.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InfoActivity.class);
        context.startActivity(intent);
    }


    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        titleBar.setTitle(getResources().getString(R.string.privacy_policy));

    }

    @Override
    public void onClick(View v) {
    }
}
