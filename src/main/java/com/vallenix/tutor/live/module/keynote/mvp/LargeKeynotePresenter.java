/*
 * Turns large-room user data into page changes. A page state (type 240) moves to its page only
 * when updateStrategy allows it. Type 148 goes to onPageTo, which subclasses may override. Keynote
 * info (type 144) shows the current page as the first page unless the subclass delays it, then
 * logs whether the info has any sections.
 */
package com.vallenix.tutor.live.module.keynote.mvp;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.userdata.PageTo;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureKeynoteInfoVO;
import com.vallenix.tutor.live.engine.common.userdata.unified.PageState;
import com.vallenix.tutor.live.room.large.BaseLargeRoom;
import com.vallenix.tutor.live.room.roominterface.RoomState2;

public abstract class LargeKeynotePresenter extends KeynotePresenter {
    /**
     * This must be set through setUpdateStrategy before a type 240 message arrives, because it is
     * used without a null check.
     */
    protected PageStateFilter updateStrategy;

    public void setUpdateStrategy(PageStateFilter updateStrategy) {
        this.updateStrategy = updateStrategy;
    }

    public void onUserData(IUserData data) {
        if (data == null) {
            return;
        }

        switch (data.getType()) {
            case 240:
                PageState pageState = (PageState) data;
                // shouldShow gets the page state and whether its page is blank. When it declines,
                // the current page stays as it is and the case is logged as inQuiz.
                if (this.updateStrategy.shouldShow(pageState, isBlank(pageState.getPageId()))) {
                    setCurrentPageId(pageState.getPageId(), false);
                } else {
                    this.debugLog.info("onUserData", "pageState", "inQuiz");
                }
                break;
            case 148:
                onPageTo((PageTo) data);
                break;
            case 144:
                LectureKeynoteInfoVO keynoteInfoVO = (LectureKeynoteInfoVO) data;

                // 进入房间，初始化第一页
                if (!shouldDelayShowingInitPage(pageHandler.getCurrentPageId())) {
                    setCurrentPageId(pageHandler.getCurrentPageId(), false);
                }

                if (keynoteInfoVO.getSections() == null || keynoteInfoVO.getSections().isEmpty()) {
                    this.debugLog.error("enterRoom", "error", "keynoteInfoEmpty");
                } else {
                    this.debugLog.info("enterRoom", "sectionSize", keynoteInfoVO.getSections().size());
                }
                break;
            default:
                break;
        }
    }

    /**
     * This assumes the room is a BaseLargeRoom; the cast fails for any other room.
     */
    private boolean isBlank(int pageId) {
        RoomState2 s = getRoomInterface().getRoom();
        return ((BaseLargeRoom) s).isBlankPage(pageId);
    }

    protected abstract boolean shouldDelayShowingInitPage(int pageIdInitiatedByKeynote);

    protected void onPageTo(PageTo pageTo) {
        setCurrentPageId(pageTo.getPageId(), false);
    }
}
