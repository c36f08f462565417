/*
 * Shows the top two titles of the Oricon, Billboard and Mnet charts from a Charts object passed in
 * the launching intent. Each chart has an update label that turns to the update colour on that
 * chart's update day. initData, called from the base onCreate after views are bound, fills the
 * views once. Tapping a chart row rereads that chart's list from the same Charts object and opens
 * the full list in MvPlaylistActivity.
 */
package com.lanvevan.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvevan.app.R;
import com.lanvevan.app.entity.Charts;
import com.lanvevan.app.entity.mv.FMItem;
import com.lanvevan.app.utils.DateUtils;
import com.lanvevan.app.view.widget.TitleBar;

import java.util.List;

public class ChartsActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.oricon_music_1)
    TextView oriconMusic1;
    @BindView(R.id.oricon_music_2)
    TextView oriconMusic2;
    @BindView(R.id.orion_ripper)
    LinearLayout orionRipper;
    @BindView(R.id.bill_music_1)
    TextView billMusic1;
    @BindView(R.id.bill_music_2)
    TextView billMusic2;
    @BindView(R.id.bill_ripper)
    LinearLayout billRipper;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.ment_music_1)
    TextView mentMusic1;
    @BindView(R.id.ment_music_2)
    TextView mentMusic2;
    @BindView(R.id.ment_ripper)
    LinearLayout mentRipper;
    /**
     * Assigned only in initData. Clicks read the lists again from charts instead of using these
     * fields.
     */
    private List<FMItem> mnetList;
    private List<FMItem> billboardList;
    private List<FMItem> oriconList;
    @BindView(R.id.oricon_update_time)
    TextView oriconUpdateTime;
    @BindView(R.id.bill_update_time)
    TextView billUpdateTime;
    @BindView(R.id.ment_update_time)
    TextView mentUpdateTime;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_charts;
    }

    private Charts charts;
    /**
     * The Charts object travels as a serializable extra under the key charts, which initData reads
     * back.
     */
    public static void start(Context context, Charts charts) {
        Intent starter = new Intent(context, ChartsActivity.class);
        starter.putExtra("charts", charts);
        context.startActivity(starter);
    }

    @Override
    public final void initData() {
        super.initData();
        charts = (Charts) getIntent().getSerializableExtra("charts");
        // Without a Charts extra, the title and every text view keep their layout defaults, and
        // clicks do nothing.
        if (charts != null){
            title_bar.setTitle(getResources().getString(R.string.charts));
            // 1 marks only the Mnet label and 3 marks Oricon and Billboard together. Any other
            // value leaves all three labels as the layout set them.
            int i =  DateUtils.getUpdateDay();
            if (i == 1) {
                mentUpdateTime.setTextColor(getResources().getColor(R.color.update_color));
                mentUpdateTime.setText(getResources().getString(R.string.totay_update));
            }
            if (i == 3) {
                oriconUpdateTime.setTextColor(getResources().getColor(R.color.update_color));
                billUpdateTime.setTextColor(getResources().getColor(R.color.update_color));
                oriconUpdateTime.setText(getResources().getString(R.string.totay_update));
                billUpdateTime.setText(getResources().getString(R.string.totay_update));
            }
            //oricon
            oriconList = charts.getOricon();
            // Needs at least two entries. A one-item list leaves both rows at their layout text
            // instead of showing just the first title.
            if (oriconList != null && oriconList.size() > 1) {
                FMItem oricon1 = oriconList.get(0);
                FMItem oricon2 = oriconList.get(1);
                oriconMusic1.setText(oricon1.getTitle());
                oriconMusic2.setText(oricon2.getTitle());
            }
            //billboard
            billboardList = charts.getBillboard();
            // Same two-entry rule as Oricon.
            if (billboardList != null && billboardList.size() > 1) {
                FMItem billboard1 = billboardList.get(0);
                FMItem billboard2 = billboardList.get(1);
                billMusic1.setText(billboard1.getTitle());
                billMusic2.setText(billboard2.getTitle());
            }
            //ment
            mnetList = charts.getMnet();
            // Same two-entry rule as Oricon.
            if (mnetList != null && mnetList.size() > 1) {
                FMItem ment1 = mnetList.get(0);
                FMItem ment2 = mnetList.get(1);
                mentMusic1.setText(ment1.getTitle());
                mentMusic2.setText(ment2.getTitle());
            }
        }

    }

    /**
     * Each row opens the playlist for any non-empty list, passing DISCOVERWINDOW and the chart
     * name. A one-item list therefore still opens here, even though initData showed no title for
     * it.
     */
    @OnClick({R.id.orion_ripper, R.id.bill_ripper,R.id.ment_ripper})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //oricon排行榜
            case R.id.orion_ripper:
                if (charts != null) {
                    List<FMItem> oricon = charts.getOricon();
                    if (oricon != null && !oricon.isEmpty()) {
                        MvPlaylistActivity.startWithFmItems(this, oricon, "DISCOVERWINDOW", "Oricon");
                    }
                }
                //跳转到播放列表页面
                break;
            case R.id.bill_ripper:
                //billboard排行榜
                if (charts != null) {
                    List<FMItem> billboard = charts.getBillboard();
                    if (billboard != null && !billboard.isEmpty()) {
                        MvPlaylistActivity.startWithFmItems(this, billboard, "DISCOVERWINDOW", "Billboard");
                    }
                }
                break;
            case R.id.ment_ripper:
                //ment 排行榜
                if (charts != null) {
                    List<FMItem> mnet = charts.getMnet();
                    if (mnet != null && !mnet.isEmpty()) {
                        MvPlaylistActivity.startWithFmItems(this, mnet, "DISCOVERWINDOW", "Mnet");
                    }
                }
                break;
        }
    }
}
