/*
 * Callback for a tap on a RecyclerView row, reporting the list, its adapter and the position.
 */
package com.belvivan.punkpandaapp.chatapp.Interface;

import androidx.recyclerview.widget.RecyclerView;

public interface OnAdapterItemClickListener {
    <T extends RecyclerView.ViewHolder> void onAdapterItemClick(RecyclerView parent, RecyclerView.Adapter<T> adapter, int position);
}
