/*
 * Shows the signed-in user's profile (picture, full name, username, email, first and last name,
 * phone) from a locally stored User and lets the user edit it. Each editable row opens a shared
 * bottom-sheet input. On completion an update method changes the User, saves it with Utils.setUser
 * and sends the value to the API under a numeric key, and a successful update then asks the first
 * XMPP account to send a profile presence two seconds later. A new picture goes through a picker
 * and the crop screen, comes back in onActivityResult, is uploaded as multipart, and the returned
 * URL becomes the XMPP avatar. API calls run on the io scheduler and return to the UI through
 * runOnUiThread, and a 401 triggers a token refresh followed by a replay of the same request.
 */
package com.belvivan.punkpandaapp.chatapp.View.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.Interface.OnBottomSheetDialogDismissListener;
import com.belvivan.punkpandaapp.chatapp.Interface.OnSuccessfulListener;
import com.belvivan.punkpandaapp.chatapp.model.User;
import com.belvivan.punkpandaapp.chatapp.utils.GlobalAPIViewModel;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.databinding.ActivityAccountSettingBinding;
import com.belvivan.punkpandaapp.entities.Account;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.ui.EditAccountOnValueEdited;
import com.belvivan.punkpandaapp.ui.XmppActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.HttpException;

/**
 * Implements OnAccountUpdate, but that callback and refreshUiReal are empty, so the screen only
 * changes through the calls made in this class.
 */
public class AccountSettingActivity extends XmppActivity implements XmppConnectionService.OnAccountUpdate {
    /**
     * Set in onCreate before initViews; every helper below reads its views through it.
     */
    private ActivityAccountSettingBinding binding;
    /**
     * Holds the last cropped picture. loadUri sets it and the no-argument uploadImage reads it; it
     * stays null until a crop succeeds.
     */
    private File imageFile = null;

    /**
     * Comes from Utils.getUser in initViews, and each update method mutates this same object and
     * saves it back. When it is null, setUserData returns before any row gets a click callback, so
     * the open*BottomSheet methods that dereference it cannot be reached.
     */
    private User user = null;



    @Override
    protected void refreshUiReal() {

    }

    @Override
    public void onBackendConnected() {
        // Draws the picture again once the service is connected, because setUserImage reads the
        // cached avatar through xmppConnectionService. The earlier call from setUserData falls
        // back to the URL whenever that lookup throws.
        setUserImage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and initViews, since both use its root,
        // toolbar and rows.
        binding =ActivityAccountSettingBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // handle result of CropImageActivity
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(intent);
            // Only crop results reach this branch. OK shows and uploads the picture, an error
            // shows a toast only when it carries an exception, and a cancelled crop does nothing.
            if (resultCode == RESULT_OK) {
                loadUri(result.getUri());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                if (error!=null){
                    Toast.makeText(this, error.getMessage() , Toast.LENGTH_SHORT).show();
                }

            }
        } else if (requestCode == 5255) {
            if (resultCode == RESULT_OK) {
                cropUri(this, intent.getData());
            }
        }
    }


    private void initViews() {

        this.user = Utils.getUser();

        setSupportActionBar(binding.settingsToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setUserData();
    }

    private void setUserData(){

        if (this.user == null){
            return;
        }


        String userName = this.user.getUsername()== null? "" : this.user.getUsername().trim();
        String userEmail = this.user.getEmail()== null?"":this.user.getEmail().trim();
        String userFirstName = this.user.getFirstName()== null? "" : this.user.getFirstName().trim();
        String userLastName = this.user.getLastName()== null? "" : this.user.getLastName().trim();
        // The plus sign is added only when a number exists, so a stored "123" shows "+123" while
        // null shows an empty string, never a bare "+".
        String userPhoneNumber = this.user.getPhoneNumber()== null? "" : ("+" + this.user.getPhoneNumber().trim());


        setUserImage();
        // The third argument is userName.isEmpty() here and true for the email and name rows.
        // openUserNameBottomSheet also refuses to open when a username exists.
        binding.infoUsername.setData(
                getString(R.string.USERNAME),
                userName,
                userName.isEmpty(),
                ()->{
                    openUserNameBottomSheet();
                }
        );
        binding.infoEmail.setData(getString(R.string.EMAIL_ADDRESS),
                userEmail,
                true,
                ()->{
                    openEmailBottomSheet();
                }
        );
        binding.infoEmail.setImage(R.drawable.ic_email);

        binding.infoFirstName.setData(getString(R.string.FIRST_NAME),
                userFirstName,
                true,
                ()->{
                    openFirstNameBottomSheet();
                }
        );
        binding.infoFirstName.setImage(R.drawable.ic_person);

        binding.infoLastName.setData(getString(R.string.LAST_NAME),
                userLastName,
                true,
                ()->{
                    openLastNameBottomSheet();
                }
        );
        binding.infoLastName.setImage(R.drawable.ic_person);

        // The phone row uses the three-argument setData with no callback, so tapping it opens
        // nothing.
        binding.infoPhoneNumber.setData(getString(R.string.phone_number),
                userPhoneNumber,
                false
        );
        binding.infoPhoneNumber.setImage(R.drawable.ic_phone_black_24dp);




        binding.tvFullname.setText(this.user.getFullName());
        binding.tvPhoneNumber.setText(userPhoneNumber);


        // Tapping the picture starts the avatar flow. Tapping the full name edits the XMPP display
        // name through quickEdit, not the first and last name rows.
        binding.civProfileImage.setOnClickListener(v->{
            chooseAvatar(this);
        });
        binding.tvFullname.setOnClickListener(v -> onEditYourNameClicked());



    }

    private void setUserImage(){
        if (this.user == null){
            binding.civProfileImage.setImageResource(R.drawable.profile_image);
            return;
        }

        String userImage = this.user.getImage()==null? "" : this.user.getImage().trim();
        // The placeholder goes in first, so the view never keeps an older picture while the lookup
        // below runs or fails.
        binding.civProfileImage.setImageResource(R.drawable.profile_image);
        if (!userImage.isEmpty()){

            try {
                // The cached avatar belongs to the first XMPP account. A null service or an empty
                // account list throws here, and the catch loads the URL instead.
                Account account = xmppConnectionService.getAccounts().get(0);
                String savedUriImage = account.getAvatar()!= null? account.getAvatar().trim() : "";
                Uri uri = xmppConnectionService.getFileBackend().getAvatarUri(savedUriImage);


                // Example: when the account's avatar name is "" or the file backend returns no
                // Uri, the picture is loaded from the User's image URL.
                if (savedUriImage.isEmpty() || uri == null){
                    // load avatar from url
                    Utils.setPhotoByGlide(this, binding.civProfileImage, this.user.getImage());
                }else {
                    // load avatar from cached file
                    binding.civProfileImage.setImageURI(uri);
                }

            }catch (Exception e){
                Utils.setPhotoByGlide(this, binding.civProfileImage, this.user.getImage());
                e.printStackTrace();
            }


        }

    }

    private void chooseAvatar(final Activity activity) {
        // On Android Q and above, the system content picker opens first and cropping follows in
        // cropUri. Below Q, CropImage.activity() with no Uri lets the crop library pick the source
        // and crop in one step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent getContent;
            getContent = new Intent(Intent.ACTION_GET_CONTENT);
            getContent.setType("image/*");
            activity.startActivityForResult(
                    Intent.createChooser(
                            getContent,
                            activity.getString(R.string.title_select_avatar)),
                    5255
            );
        }else {
            // These options match cropUri: JPEG output, a square aspect and at least 192 by 192
            // pixels. Change both together, or the two paths will produce different pictures.
            CropImage.activity()
                    .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setAspectRatio(1, 1)
                    .setMinCropResultSize(192, 192)
                    .start(activity);
        }
    }

    private void cropUri(final Activity activity, final Uri uri){
        // The cropped result returns to onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE,
        // which passes its Uri to loadUri.
        CropImage.activity(uri)
                .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                .setAspectRatio(1, 1)
                .setMinCropResultSize(192, 192)
                .start(activity);
    }

    private void loadUri(Uri uri){
        try {
            // The preview is shown before the upload. If any step here throws, the error is only
            // printed and the upload is skipped.
            binding.civProfileImage.setImageURI(uri);
            // The File is built from the Uri's path, so the exists check in uploadImage decides
            // whether anything is sent.
            imageFile = new File(uri.getPath());
            uploadImage();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void openUserNameBottomSheet(){

        String userName = this.user.getUsername()== null? "" : this.user.getUsername().trim();

        // A username can only be set while it is empty. With a stored username this returns before
        // a sheet opens, so the sheet always starts empty and blocks spaces.
        if (!userName.isEmpty()){
            return;
        }


        openBottomSheet(
                getString(R.string.USERNAME),
                userName,
                true,
                new OnBottomSheetDialogDismissListener() {
                    @Override
                    public void onComplete(String text) {
                        updateUserName(text);
                    }

                    @Override
                    public void onCancel() {
                        hideKeyboard();
                    }
                }
        );
    }

    private void openEmailBottomSheet(){

        String userEmail = this.user.getEmail()== null?"":this.user.getEmail().trim();

        openBottomSheet(getString(R.string.EMAIL_ADDRESS),
                userEmail,
                true,
                new OnBottomSheetDialogDismissListener() {
                    @Override
                    public void onComplete(String text) {

                        // The pattern needs at least one character on each side of an at sign.
                        // "a@b" passes, "@b" and "ab" fail, and "a@b@c" also passes.
                        boolean isEmail = Pattern.compile("^(.+)@(.+)$").matcher(text).matches();

                        if (!isEmail){
                            // Invalid input only shows the alert, so the row, the User and the
                            // server all stay unchanged.
                            Utils.showFailAlert(AccountSettingActivity.this,  getString(R.string.invalid_email));
                            return;
                        }

                        updateEmail(text);
                    }

                    @Override
                    public void onCancel() {
                        hideKeyboard();
                    }
                }
        );
    }

    private void openFirstNameBottomSheet(){
        // The first and last name sheets use the overload that allows spaces, and they start from
        // the raw, untrimmed stored value.
        openBottomSheet(getString(R.string.FIRST_NAME),
                this.user.getFirstName(),
                new OnBottomSheetDialogDismissListener() {
                    @Override
                    public void onComplete(String text) {
                        updateFirstName(text);
                    }

                    @Override
                    public void onCancel() {
                        hideKeyboard();
                    }
                }
        );
    }

    private void openLastNameBottomSheet(){
        openBottomSheet(getString(R.string.LAST_NAME),
                this.user.getLastName(),
                new OnBottomSheetDialogDismissListener() {
                    @Override
                    public void onComplete(String text) {
                        updateLastName(text);
                    }

                    @Override
                    public void onCancel() {
                        hideKeyboard();
                    }
                }
        );
    }



    /**
     * Convenience form that does not filter spaces.
     */
    private void openBottomSheet(String title, String initValue, OnBottomSheetDialogDismissListener onBottomSheetDialogDismissListener) {
        openBottomSheet(title,
                initValue,
                false,
                onBottomSheetDialogDismissListener
        );
    }

    private void openBottomSheet(String title, String initValue, boolean isPreventSpaceOnEditText, OnBottomSheetDialogDismissListener onBottomSheetDialogDismissListener){
        try {
            // A new dialog and a new inflated view are built on every call, so nothing typed
            // carries over between sheets.
            BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);



            // The view is inflated against rootLayout without being attached, so its layout params
            // resolve. The dialog receives it through setContentView below.
            View view = LayoutInflater.from(this).inflate(
                    R.layout.bottom_sheet_input_layout,
                    binding.rootLayout,
                    false
            );

            TextView textView = view.findViewById(R.id.tvTitle);
            EditText editText = view.findViewById(R.id.editText);
            Button completeBtn = view.findViewById(R.id.completeBtn);
            Button cancelBtn = view.findViewById(R.id.cancelBtn);

            InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

            textView.setText(title);
            editText.setText(initValue);

            // Only the username and email sheets pass true here.
            if (isPreventSpaceOnEditText) {
                preventSpaceOnEditText(editText);
            }

            editText.requestFocus();
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);



            completeBtn.setOnClickListener(v->{


                try {
                    // The dismiss is wrapped so the listener still runs if it throws, and the
                    // failure is recorded in Crashlytics.
                    dialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                if (onBottomSheetDialogDismissListener!= null){

                    // Text is trimmed and stays "" if reading fails. Every update method ignores
                    // empty input, so an empty or failed read changes nothing.
                    String text = "";
                    try {
                        text = editText.getText().toString().trim();
                    }catch (Exception e){

                    }
                    onBottomSheetDialogDismissListener.onComplete(text);
                }

            });

            // Cancel passes no text, and every caller's onCancel only hides the keyboard.
            cancelBtn.setOnClickListener(v->{

                try {
                    dialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                if (onBottomSheetDialogDismissListener!= null){
                    onBottomSheetDialogDismissListener.onCancel();
                }

            });


            dialog.setContentView(view);

            // STATE_VISIBLE keeps the keyboard up when the window shows, and ADJUST_RESIZE shrinks
            // the window so the sheet sits above the keyboard. If getWindow is null this throws to
            // the outer catch and the sheet never shows.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            dialog.setOnShowListener(dialog1 -> {

                try {

                    // design_bottom_sheet is the Material container inside BottomSheetDialog.
                    // Forcing STATE_EXPANDED shows the whole sheet instead of its peek height. A
                    // failure here is recorded and the dialog stays open as it is.
                    FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

                }catch (Exception e){

                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

            });

            dialog.show();
        }catch (Exception e){

            // Any failure while building the sheet is recorded. No sheet appears and neither
            // listener method is called.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void preventSpaceOnEditText(EditText mEditText) {

        if (mEditText == null) {
            return;
        }

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only text returns early and is left as typed. The sheet's trim later
                // turns it into "", which the update methods ignore.
                if (editable == null || editable.toString().trim().isEmpty()) {
                    return;
                }

                String text = editable.toString();
                // Example: "a b " trims to "a b" and then becomes "ab". setText fires this watcher
                // again, but the second pass finds text equal to newText and stops, so it does not
                // loop. setSelection then puts the cursor after the last character.
                String newText = text.trim().replace(" ", "");

                if (!text.equals(newText)) {
                    mEditText.setText(newText);
                    mEditText.setSelection(newText.length());
                }
            }
        });
    }

    private void uploadImage(){
        // Reads the field that loadUri set.
        uploadImage(imageFile);
    }

    @SuppressLint("CheckResult")
    private void uploadImage(File imageFile){

        // Returns without showing progress when there is no usable file.
        if (imageFile == null || !imageFile.exists() || imageFile.getAbsolutePath().trim().isEmpty()){
            return;
        }

        // Runs on the file before the part is built, so the request body reads the file after this
        // call. On a 401 replay it runs again on the same file.
        Utils.reduceBitmapToFile(imageFile);

        showProgress();

        // The form field is "picture" and the file keeps its own name.
        MultipartBody.Part profileImage = MultipartBody.Part.createFormData(
                "picture",imageFile.getName(),
                RequestBody.create(imageFile,MediaType.parse("multipart/form-data"))
        );

        // subscribeOn moves the call to the io scheduler and nothing moves the result back, so the
        // callbacks run off the main thread; that is why each one wraps its view work in
        // runOnUiThread. The returned Disposable is not kept, hence the CheckResult suppression.
        getApiModel().updatePictureProfile(profileImage)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        res->{
                            runOnUiThread(()->{
                                if (res != null){
                                    // A null response or an empty URL only dismisses the progress,
                                    // and the User and avatar stay unchanged.
                                    String pictureUrl = res.getPictureUrl()==null? "": res.getPictureUrl().trim();
                                    if (!pictureUrl.isEmpty()){

                                        // The URL is saved to the User before the avatar call, so
                                        // setUserImage in the callback already sees it.
                                        this.user.setImage(pictureUrl);
                                        Utils.setUser(this.user);


                                        // In this branch the progress is dismissed only from this
                                        // callback, after setAvatar reports back for the XMPP
                                        // account, or at once when there is no account.
                                        updateAvatar(pictureUrl, isSuccessful -> {


                                            Utils.showSuccessAlert(AccountSettingActivity.this, res.getMessage());


                                            setUserImage();

                                            dismissProgress();
                                        });

                                        // Runs right after updateAvatar starts, not from its
                                        // callback. The presence itself is sent two seconds later.
                                        sendPresenceUpdateProfile();
                                    }else {
                                        dismissProgress();
                                    }

                                }else {
                                    dismissProgress();
                                }
                            });

                        },
                        err-> {
                            runOnUiThread(()->{
                                if (err instanceof HttpException) {
                                    HttpException exception = (HttpException) err;
                                    int code = exception.code();

                                    // On 401 the token is refreshed. Success replays the upload
                                    // with the same file, which shows progress again; failure,
                                    // other HTTP codes and non-HTTP errors dismiss the progress
                                    // and go to handlerApiError.
                                    if (code == 401){
                                        GlobalAPIViewModel.refreshToken(getApiModel(), isSuccessful -> {
                                            runOnUiThread(()->{
                                                if (isSuccessful){
                                                    // This imageFile is the method parameter, not the
                                                    // field.
                                                    uploadImage(imageFile);
                                                }else {
                                                    dismissProgress();
                                                    Utils.handlerApiError(AccountSettingActivity.this, err);
                                                }
                                            });
                                        });
                                    }else {
                                        dismissProgress();
                                        Utils.handlerApiError(AccountSettingActivity.this, err);
                                    }

                                } else {
                                    dismissProgress();
                                    Utils.handlerApiError(AccountSettingActivity.this, err);
                                }

                            });

                        }
                );

    }

    private void updateUserName(String userName){

        if (userName == null || userName.trim().isEmpty()){
            return;
        }

        try {
            // The row shows the input as passed, while the User and the server get the trimmed
            // copy. Username is sent under key 1.
            binding.infoUsername.setValue(userName);

            userName = userName.trim();

            // Saved locally before the request starts. The response handling in updateProfile does
            // not restore the old value.
            this.user.setUsername(userName);
            Utils.setUser(this.user);


            updateProfile(
                    1,
                    userName);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void updateEmail(String email){

        if (email == null || email.trim().isEmpty()){
            return;
        }

        try {
            // Email follows the same order as the username and is sent under key 2.
            binding.infoEmail.setValue(email);

            email = email.trim();
            this.user.setEmail(email);
            Utils.setUser(this.user);


            updateProfile(2, email);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void updateFirstName(String firstName){
        if (firstName == null || firstName.trim().isEmpty()){
            return;
        }

        try {
            // First name follows the same order and is sent under key 3.
            binding.infoFirstName.setValue(firstName);


            firstName = firstName.trim();


            this.user.setFirstName(firstName);
            Utils.setUser(this.user);


            updateProfile(3, firstName);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void updateLastName(String lastName){

        if (lastName == null || lastName.trim().isEmpty()){
            return;
        }

        try {
            // Last name follows the same order and is sent under key 4.
            binding.infoLastName.setValue(lastName);


            lastName = lastName.trim();


            this.user.setLastName(lastName);
            Utils.setUser(this.user);


            updateProfile(4, lastName);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void hideKeyboard(){
        try {
            Handler handler = new Handler(getMainLooper());
            // Runs 200 ms later on the main looper. By then the click that dismissed the sheet has
            // returned.
            handler.postDelayed(()->{

                try {
                    // Focus moves to the decor view first so the sheet's field no longer holds it,
                    // and the decor view is then handed to Utils.hideKeyboardFrom.
                    getWindow().getDecorView().requestFocus();
                    Utils.hideKeyboardFrom(getApplicationContext(), getWindow().getDecorView());
                }catch (Exception e){
                    e.printStackTrace();
                }

            }, 200);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void updateProfile(int key, String value){

        // The header is refreshed from the already changed User before the empty check, so it
        // updates even when no request is sent.
        binding.tvFullname.setText(this.user.getFullName());
        hideKeyboard();

        value = value == null ? "" : value.trim();

        if (value.isEmpty()){
            return;
        }

        // value is reassigned above, so the lambdas capture these copies for the 401 replay.
        int finalKey = key;
        String finalValue = value;

        showProgress();
        getApiModel().updateProfile(key, value)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        res->{
                            runOnUiThread(()->{
                                // A null response shows no alert, but the progress is still
                                // dismissed below. Only a successful status triggers the presence
                                // update, and a failed status shows the server message.
                                if (res != null){
                                    if (res.isStatusSuccess()){

                                        Utils.showSuccessAlert(AccountSettingActivity.this, res.message);
                                        sendPresenceUpdateProfile();

                                    }else {
                                        Utils.showFailAlert(AccountSettingActivity.this, res.message);
                                    }
                                }

                                dismissProgress();
                            });

                        },
                        err-> {
                            runOnUiThread(()->{
                                if (err instanceof HttpException) {
                                    HttpException exception = (HttpException) err;
                                    int code = exception.code();

                                    // Same 401 handling as the upload: refresh, then replay with
                                    // the same key and value, or dismiss the progress and report
                                    // the error.
                                    if (code == 401){
                                        GlobalAPIViewModel.refreshToken(getApiModel(), isSuccessful -> {
                                            runOnUiThread(()->{
                                                if (isSuccessful){
                                                    updateProfile(finalKey, finalValue);
                                                }else {
                                                    dismissProgress();
                                                    Utils.handlerApiError(AccountSettingActivity.this, err);
                                                }
                                            });
                                        });
                                    }else {
                                        dismissProgress();
                                        Utils.handlerApiError(AccountSettingActivity.this, err);
                                    }

                                } else {
                                    dismissProgress();
                                    Utils.handlerApiError(AccountSettingActivity.this, err);
                                }

                            });

                        }
                );
    }

    private void sendPresenceUpdateProfile(){
        try {
            List<Account> accounts = xmppConnectionService.getAccounts();
            Looper mainLooper = getMainLooper();
            // No accounts or no main looper means nothing is sent.
            if (accounts == null || accounts.size() == 0 || mainLooper == null){
                return;
            }
            // The account is taken now and used when the 2000 ms delay ends.
            Account account = xmppConnectionService.getAccounts().get(0);

            Handler mHandler = new Handler(mainLooper);
            mHandler.postDelayed(()->{
                xmppConnectionService.sendPresenceUpdateProfile(account);
            }, 2000);
        }catch (Exception e){
            e.printStackTrace();

            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The listener is called when setAvatar answers, and with false when there is no service or
     * account or the call throws; an empty URL or a null first account return without calling it.
     */
    private void updateAvatar(String userImageUrl, OnSuccessfulListener mOnSuccessfulListener) {

        try {

            if (userImageUrl == null || userImageUrl.trim().isEmpty()){
                return;
            }

            userImageUrl = userImageUrl.trim();


            if (xmppConnectionService == null || xmppConnectionService.getAccounts() == null || xmppConnectionService.getAccounts().isEmpty()){
                if (mOnSuccessfulListener != null) mOnSuccessfulListener.onSuccessful(false);
                return;
            }

            Account account = xmppConnectionService.getAccounts().get(0);
            if (account == null){
                return;
            }

            xmppConnectionService.setAvatar(account, userImageUrl, null, isSuccessful -> {
                if (mOnSuccessfulListener != null) {
                    mOnSuccessfulListener.onSuccessful(isSuccessful);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            if (mOnSuccessfulListener != null) mOnSuccessfulListener.onSuccessful(false);
        }


    }

    /**
     * Asks for the name that contacts see, the XMPP account's display name.
     */
    private void onEditYourNameClicked() {
        // The header text is the starting value, and setUserData and updateProfile fill it from
        // User.getFullName, so it may differ from the account's display name.
        quickEdit(binding.tvFullname.getText().toString(), R.string.your_name, new EditAccountOnValueEdited(this));
    }

    /**
     * Sets and publishes the first account's display name, shows it, then sends the profile
     * presence as the rows do after an update.
     */
    public void onYourNameEdited(String name) {
        try {
            // A null service or an empty account list throws here. The error is only printed, and
            // nothing is published or shown. The User's names are not touched, so a later
            // updateProfile resets the header to getFullName.
            Account account = xmppConnectionService.getAccounts().get(0);
            account.setDisplayName(name);
            xmppConnectionService.publishDisplayName(account);
            binding.tvFullname.setText(name);
            sendPresenceUpdateProfile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccountUpdate() {

    }
}
