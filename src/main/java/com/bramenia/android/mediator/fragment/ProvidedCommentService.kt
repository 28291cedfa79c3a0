/*
 * Looks the comment page up in ServiceLocator on every call and keeps no answer, so a provider
 * registered later is picked up by the next call.
 */
package com.bramenia.android.mediator.fragment

import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.ServiceLocator

/**
 * The comment page is the one that the episode comment module registers as its [FragmentProvider];
 * with none registered there is no page to open, which is reported as such.
 */
class ProvidedCommentService : CommentService {
    override fun getCommentFragmentClass(): Class<out Fragment> {
        // Throws instead of returning null, so a caller either gets a page class or an
        // IllegalStateException and never has to check for a missing page.
        val provider = ServiceLocator.resolve(FragmentProvider::class.java)
            ?: throw IllegalStateException("no comment page registered (FragmentProvider)")
        return provider.getFragmentClass()
    }
}
