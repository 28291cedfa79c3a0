/*
 * Gathers the state of one page and maps it to and from a CameraState protobuf message: its id,
 * strokes, quiz states, speaking, lasso, app box, widgets and degrade info. parse reads the
 * message and fills this instance through fromProto, and serialize writes the result of toProto.
 * Each optional message field maps to one nullable member, which is created only when the field is
 * present and written only when it is non-null. The repeated entries and relatedItems fields map
 * to lists. strokeInfoList combines all strokes read in and is not itself serialized. inQuiz and
 * its two helpers report whether either kind of quiz is running.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.AppBoxState;
import com.vallenix.tutor.live.engine.common.userdata.LassoState;
import com.vallenix.tutor.live.engine.common.userdata.PageStateDegradeInfo;
import com.vallenix.tutor.live.engine.common.userdata.SpeakingState;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.interfaces.ISingleQuestionQuizState;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizState;
import com.vallenix.tutor.live.engine.lecture.userdata.singlequestionquiz.SingleQuestionQuizState;
import com.google.gson.annotations.SerializedName;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PageState implements IUserData {
    /**
     * Written to the message only when it is greater than zero.
     */
    private int pageId;
    /**
     * The main stroke, taken from userInfo. When read, it is also the first element of
     * strokeInfoList.
     */
    private StrokeInfo strokeInfo;
    private LiveQuizState liveQuizState;
    private SingleQuestionQuizState singleQuestionQuizState;
    private SpeakingState speakingState;
    private LassoState lassoState;
    private PageStateDegradeInfo degradeInfo;
    private AppBoxState appBoxState;
    /**
     * Extra strokes taken from entries. toProto writes these, not strokeInfoList.
     */
    private final List<StrokeInfo> extraStrokeInfo;
    /**
     * Gson names this list widgetState.
     */
    @SerializedName("widgetState")
    private final List<WidgetState> widgetStateList;
    /**
     * Every stroke read by fromProto: the userInfo stroke first, then each entry.
     * setStrokeInfoList replaces its contents without changing what toProto writes.
     */
    private final List<StrokeInfo> strokeInfoList;

    public PageState() {
        extraStrokeInfo = new ArrayList<>();
        widgetStateList = new ArrayList<>();
        strokeInfoList = new ArrayList<>();
    }

    @Override
    public IUserData parse(InputStream inputStream) {
        PageState pageState;

        try {
            UserDatasProto.CameraState from = UserDatasProto.CameraState.parseFromStream(inputStream);
            // Only reached after a successful parse, so an invalid message returns null and leaves
            // this instance as it was.
            pageState = fromProto(from);
        } catch (InvalidProtocolBufferException e) {
            pageState = null;
        }

        return pageState;
    }

    @Override
    public int serialize(OutputStream outputStream) throws CodedOutputStream.OutOfSpaceException, UnsupportedEncodingException {
        UserDatasProto.CameraState builder = toProto();
        builder.writeTo(outputStream);
        return builder.getSerializedSize();
    }

    public PageState fromProto(UserDatasProto.CameraState state) {
        // pageId is left unchanged when the message has no userId.
        if (state.hasUserId()) {
            pageId = state.getUserId();
        }

        if (state.hasUserInfo()) {
            strokeInfo = new StrokeInfo();
            strokeInfo.fromProto(state.getUserInfo());
            // The same StrokeInfo object is stored both as strokeInfo and in strokeInfoList, so
            // changes made through one show through the other.
            strokeInfoList.add(strokeInfo);
        }

        if (state.hasExtraInfo()) {
            liveQuizState = new LiveQuizState();
            liveQuizState.fromProto(state.getExtraInfo());
        }

        if (state.hasStatusInfo()) {
            singleQuestionQuizState = new SingleQuestionQuizState();
            singleQuestionQuizState.fromProto(state.getStatusInfo());
        }

        if (state.hasHeader()) {
            appBoxState = new AppBoxState();
            appBoxState.fromProto(state.getHeader());
        }

        // Each entry goes into both extraStrokeInfo and strokeInfoList as one shared object. For
        // example, a message with userInfo and two entries gives strokeInfoList [userInfo, e1, e2]
        // and extraStrokeInfo [e1, e2].
        for (UserDatasProto.UserInfo userInfo : state.getEntriesList()) {
            StrokeInfo strokeInfo = new StrokeInfo();
            strokeInfo.fromProto(userInfo);

            extraStrokeInfo.add(strokeInfo);
            strokeInfoList.add(strokeInfo);
        }

        if (state.hasSettings()) {
            speakingState = new SpeakingState();
            speakingState.fromProto(state.getSettings());
        }

        if (state.hasConfig()) {
            lassoState = new LassoState();
            lassoState.fromProto(state.getConfig());
        }

        // Widgets are kept in the order of the message.
        for (CommonProto.Notice widgetProto : state.getRelatedItemsList()) {
            WidgetState widgetState = new WidgetState();
            widgetState.fromProto(widgetProto);
            widgetStateList.add(widgetState);
        }

        if (state.hasSummary()) {
            degradeInfo = new PageStateDegradeInfo();
            degradeInfo.fromProto(state.getSummary());
        }

        return this;
    }

    public UserDatasProto.CameraState toProto() {
        UserDatasProto.CameraState.CameraStateBuilder builder = UserDatasProto.CameraState.newBuilder();
        // A pageId of 0 or below is left out, so a fresh PageState reads it back as 0.
        if (pageId > 0) {
            builder.setUserId(pageId);
        }
        // Each optional part is written only when set, mirroring the presence checks in fromProto.
        if (strokeInfo != null) {
            builder.setUserInfo(strokeInfo.toBuilder());
        }
        if (liveQuizState != null) {
            builder.setExtraInfo(liveQuizState.toProto());
        }
        if (singleQuestionQuizState != null) {
            builder.setStatusInfo(singleQuestionQuizState.toProto());
        }
        if (appBoxState != null) {
            builder.setHeader(appBoxState.toProto());
        }

        // Entries are appended in list order, matching the order they were read in.
        for (int i = 0; i < extraStrokeInfo.size(); i++) {
            builder.addEntries(extraStrokeInfo.get(i).toBuilder());
        }

        if (speakingState != null) {
            builder.setSettings(speakingState.toBuilder());
        }

        if (lassoState != null) {
            builder.setConfig(lassoState.toBuilder());
        }

        // Widgets are written in list order. A widget replaced by updateWidgetState therefore
        // moves to the end.
        for (int i = 0; i < widgetStateList.size(); i++) {
            builder.addRelatedItems(widgetStateList.get(i).toBuilder());
        }

        if (degradeInfo != null) {
            builder.setSummary(degradeInfo.toBuilder());
        }

        return builder.buildChecked();
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    private StrokeInfo getStrokeInfo() {
        return strokeInfo;
    }

    public void setStrokeInfo(StrokeInfo strokeInfo) {
        this.strokeInfo = strokeInfo;
    }

    public LiveQuizState getLiveQuizState() {
        return liveQuizState;
    }

    public void setLiveQuizState(LiveQuizState quizState) {
        this.liveQuizState = quizState;
    }

    public SingleQuestionQuizState getSingleQuestionQuizState() {
        return singleQuestionQuizState;
    }

    public SpeakingState getSpeakingState() {
        return speakingState;
    }

    public void setSpeakingState(SpeakingState speakingState) {
        this.speakingState = speakingState;
    }

    public void setSingleQuestionQuizState(SingleQuestionQuizState singleQuestionQuizState) {
        this.singleQuestionQuizState = singleQuestionQuizState;
    }

    public boolean inQuiz() {
        // A null quiz state counts as not in a quiz. Only the ING state of either quiz kind counts
        // as running.
        return inMultiQuiz() || inSingleQuiz();
    }

    public boolean inMultiQuiz() {
        return liveQuizState != null && liveQuizState.getState() == LiveQuizState.State.ING;
    }

    public boolean inSingleQuiz() {
        return singleQuestionQuizState != null &&
                singleQuestionQuizState.getState() == ISingleQuestionQuizState.State.ING;
    }

    public AppBoxState getAppBoxState() {
        return appBoxState;
    }

    public void setAppBoxState(AppBoxState appBoxState) {
        this.appBoxState = appBoxState;
    }

    private List<StrokeInfo> getExtraStrokeInfo() {
        return extraStrokeInfo;
    }

    public LassoState getLassoState() {
        return lassoState;
    }

    public void setLassoState(LassoState lassoState) {
        this.lassoState = lassoState;
    }

    public List<WidgetState> getWidgetStateList() {
        return widgetStateList;
    }

    public PageStateDegradeInfo getDegradeInfo() {
        return degradeInfo;
    }

    public void updateWidgetState(@NotNull WidgetState widgetState) {
        Iterator<WidgetState> iterator = widgetStateList.iterator();
        while (iterator.hasNext()) {
            WidgetState oldWidgetState = iterator.next();
            // Removes every entry whose non-null key equals the new key, then appends the new one.
            // For example, [A(k1), B(k2)] updated with C(k1) becomes [B, C]. An old entry with a
            // null key is never removed.
            if (oldWidgetState.getWidgetKey() != null && oldWidgetState.getWidgetKey().equals(widgetState.getWidgetKey())) {
                iterator.remove();
            }
        }
        widgetStateList.add(widgetState);
    }

    public void setStrokeInfoList(List<StrokeInfo> strokeInfoList) {
        // Copies into the final list instead of keeping the caller's list, so later changes to the
        // argument do not reach this object. A null argument throws at addAll.
        this.strokeInfoList.clear();
        this.strokeInfoList.addAll(strokeInfoList);
    }

    public List<StrokeInfo> getStrokeInfoList() {
        return strokeInfoList;
    }

    @Override
    public String toString() {
        return "PageState{" +
                "pageId=" + pageId +
                ", strokeInfo=" + strokeInfo +
                ", liveQuizState=" + liveQuizState +
                ", speakingState=" + speakingState +
                ", lassoState=" + lassoState +
                ", degradeInfo=" + degradeInfo +
                '}';
    }

    @Override
    public int getType() {
        // Fixed type code for this kind of user data, distinct from the codes of the other classes
        // beside it.
        return 240;
    }
}
