/*
 * Shows the privacy policy page in a WebView that stays hidden behind a progress indicator until a
 * page finishes loading. Links followed inside the page load in the same WebView rather than in
 * another app.
 */
package com.belvivan.punkpandaapp.chatapp.View.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.databinding.ActivityPrivacyPolicyBinding;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.ui.XmppActivity;

public class PrivacyPolicyActivity extends XmppActivity implements XmppConnectionService.OnAccountUpdate {

    private ActivityPrivacyPolicyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy);

        // The view stays hidden until onPageFinished, so a partly loaded page is never shown.
        binding.wvPrivacyPolicy.setVisibility(View.GONE);
        showProgress();
        binding.wvPrivacyPolicy.loadUrl("https://policy.example/privacy-android/privacy.htm");
        // The client is set right after loadUrl starts; onPageFinished fires for each finished
        // page, so following a link also shows the view and dismisses progress.
        binding.wvPrivacyPolicy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.wvPrivacyPolicy.setVisibility(View.VISIBLE);
                dismissProgress();
            }
        });
    }

    @Override
    protected void refreshUiReal() {

    }

    @Override
    public void onBackendConnected() {

    }

    @Override
    public void onAccountUpdate() {

    }
}
