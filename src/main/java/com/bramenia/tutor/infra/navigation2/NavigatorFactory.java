/*
 * Builds the Navigator that RouteHandler.navigate drives. createNavigator dispatches on the
 * starter's concrete type. A BaseFragment or BaseActivity gets its dedicated navigator, and any
 * other ActivityResultStarter gets an anonymous one that wraps the target fragment in a container
 * activity started for result. The boolean passed in becomes the navigator's newTask flag.
 */
package com.bramenia.tutor.infra.navigation2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bramenia.android.common.helper.ActivityResultStarter;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.mediator.uri.Navigator;
import com.bramenia.tutor.infra.activity.BaseActivity;
import com.bramenia.tutor.infra.activity.helper.FragmentContainerHelper;
import com.bramenia.tutor.infra.fragment.BaseFragment;

public class NavigatorFactory {

    public static Navigator createFragmentNavigator(BaseFragment fragment,
                                                    Class<? extends Fragment> targetClass, boolean newTask) {
        return new FragmentNavigator(fragment, targetClass, newTask);
    }

    public static Navigator createActivityNavigator(BaseActivity activity,
                                                    Class<? extends Fragment> targetClass, boolean newTask) {
        return new ActivityNavigator(activity, targetClass, newTask);
    }

    public static Navigator createNavigator(ActivityResultStarter starter, Class<? extends Fragment> targetClass,
                                            boolean isAvailable) {
        // The isAvailable argument is used as newTask. Router passes the router's isAvailable(),
        // which the base RouteHandler reports as false, so those routes push rather than present.
        if (starter instanceof BaseFragment) {
            return createFragmentNavigator((BaseFragment) starter, targetClass, isAvailable);
        }
        if (starter instanceof BaseActivity) {
            return createActivityNavigator((BaseActivity) starter, targetClass, isAvailable);
        }
        // The generic navigator has no newTask notion, so the flag is dropped here and only the
        // target class is set after creation.
        Navigator navigator = createGenericNavigator(starter);
        navigator.setTargetClass(targetClass);
        return navigator;
    }

    private static Navigator createGenericNavigator(final ActivityResultStarter starter) {
        return new Navigator() {

            // Set through setTargetClass right after creation; used only when the bundle carries
            // no Router.KEY_TARGET.
            private Class<? extends Fragment> targetClass;

            @Override
            public void setTargetClass(Class<? extends Fragment> targetClass) {
                this.targetClass = targetClass;
            }

            @Override
            public Context getContext() {
                // No context is available for a plain starter, so callers of getContext get null.
                return null;
            }

            @Override
            public boolean launch(Bundle bundle, int requestCode) {
                Class<? extends Fragment> target = ArgumentHelper
                        .getSerializable(bundle, com.bramenia.tutor.infra.router.Router.KEY_TARGET);

                if (target == null) {
                    target = targetClass;
                }

                // The intent is built on the application context and carries the target fragment
                // and the whole bundle; the result comes back to the starter under requestCode.
                Intent intent = FragmentContainerHelper.intentBuilder(ApplicationHelper.getApplication())
                        .setFragment(target, bundle).build();
                starter.startActivityForResult(intent, requestCode);
                return true;
            }

            @Override
            public boolean launchUri(Uri uri, Bundle bundle) {
                ServiceLocator.getAuthProvider().login(starter, bundle);
                return true;
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

        };
    }
}
