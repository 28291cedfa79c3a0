/*
 * Holds one page's state and maps it to and from LectureModels.LargePageState, also exposing it
 * through the UnifiedPageState getters. The state covers main and extra strokes, quiz states, app
 * box, speaking, lasso, widgets and degrade info. parse decodes the stream and hands the message
 * to fromProto, which fills only the parts present and returns a PageState built from this object.
 * serialize writes what toProto builds. The two lists are final and only appended to, so a second
 * fromProto on one instance adds to the entries left by the first.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.AppBoxState;
import com.vallenix.tutor.live.engine.common.userdata.LassoState;
import com.vallenix.tutor.live.engine.common.userdata.PageStateDegradeInfo;
import com.vallenix.tutor.live.engine.common.userdata.SpeakingState;
import com.vallenix.tutor.live.engine.common.userdata.StrokeInfo;
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizState;
import com.vallenix.tutor.live.engine.common.userdata.unified.PageState;
import com.vallenix.tutor.live.engine.common.userdata.unified.UnifiedPageState;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizState;
import com.google.gson.annotations.SerializedName;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LargePageState implements IUserData, UnifiedPageState
{
    /**
     * Stays 0 until a message with a page id arrives, and toProto writes it only when it is
     * positive.
     */
    private int pageId;
    private StrokeInfo strokeInfo;
    private LiveQuizState liveQuizState;
    private SingleQuestionQuizState singleQuestionQuizState;
    private AppBoxState appBoxState;
    /**
     * Final and never replaced, so fromProto and callers of the getter all work on this one list.
     */
    private final List<StrokeInfo> extraStrokeInfo = new ArrayList<>();
    private SpeakingState speakingState;
    private LassoState lassoState;
    /**
     * Gson writes and reads this list under the JSON key widgetState instead of the field name.
     */
    @SerializedName("widgetState")
    private final List<WidgetState<?>> widgetStateList = new ArrayList<>();
    private PageStateDegradeInfo degradeInfo;

    @Override
    public IUserData parse(InputStream is) throws IOException
    {
        try
        {
            LectureModels.LargePageState proto = LectureModels.LargePageState.parseFrom(is);
            // The caller receives the PageState from fromProto, not this LargePageState.
            return fromProto(proto);
        }
        catch (InvalidProtocolBufferException e)
        {
            // Malformed bytes give null, with nothing logged.
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException
    {
        LectureModels.LargePageState proto = toProto();
        proto.writeTo(os);
        
        return proto.getSerializedSize();
    }

    public PageState fromProto(LectureModels.LargePageState proto)
    {
        // region Page Stroke
        if (proto.hasPageId())
        {
            // The page id changes only when present, so a missing one keeps the earlier value,
            // which is 0 on a new instance.
            this.pageId = proto.getPageId();
        }

        if (proto.hasStrokeInfo())
        {
            // Each present part gets a fresh object filled by its own fromProto, while absent
            // parts stay as they were, null on a new instance.
            this.strokeInfo = new StrokeInfo();
            this.strokeInfo.fromProto(proto.getStrokeInfo());
        }
        // endregion

        if (proto.hasLiveQuizState())
        {
            this.liveQuizState = new LiveQuizState();
            this.liveQuizState.fromProto(proto.getLiveQuizState());
        }

        if (proto.hasSingleQuestionQuizState())
        {
            this.singleQuestionQuizState = new SingleQuestionQuizState();
            this.singleQuestionQuizState.fromProto(proto.getSingleQuestionQuizState());
        }

        if (proto.hasAppBoxState())
        {
            this.appBoxState = new AppBoxState();
            this.appBoxState.fromProto(proto.getAppBoxState());
        }

        // Each participant in the repeated field becomes one StrokeInfo appended in wire order, so
        // three entries add three items.
        for (CommonProto.Participant participant : proto.getExtraStrokeInfoList())
        {
            StrokeInfo extraStrokeInfo = new StrokeInfo();
            extraStrokeInfo.fromProto(participant);
            this.extraStrokeInfo.add(extraStrokeInfo);
        }

        // region Participant State

        if (proto.hasSpeakingState())
        {
            this.speakingState = new SpeakingState();
            this.speakingState.fromProto(proto.getSpeakingState());
        }
        // endregion

        if (proto.hasLassoState())
        {
            this.lassoState = new LassoState();
            this.lassoState.fromProto(proto.getLassoState());
        }

        for (CommonProto.Notice notice : proto.getWidgetStateList())
        {
            // Each notice becomes a new wildcard-typed WidgetState, filled by its own fromProto
            // and appended in order.
            WidgetState<?> widgetState = new WidgetState<>();
            widgetState.fromProto(notice);
            this.widgetStateList.add(widgetState);
        }

        if (proto.hasDegradeInfo())
        {
            this.degradeInfo = new PageStateDegradeInfo();
            this.degradeInfo.fromProto(proto.getDegradeInfo());
        }
        // Runs after every field is set, so the PageState is built from the fully filled object.
        return toUnifiedPageState();
    }

    @NotNull
    private PageState toUnifiedPageState()
    {
        return new PageState(this);
    }

    @Override
    public LectureModels.LargePageState toProto()
    {
        // Builds a fresh message on each call, and parts left null are simply not set.
        LectureModels.LargePageState.Builder builder = LectureModels.LargePageState.newBuilder();
        // Zero or negative ids stay unset, matching fromProto, which leaves 0 when the id is
        // absent. A page id of 5 is written, but 0 is not.
        if (this.pageId > 0)
        {
            builder.setPageId(this.pageId);
        }
        if (this.strokeInfo != null)
        {
            builder.setStrokeInfo(this.strokeInfo.toBuilder());
        }
        if (this.liveQuizState != null)
        {
            // Quiz and app box states pass built messages, while strokes, speaking, lasso and
            // degrade info pass builders, and generated setters accept either.
            builder.setLiveQuizState(this.liveQuizState.toProto());
        }
        if (this.singleQuestionQuizState != null)
        {
            builder.setSingleQuestionQuizState(this.singleQuestionQuizState.toProto());
        }
        if (appBoxState != null)
        {
            builder.setAppBoxState(this.appBoxState.toProto());
        }
        // Each extra stroke info is appended to the fresh builder's repeated field in order.
        for (int i = 0; i < extraStrokeInfo.size(); i++)
        {
            builder.addExtraStrokeInfo(extraStrokeInfo.get(i).toBuilder());
        }
        if (speakingState != null)
        {
            builder.setSpeakingState(this.speakingState.toBuilder());
        }
        if (lassoState != null)
        {
            builder.setLassoState(this.lassoState.toBuilder());
        }
        // Widget states are appended to the fresh builder's repeated field in order as well.
        for (int i = 0; i < widgetStateList.size(); i++)
        {
            // toBuilder().build() turns each WidgetState into the Notice message that the repeated
            // field holds.
            builder.addWidgetState(widgetStateList.get(i).toBuilder().build());
        }
        if (degradeInfo != null)
        {
            builder.setDegradeInfo(degradeInfo.toBuilder());
        }
        return builder.build();
    }

    @Override
    public int getPageId()
    {
        return pageId;
    }

    @Override
    public StrokeInfo getStrokeInfo()
    {
        return strokeInfo;
    }

    @Override
    public LiveQuizState getLiveQuizState()
    {
        return liveQuizState;
    }

    @Override
    public SingleQuestionQuizState getSingleQuestionQuizState()
    {
        return singleQuestionQuizState;
    }

    @Override
    public SpeakingState getSpeakingState()
    {
        return speakingState;
    }

    @Override
    public AppBoxState getAppBoxState()
    {
        return appBoxState;
    }

    @Override
    public List<StrokeInfo> getExtraStrokeInfo()
    {
        // Returns the live list rather than a copy, so changes made through it reach toProto.
        return extraStrokeInfo;
    }

    @Override
    public LassoState getLassoState()
    {
        return lassoState;
    }

    @Override
    public List<WidgetState<?>> getWidgetStateList()
    {
        return widgetStateList;
    }

    @Override
    public PageStateDegradeInfo getDegradeInfo()
    {
        return degradeInfo;
    }

    @Override
    public int getType()
    {
        return 240;
    }
}
