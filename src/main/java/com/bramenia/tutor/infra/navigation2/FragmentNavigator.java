/*
 * Navigator that opens fragments on behalf of a BaseFragment. launch takes the target from
 * Router.KEY_TARGET or else targetClass, and returns false when it has neither. With newTask the
 * fragment opens modally; otherwise the bundle may name a host activity. launchUri routes to
 * login, and loading dialogs use the fragment's context.
 */
package com.bramenia.tutor.infra.navigation2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bramenia.android.common.dialog.LoadingDialogHelper;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.mediator.uri.Navigator;
import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.bramenia.tutor.infra.fragment.BaseFragment;

class FragmentNavigator implements Navigator {

    private final BaseFragment fragment;

    private Class<? extends Fragment> targetClass;
    private boolean newTask;
    private Dialog dialog;

    FragmentNavigator(BaseFragment fragment, Class<? extends Fragment> targetClass, boolean newTask) {
        this.fragment = fragment;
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
        if (target == null) {
            target = targetClass;
        }
        if (target == null) {
            return false;
        }
        if (newTask) {
            fragment.launchModal(target, bundle, requestCode);
        } else {
            // The host activity class is read from the bundle and only a ReusingActivity subclass
            // is honoured, so a missing key or any other activity class falls back to
            // fragment.launch.
            Class<? extends Activity> activityClass = ArgumentHelper.getSerializable(bundle,
                    "com.vallenix.tutor.constant.targetActivity");
            if (activityClass != null && ReusingActivity.class.isAssignableFrom(activityClass)) {
                // asSubclass cannot fail here because isAssignableFrom was just checked.
                fragment.launchInActivity(activityClass.asSubclass(ReusingActivity.class), target, bundle, requestCode);
            } else {
                fragment.launch(target, bundle, requestCode);
            }
        }
        return true;
    }

    @Override
    public boolean launchUri(Uri uri, Bundle bundle) {
        // The uri is ignored; login is started from the fragment with the prepared bundle.
        ServiceLocator.getAuthProvider().login(fragment, bundle);
        return true;
    }

    @Override
    public void showLoading() {
        // Uses the fragment's current context, which Android returns as null while the fragment is
        // detached.
        dialog = LoadingDialogHelper.showWeakLoadingDialog(fragment.getContext(), false);
    }

    @Override
    public void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Context getContext() {
        return fragment.getContext();
    }
}
