/*
 * Abstract RecyclerView swipe callback whose constructor enables no drag and no swipe directions
 * (both flags zero).
 */
package com.belvivan.punkpandaapp.chatapp.helper;

import androidx.recyclerview.widget.ItemTouchHelper;

public abstract class DeleteItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    protected DeleteItemTouchHelper() {
        super(0, 0);
    }

    public interface OnSwipeItemAdapterListener {
    }
}
