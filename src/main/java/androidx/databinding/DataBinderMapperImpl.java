/*
 * Maps each inflated layout of the app to its binding class, and a root-view tag back to a layout
 * id. getDataBinder reads the root view's tag, converts it with getLayoutId, and builds the
 * matching Impl only when that id equals the requested layout. Otherwise it rebuilds the expected
 * tag from the layout's resource name to decide between throwing and returning null. getLayoutId
 * holds the table of known tags, so a layout added to one switch must also be added to the other.
 * The view-array overload always returns null, and convertBrIdToString names only id 0.
 */
package androidx.databinding;

import android.view.View;

import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.databinding.*;

/**
 * The mapper DataBindingUtil loads by this name: it turns an inflated layout into the binding
 * class of that layout. A layout is mapped when its root carries the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Example: a root tagged "layout/item_color_0" requested as R.layout.item_color passes the
     * check and yields a new ItemColorBindingImpl. The same root requested as
     * R.layout.fragment_wallet skips the switch and reaches the tag check below.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag may be null or any object; instanceof is false for null, so a view without a tag
        // goes straight to the fallback.
        Object tag = view.getTag();
        // getLayoutId gives 0 for an unknown tag, and no layout resource id is 0, so an unknown
        // tag never matches.
        if (tag instanceof String && getLayoutId((String) tag) == layoutId) {
            // Each case hands the component and root to the Impl constructor, which locates the
            // views. A layout id that getLayoutId knows but this switch lacks falls out of the
            // switch and throws below.
            switch (layoutId) {
                case R.layout.activity_account_setting:
                    return new ActivityAccountSettingBindingImpl(component, view);
                case R.layout.activity_add_user_from_api:
                    return new ActivityAddUserFromApiBindingImpl(component, view);
                case R.layout.activity_blocked_user:
                    return new ActivityBlockedUserBindingImpl(component, view);
                case R.layout.activity_complete_profile:
                    return new ActivityCompleteProfileBindingImpl(component, view);
                case R.layout.activity_contact_info:
                    return new ActivityContactInfoBindingImpl(component, view);
                case R.layout.activity_invite_new_users:
                    return new ActivityInviteNewUsersBindingImpl(component, view);
                case R.layout.activity_privacy_policy:
                    return new ActivityPrivacyPolicyBindingImpl(component, view);
                case R.layout.activity_privacy_settings:
                    return new ActivityPrivacySettingsBindingImpl(component, view);
                case R.layout.dialog_change_langauge:
                    return new DialogChangeLangaugeBindingImpl(component, view);
                case R.layout.dialog_quickedit:
                    return new DialogQuickeditBindingImpl(component, view);
                case R.layout.fragment_calls_log:
                    return new FragmentCallsLogBindingImpl(component, view);
                case R.layout.fragment_conversation:
                    return new FragmentConversationBindingImpl(component, view);
                case R.layout.fragment_conversations_overview:
                    return new FragmentConversationsOverviewBindingImpl(component, view);
                case R.layout.fragment_settings:
                    return new FragmentSettingsBindingImpl(component, view);
                case R.layout.fragment_wallet:
                    return new FragmentWalletBindingImpl(component, view);
                case R.layout.item_call_log:
                    return new ItemCallLogBindingImpl(component, view);
                case R.layout.item_color:
                    return new ItemColorBindingImpl(component, view);
                case R.layout.item_fetch_service_loading:
                    return new ItemFetchServiceLoadingBindingImpl(component, view);
                case R.layout.layout_block_list_item:
                    return new LayoutBlockListItemBindingImpl(component, view);
                case R.layout.layout_item_confirm_dialog:
                    return new LayoutItemConfirmDialogBindingImpl(component, view);
                case R.layout.layout_item_confirm_dialog2:
                    return new LayoutItemConfirmDialog2BindingImpl(component, view);
                case R.layout.layout_item_message_dialog:
                    return new LayoutItemMessageDialogBindingImpl(component, view);
                case R.layout.layout_transaction_list_item:
                    return new LayoutTransactionListItemBindingImpl(component, view);
                case R.layout.layout_user_api_list_item:
                    return new LayoutUserApiListItemBindingImpl(component, view);
                case R.layout.layout_user_contact_list_item:
                    return new LayoutUserContactListItemBindingImpl(component, view);
            }
        }
        // A mapped layout whose root lost its tag cannot be bound; an unmapped one gives null.
        String name = view.getResources().getResourceEntryName(layoutId);
        // Example: for R.layout.fragment_wallet the entry name is "fragment_wallet", and the
        // rebuilt tag "layout/fragment_wallet_0" maps back to the same id. The layout is therefore
        // known, and the exception reports the tag actually found, which may be null.
        if (getLayoutId("layout/" + name + "_0") == layoutId) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        // Reached only for layouts whose rebuilt tag is not in getLayoutId, so the caller receives
        // no binding.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout has a <merge> root, so no binding spans several root views.
        return null;
    }

    /**
     * Exact, case-sensitive lookup of the full tag: "layout/item_color_1" and "item_color_0" both
     * give 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Switching on a null String throws NullPointerException, so null is answered with 0
        // before the switch.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_account_setting_0":
                return R.layout.activity_account_setting;
            case "layout/activity_add_user_from_api_0":
                return R.layout.activity_add_user_from_api;
            case "layout/activity_blocked_user_0":
                return R.layout.activity_blocked_user;
            case "layout/activity_complete_profile_0":
                return R.layout.activity_complete_profile;
            case "layout/activity_contact_info_0":
                return R.layout.activity_contact_info;
            case "layout/activity_invite_new_users_0":
                return R.layout.activity_invite_new_users;
            case "layout/activity_privacy_policy_0":
                return R.layout.activity_privacy_policy;
            case "layout/activity_privacy_settings_0":
                return R.layout.activity_privacy_settings;
            case "layout/dialog_change_langauge_0":
                return R.layout.dialog_change_langauge;
            case "layout/dialog_quickedit_0":
                return R.layout.dialog_quickedit;
            case "layout/fragment_calls_log_0":
                return R.layout.fragment_calls_log;
            case "layout/fragment_conversation_0":
                return R.layout.fragment_conversation;
            case "layout/fragment_conversations_overview_0":
                return R.layout.fragment_conversations_overview;
            case "layout/fragment_settings_0":
                return R.layout.fragment_settings;
            case "layout/fragment_wallet_0":
                return R.layout.fragment_wallet;
            case "layout/item_call_log_0":
                return R.layout.item_call_log;
            case "layout/item_color_0":
                return R.layout.item_color;
            case "layout/item_fetch_service_loading_0":
                return R.layout.item_fetch_service_loading;
            case "layout/layout_block_list_item_0":
                return R.layout.layout_block_list_item;
            case "layout/layout_item_confirm_dialog_0":
                return R.layout.layout_item_confirm_dialog;
            case "layout/layout_item_confirm_dialog2_0":
                return R.layout.layout_item_confirm_dialog2;
            case "layout/layout_item_message_dialog_0":
                return R.layout.layout_item_message_dialog;
            case "layout/layout_transaction_list_item_0":
                return R.layout.layout_transaction_list_item;
            case "layout/layout_user_api_list_item_0":
                return R.layout.layout_user_api_list_item;
            case "layout/layout_user_contact_list_item_0":
                return R.layout.layout_user_contact_list_item;
        }
        // 0 marks an unknown tag; getDataBinder relies on it never equalling a real layout id.
        return 0;
    }

    /**
     * Any id other than 0 gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The layouts declare no variables; id 0 is the "_all" id every binding knows.
        return localId == 0 ? "_all" : null;
    }
}
