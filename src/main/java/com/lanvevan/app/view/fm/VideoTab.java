/*
 * RelativeLayout used as one FM pager page, inflated from R.layout.video_tab by
 * VideoTabPagerAdapter. Its four views are filled in by VideoTab_ViewBinding when ButterKnife.bind
 * is called on the inflated tab. The adapter then writes the title, the info line and the
 * thumbnail into them.
 */
package com.lanvevan.app.view.fm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvevan.app.R;

public class VideoTab extends RelativeLayout {

    @BindView(R.id.play_window_title)
    TextView titleView;

    @BindView(R.id.play_window_singer)
    TextView singerView;

    @BindView(R.id.play_window_avatar)
    ImageView avatarView;

    /**
     * Bound like the other views, but VideoTabPagerAdapter never sets any content on it.
     */
    @BindView(R.id.avatar_bg)
    ImageView avatar_bg;

    public VideoTab(Context context) {
        super(context);
    }

    public VideoTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
