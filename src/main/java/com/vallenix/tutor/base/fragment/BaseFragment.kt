/*
 * Base class for app fragments that adds lifecycle cleanup, navigation helpers and progress
 * dialogs. Subclasses supply getLayoutId, which onCreateView inflates, and may list broadcast
 * actions in requiredPermissions to have onReceive called. Those receivers are registered in
 * onCreate and removed in onDestroy, together with pending requests tagged by this fragment and
 * any progress dialog. Navigation opens a fragment inside a ReusingActivity chosen through the
 * Router, and modal launches mark their arguments so exit can play the matching closing animation.
 */
package com.vallenix.tutor.base.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallenix.tutor.AppResources.AnimRes
import com.vallenix.tutor.api.base.BackPressListener
import com.vallenix.tutor.base.activity.FragmentLauncher
import com.vallenix.tutor.base.activity.ReusingActivity
import com.vallenix.tutor.base.request.RequestCancelable
import com.vallenix.tutor.infra.dialog.StatusDialogHelper
import com.vallenix.tutor.infra.helper.BroadcastHelper
import com.vallenix.tutor.infra.helper.BroadcastHelper.BroadcastListener
import com.vallenix.tutor.infra.util.ActivityUtils
import com.vallenix.tutor.support.network.RequestManager
import com.vallenix.tutor.support.singlelogin.SingleLoginHelper
import com.vallenix.tutor.support.singlelogin.SingleLoginHelper.SingleLoginListener
import com.bramenia.android.router.Router
import com.zensazo.android.common.app.log.LogUtil

abstract class BaseFragment : Fragment(), BackPressListener, RequestCancelable, BackPressHandler {

    val statusDialogHelper: StatusDialogHelper by lazy {
        StatusDialogHelper(this)
    }
    /**
     * Lazy, so activity is read on first use rather than at construction, before the fragment is
     * attached.
     */
    private val broadcastHelper: BroadcastHelper by lazy {
        BroadcastHelper(activity)
    }

    private val receiver = object : BroadcastListener {
        override fun onBroadcast(context: Context, intent: Intent) {
            onReceive(context, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Despite the name, these are broadcast actions; the default empty array skips
        // registration.
        val actions = requiredPermissions
        if (actions.isNotEmpty()) {
            broadcastHelper.register(receiver, *actions)
        }

        // Only fragments that implement SingleLoginListener trigger the login status check.
        if (this is SingleLoginListener) {
            SingleLoginHelper.checkLoginStatus()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onResume() {
        super.onResume()
        LogUtil.trace(this)
    }

    override fun onPause() {
        super.onPause()
        LogUtil.trace(this)
    }

    override fun onDestroy() {
        // Requests are cancelled by this fragment's tag, and the dialog and all receivers are
        // released before the superclass tears down.
        cancelRequests()
        statusDialogHelper.dismissProgress()
        broadcastHelper.unregisterAll()
        super.onDestroy()
    }

    @JvmOverloads
    fun startFragment(fragment: Class<out Fragment>, bundle: Bundle? = null, requestCode: Int = 0) {
        // A fragment known to the Router is hosted in the Router's activity class, and nothing
        // launches when that class is null. Any other fragment gets a plain ReusingActivity.
        if (Router.getInstance().containsFragment(fragment)) {
            val activity = Router.getInstance().getActivityClass() as? Class<out ReusingActivity> ?: return
            startFragmentInActivity(activity, fragment, bundle, requestCode)
        } else {
            startFragmentInActivity(ReusingActivity::class.java, fragment, bundle, requestCode)
        }
    }

    fun startFragmentInActivity(activityClazz: Class<out ReusingActivity>, fragmentClazz: Class<out Fragment>, bundle: Bundle?, requestCode: Int) {
        if (activity == null || isDetached) {
            return
        }

        var intent = FragmentLauncher.from(this, activityClazz)
                .setFragment(fragmentClazz, bundle)
                .buildIntent()
        // A requestCode of 0 or below starts without expecting a result, so the default of 0 never
        // reports back.
        if (requestCode > 0) {
            startActivityForResult(intent, requestCode)
        } else {
            startActivity(intent)
        }
        activity?.let {
            ActivityUtils.afterStartActivity(it)
        }
    }

    @JvmOverloads
    fun startFragmentModal(fragment: Class<out Fragment>, bundle: Bundle? = null, requestCode: Int = 0) {
        // A caller's bundle is written to directly and keeps the modal flag; a null one is
        // replaced by a new Bundle.
        val _bundle = bundle ?: Bundle()
        _bundle.putBoolean(EXTRA_KEY_MODAL, true)
        startFragment(fragment, _bundle, requestCode)
        // Applied after the launch so the modal enter animation replaces the transition set during
        // startFragment.
        activity?.run {
            overridePendingTransition(AnimRes.tutor_modal_in, AnimRes.tutor_alpha_out)
        }
    }

    // 是否以模态方式启动
    protected val isLaunchedByModal: Boolean
        get() = arguments?.get(EXTRA_KEY_MODAL) as? Boolean ?: false

    /**
     * Finishes the host activity and picks the closing animation from the modal flag in this
     * fragment's arguments. Overriding it also changes onBackPressed and finishWithResult.
     */
    open fun exit() {
        activity?.run {
            finish()
        }

        if (isLaunchedByModal) {
            activity?.run {
                overridePendingTransition(AnimRes.tutor_alpha_in, AnimRes.tutor_modal_out)
            }
        } else {
            activity?.run {
                overridePendingTransition(AnimRes.tutor_push_return, AnimRes.tutor_push_out)
            }
        }
    }

    fun finishWithResult(resultCode: Int, intent: Intent?) {
        activity?.run {
            setResult(resultCode, intent)
        }
        exit()
    }

    /**
     * Always uses the modal closing animation, however the fragment was launched.
     */
    protected fun finishWithAnimation() {
        activity?.run {
            finish()
        }
        activity?.run {
            overridePendingTransition(AnimRes.tutor_alpha_in, AnimRes.tutor_modal_out)
        }
    }

    protected fun finishAsOk() {
        activity?.run {
            setResult(Activity.RESULT_OK, null)
        }
        finishWithAnimation()
    }

    /**
     * Returns true so the back press counts as handled once exit has run.
     */
    override fun onBackPressed(): Boolean {
        exit()
        return true
    }

    fun showProgress(title: String?, resId: Int): Dialog {
        return statusDialogHelper.showProgress(title, resId)
    }

    fun showProgress(title: String?, message: String?): Dialog {
        return statusDialogHelper.showProgress(title, message)
    }

    fun showWeakProgress(cancelable: Boolean): Dialog {
        return statusDialogHelper.showWeakProgress(cancelable)
    }

    fun dismissProgress() {
        statusDialogHelper.dismissProgress()
    }

    // 需要注册监听的广播 action
    open val requiredPermissions: Array<String>
        get() = arrayOf()

    /**
     * toString is the tag that cancelRequests hands to RequestManager.
     */
    override fun getRequestTag(): String {
        return toString()
    }

    override fun cancelRequests() {
        RequestManager.cancelRequests(getRequestTag())
    }

    open fun onReceive(context: Context, intent: Intent) {
    }

    /**
     * Layout resource inflated by onCreateView without attaching it to the container.
     */
    abstract fun getLayoutId(): Int

    companion object {
        /**
         * Argument key for the Boolean that startFragmentModal sets and isLaunchedByModal reads.
         */
        const val EXTRA_KEY_MODAL = "launchedByModal"
    }

}
