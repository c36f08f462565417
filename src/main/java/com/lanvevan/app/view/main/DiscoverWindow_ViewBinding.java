/*
 * Butter Knife binding for DiscoverWindow. The constructor looks up every required child of source
 * by id, casts it and stores it in a field of the target. It attaches a debounced click listener
 * to sixteen of those views, and each listener forwards to target.onViewClicked. The views that
 * have listeners are also kept in fields here, so unbind can detach the listeners later. unbind
 * clears all target fields and listeners, and it can run only once per binding.
 */
package com.lanvevan.app.view.main;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevan.app.R;
import com.lanvevan.app.view.widget.VerticalSwipeRefreshLayout;

public class DiscoverWindow_ViewBinding<T extends DiscoverWindow> implements
		Unbinder {
	/**
	 * The bound DiscoverWindow. It is set to null by unbind, which is how a second unbind call is
	 * detected.
	 */
	protected T target;

	/**
	 * This field and the other View fields below exist only so unbind can remove the click
	 * listeners. They hold the same objects as the target fields, or, for the ripper views, views
	 * that have no target field at all.
	 */
	private View searchLayoutView;

	private View latestImView;

	private View chartsImView;

	private View artistsImView;

	private View playlistsImView;

	private View latestMoreView;

	private View chartsMoreView;

	private View singerMoreView;

	private View playlistMoreView;

	private View recomendMoreView;

	private View recommendRipper1View;

	private View recommendRipper2View;

	private View recommendRipper3View;

	private View orionRipperView;

	private View billRipperView;

	private View mentRipperView;

	/**
	 * Any id missing from source makes findRequiredView throw, and the description string goes
	 * into the error message. Binding therefore fails at the first missing view instead of leaving
	 * a null field behind.
	 */
	public DiscoverWindow_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// The view is looked up once and kept in a local, because it is needed for the cast, for
		// the field here and for the listener.
		view = Utils.findRequiredView(source, R.id.search_layout, "field 'search_layout' and method 'onViewClicked'");
		// castView checks that the found view really is a LinearLayout. If it is not, it throws,
		// and the field name is used in the message.
		target.search_layout = Utils.castView(view, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
		searchLayoutView = view;
		// DebouncingOnClickListener ignores a click that arrives before the previous debounced
		// click has been released on the main thread. This stops double taps from opening a screen
		// twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View v) {
				// Every listener in this constructor sends its click to the same onViewClicked.
				// That method must tell the views apart by the id of v.
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.latestIm, "field 'latestIm' and method 'onViewClicked'");
		target.latestIm = Utils.castView(view, R.id.latestIm, "field 'latestIm'", ImageView.class);
		latestImView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.chartsIm, "field 'chartsIm' and method 'onViewClicked'");
		target.chartsIm = Utils.castView(view, R.id.chartsIm, "field 'chartsIm'", ImageView.class);
		chartsImView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.artistsIm, "field 'artistsIm' and method 'onViewClicked'");
		target.artistsIm = Utils.castView(view, R.id.artistsIm, "field 'artistsIm'", ImageView.class);
		artistsImView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.playlistsIm, "field 'playlistsIm' and method 'onViewClicked'");
		target.playlistsIm = Utils.castView(view, R.id.playlistsIm, "field 'playlistsIm'", ImageView.class);
		playlistsImView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// These views get no listener, so one call finds and casts each of them, and no copy is
		// kept for unbind.
		target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", VerticalSwipeRefreshLayout.class);
		target.recommendIm1 = Utils.findRequiredViewAsType(source, R.id.recommend_im_1, "field 'recommendIm1'", ImageView.class);
		target.recommendTitle1 = Utils.findRequiredViewAsType(source, R.id.recommend_title_1, "field 'recommendTitle1'", TextView.class);
		target.recommendIm2 = Utils.findRequiredViewAsType(source, R.id.recommend_im_2, "field 'recommendIm2'", ImageView.class);
		target.recommendTitle2 = Utils.findRequiredViewAsType(source, R.id.recommend_title_2, "field 'recommendTitle2'", TextView.class);
		target.recommendIm3 = Utils.findRequiredViewAsType(source, R.id.recommend_im_3, "field 'recommendIm3'", ImageView.class);
		target.recommendTitle3 = Utils.findRequiredViewAsType(source, R.id.recommend_title_3, "field 'recommendTitle3'", TextView.class);
		// The "more" labels are bound like the images above them: a typed field on the target plus
		// a debounced click that goes to onViewClicked.
		view = Utils.findRequiredView(source, R.id.latest_more, "field 'latestMore' and method 'onViewClicked'");
		target.latestMore = Utils.castView(view, R.id.latest_more, "field 'latestMore'", TextView.class);
		latestMoreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.latestRecycler = Utils.findRequiredViewAsType(source, R.id.latest_recycler, "field 'latestRecycler'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.charts_more, "field 'chartsMore' and method 'onViewClicked'");
		target.chartsMore = Utils.castView(view, R.id.charts_more, "field 'chartsMore'", TextView.class);
		chartsMoreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.chartsRecycler = Utils.findRequiredViewAsType(source, R.id.charts_recycler, "field 'chartsRecycler'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.singer_more, "field 'singerMore' and method 'onViewClicked'");
		target.singerMore = Utils.castView(view, R.id.singer_more, "field 'singerMore'", TextView.class);
		singerMoreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.singerRecycler = Utils.findRequiredViewAsType(source, R.id.singer_recycler, "field 'singerRecycler'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.playlist_more, "field 'playlistMore' and method 'onViewClicked'");
		target.playlistMore = Utils.castView(view, R.id.playlist_more, "field 'playlistMore'", TextView.class);
		playlistMoreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.playlistRecycler = Utils.findRequiredViewAsType(source, R.id.playlist_recycler, "field 'playlistRecycler'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.recomend_more, "field 'recomend_more' and method 'onViewClicked'");
		target.recomend_more = Utils.castView(view, R.id.recomend_more, "field 'recomend_more'", TextView.class);
		recomendMoreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.oriconUpdateTime = Utils.findRequiredViewAsType(source, R.id.oricon_update_time, "field 'oriconUpdateTime'", TextView.class);
		target.billUpdateTime = Utils.findRequiredViewAsType(source, R.id.bill_update_time, "field 'billUpdateTime'", TextView.class);
		target.mentUpdateTime = Utils.findRequiredViewAsType(source, R.id.ment_update_time, "field 'mentUpdateTime'", TextView.class);
		target.recomend_recycler = Utils.findRequiredViewAsType(source, R.id.recomend_recycler, "field 'recomend_recycler'", RecyclerView.class);
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.discover_scroll, "field 'scrollView'", NestedScrollView.class);
		// The ripper views have no field on the target, only a click handler. The reference kept
		// here is the only one, and unbind needs it.
		view = Utils.findRequiredView(source, R.id.recommend_ripper_1, "method 'onViewClicked'");
		recommendRipper1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.recommend_ripper_2, "method 'onViewClicked'");
		recommendRipper2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.recommend_ripper_3, "method 'onViewClicked'");
		recommendRipper3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.orion_ripper, "method 'onViewClicked'");
		orionRipperView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.bill_ripper, "method 'onViewClicked'");
		billRipperView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ment_ripper, "method 'onViewClicked'");
		mentRipperView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	/**
	 * Releases the binding so the DiscoverWindow and its views can be collected. It may be called
	 * only once.
	 */
	@Override
	public void unbind() {
		T target = this.target;
		// A second call finds target already null and throws instead of running twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The field is cleared before the work below, so even a call that fails partway counts as
		// unbound.
		this.target = null;

		// Each field set in the constructor is cleared on the local copy of the target, which is
		// why it was read into a local first.
		target.search_layout = null;
		target.latestIm = null;
		target.chartsIm = null;
		target.artistsIm = null;
		target.playlistsIm = null;
		target.date = null;
		target.refreshLayout = null;
		target.recommendIm1 = null;
		target.recommendTitle1 = null;
		target.recommendIm2 = null;
		target.recommendTitle2 = null;
		target.recommendIm3 = null;
		target.recommendTitle3 = null;
		target.latestMore = null;
		target.latestRecycler = null;
		target.chartsMore = null;
		target.chartsRecycler = null;
		target.singerMore = null;
		target.singerRecycler = null;
		target.playlistMore = null;
		target.playlistRecycler = null;
		target.recomend_more = null;
		target.oriconUpdateTime = null;
		target.billUpdateTime = null;
		target.mentUpdateTime = null;
		target.recomend_recycler = null;
		target.scrollView = null;

		// Each anonymous listener captured the target. Removing it from the view breaks that link,
		// so a view that is still alive no longer keeps the unbound DiscoverWindow reachable.
		searchLayoutView.setOnClickListener(null);
		searchLayoutView = null;
		latestImView.setOnClickListener(null);
		latestImView = null;
		chartsImView.setOnClickListener(null);
		chartsImView = null;
		artistsImView.setOnClickListener(null);
		artistsImView = null;
		playlistsImView.setOnClickListener(null);
		playlistsImView = null;
		latestMoreView.setOnClickListener(null);
		latestMoreView = null;
		chartsMoreView.setOnClickListener(null);
		chartsMoreView = null;
		singerMoreView.setOnClickListener(null);
		singerMoreView = null;
		playlistMoreView.setOnClickListener(null);
		playlistMoreView = null;
		recomendMoreView.setOnClickListener(null);
		recomendMoreView = null;
		recommendRipper1View.setOnClickListener(null);
		recommendRipper1View = null;
		recommendRipper2View.setOnClickListener(null);
		recommendRipper2View = null;
		recommendRipper3View.setOnClickListener(null);
		recommendRipper3View = null;
		orionRipperView.setOnClickListener(null);
		orionRipperView = null;
		billRipperView.setOnClickListener(null);
		billRipperView = null;
		mentRipperView.setOnClickListener(null);
		mentRipperView = null;
	}
}
