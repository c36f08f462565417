/*
 * Pager adapter that supplies the main tab pages. The tab entity list sets the page count and the
 * titles. instantiateItem inflates the FM layout for position 0, the discover layout for 1 and the
 * menu layout for 2, and the FM layout again for any higher position. Each inflated view is kept
 * in viewCache under its position through a WeakReference. A page whose view is still reachable is
 * added back to the container instead of being inflated again. destroyItem only detaches the
 * cached view and keeps the cache entry.
 */
package com.lanvevan.app.view.main;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvevan.app.R;
import com.lanvevan.app.entity.CustomTabEntity;
import com.lanvevan.app.utils.InstallInfo;
import com.lanvevan.app.utils.MemoryUtils;
import com.lanvevan.app.view.fm.FMWindow;
import com.lanvevan.app.view.menu.MenuWindow;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPagerAdapter extends PagerAdapter {
	private static final String TAG = MainPagerAdapter.class.getSimpleName();

	private List<CustomTabEntity> tabEntities;
	/**
	 * Public map from position to a weakly held page view. When the garbage collector clears an
	 * entry, the next instantiateItem for that position inflates a fresh view.
	 */
	public Map<Integer, WeakReference<View>> viewCache;

	public MainPagerAdapter(List<CustomTabEntity> entities) {
		tabEntities = entities;
		viewCache = new HashMap<>();
	}

	@Override
	public int getCount() {
		// With more than three entities, positions 3 and up get FM pages through the default
		// branch.
		return tabEntities.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as the
		// key object.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		new StringBuilder("destroyItem position:").append(position)
				.append(" object:").append(object);

		// The view to remove is taken from the cache, not from the object argument. Nothing is
		// removed once the weak reference has been cleared.
		if (viewCache.size() > position && viewCache.get(position) != null
				&& viewCache.get(position).get() != null) {
			container.removeView(viewCache.get(position).get());
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		new StringBuilder("instantiateItem position:").append(position);

		View view;
		// The inflater comes from the container's context, so the page views share the context of
		// the ViewPager.
		LayoutInflater mInflater = LayoutInflater.from(container.getContext());

		switch (position) {
		case 0:
			if (null == viewCache.get(position)
					|| null == viewCache.get(position).get()) {
				// Inflating with a null root ignores the layout_ attributes on the layout's root
				// element. The view is attached only later, through addView.
				view = (FMWindow) mInflater.inflate(R.layout.fm_main_window,
						null);
				// Under low memory the FMWindow is cached and shown without init() being called.
				if (!MemoryUtils.isLowMemory()) {
					((FMWindow) view).init();
				}
				viewCache.put(position, new WeakReference<View>(view));
			} else {
				view = (FMWindow) viewCache.get(position).get();
			}
			break;
		case 1:
			if (null == viewCache.get(position)
					|| null == viewCache.get(position).get()) {
				view = (DiscoverWindow) mInflater.inflate(
						R.layout.discover_main_window, null);
				viewCache.put(position, new WeakReference<>(view));
			} else {
				view = viewCache.get(position).get();
			}
			break;
		case 2:
			if (null == viewCache.get(position)
					|| null == viewCache.get(position).get()) {
				view = (MenuWindow) mInflater.inflate(
						R.layout.menu_main_window, null);
				// initialize() runs only when InstallInfo.isBelowLollipop() returns false.
				// Otherwise the menu page is shown uninitialized.
				if (!InstallInfo.isBelowLollipop()) {
					((MenuWindow) view).initialize();
				}
				viewCache.put(position, new WeakReference<View>(view));
			} else {
				view = (MenuWindow) viewCache.get(position).get();
			}

			break;
		default:
			if (viewCache.size() > position && null != viewCache.get(position)
					&& null != viewCache.get(position).get()) {
				view = viewCache.get(position).get();
			} else {
				view = (FMWindow) mInflater.inflate(R.layout.fm_main_window,
						null);
				if (!MemoryUtils.isLowMemory()) {
					((FMWindow) view).init();
				}
				viewCache.put(position, new WeakReference<View>(view));
			}
			break;
		}

		// Index 0 puts the page at the front of the container's children, not after the existing
		// ones.
		container.addView(view, 0);
		// Each page is tagged by its position, for example musicListTab1 for the discover page, so
		// it can be found with findViewWithTag.
		view.setTag("musicListTab" + position);

		return view;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The title comes straight from the entity list, so a position past its end throws
		// IndexOutOfBoundsException.
		return tabEntities.get(position).getTabTitle();
	}
}
