/*
 * Adapts the enter-room view contract to a progress panel built over the layout's enter-room view.
 * Until attachRoomView creates the panel, every method except hideView does nothing. Once the
 * panel reports it is hidden, the view is removed from its container and the room controller is
 * sent message 0.
 */
package com.vallenix.tutor.live.module.enterroomflow;

import android.view.View;
import android.view.ViewGroup;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.room.roominterface.RoomInterface;
import com.vallenix.tutor.live.ui.LectureEnterRoomFlowView;

public class EnterRoomViewImpl implements EnterRoomFlowContract.EnterRoomView {
    private View enterRoomView;
    private LectureEnterRoomFlowView panel;
    private ViewGroup container;


    /**
     * Looks up the enter-room child once; the root is kept so that child can later be removed from
     * it.
     */
    public EnterRoomViewImpl(ViewGroup root) {
        container = root;
        enterRoomView = root.findViewById(LiveResources.IdRes.live_enter_room);
    }

    @Override
    public void attachRoomView(final RoomInterface roomInterface, final EnterRoomFlowContract.EnterRoomPresenterContract enterRoomPresenter) {
        // The forHighSchool category sets the panel's small-layout flag.
        boolean isSmall = roomInterface.getRoomData().getLiveEpisode().getLiveCategory().forHighSchool();
        panel = new LectureEnterRoomFlowView(enterRoomView, isSmall) {
            @Override
            public void onBackPressed() {
                enterRoomPresenter.onBackRoomClick();
            }

            @Override
            public void onFlowHidden() {
                // The view leaves the container before the controller is notified.
                container.removeView(enterRoomView);
                roomInterface.getRoomController().sendEmptyMessage(0);
            }
        };
    }

    @Override
    public void hideView() {
        enterRoomView.setVisibility(View.GONE);
    }

    @Override
    public void showEnterRoomMsg(EnterRoomFlowContract.EnterRoomStatusMsg statusMsg) {
        if (panel != null) {
            panel.addEntry(statusMsg);
        }
    }

    @Override
    public void dismissView() {
        if (panel != null) {
            panel.onEnterRoomFinished();
        }
    }

    @Override
    public void clearMessages() {
        if (panel != null) {
            panel.reset();
        }
    }

    @Override
    public void showEngineError() {
        if (panel != null) {
            panel.finishProgress();
        }
    }

    /**
     * Nothing to release; the panel lives as long as the view.
     */
    @Override
    public void release() {

    }
}
