package com.belvivan.punkpandaapp.chatapp.Interface;

import androidx.recyclerview.widget.RecyclerView;

public interface OnAdapterItemLongClickListener {
    /**
     * The result is returned from the row's View.OnLongClickListener, so true consumes the long
     * click.
     */
    <T extends RecyclerView.ViewHolder> boolean onAdapterItemLongClick(RecyclerView parent, RecyclerView.Adapter<T> adapter, int position);
}
