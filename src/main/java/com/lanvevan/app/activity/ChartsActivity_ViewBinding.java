/*
 * Binder ButterKnife uses for ChartsActivity. The constructor finds each bound view in the source
 * by id, casts it to the field's type and stores it on the target. It also wires the three chart
 * rows to onViewClicked, and unbind undoes all of this. The row views are kept in fields only so
 * unbind can detach their listeners.
 */
package com.lanvevan.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevan.app.R;
import com.lanvevan.app.view.widget.TitleBar;

public class ChartsActivity_ViewBinding<T extends ChartsActivity> implements Unbinder {
  protected T target;

  private View orionRipperView;

  private View billRipperView;

  private View mentRipperView;

  /**
   * Each findRequired call throws, naming the field, when the id is missing or the view has the
   * wrong type. A layout that drops any of these ids therefore fails at bind time rather than on
   * first use.
   */
  public ChartsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.oriconMusic1 = Utils.findRequiredViewAsType(source, R.id.oricon_music_1, "field 'oriconMusic1'", TextView.class);
    target.oriconMusic2 = Utils.findRequiredViewAsType(source, R.id.oricon_music_2, "field 'oriconMusic2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orion_ripper, "field 'orionRipper' and method 'onViewClicked'");
    target.orionRipper = Utils.castView(view, R.id.orion_ripper, "field 'orionRipper'", LinearLayout.class);
    orionRipperView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the previous one
    // has been handled, so a quick double tap opens the playlist once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.billMusic1 = Utils.findRequiredViewAsType(source, R.id.bill_music_1, "field 'billMusic1'", TextView.class);
    target.billMusic2 = Utils.findRequiredViewAsType(source, R.id.bill_music_2, "field 'billMusic2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bill_ripper, "field 'billRipper' and method 'onViewClicked'");
    target.billRipper = Utils.castView(view, R.id.bill_ripper, "field 'billRipper'", LinearLayout.class);
    billRipperView = view;
    // Same debounced wiring for the Billboard row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.mentMusic1 = Utils.findRequiredViewAsType(source, R.id.ment_music_1, "field 'mentMusic1'", TextView.class);
    target.mentMusic2 = Utils.findRequiredViewAsType(source, R.id.ment_music_2, "field 'mentMusic2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ment_ripper, "field 'mentRipper' and method 'onViewClicked'");
    target.mentRipper = Utils.castView(view, R.id.ment_ripper, "field 'mentRipper'", LinearLayout.class);
    mentRipperView = view;
    // Same debounced wiring for the Mnet row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.oriconUpdateTime = Utils.findRequiredViewAsType(source, R.id.oricon_update_time, "field 'oriconUpdateTime'", TextView.class);
    target.billUpdateTime = Utils.findRequiredViewAsType(source, R.id.bill_update_time, "field 'billUpdateTime'", TextView.class);
    target.mentUpdateTime = Utils.findRequiredViewAsType(source, R.id.ment_update_time, "field 'mentUpdateTime'", TextView.class);
  }

  /**
   * Can run only once: target is cleared first, so a second call throws. Every bound field is
   * nulled and the row listeners are removed, since those listeners hold the activity through
   * target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.oriconMusic1 = null;
    target.oriconMusic2 = null;
    target.orionRipper = null;
    target.billMusic1 = null;
    target.billMusic2 = null;
    target.billRipper = null;
    target.textView = null;
    target.mentMusic1 = null;
    target.mentMusic2 = null;
    target.mentRipper = null;
    target.oriconUpdateTime = null;
    target.billUpdateTime = null;
    target.mentUpdateTime = null;

    orionRipperView.setOnClickListener(null);
    orionRipperView = null;
    billRipperView.setOnClickListener(null);
    billRipperView = null;
    mentRipperView.setOnClickListener(null);
    mentRipperView = null;
  }
}
