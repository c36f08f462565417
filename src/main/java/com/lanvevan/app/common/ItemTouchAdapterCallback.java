/*
 * Drives RecyclerView drag and swipe through ItemTouchHelper and forwards moves and dismissals to
 * an ItemTouchAdapter. Both enabling flags stay false, so a drag or swipe starts only when
 * ItemTouchHelper's startDrag or startSwipe is called. During a swipe the row fades as it slides
 * out; clearView restores its opacity once the gesture ends.
 */
package com.lanvevan.app.common;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * ItemTouchHelper callback , all the event will be passed here.
 */
public final class ItemTouchAdapterCallback extends ItemTouchHelper.Callback {
    private boolean longPressDragEnabled = false;
    private boolean swipeEnabled = false;
    private final ItemTouchAdapter listener;
    public ItemTouchAdapterCallback(ItemTouchAdapter listener) {
        this.listener = listener;
    }
    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }
    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }
    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        int swipeFlags;
         if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // 15 is UP|DOWN|LEFT|RIGHT (1|2|4|8): a grid drags in every direction and cannot
            // swipe.
            dragFlags = 15; // up, down, left and right
            swipeFlags = 0;
        } else {
            dragFlags = 3; // up and down
            // 48 is START|END (16|32). In a list, rows drag vertically and swipe to either side.
            swipeFlags = 48; // start and end
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }
    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // A move is refused across view types. Returning true tells ItemTouchHelper that the move
        // took place; the adapter's boolean result is not consulted.
        if (source.getItemViewType() != target.getItemViewType())
            return false;
        listener.onItemMove(source.getAdapterPosition(),
                target.getAdapterPosition());
        return true;
    }
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder,
                         int direction) {
        listener.onItemDismiss(viewHolder.getAdapterPosition());
    }
    @Override
    public void onChildDraw(Canvas c,
                            RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState,
                            boolean isCurrentlyActive) {
        // State 1 is the swipe state. Alpha falls with the distance moved: with width 1000 and dX
        // 250 it is 0.75, reaching 0 at a full width.
        if(actionState == 1){ // swipe
            float alpha = 1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX,
                    dY, actionState, isCurrentlyActive);
        }
    }
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores full opacity after a swipe has faded the row.
        viewHolder.itemView.setAlpha(1.0F);
    }
}
