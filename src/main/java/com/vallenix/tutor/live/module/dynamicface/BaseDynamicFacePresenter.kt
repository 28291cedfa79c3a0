/*
 * Turns widget user-data events carrying a ShowDynamicFaceEvent into a face shown on the view.
 * Each event must pass two gates: no sign-in page may be showing, and checkEventValid must accept
 * it. The resource bundle for the event's key is then loaded in a coroutine and passed to
 * showFace. Subclasses supply downloadResource, which runs on every attach, and may tighten
 * checkEventValid.
 */
package com.vallenix.tutor.live.module.dynamicface

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEvent
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.module.dynamicface.resource.DynamicFaceResourceLoader
import com.vallenix.tutor.live.module.dynamicface.widget.ShowDynamicFaceEvent
import com.vallenix.tutor.live.module.signin.SignInPageState
import com.vallenix.tutor.live.room.roominterface.IRoom
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

abstract class BaseDynamicFacePresenter : RoomP<DynamicFaceContract.View2>(), UserDataHandlers.UserDataHandler, DynamicFaceContract2 {

    private val signInStatusService by lazy {
        getRoomInterface<IRoom>().mediator.getService(SignInPageState::class.java)
    }

    override val viewClass: Class<DynamicFaceContract.View2>
        get() = DynamicFaceContract.View2::class.java

    override fun onUserData(userData: IUserData?) {
        if (userData is WidgetEvent) {
            val data = userData.widgetData
            if (data is ShowDynamicFaceEvent) {
                showDynamicFace(data)
            }
        }
    }

    private fun showDynamicFace(event: ShowDynamicFaceEvent) {
        // A null sign-in service counts as not showing, so the face can still appear.
        if (true == signInStatusService?.isShowingSignInPage) {
            return
        }
        if (!checkEventValid(event)) {
            return
        }
        launch {
            val bundle = DynamicFaceResourceLoader.loadBundle(event.key)
            // A missing bundle drops the event without any feedback.
            if (null == bundle) {
                return@launch
            }
            // Lets other pending coroutines run before the view is updated.
            yield()
            v.showFace(bundle)
        }
    }


    override fun attach(view: DynamicFaceContract.View2) {
        super.attach(view)
        downloadResource()
    }

    protected abstract fun downloadResource()

    protected open fun checkEventValid(event: ShowDynamicFaceEvent): Boolean {
        //Key不为空
        return event.key.isNotEmpty()
    }
}
