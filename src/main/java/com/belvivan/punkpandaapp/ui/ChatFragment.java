package com.belvivan.punkpandaapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.View.Activity.ContactInfoActivity;
import com.belvivan.punkpandaapp.databinding.FragmentConversationBinding;
import com.belvivan.punkpandaapp.entities.Conversation;
import com.belvivan.punkpandaapp.entities.Message;
import com.belvivan.punkpandaapp.entities.RtpSessionStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * One conversation: the partner's name in the toolbar (a tap opens the contact info), the
 * messages (sent ones on the right), and the text field with its send button. A partner who is
 * not on the roster gets the message-request box, whose "add" asks for a name.
 */
public class ChatFragment extends XmppFragment {
    private FragmentConversationBinding binding;
    private Conversation conversation = null;
    private final List<Message> messages = new ArrayList<>();
    private ArrayAdapter<Message> adapter;

    public static ChatFragment newInstance(String uuid) {
        ChatFragment fragment = new ChatFragment();
        Bundle arguments = new Bundle();
        arguments.putString("uuid", uuid);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * A call message reads as its kind of call; other messages as their body.
     */
    public static CharSequence getMessageText(Context context, Message message) {
        if (message.getType() == Message.TYPE_RTP_SESSION) {
            return context.getString(RtpSessionStatus.of(message.getBody()).isAudioOnly ? R.string.voice_call : R.string.video_call);
        }
        return message.getBody();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_conversation, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setAction();
        onBackendConnected();
    }

    @Override
    public void onResume() {
        super.onResume();
        ConversationsActivity activity = (ConversationsActivity) getActivity();
        activity.showToolBar();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.setOnClickListener(view -> openContactInfo());
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        toolbar.setOnClickListener(null);
    }

    private void initView() {
        adapter = new ArrayAdapter<Message>(requireContext(), android.R.layout.simple_list_item_1, messages) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                Message message = getItem(position);
                textView.setText(getMessageText(getContext(), message));
                textView.setGravity(message.getStatus() == Message.STATUS_RECEIVED ? Gravity.START : Gravity.END);
                return textView;
            }
        };
        binding.messagesView.setAdapter(adapter);
    }

    private void setAction() {
        binding.textSendButton.setOnClickListener(view -> sendMessage());
        binding.tvAdd.setOnClickListener(new ConversationFragmentAddContactListener(this));
    }

    public Conversation getConversation() {
        return conversation;
    }

    /**
     * Finds the conversation of the "uuid" argument; nothing happens before the service is bound.
     */
    @Override
    public void onBackendConnected() {
        XmppActivity activity = (XmppActivity) getActivity();
        if (binding == null || activity == null || activity.xmppConnectionService == null) {
            return;
        }
        conversation = activity.xmppConnectionService.findConversationByUuid(requireArguments().getString("uuid"));
        refresh();
    }

    @Override
    public void refresh() {
        if (binding == null || conversation == null) {
            return;
        }
        requireActivity().setTitle(conversation.getName());
        messages.clear();
        messages.addAll(conversation.getMessages());
        adapter.notifyDataSetChanged();
        binding.messagesView.setSelection(messages.size() - 1);
        binding.messageRequestBox.setVisibility(conversation.getContact().isInRoster() ? View.GONE : View.VISIBLE);
    }

    /**
     * A blank text is not sent. The service stores the sent message, so the list shows it.
     */
    private void sendMessage() {
        XmppActivity activity = (XmppActivity) getActivity();
        String body = binding.textinput.getText() == null ? "" : binding.textinput.getText().toString().trim();
        if (body.isEmpty() || conversation == null || activity == null || activity.xmppConnectionService == null) {
            return;
        }
        activity.xmppConnectionService.sendMessage(conversation, body);
        binding.textinput.setText("");
        refresh();
    }

    private void openContactInfo() {
        if (conversation == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ContactInfoActivity.class);
        intent.setAction("view_contact_info");
        intent.putExtra("uuid", conversation.getUuid());
        intent.putExtra("jid", conversation.getJid().asBareJid().toEscapedString());
        startActivity(intent);
    }
}
