/*
 * Routes incoming user-data messages for a small live room into the room model and out to
 * registered handlers. onUserData is the entry point. Container messages (room info, page state,
 * student enter result) are delivered whole first and then split into their nested parts. Each
 * part goes through innerOnUserData, which applies it to the SmallRoom from getBaseRoom and then
 * notifies every handler in registration order. A shouldDispatch flag passed between onUserData
 * and innerOnUserData decides whether a message is delivered again or only expanded, so each part
 * reaches handlers once. The handler list is shared by all calls and cleared on destroy.
 */
package com.vallenix.tutor.live.module.cornerstone;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.mvp.BaseRoomP;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.small.userdata.ActiveStage;
import com.vallenix.tutor.live.engine.small.userdata.InsertPageAfter;
import com.vallenix.tutor.live.engine.small.userdata.KeynoteInfo;
import com.vallenix.tutor.live.engine.small.userdata.Membership;
import com.vallenix.tutor.live.engine.small.userdata.PageState;
import com.vallenix.tutor.live.engine.small.userdata.RolePlayState;
import com.vallenix.tutor.live.engine.small.userdata.RoomConfig;
import com.vallenix.tutor.live.engine.small.userdata.RoomInfo;
import com.vallenix.tutor.live.engine.small.userdata.StudentEnterResult;
import com.vallenix.tutor.live.engine.small.userdata.StudentRoomConfig;
import com.vallenix.tutor.live.engine.small.userdata.TeacherInfo;
import com.vallenix.tutor.live.engine.small.userdata.singlequestionquiz.SingleQuestionQuizState;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers.UserDataHandler;
import com.vallenix.tutor.live.room.small.SmallRoom;

import java.util.ArrayList;
import java.util.List;

public abstract class SmallCornerStonePresenter extends BaseRoomP {
    protected final IDebugLog debugLog = FrogLog.createLog("SmallCornerStonePresenter");
    /**
     * Handlers in registration order, without duplicates; emptied by onDestroy.
     */
    private List<UserDataHandler> userDataHandlerList = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterAll();
    }

    /**
     * Public entry for a fresh message: the message itself is always delivered before any
     * expansion.
     */
    public void onUserData(IUserData iUserData) {
        onUserData(iUserData, true);
    }

    /**
     * When shouldDispatch is false, innerOnUserData has already applied and delivered the message,
     * so only its nested parts are processed. Example for room info arriving with true: room info
     * is applied and delivered. Membership and keynote info are then applied and delivered without
     * further expansion. Finally page state is applied, delivered and re-entered here with false,
     * which delivers its ballot card and quiz states but not the page state a second time.
     */
    protected void onUserData(IUserData iUserData, boolean shouldDispatch) {
        if (iUserData == null) return;
        debugLog.warn("onUserData", "receive user data : " + iUserData.getType() + ":" + String.valueOf(iUserData));
        switch (iUserData.getType()) {
            case 1002: {
                // need to deliver user data firstly
                dispatchUserDataIfNeeded(shouldDispatch, iUserData);
                // simulate msg
                RoomInfo roomInfo = (RoomInfo) iUserData;
                // Only the page state carries further nested data, so it alone is passed with true
                // to be expanded.
                innerOnUserData(roomInfo.getMembership(), false);
                innerOnUserData(roomInfo.getKeynoteInfo(), false);
                innerOnUserData(roomInfo.getPageState(), true);
                break;
            }
            case 1003: {
                // need to deliver user data firstly
                dispatchUserDataIfNeeded(shouldDispatch, iUserData);
                // simulate msg
                PageState roomInfo = (PageState) iUserData;
                innerOnUserData(roomInfo.getBallotCardState(), false);
                innerOnUserData(roomInfo.getSingleQuestionQuizState(), false);
                break;
            }
            // A student enter result cascades. Its room info is expanded here, and that room
            // info's page state is expanded again, three levels in all.
            case 1005: {
                // need to deliver user data firstly
                dispatchUserDataIfNeeded(shouldDispatch, iUserData);
                // simulate msg
                StudentEnterResult studentRoomConfig = (StudentEnterResult) iUserData;
                innerOnUserData(studentRoomConfig.getRoomConfig(), false);
                innerOnUserData(studentRoomConfig.getRoomInfo(), true);
                innerOnUserData(studentRoomConfig.getTeacherInfo(), false);
                break;
            }
            default: {
                dispatchUserDataIfNeeded(shouldDispatch, iUserData);
                break;
            }
        }
    }

    void dispatchUserDataIfNeeded(boolean shouldDispatch, IUserData iUserData) {
        if (shouldDispatch)
            innerOnUserData(iUserData, false);
    }

    /**
     * Applies the message to the room before notifying handlers, so a handler that reads
     * getBaseRoom already sees the new state. Null parts, such as an absent nested field, are
     * skipped.
     */
    void innerOnUserData(IUserData iUserData, boolean shouldDispatch) {
        if (iUserData == null) return;
        updateBaseRoomWithUserData(iUserData);
        for (UserDataHandler handler : userDataHandlerList) {
            handler.onUserData(iUserData);
        }
        if (shouldDispatch) {
            onUserData(iUserData, false);
        }
    }

    /**
     * Types not listed here change no room state; they still reach handlers through
     * innerOnUserData.
     */
    private void updateBaseRoomWithUserData(IUserData iUserData) {
        if (iUserData == null) return;
        switch (iUserData.getType()) {
            case 1002: {
                RoomInfo roomInfo = (RoomInfo) iUserData;
                getBaseRoom().updateRoomInfo(roomInfo);
                break;
            }
            case 1003: {
                PageState pageState = (PageState) iUserData;
                getBaseRoom().updatePageState(pageState);
                break;
            }
            case 1047: {
                ActiveStage activeStage = (ActiveStage) iUserData;
                getBaseRoom().activeStage(activeStage);
                break;
            }
            case 1004: {
                TeacherInfo teacherInfo = (TeacherInfo) iUserData;
                getBaseRoom().updateTeacherInfo(teacherInfo);
                break;
            }
            case 1074: {
                RoomConfig roomConfig = (RoomConfig) iUserData;
                getBaseRoom().updateRoomConfig(roomConfig);
                break;
            }
            case 1026: {
                KeynoteInfo keynoteInfo = (KeynoteInfo) iUserData;
                getBaseRoom().updateKeynoteInfo(keynoteInfo, true);
                if (keynoteInfo.getSectionList() == null || keynoteInfo.getSectionList().isEmpty()) {
                    debugLog.info("enterRoom", "error", "keynoteInfoEmpty");
                }
                break;
            }
            case 1018: {
                InsertPageAfter insertPageAfter = (InsertPageAfter) iUserData;
                getBaseRoom().insertPage(insertPageAfter);
                break;
            }

            case 1008: {
                Membership membership = (Membership) iUserData;
                getBaseRoom().updateMemberShip(membership);
                break;
            }
            case 1100:
                getBaseRoom().updateRolePlayState((RolePlayState) iUserData);
                break;
            case 1076: {
                SingleQuestionQuizState singleQuestionQuizState = (SingleQuestionQuizState) iUserData;
                // The quiz state is stored into the current page state object. With no page state
                // it is not kept in the room, though handlers still receive it.
                PageState pageState = getBaseRoom().getRoomInfo().getPageState();
                if (pageState != null) {
                    pageState.setSingleQuestionQuizState(singleQuestionQuizState);
                }
                break;
            }
            // Feeds the nested room config through the public entry point, so it is applied under
            // its own type. It also reaches handlers before they see the student room config
            // itself.
            case 1091: {
                StudentRoomConfig studentRoomConfig = (StudentRoomConfig) iUserData;
                RoomConfig cfg = studentRoomConfig.getRoomConfig();
                onUserData(cfg);
                break;
            }
            case 11001:
                getBaseRoom().updateWidgetState((WidgetState) iUserData);
                break;
        }
    }

    protected SmallRoom getBaseRoom() {
        return (SmallRoom) getRoomInterface().getRoom();
    }

    /**
     * Ignores null and an already registered handler, and returns this for chaining registrations.
     */
    public SmallCornerStonePresenter register(UserDataHandler dataHandler) {
        if (dataHandler != null && !userDataHandlerList.contains(dataHandler)) {
            this.userDataHandlerList.add(dataHandler);
        }
        return this;
    }

    private void unregisterAll() {
        this.userDataHandlerList.clear();
    }

}
