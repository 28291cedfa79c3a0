/*
 * Defines the contract between the enter-room progress screen and its presenter, plus the
 * immutable status entry passed between them. The presenter builds EnterRoomStatusMsg entries and
 * pushes them through EnterRoomView, and the view calls back onBackRoomClick when the user backs
 * out during entry.
 */
package com.vallenix.tutor.live.module.enterroomflow;

import com.vallenix.tutor.live.common.mvp.MvpView;
import com.vallenix.tutor.live.common.mvp.Presenter;
import com.vallenix.tutor.live.room.EnterRoomStep;
import com.vallenix.tutor.live.room.roominterface.RoomInterface;

/**
 * MVP definition for enter room flow module
 *
 */
public interface EnterRoomFlowContract {
    /**
     * One progress entry: the step it belongs to, the text to show, and whether the step finished
     * (true) or has only started (false).
     */
    class EnterRoomStatusMsg {
        private final String text;
        private final EnterRoomStep step;
        private final boolean done;

        public String getText() {
            return text;
        }

        public EnterRoomStep getStep() {
            return step;
        }

        public boolean isDone() {
            return done;
        }

        /**
         * Package-private, so only code in this package creates entries.
         */
        EnterRoomStatusMsg(String text, EnterRoomStep step, boolean done) {
            this.text = text;
            this.step = step;
            this.done = done;
        }
    }

    interface EnterRoomView extends MvpView {
        /**
         * Show some msg based on the EnterRoomStatusMsg object
         *
         * @param statusMsg the object used to show status
         */
        void showEnterRoomMsg(EnterRoomStatusMsg statusMsg);

        void attachRoomView(RoomInterface roomInterface, EnterRoomPresenterContract enterRoomPresenter);

        void hideView();

        void dismissView();

        void clearMessages();

        /**
         * Show error msg when engine malfunction
         */
        void showEngineError();
    }

    interface EnterRoomPresenterContract extends Presenter<EnterRoomFlowContract.EnterRoomView> {

        void onBackRoomClick();
    }

}
