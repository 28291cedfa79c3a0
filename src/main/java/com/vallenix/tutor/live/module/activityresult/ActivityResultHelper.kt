package com.vallenix.tutor.live.module.activityresult

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

class ActivityResultHelper constructor(fragmentManager: FragmentManager) {
  /**
   * The delegate is looked up by TAG first, so helpers created on the same FragmentManager share
   * one headless fragment and its callback table.
   */
  private val fragment: OnActivityResultDelegateFragment = getOrAddDelegate(fragmentManager)

  /**
   * This constructor is private; from() is the public route for an activity.
   */
  private constructor(activity: FragmentActivity) : this(activity.supportFragmentManager)

  /**
   * 是否存在代理结果的片段。
   *
   * @param fragmentManager [FragmentManager] 实体对象。
   * @return 返回结果的片段，没有返回 null。
   */
  private fun findDelegate(fragmentManager: FragmentManager): OnActivityResultDelegateFragment? {
    val fragment: Fragment? = fragmentManager.findFragmentByTag(OnActivityResultDelegateFragment.TAG)
    return if (fragment is OnActivityResultDelegateFragment) fragment else null
  }

  private fun getOrAddDelegate(fragmentManager: FragmentManager): OnActivityResultDelegateFragment {
    // commitNow() attaches the delegate at once, so it can launch at once and a second lookup finds it.
    return findDelegate(fragmentManager) ?: OnActivityResultDelegateFragment().apply {
      val transaction : FragmentTransaction= fragmentManager.beginTransaction()
      transaction.add(this, OnActivityResultDelegateFragment.TAG).commitNow()
    }
  }

  /**
   * 以 startActivityForResult 方式启动目标 [Intent]。
   *
   * @param intent                    目标 [Intent] 实例。
   * @param callback                  结果回调。
   */
  @JvmOverloads
  fun launch(
    intent: Intent, enterAnim: Int = 0, exitAnim: Int = 0,
    callback: OnActivityResultDelegateFragment.ResultCallback
  ) {
    // The animations are applied right after the start call; passing 0 for both leaves the default
    // transition.
    fragment.launchForResult(intent, enterAnim, exitAnim, callback)
  }

  companion object {
    @JvmStatic
    fun from(activity: FragmentActivity) : ActivityResultHelper {
      return ActivityResultHelper(activity)
    }
  }
}
