/*
 * Defines the integer-coded enums for live-room user data: client terminal type, exercise status,
 * media stream type, media device, whiteboard stroke kind and message kind. Each enum gives its
 * constants an int code and builds a code-to-constant HashMap once, during class initialization.
 * It then offers toInt to encode and fromInt to decode. UserDataType also ties each code to a
 * LiveMessage subclass, so an int code can become a fresh, empty message object by calling fromInt
 * and then newUserData on the result.
 */
package com.vallenix.tutor.engine.data.userdata;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnswerSubmission;
import unnamed.CloseDeviceMessage;
import unnamed.EndClassMessage;
import unnamed.EndClassResultMessage;
import unnamed.EndExerciseMessage;
import unnamed.InsertPageMessage;
import unnamed.InsertPageResultMessage;
import unnamed.LiveMessage;
import unnamed.MediaStopRequest;
import unnamed.MembershipMessage;
import unnamed.MouseMoveMessage;
import unnamed.OpenDeviceMessage;
import unnamed.PageToMessage;
import unnamed.RoomInfo;
import unnamed.SendImageMessage;
import unnamed.SendMessageMessage;
import unnamed.SendMessageResultMessage;
import unnamed.StartClassMessage;
import unnamed.StartClassResultMessage;
import unnamed.StartExerciseMessage;
import unnamed.StartSendRequest;
import unnamed.StrokeMessage;
import unnamed.UpdateSectionMessage;
import unnamed.UpdateSectionResultMessage;
import unnamed.VideoStartRequest;
import unnamed.VideoStopRequest;

/**
 * Holds only the nested enums and has no members of its own.
 */
public final class CommonEnum {
    /**
     * 直播间里用户使用的终端类型
     */
    public enum AppType {
        UNKNOWN(0),
        WINDOWS(1),
        IPHONE(2),
        ANDROID(3);

        /**
         * Code returned by toInt and used as the lookup key. Codes are unique within each enum
         * here. A duplicate would make the later constant overwrite the earlier one in INT2VALUE,
         * so fromInt could never return the first.
         */
        private final int value;
        AppType(int value) { this.value = value; }
        public final int toInt() { return value; }
        /**
         * Must stay above the static block. Static initializers run in text order, so the map has
         * to exist before the loop fills it, or class initialization would throw
         * NullPointerException.
         */
        private static final Map<Integer, AppType> INT2VALUE = new HashMap<>();
        static {
            // Enum constants are built before any other static initializer, so values() already
            // holds all four here. The map is written only during class initialization and only
            // read afterwards.
            for (AppType m : AppType.values()) {
                INT2VALUE.put(m.toInt(), m);
            }
        }
        /**
         * Returns null for any code with no constant, such as fromInt(7) or a negative number.
         * fromInt(0) gives UNKNOWN, not null.
         */
        public static AppType fromInt(int value) { return INT2VALUE.get(value); }
    }

    /**
     * 布题状态, 答题|题目审核|公布答案
     */
    public enum ExerciseStatus {
        BEFORE(0),   //答题中
        ON_GOING(1), //审核中
        AFTER(2);    //开放

        private final int value;
        ExerciseStatus(int value) { this.value = value; }
        public final int toInt() { return value; }
        private static final Map<Integer, ExerciseStatus> INT2VALUE = new HashMap<>();
        static {
            for (ExerciseStatus m : ExerciseStatus.values()) {
                INT2VALUE.put(m.toInt(), m);
            }
        }
        /**
         * Only codes 0 to 2 are mapped, and anything else yields null, so callers must check the
         * result before using it.
         */
        public static ExerciseStatus fromInt(int value) { return INT2VALUE.get(value); }
    }

    /**
     * Tutor与Student之间Stream的类型，声音或影音
     */
    public enum MediaType {
        UNKNOWN(0),  //未知
        VIDEO(1),    //影音
        AUDIO(2);    //声音

        private final int value;
        MediaType(int value) { this.value = value; }
        public final int toInt() { return value; }
        private static final Map<Integer, MediaType> INT2VALUE = new HashMap<>();
        static {
            for (MediaType m : MediaType.values()) {
                INT2VALUE.put(m.toInt(), m);
            }
        }
        public static MediaType fromInt(int value) { return INT2VALUE.get(value); }
    }

    /**
     * 开、关麦克风和摄像头
     */
    public enum MediaDeviceType {
        UNKNOWN(0),    //未知
        CAMERA(1),     //摄像头
        MICROPHONE(2); //麦克风

        private final int value;
        MediaDeviceType(int value) { this.value = value; }
        public final int toInt() { return value; }
        private static final Map<Integer, MediaDeviceType> INT2VALUE = new HashMap<>();
        static {
            for (MediaDeviceType m : MediaDeviceType.values()) {
                INT2VALUE.put(m.toInt(), m);
            }
        }
        public static MediaDeviceType fromInt(int value) { return INT2VALUE.get(value); }
    }

    /**
     * Stroke类型
     */
    public enum StrokeType {
        PEN(1),           // 笔画
        ERASER(2),        // 橡皮擦
        CLEAR_SCREEN(3),  // 清屏
        UNDO(4),          // 撤销,
        REDO(5);          // 恢复

        private final int value;
        StrokeType(int value) { this.value = value; }
        public final int toInt() { return value; }
        private static final Map<Integer, StrokeType> INT2VALUE = new HashMap<>();
        static {
            for (StrokeType m : StrokeType.values()) {
                INT2VALUE.put(m.toInt(), m);
            }
        }
        /**
         * Codes start at 1 and there is no UNKNOWN constant, so an unrecognised stroke code such
         * as 0 or 6 decodes to null rather than to a fallback.
         */
        public static StrokeType fromInt(int value) { return INT2VALUE.get(value); }
    }

    /**
     * Each constant binds a message code to the LiveMessage subclass that carries it. Codes run
     * from 1 to 25 without gaps, and fromInt(0) returns null because there is no UNKNOWN entry.
     */
    public enum UserDataType {
        ROOM_INFO(1, RoomInfo.class),                        // 进入直播间, student与proxy
        MEMBERSHIP(2, MembershipMessage.class),              // 用户出入廊时的通知，student与proxy
        START_CLASS(3, StartClassMessage.class),             // Tutor请求上课
        START_CLASS_RESULT(4, StartClassResultMessage.class),
        END_CLASS(5, EndClassMessage.class),                 // Tutor下课
        END_CLASS_RESULT(6, EndClassResultMessage.class),
        SEND_MESSAGE(7, SendMessageMessage.class),           // 发送聊天消息, student与proxy
        SEND_MESSAGE_RESULT(8, SendMessageResultMessage.class),
        PAGE_TO(9, PageToMessage.class),                     // Tutor跳转Page
        STROKE(10, StrokeMessage.class),                     // Tutor\Student画板消息
        INSERT_PAGE_AFTER(11, InsertPageMessage.class),      // 增加页, 仅仅Tutor提出
        INSERT_PAGE_RESULT(12, InsertPageResultMessage.class),

        START_EXERCISE(13, StartExerciseMessage.class),      // Tutor开始布习题, 并发起回答
        SEND_ANSWER(14, AnswerSubmission.class),             // Student提交习题答案
        END_EXERCISE(15, EndExerciseMessage.class),          // Tutor回到正常状态

        UPDATE_SECTION(16, UpdateSectionMessage.class),      // Tutor更新讲稿数据
        UPDATE_SECTION_RESULT(17, UpdateSectionResultMessage.class),

        START_SEND(18, StartSendRequest.class),              // 开启发送音视频, student与proxy之间
        STOP_SEND(19, MediaStopRequest.class),               // 停止发送音视频, student与proxy之间
        START_RECEIVE(20, VideoStartRequest.class),          // 开启接受视频, student接受最活跃的视频, 由Tutor发出
        STOP_RECEIVE(21, VideoStopRequest.class),            // 关闭视频, 由Tutor发出
        OPEN_DEVICE(22, OpenDeviceMessage.class),            // 打开麦克风或者相机
        CLOSE_DEVICE(23, CloseDeviceMessage.class),          // 关闭麦克风或者相机
        SEND_IMAGE(24, SendImageMessage.class),

        MOUSE_MOVE(25, MouseMoveMessage.class);              // proxy使用, 主要用于参加活动时使用

        private final int value;
        /**
         * Used by newUserData as a factory, so it must name a concrete class with an accessible
         * no-argument constructor.
         */
        private final Class<? extends LiveMessage> protoType;
        UserDataType(int value, Class<? extends LiveMessage> c) {
            this.value = value;
            this.protoType = c;
        }
        public final int toInt() { return value; }
        private static final Map<Integer, UserDataType> INT2VALUE = new HashMap<>();
        static {
            for (UserDataType m : UserDataType.values()) {
                INT2VALUE.put(m.toInt(), m);
            }
        }
        public static UserDataType fromInt(int value) { return INT2VALUE.get(value); }
        /**
         * Creates a new, empty instance on every call through reflection; for example,
         * STROKE.newUserData() returns a fresh StrokeMessage. If the class cannot be instantiated
         * or its constructor is inaccessible, the stack trace is printed and null is returned, so
         * callers need a null check. Exceptions thrown inside the constructor itself are passed on
         * by Class.newInstance, checked ones included, and are not caught here.
         */
        public final LiveMessage newUserData() {
            LiveMessage userData = null;
            try {
                userData = protoType.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return userData;
        }
    }
}
