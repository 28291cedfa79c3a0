/*
 * Static helpers that bring HomeActivity to the front and route incoming URIs through it.
 * openUrisFromIntent reads an array of URI strings and tries each one in turn with the Router,
 * stopping at the first that routes. Routes that belong to My Courses switch the home screen to
 * that tab first, through the activity's HomeFragmentsManager.
 */
package com.bramenia.tutor.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.mediator.uri.UriRouter;
import com.bramenia.tutor.activity.HomeActivity;
import com.bramenia.tutor.infra.router.FallbackRouteHandler;
import com.bramenia.tutor.infra.router.Router;
import com.zensazo.tutor.R;

public class HomeLauncher {
    public static boolean startHomeActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        // Whatever component the intent named is replaced, so it always targets HomeActivity.
        intent.setClassName(context, HomeActivity.class.getName());
        if (context instanceof Activity) {
            // setFlags replaces any flags the caller set. SINGLE_TOP with CLEAR_TOP reuses an
            // existing HomeActivity on top of the stack instead of making a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
        return true;
    }

    public static boolean openUrisFromIntent(HomeActivity activity, Intent data) {
        String[] uriStrings = data.getStringArrayExtra("uri");
        if (uriStrings == null || uriStrings.length <= 0) {
            return false;
        }
        return openUris(activity, uriStrings);
    }

    private static boolean openUri(HomeActivity activity, Uri uri) {
        UriRouter handler = Router.findRouter(uri);
        // The fallback handler means no specific route matched, so the URI is reported as not
        // handled and is not routed.
        if (handler instanceof FallbackRouteHandler) {
            return false;
        }
        if (ServiceLocator.getMyCourseRouteService().isMyCourseRoute(handler)) {
            // The tab is switched before routing, so the routed screen opens over My Courses.
            showTab(activity, R.id.tutor_tab_my_courses);
        }
        return Router.routeFromHost(activity, uri, Router.createBundle(-1));
    }

    private static boolean openUris(HomeActivity activity, String[] uriStrings) {
        if (uriStrings == null || uriStrings.length <= 0) {
            return false;
        }
        for (String uriString : uriStrings) {
            // The first URI that routes wins; the rest are not tried.
            if (openUri(activity, Uri.parse(uriString))) {
                return true;
            }
        }
        return false;
    }

    private static boolean showTab(Activity activity, int tabId) {
        return showTabWithFragment(activity, tabId, null);
    }

    private static boolean showTabWithFragment(Activity activity, int tabId, Class<? extends Fragment> clazz) {
        if (!(activity instanceof HomeActivity)) {
            return false;
        }
        HomeFragmentsManager manager = ((HomeActivity) activity).getFragmentsManager();
        // A given class goes straight to showTabFragment and skips the login-based class lookup;
        // from this class the value is always null.
        if (clazz != null) {
            manager.showTabFragment(tabId, clazz);
        } else {
            manager.showTab(tabId);
        }
        return true;
    }
}
