/*
 * Binds the error view's text field from a source view and clears it again on unbind;
 * findRequiredViewAsType fails when the id is absent or the view has another type.
 */
package com.lanvevan.app.view.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

public class MVErrorView_ViewBinding<T extends MVErrorView> implements Unbinder {
	protected T target;

	public MVErrorView_ViewBinding(T target, View source) {
		this.target = target;

		target.mvSearchErrorText = Utils.findRequiredViewAsType(source, R.id.mv_search_error_text, "field 'mvSearchErrorText'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws, since target is already null by then.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mvSearchErrorText = null;
	}
}
