/*
 * Runs a guide screen where the user sets a nickname and, optionally, a new avatar. Tapping the
 * avatar opens a menu for camera or gallery, each passed through a permission check before
 * AvatarEditHelper launches the camera or the image viewer. The results come back through
 * onActivityResult, which chains capture or pick into the editor and then shows the clipped
 * avatar. avatarHelper.config holds the current source Uri and source type; it is saved in
 * onSaveInstanceState and restored in onCreate so the edit flow survives recreation. Back presses
 * ask for confirmation, and ViewModel events drive loading, toasts, errors and finishing.
 */
package com.bramenia.tutor.module.usercenter.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.util.ResUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.helper.AvatarEditHelper
import com.bramenia.tutor.infra.avatar.AvatarUtils
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.permission.PermissionHelper
import com.bramenia.tutor.infra.permission.PermissionHelper.PermissionType
import com.bramenia.tutor.infra.widget.menu.BottomMenu
import com.zensazo.tutor.R
import kotlinx.android.synthetic.main.tutor_fragment_name_guide.*
import permissions.dispatcher.PermissionRequest
import java.io.File

class NameGuideFragment : BaseFragment() {
    /**
     * Created lazily on first access through NameGuideViewModelFactory and scoped to this
     * fragment, so it is only built when startObserve or the click listeners first use it.
     */
    internal val viewModel by lazy {
        ViewModelProviders.of(this, NameGuideViewModelFactory()).get(EditUserInfoViewModel::class.java)
    }

    /**
     * Holds the id returned by the editor's "extra_clip_avatar_id" extra after a successful edit,
     * and stays null until then.
     */
    internal var avatarId: String? = null

    private val avatarHelper = AvatarEditHelper()

    companion object {}

    override val layoutId: Int get() = R.layout.tutor_fragment_name_guide

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only while an edit flow has a config; these keys must match the ones read back in
        // onCreate.
        avatarHelper.config?.let {
            outState.putParcelable("save_instance_key_avatar_uri", it.avatarUri)
            outState.putInt("save_instance_key_src_type", it.srcType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On restore, nothing is replayed unless a Uri was saved; getInt yields 0 if the
        // source-type key is absent.
        savedInstanceState?.let {
            val uri = it.getParcelable<Uri>("save_instance_key_avatar_uri")
            val srcType = it.getInt("save_instance_key_src_type")

            uri?.let {
                avatarHelper.startEditing(it, srcType)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backNavigation.onLeftClickListener = CloseClickListener(this)

        // The avatar layer is shown only for a non-blank current avatar; otherwise it keeps its
        // layout visibility.
        UserHelper.getCurrentUser()?.avatar?.takeIf { it.isNotBlank() }?.let {
            avatarLayer.visibility = View.VISIBLE
        }
        AvatarUtils.displayAvatar(UserHelper.getCurrentUser()?.avatar, avatarView, true, false)

        setupInput()

        confirmButton.setOnClickListener(NameConfirmClickListener(this))
        avatarView.setOnClickListener(NameGuideClickListener(this))

        startObserve()
    }

    private fun startObserve() {
        viewModel.loading.observe(this, LoadingStateObserver(this))
        viewModel.toast.observe(this, ToastEventObserver)
        viewModel.error.observe(this, RouteEventObserver)
        viewModel.finish.observe(this, FinishEventObserver(this))
    }

    /**
     * Returns true when an activity is attached and the dialog is shown, which consumes the back
     * press; without an activity it returns false and back proceeds.
     */
    override fun interceptBackPress(): Boolean {
        activity?.let {
            ConfirmDialog(it).setTitle(ResUtils.getString(R.string.tutor_nickname_guide_unfinished))
                    .setPositiveButton(ResUtils.getString(R.string.tutor_nickname_guide_continue), true)
                    .setNegativeButton(ResUtils.getString(R.string.tutor_close_name_guide), doSomething = DismissDialogAction(this))
                    .show()
            return true
        } ?: return false
    }

    internal fun popupSrcOption() {
        context?.let {
            // Inside run, this is the BottomMenu, so the camera item needs this@NameGuideFragment;
            // the second addItem is chained outside run, where this is the fragment again.
            BottomMenu(it).run {
                addItem(ResUtils.getString(R.string.tutor_take_photo), NameGuideCameraPermissionAction(this@NameGuideFragment, it))
            }.addItem(ResUtils.getString(R.string.tutor_choose_photo_in_phone), NameGuideStoragePermissionAction(this, it))
                    .show(view)
        }
    }

    internal fun takePhotoWithPermissionDesc(context: Context, type: PermissionType) {
        PermissionHelper.ensurePermission(context, type, NameGuideDelegateAction2(this))
    }

    internal fun pickPhotoWithPermissionDesc(context: Context, type: PermissionType) {
        PermissionHelper.ensurePermission(context, type, NameGuideDelegateAction1(this))
    }

    fun takePhoto() {
        avatarHelper.openCamera(this)
    }

    private fun editPhoto() {
        avatarHelper.openAccountWithEditConfig(this, true)
    }

    internal fun pickPhoto() {
        avatarHelper.openImageViewer(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is the camera, which goes to editPhoto only on RESULT_OK. Code 2 is the
        // picker, which also needs data. Code 3 is the editor, and every result code for it is
        // passed on.
        when (requestCode) {
            1 -> {
                // 拍摄原始照片返回
                if (resultCode == Activity.RESULT_OK) {
                    editPhoto()
                }
            }
            2 -> {
                // 选择本地图片返回
                if (resultCode == Activity.RESULT_OK && data != null) {
                    getPickedImageAndEdit(data)
                }

            }
            3 -> {
                // 编辑图片返回
                dealWithEditPhotoRequest(resultCode, data)
            }
        }
    }

    private fun getPickedImageAndEdit(data: Intent) {
        // Only the first picked path is used, and an empty array does nothing. The file Uri and
        // source type 1002 are recorded before editPhoto so the editor config has a source.
        data.getStringArrayExtra("com.bramenia.mediator.imageviewer.PICKED_IMAGES")
                .firstOrNull()?.let {
                    val uri = Uri.fromFile(File(it))
                    avatarHelper.startEditing(uri, 1002)
                    editPhoto()
                }
    }

    private fun dealWithEditPhotoRequest(resultCode: Int, data: Intent?) {
        // RESULT_OK shows the clipped avatar. For result code 2001, the source step is restarted:
        // with srcType 1001 the capture file is deleted and the camera is retried, and otherwise
        // the picker is reopened. All other codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            avatarId = data?.getStringExtra("extra_clip_avatar_id")
            updateAvatar(avatarId)
            avatarLayer?.visibility = View.VISIBLE
        } else if (resultCode == 2001) {
            if (avatarHelper.config?.srcType == 1001) {
                // 删除文件
                AvatarUtils.deleteAvatarCapture()
                takePhotoWithPermissionCheck()
            } else {
                pickPhotoWithPermissionCheck()
            }
        }
    }

    private fun updateAvatar(clipAvatarId: String?) {
        // Results can arrive after detachment, and this guard keeps the view from being touched
        // then; a blank id leaves the current avatar shown.
        if (!isAdded) {
            return
        }
        if (!clipAvatarId.isNullOrBlank()) {
            AvatarUtils.displayAvatar(clipAvatarId, avatarView, true, false)
        }
    }

    private fun setupInput() {
        // The confirm button starts deactivated, and only NameInputWatcher changes that as text is
        // typed.
        confirmButton.isActivated = false

        nameInput.addTextChangedListener(NameInputWatcher(this))
    }

    internal fun onShowCameraRationale(request: PermissionRequest) {
        context?.let { ctxt ->
            PermissionHelper.runRequestFallback(ctxt, request)
        }
    }

    internal fun onNeverAskAgain() {
        context?.let { ctxt ->
            PermissionHelper.showCameraPermissionDialogSimple(ctxt)
        }
    }

    internal fun onExternalStoragePermissionNeverAskAgain() {
        ServiceLocator.getExternalStoragePermission().onExternalStoragePermissionNeverAskAgain(context)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the request code and grant results to the two-argument overload after the
        // framework callback.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
