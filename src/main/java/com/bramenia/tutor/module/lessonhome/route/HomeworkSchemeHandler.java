/*
 * Maps the homework link to LessonHomeFragment. getFragmentClass names the page for any matched
 * uri, and prepareBundle puts the lesson, class and mode into its arguments before the base class
 * finishes them.
 */
package com.bramenia.tutor.module.lessonhome.route;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bramenia.tutor.infra.router.BundleHelper;
import com.bramenia.tutor.infra.router.RouteHandler;
import com.bramenia.tutor.infra.router.UriHelper;
import com.bramenia.tutor.module.lessonhome.LessonHomeFragment;

/**
 * Routes the homework app link (tutor/homework, see AppLinkRouter) to the lesson home of the
 * linked lesson, opened in the homework mode at the linked class.
 */
public class HomeworkSchemeHandler extends RouteHandler {

    public HomeworkSchemeHandler() {
        super(false, UriHelper.buildUris("tutor/homework"));
    }

    @Override
    public Class<? extends Fragment> getFragmentClass(Uri uri) {
        // Every matched uri opens the same page, and the uri is not read.
        return LessonHomeFragment.class;
    }

    @Override
    protected Bundle prepareBundle(Uri uri, Bundle bundle) {
        // copyIntExtra is given the link's lessonId and episodeId names and the keys that
        // LessonHomeFragment reads.
        BundleHelper.copyIntExtra("lessonId", LessonHomeFragment.LESSON_ID_KEY, bundle);
        BundleHelper.copyIntExtra("episodeId", LessonHomeFragment.EPISODE_ID_KEY, bundle);
        bundle.putString(LessonHomeFragment.MODE_KEY, LessonHomeFragment.ModeKeys.homework);
        bundle.putBoolean("activity_transparent_status_bar", true);
        // Apart from the path, the homework mode set above is the only difference from the
        // classroom handler; super.prepareBundle gets the filled bundle and its result is
        // returned.
        return super.prepareBundle(uri, bundle);
    }
}
