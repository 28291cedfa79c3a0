/*
 * Collects the string keys used for Intent extras and Bundle arguments across the app, grouped by
 * feature. Keys are matched exactly, so every value must stay unique. All current values differ,
 * though they mix snake_case, camelCase and dotted forms.
 */
package com.vallenix.android.tutorcommon.constant;

public interface FbArgumentConst {
    // broadcast message tag, 广播消息TAG
    public static final String MESSAGE_COUNT = "message_count";
    public static final String NOTIFY_MESSAGE = "notify.message";
    public static final String USER_MESSAGE = "user_message";
    public static final String MESSAGE = "message";

    // url extra query tags, 链接的查询参数
    public static final String COOKIE = "cookie";
    public static final String APP = "app";
    public static final String URI = "uri";
    public static final String URL = "url";
    public static final String QRTEXT = "qrtext";

    // sprint sms params, 短信参数
    public static final String SMS_CONTENT = "sms_content";
    public static final String SMS_REG_NUM = "sms_reg_num";

    // general used key tags, 常用键标签
    public static final String BAR_TITLE = "bar_title";
    public static final String NEED_UPDATE = "need_update";
    /**
     * BaseDialogIntent reads and writes this key as an int extra holding the target component's
     * hash.
     */
    public static final String COMPONENT_HASH = "component_hash";
    /**
     * BroadcastIntent stores its single argument Bundle under this key.
     */
    public static final String ARGS = "args";
    public static final String STATE = "state";
    public static final String TYPE = "type";
    public static final String ARRAY_INDEX = "arrayIndex";
    public static final String PRODUCT = "product";
    public static final String SPRINT = "sprint";
    public static final String QUANTITY = "quantity";
    public static final String NAME = "name";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String SCHOOL = "school";
    public static final String TITLE = "title";
    public static final String DESC = "desc";
    public static final String NOTE = "note";
    public static final String NOTE_APPEND = "note_append";
    /**
     * KillActivityIntent stores the target activity's name under this key.
     */
    public static final String ACTIVITY = "activity";
    public static final String ID_NAME = "idName";
    public static final String VERIFICATION_CODE = "verification_code";
    /**
     * Dotted keys such as this one and NOTIFY_MESSAGE are plain strings; the dot has no meaning
     * for Bundle lookup.
     */
    public static final String QUIZ_YEAR = "quiz.year";
    public static final String MODE = "mode";
    public static final String SEARCH_KEYWORD = "search_keyword";
    public static final String SEARCH_RESULT = "search_result";

    // gallery view args, 图片预览参数
    public static final String IMAGE_URL = "image_url";
    public static final String IMAGE_COMPRESSED_URL = "image_compressed_url";
    public static final String IMAGE_ID = "image_id";
    public static final String POSITION_X = "position_x";
    public static final String IMAGE_GALLERY_DATA = "image_gallery_data";
    public static final String IMAGE_GALLERY_ITEM = "image_gallery_item";

    // course params, 课程参数
    public static final String COURSE = "course";
    public static final String COURSE_ID = "course_id";
    public static final String COURSE_INDEX = "course_index";
    public static final String TICKER = "ticker";

    // exercise params, 习题参数
    public static final String QUESTION_INDEX = "questionIndex";
    /**
     * QUESTION_ID and QUESTION_INDEX differ only in their suffix, so reading with the wrong one
     * finds no extra and returns the default instead of failing.
     */
    public static final String QUESTION_ID = "questionId";
    public static final String KEYPOINT_ID = "keypoint_id";
    public static final String KEYPOINT = "keypoint";
    public static final String EXERCISE_ID = "exerciseId";
    public static final String EXERCISE = "exercise";
    public static final String QUESTION_COUNT = "questionCount";
    public static final String EXERCISE_QUESTION_TYPE = "exerciseQuestionType";
    public static final String QUIZ = "quiz";

    // exercise report, 习题报告
    public static final String EXERCISE_REPORT = "exerciseReport";
    public static final String REFERENCE = "reference";
}
