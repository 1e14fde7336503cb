/*
 * Shows a list of contacts in a RecyclerView. Each row has an avatar, a display name and, when its
 * first letter differs from the row above, an upper-case letter header. A row click is passed to
 * the optional listener, together with the RecyclerView, this adapter and the row's current
 * adapter position. The list can be replaced with setAll, read by index, or shortened by removing
 * an equal contact.
 */
package com.belvivan.punkpandaapp.chatapp.View.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.Interface.OnAdapterItemClickListener;
import com.belvivan.punkpandaapp.databinding.LayoutBlockListItemBinding;
import com.belvivan.punkpandaapp.entities.Contact;
import com.belvivan.punkpandaapp.ui.util.AvatarWorkerTask;

import java.util.List;

public class BlockedUserAdapter extends RecyclerView.Adapter<BlockedUserAdapter.BlockedUserViewHolder> {
    private final Context mContext;
    /**
     * Set once by the constructor and afterwards only by setAll, which does not accept an empty
     * list, so this list can only be shortened through remove.
     */
    private List<Contact> items;
    private final OnAdapterItemClickListener listener;
    /**
     * Only kept so it can be passed back to the listener on a row click.
     */
    private final RecyclerView mRecyclerView;

    public BlockedUserAdapter(Context context, List<Contact> items, RecyclerView recyclerView, OnAdapterItemClickListener listener) {
        mContext = context;
        this.items = items;
        mRecyclerView = recyclerView;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BlockedUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutBlockListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.layout_block_list_item, parent, false);
        return new BlockedUserViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BlockedUserViewHolder holder, int position) {
        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * A null or empty list is ignored and the current rows stay on screen, so this cannot be used
     * to clear the list.
     */
    public void setAll(List<Contact> items) {
        if (items == null || items.size() == 0)
            return;
        this.items = items;
        notifyDataSetChanged();
    }
    /**
     * Returns null instead of throwing when the index is out of range, for example 3 on a two-item
     * list.
     */
    public Contact getItem(int index) {
        if (index >= 0 && index < getItemCount()) {
            return items.get(index);
        } else {
            return null;
        }
    }
    /**
     * Matches by the list's indexOf, which uses equals, so only the first equal contact is
     * removed; a contact that is not found leaves the list unchanged.
     */
    public void remove(Contact contact) {
        if (contact == null) {
            return;
        }
// Find the index of the contact to remove
        int position = items.indexOf(contact);
        if (position != -1) {
            items.remove(position);
            notifyItemRemoved(position);
            notifyDataSetChanged();
        }
    }

    class BlockedUserViewHolder extends RecyclerView.ViewHolder {
        private final LayoutBlockListItemBinding binding;

        public BlockedUserViewHolder(LayoutBlockListItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        public void onBind(Contact contact) {
            // The position is read when the click happens, not when the row is bound, so rows that
            // shift after a removal still report their current index.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdapterItemClick(mRecyclerView, BlockedUserAdapter.this, getAdapterPosition());
                }
            });
            AvatarWorkerTask.loadAvatar(contact, binding.userImageIV, R.dimen.avatar_on_list_row);
            binding.tvName.setText(contact.getDisplayName());
            // A recycled row may still show the letter of its earlier contact.
            binding.tvAlph.setVisibility(View.GONE);
            // The header is shown for the first row and wherever the first character changes,
            // ignoring case. For example, "alex" then "Anna" gives one "A" header, and "Bob" next
            // shows "B". Any exception here, such as from an empty display name, is recorded to
            // Crashlytics instead of breaking the bind.
            try {
                int index = getAdapterPosition();
                if (index == 0) {
                    binding.tvAlph.setVisibility(View.VISIBLE);
                    String alph = String.valueOf(items.get(index).getDisplayName().toCharArray()[0]);
                    binding.tvAlph.setText(alph.toUpperCase());
                } else if (index < items.size()) {
                    String currentAlph = String.valueOf(items.get(index).getDisplayName().toCharArray()[0]);
                    String preAlph = String.valueOf(items.get(index - 1).getDisplayName().toCharArray()[0]);
                    if (!currentAlph.equalsIgnoreCase(preAlph)) {
                        binding.tvAlph.setVisibility(View.VISIBLE);
                        binding.tvAlph.setText(String.valueOf(items.get(index).getDisplayName().toCharArray()[0]).toUpperCase());
                    }
                } else {
                    binding.tvAlph.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
