/*
 * Supplies a ViewPager with two pages: position 1 is a FloatingRelatedWindow and every other
 * position is a FloatingPlayListWindow, titled by two string resources read once in the
 * constructor. instantiateItem reuses a page's view from the weak-reference map when it is still
 * alive, and otherwise inflates it and sets it up. It then adds the view to the container and
 * records it in the map. destroyItem looks the view up in the same map to remove it, so a page
 * whose view has been garbage-collected is rebuilt on its next instantiateItem.
 */
package com.lanvevan.app.view.floating;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvevan.app.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class FloatingPagerAdapter extends PagerAdapter {

    private static final String TAG = FloatingPagerAdapter.class.getSimpleName();

    private String[] titles;

    /**
     * Page views keyed by position. The references are weak, so the adapter does not keep a
     * detached page alive.
     */
    private Map<Integer, WeakReference<View>> views;

    public FloatingPagerAdapter(Context context) {
        // The array length fixes the page count at two, and the index order gives page 0 the
        // play-list title and page 1 the related title.
        titles = new String[]{context.getString(R.string.floating_play_list), context.getString(R.string.related_play_list)};
        views = new HashMap<>();
    }

    @Override
    public final int getCount() {
        return titles.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Keys are only 0 and 1, so once both pages exist size() is 2 and both positions pass the
        // size check. A cleared reference leaves nothing to remove.
        if (views.size() > position && views.get(position) != null && views.get(position).get() != null) {
            container.removeView(views.get(position).get());
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view;
        switch (position) {
            case 1:
                // Inflation and init() happen only when no live view is cached. A reused view is
                // added again without init().
                if (views.get(position) == null || views.get(position).get() == null) {
                    FloatingRelatedWindow relatedWindow = (FloatingRelatedWindow) inflater.inflate(R.layout.floating_related_window, null);
                    relatedWindow.init();
                    view = relatedWindow;
                } else {
                    view = (FloatingRelatedWindow) views.get(position).get();
                }
                break;
            default:
                if (views.get(position) == null || views.get(position).get() == null) {
                    FloatingPlayListWindow playListWindow = (FloatingPlayListWindow) inflater.inflate(R.layout.floating_play_list_window, null);
                    playListWindow.setupViews();
                    view = playListWindow;
                } else {
                    view = (FloatingPlayListWindow) views.get(position).get();
                }
                break;
        }
        // Index 0 puts the page first in the container's child list rather than appending it.
        container.addView(view, 0);
        // The tag is "floating_tab_" plus the position, for example "floating_tab_1" for the
        // related page.
        view.setTag("floating_tab_" + position);
        views.put(position, new WeakReference<>(view));
        return view;
    }


    @Override
    public final CharSequence getPageTitle(int position) {
        // A position outside 0..1 throws ArrayIndexOutOfBoundsException because there is no bounds
        // check.
        return titles[position];
    }

}
