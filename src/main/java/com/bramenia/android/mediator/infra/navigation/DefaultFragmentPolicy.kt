/*
 * Implements FragmentPolicy with the base Activity as container and rejects every fragment class,
 * because isFragmentAllowed always returns false.
 */
package com.bramenia.android.mediator.infra.navigation

import android.app.Activity

import androidx.fragment.app.Fragment

internal class DefaultFragmentPolicy : FragmentPolicy {
    override val activityClass: Class<out Activity> = Activity::class.java

    override fun isFragmentAllowed(fragment: Class<out Fragment>) = false
}
