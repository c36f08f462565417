package com.lanvevan.app.common;

/**
 * Receives the move and dismiss events of item drag and swipe.
 */
public interface ItemTouchAdapter {
    /**
     * This method will be invoked so that we can move the item
     *
     * @param fromPosition position of the item being currently dragged
     * @param toPosition position of where the item was dragged to.
     */
    boolean onItemMove(int fromPosition, int toPosition);
    /**
     * This method will be invoked so that we can dismiss the item
     *
     * @param position position of the item being swiped
     */
    void onItemDismiss(int position);
}
