/*
 * Activity that hosts an MvAllWindow under a TitleBar. start opens it with a "from" extra.
 * initData reads that extra back, chooses the title from it and passes it to the window. initViews
 * asks the app component to inject this activity.
 */
package com.lanvevan.app.view.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.lanvevan.app.R;
import com.lanvevan.app.activity.BaseActivity;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.view.mv.MvAllWindow;
import com.lanvevan.app.view.widget.TitleBar;

public class MvActvity extends BaseActivity {
	@BindView(R.id.mv_window)
	MvAllWindow mvAllWindow;
	@BindView(R.id.title_bar)
	TitleBar title_bar;
	private String from;

	/**
	 * The caller's string is stored under "from", the same key initData reads.
	 */
	public static void start(Context context, String from) {
		Intent starter = new Intent(context, MvActvity.class);
		starter.putExtra("from", from);
		context.startActivity(starter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_mv;
	}

	@Override
	public void initViews() {
		// Requests field injection for this activity from the app component.
		getAppComponent().inject(this);
	}

	@Override
	public void initData() {
		// A missing extra becomes an empty string, so the equals calls below cannot throw; the
		// empty string then matches no case and gives an empty title.
		from = StringUtils.nullToEmpty(getIntent().getStringExtra("from"));
		// "mv_hot" gives hot_menu; "singer" and "DISCOVERWINDOW_SINGER_ALL" both give hot_singer;
		// "mv_all" gives playlist; any other value leaves the title empty.
		title_bar.setTitle(from.equals("mv_hot") ? getResources().getString(
				R.string.hot_menu)
				: from.equals("singer") ? getResources().getString(
						R.string.hot_singer)
						: from.equals("DISCOVERWINDOW_SINGER_ALL") ? getResources()
								.getString(R.string.hot_singer) : from
								.equals("mv_all") ? getResources().getString(
								R.string.playlist) : "");
		title_bar.showSearchButton();
		// The window gets the raw from value whether or not a title matched it.
		mvAllWindow.initViews(from);
	}

	@Override
	public void onClick(View v) {

	}
}
