/*
 * Butter Knife binding for MvActvity. The constructor finds and casts the MvAllWindow and the
 * TitleBar from source into the activity's fields. unbind clears both, and it may run only once.
 */
package com.lanvevan.app.view.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvevan.app.R;
import com.lanvevan.app.view.mv.MvAllWindow;
import com.lanvevan.app.view.widget.TitleBar;

public class MvActvity_ViewBinding<T extends MvActvity> implements Unbinder {
	protected T target;

	public MvActvity_ViewBinding(T target, View source) {
		this.target = target;

		target.mvAllWindow = Utils.findRequiredViewAsType(source, R.id.mv_window, "field 'mvAllWindow'", MvAllWindow.class);
		target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mvAllWindow = null;
		target.title_bar = null;
	}
}
