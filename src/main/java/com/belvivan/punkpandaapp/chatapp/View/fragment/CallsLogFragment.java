/*
 * Lists the first account's call sessions (messages of type TYPE_RTP_SESSION read from the
 * database) and lets the user open a call's chat or delete its entries. The adapter is the shared
 * state: initView creates it empty, setParameter attaches it, wires swipe-to-delete and loads the
 * data, and setAction adds the clear-all dialog, so onViewCreated must run them in that order.
 * Tapping a row reaches onAdapterItemClick through the listener given to the adapter. Each
 * deletion goes through deleteMessage, and checkIfRecyclerViewIsEmpty then switches between the
 * list and the empty-state view.
 */
package com.belvivan.punkpandaapp.chatapp.View.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.Interface.OnAdapterItemClickListener;
import com.belvivan.punkpandaapp.chatapp.View.adapter.CallLogsMessageAdapter;
import com.belvivan.punkpandaapp.databinding.FragmentCallsLogBinding;
import com.belvivan.punkpandaapp.entities.Account;
import com.belvivan.punkpandaapp.entities.Conversation;
import com.belvivan.punkpandaapp.entities.Message;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.ui.ConversationsActivity;
import com.belvivan.punkpandaapp.ui.XmppActivity;
import com.belvivan.punkpandaapp.ui.XmppFragment;
import com.belvivan.punkpandaapp.ui.util.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class CallsLogFragment extends XmppFragment implements OnAdapterItemClickListener {

    private FragmentCallsLogBinding binding;

    /**
     * Holds the call messages shown; position lookups for taps and swipes and the list walked by
     * clear-all all come from it.
     */
    private CallLogsMessageAdapter adapter;

    private RecyclerTouchListener touchListener;


    @Override
    public void refresh() {
        // Queries the database again and replaces the whole adapter content.
        getCallsLog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCallsLogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before setParameter attaches it and loads into it.
        initView();
        setParameter();
        setAction();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the host is not a ConversationsActivity, or the fragment is detached, the cast or
        // call throws and the toolbar is left as it is.
        try {
            ((ConversationsActivity) getActivity()).hideToolBar();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {
            ((ConversationsActivity) getActivity()).showToolBar();
        } catch (Exception ignored) {
        }
    }

    private void initView() {
        // Starts empty and passes this fragment as the click listener, so row taps arrive at
        // onAdapterItemClick.
        adapter = new CallLogsMessageAdapter(getActivity(), new ArrayList<>(), binding.rvCallLogs, this);
    }

    private void setParameter() {
        try {
            ((ConversationsActivity) getActivity()).showToolBar();
            getActivity().setTitle(R.string.calls);
        } catch (Exception ignored) {

        }

        binding.rvCallLogs.setAdapter(adapter);

        touchListener = new RecyclerTouchListener(requireActivity(), binding.rvCallLogs);
        // Row and independent-view clicks do nothing here; plain taps are handled through the
        // adapter's callback.
        touchListener.setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {
                    }

                    @Override
                    public void onIndependentViewClicked(int independentViewID, int position) {
                    }
                })
                .setSwipeOptionViews(R.id.delete_task)
                .setSwipeable(R.id.clFG, R.id.rowBG, (viewID, position) -> {
                    // Swiping a row reveals the delete_task view, and only a click on that view
                    // deletes the row.
                    if (viewID != R.id.delete_task)
                        return;
                    onSwipeItemAdapter(position);
                });

        binding.rvCallLogs.addOnItemTouchListener(touchListener);

        getCallsLog();
    }

    private void setAction() {
        binding.clearCallsLogTV.setOnClickListener(view -> {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.clear_recent_call_logs)
                    .setMessage(R.string.mes_clear_recent_call_logs)
                    .setPositiveButton(R.string.clear, (dialog, which) -> {
                        // Runs before adapter.clear() because it walks the adapter's current list;
                        // clearing first would leave nothing to delete.
                        deleteAllMessages();

                        adapter.clear();
                        checkIfRecyclerViewIsEmpty();

                        dialog.dismiss();

                    })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .show();
        });
    }

    private void getCallsLog() {
        try {
            XmppActivity activity = (ConversationsActivity) getActivity();
            XmppConnectionService mXmppConnectionService = activity.xmppConnectionService;
            // Only the first account is used; if there is no activity, service or account, the
            // exception is caught and the list keeps its previous content.
            Account account = mXmppConnectionService.getAccounts().get(0);

            updateAdapter(activity.xmppConnectionService.databaseBackend.findMessagesByType(mXmppConnectionService,
                    account,
                    Message.TYPE_RTP_SESSION, true));
            checkIfRecyclerViewIsEmpty();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkIfRecyclerViewIsEmpty() {
        // For example, once the last call is swiped away the count is 0, so the list and the clear
        // button are hidden and the no-calls view is shown.
        if (adapter.getItemCount() == 0) {
            binding.rvCallLogs.setVisibility(View.GONE);
            binding.clearCallsLogTV.setVisibility(View.GONE);
            binding.noCalls.setVisibility(View.VISIBLE);
        } else {
            binding.rvCallLogs.setVisibility(View.VISIBLE);
            binding.clearCallsLogTV.setVisibility(View.VISIBLE);
            binding.noCalls.setVisibility(View.GONE);
        }
    }

    private void updateAdapter(List<Message> messages) {
        adapter.setAll(messages);
    }

    @Override
    public <T extends RecyclerView.ViewHolder> void onAdapterItemClick(RecyclerView mRecyclerView, RecyclerView.Adapter<T> adapter, int position) {
        try {
            // Uses this fragment's adapter, not the adapter parameter, to resolve the position.
            Message message = this.adapter.getItem(position);

            if (message == null) {
                return;
            }

            XmppConnectionService mXmppConnectionService = ((ConversationsActivity) getActivity()).xmppConnectionService;
            Account account = mXmppConnectionService.getAccounts().get(0);
            // Opens the chat with the counterpart's bare JID and creates the conversation if none
            // exists.
            Conversation conversation = mXmppConnectionService.findOrCreateConversation(account, message.getCounterpart().asBareJid(), false, true);
            ((ConversationsActivity) getActivity()).onConversationSelected(conversation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSwipeItemAdapter(final int position) {
        final Message message = adapter.getItem(position);

        if (message == null) {
            return;
        }

        try {
            // deleteMessage catches its own errors, so the row is removed from the adapter even if
            // the stored message could not be deleted.
            deleteMessage(message);

            adapter.removeAt(position);

            checkIfRecyclerViewIsEmpty();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteAllMessages() {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }

        try {
            // Each deleteMessage call handles its own failure, so one bad message does not stop
            // the loop.
            for (Message message : adapter.getCurrentList()) {
                deleteMessage(message);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteMessage(Message message) {
        if (message == null) {
            return;
        }

        try {
            XmppConnectionService mXmppConnectionService = ((ConversationsActivity) getActivity()).xmppConnectionService;
            // If no conversation matches the message's JID, the next line throws, the exception is
            // caught, and the message stays in the database.
            Conversation conversation = mXmppConnectionService.findConversationByJid(message.getConversation().getJid());

            // Removes the message from memory, then from the database, then lets the service
            // publish the changed conversation.
            conversation.removeMessage(message);
            mXmppConnectionService.databaseBackend.deleteMessage(message);
            mXmppConnectionService.updateConversation(conversation);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackendConnected() {

    }
}
