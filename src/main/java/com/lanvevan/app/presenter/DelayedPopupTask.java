/*
 * Runnable that calls NotificationPresenter.delayShowMessagePopup for one message at attempt 0 of
 * 100, with no loading and no forced dialog, passing the remainder of nanoTime by 100000 as the
 * delay before attempt 1.
 */
package com.lanvevan.app.presenter;

import com.lanvevan.app.entity.NotificationMessageEntity;

public final class DelayedPopupTask implements Runnable {
  final NotificationPresenter presenter;
  final NotificationMessageEntity entity;

  public DelayedPopupTask(NotificationPresenter presenter, NotificationMessageEntity entity) {
    this.presenter = presenter;
    this.entity = entity;
  }

  @Override
  public final void run() {
    presenter.delayShowMessagePopup(
        entity, 0, 100, (System.nanoTime() % (100 * 1000)), false, false);
  }
}
