/*
 * Listens to the tab window's pager and reacts only to page selection: choosing index 1 posts an
 * AdEvent on the shared event bus. The two scroll callbacks do nothing.
 */
package com.lanvevan.app.view.floating;

import android.support.v4.view.ViewPager;

import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.event.AdEvent;

public final  class FloatingTabWindowPageListener implements ViewPager.OnPageChangeListener  {
    final FloatingTabWindow tabWindow;

    public FloatingTabWindowPageListener(FloatingTabWindow tabWindow) {
        this.tabWindow = tabWindow;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int value) {
        // Indexes start at 0, so only the second page posts the event; selecting the first page
        // does nothing.
        if (value == 1) {
            EventBusHelper.init();
            EventBusHelper.post(new AdEvent());
        }
    }

    @Override
    public final void onPageScrollStateChanged(int value) {
    }
}
