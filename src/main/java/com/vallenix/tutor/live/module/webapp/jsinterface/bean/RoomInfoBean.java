/*
 * Builds the JSON string returned to a web app for room information, under a single "roomInfo"
 * field. With no keys requested it wraps the whole room JSON. Otherwise it returns only the values
 * picked out by dotted key paths.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface.bean;

import android.support.annotation.NonNull;

import com.vallenix.tutor.live.common.log.LiveCommonHelper;
import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bramenia.android.common.util.CollectionUtils;

import java.util.List;
import java.util.Locale;

/**
 * webApp 获取一些直播间信息
 */
public class RoomInfoBean extends LiveBaseBean {

    private static final String ROOM_INFO_FMT = "{\"roomInfo\":%s}";
    private static final String ROOM_INFO_NULL = "null";

    private List<String> keys;


    /**
     * A null jsonAll becomes "null". With no bean, no keys or a JSON null, the string is wrapped
     * unchanged. JSON that fails to parse or is not an object yields {"roomInfo":null}. For
     * example, keys ["room.id"] on {"room":{"id":7}} give {"roomInfo":{"room.id":7}}.
     */
    public static String getRoomInfo(RoomInfoBean roomInfo, String jsonAll) {
        if (jsonAll == null) {
            jsonAll = ROOM_INFO_NULL;
        }

        if (roomInfo == null || CollectionUtils.isEmpty(roomInfo.keys) || ROOM_INFO_NULL.equalsIgnoreCase(jsonAll)) {
            return String.format(Locale.getDefault(), ROOM_INFO_FMT, jsonAll);
        }

        JsonObject root = null;
        try {
            root = new JsonParser().parse(jsonAll).getAsJsonObject();
        } catch (Exception e) {
            LiveCommonHelper.error(e.toString());
        }

        if (root == null) {
            return String.format(Locale.getDefault(), ROOM_INFO_FMT, ROOM_INFO_NULL);
        }

        // 遍历所有的 keys
        JsonObject result = new JsonObject();
        for (String key : roomInfo.keys) {

            String[] paths = key.split("\\.");
            // 获取最后值

            JsonElement value = null;
            try {
                value = parseKeyPath(root, paths);
            } catch (Exception e) {
                // 获取不到 value，不需要处理
                LiveCommonHelper.error(e.toString());
            }
            // The full dotted key is the result key, and a path that cannot be resolved is added
            // with a null value.
            result.add(key, value);
        }

        return String.format(Locale.getDefault(), ROOM_INFO_FMT, result.toString());
    }

    /**
     * Steps through every segment but the last as nested objects. A missing segment or a
     * non-object value throws, and getRoomInfo catches that.
     */
    private static JsonElement parseKeyPath(@NonNull JsonObject jsonObject, String[] paths) {
        if (CollectionUtils.isEmpty(paths)) {
            return null;
        }
        JsonObject root = jsonObject;

        int length = paths.length;
        // 解析到倒数第二层
        for (int i = 0; i < length - 1; i++) {
            root = root.get(paths[i]).getAsJsonObject();
        }
        return root.get(paths[length - 1]);
    }

}
