/*
 * Key strings for intent extras and bundle arguments. The broadcast intents use COMPONENT_HASH,
 * ACTIVITY and ARGS. A sender and its receiver must use the same key, because lookups compare the
 * exact string.
 */
package com.vallenix.android.common.constant;

public interface FbArgumentConst {

	// component hash
	String COMPONENT_HASH = "component_hash";
	// url
	String URL = "url";
	// title
	String TITLE = "title";
	// cookie
	String COOKIE = "cookie";
	String NAME = "name";
	
	// verification code
	String VERIFICATION_CODE = "verification_code";
	
	String STATE = "state";
	// keypoint id
	String KEYPOINT_ID = "keypoint_id";

	String PRODUCT = "product";
	String NEED_UPDATE = "need_update";

	// search
	String SEARCH_KEYWORD = "search_keyword";
	String SEARCH_RESULT = "search_result";

	// qrcode text
	String QRTEXT = "qrtext";

	// image id
	String IMAGE_ID = "image_id";
	
	// ticker
	String TICKER = "ticker";

	// course
	String COURSE_ID = "course_id";
	String COURSE_INDEX = "course_index";

	// notification
	String MESSAGE_COUNT = "message_count";
	/**
	 * A dotted key, as is quiz.year below; the dot is just part of the string and means nothing
	 * special to Intent or Bundle.
	 */
	String NOTIFY_MESSAGE = "notify.message";
	String USER_MESSAGE = "user_message";
	String DESC = "desc";
	String BAR_TITLE = "bar_title";
	String MESSAGE = "message";

	// sms
	String SMS_REG_NUM = "sms_reg_num";
	String SMS_CONTENT = "sms_content";
	String PHONE_NUMBER = "phone_number";

	// image gallery
	String IMAGE_GALLERY_DATA = "image_gallery_data";
	String IMAGE_GALLERY_ITEM = "image_gallery_item";
	String QUANTITY = "quantity";
	String POSITION_X = "position_x";
	String IMAGE_URL = "image_url";
	String IMAGE_COMPRESSED_URL = "image_compressed_url";

	String TYPE = "type";

	// school
	String SCHOOL = "school";

	// exercise
	String EXERCISE = "exercise";

	// quiz
	String QUIZ = "quiz";
	String QUIZ_YEAR = "quiz.year";

	// note
	String NOTE = "note";
	String NOTE_APPEND = "note_append";
	
	// keypoint
	String KEYPOINT = "keypoint";

	// question id
	String QUESTION_ID = "questionId";
	/**
	 * From here on the keys use camelCase, unlike the underscored keys above; since extras are
	 * found by exact string, a key must be reused as written and not retyped in another style.
	 */
	String ARRAY_INDEX = "arrayIndex";
	String ACTIVITY = "activity";
	String APP = "app";
	String EXERCISE_ID = "exerciseId";
	/**
	 * BroadcastIntent stores its argument Bundle under this key.
	 */
	String ARGS = "args";
	String REFERENCE = "reference";
	String MODE = "mode";
	String URI = "uri";
	String QUESTION_INDEX = "questionIndex";
	String EXERCISE_REPORT = "exerciseReport";
	String COURSE = "course";
	String SPRINT = "sprint";
	String EXERCISE_QUESTION_TYPE = "exerciseQuestionType";
	String ID_NAME = "idName";
	String QUESTION_COUNT = "questionCount";
}
