/*
 * Navigator that opens fragments from a hosting BaseActivity. launch takes the target from the
 * bundle's Router.KEY_TARGET entry or else the configured class, and newTask chooses between
 * presenting and pushing it. launchUri sends the user to login instead, and the loading calls show
 * and dismiss a dialog the instance keeps.
 */
package com.bramenia.tutor.infra.navigation2;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bramenia.android.common.dialog.LoadingDialogHelper;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.mediator.uri.Navigator;
import com.bramenia.tutor.infra.activity.BaseActivity;

class ActivityNavigator implements Navigator {

    private final BaseActivity activity;

    private Class<? extends Fragment> targetClass;
    private boolean newTask;
    private Dialog dialog;

    ActivityNavigator(BaseActivity activity, Class<? extends Fragment> targetClass, boolean newTask) {
        this.activity = activity;
        this.targetClass = targetClass;
        this.newTask = newTask;
    }

    @Override
    public void setTargetClass(Class<? extends Fragment> targetClass) {
        this.targetClass = targetClass;
    }

    @Override
    public boolean launch(Bundle bundle, int requestCode) {
        Class<? extends Fragment> target = ArgumentHelper
                .getSerializable(bundle, com.bramenia.tutor.infra.router.Router.KEY_TARGET);
        // The bundle's target wins over targetClass; with neither, nothing opens and false is
        // returned.
        if (target == null) {
            target = targetClass;
        }
        if (target == null) {
            return false;
        }
        if (newTask) {
            activity.presentFragment(target, bundle, requestCode);
        } else {
            activity.pushFragment(target, bundle, requestCode);
        }
        return true;
    }

    @Override
    public boolean launchUri(Uri uri, Bundle bundle) {
        // The uri is not used; the bundle goes to the auth provider's login flow, which
        // RouteHandler calls when login is required.
        ServiceLocator.getAuthProvider().login(activity, bundle);
        return true;
    }

    @Override
    public void showLoading() {
        // Kept so hideLoading can dismiss it; hideLoading before any showLoading does nothing.
        dialog = LoadingDialogHelper.showWeakLoadingDialog(activity, false);
    }

    @Override
    public void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Context getContext() {
        return activity;
    }
}
