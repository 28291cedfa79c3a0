/*
 * Holds one replay episode's summary as parsed data: stage list, traced user ids, page intervals,
 * business and image entries, web-app zips, resource types and deleted messages. Fields have no
 * setters and are filled elsewhere. Plain getters hand back the stored references. The remaining
 * accessors read the private nested RoomConfig tree, and a null at any level gives false or an
 * empty list. Keynote H5 configs and reward web-app boxes are parsed from JSON strings held in
 * client widget entries.
 */
package com.vallenix.tutor.live.common.data.episode;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.download.webapp.WebAppBox;
import com.vallenix.tutor.live.download.webapp.WebAppInfo;
import com.vallenix.tutor.live.engine.common.widget.config.GlobalWidgetConfig;
import com.vallenix.tutor.live.engine.common.widget.config.KeynoteH5ClientConfig;
import com.vallenix.tutor.live.engine.common.widget.config.WebAppBoxData;
import com.bramenia.android.common.helper.GsonHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReplaySummaryInfo extends BaseData {
    private List<LiveStage> liveStages;
    private List<Integer> traceUserIds;

    private PageToInfo pageToInfo;
    private RoomConfig roomConfig;
    private List<TBizInfo> bizInfos;
    private List<WebAppInfo> webAppZips;
    private List<TImageMessageInfo> imageMessageInfos;
    private Map<String, Integer> resourceTypes;
    private List<DeleteSendMessageInfo> deleteSendMessageInfos;

    public List<LiveStage> getLiveStages() {
        return liveStages;
    }

    public List<Integer> getTraceUserIds() {
        return traceUserIds;
    }

    public PageToInfo getPageToInfo() {
        return pageToInfo;
    }

    /**
     * False unless both roomConfig and its quizConfig are present, in which case the unified flag
     * is returned as is.
     */
    public boolean usingUnifiedQuiz() {
        if (roomConfig == null) {
            return false;
        }

        if (roomConfig.quizConfig == null) {
            return false;
        }

        return roomConfig.quizConfig.unified;
    }

    /**
     * Same null guards as usingUnifiedQuiz, but reads smallRoomUnified, which is independent of
     * the unified flag.
     */
    public boolean usingSmallUnifiedQuiz() {
        if (roomConfig == null) {
            return false;
        }

        if (roomConfig.quizConfig == null) {
            return false;
        }

        return roomConfig.quizConfig.smallRoomUnified;
    }

    /**
     * Always returns a new mutable list. It gathers one keynote H5 config from every matching
     * widget entry, so two matching entries that both carry one give a list of two.
     */
    public List<KeynoteH5ClientConfig> getKeynoteH5ClientConfigs() {
        List<KeynoteH5ClientConfig> keynoteH5Configs = new ArrayList<>();
        if (roomConfig == null || roomConfig.clientGlobalWidgetConfigs == null) {
            return keynoteH5Configs;
        }

        for (ClientWidgetConfig cwc : roomConfig.clientGlobalWidgetConfigs) {
            // Only entries keyed orgId 4 and widgetId 1 are parsed as GlobalWidgetConfig; every
            // other entry is skipped without parsing.
            if (cwc.widgetKey.orgId == 4 &&
                    cwc.widgetKey.widgetId == 1) {
                // Each matching entry's data string is parsed on its own, and a null result or a
                // missing keynote section simply adds nothing.
                GlobalWidgetConfig config = GsonHelper.fromJson(cwc.data, GlobalWidgetConfig.class);
                if (config != null && config.getKeynoteH5Config() != null) {
                    keynoteH5Configs.add(config.getKeynoteH5Config());
                }
            }
        }

        return keynoteH5Configs;
    }

    /**
     * Unlike the keynote lookup, this stops at the first matching entry whose parsed config has a
     * box list. For example, two matching entries with 2 and 3 boxes yield only the first 2.
     */
    public List<WebAppBox> getRewardWebAppBox() {
        List<WebAppBox> boxes = new ArrayList<>();
        if (roomConfig == null || roomConfig.clientGlobalWidgetConfigs == null) {
            return boxes;
        }

        for (ClientWidgetConfig cwc : roomConfig.clientGlobalWidgetConfigs) {
            if (cwc.widgetKey.orgId == 4 &&
                    cwc.widgetKey.widgetId == 1) {
                GlobalWidgetConfig config = GsonHelper.fromJson(cwc.data, GlobalWidgetConfig.class);
                if (config != null && config.getWebAppBoxes() != null) {
                    for (WebAppBoxData data : config.getWebAppBoxes()) {
                        boxes.add(WebAppBox.create(data));
                    }
                    // Returns as soon as one matching entry supplied a box list, even an empty
                    // one, so later matching entries are never read.
                    return boxes;
                }
            }
        }

        return boxes;
    }

    /**
     * The ids are copied into a fresh list, so callers may modify the result without touching the
     * stored config. Any null level gives an empty list.
     */
    public ArrayList<Integer> getRequiredFeatures() {
        ArrayList<Integer> features = new ArrayList<>();
        if (roomConfig != null) {
            if (roomConfig.featureConfig != null) {
                if (roomConfig.featureConfig.requiredFeatures != null) {
                    features.addAll(roomConfig.featureConfig.requiredFeatures);
                }
            }
        }
        return features;
    }

    public List<TBizInfo> getBizInfos() {
        return bizInfos;
    }

    public List<WebAppInfo> getWebAppZips() {
        return webAppZips;
    }

    public List<TImageMessageInfo> getImageMessageInfos() {
        return imageMessageInfos;
    }

    public Map<String, Integer> getResourceTypes() {
        return resourceTypes;
    }

    public List<DeleteSendMessageInfo> getDeleteSendMessageInfos() {
        return deleteSendMessageInfos;
    }

    /**
     * Pairs a sent message id with the user id recorded for its deletion.
     */
    public static class DeleteSendMessageInfo extends BaseData {
        private String sendMessageId;
        private int userId;

        public int getUserId() {
            return userId;
        }

        public String getSendMessageId() {
            return sendMessageId;
        }
    }

    public static class TImageMessageInfo extends BaseData {
        private String resourceId;

        public String getResourceId() {
            return resourceId;
        }
    }

    public static class TBizInfo extends BaseData {
        private int type;
        private String key;

        public int getType() {
            return type;
        }

        public String getKey() {
            return key;
        }
    }

    private static class FeatureConfig extends BaseData {
        private List<Integer> requiredFeatures;

    }

    private static class WidgetKey extends BaseData {
        private int orgId;
        private int widgetId;
    }

    /**
     * data is a JSON string that getKeynoteH5ClientConfigs and getRewardWebAppBox parse on each
     * call, so repeated calls parse again.
     */
    private static class ClientWidgetConfig extends BaseData {
        private WidgetKey widgetKey;
        private int index;
        private String data;
    }

    private static class RewardRankConfig extends BaseData {
        private boolean teamScoreRankSupport;
        private boolean coinRankSupport;
    }

    private static class StyleConfig extends BaseData {
        private boolean open;
        private int version;
    }

    private static class QuizConfig extends BaseData {
        private boolean rankSupported;
        private boolean unified;
        private boolean smallRoomUnified;
        private boolean userInspiringOn;
        private boolean closeSingleQuestionQuiz;
    }

    private static class FullAttendanceConfig extends BaseData {
        private boolean open;
        private boolean rankSupport;
    }

    private static class SignInConfig extends BaseData {
        private boolean open;
        private boolean rankSupport;
    }

    /**
     * Root of the private config tree; every accessor above null-checks each level it walks before
     * reading a field.
     */
    private static class RoomConfig extends BaseData {
        private SignInConfig signInConfig;
        private FullAttendanceConfig fullAttendanceConfig;
        private QuizConfig quizConfig;
        private StyleConfig styleConfig;
        private RewardRankConfig rewardRankConfig;
        private FeatureConfig featureConfig;
        private List<ClientWidgetConfig> clientGlobalWidgetConfigs;
    }


    /**
     * One interval given by a start value and a duration, both longs, exposed as stored.
     */
    public static class PageToInterval extends BaseData {
        private long startNpt;
        private long duration;

        public long getStartNpt() {
            return startNpt;
        }

        public long getDuration() {
            return duration;
        }
    }

    public static class PageToInfo extends BaseData {
        private List<PageToInterval> pageToIntervals;

        public List<PageToInterval> getPageToIntervals() {
            return pageToIntervals;
        }
    }
}
