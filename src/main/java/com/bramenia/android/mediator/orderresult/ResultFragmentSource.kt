/*
 * Contract for a result Fragment provider: two router item lists, a Fragment class, and a mapping
 * from result parameters to a Fragment class plus arguments.
 */
package com.bramenia.android.mediator.orderresult

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.bramenia.android.mediator.uri.UriRouter

interface ResultFragmentSource {

    val items: List<UriRouter>

    val extraItems: List<UriRouter>

    fun getFragmentClass(): Class<out Fragment>

    /**
     * The default ignores every argument and returns the base Fragment class with an empty Bundle;
     * courseId and productId have no defaults, so callers must always pass them.
     */
    fun transferResultFragmentClassToBundle(
            isSuccess: Boolean = false,
            showCourseInfo: Boolean = false,
            courseId: Int,
            productId: Int
    ): Pair<Class<out Fragment>, Bundle> {
        return Pair(Fragment::class.java,Bundle())
    }
}
