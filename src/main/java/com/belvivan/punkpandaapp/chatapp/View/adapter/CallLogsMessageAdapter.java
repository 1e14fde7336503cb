/*
 * Shows call history rows built from Message objects. Each row parses the message body into an
 * RtpSessionStatus to choose the voice or video label and the missed, incoming or outgoing style.
 * It finds a Conversation through the XmppConnectionService of the hosting ConversationsActivity
 * to get the caller's name and avatar. A day label is shown wherever a row's date differs from the
 * row above, and the row shows either "just now" or a formatted time. Row clicks go to the
 * optional listener with the current position.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.Interface.OnAdapterItemClickListener;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.databinding.ItemCallLogBinding;
import com.belvivan.punkpandaapp.entities.AbstractEntity;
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

public class CallLogsMessageAdapter  extends RecyclerView.Adapter<CallLogsMessageAdapter.CallLogsMessageViewHolder>{
    private final Context mContext;
    /**
     * The same list is read by the date label logic of each row and changed in place by clear and
     * removeAt, so it must be a mutable list.
     */
    private List<Message> items;
    private final OnAdapterItemClickListener listener;
    private final RecyclerView mRecyclerView;

    public CallLogsMessageAdapter(Context context, List<Message> items, RecyclerView recyclerView, OnAdapterItemClickListener listener) {
        mContext = context;
        this.items = items;
        mRecyclerView = recyclerView;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CallLogsMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCallLogBinding binding   = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_call_log, parent, false);
        return new CallLogsMessageViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(@NonNull CallLogsMessageViewHolder holder, int position) {
        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * A null or empty list is ignored, so clear is the only way to empty the adapter.
     */
    public void setAll(List<Message> items) {
        if (items == null || items.size() == 0)
            return;
        this.items = items;
        notifyDataSetChanged();
    }


    class CallLogsMessageViewHolder extends RecyclerView.ViewHolder {
        private final ItemCallLogBinding binding;
        public CallLogsMessageViewHolder(ItemCallLogBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        public void onBind(Message message) {
            binding.rootCL.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdapterItemClick(mRecyclerView, CallLogsMessageAdapter.this, getAdapterPosition());
                }
            });
            // The online indicator is hidden on every bind, so a recycled row never keeps it
            // visible.
            binding.ivCallerIsOnline.setVisibility(View.GONE);
            try {
                int colorRed = ContextCompat.getColor(mContext, R.color.red_500);
                int colorGray = ContextCompat.getColor(mContext, R.color.call_log_text_grey);
                int colorGreenTowana = ContextCompat.getColor(mContext, R.color.green_500);
                int colorPurple = ContextCompat.getColor(mContext, R.color.purple_500);
                RtpSessionStatus rtpSessionStatus = RtpSessionStatus.of(message.getBody());
                String callType;
                if (rtpSessionStatus.isAudioOnly) {
                    callType = mContext.getString(R.string.voice_call);
                } else {
                    callType = mContext.getString(R.string.video_call);
                }
                // The cast requires mContext to be a ConversationsActivity. With any other context
                // the exception is caught below and recorded, and the row stays partly bound.
                XmppActivity activity = (ConversationsActivity)  mContext;
                final XmppConnectionService xmppConnectionService = activity.xmppConnectionService;
                // The first account is used only when the message is not already linked to a
                // Conversation.
                Account mAccount = xmppConnectionService.getAccounts().get(0);
                Conversational conversational = message.getConversation();
                // Uses the message's own conversation when it is a Conversation. Otherwise it
                // looks one up, or creates one, for the bare JID of the counterpart, so caller
                // names and avatars do not depend on a resource part.
                Conversation conversation = conversational instanceof Conversation ? (Conversation) conversational : xmppConnectionService.findOrCreateConversation(
                        mAccount, message.getCounterpart().asBareJid(), false, true);
                if (conversation != null) {
                    handleMessageDateLabel(message, getAdapterPosition(), binding.messageDateLabel);
                    AvatarWorkerTask.loadAvatar(conversation, binding.civCallerPhoto, R.dimen.avatar_on_list_row);
                    CharSequence callerName = conversation.getName();
                    // A name that is a Jid is styled by IrregularUnicodeDetector. Any other name
                    // is passed through EmojiWrapper.
                    if (callerName instanceof Jid) {
                        binding.tvCallerName.setText(IrregularUnicodeDetector.style(activity, (Jid) callerName));
                    } else {
                        binding.tvCallerName.setText(EmojiWrapper.transform(callerName));
                    }

                }

                // There are three styles: an unsuccessful missed call gets red text and a red
                // icon, status 0 gets gray text with a green icon, and everything else gets gray
                // text with a purple icon.
                if (!rtpSessionStatus.successful && rtpSessionStatus.isMissedCall) {


                    binding.tvCallType.setText(mContext.getString(R.string.missed_call, callType));
                    binding.tvCallType.setTextColor(colorRed);
                    binding.ivCallType.setImageResource(R.drawable.call_missed);
                    binding.ivCallType.setColorFilter(colorRed, PorterDuff.Mode.MULTIPLY);
                } else if (message.getStatus() == Message.STATUS_RECEIVED) {
                    binding.tvCallType.setText(mContext.getString(R.string.incoming_call, callType));
                    binding.tvCallType.setTextColor(colorGray);

                    binding.ivCallType.setImageResource(R.drawable.call_received);
                    binding.ivCallType.setColorFilter(colorGreenTowana, PorterDuff.Mode.MULTIPLY);
                } else {
                    binding.tvCallType.setText(mContext.getString(R.string.outgoing_call, callType));
                    binding.tvCallType.setTextColor(colorGray);

                    binding.ivCallType.setImageResource(R.drawable.call_made);
                    binding.ivCallType.setColorFilter(colorPurple, PorterDuff.Mode.MULTIPLY);
                }
                // A call sent less than 60,000 ms ago, or with a future timestamp, shows "just
                // now". For example, 30 s ago gives "just now", while 2 min ago gives the
                // formatted relative time.
                long oneMinuteAgo = System.currentTimeMillis() - 60_000;

                long timeSent = message.getMergedTimeSent();
                if (timeSent<oneMinuteAgo) {
                    binding.tvDate.setText(Utils.calculateRemainingTimeWithDateUtilsFromTimestampLong(timeSent));
                }else {
                    binding.tvDate.setText(mContext.getString(R.string.just_now));
                }

            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }
        /**
         * The row whose uuid matches the first item's trimmed uuid always shows its label. For
         * later rows, the formatted day strings of this row and the previous one are compared
         * without regard to case: equal strings hide the label and different strings show it.
         * Failures are only printed, not sent to Crashlytics.
         */
        private void handleMessageDateLabel(Message m, int pos, AppCompatTextView dateLabel) {
            try {
                String messageDate = Utils.getDayAndDate(mContext, m.getMergedTimeSent());
                AbstractEntity firstItem = getFirstItem();
                String firstId = (firstItem != null && firstItem.getUuid() != null ? firstItem.getUuid().trim() : "");
                if (firstId.equals(m.getUuid())) {
                    dateLabel.setVisibility(View.VISIBLE);
                    dateLabel.setText(messageDate);
                }
                if (pos > 0) {
                    Message previous = items.get(pos - 1);
                    String previousDate = Utils.getDayAndDate(mContext, previous.getMergedTimeSent());
                    if (!messageDate.equalsIgnoreCase(previousDate)) {
                        dateLabel.setVisibility(View.VISIBLE);
                        dateLabel.setText(messageDate);
                    } else {
                        dateLabel.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
    /**
     * Returns null when the list is empty, and handleMessageDateLabel handles that case.
     */
    public Message getFirstItem() {
        return getItem(0);
    }
    /**
     * Gives null instead of throwing for an index outside 0 to size minus one.
     */
    public Message getItem(int index) {
        if (index >= 0 && index < getItemCount()) {
            return items.get(index);
        } else {
            return null;
        }
    }
    /**
     * Returns the adapter's own list, so changes made by the caller affect the rows shown.
     */
    public List<Message> getCurrentList() {
        return items;
    }
    /**
     * Empties the list in place, so the list passed to the constructor or setAll is emptied too.
     * An unmodifiable list would throw here.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
    /**
     * An index out of range is ignored, so a position that is no longer valid, such as -1, does
     * nothing.
     */
    public void removeAt(int index) {
        if (index >= 0 && index < items.size()) {
            items.remove(index);
            notifyItemRemoved(index);
            notifyDataSetChanged();
        }
    }
}
