/*
 * Callers get a Builder from one of the create forms, set the fragment class and its arguments,
 * and build an explicit intent for the container. launch does all of this for ReusingActivity and
 * also starts it. The container reads the intent back through getFragmentName and
 * getFragmentArguments, using the extra keys defined here.
 */
package com.bramenia.tutor.infra.activity.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.zensazo.tutor.R;

/**
 * Builds the intents that open a fragment inside a container activity (a ReusingActivity unless
 * another activity class is given). The fragment's class name and arguments travel as extras that
 * ReusingActivity reads back when it creates the fragment.
 */
public final class FragmentContainerHelper {

    /** Class name of the fragment to host. */
    public static final String EXTRA_FRAGMENT_NAME = "fragment_name";
    /** Arguments handed to the hosted fragment. */
    public static final String EXTRA_FRAGMENT_ARGS = "fragment_argu";
    /** Tag under which the hosted fragment is added, so a recreated activity finds it again. */
    public static final String EXTRA_FRAGMENT_TAG = "fragment_tag";

    private FragmentContainerHelper() {
    }

    /**
     * The container defaults to ReusingActivity; use the two-argument form for one of its
     * subclasses, such as ReusingOrientationActivity.
     */
    public static Builder create(Context context) {
        return new Builder(context, ReusingActivity.class);
    }

    public static Builder create(Context context, Class<? extends Activity> activityClass) {
        return new Builder(context, activityClass);
    }

    /**
     * For a fragment that starts the container: its context is the host activity's.
     */
    public static Builder create(Fragment fragment, Class<? extends Activity> activityClass) {
        // requireContext throws IllegalStateException when the fragment is not attached, so call
        // this only while it is.
        return new Builder(fragment.requireContext(), activityClass);
    }

    /**
     * newBuilder, intentBuilder and createForActivity only forward to create, under the names
     * other callers use.
     */
    public static Builder newBuilder(Context context) {
        return create(context);
    }

    public static Builder intentBuilder(Context context) {
        return create(context);
    }

    public static Builder createForActivity(Context context, Class<? extends Activity> activityClass) {
        return create(context, activityClass);
    }

    /**
     * Opens the fragment in a ReusingActivity with the push transition. A positive request code
     * asks for a result; any other value starts the activity without one.
     */
    public static void launch(Activity activity, Class<? extends Fragment> fragmentClass, Bundle args,
                              int requestCode) {
        // The builder's context is the activity itself, and the container is ReusingActivity.
        Intent intent = create(activity).fragment(fragmentClass, args).build();
        // For example, 1 starts for a result, while 0 or -1 starts without one, and
        // onActivityResult is then not called.
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        // Called right after the start, so the push animation replaces the default transition for
        // this launch.
        activity.overridePendingTransition(R.anim.tutor_activity_push_in, R.anim.tutor_activity_push_dismiss);
    }

    /**
     * Reads the fragment class name that the intent asks the container to host, or null.
     */
    public static String getFragmentName(Intent intent) {
        return intent == null ? null : intent.getStringExtra(EXTRA_FRAGMENT_NAME);
    }

    public static Bundle getFragmentArguments(Intent intent) {
        return intent == null ? null : intent.getBundleExtra(EXTRA_FRAGMENT_ARGS);
    }

    /**
     * Collects one container intent. Every setter returns the builder so calls chain, and calling
     * fragment() twice keeps only the last class and arguments.
     */
    public static final class Builder {
        private final Context context;
        private final Class<? extends Activity> activityClass;
        private Class<? extends Fragment> fragmentClass;
        private Bundle arguments;

        Builder(Context context, Class<? extends Activity> activityClass) {
            this.context = context;
            this.activityClass = activityClass;
        }

        public Builder fragment(Class<? extends Fragment> fragmentClass, Bundle arguments) {
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
            return this;
        }

        public Builder setFragment(Class<? extends Fragment> fragmentClass, Bundle arguments) {
            return fragment(fragmentClass, arguments);
        }

        public Builder withFragment(Class<? extends Fragment> fragmentClass, Bundle arguments) {
            return fragment(fragmentClass, arguments);
        }

        public Intent build() {
            Intent intent = new Intent(context, activityClass);
            // The class name doubles as the fragment tag, so two launches of the same class use
            // the same tag. With no fragment set, neither extra is written and getFragmentName
            // returns null.
            if (fragmentClass != null) {
                intent.putExtra(EXTRA_FRAGMENT_NAME, fragmentClass.getName());
                intent.putExtra(EXTRA_FRAGMENT_TAG, fragmentClass.getName());
            }
            // Null arguments are left out, so getFragmentArguments returns null rather than an
            // empty bundle.
            if (arguments != null) {
                intent.putExtra(EXTRA_FRAGMENT_ARGS, arguments);
            }
            return intent;
        }
    }
}
