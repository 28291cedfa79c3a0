/*
 * Implements RouterService by handing every route to Router.routeFromHost and returning its
 * answer. open parses the URL into a Uri, passes no extras, and supplies a starter that launches
 * from the Context it was given.
 */
package com.bramenia.tutor.infra.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.bramenia.android.common.helper.ActivityResultStarter
import com.bramenia.android.mediator.app.RouterService

/**
 * The app's router as the mediator hands it to other modules (the live module's pages and host).
 */
class AppRouterService : RouterService {
    override fun route(starter: ActivityResultStarter, uri: Uri, extras: Bundle?): Boolean =
        Router.routeFromHost(starter, uri, extras)

    /**
     * From an Activity the page starts for a result; from any other Context it starts in a new task.
     */
    override fun open(context: Context, url: String): Boolean =
        route(ActivityResultStarter { intent, requestCode ->
            if (context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                // Outside an Activity there is no task to join and no result to deliver, so the
                // new-task flag is added and the request code goes unused.
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }, Uri.parse(url), null)
}
