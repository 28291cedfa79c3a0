/*
 * Holds a fixed table from numeric user-data type codes to the IUserData classes that represent
 * them, filled once when the class is initialised. All 28 codes in the table are distinct, so no
 * entry replaces another. SystemMessage, TeamSignInUpdated and UserRewardUpdated each report
 * through getType the same code they are stored under here.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEvent;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;

import java.util.HashMap;
import java.util.Map;

public class UserDataRegistry {

    /**
     * Values are classes, not instances. Because this is a plain HashMap, iteration order does not
     * follow insertion order.
     */
    private static Map<Integer, Class<? extends IUserData>> typeToClass = new HashMap<Integer, Class<? extends IUserData>>();
    static {
        /** 用户画笔 */
        typeToClass.put(155, StrokeResult.class);
        /** 分组签到变更 */
        typeToClass.put(271, TeamSignInUpdated.class);
        /** 全勤配置 */
        typeToClass.put(262, FullAttendanceConfig.class);
        /** 全勤状态 */
        typeToClass.put(290, FullAttendanceState.class);
        /** 奖杯更新 */
        typeToClass.put(1061, UserRewardUpdated.class);
        /** 系统消息 */
        typeToClass.put(10000, SystemMessage.class);
        /** 弹框 */
        typeToClass.put(10001, H5Dialog.class);
        /** 播放状态 */
        typeToClass.put(10002, PlayingState.class);
        /** 通知视频重新开始 */
        typeToClass.put(10005, NotifyVideoRestart.class);
        /** rts biz data **/
        typeToClass.put(10006, Biz.class);
        /** 大画面状态 */
        typeToClass.put(10007, AppBoxState.class);
        /** 下课自习发言 */
        typeToClass.put(1055, SpeakingState.class);
        /** 下课自习发言卡片 */
        typeToClass.put(10011, SpeakingCardConfig.class);
        /** 作答卡 */
        typeToClass.put(10014, LassoState.class);
        /** 实时上报Action header **/
        typeToClass.put(10016, RealTimeActionHeader.class);
        /** 实时上报Action Body **/
        typeToClass.put(10017, RealTimeActionBody.class);
        /** 插件 */
        typeToClass.put(11001, WidgetState.class);
        // These four widget entries have no label of their own and fall under the plugin heading
        // above.
        typeToClass.put(11000, WidgetEvent.class);
        typeToClass.put(11002, WidgetPersonalizedState.class);
        typeToClass.put(11004, WidgetGroupState.class);
        typeToClass.put(11006, UrgentlyForceSyncWidgetStateResult.class);

        /** 流信息 */
        typeToClass.put(20000, StreamInfo.class);
        /** 个人化ppt */
        typeToClass.put(20100, PersonalizedState.class);
        /** 后端主动推送改签状态 */
        typeToClass.put(20300, NotifyEsRescheduled.class);
        /** 学生台上/台下 */
        typeToClass.put(236, RoomOnMicState.class);
        /** 直播间聊天消息 */
        typeToClass.put(142, SendMessage.class);
        /** 发送聊天消息的回复消息 */
        typeToClass.put(143, SendMessageResult.class);
        /** 撤回聊天消息 */
        typeToClass.put(10021, DeleteSendMessage.class);
    }

    /**
     * Returns the registry's own mutable map rather than a copy, so any put or remove through it
     * changes the table for every later caller.
     */
    public static Map<Integer, Class<? extends IUserData>> getTypeToClass() {
        return typeToClass;
    }
}
