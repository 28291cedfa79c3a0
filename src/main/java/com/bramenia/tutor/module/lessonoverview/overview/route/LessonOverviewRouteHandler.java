/*
 * Route handler that opens LessonOverviewFragment for URIs built from the "tutor/lesson/detail"
 * path and prepares that fragment's argument bundle.
 */
package com.bramenia.tutor.module.lessonoverview.overview.route;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bramenia.tutor.infra.router.BundleHelper;
import com.bramenia.tutor.infra.router.LegacyRouteHandler;
import com.bramenia.tutor.infra.router.UriHelper;
import com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewFragment;

public class LessonOverviewRouteHandler extends LegacyRouteHandler {
    public LessonOverviewRouteHandler() {
        super(false, UriHelper.buildUris(new String[]{"tutor/lesson/detail"}));
    }

    @Override
    public Class<? extends Fragment> getFragmentClass(Uri uri) {
        return LessonOverviewFragment.class;
    }

    @Override
    protected Bundle prepareBundle(Uri uri, Bundle bundle) {
        // The base preparation runs first. Each later step works on the bundle the step before
        // returned, so these reassignments must keep this order.
        bundle = super.prepareBundle(uri, bundle);
        bundle = BundleHelper.splitKeyFrom(bundle);
        // The incoming lessonId and teamId key names are passed to BundleHelper.copyIntExtra
        // together with the argument constants declared by LessonOverviewFragment.
        BundleHelper.copyIntExtra("lessonId", LessonOverviewFragment.lessonIdArg, bundle);
        BundleHelper.copyIntExtra("teamId", LessonOverviewFragment.teamIdArg, bundle);
        // This flag is set on every route, whatever the URI carries.
        bundle.putBoolean("activity_transparent_status_bar", true);
        return bundle;
    }
}
