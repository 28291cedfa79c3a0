/*
 * Builds and runs a permission request through a headless PermissionsFragment, which is found or
 * added under a fixed tag. Callers set the permissions, an optional rationale step and callbacks,
 * then call start. start asks the system only for the permissions the runtime checker reports
 * missing, and shows the rationale for the first of them before asking. Whether the result comes
 * from the fragment or the request skips the system, the outcome is decided by a background task
 * that rechecks every permission with the strict checker. An empty recheck result dispatches
 * granted with the full list; otherwise denied receives only the failing ones.
 */
package com.vallenix.tutor.live.audio

import android.content.Context
import android.os.AsyncTask
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bramenia.android.track.ExpCategory

class PermissionRequest(fragmentManager: FragmentManager) : PermissionsFragment.ResultCallback {

    // Root Fragment.
    private val permissionsFragment: PermissionsFragment = findOrAddFragment(fragmentManager)

    // parameters.
    private var permissions = emptyList<String>()
    /**
     * Receives the first missing permission and a continuation that launches the system request;
     * if the continuation is never called, no request and no callback follow.
     */
    private var rationaleAction: ((String, () -> Unit) -> Unit)? = null
    private var grantedCallback: ((List<String>) -> Unit)? = null
    private var deniedCallback: ((List<String>) -> Unit)? = null

    constructor(activity: FragmentActivity) : this(activity.supportFragmentManager)

    constructor(fragment: Fragment) : this(fragment.childFragmentManager)

    private fun findOrAddFragment(manager: FragmentManager): PermissionsFragment =
        findFragment(manager) ?: PermissionsFragment().also {
            manager.beginTransaction().add(it, PERMISSIONS_TAG).commit()
        }

    private fun findFragment(manager: FragmentManager): PermissionsFragment? =
        manager.findFragmentByTag(PERMISSIONS_TAG) as? PermissionsFragment

    fun setPermissions(permissions: List<String>): PermissionRequest {
        this.permissions = permissions
        return this
    }

    fun setPermissions(vararg permissions: String): PermissionRequest {
        this.permissions = permissions.toList()
        return this
    }

    fun setRationaleAction(action: (String, () -> Unit) -> Unit): PermissionRequest {
        this.rationaleAction = action
        return this
    }

    fun setGrantedCallback(action: (List<String>) -> Unit): PermissionRequest {
        this.grantedCallback = action
        return this
    }

    fun setDeniedCallback(action: (List<String>) -> Unit): PermissionRequest {
        this.deniedCallback = action
        return this
    }

    fun start() {
        // Without an attached context the request does nothing, and no callback fires.
        val context = permissionsFragment.context ?: return
        ExpCategory.info(buildEventName("start")) {
            putExtra("permissions", permissions.toList().toString())
        }
        val notGranted = filterNotGranted(RuntimePermissionChecker, context, permissions)
        if (notGranted.isNotEmpty()) {
            requestWithRationale(notGranted[0]) {
                permissionsFragment.requestWithCallback(notGranted.toTypedArray(), this)
            }
        } else {
            runRequestTask()
        }
    }

    override fun onPermissionsResult(permissions: Array<String>, grantResults: IntArray) {
        runRequestTask()
    }

    private class RequestTask(private val request: PermissionRequest) :
        AsyncTask<Unit, Unit, List<String>?>() {

        override fun doInBackground(vararg params: Unit?): List<String>? {
            // Returning null makes onPostExecute skip both callbacks, for example when the
            // fragment lost its context while the check ran.
            val context = request.permissionsFragment.context ?: return null
            return request.filterNotGranted(StrictPermissionChecker, context, request.permissions)
        }

        override fun onPostExecute(result: List<String>?) {
            if (result == null) return
            if (result.isEmpty()) {
                request.dispatchGranted()
            } else {
                request.dispatchDenied(result)
            }
        }
    }

    private fun runRequestTask() {
        RequestTask(this).execute()
    }

    private fun requestWithRationale(permission: String, action: () -> Unit) {
        // With no rationale action set, the system request starts immediately.
        rationaleAction?.invoke(permission, action) ?: action()
    }

    private fun dispatchGranted() {
        ExpCategory.info(buildEventName("onGranted")) {
            putExtra("permissions", permissions.toList().toString())
        }
        grantedCallback?.invoke(permissions)
    }

    /**
     * The denied callback receives only the still-missing permissions, while the logged event
     * lists every requested one.
     */
    private fun dispatchDenied(permissions: List<String>) {
        ExpCategory.info(buildEventName("onDenied")) {
            putExtra("permissions", this@PermissionRequest.permissions.toList().toString())
        }
        deniedCallback?.invoke(permissions)
    }

    private fun filterNotGranted(checker: PermissionChecker, context: Context, list: List<String>) =
        list.filter { !checker.isGranted(context, it) }

    private fun buildEventName(name: String) = "PermissionRequest/$name"

    companion object {
        private const val PERMISSIONS_TAG = "live_permissions"
    }
}
