/*
 * Shows the signed-in account's avatar and lets the user replace it with a camera photo or one
 * picked from the phone, handing the image to AvatarEditHelper for editing. The title bar's right
 * icon opens a bottom menu, and each choice passes through PermissionHelper.ensurePermission and
 * then the PermissionsDispatcher check generated from the annotations below. Results come back
 * through onActivityResult under request codes 1 (camera), 2 (picker) and 3 (editor). The helper's
 * config (image URI and source type) is the state shared by these steps, and it is saved and
 * restored across fragment recreation.
 */
package com.bramenia.tutor.module.usercenter.account

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.vallenix.tutor.base.fragment.stateful.HeadBodyFragment
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.tutor.infra.model.user.User
import com.bramenia.android.common.util.ResUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.helper.AvatarEditHelper
import com.bramenia.tutor.infra.api.callback.NullableCoreCallback
import com.bramenia.tutor.infra.avatar.AvatarUtils
import com.bramenia.tutor.infra.navigation.TitleNavigation
import com.bramenia.tutor.infra.permission.PermissionHelper
import com.bramenia.tutor.infra.widget.menu.BottomMenu
import com.zensazo.tutor.R
import java.io.File
import kotlinx.android.synthetic.main.tutor_fragment_my_avatar.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class MyAvatarFragment : HeadBodyFragment() {

    /**
     * Holds the current editing config; onActivityResult reads its srcType to decide how to
     * retake, and onSaveInstanceState persists it.
     */
    private val avatarHelper = AvatarEditHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The source type is read only when a URI was saved, matching onSaveInstanceState, which
        // writes both keys together or neither.
        savedInstanceState?.let {
            it.getParcelable<Uri?>("save_instance_key_avatar_uri")?.also { avatarUri ->
                val srcType = it.getInt("save_instance_key_src_type")
                avatarHelper.startEditing(avatarUri, srcType)
            }
        }
    }

    override fun setupHead(head: View) {
        val titleBar = head.findViewById<TitleNavigation>(R.id.titleBar)!!
        titleBar.setTitle("\u4e2a\u4eba\u5934\u50cf")
        titleBar.setRightImageRes(R.drawable.tutor_icon_more)
        titleBar.onRightClickListener = {
            popupSrcOption()
        }
    }

    protected override fun setupBody(body: View) {
        super.setupBody(body)
        // The avatar comes from the account service rather than from any locally edited file.
        AvatarUtils.displayAvatarFallback(ServiceLocator.getAccountService().getAvatar(), tutor_my_avatar)
    }

    override fun getBodyLayoutId(): Int {
        return R.layout.tutor_fragment_my_avatar
    }

    protected override fun isDeferSetup(): Boolean {
        return true
    }

    private fun popupSrcOption() {
        // Returns without a menu when the fragment is detached and has no context.
        val ctx = context ?: return
        BottomMenu(ctx)
            .addItem(ResUtils.getString(R.string.tutor_take_photo)) {
                takePhotoWithPermissionDesc(ctx, PermissionHelper.PermissionType.CAMERA_PERMISSION)
            }
            .addItem(ResUtils.getString(R.string.tutor_choose_photo_in_phone)) {
                pickPhotoWithPermissionDesc(ctx, PermissionHelper.PermissionType.EXTERNAL_STORAGE_PERMISSION)
            }
            .show(view)
    }

    /**
     * The lambda calls the generated check, which runs takePhoto only once CAMERA is granted and
     * otherwise routes to the rationale or never-ask handlers below.
     */
    private fun takePhotoWithPermissionDesc(context: Context, type: PermissionHelper.PermissionType) {
        PermissionHelper.ensurePermission(context, type) {
            takePhotoWithPermissionCheck()
        }
    }

    private fun pickPhotoWithPermissionDesc(context: Context, type: PermissionHelper.PermissionType) {
        PermissionHelper.ensurePermission(context, type) {
            pickPhotoWithPermissionCheck()
        }
    }

    /**
     * Left non-private so the generated PermissionsDispatcher code can call it.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    fun takePhoto() {
        avatarHelper.openCamera(this)
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    internal fun pickPhoto() {
        avatarHelper.openImageViewer(this)
    }

    private fun editPhoto() {
        avatarHelper.openAccountWithEditConfig(this, false)
    }

    /**
     * The callback ignores the returned user, so the avatar is redrawn from the account service
     * even when the refresh yields null.
     */
    private fun updateUserInfoAndRefreshAvatar() {
        UserHelper.refreshCurrentUser(activity, (object : NullableCoreCallback<User?>() {
            override fun onFinished(result: User?) {
                AvatarUtils.displayAvatarFallback(ServiceLocator.getAccountService().getAvatar(), tutor_my_avatar)
            }
        }))
    }

    /**
     * Any request code other than 1, 2 or 3 finishes the fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The camera result carries no data here, so editing starts directly from the helper's
            // current config.
            1 -> if (resultCode == Activity.RESULT_OK) { editPhoto() }
            2 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val imagePathList = data.getStringArrayExtra("com.bramenia.mediator.imageviewer.PICKED_IMAGES")
                    // Only the first picked path is used; an empty array starts no editing.
                    imagePathList.firstOrNull()?.let { imagePath ->
                        val avatarUri = Uri.fromFile(File(imagePath))
                        // 1002: picked from the phone's images
                        avatarHelper.startEditing(avatarUri, 1002)
                        // startEditing must run before editPhoto so the editor opens with the
                        // picked image.
                        editPhoto()
                    }
                }
            }
            3 -> {
                if (resultCode == Activity.RESULT_OK) { updateUserInfoAndRefreshAvatar() }
                else if (resultCode == 2001) {
                    val srcType = avatarHelper.config?.srcType
                    // 1001: taken with the camera
                    if (srcType != 1001) { pickPhotoWithPermissionCheck() }
                    else {
                        AvatarUtils.deleteAvatarCapture()
                        takePhotoWithPermissionCheck()
                    }
                }
            }
            else -> finishWithAnimation()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written when editing never started, so onCreate then restores no state.
        val config = avatarHelper.config
        if (config != null) {
            outState.putParcelable("save_instance_key_avatar_uri", config.avatarUri)
            outState.putInt("save_instance_key_src_type", config.srcType)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the generated dispatcher, which calls takePhoto or pickPhoto when the
        // pending request is granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    internal fun onShowCameraRationale(request: PermissionRequest) {
        // Skipped when detached; otherwise the rationale and the decision to proceed are left to
        // PermissionHelper.
        context?.let { PermissionHelper.runRequestFallback(it, request) }
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    internal fun onNeverAskAgain() {
        context?.let { PermissionHelper.showCameraPermissionDialogSimple(it) }
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    internal fun onExternalStoragePermissionNeverAskAgain() {
        // Unlike the camera handlers, this passes context even when it is null.
        ServiceLocator.getExternalStoragePermission().onExternalStoragePermissionNeverAskAgain(context)
    }

    companion object {
    }
}
