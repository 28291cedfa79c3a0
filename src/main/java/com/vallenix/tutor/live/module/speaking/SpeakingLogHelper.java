/*
 * Builds event entries for the speaking feature and posts them through LiveLarkHelper. Each helper
 * is bound to one SpeakingType. That type's string goes into every entry under "type", next to the
 * action and the card id. logEvent and logSentryEvent share the same build steps, and the second
 * also adds the sentry id and sentry tag before the card id. Caller params are merged last, and an
 * entry is merged only when both its key and its value are non-blank.
 */
package com.vallenix.tutor.live.module.speaking;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.request.EventRequestBuilder;
import com.vallenix.tutor.live.module.lark.LiveLarkHelper;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.StringUtils;

import java.util.Map;

public class SpeakingLogHelper {

    /**
     * Kinds of speaking UI a helper can log for. The string given to each constant is the value
     * posted under "type".
     */
    public enum SpeakingType {
        UNKNOWN("unknown"),
        WIDGET("primary-widget"),
        OLD("old");

        SpeakingType(String type) {
            this.type = type;
        }

        String type;

        public String getType() {
            return type;
        }
    }

    private SpeakingType speakingType;

    public SpeakingLogHelper(SpeakingType speakingType) {
        this.speakingType = speakingType;
    }

    /**
     * Posts one entry named by action, carrying cardId and type plus the usable params. For
     * example, params {"a":"1", " ":"x", "b":""} add only a=1, because the blank key and the blank
     * value are skipped.
     */
    public void logEvent(String action, long cardId, Map<String, String> params) {
        EventRequestBuilder builder = new EventRequestBuilder();
        builder.setAction(action)
                .putValue("cardId", String.valueOf(cardId))
                .putValue("type", speakingType.getType());
        if (!CollectionUtils.isEmpty(params)) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (StringUtils.isNotBlank(param.getKey()) && StringUtils.isNotBlank(param.getValue())) {
                    builder.putValue(param.getKey(), param.getValue());
                }
            }
        }
        LiveLarkHelper.postEntry(builder.getValueEntry());
    }

    /**
     * Works like logEvent, but the entry also carries the current sentry id and sentry tag. In
     * this document it is used for abnormal socket closes and failures.
     */
    public void logSentryEvent(String action, long cardId, Map<String, String> params) {
        EventRequestBuilder builder = new EventRequestBuilder();
        builder.setAction(action)
                .putValue("sentryId", String.valueOf(LiveLarkHelper.getSentryId()))
                .putValue("sentryTag", LiveAndroid.getSupports().getSentryTag())
                .putValue("cardId", String.valueOf(cardId))
                .putValue("type", speakingType.getType());
        if (!CollectionUtils.isEmpty(params)) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (StringUtils.isNotBlank(param.getKey()) && StringUtils.isNotBlank(param.getValue())) {
                    builder.putValue(param.getKey(), param.getValue());
                }
            }
        }
        LiveLarkHelper.postEntry(builder.getValueEntry());
    }
}
