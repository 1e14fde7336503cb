/*
 * Displays call-log entries through a ListAdapter, which diffs submitted lists with DIFF_CALLBACK.
 * It treats two entries as the same item when their call-log ids are equal, and as unchanged when
 * equals holds. CallsLogDiffCallback applies the same two rules to an explicit old and new list.
 * Rows are inflated from item_call_log.
 */
package com.belvivan.punkpandaapp.chatapp.View.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.model.CallLog;

import java.util.List;

public class CallLogsListAdapter extends ListAdapter<CallLog, CallLogsListAdapter.CallLogViewHolder> {
    private Context mContext;

    /**
     * Passing DIFF_CALLBACK lets ListAdapter work out inserts, moves and removals itself whenever
     * a new list is submitted.
     */
    protected CallLogsListAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public CallLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent each time a holder is created, so it holds the context of the most
        // recent parent.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_call_log, parent, false);
        return new CallLogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CallLogViewHolder holder, int position) {
        holder.onBind(getItem(position));
    }

    @Override
    public CallLog getItem(int position) {
        return super.getItem(position);
    }

    static class CallLogViewHolder extends RecyclerView.ViewHolder {

        public CallLogViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void onBind(CallLog callLog) {

        }
    }

    /**
     * getIdCallLog must be non-null on the old item, or areItemsTheSame throws while diffing. When
     * ids match but equals is false, the row is rebound in place instead of being removed and
     * inserted.
     */
    public static final DiffUtil.ItemCallback<CallLog> DIFF_CALLBACK = new DiffUtil.ItemCallback<CallLog>() {
        @Override
        public boolean areItemsTheSame(@NonNull CallLog oldItem, @NonNull CallLog newItem) {
            return oldItem.getIdCallLog().equals(newItem.getIdCallLog());
        }

        @Override
        public boolean areContentsTheSame(@NonNull CallLog oldItem, @NonNull CallLog newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Lets a caller diff two fixed lists directly with DiffUtil.calculateDiff, outside
     * ListAdapter. Both lists must be non-null because the size methods call size() on them.
     */
    public static class CallsLogDiffCallback extends DiffUtil.Callback {

        private List<CallLog> mOldList;
        private List<CallLog> mNewList;

        public CallsLogDiffCallback(List<CallLog> oldList, List<CallLog> newList) {
            mOldList = oldList;
            mNewList = newList;
        }

        @Override
        public int getOldListSize() {
            return mOldList.size();
        }

        @Override
        public int getNewListSize() {
            return mNewList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity is by call-log id only, so an entry whose details changed but whose id is
            // the same is treated as an update and not as a new row.
            return mOldList.get(oldItemPosition).getIdCallLog().equals(mNewList.get(newItemPosition).getIdCallLog());

        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return mOldList.get(oldItemPosition).equals(mNewList.get(newItemPosition));
        }
    }
}
