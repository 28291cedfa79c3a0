/*
 * Routes three URI paths to LessonHomeFragment and adjusts the argument bundle before the base
 * RouteHandler finishes preparing it.
 */
package com.bramenia.tutor.module.lessonhome.route;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bramenia.tutor.infra.router.BundleHelper;
import com.bramenia.tutor.infra.router.RouteHandler;
import com.bramenia.tutor.infra.router.UriHelper;
import com.bramenia.tutor.module.lessonhome.LessonHomeFragment;

public class LessonHomeRouteHandler extends RouteHandler {

    public LessonHomeRouteHandler() {
        super(
                false,
                UriHelper.buildUris("tutor/lessonHome/detail",
                        "tutor/episode/detail",
                        "tutor/prestudy/list")
        );
    }

    @Override
    public Class<? extends Fragment> getFragmentClass(Uri uri) {
        // Every URI, whichever of the three paths matched, opens the same fragment.
        return LessonHomeFragment.class;
    }

    @Override
    protected Bundle prepareBundle(Uri uri, Bundle bundle) {
        // Each id pair goes from the camelCase name to the snake_case key, before the status-bar
        // flag is set to true and the base class is called.
        BundleHelper.copyIntExtra("lessonId", "lesson_id", bundle);
        BundleHelper.copyIntExtra("episodeId", "episode_id", bundle);
        bundle.putBoolean("activity_transparent_status_bar", true);
        return super.prepareBundle(uri, bundle);
    }
}
