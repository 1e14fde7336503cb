/*
 * Shows User contacts in a RecyclerView, each row bound through a view binding to a profile
 * picture, a name and an invite button. The adapter keeps the list passed to its constructor and
 * changes it in place through setAll and addAll, refreshing every row after each change. Row and
 * invite-button taps are passed on with the RecyclerView, this adapter and the row's current
 * adapter position. Search text is highlighted in names only when a row is bound.
 */
package com.belvivan.punkpandaapp.chatapp.View.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.Interface.OnAdapterItemClickListener;
import com.belvivan.punkpandaapp.chatapp.model.User;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.databinding.LayoutUserContactListItemBinding;

import java.util.List;

public class UserContactAdapter extends RecyclerView.Adapter<UserContactAdapter.UserContactViewHolder> {

    /**
     * The position comes from getAdapterPosition and can be RecyclerView.NO_POSITION (-1) while
     * rows are changing, so receivers should look it up with getItem, which returns null for it.
     */
    public interface OnClickUserInviteListener {
        <T extends RecyclerView.ViewHolder> void OnClickUserInvite(RecyclerView recyclerView, RecyclerView.Adapter<T> adapter, int position);
    }

    /**
     * Holds the caller's own list object, so clearing and adding here also changes that list.
     */
    private final List<User> items;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private OnAdapterItemClickListener mOnAdapterItemClickListener;
    private OnClickUserInviteListener mOnClickUserInviteListener;

    /**
     * When this is null or blank, names are shown without a highlight.
     */
    private String searchText = null;

    public UserContactAdapter(Context context, List<User> items, RecyclerView recyclerView, OnClickUserInviteListener onClickUserInviteListener){
        this.mContext = context;
        this.items = items;
        this.mRecyclerView = recyclerView;
        this.mOnAdapterItemClickListener = null;
        this.mOnClickUserInviteListener = onClickUserInviteListener;
    }

    @NonNull
    @Override
    public UserContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutUserContactListItemBinding binding = LayoutUserContactListItemBinding.inflate(
                LayoutInflater.from(mContext),
                parent,
                false);
        return new UserContactViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull UserContactViewHolder holder, int position) {
        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the contents with the given users. A null or empty argument leaves the adapter
     * empty.
     */
    public void setAll(List<User> items){
        this.items.clear();
        addAll(items);
        // addAll refreshes only for a non-empty list, so an emptied list is refreshed here.
        if(this.items.isEmpty()){
            notifyDataSetChanged();
        }
    }

    /**
     * Ignores null or empty input without refreshing.
     */
    public void addAll(List<User> items){
        if(items == null || items.size() == 0){
            return;
        }

        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns null for out-of-range indexes such as -1 instead of throwing.
     */
    public User getItem(int index){
        if(index < 0 || index >= getItemCount()){
            return null;
        }
        return items.get(index);
    }

    class UserContactViewHolder extends RecyclerView.ViewHolder{

        private final LayoutUserContactListItemBinding binding;

        public UserContactViewHolder(LayoutUserContactListItemBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public void onBind(User user){
            // Listeners are set again on every bind because holders are reused. The position is
            // read at click time, so it stays right after rows shift.
            binding.getRoot().setOnClickListener(v -> {
                if(mOnAdapterItemClickListener != null){
                    mOnAdapterItemClickListener.onAdapterItemClick(mRecyclerView, UserContactAdapter.this, getAdapterPosition());
                }
            });
            binding.inviteUserBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnClickUserInviteListener != null){
                        mOnClickUserInviteListener.OnClickUserInvite(mRecyclerView, UserContactAdapter.this, getAdapterPosition());
                    }
                }
            });

            // A null or whitespace-only URL skips Glide. Glide shows the default picture while
            // loading and on failure.
            String imageURL = user.getImage() == null ? "" : user.getImage().trim();

            if(!imageURL.isEmpty()) {
                Glide.with(mContext)
                        .load(imageURL)
                        .placeholder(R.drawable.peoples_default_profile_pick)
                        .error(R.drawable.peoples_default_profile_pick)
                        .into(binding.userImageIV);

            } else {
                // Set explicitly so a reused row does not keep the previous user's picture.
                binding.userImageIV.setImageResource(R.drawable.peoples_default_profile_pick);
            }

            // getFullName must not return null here, or binding throws.
            String fullName = user.getFullName().trim();
            binding.userNameTV.setText(fullName);

            // Highlight the matching search text in the user's name
            if(searchText != null && !searchText.trim().isEmpty() && !fullName.isEmpty()){
                // Matching ignores case and surrounding spaces, so a search of " ann " matches
                // "Joanna".
                if(fullName.toLowerCase().contains(searchText.trim().toLowerCase())){
                    Utils.colorizeRes(binding.userNameTV, searchText, R.color.custom_blue, 0, true);
                }
            }
        }
    }

    /**
     * Rows already on screen keep their old highlight until they are bound again.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

}
