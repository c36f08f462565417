/*
 * Holds a banner row: the source string given to the constructor is stored and handed to the
 * banner view each time bind runs. Views are bound first, then the application component injects
 * into the holder.
 */
package com.lanvevan.app.view.mv;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.presenter.BannerView;
import com.lanvevan.app.view.BaseViewHolder2;

public class LorlevikViewHolder extends BaseViewHolder2 {

    final String source;
    @BindView(R.id.banner_view)
    BannerView banner_view;

    public LorlevikViewHolder(View view, String source) {
        super(view);
        this.source = source;
        ButterKnife.bind(this, view);
        MainApplication app = (MainApplication) view.getContext().getApplicationContext();
        app.appComponent.inject(this);
    }

    @Override
    public final void bind(Object o) {
        // The bound object is not read; every bind reloads the banner for the same source.
        banner_view.loadBanner(source);
    }
}
