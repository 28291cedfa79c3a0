/*
 * Base presenter that routes each incoming non-null user-data record into the shared BaseLargeRoom
 * model and to registered handlers, unpacking composite records into their parts. Composite types
 * (room info, page state, room config and three student-enter results) first handle themselves,
 * then feed their embedded records through innerOnUserData. That method updates the room, notifies
 * handlers in registration order, and, when asked, re-enters onUserData with dispatch off so
 * nested composites are unpacked as well. The dispatch flag keeps a record from being handled
 * twice during that recursion. Handlers are held without duplicates and cleared on destroy.
 */
package com.vallenix.tutor.live.module.cornerstone;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.mvp.BaseRoomP;
import com.vallenix.tutor.live.engine.common.userdata.ActiveStage;
import com.vallenix.tutor.live.engine.common.userdata.InsertPageAfter;
import com.vallenix.tutor.live.engine.common.userdata.Membership;
import com.vallenix.tutor.live.engine.common.userdata.PageGroupState;
import com.vallenix.tutor.live.engine.common.userdata.UpdateStage;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureKeynoteInfoVO;
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizState;
import com.vallenix.tutor.live.engine.common.userdata.unified.PageState;
import com.vallenix.tutor.live.engine.common.userdata.unified.QuizConfig;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.lecture.userdata.InsertSection;
import com.vallenix.tutor.live.engine.lecture.userdata.UpdateSection;
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizState;
import com.vallenix.tutor.live.engine.mentor.userdata.StudentEnterResult;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers.UserDataHandler;
import com.vallenix.tutor.live.room.large.BaseLargeRoom;
import com.vallenix.tutor.live.room.container.CornerStoneRegistry;

import java.util.ArrayList;
import java.util.List;

public abstract class LargeCornerStonePresenter extends BaseRoomP implements CornerStoneRegistry {

    private IDebugLog debugLog = FrogLog.createLog("LargeCornerStonePresenter");

    /**
     * Handlers in registration order; register skips one already present by equals.
     */
    private List<UserDataHandler> userDataHandlerList = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping every handler on destroy stops later records from reaching them.
        unregisterAll();
    }

    /**
     * Public entry point: the record itself is handled (dispatch true) and its parts unpacked
     * before it is logged.
     */
    public void onUserData(final IUserData data) {
        onUserData(data, true);
        UserDataVarysLogger.log(data);
    }

    /**
     * True means the record itself still needs handling; false means the caller already handled it
     * and only its parts remain. Example: an outside 128 record is handled, then its membership,
     * keynote info and page-group state are handled as-is, while its page state is handled and
     * re-entered here with false, which handles its two quiz states without handling the page
     * state again.
     */
    protected void onUserData(final IUserData data, boolean dispatchUserDataForProcess) {
        if (data == null) {
            return;
        }
        final int type = data.getType();
        switch (type) {
            case 128: {
                dispatchUserDataIfNeeded(dispatchUserDataForProcess, data);

                RoomInfo roomInfo = (RoomInfo) data;
                innerOnUserData(roomInfo.getMembership(), false);
                innerOnUserData(roomInfo.getKeynoteInfo(), false);
                // Passed with true because a page state is itself composite (240) and must be
                // unpacked in turn.
                innerOnUserData(roomInfo.getPageState(), true);
                innerOnUserData(roomInfo.getPageGroupState(), false);
                break;
            }
            case 240: {
                dispatchUserDataIfNeeded(dispatchUserDataForProcess, data);

                PageState pageState = (PageState) data;
                innerOnUserData(pageState.getLiveQuizState(), false);
                innerOnUserData(pageState.getSingleQuestionQuizState(), false);
                break;
            }
            case 260: {
                dispatchUserDataIfNeeded(dispatchUserDataForProcess, data);

                RoomConfig roomConfig = (RoomConfig) data;
                QuizConfig quizConfig = roomConfig.getQuizConfig();
                innerOnUserData(quizConfig, false);
                break;
            }
            case 252: {

                debugLog.warn("onNormalStudentEnterResult");
                dispatchUserDataIfNeeded(dispatchUserDataForProcess, data);

                com.vallenix.tutor.live.engine.lecture.userdata.normal.StudentEnterResult studentEnterResult = (com.vallenix.tutor.live.engine.lecture.userdata.normal.StudentEnterResult) data;
                // Room config and room info are composite, so both re-enter for unpacking; config
                // is processed before info. The personalized state is handled as-is.
                innerOnUserData(studentEnterResult.getRoomConfig(), true);
                innerOnUserData(studentEnterResult.getRoomInfo(), true);
                innerOnUserData(studentEnterResult.getPersonalizedState(), false);
                break;
            }
            case 70001: {

                debugLog.warn("onGroupStudentEnterResult");
                dispatchUserDataIfNeeded(dispatchUserDataForProcess, data);

                com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult result = (com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult) data;
                innerOnUserData(result.getRoomConfig(), true);
                innerOnUserData(result.getRoomInfo(), true);
                break;
            }
            case 80007: {

                debugLog.warn("onMentorQAStudentEnterResult");
                dispatchUserDataIfNeeded(dispatchUserDataForProcess, data);

                StudentEnterResult result = (StudentEnterResult) data;
                // The student room config may be absent, so it is unwrapped only when present; a
                // null room info is skipped by innerOnUserData.
                if (result.getStudentRoomConfig() != null) {
                    innerOnUserData(result.getStudentRoomConfig().getRoomConfig(), true);
                }
                innerOnUserData(result.getRoomInfo(), true);
                break;
            }
            default:
                // Any other type is handled as one record with no parts.
                dispatchUserDataIfNeeded(dispatchUserDataForProcess, data);
        }
    }

    /**
     * Package-private so the replay subclass can handle a record directly regardless of the
     * caller's flag.
     */
    void dispatchUserDataIfNeeded(boolean dispatch, IUserData data) {
        if (dispatch) {
            innerOnUserData(data, false);
        }
    }

    /**
     * Null parts, such as a composite's missing member, are skipped here. The room is updated
     * before handlers run, so a handler reading the room model sees this record applied. With the
     * flag true the record then re-enters onUserData with dispatch off, only to unpack its parts.
     */
    void innerOnUserData(IUserData data, boolean dispatchUserDataForProcess) {
        if (null == data) {
            return;
        }
        updateBaseRoomWithUserData(data);

        for (UserDataHandler userDataHandler : userDataHandlerList) {
            userDataHandler.onUserData(data);
        }

        if (dispatchUserDataForProcess) {
            onUserData(data, false);
        }
    }

    /**
     * Maps each known type to the matching BaseLargeRoom update. The live-quiz (243) and
     * single-question-quiz (302) states are written into the stored room info's page state, so
     * they are applied only once a room info with a page state has been stored.
     */
    private void updateBaseRoomWithUserData(IUserData data) {
        if (data == null) {
            return;
        }
        switch (data.getType()) {
            case 128: {
                RoomInfo roomInfo = (RoomInfo) data;
                getBaseRoom().updateRoomInfo(roomInfo);
                break;
            }
            case 252: {
                com.vallenix.tutor.live.engine.lecture.userdata.normal.StudentEnterResult studentEnterResult = (com.vallenix.tutor.live.engine.lecture.userdata.normal.StudentEnterResult) data;
                getBaseRoom().updateStudentEnterResult(studentEnterResult);
                break;
            }
            case 263: {
                QuizConfig quizConfig = (QuizConfig) data;
                getBaseRoom().setQuizConfig(quizConfig);
                break;
            }
            case 240: {
                PageState pageState = (PageState) data;
                getBaseRoom().updatePageState(pageState);
                break;
            }
            case 260: {
                RoomConfig roomConfig = (RoomConfig) data;
                getBaseRoom().updateRoomConfig(roomConfig);
                break;
            }

            case 70001: {
                com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult studentEnterResult = (com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult) data;
                getBaseRoom().updateStudentEnterResult(studentEnterResult);
                break;
            }

            case 80007: {
                StudentEnterResult mentorStudentEnterResult = (StudentEnterResult) data;
                getBaseRoom().updateStudentEnterResult(mentorStudentEnterResult);
                break;
            }
            case 330: {
                PageGroupState groupState = (PageGroupState) data;
                getBaseRoom().updatePageGroupState(groupState);
                break;
            }
            case 243: {
                LiveQuizState state = (LiveQuizState) data;
                // Without a stored room info and page state the state is not kept in the room,
                // though handlers still receive it.
                if (getBaseRoom().roomInfo != null && getBaseRoom().roomInfo.getPageState() != null) {
                    getBaseRoom().roomInfo.getPageState().setLiveQuizState(state);
                }
                break;
            }
            case 302: {
                SingleQuestionQuizState state = (SingleQuestionQuizState) data;
                if (getBaseRoom().roomInfo != null && getBaseRoom().roomInfo.getPageState() != null) {
                    getBaseRoom().roomInfo.getPageState().setSingleQuestionQuizState(state);
                }
                break;
            }
            case 210: {
                ActiveStage activeStage = (ActiveStage) data;
                getBaseRoom().activeStage(activeStage);
                break;
            }
            case 150: {
                InsertPageAfter insert = (InsertPageAfter) data;
                getBaseRoom().insertPage(insert);
                break;
            }
            case 202: {
                UpdateSection updateSection = (UpdateSection) data;
                getBaseRoom().updateSection(updateSection);
                break;
            }
            case 204: {
                InsertSection insertSection = (InsertSection) data;
                getBaseRoom().insertSection(insertSection);
                break;
            }
            case 208: {
                UpdateStage updateStage = (UpdateStage) data;
                getBaseRoom().updateUpdateStage(updateStage);
                break;
            }
            case 11001: {
                WidgetState state = (WidgetState) data;
                getBaseRoom().updateWidgetState(state);
                break;
            }
            case 130: {
                Membership membership = (Membership) data;
                getBaseRoom().updateMemberShip(membership);
                break;
            }
            case 144: {
                LectureKeynoteInfoVO vo = (LectureKeynoteInfoVO) data;
                getBaseRoom().updateKeynoteInfo(vo);
                break;
            }
            // Other types update nothing here but still reach the handlers.
            default:
                break;
        }
    }

    /**
     * Precondition: the room delegate must be a BaseLargeRoom, or the cast throws.
     */
    protected BaseLargeRoom getBaseRoom() {
        return (BaseLargeRoom) getRoomInterface().getRoomDelegate();
    }

    @Override
    public void register(UserDataHandler userDataHandler) {
        // A handler registered twice is notified only once per record.
        if (!userDataHandlerList.contains(userDataHandler)) {
            userDataHandlerList.add(userDataHandler);
        }
    }

    private void unregisterAll() {
        userDataHandlerList.clear();
    }
}
