/*
 * Builds a JSON string of room data, either the whole IRoomInfo or only the values picked out by
 * dotted key paths. Both getRoomInfo overloads share one loop: each key is split on dots, and
 * parseKeyPath hands the pieces to getJsonElement, which walks the fields by reflection. The
 * overload taking a KeysListMessage returns the bare object, while the one taking a RoomInfoBean
 * wraps the result under a "roomInfo" key.
 */
package com.vallenix.tutor.live.jsinterface.webappdata;

import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bramenia.android.common.helper.GsonHelper;
import com.zensazo.android.common.util.CollectionUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

/**
 * RoomInfoBean 房间信息内容需要根据配置拼装
 */
public class RoomInfoBean extends LiveBaseBean {

    /**
     * 传递包含roomInfo的json
     */
    private static final String ROOM_INFO_FMT = "{\"roomInfo\":%s}";
    /**
     * Dotted field paths to pick out, such as "a.b"; an empty or null list means the whole room
     * info.
     */
    private List<String> keys;

    /**
     * 按消息中的键路径拼装房间信息，无键时返回整个房间信息
     */
    public static String getRoomInfo(KeysListMessage keysMessage, IRoomInfo roomInfo) {

        if (keysMessage == null || CollectionUtils.isEmpty(keysMessage.getKeys()) || roomInfo == null) {
            return GsonHelper.toJson(roomInfo);
        }

        JsonObject rst = new JsonObject();

        // Each result stays flat under its full key string, so "a.b" becomes {"a.b": value} and
        // not a nested object.
        for (String key : keysMessage.getKeys()) {
            JsonElement element = null;
            try {
                element = parseKeyPath(roomInfo, key.split("\\."));
            } catch (Exception e) {
                TagLogger.error(e.toString());
            }
            // When the lookup threw, element is still null, and Gson's JsonObject.add stores that
            // as JSON null, so a failing key never drops the other keys.
            rst.add(key, element);
        }

        return rst.toString();
    }

    public static String getRoomInfo(RoomInfoBean roomInfoBean, IRoomInfo roomInfo) {

        if (roomInfoBean == null || CollectionUtils.isEmpty(roomInfoBean.keys) || roomInfo == null) {
            // Example output: {"roomInfo":{...}}, with the whole room info serialized inside.
            return String.format(Locale.getDefault(), ROOM_INFO_FMT, GsonHelper.toJson(roomInfo));
        }

        JsonObject rst = new JsonObject();

        for (String key : roomInfoBean.keys) {
            JsonElement element = null;
            try {
                element = parseKeyPath(roomInfo, key.split("\\."));
            } catch (Exception e) {
                TagLogger.error(e.toString());
            }
            rst.add(key, element);
        }

        return String.format(Locale.getDefault(), ROOM_INFO_FMT, rst.toString());
    }

    private static JsonElement parseKeyPath(IRoomInfo roomInfo, String[] paths) throws Exception {

        if (CollectionUtils.isEmpty(paths)) {
            return null;
        }

        return getJsonElement(roomInfo, paths, roomInfo.getClass());
    }

    private static JsonElement getJsonElement(final IRoomInfo roomInfo, String[] path, Class<?> aClass) throws
            NoSuchFieldException, IllegalAccessException {

        // 逐级通过反射读取字段
        Object obj = roomInfo;
        Field field;
        for (String fieldName : path) {
            // getDeclaredField sees only fields declared on that exact class, so a path naming an
            // inherited field throws NoSuchFieldException.
            field = aClass.getDeclaredField(fieldName);
            // Needed because the fields read are usually private.
            field.setAccessible(true);
            obj = field.get(obj);
            // A null value at any step, the last one included, makes getClass throw; the caller
            // catches this, logs it and records null for the key.
            aClass = obj.getClass();
        }

        // The plain Gson converts the final value, which may be a primitive, a string or a whole
        // object.
        return GsonHelper.getPlainGson().toJsonTree(obj);
    }
}
