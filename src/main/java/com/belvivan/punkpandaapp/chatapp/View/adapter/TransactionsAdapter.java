/*
 * Lists Transaction records, each showing its tag, amount, currency and formatted date, with an
 * icon, background and rotation chosen from the tag. The adapter keeps the list given to its
 * constructor and changes it in place through setAll, addAll and clear, sending the matching
 * change notifications. Clicks are passed to the listener together with the stored RecyclerView,
 * this adapter and the holder's current position.
 */
package com.belvivan.punkpandaapp.chatapp.View.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.Interface.OnAdapterItemClickListener;
import com.belvivan.punkpandaapp.chatapp.model.Transaction;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.databinding.LayoutTransactionListItemBinding;

import java.util.List;

public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.TransactionViewHolder> {

    private Context mContext;
    /**
     * This is the caller's list itself. It must be mutable because clear and addAll change it, and
     * non-null because getItemCount reads its size.
     */
    private final List<Transaction> items;
    private RecyclerView mRecyclerView;
    private OnAdapterItemClickListener mOnAdapterItemClickListener;

    public TransactionsAdapter(Context mContext, List<Transaction> items, RecyclerView mRecyclerView, OnAdapterItemClickListener mOnAdapterItemClickListener) {
        this.mContext = mContext;
        this.items = items;
        this.mRecyclerView = mRecyclerView;
        this.mOnAdapterItemClickListener = mOnAdapterItemClickListener;
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the Context given to the adapter, not the parent's Context.
        LayoutTransactionListItemBinding binding = LayoutTransactionListItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new TransactionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Sends two notifications: a full refresh from clear, then a range insert for the new items.
     */
    public void setAll(List<Transaction> items) {
        clear();
        addAll(items);
    }

    public void addAll(List<Transaction> items) {
        // Null or empty input is ignored and sends no notification.
        if (items != null && items.size() != 0) {
            int oldSize = this.items.size();
            this.items.addAll(items);
            int curSize = this.items.size();
            // For example, 5 existing items plus 3 new ones produce an insert notification at
            // index 5 with a count of 3.
            notifyItemRangeInserted(oldSize, curSize - oldSize);
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    class TransactionViewHolder extends RecyclerView.ViewHolder {
        private final LayoutTransactionListItemBinding binding;

        public TransactionViewHolder(LayoutTransactionListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void onBind(Transaction transaction) {
            binding.getRoot().setOnClickListener(view -> {
                if (mOnAdapterItemClickListener != null) {
                    mOnAdapterItemClickListener.onAdapterItemClick(mRecyclerView, TransactionsAdapter.this, getAdapterPosition());
                }
            });

            final String rawTag = transaction.getTag();
            final double amount = transaction.getAmount();
            final String currency = transaction.getCurrency();
            final String createdAt = transaction.getCreatedAt();

            // A null tag or currency becomes an empty string and the rest is trimmed, so the tag
            // matching below is case-insensitive on the trimmed text.
            final String tag = rawTag == null ? "" : rawTag.trim();
            String finalTag;
            final String finalCurrency = currency == null ? "" : currency.trim();

            // Utils.getNameMonthDayYear receives an empty string when createdAt is null, and a
            // null result from it also becomes an empty string.
            final String nameMonthDayYear = Utils.getNameMonthDayYear((createdAt == null ? "" : createdAt.trim()));
            final String finalCreateAt = nameMonthDayYear == null ? "" : nameMonthDayYear.trim();


            // bg stays null and icon stays -1 unless one of the known tags below matches.
            Drawable bg = null;
            int icon = -1;
            // Reward tags get the increase background and an unrotated back arrow. Only "Chatting
            // Reward" is swapped for a localized string; the other reward tags show as received.
            if (tag.equalsIgnoreCase("Staking Reward") ||
                    tag.equalsIgnoreCase("Chatting Reward") ||
                    tag.equalsIgnoreCase("PandaPals Rewards") ||
                    tag.equalsIgnoreCase("Registration Reward")) {
                bg = ContextCompat.getDrawable(mContext, R.drawable.rounded_icon_transaction_increase);
                icon = R.drawable.ic_arrow_back;
                // Each branch sets the rotation explicitly because a reused holder may still carry
                // the 270-degree rotation from a Withdrawal row.
                binding.iconTransactionIV.setRotation(0.0f);
                if (tag.equalsIgnoreCase("Chatting Reward")) {
                    finalTag = mContext.getString(R.string.chatting_reward);
                } else {
                    finalTag = tag;
                }
            } else if (tag.equalsIgnoreCase("Staking") ||
                    tag.equalsIgnoreCase("Stake")) {
                // "Staking" and "Stake" share the decrease background and the stake icon; only
                // "Staking" is replaced by a localized string.
                bg = ContextCompat.getDrawable(mContext, R.drawable.rounded_icon_transaction_decrease);
                icon = R.drawable.ic_stake;
                binding.iconTransactionIV.setRotation(0.0f);

                if (tag.equalsIgnoreCase("Staking")) {
                    finalTag = mContext.getString(R.string.staking_stake);
                } else {
                    finalTag = tag;
                }
            } else if (tag.equalsIgnoreCase("Withdrawal")) {
                // A withdrawal reuses the back arrow, turned 270 degrees, on the error background.
                bg = ContextCompat.getDrawable(mContext, R.drawable.rounded_icon_transaction_error);
                icon = R.drawable.ic_arrow_back;
                binding.iconTransactionIV.setRotation(270.0f);
                finalTag = tag;
            } else if (tag.equalsIgnoreCase("Claim a Release") ||
                    tag.equalsIgnoreCase("UnStake")) {
                // "Claim a Release" and "UnStake" use the decrease background with the apps icon;
                // only "Claim a Release" is localized.
                bg = ContextCompat.getDrawable(mContext, R.drawable.rounded_icon_transaction_decrease);
                icon = R.drawable.baseline_apps_32;
                binding.iconTransactionIV.setRotation(0.0f);
                if (tag.equalsIgnoreCase("Claim a Release")) {
                    finalTag = mContext.getString(R.string.claim_release);
                } else {
                    finalTag = tag;
                }
            } else {
                finalTag = tag;
            }

            binding.iconTransactionLL.setBackground(bg);
            binding.iconTransactionIV.setImageResource(icon);
            binding.tagTransactionTV.setText(finalTag);
            // The amount is shown through String.valueOf(double), so 12.5 shows as "12.5" and 3
            // shows as "3.0".
            binding.amountTransactionTV.setText(String.valueOf(amount));
            binding.currencyTransactionTV.setText(finalCurrency);
            binding.dateTimeTransactionTV.setText(finalCreateAt);
            // The date view is hidden when no date text could be produced.
            if (finalCreateAt.isEmpty()) {
                binding.dateTimeTransactionTV.setVisibility(View.GONE);
            } else {
                binding.dateTimeTransactionTV.setVisibility(View.VISIBLE);
            }
        }
    }
}
