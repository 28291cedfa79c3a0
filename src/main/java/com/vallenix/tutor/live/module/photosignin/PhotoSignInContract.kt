/*
 * Defines the MVP contract for photo sign-in. The presenter moves the view through preview, group
 * list, camera, photo and result states. The view calls back into the presenter for camera
 * permission checks, sign-in submission, closing the panel and leaving the room.
 */
package com.vallenix.tutor.live.module.photosignin

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.common.mvp.Presenter
import com.vallenix.tutor.live.engine.common.widget.state.GroupUserState
import com.vallenix.tutor.live.frog.FrogLogger

interface PhotoSignInContract {
    interface View : MvpView {
        val activity: FragmentActivity

        fun startPreview()
        fun stopPreview()

        fun showUserList(list: List<String>)
        fun requestCamera()
        fun showGroupUserState(groupUserState: GroupUserState)

        fun takePhoto()
        fun showPhotoResult()
        fun hideSignInTip()
        fun showRetake()
        fun showCameraUnavailable()

        fun showSignInSuccess()
        fun showSignInFailure()
    }

    interface SignInPresenter : Presenter<View> {
        fun getEpisodeId(): Int
        val frogLogger: FrogLogger

        fun checkCameraPermission(): Boolean
        fun showCameraPermissionDialog()

        /**
         * photo defaults to null, so callers that pass only a type send no bitmap.
         */
        fun signIn(type: SignInType, photo: Bitmap? = null)
        fun closeSignIn()

        fun exitRoom()
    }
}
