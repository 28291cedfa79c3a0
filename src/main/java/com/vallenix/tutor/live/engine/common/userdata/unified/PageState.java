/*
 * Holds the state of one board page as user data of type 240, built from a UnifiedPageState whose
 * parts are read once into fields and kept alongside it. Strokes are gathered into strokeInfoList
 * as the main stroke followed by the extra strokes, while widget states and widget events live in
 * lists edited in place by updateWidgetState and addWidgetEvent. Quiz activity is read through
 * inQuiz and its two narrower checks. serialize reads only the wrapped UnifiedPageState, so it
 * needs an instance made by that constructor; the no-argument one leaves it null.
 */
package com.vallenix.tutor.live.engine.common.userdata.unified;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.userdata.AppBoxState;
import com.vallenix.tutor.live.engine.common.userdata.LassoState;
import com.vallenix.tutor.live.engine.common.userdata.PageStateDegradeInfo;
import com.vallenix.tutor.live.engine.common.userdata.SpeakingState;
import com.vallenix.tutor.live.engine.common.userdata.StrokeInfo;
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizState;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEvent;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.interfaces.ISingleQuestionQuizState;
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizState;
import com.google.gson.annotations.SerializedName;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PageState implements IUserData {
    private int pageId;

    /**
     * Main stroke record; when non-null at construction it also becomes the first entry of
     * strokeInfoList, but setStrokeInfo later changes only this field.
     */
    private StrokeInfo strokeInfo;
    private final List<StrokeInfo> extraStrokeInfo = new ArrayList<>();
    /**
     * Strokes in the order main then extras, e.g. main S with extras [A, B] gives [S, A, B];
     * setStrokeInfoList replaces its contents wholesale.
     */
    private final List<StrokeInfo> strokeInfoList = new ArrayList<>();

    private LiveQuizState liveQuizState;
    private SingleQuestionQuizState singleQuestionQuizState; // 单题测状态

    // 专注模式
    private LassoState lassoState;

    /**
     * Gson maps this list to the JSON key widgetState rather than the field name.
     */
    @SerializedName("widgetState")
    private final List<WidgetState> widgetStateList = new ArrayList<>();
    /**
     * Events queued by addWidgetEvent; updateWidgetState drops every event whose key matches the
     * state it receives.
     */
    private final List<WidgetEvent> widgetEventList = new ArrayList<>();

    private SpeakingState speakingState;

    private PageStateDegradeInfo degradeInfo;

    private UnifiedPageState unifiedPageState;

    private AppBoxState appBoxState; //app调度, 互动课堂

    /**
     * The source's extra-stroke and widget-state lists must be non-null, since addAll throws on
     * null; its other parts may be null and are stored as returned.
     */
    public PageState(UnifiedPageState unifiedPageState) {
        this.unifiedPageState = unifiedPageState;
        this.pageId = unifiedPageState.getPageId();
        this.strokeInfo = unifiedPageState.getStrokeInfo();
        if (this.strokeInfo != null) {
            this.strokeInfoList.add(this.strokeInfo);
        }
        this.extraStrokeInfo.addAll(unifiedPageState.getExtraStrokeInfo());
        this.strokeInfoList.addAll(this.extraStrokeInfo);

        this.singleQuestionQuizState = unifiedPageState.getSingleQuestionQuizState();
        this.lassoState = unifiedPageState.getLassoState();
        this.widgetStateList.addAll(unifiedPageState.getWidgetStateList());
        this.degradeInfo = unifiedPageState.getDegradeInfo();
        this.liveQuizState = unifiedPageState.getLiveQuizState();
        this.appBoxState = unifiedPageState.getAppBoxState();
        this.speakingState = unifiedPageState.getSpeakingState();
    }

    public PageState() {

    }

    public UnifiedPageState getUnifiedPageState() {
        return unifiedPageState;
    }

    @Override
    public int getType() {
        return 240;
    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        // The returned count is the byte length the protobuf message reports, which matches what
        // writeTo just wrote.
        MessageLite lite = unifiedPageState.toProto();
        lite.writeTo(out);
        return lite.getSerializedSize();
    }

    @Override
    public IUserData parse(InputStream in) {
        return null;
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

    public void setLiveQuizState(LiveQuizState liveQuizState) {
        this.liveQuizState = liveQuizState;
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

    /**
     * True when either the multi-question quiz or the single-question quiz is in its ING state; a
     * null state counts as not running.
     */
    public boolean inQuiz() {
        return inMultiQuiz() || inSingleQuiz();
    }

    public boolean inMultiQuiz() {
        return this.liveQuizState != null && this.liveQuizState.getState() == LiveQuizState.State.ING;
    }

    public boolean inSingleQuiz() {
        return this.singleQuestionQuizState != null && this.singleQuestionQuizState.getState() == ISingleQuestionQuizState.State.ING;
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

    public List<WidgetEvent> getWidgetEventList() {
        return widgetEventList;
    }

    public PageStateDegradeInfo getDegradeInfo() {
        return degradeInfo;
    }

    /**
     * Replaces every stored state with the same non-null key by the one new state, appended at the
     * end; e.g. [a(k1), b(k2), c(k1)] with d(k1) becomes [b, d]. If no key matches, the new state
     * is not added at all. Events with that key are removed either way.
     */
    public void updateWidgetState(@NotNull WidgetState state) {
        // 处理状态
        boolean isFound = false;
        Iterator<WidgetState> stateIterator = widgetStateList.iterator();
        while (stateIterator.hasNext()) {
            WidgetState itemState = stateIterator.next();
            if (itemState.getWidgetKey() != null && itemState.getWidgetKey().equals(state.getWidgetKey())) {
                // Removing through the iterator keeps the loop valid while entries are dropped
                // from the list being walked.
                stateIterator.remove();
                isFound = true;
            }
        }

        if (isFound) {
            widgetStateList.add(state);
        }

        // 如果有同名的widget事件，都移除掉
        resetSameKeyWidgetEvent(state);
    }

    private void resetSameKeyWidgetEvent(@NotNull WidgetState state) {
        Iterator<WidgetEvent> eventIterator = widgetEventList.iterator();
        while (eventIterator.hasNext()) {
            WidgetEvent item = eventIterator.next();
            if (item.getWidgetKey() != null && item.getWidgetKey().equals(state.getWidgetKey())) {
                eventIterator.remove();
            }
        }
    }

    public void addWidgetEvent(@NotNull WidgetEvent event) {
        widgetEventList.add(event);
    }

    /**
     * Clears before copying, so passing the list from getStrokeInfoList leaves it empty.
     */
    public void setStrokeInfoList(List<StrokeInfo> list) {
        strokeInfoList.clear();
        strokeInfoList.addAll(list);
    }

    /**
     * Returns the live list, not a copy, so caller edits change this page's strokes.
     */
    public List<StrokeInfo> getStrokeInfoList() {
        return strokeInfoList;
    }

    @Override
    public String toString() {
        // Leaves out the widget lists, strokeInfoList and the wrapped UnifiedPageState.
        return "PageState{" +
                "pageId=" + pageId +
                ", strokeInfo=" + strokeInfo +
                ", extraStrokeInfo=" + extraStrokeInfo +
                ", liveQuizState=" + liveQuizState +
                ", speakingState=" + speakingState +
                ", lassoState=" + lassoState +
                ", degradeInfo=" + degradeInfo +
                '}';
    }
}
