/*
 * Shows one TimeOff row: its title, plus a check image that is visible only when the entry is
 * selected. bind accepts an untyped item, keeps it when it is a TimeOff, and sets a row click that
 * passes this holder and its current entry to the base class's searchAdapter. ButterKnife fills
 * the two view fields in the constructor, before any bind.
 */
package com.lanvevan.app.view.timeOff;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvevan.app.R;
import com.lanvevan.app.entity.TimeOff;
import com.lanvevan.app.view.BaseViewHolder2;
import com.lanvevan.app.view.search.adapter.ItemBinder;

public class TimeOffHolder extends BaseViewHolder2 {
    /**
     * Last bound entry; the click listener reads it at click time, so a recycled row reports
     * whatever it was bound to most recently.
     */
    private TimeOff timeOff;
    @BindView(R.id.select_im)
    ImageView selectIm;
    @BindView(R.id.time_title)
    TextView time_title;

    public TimeOffHolder(View view, ItemBinder itemBinder) {
        super(view, itemBinder);
        ButterKnife.bind(this, view);
    }

    @Override
    public final void bind(Object item) {
        // Null or non-TimeOff items are ignored, leaving the row showing its previous content.
        if (item != null && item instanceof TimeOff) {
            this.timeOff = (TimeOff) item;
            if (this.timeOff != null) {
                this.time_title.setText(this.timeOff.getTitle());
                // GONE rather than INVISIBLE, so an unselected row gives up the image's space.
                this.selectIm.setVisibility(this.timeOff.isSelect() ? View.VISIBLE : View.GONE);
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // With no binder in the base class a click does nothing.
                        if (TimeOffHolder.this.searchAdapter != null) {
                            TimeOffHolder.this.searchAdapter.bind(TimeOffHolder.this, TimeOffHolder.this.timeOff);
                        }
                    }
                });
                int layoutPosition = getLayoutPosition();
            }
        }
    }
}
