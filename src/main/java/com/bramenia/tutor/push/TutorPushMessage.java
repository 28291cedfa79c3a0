/*
 * Wraps a PushMessage: the title and description are copied, and the content JSON is parsed into a
 * map of string keys to string values. The typed getters read keys from that map and fall back to
 * null or defaults when the map or key is absent or a value won't parse. PushIntentBuilder reads
 * its URLs, keys and launch type from these getters.
 */
package com.bramenia.tutor.push;

import android.text.TextUtils;

import com.vallenix.android.solar.pushcommon.PushMessage;
import com.vallenix.tutor.common.model.BaseData;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.StringUtils;
import com.zensazo.android.common.app.env.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TutorPushMessage extends BaseData {
    private static final String TAG = TutorPushMessage.class.getSimpleName();
    /**
     * Evaluates to "TutorPushMessage.pushId", since TAG is the simple class name.
     * PushIntentBuilder uses it as the extra key for the push id.
     */
    public static final String ARG_PUSH_ID = TAG + "." + TutorPushMessage.PUSH_ID;

    private final static String ACTION_TYPE = "action";
    private final static String TIME_STAMP = "time";
    private final static String ID = "id";
    private final static String PUSH_ID = "pushId";
    private final static String EPISODE_ID = "episodeId";
    private final static String NICKNAME = "nickname";
    private final static String SRC_ID = "srcId";
    private final static String URLS = "urls";
    private final static String ENTRY_URL_EXCHANGE_KEY = "entryUrlExchangeKey";
    private final static String PUSH_TASK_ID = "pushTaskId";
    private final static String PUSH_EXTENSION = "pushExtension";

    private String title;
    private String content;
    /**
     * Stays null when the message content is blank or no map could be built. Every getter checks
     * for this and then returns null or its default.
     */
    private HashMap<String, String> customContent;

    /**
     * Null input gives null. Blank content gives a message whose title, content and map all stay
     * null, so every getter reports absent values.
     */
    public static TutorPushMessage createTutorPushMessage(PushMessage message) {
        if (null == message) {
            return null;
        }

        TutorPushMessage tutorPushMessage = new TutorPushMessage();
        if (StringUtils.isNotBlank(message.getContent())) {
            tutorPushMessage.title = message.getTitle();
            tutorPushMessage.content = message.getDescription();
            tutorPushMessage.customContent = getCustomContentMap(message.getContent());
        }
        return tutorPushMessage;
    }

    /**
     * Gson cannot map a JSON array to a String value, so a "urls" array is replaced by
     * its JSON text first, e.g. ["a","b"] becomes the string "[\"a\",\"b\"]".
     */
    private static HashMap<String, String> getCustomContentMap(String customContent) {
        // A null content string gives a null map without attempting a parse.
        if (customContent == null) {
            return null;
        }
        Type mapType = new TypeToken<HashMap<String, String>>() {}.getType();

        // If the text isn't a JSON object, JSONException leaves customContent unchanged, and the
        // original text goes to Gson as is.
        try {
            JSONObject jsonObject = new JSONObject(customContent);
            // 将json数组强制转换为json字串
            JSONArray jsonArray = jsonObject.optJSONArray(URLS);
            if (jsonArray != null) {
                jsonObject.put(URLS, jsonArray.toString());
            }
            customContent = jsonObject.toString();
        } catch (JSONException ignored) {
            // just try
        }

        return GsonHelper.fromJson2(customContent, mapType);
    }

    public String getString(String key) {
        return key == null || customContent == null ? null : customContent.get(key);
    }

    /**
     * Returns the default for a null key, a missing key or a value that isn't a valid long; parse
     * failures are logged. For example, "time":"abc" gives -1 from getTime.
     */
    private long getLong(String key, long defaultValue) {
        if (key == null) {
            return defaultValue;
        }
        String value = getString(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            Logger.e(this, e);
        }
        return defaultValue;
    }

    /**
     * Behaves the same way for ints, so an out-of-range value such as "2147483648" also throws
     * NumberFormatException, is logged and gives the default.
     */
    public int getInt(String key, int defaultValue) {
        if (key == null) {
            return defaultValue;
        }
        String value = getString(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            Logger.e(this, e);
        }
        return defaultValue;
    }

    /**
     * Private, so instances come only from createTutorPushMessage.
     */
    private TutorPushMessage() {
    }

    @Override
    public String toString() {
        // Gson pretty-prints the instance fields; the static key constants are skipped by Gson's
        // default exclusion of static fields.
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * True when the key is null, the map is null or the key is missing.
     */
    public boolean isNull(String key) {
        return getString(key) == null;
    }

    public PushActionType getActionType() {
        // A missing or unparsable action turns into -1, which fromInt maps to null, so callers
        // must handle a null type.
        return PushActionType.fromInt(getInt(ACTION_TYPE, -1));
    }

    public long getTime() {
        return getLong(TIME_STAMP, -1);
    }

    public String getId() {
        return getString(ID);
    }

    public String getPushId() {
        return getString(PUSH_ID);
    }

    public int getEpisodeId() {
        return getInt(EPISODE_ID, -1);
    }

    public String getNickname() {
        return getString(NICKNAME);
    }

    public int getSrcId() {
        return getInt(SRC_ID, -1);
    }

    public String getLaunchType() {
        return getString("launchType");
    }

    public String getNativeUrl() {
        return getString("nativeUrl");
    }

    public String getEntryUrlExchangeKey() {
        return getString(ENTRY_URL_EXCHANGE_KEY);
    }

    /**
     * Reads the JSON text that getCustomContentMap stored under "urls" and parses it back into an
     * array. A missing or empty value gives an empty array rather than null.
     */
    public String[] getUrls() {
        String urlsStr = getString(URLS);
        if (TextUtils.isEmpty(urlsStr)) {
            return new String[0];
        } else {
            return GsonHelper.fromJson3(urlsStr, String[].class);
        }
    }

    public String getPushTaskId() {
        return getString(PUSH_TASK_ID);
    }

    public String getPushExtension() {
        return getString(PUSH_EXTENSION);
    }
}
