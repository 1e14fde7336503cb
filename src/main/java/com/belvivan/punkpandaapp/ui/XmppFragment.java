/*
 * Base fragment that connects each subclass to two API clients and to the single static
 * activity-result listener slot held by ActionBarActivity. When its view is created it clears that
 * slot and fetches a model from each requester. On resume it reapplies the saved language and
 * claims the slot. When its view is destroyed it releases the slot, but only if it still holds it.
 * Results delivered through the slot go to the fragment's own onActivityResult.
 */
package com.belvivan.punkpandaapp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belvivan.punkpandaapp.chatapp.Interface.onActivityResultCallbackListener;
import com.belvivan.punkpandaapp.chatapp.network.ApiModel;
import com.belvivan.punkpandaapp.chatapp.network.ApiRequester;
import com.belvivan.punkpandaapp.chatapp.network.ApiRequester2;
import com.belvivan.punkpandaapp.chatapp.utils.MainApplication;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.ui.interfaces.OnBackendConnected;

public abstract class XmppFragment extends Fragment implements OnBackendConnected, onActivityResultCallbackListener {
    private ApiModel apiModel;
    private ApiModel apiModel2;

    private ApiRequester apiRequester;
    private ApiRequester2 apiRequester2;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Drops any listener left by an earlier fragment until this one claims the slot in
        // onResume.
        ActionBarActivity.setOnActivityResultCallbackListener(null);
        try {
            apiRequester = ApiRequester.getInstance(getActivity());
            apiRequester2 = ApiRequester2.getInstance(getActivity());
            apiModel = apiRequester.apiModel();
            apiModel2 = apiRequester2.apiModel();

        } catch (Exception e) {
            // Fields assigned before a failure keep their values and the rest stay null, so both
            // model getters can return null.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MainApplication.changeLanguage((Context) activity, Utils.getLanguageWithDefault(activity));
        }
        ActionBarActivity.setOnActivityResultCallbackListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The identity check stops a fragment that resumed later from losing its registration when
        // this one's view is torn down.
        if (ActionBarActivity.getOnActivityResultCallbackListener() == this)
            ActionBarActivity.setOnActivityResultCallbackListener(null);
    }

    protected void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null) {
            // When the fragment is detached, the runnable is dropped without running.
            activity.runOnUiThread(runnable);
        }
    }

    public abstract void refresh();

    public ApiModel getApiModel() {
        return apiModel;
    }

    public ApiModel getApiModel2() {
        return apiModel2;
    }

    @Override
    public void onActivityResultCallback(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
