/*
 * Registers the tutor/teacher/detail URI with the legacy router, opens TeacherDetailFragment for
 * it, and fills in the extras the fragment is given before the base handler finishes them.
 */
package com.bramenia.tutor.module.teacher.route;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bramenia.tutor.infra.router.BundleHelper;
import com.bramenia.tutor.infra.router.LegacyRouteHandler;
import com.bramenia.tutor.infra.router.UriHelper;
import com.bramenia.tutor.module.teacher.TeacherDetailFragment;

public class TeacherDetailRoute extends LegacyRouteHandler {
    public TeacherDetailRoute() {
        super(false, UriHelper.buildUris("tutor/teacher/detail"));
    }

    @Override
    public Class<? extends Fragment> getFragmentClass(Uri uri) {
        // The URI is not inspected, so every matched URI opens the same fragment.
        return TeacherDetailFragment.class;
    }

    @Override
    protected Bundle prepareBundle(Uri uri, Bundle extras) {
        // The teacherId and teacher_id keys go to BundleHelper.copyIntExtra on the incoming
        // extras, and that happens before super.prepareBundle so the base handler sees the result.
        BundleHelper.copyIntExtra("teacherId", "teacher_id", extras);
        // This flag is set on every navigation, regardless of the URI.
        extras.putBoolean("activity_transparent_status_bar", true);
        return super.prepareBundle(uri, extras);
    }
}
