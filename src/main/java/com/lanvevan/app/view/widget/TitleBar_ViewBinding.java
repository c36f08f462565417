/*
 * Resolves each TitleBar view field by id inside the given view, and clears the fields again on
 * unbind.
 */
package com.lanvevan.app.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

public class TitleBar_ViewBinding<T extends TitleBar> implements Unbinder {
	protected T target;

	public TitleBar_ViewBinding(T target, View view) {
		this.target = target;
		// Throws with the quoted field name if the id is missing or the view is not of the
		// requested class.
		target.title_content = Utils.findRequiredViewAsType(view, R.id.title_content,
				"field 'title_content'", LinearLayout.class);

		target.toolbar_title = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbar_title'",
				TextView.class);

		target.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'",
				ImageView.class);
		
		target.search_im = Utils.findRequiredViewAsType(view, R.id.search_im, "field 'search_im'",
				ImageView.class);
	}

	@Override
	public void unbind() {
		// A second unbind returns here, because the first one nulls target at its end.
		if (target == null) {
			return;
		}
		target.title_content = null;
		target.toolbar_title = null;
		target.back = null;
		target.search_im = null;
		target = null;
	}

}
