/*
 * Navigation policy that sends fragments to ReusingShareActivity and admits a fragment class only
 * when isShareable finds Shareable in its hierarchy.
 */
package com.bramenia.tutor.infra.share.support

import android.app.Activity
import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.infra.navigation.FragmentPolicy

/**
 * 进入 [ReusingShareActivity]，添加实现[Shareable]标记的Fragment分享内容
 */
class ReusingShareMediator : FragmentPolicy {
    override val activityClass: Class<out Activity>
        get() = ReusingShareActivity::class.java

    override fun isFragmentAllowed(fragment: Class<out Fragment>): Boolean {
        return fragment.isShareable()
    }
}
