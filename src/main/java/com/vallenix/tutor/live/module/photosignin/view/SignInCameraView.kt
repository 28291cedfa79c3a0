/*
 * Drives the photo sign-in panel through four screens: default avatar, live camera preview, taken
 * photo and camera error. Each show method sets the visibility of every panel view and gives
 * cameraButton a new listener. initialize must run first, because it attaches the
 * SignInCameraController, routes picture results to the caller's callback and stores the actions
 * the click listeners call. A taken photo is decoded into SignInPhoto, shown with a delete button
 * that returns to the preview, and sent as WITH_PHOTO from the finish button; each sign-in click
 * is logged to FrogLogger with the episode id.
 */
package com.vallenix.tutor.live.module.photosignin.view

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.frog.FrogLogger
import com.vallenix.tutor.live.module.photosignin.SignInType
import com.vallenix.tutor.live.module.photosignin.image.SignInPhoto
import com.vallenix.tutor.live.ui.animation.AnimationListenerAdapter
import com.google.android.cameraview.CameraView
import com.bramenia.android.common.util.ResourceUtils

/**
 * 拍照签到逻辑
 */

class SignInCameraView constructor(private val frogLogger: FrogLogger,
                                  private val episodeId : Int,
                                  rootView: View) {

    /**
     * Only initialize() assigns this, so CameraErrorClickListener fails with
     * UninitializedPropertyAccessException if the error screen is clicked before initialize() has
     * run.
     */
    private lateinit var signInAction: (SignInType) -> Unit        // 签到操作
    /**
     * Holds the decoded bitmap from onPhotoTaken until it is sent; clearPhoto empties it.
     */
    private val photoHelper: SignInPhoto = SignInPhoto()          // 照片数据

    /**
     * The !! makes construction fail at once if rootView lacks this view, as with the other
     * lookups that use it.
     */
    private val withoutPhotoView: View = rootView.findViewById(R.id.live_photo_sign_in_without_photo)!!
    private val backupView: View = rootView.findViewById(R.id.live_photo_sign_in_backup)!!

    private val photoContainer: ViewGroup = rootView.findViewById(R.id.live_photo_sign_in_container)!!

    private val cameraButton: TextView = rootView.findViewById(R.id.live_photo_sign_in_camera_button)!!
    private val defaultPhotoImage: ImageView = rootView.findViewById(R.id.live_photo_sign_in_default_img)!!
    private val deleteView: View = rootView.findViewById(R.id.live_photo_sign_in_delete)!!
    private val userPhotoView: ImageView = rootView.findViewById(R.id.live_photo_sign_in_user_photo)!!

    private val cameraView: CameraView = rootView.findViewById(R.id.live_photo_sign_in_camera_view)
    private val shutterView: View = rootView.findViewById(R.id.live_photo_sign_in_camera_shutter_view)!!
    private val coverView: ImageView = rootView.findViewById(R.id.live_photo_sign_in_camera_cover_view)!!
    private val noCameraView: View = rootView.findViewById(R.id.live_photo_sign_in_no_camera)!!

    private val loadingView: View = rootView.findViewById(R.id.live_photo_sign_in_loading)!!

    /**
     * Built from the camera view at construction; attach waits for initialize.
     */
    private val cameraController = SignInCameraController(cameraView)

    /**
     * 进入房间，绑定标签和页面监听, 添加摄像头监听
     */
    fun initialize(cameraStatusCallback: PhotoCaptureCallback,
                   signInAction: ((SignInType) -> Unit),
                   exitRoomAction: (() -> Unit)) {

        // The controller is attached before the picture listener is set, so the callback is bound
        // to an already attached controller.
        cameraController.attach()
        cameraController.pictureListener = cameraStatusCallback

        //设置仅签到或者忽略并离开的监听
        this.signInAction = signInAction
        // This listener captures the lambda passed in here, while CameraErrorClickListener reads
        // the signInAction field instead.
        withoutPhotoView.setOnClickListener(NoPhotoClickListener(this, signInAction))
        // Exit is not logged, unlike the sign-in listeners.
        backupView.setOnClickListener(ExitRoomClickListener(exitRoomAction))
    }

    /**
     * 显示加载框
     */
    fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    /**
     * 关闭加载框
     */
    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    /**
     * 显示头像和立即签到
     */
    fun showSignIn(takePhotoAction: () -> Unit) {
        // Every panel view is reset so nothing from the preview, photo or error screen shows
        // through; the camera view is hidden, but the camera is not stopped here.
        photoContainer.visibility = View.VISIBLE
        defaultPhotoImage.visibility = View.VISIBLE
        cameraView.visibility = View.GONE
        deleteView.visibility = View.GONE
        userPhotoView.visibility = View.GONE
        shutterView.visibility = View.GONE
        coverView.visibility = View.GONE
        noCameraView.visibility = View.GONE
        cameraButton.text = ResourceUtils.getString(R.string.live_photo_sign_in)
        // Each show* method sets a new cameraButton listener, replacing the previous one, so the
        // button always acts for the state shown last.
        cameraButton.setOnClickListener(SignInClickListener(takePhotoAction))
    }

    /**
     * 显示照片预览
     */
    fun showCameraPreview() {
        // Hides the avatar, photo, delete and error views that the other screens may have left
        // visible.
        photoContainer.visibility = View.VISIBLE
        cameraView.visibility = View.VISIBLE
        shutterView.visibility = View.GONE
        coverView.visibility = View.VISIBLE
        defaultPhotoImage.visibility = View.GONE
        deleteView.visibility = View.GONE
        userPhotoView.visibility = View.GONE
        noCameraView.visibility = View.GONE
        cameraButton.text = ResourceUtils.getString(R.string.live_photo_sign_in_get_photo)
        // Pressing the button now takes the picture instead of opening the camera.
        cameraButton.setOnClickListener(PreviewClickListener(this))
        // The camera starts only after the preview views are visible, and the cover stays shown
        // over it.
        cameraController.startCamera()
    }

    /**
     * 拍照完成
     */
    fun onPhotoTaken(data: ByteArray?, photoSignInAction: ((SignInType, Bitmap?) -> Unit)) {
        // A null capture is dropped, and the view stays in the preview state with no photo.
        data?.let {
            // Decoding uses the controller's current facing along with the raw bytes.
            photoHelper.decodeImage(cameraController.facing, data)
            // The freshly decoded bitmap is passed in so it need not be fetched from the helper
            // again.
            showPhotoFinish(photoSignInAction, photoHelper.getBitmap())
        }
    }

    /**
     * 显示照片预览
     */
    fun showPhotoFinish(photoSignInAction: ((SignInType, Bitmap?) -> Unit),
                        bitmap: Bitmap? = null) {
        // If the caller gives no bitmap, the photo held by the helper is used.
        val photo = bitmap ?: photoHelper.getBitmap()
        // With no photo at all, userPhotoView keeps whatever image and visibility it had before.
        photo?.let {
            userPhotoView.setImageBitmap(it)
            userPhotoView.visibility = View.VISIBLE
        }

        photoContainer.visibility = View.VISIBLE
        // Delete shows only on the photo screen; PhotoFinishClickListener hides it again once the
        // photo is sent.
        deleteView.visibility = View.VISIBLE
        // The camera view stays visible behind the user photo, unlike the preview state where the
        // cover hides it.
        cameraView.visibility = View.VISIBLE
        shutterView.visibility = View.GONE
        coverView.visibility = View.GONE
        defaultPhotoImage.visibility = View.GONE
        noCameraView.visibility = View.GONE
        cameraButton.text = ResourceUtils.getString(R.string.live_photo_sign_in_photo_finish)

        // Delete clears the stored photo and goes back to the live preview, where a new shot can
        // be taken.
        deleteView.setOnClickListener(RetakePhotoClickListener(this))
        // The photo action is captured here and called only when the finish button is pressed.
        cameraButton.setOnClickListener(PhotoFinishClickListener(this, photoSignInAction))
    }

    /**
     * 清除照片数据
     */
    fun clearPhoto() {
        // Called by RetakePhotoClickListener before it returns to the preview.
        photoHelper.clearBitmap()
    }

    /**
     * 关闭摄像头
     */
    fun startCamera() {
        cameraController.stopCamera()
    }

    /**
     * 重新打开摄像头
     */
    fun stopCamera() {
        cameraController.restartCamera()
    }

    /**
     * 隐藏摄像头相关信息
     */
    fun hideCameraPreview() {
        // The preview is hidden on the CameraView itself before the view is set to GONE.
        cameraView.hidePreview()
        cameraView.visibility = View.GONE
        photoContainer.visibility = View.GONE
    }

    /**
     * 设备没有摄像头的报错
     */
    fun showCameraError() {
        // The error screen hides every photo and camera view and leaves only the no-camera notice
        // in the container.
        photoContainer.visibility = View.VISIBLE
        noCameraView.visibility = View.VISIBLE
        defaultPhotoImage.visibility = View.GONE
        deleteView.visibility = View.GONE
        shutterView.visibility = View.GONE
        coverView.visibility = View.GONE
        userPhotoView.visibility = View.GONE
        cameraView.visibility = View.GONE
        cameraButton.text = ResourceUtils.getString(R.string.live_photo_sign_in_no_photo)
        // The camera error state signs in with CAMERA_ERROR instead of asking for a photo.
        cameraButton.setOnClickListener(CameraErrorClickListener(this))
    }


    /**
     * 快门消失动画
     */
    private fun fadeOutShutter() {
        // The shutter is made visible so the fade has something to show.
        shutterView.visibility = View.VISIBLE
        val disappearAnim = AlphaAnimation(1f, 0f)
        // The shutter flash fades from fully opaque to transparent in 160 ms.
        disappearAnim.duration = 160
        // When the fade ends, the shutter is set to GONE so it does not stay over the camera once
        // its alpha is back to normal.
        disappearAnim.setAnimationListener(object : AnimationListenerAdapter {
            override fun onAnimationEnd(animation: Animation) {
                shutterView.visibility = View.GONE
            }
        })
        shutterView.startAnimation(disappearAnim)
    }

    /**
     * 发送frog点击事件
     */
    private fun sendFrogEvent(event: String) {
        // Every event is tagged with this episode's id.
        frogLogger.withParam("episodeid", episodeId).logEvents(event)
    }

    /**
     * 仅签到（不拍照）的点击监听
     */
    private class NoPhotoClickListener constructor(
            private val owner: SignInCameraView, private val signInAction: (SignInType) -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            // Signs in first and logs after; if the action throws, the log is skipped.
            signInAction(SignInType.NO_PHOTO)
            owner.sendFrogEvent("/click/signIn/onlySignIn")
        }
    }

    private class ExitRoomClickListener constructor(private val exitRoomAction: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            // Runs the exit action passed to initialize, without logging.
            exitRoomAction()
        }
    }

    /**
     * 无摄像头错误的点击监听
     */
    private class CameraErrorClickListener constructor(
            private val owner: SignInCameraView) : View.OnClickListener {
        override fun onClick(v: View) {
            // The field is read at click time, so the action from the latest initialize call is
            // used.
            owner.signInAction(SignInType.CAMERA_ERROR)
            // This logs the same event name as the no-photo sign-in, so the two paths cannot be
            // told apart in the logs.
            owner.sendFrogEvent("/click/signIn/onlySignIn")
        }
    }

    /**
     * 重新拍一张的点击监听
     */
    private class RetakePhotoClickListener constructor(
            private val owner: SignInCameraView) : View.OnClickListener {
        override fun onClick(v: View) {
            // The photo is cleared before the preview restarts the camera, so an old bitmap can't
            // be sent after a retake.
            owner.clearPhoto()
            owner.showCameraPreview()
        }
    }

    /**
     * 拍照完成
     */
    private class PhotoFinishClickListener constructor(
            private val owner: SignInCameraView,
            private val photoSignInAction: ((SignInType, Bitmap?) -> Unit)) : View.OnClickListener {
        override fun onClick(v: View) {
            // Delete is hidden first, so the photo cannot be retaken once it has been submitted.
            owner.deleteView.visibility = View.GONE
            // This sends the helper's current bitmap, which is null if the photo was cleared or
            // never decoded.
            photoSignInAction(SignInType.WITH_PHOTO, owner.photoHelper.getBitmap())
            // Logged after the photo action, under a different event name from the no-photo paths.
            owner.sendFrogEvent("/click/takePhoto/done")
        }
    }

    /**
     * 拍照预览的点击监听
     */
    private class PreviewClickListener constructor(
            private val owner: SignInCameraView) : View.OnClickListener {
        override fun onClick(v: View) {
            // The picture result comes back through the listener set in initialize(), and the
            // shutter animation plays right away without waiting for it.
            owner.cameraController.takePicture()
            owner.fadeOutShutter()
            // The shot is logged when pressed, whether or not the picture later succeeds.
            owner.sendFrogEvent("/click/signIn/takePhoto")
        }
    }

    /**
     * 立即签到的点击监听
     */
    private class SignInClickListener constructor(
            private val takePhotoAction: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            // The caller decides what signing in does; this screen only forwards the press.
            takePhotoAction()
        }
    }
}
