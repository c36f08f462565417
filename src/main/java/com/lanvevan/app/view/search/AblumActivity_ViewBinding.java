package com.lanvevan.app.view.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.lanvevan.app.R;
import com.lanvevan.app.base.EmptyLayout;
import com.lanvevan.app.view.widget.TitleBar;

public class AblumActivity_ViewBinding<T extends AblumActivity> implements Unbinder {

    protected T target;

    public AblumActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.videoRecycler = b_2.a(source, R.id.mv_main_recycler, "field 'videoRecycler'", RecyclerView.class);

        target.mEmptyLayout = b_2.a(source, R.id.emLayout, "field 'mEmptyLayout'", EmptyLayout.class);

        target.title_bar = b_2.a(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    }
}
