package com.belvivan.punkpandaapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.View.Activity.AddUserFromApiActivity;
import com.belvivan.punkpandaapp.databinding.FragmentConversationsOverviewBinding;
import com.belvivan.punkpandaapp.entities.Conversation;
import com.belvivan.punkpandaapp.entities.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat list of the home screen: the conversations, newest first, each row opening its
 * conversation. The button opens the friend search.
 */
public class ConversationsOverviewFragment extends XmppFragment {
    private FragmentConversationsOverviewBinding binding;
    private final List<Conversation> conversations = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_conversations_overview, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setParameter();
        setAction();
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ConversationsActivity) requireActivity()).showToolBar();
        requireActivity().setTitle(R.string.app_name);
    }

    private void setParameter() {
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.list.setAdapter(new ConversationAdapter());
    }

    private void setAction() {
        binding.fab.setOnClickListener(view -> startActivity(new Intent(getActivity(), AddUserFromApiActivity.class)));
    }

    /**
     * Reloads the list from the service; nothing happens before it is bound.
     */
    @Override
    public void refresh() {
        XmppActivity activity = (XmppActivity) getActivity();
        if (binding == null || activity == null || activity.xmppConnectionService == null) {
            return;
        }
        conversations.clear();
        conversations.addAll(activity.xmppConnectionService.getConversations());
        binding.list.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onBackendConnected() {
        refresh();
    }

    /**
     * Rows of android.R.layout.simple_list_item_2: the name and the latest message.
     */
    private class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Conversation conversation = conversations.get(position);
            Message latest = conversation.getLatestMessage();
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(conversation.getName());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(latest == null ? "" : ChatFragment.getMessageText(holder.itemView.getContext(), latest));
            holder.itemView.setOnClickListener(view -> ((ConversationsActivity) getActivity()).onConversationSelected(conversation));
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
