/*
 * Every read and write method uses one shared Gson, built lazily from the registered
 * deserializers. registerDeserializer stores the adapter and drops the cached instance, and the
 * next gson() call rebuilds it with all adapters in registration order; a thread already holding
 * the old instance keeps using it.
 */
package com.vallenix.android.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.vallenix.android.common.exception.JsonException;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON mapping for the common library, backed by Gson. Deserializers registered at start-up apply
 * to every later call.
 */
public class JsonMapper {

    /**
     * Guarded by the class lock; registering a type again replaces its adapter but keeps the
     * type's first position in the order.
     */
    private static final Map<Type, Object> adapters = new LinkedHashMap<Type, Object>();
    /**
     * volatile, so the unlocked first read in gson() sees a fully built instance.
     */
    private static volatile Gson gson;

    public static synchronized void registerDeserializer(Type type, Object deserializer) {
        adapters.put(type, deserializer);
        gson = null;
    }

    private static Gson gson() {
        Gson result = gson;
        if (result == null) {
            synchronized (JsonMapper.class) {
                // Checked again under the lock, so concurrent first callers build only one Gson.
                if (gson == null) {
                    GsonBuilder builder = new GsonBuilder();
                    for (Map.Entry<Type, Object> entry : adapters.entrySet()) {
                        // Gson accepts only its own adapter kinds here and throws
                        // IllegalArgumentException otherwise, so a bad registration fails on first
                        // use, not in registerDeserializer.
                        builder.registerTypeAdapter(entry.getKey(), entry.getValue());
                    }
                    gson = builder.create();
                }
                result = gson;
            }
        }
        return result;
    }

    public static Gson getSerializer() {
        return gson();
    }

    public static Gson getDeserializer() {
        return gson();
    }

    public static String toJson(Object object) {
        return gson().toJson(object);
    }

    public static String writeValue(Object object) {
        return gson().toJson(object);
    }

    public static <T> T readValue(String json, Class<T> clazz) {
        return gson().fromJson(json, clazz);
    }

    public static <T> T readValue(String json, Type type) {
        return gson().fromJson(json, type);
    }

    /**
     * Gson's JsonSyntaxException reaches the caller unwrapped here; only the JSONObject overload
     * converts it to JsonException.
     */
    public static <T> T parseJsonObject(String json, Class<T> clazz) {
        return gson().fromJson(json, clazz);
    }

    public static <T> T parseJsonObject(JsonElement json, Class<T> clazz) {
        return gson().fromJson(json, clazz);
    }

    public static <T> T parseJsonObject(JSONObject json, Class<T> clazz) throws JsonException {
        try {
            // A null JSONObject becomes a null string, for which Gson returns null.
            return gson().fromJson(json == null ? null : json.toString(), clazz);
        } catch (JsonParseException e) {
            throw new JsonException(e);
        }
    }

    /**
     * A JSON array of the items' own JSON.
     */
    public static String arrayToJson(IJsonable[] items) {
        StringBuilder sb = new StringBuilder("[");
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                // Items write themselves through writeJson, so registered adapters do not apply;
                // null items become null, and a null array gives "[]".
                sb.append(items[i] == null ? "null" : items[i].writeJson());
            }
        }
        return sb.append(']').toString();
    }
}
