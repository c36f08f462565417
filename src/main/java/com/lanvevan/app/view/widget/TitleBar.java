/*
 * Title bar showing a title, a back icon that finishes the hosting Activity and a search icon that
 * opens the search screen, with a skinnable background. Its view fields are bound only inside
 * setTitle, so showSearchButton works only after setTitle has run.
 */
package com.lanvevan.app.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.view.search.SearchViewActivity;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class TitleBar extends RelativeLayout implements SkinCompatSupportable {
	@BindView(R.id.title_content)
	LinearLayout title_content;

	@BindView(R.id.toolbar_title)
	TextView toolbar_title;

	@BindView(R.id.back)
	ImageView back;
	
	@BindView(R.id.search_im)
	ImageView search_im;

	public TitleBar(Context context) {
		this(context, null);
	}

	public TitleBar(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public TitleBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		// skinHelper is already set here, because field initializers run after super() returns and
		// before the rest of the constructor body.
		skinHelper.loadFromAttributes(attributeSet, defStyleAttr);
	}

	private final SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);

	@Override
	public final void applySkin() {
		// The field is assigned only after the superclass constructor returns, so the check covers
		// a call that arrives before then.
		if (skinHelper != null) {
			skinHelper.applySkin();
		}
	}
	
	public final void setTitle(String title){
		// Fills the four @BindView fields through TitleBar_ViewBinding, and repeats the lookup and
		// listener setup on every call.
		ButterKnife.bind(this);
		((MainApplication) getContext().getApplicationContext()).appComponent.inject(this);
		
		toolbar_title.setText(title);
		// The view's context must be an Activity, or the cast throws when back is tapped.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity)getContext()).finish();
			}
		});
		search_im.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchViewActivity.start(getContext());
			}
		});
	}
	
	public final void showSearchButton(){
		// search_im is null until setTitle has bound the views.
		search_im.setVisibility(VISIBLE);
	}
}
