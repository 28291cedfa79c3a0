/*
 * Holds the SDK's public integer codes in topic groups: shared-connection states, spatial audio
 * positions, two log-level scales, download errors, player info, network and user types,
 * disconnect codes, audio and video track types, concentration states, screen-capture errors, hand
 * actions and record error levels. Each group is a run of static final ints followed by an empty
 * annotation type that labels parameters taking that group, as HandActionCallback does for its
 * action. The class has no methods and no state beyond these constants.
 */
package com.vallenix.engine.sdk.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EngineConstData {

    public static final int SHARED_CONNECTION_CONNECTING = 0;     //首次共享
    public static final int SHARED_CONNECTION_CONNECTED = 1;      //连接成功状态
    public static final int SHARED_CONNECTION_RECONNECTING = 2;   //异常断开重连
    public static final int SHARED_CONNECTION_DISCONNECTED = 3;   //停止共享,不保证调用此回调

    /**
     * With RetentionPolicy.SOURCE the annotation is dropped at compile time and is absent from
     * class files and reflection; its empty body only labels an int, and nothing checks that the
     * value is one of the constants above.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SharedConnectionState {

    }

    /**
     * Positions take 0 to 6 but not in left-to-right order: L2, L1, CENTER, R1, R2 are 0 to 4 and
     * the outer L3 and R3 are 5 and 6, so L3 (5) is greater than R2 (4) and no position can be
     * worked out by arithmetic on the value.
     */
    public static final int SPATIAL_AUDIO_POSITION_L2 = 0;
    public static final int SPATIAL_AUDIO_POSITION_L1 = 1;
    public static final int SPATIAL_AUDIO_POSITION_CENTER = 2;
    public static final int SPATIAL_AUDIO_POSITION_R1 = 3;
    public static final int SPATIAL_AUDIO_POSITION_R2 = 4;
    public static final int SPATIAL_AUDIO_POSITION_L3 = 5;
    public static final int SPATIAL_AUDIO_POSITION_R3 = 6;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SpatialAudioPos {

    }

    /**
     * Severity rises as the number falls: DEBUG is 5 and FATAL is 1, so keeping warnings and worse
     * means keeping level <= 3.
     */
    public static final int LOG_LEVEL_DEBUG = 5;
    public static final int LOG_LEVEL_INFO = 4;
    public static final int LOG_LEVEL_WARNING = 3;
    public static final int LOG_LEVEL_ERROR = 2;
    public static final int LOG_LEVEL_FATAL = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevel {}

    /**
     * This scale runs the other way, ERROR 0 up to INFO 2, so a value must stay with its own
     * scale: 2 is ERROR above but INFO here.
     */
    public static final int ENGINE_LOG_LEVEL_ERROR = 0, ENGINE_LOG_LEVEL_WARNING = 1, ENGINE_LOG_LEVEL_INFO = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface EngineLogLevel {}

    /**
     * Besides 0 for no error and 1 for a user cancel, the codes form two bands: 0x65 to 0x6A is
     * 101 to 106 and 0xC9 to 0xCB is 201 to 203.
     */
    public static final int DOWNLOAD_ERROR_NONE = 0;
    public static final int DOWNLOAD_ERROR_USER_CANCELED = 0x01;
    public static final int DOWNLOAD_ERROR_CONNECT_ERROR = 0x65;
    public static final int DOWNLOAD_ERROR_NETWORK_UNAVAILABLE = 0x66;
    public static final int DOWNLOAD_ERROR_DISK_INSUFFICIENT = 0x67;
    public static final int DOWNLOAD_ERROR_FILE_ERROR = 0x68;
    public static final int DOWNLOAD_ERROR_READ_STREAM_ERROR = 0x69;
    public static final int DOWNLOAD_ERROR_UNKOWN_ERROR = 0x6A;
    public static final int DOWNLOAD_ERROR_GET_META_ERROR = 0xC9;
    public static final int DOWNLOAD_ERROR_TASK_INCOMPLETE = 0xCA;
    public static final int DOWNLOAD_ERROR_PROJECT_EXCEPTION = 0xCB;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadErrorCode {}

    public static final int PLAYER_INFO_BUFFERING_START = 701;
    public static final int PLAYER_INFO_BUFFERING_END = 702;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayerInfo {}

    public static final int NETWORK_TYPE_UNKNOWN = 0;
    public static final int NETWORK_TYPE_WIFI = 1;
    public static final int NETWORK_TYPE_2G = 2;
    public static final int NETWORK_TYPE_3G = 3;
    public static final int NETWORK_TYPE_4G = 4;
    public static final int NETWORK_TYPE_ETHERNET = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface NetWorkType {}

    public static final int USER_TYPE_UNKNOWN = 0;
    public static final int USER_TYPE_TEACHER = 1;
    public static final int USER_TYPE_STUDENT = 2;
    public final static int USER_TYPE_ADMIN = 3;
    public final static int USER_TYPE_ASSISTANT = 4;
    //雷达管理后台
    public final static int USER_TYPE_LADP = 5;
    public final static int USER_TYPE_MENTOR = 6;

    @Retention(RetentionPolicy.SOURCE)
    public @interface UserType {}

    /**
     * The codes are not contiguous: ACTIVE_DISCONNECT is 200 and the rest are 400 to 403, 407, 409
     * and 500, so a test such as 400 to 409 would admit unused 404 and miss 200 and 500.
     */
    public static final int DISCONNECT_CODE_NETWORK_ERROR = 400;
    public static final int DISCONNECT_CODE_UNAUTHORIZED = 401;
    public static final int DISCONNECT_CODE_OVERTIME = 402;
    public static final int DISCONNECT_CODE_PASSIVE_DISCONNECT = 403;
    public static final int DISCONNECT_CODE_KICK = 409;
    public static final int DISCONNECT_CODE_ACTIVE_DISCONNECT = 200;
    public static final int DISCONNECT_CODE_INTERNAL_ERROR = 500;
    public static final int DISCONNECT_CODE_RECEIVE_ERROR = 407;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DisconnectCode {}

    public static final int AUDIO_TRACK_TYPE_DEFAULT = 0;
    public static final int AUDIO_TRACK_TYPE_GROUP = 1;
    public static final int AUDIO_TRACK_TYPE_COMMUNICATION = 2;
    public static final int AUDIO_TRACK_TYPE_MENTOR_QA = 3;
    public static final int AUDIO_TRACK_TYPE_MULTI_VOICE = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AudioTrackType {}

    /**
     * Video types share names with the audio types above but not values: GROUP is 1 for audio and
     * 5 for video, COMMUNICATION 2 against 7, MENTOR_QA 3 against 11, so a type must be read with
     * the group it came from. UNKNOWN is -1, the values skip 3, 6, 8 and 10, and they are declared
     * out of numeric order.
     */
    public final static int VIDEO_TRACK_TYPE_UNKNOWN = -1, VIDEO_TRACK_TYPE_CAMERA = 0, VIDEO_TRACK_TYPE_PLAYER = 1,
            VIDEO_TRACK_TYPE_SCREEN = 2, VIDEO_TRACK_TYPE_CAMERA_HD = 4, VIDEO_TRACK_TYPE_GROUP = 5,
            VIDEO_TRACK_TYPE_SUPERVISING = 9, VIDEO_TRACK_TYPE_COMMUNICATION = 7, VIDEO_TRACK_TYPE_MENTOR_QA = 11,
            VIDEO_TRACK_TYPE_ON_MIC_GROUP = 12;

    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoTrackType {}

    public final static int CONCENTRATION_STATE_INVALID = 0, CONCENTRATION_STATE_ATTENTIVE = 1,
            CONCENTRATION_STATE_INATTENTIVE = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ConcentrationState {}

    public final static int SCREEN_CAPTURE_ERROR_SOURCE_UNAVAILABLE = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScreenCaptureErrorType {}

    /**
     * Actions cover 0 to 13 with no gaps, but the number gestures are listed in reverse, so
     * NUM_ONE is 7 and NUM_FOUR is 10; HADN_ACTION_DOUBLE_FINGER_UP is 13.
     */
    public static final int HAND_ACTION_NONE = 0;
    public static final int HAND_ACTION_HEART_A = 1;
    public static final int HAND_ACTION_HEART_B = 2;
    public static final int HAND_ACTION_HEART_C = 3;
    public static final int HAND_ACTION_HEART_D = 4;
    public static final int HAND_ACTION_THUMB_UP = 5;
    public static final int HAND_ACTION_FIST = 6;
    public static final int HAND_ACTION_NUM_FOUR = 10;
    public static final int HAND_ACTION_NUM_THREE = 9;
    public static final int HAND_ACTION_NUM_TWO = 8;
    public static final int HAND_ACTION_NUM_ONE = 7;
    public static final int HAND_ACTION_OK = 11;
    public static final int HAND_ACTION_SWEAR = 12;
    public static final int HADN_ACTION_DOUBLE_FINGER_UP = 13;

    @Retention(RetentionPolicy.SOURCE)
    public @interface HandAction {};

    /*
        录制引擎处于非法状态，需要停止录制，可能不会再恢复
     */
    public static final int RECORD_ERROR_LEVEL_NEED_STOP = 1;

    /*
        Android Media Recorder写入文件失败，不需要重新启动录制，已自动处理
     */
    public static final int RECORD_ERROR_LEVEL_NEED_PAUSE = 0;

    /*
        Camera出现的问题，需要重启App，会出现闪退的情况
     */
    public static final int RECORD_ERROR_LEVEL_NEED_RESTART_APP = 2;

    /*
        Camera出现的问题，需要重新开机，会出现闪退的情况
     */
    public static final int RECORD_ERROR_LEVEL_NEED_RESTART_DEVICE = 3;

    /**
     * The four levels take 0 to 3 but are declared in the order 1, 0, 2, 3, so NEED_PAUSE, not
     * NEED_STOP, has the lowest value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RecordErrorLevel {};
}
