/*
 * Base activity that, on create, applies the saved language, forces light mode, tints the status
 * bar from a stored colour and obtains the shared ApiModel. It also owns a full-screen progress
 * overlay. onResume builds the overlay once and attaches it to the window's decor view,
 * showProgress and dismissProgress toggle its visibility, and isShowProgress and isHideProgress
 * read that state. Three static helpers build styled dialogs that report the user's choice to an
 * OnSuccessfulListener as true or false. Most steps sit in try/catch blocks that only print the
 * stack trace.
 */
package com.belvivan.punkpandaapp.chatapp.View.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.Interface.OnSuccessfulListener;
import com.belvivan.punkpandaapp.chatapp.network.ApiModel;
import com.belvivan.punkpandaapp.chatapp.network.ApiRequester;
import com.belvivan.punkpandaapp.chatapp.utils.MainApplication;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.databinding.LayoutItemConfirmDialog2Binding;
import com.belvivan.punkpandaapp.databinding.LayoutItemConfirmDialogBinding;
import com.belvivan.punkpandaapp.databinding.LayoutItemMessageDialogBinding;
import com.orhanobut.hawk.Hawk;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set to true after the first onResume even if createProgress failed inside its own catch,
     * since that failure is not rethrown; it is never reset, so the overlay is not built again.
     */
    private boolean isCreate = false;
    /**
     * Null until the first onResume. Before that, isHideProgress and isShowProgress return false,
     * so showProgress and dismissProgress do nothing.
     */
    private FrameLayout frameLayoutProgress;
    private ViewGroup viewGroupProgress;
    private ProgressBar progressBar;
    /**
     * Both are taken from the ApiRequester singleton in onCreate; getApiModel returns null before
     * super.onCreate has run.
     */
    private ApiRequester apiRequester;
    private ApiModel apiModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied here and again in onConfigurationChanged, so it is
        // reapplied after each configuration change.
        MainApplication.changeLanguage(this, Utils.getLanguageWithDefault(this));
        turnOffDarkMode();
        // Hawk key colorPrimaryFromUser holds an optional colour int; when it is absent, the
        // theme's status bar colour is kept.
        Integer colorPrimaryFromUser = Hawk.get("colorPrimaryFromUser", null);
        if (colorPrimaryFromUser != null) {
            try {
                getWindow().setStatusBarColor(colorPrimaryFromUser);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        apiRequester = ApiRequester.getInstance(getApplicationContext());
        apiModel = apiRequester.apiModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs only on the first resume; later resumes reuse the same overlay.
            if (!isCreate) {
                createProgress();
                isCreate = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MainApplication.changeLanguage(this, Utils.getLanguageWithDefault(this));
    }

    /**
     * setDefaultNightMode is process-wide, so this forces light mode for every AppCompat activity,
     * not just this one.
     */
    public void turnOffDarkMode() {
        try {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The overlay is a MATCH_PARENT FrameLayout on the decor view with a centred ProgressBar.
     * setClickable(true) makes it take the touches, so the screen underneath cannot be used while
     * it shows. It starts as GONE.
     */
    private void createProgress() {
        try {
            viewGroupProgress = (ViewGroup) getWindow().getDecorView();
            if (viewGroupProgress == null) return;

            frameLayoutProgress = new FrameLayout(this);

            progressBar = new ProgressBar(this);
            FrameLayout.LayoutParams progressBarLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            progressBarLayoutParams.gravity = Gravity.CENTER;
            progressBar.setLayoutParams(progressBarLayoutParams);

            FrameLayout.LayoutParams frameLayoutProgressParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            frameLayoutProgress.setLayoutParams(frameLayoutProgressParams);
            frameLayoutProgress.setBackgroundColor(ContextCompat.getColor(this, R.color.color_progress_background));
            frameLayoutProgress.setClickable(true);
            frameLayoutProgress.addView(progressBar);
            frameLayoutProgress.setVisibility(View.GONE);

            viewGroupProgress.addView(frameLayoutProgress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only switches from GONE to VISIBLE, and not while the activity is finishing, so repeated
     * calls are harmless.
     */
    public void showProgress() {
        try {
            if (!isFinishing() && isHideProgress())
                frameLayoutProgress.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors showProgress by hiding the overlay only when it is VISIBLE.
     */
    public void dismissProgress() {
        try {
            if (!isFinishing() && isShowProgress())
                frameLayoutProgress.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isShowProgress and isHideProgress are not opposites: an INVISIBLE or missing overlay makes
     * both return false.
     */
    public boolean isShowProgress() {
        try {
            return frameLayoutProgress.getVisibility() == View.VISIBLE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isHideProgress() {
        try {
            return frameLayoutProgress.getVisibility() == View.GONE;
        } catch (Exception ignored) {
        }
        return false;
    }

    public ApiModel getApiModel() {
        return apiModel;
    }

    /**
     * The start button reports false, the end button reports true, and a cancel (back press or
     * outside touch, both enabled below) reports false. Every path dismisses first, and the
     * listener may be null.
     */
    public static void showConfirmDialog(Activity activity, String title, String body, String startButtonTitle, String endButtonTitle, OnSuccessfulListener mOnSuccessfulListener) {
        final Dialog dialog = new Dialog(activity, R.style.CoreDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background and full-width layout leave the look of the card to
        // the inflated layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        LayoutItemConfirmDialogBinding binding = LayoutItemConfirmDialogBinding.inflate(LayoutInflater.from(activity), null, false);
        binding.tvTitle.setText(title);
        binding.tvDescription.setText(body);
        binding.startButton.setText(startButtonTitle);
        binding.endButton.setText(endButtonTitle);
        binding.startButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (mOnSuccessfulListener != null) mOnSuccessfulListener.onSuccessful(false);
        });
        binding.endButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (mOnSuccessfulListener != null) mOnSuccessfulListener.onSuccessful(true);
        });
        dialog.setOnCancelListener(dialog1 -> {
            dialog.dismiss();
            if (mOnSuccessfulListener != null) mOnSuccessfulListener.onSuccessful(false);
        });
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Like showConfirmDialog, but the confirm button reports true and the cancel button false. The
     * title is hidden when empty and must not be null, since isEmpty is called on it.
     */
    public static void showConfirmDialog2(Activity activity, String title, String body, String confirmButton, String cancelButton, OnSuccessfulListener mOnSuccessfulListener) {
        final Dialog dialog = new Dialog(activity, R.style.CoreDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        LayoutItemConfirmDialog2Binding binding = LayoutItemConfirmDialog2Binding.inflate(LayoutInflater.from(activity), null, false);
        binding.tvTitle.setText(title);
        if (title.isEmpty()) binding.tvTitle.setVisibility(View.GONE);
        binding.tvDescription.setText(body);
        binding.confirmButton.setText(confirmButton);
        binding.cancelButton.setText(cancelButton);
        binding.confirmButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (mOnSuccessfulListener != null) mOnSuccessfulListener.onSuccessful(true);
        });
        binding.cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (mOnSuccessfulListener != null) mOnSuccessfulListener.onSuccessful(false);
        });
        dialog.setOnCancelListener(dialog1 -> {
            dialog.dismiss();
            if (mOnSuccessfulListener != null) mOnSuccessfulListener.onSuccessful(false);
        });
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * A single OK button that reports true. isCancelable controls both back press and outside
     * touch, and when it is true a cancel reports false.
     */
    public static void showMessageDialog(Activity activity, String title, String body, String confirmButton, boolean isCancelable, OnSuccessfulListener mOnSuccessfulListener) {
        final Dialog dialog = new Dialog(activity, R.style.CoreDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        LayoutItemMessageDialogBinding binding = LayoutItemMessageDialogBinding.inflate(LayoutInflater.from(activity), null, false);
        binding.tvTitle.setText(title);
        if (title.isEmpty()) binding.tvTitle.setVisibility(View.GONE);
        binding.tvDescription.setText(body);
        binding.okButton.setText(confirmButton);
        binding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (mOnSuccessfulListener != null) mOnSuccessfulListener.onSuccessful(true);
        });
        dialog.setOnCancelListener(dialog1 -> {
            dialog.dismiss();
            if (mOnSuccessfulListener != null) mOnSuccessfulListener.onSuccessful(false);
        });
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        if (!dialog.isShowing())
            dialog.show();
    }
}
