/*
 * A FrameLayout that inflates a shared loading, empty and error layout into itself and switches
 * between the three containers by an integer state. Child views are looked up in onFinishInflate,
 * and the setters below work on the views found there. A tap on the error container goes to an
 * optional OnErrorClickListener.
 */
package com.lanvevan.app.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvevan.app.R;

public class EmptyLayout extends FrameLayout implements View.OnClickListener {

  private View errorImageView;
  private View emptyImageView;
  private View emptyText;
  private View errorText;
  private View containerEmpty;
  private View errorContainer;
  private View loadingContainer;
  private View loadingView;
  /**
   * Public, and also set through setOnErrorOnClickListener; while it is null, taps on the error
   * view are ignored.
   */
  public OnErrorClickListener errorClickListener;

  public EmptyLayout(Context context) {
    this(context, null);
  }

  public EmptyLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * 点击错误布局时触发的回调
   */
  public void setOnErrorOnClickListener(OnErrorClickListener listener) {
    this.errorClickListener = listener;
  }

  private void init(Context context) {
    // Attaches the inflated children directly to this layout, so the ids below are found among its
    // own descendants.
    inflate(context, R.layout.layout_empty_error_loading, this);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    containerEmpty = ButterKnife.findById(this, R.id.container_empty);
    emptyText = ButterKnife.findById(this, R.id.empty);
    emptyImageView = ButterKnife.findById(this, R.id.emptyImage);
    errorContainer = ButterKnife.findById(this, R.id.container_error);
    // 点击加载
    errorContainer.setOnClickListener(this);
    errorText = ButterKnife.findById(this, R.id.error);
    errorImageView = ButterKnife.findById(this, R.id.errorImage);
    loadingContainer = findViewById(R.id.container_loading);
    loadingView = ButterKnife.findById(this, R.id.loading);
  }

  /**
   * 显示不同布局
   *
   * @param state 0,1,2 分别表示加载,无数据,加载失败
   */
  public void setState(int state) {
    // Each container is shown only when state matches its value. Any other value, such as 3,
    // leaves all three INVISIBLE, and unlike GONE they still keep their space in the layout.
    loadingContainer.setVisibility(state == 0 ? View.VISIBLE : View.INVISIBLE);
    containerEmpty.setVisibility(state == 1 ? View.VISIBLE : View.INVISIBLE);
    errorContainer.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * 设置不同状态的提示文字
   *
   * @param str   不为null时显示该状态的默认提示文字,为null不会改变显示
   * @param state 1,2 分别表示无数据,加载失败
   */
  public final void setTextForState(String str, int state) {
    switch (state) {
      case 1:
        if (str != null) ((TextView) emptyText).setText(getResources().getString(R.string.empty));
        break;
      case 2:
        if (str != null) ((TextView) errorText).setText(getResources().getString(R.string.error));
        break;
      default:
        break;
    }
  }

  /**
   * 设置不同状态下显示的图像
   *
   * @param resId 图像id, 传递0则表示使用默认图像
   * @param state 1,2 分别表示无数据,加载失败
   */
  public final void setImageForState(int resId, int state) {
    // States other than 1 and 2 are ignored, and resId 0 keeps the current image; for example
    // setImageForState(0, 2) changes nothing.
    switch (state) {
      case 1:
        if (resId != 0) ((ImageView) emptyImageView).setImageResource(resId);
        break;
      case 2:
        if (resId != 0) ((ImageView) errorImageView).setImageResource(resId);
        break;
      default:
        break;
    }
  }

  @Override
  public void onClick(View v) {
    // Only the error container registers this listener, so other ids fall through with no action.
    switch (v.getId()) {
      case R.id.container_error:
        if (errorClickListener != null) {
          errorClickListener.onClick();
        }
        break;
    }
  }

  /**
   * A callback with no arguments: the caller learns only that the error view was tapped.
   */
  public interface OnErrorClickListener {
    void onClick();
  }

}
