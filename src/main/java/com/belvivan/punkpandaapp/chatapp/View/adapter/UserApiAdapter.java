/*
 * Lists users with an avatar and full name, and can highlight a search term inside each name. The
 * adapter changes the list given to its constructor in place, and setAll, addAll and clear each
 * end in a full refresh. The search text is set separately through setUserNameEmailMobileET and
 * only takes effect the next time rows are bound.
 */
package com.belvivan.punkpandaapp.chatapp.View.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.Interface.OnAdapterItemClickListener;
import com.belvivan.punkpandaapp.chatapp.model.User;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.databinding.LayoutUserApiListItemBinding;

import java.util.List;

public class UserApiAdapter extends RecyclerView.Adapter<UserApiAdapter.UserApiViewHolder> {

    private Context mContext;
    private final List<User> items;
    private RecyclerView mRecyclerView;
    private OnAdapterItemClickListener mOnAdapterItemClickListener;
    /**
     * The current search text; null or blank turns highlighting off.
     */
    private String userNameEmailMobileET = null;

    public UserApiAdapter(Context mContext, List<User> items, RecyclerView mRecyclerView, OnAdapterItemClickListener mOnAdapterItemClickListener) {
        this.mContext = mContext;
        this.items = items;
        this.mRecyclerView = mRecyclerView;
        this.mOnAdapterItemClickListener = mOnAdapterItemClickListener;
    }

    @NonNull
    @Override
    public UserApiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutUserApiListItemBinding binding = LayoutUserApiListItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new UserApiViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull UserApiViewHolder holder, int position) {
        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void setAll(List<User> items) {
        this.items.clear();
        addAll(items);
        // addAll refreshes only for a non-empty list, so an emptied list is refreshed here.
        if (this.items.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void addAll(List<User> items) {
        // Null or empty input is ignored and triggers no refresh.
        if (items != null && items.size() != 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing for an out-of-range position, such as -1 from
     * getAdapterPosition on a holder that is no longer in the adapter.
     */
    public User getItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            return items.get(position);
        }
        return null;
    }

    class UserApiViewHolder extends RecyclerView.ViewHolder {
        private final LayoutUserApiListItemBinding binding;

        public UserApiViewHolder(LayoutUserApiListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void onBind(User user) {
            binding.getRoot().setOnClickListener(view -> {
                if (mOnAdapterItemClickListener != null) {
                    mOnAdapterItemClickListener.onAdapterItemClick(mRecyclerView, UserApiAdapter.this, getAdapterPosition());
                }
            });

            final String image = user.getImage();
            // A null or blank image URL skips Glide and shows the placeholder directly.
            final String finalImage = image == null ? "" : image.trim();
            final String userName = user.getFullName();
            // trim is called on getFullName's result with no null check, so every user needs a
            // non-null full name.
            final String finalUserName = userName.trim();

            if (!finalImage.isEmpty()) {
                Glide.with(mContext).load(finalImage)
                        .placeholder(R.drawable.ic_contact_placeholder) //View while picture is being retrieved from web
                        .error(R.drawable.ic_contact_placeholder) //View when picture fails to download
                        .into(binding.userImageIV);
            } else {
                binding.userImageIV.setImageResource(R.drawable.ic_contact_placeholder);
            }

            binding.userNameTV.setText(finalUserName);
            // The highlight is applied only when the name contains the trimmed search text,
            // ignoring case, so "ann" matches "Joanne". Utils.colorizeRes receives the search text
            // untrimmed.
            if (userNameEmailMobileET != null && !userNameEmailMobileET.trim().isEmpty()) {
                if (!finalUserName.isEmpty() && finalUserName.toLowerCase().contains(userNameEmailMobileET.trim().toLowerCase())) {
                    Utils.colorizeRes(binding.userNameTV, userNameEmailMobileET, R.color.colorPrimary, 0, true);
                }
            }
        }
    }

    /**
     * Does not refresh the list; the term only appears once rows are rebound, for example after
     * calling notifyDataSetChanged.
     */
    public void setUserNameEmailMobileET(String userNameEmailMobileET) {
        this.userNameEmailMobileET = userNameEmailMobileET;
    }
}
