/*
 * Builds one VideoTab page per MVEntity in the entities list, which FMWindow may replace before
 * calling notifyDataSetChanged. Each page shows the snippet title and an info line made from
 * duration, heat index or channel title, and loads a thumbnail when a high-resolution URL exists.
 * Created tabs are tracked by position through weak references for destroyItem. Because
 * getItemPosition always returns POSITION_NONE, every data change destroys and re-creates all
 * pages.
 */
package com.lanvevan.app.view.fm;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lanvevan.app.R;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.entity.mv.SnippetEntity;
import com.lanvevan.app.common.ImageLoader;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.utils.ThumbnailUtils;
import com.lanvevan.app.youtubeplayer.TimeFormatter;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * One video pager adapter
 */
public class VideoTabPagerAdapter extends PagerAdapter {

    private static final String TAG = VideoTabPagerAdapter.class.getSimpleName();

    /**
     * The initial capacity is the starting list size. The weak references let removed tabs be
     * collected.
     */
    private SparseArray<WeakReference<VideoTab>> tabs;

    List<MVEntity> entities;

    /**
     * entities must be non-null, because its size is read here.
     */
    public VideoTabPagerAdapter(List<MVEntity> entities) {
        tabs = new SparseArray<>(entities.size());
        this.entities = entities;
    }

    @Override
    public final int getCount() {
        // The count follows the current list, so replacing entities changes the page count after
        // notifyDataSetChanged.
        return entities.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The page's view is looked up by position and removed from the container.
        if (tabs.get(position) != null && tabs.get(position).get() != null) {
            container.removeView(tabs.get(position).get());
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The tab is inflated without a parent and added to the container further down.
        VideoTab videoTab = (VideoTab) LayoutInflater.from(container.getContext()).inflate(R.layout.video_tab, null);
        MVEntity current = entities.get(position);
        // Binding must happen before titleView, singerView and avatarView are touched, since they
        // are null until then.
        ButterKnife.bind(videoTab);

        SnippetEntity snippet = current.getSnippet();

        if (snippet != null) {
            videoTab.titleView.setText(snippet.getTitle());

            String singer = "";
            float heatIndex = snippet.getHeatIndex();
            // Only a heat index above 20 is shown. For example, 35.5 gives the heat_index string,
            // a space and "35.5".
            if (heatIndex > 20)
                singer += videoTab.singerView.getResources().getString(R.string.heat_index) + " " + heatIndex;
            long duration = snippet.getDurationInSeconds();
            // A positive duration replaces the info line with the time text, and any heat text is
            // appended after the dot string. For example, a 200 s track with heat 35.5 gives the
            // time string, the formatted 200 s, the dot string and then the heat text.
            if (duration > 0)
                singer = videoTab.singerView.getResources().getString(R.string.time) + " " + TimeFormatter.format(duration)
                        + (StringUtils.isNotEmpty(singer) ? videoTab.singerView.getResources().getString(R.string.dot) + singer : "");
            // When there is neither a duration nor a heat index above 20, the channel title is
            // shown instead.
            if (StringUtils.isEmpty(singer))
                singer = snippet.getChannelTitle();

            videoTab.singerView.setText(singer);
            String url = ThumbnailUtils.getHighResUrl(snippet.getThumbnails(), false);
            // An empty URL skips loading, so avatarView keeps whatever image the layout gives it.
            if (StringUtils.isNotEmpty(url)) {
                ImageLoader.getInstance().load(videoTab.getContext(), url, videoTab.avatarView);
            }
        }
        tabs.put(position, new WeakReference<>(videoTab));
        container.addView(videoTab);
        return videoTab;
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE tells the ViewPager that no existing page is still valid, so it rebuilds
        // every page on each notifyDataSetChanged.
        return POSITION_NONE;
    }
}
