/*
 * Opens the screen for a tapped home list item, choosing the target by the item's class.
 * Assessment items need a logged-in account: they route to their entry URI when it is set, or
 * otherwise to a web view for their URL with a request code. Users who are not logged in get the
 * login flow instead. Group items launch one of two fragment classes from the page config
 * depending on isBundleGroup, plain lesson items route to a lesson detail URI, and items of any
 * other class do nothing.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bramenia.android.common.helper2.NativeUriKt;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.mediator.webview.WebViewLinks;
import com.bramenia.android.mediator.lesson.LessonUriBuilder;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.tutor.model.common.lesson.AssessmentItem;
import com.bramenia.tutor.model.common.lesson.BaseListItem;
import com.bramenia.tutor.model.common.lesson.LessonGroupListItem;
import com.bramenia.tutor.model.common.lesson.LessonListItem;

public class LessonItemRouter {

    public static void route(BaseFragment hostFragment, BaseListItem listItem, Bundle args) {
        if (listItem instanceof AssessmentItem) {
            if (ServiceLocator.getAccountService().isLoggedIn()) {
                AssessmentItem assessmentItem = (AssessmentItem) listItem;
                // A null or empty entry both fall back to the web-view path.
                if (!TextUtils.isEmpty(assessmentItem.getEntry())) {
                    Router.routeFromFragment(hostFragment, Uri.parse(assessmentItem.getEntry()), null);
                } else {
                    Bundle bundle = ServiceLocator.getWebViewService().createWebViewArgs(assessmentItem.getUrl(), null, false, false);
                    NativeUriKt.addRequestCode(bundle, 1001);
                    Router.routeFromFragment(hostFragment, WebViewLinks.getOpenWebViewUri(), bundle);
                }
            } else {
                ServiceLocator.getAccountService().login(hostFragment, null);
            }
        } else if (listItem instanceof LessonGroupListItem) {
            if (((LessonGroupListItem) listItem).isBundleGroup()) {
                // The caller's args are passed unchanged to whichever fragment class is launched.
                hostFragment.launch(ServiceLocator.getPageConfig().getTertiaryFragmentClass(), args);
            } else {
                hostFragment.launch(ServiceLocator.getPageConfig().getFragmentClass(), args);
            }
        } else if (listItem instanceof LessonListItem) {
            LessonListItem lessonListItem = (LessonListItem) listItem;
            Uri uri = LessonUriBuilder.buildLessonDetailUri(lessonListItem.getId(), lessonListItem.getTeamId(), null);
            args = NativeUriKt.addRequestCode(args, 107);
            Router.routeFromFragment(hostFragment, uri, args);
        }
    }
}
