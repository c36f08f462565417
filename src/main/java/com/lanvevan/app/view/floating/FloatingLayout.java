/*
 * A RelativeLayout subclass that adds no behaviour; its three constructors pass their arguments
 * straight to the matching RelativeLayout constructors, so it can be built from code or inflated
 * from XML.
 */
package com.lanvevan.app.view.floating;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FloatingLayout extends RelativeLayout {

  public FloatingLayout(Context context) {
    super(context);
  }

  public FloatingLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FloatingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
