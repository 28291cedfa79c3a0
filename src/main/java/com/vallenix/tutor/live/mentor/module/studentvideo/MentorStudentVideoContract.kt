/*
 * Declares the camera states that a student's video can show, the view that receives state
 * changes, and the controller that opens and closes the camera and reports its current state.
 */
package com.vallenix.tutor.live.mentor.module.studentvideo

import androidx.fragment.app.FragmentActivity
import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.module.capture.VideoViewProvider

interface MentorStudentVideoContract {
    /**
     * 状态和 desc
     */
    enum class CameraState(val cameraDesc: String) {
        /**
         * INIT, LOADING and OPEN carry empty descriptions. The other states carry a message shown
         * to the user.
         */
        INIT(""),
        LOADING(""),
        OPEN(""),
        CLOSE("你已关闭摄像头"),
        CAMERA_ERROR("打开摄像头失败"),
        NO_PERMISSION("未开启摄像头权限"),
        MIC_LIMIT("麦序列表已达上限")
    }

    /**
     * 视图
     */
    interface View2 : MvpView, VideoViewProvider {
        /**
         * Called with the new state so the view can show that state's description.
         */
        fun updateCameraState(state: CameraState)

        val activity: FragmentActivity?

        val previewView: android.view.View?

    }

    interface CameraController {
        fun getCurrentCameraState(): CameraState

        fun openCamera()

        fun closeCamera()

        fun isShowInKeynote(): Boolean
    }

}
