/*
 * Shows call-log entries in a RecyclerView through ListAdapter, with one Message per row, and
 * diffs rows by UUID. onCreateViewHolder stores the parent's Context in mContext, and each bind
 * uses it for colors, strings and a cast to ConversationsActivity, so binding only works inside
 * that activity. For each row, onBind finds the conversation, fills in the avatar, name, call type
 * and relative time, and asks handleMessageDateLabel whether the day label should show. Any
 * exception during a bind is printed and reported to Crashlytics instead of being thrown.
 */
package com.belvivan.punkpandaapp.chatapp.View.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.Interface.OnAdapterItemClickListener;
import com.belvivan.punkpandaapp.chatapp.Interface.OnAdapterItemLongClickListener;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.databinding.ItemCallLogBinding;
import com.belvivan.punkpandaapp.entities.Account;
import com.belvivan.punkpandaapp.entities.Conversation;
import com.belvivan.punkpandaapp.entities.Conversational;
import com.belvivan.punkpandaapp.entities.Message;
import com.belvivan.punkpandaapp.entities.RtpSessionStatus;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.ui.ConversationsActivity;
import com.belvivan.punkpandaapp.ui.XmppActivity;
import com.belvivan.punkpandaapp.ui.util.AvatarWorkerTask;
import com.belvivan.punkpandaapp.utils.EmojiWrapper;
import com.belvivan.punkpandaapp.utils.IrregularUnicodeDetector;
import com.belvivan.punkpandaapp.xmpp.Jid;

import java.util.List;

public class CallLogsMessageListAdapter extends ListAdapter<Message, CallLogsMessageListAdapter.CallLogViewHolder> {
    /**
     * Assigned in onCreateViewHolder, so it stays null until the first holder has been created;
     * onBind and handleMessageDateLabel both read it.
     */
    private Context mContext;
    private List<Message> items;
    /**
     * Both click listeners are checked for null at click time, so a listener that was never set
     * just makes the tap or long press do nothing.
     */
    private OnAdapterItemClickListener listener;
    private OnAdapterItemLongClickListener mOnAdapterItemLongClickListener;
    private RecyclerView mRecyclerView;

    /**
     * Protected, so instances come from subclasses or from this package. Rows are supplied through
     * ListAdapter.submitList, not through a constructor argument.
     */
    protected CallLogsMessageListAdapter() {
        super(DIFF_CALLBACK);
    }

    /**
     * Two messages count as the same row when their UUIDs are equal. The row is rebound when
     * Message.equals reports a difference. getUuid is dereferenced directly, so both items must
     * have a UUID.
     */
    public static final DiffUtil.ItemCallback<Message> DIFF_CALLBACK = new DiffUtil.ItemCallback<Message>() {

        @Override
        public boolean areItemsTheSame(@NonNull Message oldItem, @NonNull Message newItem) {
            return oldItem.getUuid().equals(newItem.getUuid());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Message oldItem, @NonNull Message newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Throws IndexOutOfBoundsException when the current list is empty; handleMessageDateLabel
     * catches this.
     */
    public Message getFirstItem() {
        return getCurrentList().get(0);
    }

    @NonNull
    @Override
    public CallLogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This single Context serves every holder of the adapter, and onBind later casts it to
        // ConversationsActivity.
        mContext = parent.getContext();
        ItemCallLogBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_call_log,
                parent,
                false
        );
        return new CallLogViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CallLogViewHolder holder, int position) {
        holder.onBind(getItem(position));
    }

    /**
     * Makes ListAdapter's protected getItem public, so code outside the adapter can read a row by
     * its position.
     */
    @Override
    public Message getItem(int position) {
        return super.getItem(position);
    }

    class CallLogViewHolder extends RecyclerView.ViewHolder {

        private final ItemCallLogBinding binding;

        public CallLogViewHolder(ItemCallLogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void onBind(Message item) {
            // The listeners are set again on every bind. getAdapterPosition is read when the click
            // happens, so the position passed on reflects any inserts or removals made after
            // binding.
            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onAdapterItemClick(mRecyclerView, CallLogsMessageListAdapter.this, getAdapterPosition());
                }
            });
            itemView.setOnLongClickListener(view -> {
                if (mOnAdapterItemLongClickListener != null) {
                    return mOnAdapterItemLongClickListener.onAdapterItemLongClick(mRecyclerView, CallLogsMessageListAdapter.this, getAdapterPosition());
                }
                return false;
            });
            // The online indicator is hidden on every row in this list.
            binding.ivCallerIsOnline.setVisibility(View.GONE);
            try {
                int red = ContextCompat.getColor(mContext, R.color.red_500);
                int darkGreen = ContextCompat.getColor(mContext, R.color.green_800);
                int green = ContextCompat.getColor(mContext, R.color.green_500);
                int purple = ContextCompat.getColor(mContext, R.color.purple_500);
                // RtpSessionStatus.of parses the message body into the isAudioOnly, successful and
                // isMissedCall flags used below.
                RtpSessionStatus rtpSessionStatus = RtpSessionStatus.of(item.getBody());
                final String callType = rtpSessionStatus.isAudioOnly ? mContext.getString(R.string.audio_call) : mContext.getString(R.string.video_call);
                // The cast throws ClassCastException if the context is any other activity, and the
                // catch below then skips the rest of the bind.
                XmppActivity act = (ConversationsActivity) mContext;
                Conversation conversation = null;
                XmppConnectionService xmppConnectionService = act.xmppConnectionService;
                // The row always uses the first account returned by the connection service.
                Account account = xmppConnectionService.getAccounts().get(0);
                final Conversational conversational = item.getConversation();
                if (conversational instanceof Conversation) {
                    conversation = (Conversation) conversational;
                } else {
                    // When the message's conversation is not a Conversation, one is looked up or
                    // created from the counterpart's bare JID under that account.
                    conversation = xmppConnectionService.findOrCreateConversation(account, item.getCounterpart().asBareJid(), false, true);
                }
                // The date label, avatar and name are only filled in when a conversation was
                // found; the call type and time below are set either way.
                if (conversation != null) {
                    handleMessageDateLabel(item, getAdapterPosition(), binding.messageDateLabel);
                    AvatarWorkerTask.loadAvatar(conversation, binding.civCallerPhoto, R.dimen.avatar_on_call_screen);
                    final CharSequence callerName = conversation.getName();
                    // A name that is itself a Jid is styled through IrregularUnicodeDetector; any
                    // other name goes through EmojiWrapper.
                    if (callerName instanceof Jid) {
                        binding.tvCallerName.setText(IrregularUnicodeDetector.style(act, (Jid) callerName));
                    } else {
                        binding.tvCallerName.setText(EmojiWrapper.transform(callerName));
                    }
                }
                // The missed-call check comes before the direction check, so a received call that
                // was missed still shows red. Otherwise STATUS_RECEIVED means incoming and any
                // other status means outgoing. Both of those use dark green text and differ only
                // in the icon tint, green or purple.
                if (!rtpSessionStatus.successful && rtpSessionStatus.isMissedCall) { // missed call
                    binding.tvCallType.setText(mContext.getString(R.string.missed_call, callType));
                    binding.tvCallType.setTextColor(red);
                    binding.ivCallType.setImageResource(R.drawable.call_missed);
                    binding.ivCallType.setColorFilter(red, PorterDuff.Mode.MULTIPLY);
                } else if (item.getStatus() == Message.STATUS_RECEIVED) {
                    binding.tvCallType.setText(mContext.getString(R.string.incoming_call, callType));
                    binding.tvCallType.setTextColor(darkGreen);
                    binding.ivCallType.setImageResource(R.drawable.call_received);
                    binding.ivCallType.setColorFilter(green, PorterDuff.Mode.MULTIPLY);
                } else { // outgoing call
                    binding.tvCallType.setText(mContext.getString(R.string.outgoing_call, callType));
                    binding.tvCallType.setTextColor(darkGreen);
                    binding.ivCallType.setImageResource(R.drawable.call_made);
                    binding.ivCallType.setColorFilter(purple, PorterDuff.Mode.MULTIPLY);
                }

                // For example, a call sent 30 seconds ago is newer than oneMinuteAgo and shows
                // "just now", while one sent 90 seconds ago gets its text from Utils.
                long oneMinuteAgo = System.currentTimeMillis() - (1000 * 60);
                long timeSent = item.getMergedTimeSent();
                if (timeSent < oneMinuteAgo) {
                    binding.tvDate.setText(Utils.calculateRemainingTimeWithDateUtilsFromTimestampLong(item.getMergedTimeSent()));
                } else {
                    binding.tvDate.setText(mContext.getString(R.string.just_now));
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        /**
         * The first item always gets a visible day label. For later positions, the label depends on
         * comparing the day string with the previous item's.
         */
        private void handleMessageDateLabel(Message item, int position, AppCompatTextView messageDateLabel) {
            try {
                Message itemAtZero = getFirstItem();
                // The match is by UUID, not by position 0, so the label shows on whichever holder
                // is bound to the list's first item.
                if (itemAtZero != null && itemAtZero.getUuid().equals(item.getUuid())) {
                    messageDateLabel.setVisibility(View.VISIBLE);
                    messageDateLabel.setText(Utils.getDayAndDate(mContext, item.getMergedTimeSent()));
                }
                // RecyclerView.NO_POSITION (-1) and 0 both skip the comparison with the previous
                // row. For example, with rows dated Mon, Mon, Tue, row 1 hides the label and row 2
                // shows it.
                if (position > 0) {
                    Message itemCurrent = getItem(position);
                    String date = Utils.getDayAndDate(mContext, itemCurrent.getMergedTimeSent());
                    Message itemBeforeCurrent = getItem(position - 1);
                    String dateBeforeCurrent = Utils.getDayAndDate(mContext, itemBeforeCurrent.getMergedTimeSent());
                    if (!date.equals(dateBeforeCurrent)) {
                        messageDateLabel.setVisibility(View.VISIBLE);
                        messageDateLabel.setText(Utils.getDayAndDate(mContext, item.getMergedTimeSent()));
                    } else {
                        messageDateLabel.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // Failures here, such as an empty list or a stale position, are only printed, and
                // the label keeps its current state.
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the same UUID and equals rules as DIFF_CALLBACK, but to two explicit lists, for use
     * with DiffUtil.calculateDiff. The lists are kept by reference, so they must not change while
     * the diff is running.
     */
    public static class CallsLogDiffCallback extends DiffUtil.Callback {
        private List<Message> mOldList;
        private List<Message> mNewList;

        public CallsLogDiffCallback(List<Message> oldList, List<Message> newList) {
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
            return mOldList.get(oldItemPosition).getUuid().equals(mNewList.get(newItemPosition).getUuid());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return mOldList.get(oldItemPosition).equals(mNewList.get(newItemPosition));
        }
    }
}
