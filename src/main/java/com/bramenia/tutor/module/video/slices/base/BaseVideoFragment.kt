/*
 * A lifecycle template for slice pages: layoutId comes from getLayoutResId, setupView runs once
 * the view exists, and detach runs before super.onDestroyView while the view is still in place.
 * The optional videoPresenter follows the host's pause and resume.
 */
package com.bramenia.tutor.module.video.slices.base

import android.os.Bundle
import android.view.View
import com.bramenia.tutor.infra.fragment.BaseFragment

/**
 * 视频切片页面的基类：子类给出布局和播放、布局配置；视图建好后交给 setupView，视图销毁时 detach，
 * 返回键交给 goBack
 */
abstract class BaseVideoFragment : BaseFragment() {

    abstract val videoPlayConfig: BaseVideoContract.PlayConfig

    abstract val videoLayoutConfig: BaseVideoContract.VideoLayoutConfig

    abstract fun getLayoutResId(): Int

    override val layoutId: Int
        get() = getLayoutResId()

    abstract fun setupView(rootView: View)

    abstract fun detach()

    abstract fun goBack()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
    }

    /**
     * 页面的视频 presenter：页面离开（onPause）时暂停，回来（onResume）时接着播
     */
    protected open val videoPresenter: BaseVideoPresenter<*>? get() = null

    override fun onPause() {
        super.onPause()
        // A subclass that keeps the default null presenter gets no pause or resume handling here.
        videoPresenter?.onHostPause()
    }

    override fun onResume() {
        super.onResume()
        videoPresenter?.onHostResume()
    }

    override fun onDestroyView() {
        detach()
        super.onDestroyView()
    }

    override fun interceptBackPress(): Boolean {
        goBack()
        // Returns true for every press once goBack has run, whatever goBack did.
        return true
    }
}
