/*
 * Drives a profile-completion screen: it loads the user's profile from the server into the form,
 * lets the user pick and crop a square avatar, uploads that picture, then sends any non-blank
 * email, first name and last name before closing. onCreate starts the profile fetch; when the XMPP
 * backend connects, skip and save are enabled and a contacts sync starts, after asking for
 * permission if needed, under a loading dialog. Saving runs uploadImage, then updateProfile, then
 * a delayed presence update and finish. Each network call that fails with HTTP 401 refreshes the
 * token and retries itself with the same arguments.
 */
package com.belvivan.punkpandaapp.chatapp.View.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.custom_views.ContactsPermissionDialog;
import com.belvivan.punkpandaapp.chatapp.model.User;
import com.belvivan.punkpandaapp.chatapp.utils.GlobalAPIViewModel;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.databinding.ActivityCompleteProfileBinding;
import com.belvivan.punkpandaapp.databinding.ItemFetchServiceLoadingBinding;
import com.belvivan.punkpandaapp.entities.Account;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.ui.ScanActivity;
import com.belvivan.punkpandaapp.ui.XmppActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.HttpException;

public class CompleteProfileActivity extends XmppActivity implements XmppConnectionService.OnAccountUpdate {
    /**
     * Local copy of the profile: refreshed by getProfileInfo, changed by the upload and update
     * paths, and persisted through Utils.setUser; if it stays null, setUserData leaves the form
     * empty.
     */
    private User user;
    private ActivityCompleteProfileBinding binding;
    /**
     * Set only by loadUri after a successful crop; while null, saving skips the picture upload and
     * sends only the text fields.
     */
    private File imageFile;
    /**
     * Stays false until onBackendConnected runs, so skipAction and saveAction do nothing before
     * the XMPP service is bound.
     */
    boolean userCanSkip = false;
    /**
     * Lets showProgressDialog open the loading dialog and schedule its dismissal once; nothing in
     * this class sets it back to false.
     */
    private boolean isShowProgress = false;
    /**
     * Built lazily by showLoadingDialog and reused on later calls.
     */
    private  Dialog dialog=null;

    /**
     * Request code for the READ_CONTACTS request, matched in onRequestPermissionsResult.
     */
    private final int REQUEST_SYNC_CONTACTS = 10447;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before setParameter, because the profile callback writes into binding.
        initView();
        setParameter();
        setAction();
    }

    @Override
    protected void refreshUiReal() {

    }

    @Override
    public void onBackendConnected() {
        // Skip and save are unlocked here whether or not the contacts permission is granted; the
        // sync starts only with the permission, otherwise the explanation dialog asks first.
        userCanSkip = true;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)== PackageManager.PERMISSION_GRANTED) {
            if (xmppConnectionService != null) {
                try {
                    showProgressDialog();
                    // A failure to start the sync is printed and swallowed; the loading dialog is
                    // already up and still closes on its timer.
                    xmppConnectionService.startBackgroundUpdateContactsService();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            showContactsPermissionDialog();
        }
    }
    @Override
    public void onAccountUpdate() {

    }
    private void showProgressDialog(){
        try {
            // Later calls, such as several permission-denial paths, return here, so the dialog and
            // its timer are never stacked.
            if (isShowProgress){
                return;
            }
            isShowProgress = true;
            showLoadingDialog();
            // Dismiss the loading dialog after 20 seconds
            Handler handler = new Handler();
            // The no-argument Handler binds to the calling thread's looper; after 20000 ms (20 s)
            // the dialog is only dismissed, so the object is kept and isShowProgress stays true.
            handler.postDelayed(() -> {
                runOnUiThread(() -> {
                    try {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showContactsPermissionDialog(){
        ContactsPermissionDialog contactsDialog = new ContactsPermissionDialog(CompleteProfileActivity.this);
        // Accept asks for the runtime permission on API 23 and later, and nothing more happens on
        // older versions; decline only shows the loading dialog without starting a sync.
        contactsDialog.setOnContactsClickListener((dialog, isAccept) -> {
            if (isAccept){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{
                            Manifest.permission.READ_CONTACTS
                    }, REQUEST_SYNC_CONTACTS);
                }
            }else{

                showProgressDialog();
            }
        });
        contactsDialog.show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0] is checked, which fits the single permission requested; an empty
        // array, as when the request is interrupted, or a denial only shows the loading dialog.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Every granted result is first passed to ScanActivity's handler, whatever its
                // request code; the sync starts only for REQUEST_SYNC_CONTACTS.
                ScanActivity.onRequestPermissionResult(this, requestCode, grantResults);
                if (requestCode == REQUEST_SYNC_CONTACTS) {
                    showProgressDialog();
                    if (xmppConnectionService != null) {
                        xmppConnectionService.startBackgroundUpdateContactsService();
                    }
                }
            }else{
                showProgressDialog();
            }
        }else{
            showProgressDialog();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // The avatar uses two results: the system chooser result (0x132f) feeds cropUri, and the
        // crop result then comes back under CropImage's request code.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            final CropImageView.CropResult cropResult = CropImage.getActivityResult(result);
            // A successful crop goes to loadUri, a crop error shows its message, and any other
            // result code, such as a cancel, is ignored.
            if (resultCode == RESULT_OK) {
                loadUri(cropResult.getUri());
            } else
            if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = cropResult.getError();
                if (error != null)
                    Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }else if (requestCode == 0x132f && resultCode == RESULT_OK) {
            // Both the chooser request code and RESULT_OK are needed; result.getData() is the URI
            // the user picked.
            cropUri(this, result.getData());
        }
    }
    private void initView() {
        // The stored user is read before the layout is set and may be stale until getProfileInfo
        // replaces it.
        user = Utils.getUser();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_complete_profile);
    }

    private void setParameter() {
        // The form stays empty until the profile response arrives and setUserData fills it.
        getProfileInfo();
    }

    private void setAction() {
        binding.userImageIv.setOnClickListener(view -> chooseAvatar(this));
    }
    private void setUserData() {
        // A null user leaves every field and the image untouched.
        if (user == null) return;
        // Each null value becomes "" before trimming, so setText never gets null.
        String username = user.getUsername() == null ? "" : user.getUsername().trim();
        String email = user.getEmail()== null ? "" : user.getEmail().trim();
        String firstName = user.getFirstName()== null ? "" : user.getFirstName().trim();
        String lastName = user.getLastName()== null ? "" : user.getLastName().trim();
        String image = user.getImage()== null ? "" : user.getImage().trim();
        // A blank image URL shows the default drawable on a grey background; otherwise the
        // background is cleared so the loaded photo has no grey frame.
        if (image.isEmpty()) {
            binding.userImageIv.setImageResource(R.drawable.ic_user_default);
            binding.userImageIv.setBackgroundColor(ContextCompat.getColor(this, R.color.grey));
        } else {
            binding.userImageIv.setBackground(null);
            try {
                Utils.setPhotoByGlide(this, binding.userImageIv, user.getImage(), R.drawable.ic_user_default, R.drawable.ic_user_default, true);
            } catch (Exception e) {
                Utils.setPhotoByGlide(this, binding.userImageIv, user.getImage(), R.drawable.ic_user_default, R.drawable.ic_user_default, true);
                e.printStackTrace();
            }
        }
        binding.etUserName.setText(username);
        binding.etEmail.setText(email);
        binding.etFirstName.setText(firstName);
        binding.etLastName.setText(lastName);
    }
    private void chooseAvatar(final Activity activity) {
        // API 29 and later use the system chooser, and the pick is then cropped by cropUri; older
        // versions use the cropper's own picker. Both paths crop to JPEG at 1:1 with at least
        // 192x192.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.choose_avatar)), 0x132f);

        } else {
            CropImage.activity()
                    .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setAspectRatio(1, 1)
                    .setMinCropResultSize(192, 192)
                    .start(activity);
        }

    }

    private void cropUri(final Activity activity,final Uri uri) {
        // Same crop settings as the older-API path in chooseAvatar, so both paths give the same
        // kind of output.
        CropImage.activity(uri)
                .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                .setAspectRatio(1, 1)
                .setMinCropResultSize(192, 192)
                .start(activity);
    }

    public void skipAction(View view) {
        // Skipping marks the profile complete and closes without sending anything.
        if (!userCanSkip) return;
        Utils.setCompleteProfile(true);
        finish();
    }

    public void saveAction(View view) {
        if (!userCanSkip) return;
        // The completion flag is set before any network call, whether or not the upload or update
        // later succeeds.
        Utils.setCompleteProfile(true);
            Utils.hideKeyboard(CompleteProfileActivity.this);
            uploadImage();
    }
    private void loadUri(Uri uri) {
        try {
            // The view shows the crop output, and its URI path becomes imageFile; if building the
            // File throws, imageFile keeps its previous value.
            binding.userImageIv.setImageURI(uri);
            imageFile = new File(uri.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadImage() {
        // Passes the field, so a save without a cropped image goes straight to the text update.
        uploadImage(imageFile);
    }

    private void updateAvatar(String imageUrl)
    {
        try {
            // A null or blank URL is ignored; otherwise only the service's first account gets the
            // avatar, and a missing service or empty account list skips it.
            if (imageUrl == null || imageUrl.trim().isEmpty())return;
            imageUrl = imageUrl.trim();
            if (xmppConnectionService != null && xmppConnectionService.getAccounts()!=null && !xmppConnectionService.getAccounts().isEmpty()) {
                Account account = xmppConnectionService.getAccounts().get(0);
                if (account!= null) {
                    xmppConnectionService.setAvatar(account, imageUrl, null, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @SuppressLint("CheckResult")
    public void getProfileInfo() {
        // Every success and error path dismisses this; after a 401 with a good refresh, the
        // recursive call shows it again.
        showProgress();
        getApiModel().getProfileInfo()
                .subscribeOn(Schedulers.io())
                .subscribe(profileResponse -> runOnUiThread(() -> {
                    dismissProgress();
                    if (profileResponse != null) {
                        User storedUser = Utils.getUser();
                        // Server values overwrite the stored user field by field, with the phone
                        // number copied into both the phone and XMPP username fields; if no stored
                        // user exists, the response is dropped.
                        if (storedUser != null) {
                            storedUser.setFirstName(profileResponse.getFirstName());
                            storedUser.setLastName(profileResponse.getLastName());
                            storedUser.setUsername(profileResponse.getUsername());
                            storedUser.setEmail(profileResponse.getEmail());
                            storedUser.setPhoneNumber(profileResponse.getPhoneNumber());
                            storedUser.setUsernameXmpp(profileResponse.getPhoneNumber());
                            storedUser.setImage(profileResponse.getImage());
                            storedUser.setInvitationCode(profileResponse.getInvitationCode());
                            storedUser.setPublic(profileResponse.getPublic());
                            storedUser.setOnline(profileResponse.getOnline());
                            storedUser.setTyping(profileResponse.getTyping());
                            Utils.setUser(storedUser);
                            user = storedUser;
                        }
                    }
                    // Runs even when the response or stored user is null, filling the form from
                    // whatever user already holds.
                    setUserData();
                }), throwable -> runOnUiThread(() -> {
                    dismissProgress();
                    if (throwable instanceof HttpException) {
                        HttpException httpException = (HttpException) throwable;
                        // On 401 the token is refreshed and the whole fetch is retried; a failed
                        // refresh reports the original throwable, and if it succeeds but the
                        // server keeps returning 401, the cycle repeats.
                        if (httpException.code() == 401){
                            GlobalAPIViewModel.refreshToken(getApiModel(), isSuccess -> runOnUiThread(() -> {
                                if (isSuccess){
                                    getProfileInfo();
                                }else{
                                    dismissProgress();
                                    Utils.handlerApiError(CompleteProfileActivity.this, throwable);
                                }
                            }));
                        }else{
                            dismissProgress();
                            Utils.handlerApiError(CompleteProfileActivity.this, throwable);
                        }
                    }else{
                        dismissProgress();
                        Utils.handlerApiError(CompleteProfileActivity.this, throwable);
                    }
                }));
    }
    @SuppressLint("CheckResult")
    private void uploadImage(File imageFile) {
        // A null, missing or empty-path file skips the upload and sends only the text fields with
        // the current user.
        if (imageFile == null || !imageFile.exists() || imageFile.getAbsolutePath().trim().isEmpty()) {
            updateProfile(user);
            return;
        }
        showProgress();
        // The file goes in a multipart part named "picture" under its own file name.
        RequestBody requestFile = RequestBody.create(imageFile, MediaType.parse("multipart/form-data"));
        MultipartBody.Part picture = MultipartBody.Part.createFormData("picture", imageFile.getName(), requestFile);
        getApiModel().updatePictureProfile(picture)
                .subscribeOn(Schedulers.io())
                .subscribe(uploadAvatarResponse -> runOnUiThread(() -> {
                    // A non-blank URL is stored on user, pushed as the XMPP avatar and persisted;
                    // updateProfile then runs even when the response or URL is empty, with the
                    // progress indicator still shown.
                    if (uploadAvatarResponse != null) {
                        String pictureUrl = uploadAvatarResponse.getPictureUrl();
                        if (pictureUrl != null && !pictureUrl.trim().isEmpty()) {
                            user.setImage(pictureUrl);
                            updateAvatar(pictureUrl);
                            Utils.setUser(user);
                        }
                    }
                    updateProfile(user);
                }), throwable -> runOnUiThread(() -> {
                    if (throwable instanceof HttpException) {
                        HttpException httpException = (HttpException) throwable;
                        if (httpException.code() == 401){
                            GlobalAPIViewModel.refreshToken(getApiModel(), isSuccess -> runOnUiThread(() -> {
                                if (isSuccess){
                                    // The retry reuses the same captured file.
                                    uploadImage(imageFile);
                                }else{
                                    dismissProgress();
                                    Utils.handlerApiError(CompleteProfileActivity.this, throwable);
                                }
                            }));
                        }else{
                            dismissProgress();
                            Utils.handlerApiError(CompleteProfileActivity.this, throwable);
                        }
                    }else{
                        dismissProgress();
                        Utils.handlerApiError(CompleteProfileActivity.this, throwable);
                    }
                }));
    }
    @SuppressLint("CheckResult")
    private void updateProfile(User user) {
        // A null or blank field becomes null, so updateProfile leaves it out of the request.
        String email = binding.etEmail.getText() == null || binding.etEmail.getText().toString().trim().isEmpty() ? null : binding.etEmail.getText().toString().trim();
        String firstName = binding.etFirstName.getText() == null || binding.etFirstName.getText().toString().trim().isEmpty() ? null : binding.etFirstName.getText().toString().trim();
        String lastName = binding.etLastName.getText() == null || binding.etLastName.getText().toString().trim().isEmpty() ? null : binding.etLastName.getText().toString().trim();
        updateProfile(user, email, firstName, lastName);
    }
    @SuppressLint("CheckResult")
    private void updateProfile(User user, String email, String firstName, String lastName) {
        // Field codes sent to the server: 2 = email, 3 = first name, 4 = last name
        Map<String, Object> updateUserRequestParams = new HashMap<>();
        Integer emailKey = null;
        Integer firstNameKey = null;
        Integer lastNameKey = null;
        // length counts the fields added so far, keeping indices contiguous; for example, with a
        // blank email, first name "Ann" and last name "Lee", the map is key[0]=3, value[0]=Ann,
        // key[1]=4, value[1]=Lee.
        int length = 0;
        if (email != null && !email.trim().isEmpty()) {
            length++;
            emailKey = 2;
            updateUserRequestParams.put("key[" + (length - 1) + "]", emailKey);
            updateUserRequestParams.put("value[" + (length - 1) + "]", email);
            // user is changed before the request; it is persisted only when a non-null response
            // arrives.
            user.setEmail(email);
        }
        if (firstName != null && !firstName.trim().isEmpty()) {
            length++;
            firstNameKey = 3;
            updateUserRequestParams.put("key[" + (length - 1) + "]", firstNameKey);
            updateUserRequestParams.put("value[" + (length - 1) + "]", firstName);
            user.setFirstName(firstName);
        }
        if (lastName != null && !lastName.trim().isEmpty()) {
            length++;
            lastNameKey = 4;
            updateUserRequestParams.put("key[" + (length - 1) + "]", lastNameKey);
            updateUserRequestParams.put("value[" + (length - 1) + "]", lastName);
            user.setLastName(lastName);
        }
        // With nothing to send, only the progress is dismissed and the screen stays open; an
        // uploaded picture has already been saved by then.
        if (emailKey == null && firstNameKey == null && lastNameKey == null) {
            dismissProgress();
            return;
        }
        showProgress();
        getApiModel().updateProfile(updateUserRequestParams)
                .subscribeOn(Schedulers.io())
                .subscribe(profileResponse -> runOnUiThread(() -> {
                    // A refused update (status other than 1) keeps the screen open with the
                    // server's reason, so the user can correct the fields and save again.
                    if (profileResponse != null && profileResponse.isStatusFailure()) {
                        dismissProgress();
                        Utils.showFailAlert(this, profileResponse.isThereMessage() ? profileResponse.message : getString(R.string.failure));
                        return;
                    }
                    // A null response still leads to the presence update and finish, but the
                    // edited user is not persisted.
                    if (profileResponse != null) {
                        Utils.setUser(user);
                    }
                    // The presence update is posted on the main looper, so it still runs two
                    // seconds after finish closes the screen.
                    sendPresenceUpdateProfile();
                    dismissProgress();
                    finish();
                }), throwable -> {
                    runOnUiThread(() -> {
                        if (throwable instanceof HttpException) {
                            HttpException httpException = (HttpException) throwable;
                            if (httpException.code() == 401){
                                GlobalAPIViewModel.refreshToken(getApiModel(), isSuccess -> runOnUiThread(() -> {
                                    if (isSuccess){
                                        // The retry sends the same captured values after a token
                                        // refresh.
                                        updateProfile(user, email, firstName, lastName);
                                    }else{
                                        dismissProgress();
                                        Utils.handlerApiError(CompleteProfileActivity.this, throwable);
                                    }
                                }));
                            }else{
                                dismissProgress();
                                Utils.handlerApiError(CompleteProfileActivity.this, throwable);
                            }
                        }else{
                            dismissProgress();
                            Utils.handlerApiError(CompleteProfileActivity.this, throwable);
                        }
                    });
                });
    }
    private void sendPresenceUpdateProfile(){
        try {
            // Any exception here, including one from an unbound service, is printed and recorded
            // in Crashlytics rather than stopping the save flow.
            List<Account> accountList = xmppConnectionService.getAccounts();
            Looper looper = this.getMainLooper();
            if (accountList != null&& accountList.size() != 0 && looper != null) {
                Account account = xmppConnectionService.getAccounts().get(0);
                Handler handler= new Handler(looper);

                // After 2000 ms, presence goes only to the first account returned by the service.
                handler.postDelayed(()->{
                    xmppConnectionService.sendPresenceUpdateProfile(account);

                }, 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    public void showLoadingDialog() {
        // Built once as a non-cancelable, untitled, transparent, full-width centered dialog; later
        // calls only show it if it is not already visible.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_MinWidth);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            ItemFetchServiceLoadingBinding itemBinding = ItemFetchServiceLoadingBinding.inflate(LayoutInflater.from(this), null, false);
            dialog.setContentView(itemBinding.getRoot());
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing())
            dialog.show();
    }
}
