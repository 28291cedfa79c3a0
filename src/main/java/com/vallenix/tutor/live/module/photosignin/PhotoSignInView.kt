/*
 * Implements the sign-in view by delegating to two widgets built on the same root view: a group
 * list and a camera panel. Presenter-driven state changes become show and hide calls on those
 * widgets, and widget actions become presenter calls. It also acts as the photo-capture callback,
 * so captured frames and camera errors arrive here.
 */
package com.vallenix.tutor.live.module.photosignin

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.vallenix.tutor.live.engine.common.widget.state.GroupUserState
import com.vallenix.tutor.live.module.photosignin.view.PhotoCaptureCallback
import com.vallenix.tutor.live.module.photosignin.view.SignInCameraView
import com.vallenix.tutor.live.module.photosignin.view.SignInGroupView
import com.google.android.cameraview.CameraView
import com.google.android.cameraview.exception.CameraException

internal class PhotoSignInView(override val activity: FragmentActivity,
                               private val rootView: View,
                               private val presenter: PhotoSignInContract.SignInPresenter)
    : PhotoSignInContract.View, PhotoCaptureCallback {

    private val userListView = SignInGroupView(rootView)
    /**
     * The episode id and logger are read from the presenter during construction, so the presenter
     * must already supply them when this view is created.
     */
    private val signInView = SignInCameraView(
            presenter.frogLogger,
            presenter.getEpisodeId(),
            rootView
    )


    init {
        // Passing this registers the view as the capture callback; sign-in choices and exit go
        // straight to the presenter.
        signInView.initialize(this,
                { type -> presenter.signIn(type) },
                { presenter.exitRoom() }
        )
        userListView.bindActions {
            presenter.closeSignIn()
        }
    }

    override fun startPreview() {
        signInView.showLoading()
    }

    override fun stopPreview() {
        signInView.hideLoading()
    }

    override fun showUserList(list: List<String>) {
        userListView.setGroupList(list)
    }

    override fun requestCamera() {
        userListView.hideGroup()
        // Permission is checked only when the sign-in panel runs this callback. Without
        // permission, the presenter shows its dialog instead of the preview opening.
        signInView.showSignIn {
            if (presenter.checkCameraPermission()) {
                signInView.showCameraPreview()
            } else {
                presenter.showCameraPermissionDialog()
            }
        }
    }

    override fun showPhotoResult() {
        signInView.showCameraPreview()
    }

    override fun showSignInSuccess() {
        signInView.hideCameraPreview()
        userListView.hideGroup()
    }

    override fun onCameraError(e: CameraException) {
        signInView.showCameraError()
    }

    /**
     * The captured bytes are submitted first, then the camera is restarted so another shot can be
     * taken.
     */
    override fun onPictureTaken(cameraView: CameraView, data: ByteArray) {
        uploadPhoto(data)
        showRetake()
    }

    override fun showRetake() {
        signInView.startCamera()
    }

    override fun showCameraUnavailable() {
        signInView.stopCamera()
    }

    override fun showSignInFailure() {
        signInView.hideCameraPreview()
        userListView.showGrouping()
    }

    override fun showGroupUserState(groupUserState: GroupUserState) {
        userListView.updateGroupState(groupUserState)
    }

    private fun uploadPhoto(bs: ByteArray) {
        // The camera widget turns the raw bytes into a sign-in type and photo, and that pair goes
        // to presenter.signIn.
        signInView.onPhotoTaken(bs) { type, photo -> presenter.signIn(type, photo) }
    }

    override fun takePhoto() {
        signInView.showPhotoFinish({ type, photo ->
            presenter.signIn(type, photo)
        })
    }

    override fun hideSignInTip() {
        signInView.clearPhoto()
    }

    /**
     * Cancels the group list's animations; the camera widget is not touched here.
     */
    override fun release() {
        userListView.cancelAnimations()
    }

}
