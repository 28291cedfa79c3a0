/*
 * Routes "tutor/lesson/group" URIs to the fragment class from the registered PageConfig. It turns
 * the URI extras into that fragment's argument bundle, renaming the keys and adding a Grade.
 */
package com.bramenia.tutor.module.lessonlist.base.presenter;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.mediator.pageconfig.PageConfig;
import com.bramenia.tutor.infra.model.user.Grade;
import com.bramenia.tutor.infra.router.BundleHelper;
import com.bramenia.tutor.infra.router.LegacyRouteHandler;
import com.bramenia.tutor.infra.router.UriHelper;

public class LessonGroupRouteHandler extends LegacyRouteHandler {
    public LessonGroupRouteHandler() {
        super(false, UriHelper.buildUris("tutor/lesson/group"));
    }

    @Override
    public Class<? extends Fragment> getFragmentClass(Uri uri) {
        return ServiceLocator.resolve(PageConfig.class).getFragmentClass();
    }

    @Override
    protected Bundle prepareBundle(Uri uri, Bundle bundle) {
        Bundle r = super.prepareBundle(uri, bundle);
        BundleHelper.copyIntExtra("lessonGroupId", "LESSON_GROUP_ID", r);
        BundleHelper.copyStringExtra("groupName", LessonListBaseFragment.GROUP_NAME_KEY, r);
        // A Grade is always stored; for "grade=3" it gets id 3 and FILTERED_BY_GRADE is set false,
        // while with no grade extra the id stays unset and the flag is left untouched.
        Grade grade = new Grade();
        int gradeId = BundleHelper.getIntExtraOr("grade", r, 0);
        if (gradeId != 0) {
            grade.setId(gradeId);
            r.putBoolean(LessonListBaseFragment.FILTERED_BY_GRADE, false);
        }
        // Set even when no grade id was given; Bundle.getString yields null for a missing key.
        grade.setStudyPhase(r.getString("studyPhase"));
        // Stored as a Serializable under this fixed key.
        r.putSerializable("com.vallenix.tutor.constant.grade", grade);
        // Returns the bundle from splitKeyFrom rather than r, so that step sees every extra added
        // above.
        return BundleHelper.splitKeyFrom(r);
    }
}
