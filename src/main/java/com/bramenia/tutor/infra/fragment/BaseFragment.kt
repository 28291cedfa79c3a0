/*
 * Base class that ties app fragments to shared services across their lifecycle. onCreate registers
 * local broadcast receivers and, for MediatorAware fragments, a mediator callback. onResume
 * records a page view, and onDestroy cancels HTTP requests tagged with this fragment's token,
 * dismisses any loading dialog and unregisters receivers. Navigation goes through launch and
 * launchModal, which build an Intent with FragmentContainerHelper to host the target fragment in a
 * ReusingActivity. finishWithAnimation picks exit animations based on whether the fragment was
 * opened modally. Subclasses supply layoutId and may override broadcastActions and
 * onBroadcastReceived.
 */
package com.bramenia.tutor.infra.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bramenia.android.common.dialog.LoadingDialogHelper
import com.bramenia.android.common.helper.ActivityResultStarter
import com.bramenia.android.common.helper.LocalBroadcastHelper
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.infra.app.MediatorAware
import com.bramenia.tutor.infra.activity.BackPressInterceptor
import com.bramenia.tutor.infra.activity.helper.FragmentContainerHelper
import com.zensazo.tutor.R
import com.bramenia.tutor.infra.activity.ReusingActivity
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.network.HttpClientManager
import com.zensazo.android.common.app.env.Logger2

abstract class BaseFragment : Fragment(), ActivityResultStarter, BackPressInterceptor, AuthProvider {
    private val statusDialogHelper by lazy { LoadingDialogHelper(this) }
    /**
     * Built on first use, so it captures whatever activity is attached at that moment; onDestroy
     * always touches it, even when no actions were registered.
     */
    private val broadcastHelper by lazy { LocalBroadcastHelper(activity) }
    /**
     * Forwards every broadcast matching broadcastActions to onBroadcastReceived, which subclasses
     * override.
     */
    private val broadcastListener = object : LocalBroadcastHelper.ReceiverCallback {
        override fun onReceive2(context: Context, intent: Intent) {
            onBroadcastReceived(context, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerBroadcastActions()
        registerMediatorCallback()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this fragment from another screen records the page
        // again.
        ServiceLocator.pageTracker().trackPage(canonicalClassName)
        Logger2.debug(this, "onResume")
    }

    protected open val canonicalClassName: String
        get() = javaClass.canonicalName

    override fun onPause() {
        super.onPause()
        Logger2.debug(this, "onPause")
    }

    override fun onDestroy() {
        // Cancels in-flight requests tagged with getToken before the rest of teardown, so their
        // callbacks do not reach a destroyed fragment.
        invalidate()
        dismissStatusDialog()
        unregisterBroadcastActions()
        super.onDestroy()
    }

    /**
     * Chooses the host activity: the router's default activity when it can host the fragment,
     * otherwise a plain ReusingActivity.
     */
    @JvmOverloads
    fun launch(
        fragment: Class<out Fragment>,
        bundle: Bundle?,
        requestCode: Int = 0,
        customize: ((Intent) -> Unit)? = null
    ) {
        // Fragments the router can host are opened in its default activity
        if (ServiceLocator.activityRouter().canHost(fragment)) {
            (ServiceLocator.activityRouter().defaultActivity() as? Class<out ReusingActivity>)?.let { activityClazz ->
                launchInActivity(activityClazz, fragment, bundle, requestCode, customize)
            }
        } else {
            launchInActivity(ReusingActivity::class.java, fragment, bundle, requestCode, customize)
        }
    }

    /**
     * Overload without customize, for callers that have no Intent tweaks.
     */
    fun launchInActivity(
        activityClazz: Class<out ReusingActivity>,
        fragmentClazz: Class<out Fragment>,
        bundle: Bundle?,
        requestCode: Int
    ) = launchInActivity(activityClazz, fragmentClazz, bundle, requestCode, null)

    fun launchInActivity(
        activityClazz: Class<out ReusingActivity>,
        fragmentClazz: Class<out Fragment>,
        bundle: Bundle?,
        requestCode: Int,
        customize: ((Intent) -> Unit)?
    ) {
        // When the fragment is not attached, the launch is dropped silently and no animation is
        // applied.
        if (activity != null && !isDetached) {
            val intent = FragmentContainerHelper
                .create(this, activityClazz)
                .withFragment(fragmentClazz, bundle)
                .build()
            // Runs after build so the caller can add extras or flags to the final Intent.
            customize?.invoke(intent)
            // A requestCode of 0 (the default in launch) or below starts without expecting a
            // result, so onActivityResult is never called for it.
            if (requestCode > 0) {
                startActivityForResult(intent, requestCode)
            } else {
                startActivity(intent)
            }
            activity?.overridePendingTransition(
                R.anim.tutor_activity_push_in, R.anim.tutor_activity_push_dismiss
            )
        }
    }

    @JvmOverloads
    fun launchModal(
        fragment: Class<out Fragment>,
        bundle: Bundle?,
        requestCode: Int = 0,
        activityClazz: Class<out ReusingActivity>? = null,
        customize: ((Intent) -> Unit)? = null
    ) {
        // A null bundle is replaced so the flag can always be stored; a caller-supplied bundle is
        // modified in place.
        val args = bundle ?: Bundle()
        args.putBoolean("launchedByModal", true)
        if (activityClazz != null) {
            launchInActivity(activityClazz, fragment, args, requestCode, customize)
        } else {
            launch(fragment, args, requestCode, customize)
        }
        // Runs after launchInActivity has set the push animations and replaces them, so a modal
        // screen enters with the modal animation.
        activity?.overridePendingTransition(R.anim.tutor_activity_modal_in, R.anim.tutor_activity_alpha_out)
    }

    protected val isLaunchedByModal: Boolean
        get() = arguments?.get("launchedByModal") as? Boolean ?: false

    /**
     * Exit animations mirror the entry: a modal launch reverses modal_in with modal_out, and a
     * push launch reverses push_in with push_out.
     */
    open fun finishWithAnimation() {
        activity?.finish()
        if (isLaunchedByModal) {
            activity?.overridePendingTransition(R.anim.tutor_activity_alpha_in, R.anim.tutor_activity_modal_out)
        } else {
            activity?.overridePendingTransition(R.anim.tutor_activity_push_return, R.anim.tutor_activity_push_out)
        }
    }

    open fun setResultAndFinish(resultCode: Int, data: Intent?) {
        activity?.setResult(resultCode, data)
        finishWithAnimation()
    }

    /**
     * Always consumes the back press and finishes the whole host activity; subclasses override
     * this to stay on screen.
     */
    override fun interceptBackPress(): Boolean {
        finishWithAnimation()
        return true
    }

    fun showStatusDialog(messageResId: Int): Dialog? {
        return statusDialogHelper.showLoadingDialog(messageResId)
    }

    fun showStatusDialog(message: String?): Dialog? {
        return statusDialogHelper.showLoadingDialog(message)
    }

    protected fun showStatusDialog(messageResId: Int, listener: DialogInterface.OnCancelListener?): Dialog? {
        return statusDialogHelper.showLoadingDialog(messageResId, listener)
    }

    /**
     * A lighter progress dialog whose cancel behaviour the caller controls; outsideCancelable
     * defaults to false.
     */
    @JvmOverloads
    fun showWeakProgress(cancelable: Boolean, outsideCancelable: Boolean = false): Dialog? {
        return statusDialogHelper.showWeakLoadingDialog(cancelable, outsideCancelable)
    }

    fun dismissStatusDialog() {
        statusDialogHelper.dismiss()
    }

    private fun registerBroadcastActions() {
        val actions = broadcastActions
        // With the default empty array, no receiver is registered.
        if (actions.isNotEmpty()) {
            broadcastHelper.registerReceivers(broadcastListener, *actions)
        }
    }

    private fun unregisterBroadcastActions() {
        broadcastHelper.unregisterAll()
    }

    protected open val broadcastActions: Array<String>
        get() = arrayOf()

    private fun registerMediatorCallback() {
        if (this is MediatorAware) {
            ServiceLocator.callbackRegistry().register()
        }
    }

    protected abstract val layoutId: Int

    /**
     * The string form of this instance is used as the tag that invalidate passes to
     * HttpClientManager to cancel requests.
     */
    override fun getToken(): String {
        return this.toString()
    }

    override fun invalidate() {
        HttpClientManager.cancelRequests(getToken())
    }

    protected open fun onBroadcastReceived(context: Context, intent: Intent) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
