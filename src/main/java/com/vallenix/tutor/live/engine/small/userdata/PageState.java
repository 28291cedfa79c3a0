/*
 * Gathers the interaction state for one page, keyed by pageId: strokes, speaking, ballot card,
 * single-question quiz, app box, lasso, role play and degrade info, plus widget states, all
 * mirrored in PageStateProto. fromProto builds each optional sub-state only when its field is
 * present and appends repeated entries. toBuilder writes back only non-null sub-states and every
 * list entry. Widget events are kept only in memory: addWidgetEvent collects them, and
 * updateWidgetState drops those sharing the updated state's widget key. Lists are exposed by
 * reference, so changes made through getters appear in the next serialize.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.AppBoxState;
import com.vallenix.tutor.live.engine.common.userdata.LassoState;
import com.vallenix.tutor.live.engine.common.userdata.PageStateDegradeInfo;
import com.vallenix.tutor.live.engine.common.userdata.SpeakingState;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEvent;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.vallenix.tutor.live.engine.small.userdata.singlequestionquiz.SingleQuestionQuizState;
import com.google.gson.annotations.SerializedName;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PageState
        implements IUserData {

    private int pageId;

    private AppBoxState appBoxState;

    private BallotCardState ballotCardState;

    private LassoState lassoState;

    private PageStateDegradeInfo degradeInfo;

    private RolePlayState rolePlayState;

    private SingleQuestionQuizState singleQuestionQuizState;

    private SpeakingState speakingState;

    private StrokeInfo strokeInfo;

    /**
     * Stroke records in addition to strokeInfo; there is no setter, so callers change this list
     * through getExtraStrokeInfo.
     */
    private List<StrokeInfo> extraStrokeInfo = new ArrayList<StrokeInfo>();

    /**
     * Gson writes and reads this list under the JSON key widgetState rather than the field name.
     */
    @SerializedName("widgetState")
    private final List<WidgetState> widgetStateList = new ArrayList<WidgetState>();
    
    /**
     * Not part of PageStateProto, so events do not survive a serialize and parse round trip.
     */
    private final List<WidgetEvent> widgetEventList = new ArrayList<WidgetEvent>();

    @Override
    public IUserData parse(InputStream data)
            throws IOException {
        try {
            return fromProto(UserDatasProto.PageStateProto.parseFrom(data));
        } catch (InvalidProtocolBufferException e) {
            // Unlike the sibling classes, a malformed message is not logged here, so the caller
            // only sees null; other IOExceptions still propagate.
            return null;
        }
    }

    @Override
    public int serialize(OutputStream out)
            throws IOException {
        UserDatasProto.PageStateProto proto = toBuilder().build();
        proto.writeTo(out);
        return proto.getSerializedSize();
    }

    public PageState fromProto(UserDatasProto.PageStateProto proto) {
        this.pageId = proto.getPageId();
        // A sub-state absent from the proto leaves its field untouched, which means null on a
        // fresh object.
        if (proto.hasStrokeInfo()) {
            this.strokeInfo = new StrokeInfo();
            // The value returned by fromProto replaces the new instance, so whatever object that
            // call returns is what gets stored.
            this.strokeInfo = this.strokeInfo.fromProto(proto.getStrokeInfo());
        }
        if (proto.hasSpeakingState()) {
            this.speakingState = new SpeakingState();
            this.speakingState = this.speakingState.fromProto(proto.getSpeakingState());
        }
        if (proto.hasBallotCardState()) {
            this.ballotCardState = new BallotCardState();
            this.ballotCardState = this.ballotCardState.fromProto(proto.getBallotCardState());
        }
        if (proto.hasSingleQuestionQuizState()) {
            this.singleQuestionQuizState = new SingleQuestionQuizState();
            this.singleQuestionQuizState = singleQuestionQuizState.fromProto(proto.getSingleQuestionQuizState());
        }
        if (proto.hasAppBoxState()) {
            this.appBoxState = new AppBoxState();
            this.appBoxState = this.appBoxState.fromProto(proto.getAppBoxState());
        }
        // Extra strokes are appended to whatever the list already holds.
        for (UserDatasProto.StrokeInfoProto strokeInfoProto : proto.getExtraStrokeInfoList()) {
            final StrokeInfo strokeInfo = new StrokeInfo();
            strokeInfo.fromProto(strokeInfoProto);
            extraStrokeInfo.add(strokeInfo);
        }

        if(proto.hasLassoState()){
            lassoState = new LassoState();
            // Here the return value of fromProto is not used; the instance just created is the one
            // kept.
            lassoState.fromProto(proto.getLassoState());
        }

        if(proto.hasRolePlayState()){
            rolePlayState = new RolePlayState();
            rolePlayState.fromProto(proto.getRolePlayState());
        }

        // Widget states are appended in proto order, with no check for duplicate widget keys.
        for (final CommonProto.Notice notice : proto.getWidgetStateList()) {
            WidgetState widgetState = new WidgetState();
            widgetState.fromProto(notice);
            widgetStateList.add(widgetState);
        }

        if(proto.hasDegradeInfo()){
            degradeInfo = new PageStateDegradeInfo();
            degradeInfo.fromProto(proto.getDegradeInfo());
        }

        return this;
    }

    public UserDatasProto.PageStateProto.Builder toBuilder() {
        UserDatasProto.PageStateProto.Builder builder = UserDatasProto.PageStateProto.newBuilder();
        builder.setPageId(this.pageId);
        // Each optional sub-state is set only when non-null, so a state never parsed or assigned
        // stays absent from the message.
        if (null != this.strokeInfo) {
            builder.setStrokeInfo(this.strokeInfo.toBuilder());
        }
        if (null != this.speakingState) {
            builder.setSpeakingState(this.speakingState.toBuilder());
        }
        if (null != this.ballotCardState) {
            builder.setBallotCardState(this.ballotCardState.toBuilder());
        }
        if (null != this.singleQuestionQuizState) {
            // These two sub-states supply a built message through toProto instead of a builder.
            builder.setSingleQuestionQuizState(this.singleQuestionQuizState.toProto());
        }
        if (null != this.appBoxState) {
            builder.setAppBoxState(this.appBoxState.toProto());
        }
        for (int i = 0; i < extraStrokeInfo.size(); i++) {
            builder.addExtraStrokeInfo(extraStrokeInfo.get(i).toBuilder());
        }
        if(lassoState != null){
            builder.setLassoState(lassoState.toBuilder());
        }
        if(rolePlayState != null){
            builder.setRolePlayState(rolePlayState.toBuilder());
        }
        for(int i = 0; i < widgetStateList.size(); i++){
            builder.addWidgetState(widgetStateList.get(i).toBuilder());
        }
        if(degradeInfo != null){
            builder.setDegradeInfo(degradeInfo.toBuilder());
        }
        return builder;
    }

    public BallotCardState getBallotCardState() {
        return ballotCardState;
    }

    public void setBallotCardState(BallotCardState state) {
        this.ballotCardState = state;
    }

    public int getPageId() {
        return pageId;
    }

    public SpeakingState getSpeakingState() {
        return speakingState;
    }

    public void setSpeakingState(SpeakingState speakingState) {
        this.speakingState = speakingState;
    }

    public StrokeInfo getStrokeInfo() {
        return strokeInfo;
    }

    public SingleQuestionQuizState getSingleQuestionQuizState() {
        return singleQuestionQuizState;
    }

    public AppBoxState getAppBoxState() {
        return appBoxState;
    }

    public void setAppBoxState(AppBoxState state) {
        this.appBoxState = state;
    }

    /**
     * Returns the live list, so adding to it changes what serialize writes.
     */
    public List<StrokeInfo> getExtraStrokeInfo() {
        return extraStrokeInfo;
    }

    public LassoState getLassoState() {
        return lassoState;
    }

    public void setLassoState(LassoState lassoState) {
        this.lassoState = lassoState;
    }

    public RolePlayState getRolePlayState() {
        return rolePlayState;
    }

    public void setRolePlayState(RolePlayState rolePlayState) {
        this.rolePlayState = rolePlayState;
    }

    public List<WidgetState> getWidgetStateList() {
        return widgetStateList;
    }

    public List<WidgetEvent> getWidgetEventList() {
        return widgetEventList;
    }

    public PageStateDegradeInfo getDegradeInfo() {
        return degradeInfo;
    }

    public void setSingleQuestionQuizState(SingleQuestionQuizState singleQuestionQuizState){
        this.singleQuestionQuizState = singleQuestionQuizState;
    }

    public void updateWidgetState(final WidgetState state) {
        boolean hasSameWidgetKey = false;
        // Removal goes through the iterator so the list can shrink while it is scanned without a
        // ConcurrentModificationException; every entry with an equal non-null key is removed, not
        // just the first.
        Iterator<WidgetState> iterator = widgetStateList.iterator();
        while(iterator.hasNext()) {
            WidgetState ws = iterator.next();
            if(ws.getWidgetKey() != null && ws.getWidgetKey().equals(state.getWidgetKey())) {
                hasSameWidgetKey = true;
                iterator.remove();
            }
        }
        // The new state is added only when an entry with the same key was removed, so a state
        // whose key is not yet listed is not stored. Example: list [A(k1), B(k2), C(k1)] updated
        // with D(k1) becomes [B, D]; updated with E(k3), it stays unchanged.
        if(hasSameWidgetKey) {
            widgetStateList.add(state);
        }

        // Runs whether or not a state was replaced, so events for the key are cleared even when
        // the state list did not change.
        resetSameKeyWidgetEvent(state);
    }

    /**
     *  移除与 state 相同 widgetKey 的旧 WidgetEvent
     */
    private void resetSameKeyWidgetEvent(@NotNull WidgetState state) {
        // Events with a null key are kept; if the state's key is null, equals returns false for
        // every entry and nothing is removed.
        Iterator<WidgetEvent> iterator = widgetEventList.iterator();
        while(iterator.hasNext()) {
            WidgetEvent we = iterator.next();
            if(we.getWidgetKey() != null && we.getWidgetKey().equals(state.getWidgetKey())) {
                iterator.remove();
            }
        }
    }

    /**
     * Appends with no duplicate check, so events with a given key accumulate until
     * updateWidgetState is called with a state of that key.
     */
    public void addWidgetEvent(@NotNull WidgetEvent widgetEvent) {
        widgetEventList.add(widgetEvent);
    }

    @Override
    public String toString() {
        // Leaves out extraStrokeInfo and both widget lists.
        return "PageState{" +
                "pageId=" + pageId +
                ", strokeInfo=" + strokeInfo +
                ", speakingState=" + speakingState +
                ", ballotCardState=" + ballotCardState +
                ", singleQuestionQuizState=" + singleQuestionQuizState +
                ", appBoxState=" + appBoxState +
                ", lassoState=" + lassoState +
                ", rolePlayState=" + rolePlayState +
                ", degradeInfo=" + degradeInfo +
                '}';
    }

    @Override
    public int getType() {
        return 1003;
    }
}
