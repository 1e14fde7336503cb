/*
 * Shows the user's profile (name, phone, invitation code, avatar), a grid for choosing the app's
 * primary color, and entries that open other settings screens, log out, invite friends or change
 * the language. A color choice is stored with Hawk and applied by recreating the activity, and a
 * language change restarts the app. The user field is read in initView and read again on every
 * onResume, and setUserData and setUserImage render it. setAction adds the click handlers only if
 * a user existed when the view was created. Logout and invite run asynchronous work and return to
 * the main thread before touching the UI.
 */
package com.belvivan.punkpandaapp.chatapp.View.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.View.Activity.AccountSettingActivity;
import com.belvivan.punkpandaapp.chatapp.View.Activity.BaseActivity;
import com.belvivan.punkpandaapp.chatapp.View.Activity.PrivacyPolicyActivity;
import com.belvivan.punkpandaapp.chatapp.View.Activity.PrivacySettingsActivity;
import com.belvivan.punkpandaapp.chatapp.View.adapter.ColorsAdapter;
import com.belvivan.punkpandaapp.chatapp.model.NewUserAPI;
import com.belvivan.punkpandaapp.chatapp.model.User;
import com.belvivan.punkpandaapp.chatapp.utils.GlobalAPIViewModel;
import com.belvivan.punkpandaapp.chatapp.utils.MainApplication;
import com.belvivan.punkpandaapp.chatapp.utils.NetworkUtils;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.databinding.DialogChangeLangaugeBinding;
import com.belvivan.punkpandaapp.databinding.FragmentSettingsBinding;
import com.belvivan.punkpandaapp.entities.Account;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.ui.ConversationsActivity;
import com.belvivan.punkpandaapp.ui.SettingsActivity;
import com.belvivan.punkpandaapp.ui.XmppActivity;
import com.belvivan.punkpandaapp.ui.XmppFragment;
import com.orhanobut.hawk.Hawk;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.HttpException;

public class SettingsFragment extends XmppFragment {
    private FragmentSettingsBinding binding;


    private User user = null;

    private ColorsAdapter adapter;

    /**
     * Maps the color keys that can be stored under "starvic_color" to hex strings, so the saved
     * key can be turned into the value the adapter marks as selected.
     */
    public final HashMap<String, String> colorsMap = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        colorsMap.put("color1", "#383F44");
        colorsMap.put("color2", "#D83461");
        colorsMap.put("color3", "#DE4F38");
        colorsMap.put("color4", "#902DA7");
        colorsMap.put("color5", "#3F51B2");
        colorsMap.put("color6", "#4192F0");
        colorsMap.put("color7", "#52B8D4");
        colorsMap.put("color8", "#63AB57");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ArrayList<String> colorsList = new ArrayList<>();

        colorsList.add("#383F44");
        colorsList.add("#D83461");
        colorsList.add("#DE4F38");
        colorsList.add("#902DA7");
        colorsList.add("#3F51B2");
        colorsList.add("#4192F0");
        colorsList.add("#52B8D4");
        colorsList.add("#63AB57");
        // The ninth, empty entry is at position 8, the slot the colorChange callback treats as a
        // custom color because its position is greater than 7.
        colorsList.add("");

        // Defaults to "color1" when nothing is saved; a saved key not in colorsMap makes color
        // null.
        String color = Hawk.get("starvic_color", "color1");
        color = colorsMap.get(color);

        adapter = new ColorsAdapter(requireActivity(), colorsList, color);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;

        // Integer division fits as many cells as the screen width allows; for example, a 1080 px
        // width and a 105 px cell give 10 columns.
        int spanCount = width / getResources().getDimensionPixelSize(R.dimen._35sdp);

        binding.colors.setLayoutManager(new GridLayoutManager(requireContext(), spanCount, GridLayoutManager.VERTICAL, false));

        binding.colors.setAdapter(adapter);

        adapter.colorChange = (position, colorName, colorCode) -> {
            // Custom color path: if parseColor rejects colorCode it throws before either put, so
            // nothing is stored and the activity is not recreated.
            if (colorName.equalsIgnoreCase("#color") || position > 7) {
                try {
                    Hawk.put("colorPrimaryFromUser", Color.parseColor(colorCode));
                    Hawk.put("colorPrimaryHexFromUser", colorCode);

                    requireActivity().recreate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Picking a preset clears any custom color, so only the preset key is read after the
            // recreate.
            Hawk.delete("colorPrimaryFromUser");
            Hawk.delete("colorPrimaryHexFromUser");

            // For the colorsMap lookup above to find a hex value, colorName has to be one of the
            // map's keys.
            Hawk.put("starvic_color", colorName);

            requireActivity().recreate();
        };
        initView();
        setParameter();
        setAction();

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ((ConversationsActivity) getActivity()).hideToolBar();
        } catch (Exception ignored) {

        }

        // Reads the user again on each resume so that changes made on other screens show here.
        user = Utils.getUser();

        setUserData();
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
        user = Utils.getUser();
    }

    private void setParameter() {
        binding.tvDebugVersion.setText("v 4.0.11+pcr");

        setUserData();
    }

    private void setAction() {
        // With no user at view creation no handlers are added, including logout, and a user loaded
        // later in onResume does not add them.
        if (user == null) {
            return;
        }

        binding.tvInvitationCode.setOnClickListener(view -> {
            FragmentActivity activity = getActivity();
            if (activity instanceof XmppActivity) {
                XmppActivity xmppActivity = (XmppActivity) activity;
                if (user != null) {
                    String invitationCode = user.getInvitationCode();
                    // A null code is copied as an empty string, otherwise the code with
                    // surrounding spaces trimmed.
                    invitationCode = invitationCode == null ? "" : invitationCode.trim();

                    xmppActivity.copyTextToClipboard(invitationCode, R.string.invitation_code);
                    Toast.makeText(xmppActivity, R.string.text_copied_to_clipboard, Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.logout.setOnClickListener(v -> BaseActivity.showConfirmDialog(requireActivity(), getString(R.string.logout), getString(R.string.logout_mes),
                getString(R.string.cancel), getString(R.string.ok), isOk -> {
                    if (isOk) {
                        logout();
                    }
                }));

        binding.privacyActivity.setOnClickListener(view -> startActivity(new Intent(getActivity(), PrivacyPolicyActivity.class)));

        binding.cellAccountSetting.setOnClickListener(view -> startActivity(new Intent(getActivity(), AccountSettingActivity.class)));

        binding.cellInviteYourFriends.setOnClickListener(view -> inviteUser());

        binding.cellLanguageSetting.setOnClickListener(view -> {
            try {
                showSelectLanguage();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        binding.cellPrivacySettings.setOnClickListener(view -> startActivity(new Intent(getActivity(), PrivacySettingsActivity.class)));

        binding.cellAdvancedSetting.setOnClickListener(view -> startActivity(new Intent(getActivity(), SettingsActivity.class)));
    }

    private void setUserData() {
        if (user == null) {
            binding.tvInvitationCode.setVisibility(View.GONE);
            return;
        }

        String phoneNumber = user.getPhoneNumber();
        // For example, " 123 " becomes "+123"; a null number shows as empty text with no plus
        // sign.
        phoneNumber = phoneNumber == null ? "" : "+" + phoneNumber.trim();

        setUserImage();
        binding.tvFullname.setText(user.getFullName());
        binding.tvPhoneNumber.setText(phoneNumber);

        String invitationCode = user.getInvitationCode();
        invitationCode = invitationCode == null ? "" : invitationCode.trim();

        // The invitation line is shown only when the trimmed code is non-empty.
        if (!invitationCode.isEmpty()) {
            binding.tvInvitationCode.setVisibility(View.VISIBLE);
            binding.tvInvitationCode.setText(getString(R.string.your_invitation_code_is, invitationCode));
        } else {
            binding.tvInvitationCode.setVisibility(View.GONE);
        }
    }

    private void setUserImage() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (user == null) {
            binding.civProfileImage.setImageResource(R.drawable.profile_image);
            return;
        }

        String imageUrl = user.getImage();
        imageUrl = imageUrl == null ? "" : imageUrl.trim();

        // The placeholder is set first, so it stays if the user has no image URL.
        binding.civProfileImage.setImageResource(R.drawable.profile_image);
        if (!imageUrl.isEmpty()) {
            try {
                XmppActivity xmppActivity = (XmppActivity) activity;
                XmppConnectionService mXmppConnectionService = xmppActivity.xmppConnectionService;
                Account account = mXmppConnectionService.getAccounts().get(0);
                String avatarUrl = account.getAvatar();

                avatarUrl = avatarUrl == null ? "" : avatarUrl.trim();

                Uri avatarUri = mXmppConnectionService.getFileBackend().getAvatarUri(avatarUrl);

                // Prefers the account's locally stored avatar; if the account has no avatar or the
                // file backend returns no URI, the user's image URL is loaded with Glide.
                if (!avatarUrl.isEmpty() && avatarUri != null) {
                    binding.civProfileImage.setImageURI(avatarUri);
                } else {
                    Utils.setPhotoByGlide(xmppActivity, binding.civProfileImage, user.getImage());
                }

            } catch (Exception ex) {
                // Any failure, such as a host that is not an XmppActivity, a service that is not
                // yet bound or no account, falls back to loading the user's image URL with Glide.
                Utils.setPhotoByGlide(getActivity(), binding.civProfileImage, user.getImage());
                ex.printStackTrace();
            }
        }
    }

    private void logout() {
        try {
            ConversationsActivity activity = (ConversationsActivity) getActivity();
            XmppConnectionService mXmppConnectionService = activity.xmppConnectionService;
            Account account = mXmppConnectionService.getAccounts().get(0);

            // The connectivity result comes back in a callback, so UI work is posted to the main
            // looper.
            NetworkUtils.hasInternetAccess(activity, hasInternet -> {
                boolean isXmppOnline = account.isOnlineAndConnected();
                try {
                    // When both the network and the XMPP account are up, notifications are
                    // disabled and unregistered first, and the app logs out in that callback
                    // whatever isSuccess reports; otherwise it logs out at once.
                    if (isXmppOnline && hasInternet) {
                        new Handler(getActivity().getMainLooper()).post(() -> {
                            try {
                                activity.xmppConnectionService.disableAndUnRegisterNotifications(isSuccess -> {

                                    Utils.logoutFromApp(getActivity(), false, true,
                                            false, false);
                                });
                            } catch (
                                    Exception ex) {
                                logoutFromApp();
                                ex.printStackTrace();
                            }
                        });
                    } else {
                        new Handler(getActivity().getMainLooper()).post(() -> logoutFromApp());
                    }
                } catch (Exception e) {
                    // Every failure path ends in logoutFromApp, so a confirmed logout still
                    // happens.
                    logoutFromApp();
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            logoutFromApp();
            e.printStackTrace();
        }
    }

    private void logoutFromApp() {
        try {
            // Uses the same flags as the logout after the notification call.
            Utils.logoutFromApp(getActivity(), false, true,
                    false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackendConnected() {
        // Runs again once the service is connected, because the local avatar lookup needs the
        // service and its first account.
        setUserImage();
    }

    private void showSelectLanguage() {
        // A one-element array lets the lambdas below dismiss and clear the dialog, which a plain
        // local variable could not be reassigned from.
        Dialog[] languageDialog = {new Dialog(requireContext())};

        languageDialog[0].requestWindowFeature(Window.FEATURE_NO_TITLE);
        languageDialog[0].getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        languageDialog[0].getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        // This local binding hides the fragment's field; the listener reaches the fragment's
        // layout through this.binding.
        DialogChangeLangaugeBinding binding = DialogChangeLangaugeBinding.inflate(LayoutInflater.from(requireContext()), null, false);

        ArrayAdapter adapter = new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.languages)) {
            @NonNull
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    // Only dropdown rows are drawn in bold; the closed spinner keeps the default
                    // style.
                    tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
                }
                return view;
            }
        };

        binding.spinner.setOnItemClickListener((adapterView, view, position, id) -> {
            try {
                String languageSelected = "";
                try {
                    languageSelected = binding.spinner.getItemAtPosition(position).toString();
                    languageSelected = languageSelected == null ? "" : languageSelected.trim();
                } catch (Exception e) {
                }

                // An empty or unreadable item closes the dialog without changing anything.
                if (languageSelected.isEmpty()) {
                    languageDialog[0].dismiss();
                    languageDialog[0] = null;
                    return;
                }

                String language;
                // Positions 2 to 8 map to a language string, and any other position, including 0
                // and 1, falls back to English.
                switch (position) {
                    case 2:
                        language = getString(R.string.lang_rus);
                        break;
                    case 3:
                        language = getString(R.string.lang_deu);
                        break;
                    case 4:
                        language = getString(R.string.lang_fra);
                        break;
                    case 5:
                        language = getString(R.string.lang_esp);
                        break;
                    case 6:
                        language = getString(R.string.lang_pol);
                        break;
                    case 7:
                        language = getString(R.string.lang_ukr);
                        break;
                    case 8:
                        language = getString(R.string.languages_ar);
                        break;
                    default:
                        language = getString(R.string.languages_en);
                }

                // Picking the language already in use only closes the dialog and skips the
                // restart.
                if (Utils.getLanguage().equalsIgnoreCase(language)) {
                    languageDialog[0].dismiss();
                    languageDialog[0] = null;
                    return;
                }

                MainApplication.changeLanguage(requireContext(), language);

                setUserData();

                // Inside the lambda, this is the fragment, so the fragment's own toolbar is
                // updated, not the dialog layout.
                this.binding.settingsToolbar.setTitle(getString(R.string.settings));

                languageDialog[0].dismiss();
                languageDialog[0] = null;

                // The app is restarted after the dialog is dismissed so that the new language
                // applies everywhere.
                Utils.restartApp(getContext(), false, false, true, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });


        binding.spinner.setAdapter(adapter);

        languageDialog[0].setContentView(binding.getRoot());
        languageDialog[0].setCancelable(true);

        // The dialog is shown only if it is not already visible.
        if (!languageDialog[0].isShowing())
            languageDialog[0].show();
    }

    //Invite user to the app
    @SuppressLint("CheckResult")
    private void inviteUser() {
        showProgress();

        // The request runs on the io scheduler, and both outcomes go back to the UI thread through
        // runOnUiThread.
        getApiModel().inviteUser("1")
                .subscribeOn(Schedulers.io())
                .subscribe(mNewUserAPI -> runOnUiThread(() -> {
                    dismissProgress();
                    if (mNewUserAPI != null) {
                        String message = mNewUserAPI.text;
                        // A null text is shared as an empty message, otherwise the trimmed text.
                        message = message == null ? "" : message.trim();

                        Utils.shareText(getActivity(), getString(R.string.invite_your_friends), message);
                    }

                }), error -> runOnUiThread(() -> {
                    if (error instanceof HttpException) {
                        HttpException httpException = (HttpException) error;
                        if (httpException.code() == 401) {
                            // On HTTP 401 the token is refreshed and inviteUser is called again,
                            // which shows the progress indicator again; if the refresh fails, the
                            // progress is dismissed and the original error is reported.
                            GlobalAPIViewModel.refreshToken(getApiModel(), success -> runOnUiThread(() -> {
                                if (success) {
                                    inviteUser();
                                } else {
                                    dismissProgress();
                                    Utils.handlerApiError(getActivity(), error);
                                }
                            }));
                        } else {
                            // Any other HTTP code, and any non-HTTP error below, goes straight to
                            // the shared error handler.
                            dismissProgress();
                            Utils.handlerApiError(getActivity(), error);
                        }
                    } else {
                        dismissProgress();
                        Utils.handlerApiError(getActivity(), error);
                    }
                }));
    }

    private void showProgress() {
        FragmentActivity activity = getActivity();
        // Does nothing when the host is not a BaseActivity; dismissProgress below follows the same
        // rule.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgress();
        }
    }

    private void dismissProgress() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissProgress();
        }
    }

    @Override
    public void refresh() {

    }
}
