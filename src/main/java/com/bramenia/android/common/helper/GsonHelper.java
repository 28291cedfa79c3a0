/*
 * Holds two shared Gson instances: a plain one used only for serializing, and an adapter one that
 * receives every registered deserializer or TypeAdapter and does all parsing. Both are built
 * lazily under the class lock. Each registration rebuilds the adapter instance at once, so a Gson
 * reference obtained earlier keeps the older configuration. The parse methods turn malformed JSON
 * into a logged error and a null result, and the short fromJson and toJson overloads forward to
 * the numbered variants.
 */
package com.bramenia.android.common.helper;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class GsonHelper {
    private static Gson plainGson;
    private static Gson adapterGson;
    /**
     * Only adapterBuilder is changed by the register methods, so toJson never applies registered
     * adapters.
     */
    private final static GsonBuilder adapterBuilder = new GsonBuilder();
    private final static GsonBuilder plainBuilder = new GsonBuilder();

    /**
     * The fast path reads the field without locking. The lock is taken only while the field is
     * still null, and the check is repeated inside it so a caller that waited does not build a
     * second instance.
     */
    public static Gson getPlainGson() {
        if (plainGson != null) {
            return plainGson;
        }
        synchronized (GsonHelper.class) {
            if (plainGson == null) {
                plainGson = plainBuilder.create();
            }
        }
        return plainGson;
    }

    public static Gson getAdapterGson() {
        if (adapterGson != null) {
            return adapterGson;
        }
        synchronized (GsonHelper.class) {
            if (adapterGson == null) {
                adapterGson = adapterBuilder.create();
            }
        }
        return adapterGson;
    }

    /**
     * Adds the deserializer and rebuilds adapterGson immediately, so the next parse uses it. A
     * Gson a caller already holds keeps the old adapter set.
     */
    public static <T> void registerDeserializer(Class<T> clazz, JsonDeserializer<T> jsonDeserializer) {
        synchronized (GsonHelper.class) {
            adapterBuilder.registerTypeAdapter(clazz, jsonDeserializer);
            adapterGson = adapterBuilder.create();
        }
    }

    public static <T> void registerTypeAdapter(Class<T> clazz, TypeAdapter<T> typeAdapter) {
        synchronized (GsonHelper.class) {
            adapterBuilder.registerTypeAdapter(clazz, typeAdapter);
            adapterGson = adapterBuilder.create();
        }
    }

    /**
     * 需要泛型的时候使用 TypeToken.getType() 作为参数
     */
    public static <T> T fromJson2(String json, Type type) {
        //try to parse data
        T result = null;
        try {
            // Only JsonSyntaxException is caught, so malformed input returns null after logging,
            // while other failures such as JsonIOException still propagate. The cast is unchecked,
            // so a wrong Type surfaces as a ClassCastException where the caller uses the result.
            result = (T) getAdapterGson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            Log.e("GsonHelper", e.toString());
        }
        return result;
    }

    /**
     * 需要泛型的时候使用 TypeToken.getType() 作为参数
     */
    public static <T> T fromJson4(JsonElement json, Type type) {
        //try to parse data
        T result = null;
        try {
            result = (T) getAdapterGson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            Log.e("GsonHelper", e.toString());
        }
        return result;
    }

    public static <T> T fromJson3(String json, Class<T> clazz) {
        //try to parse data
        T result = null;
        try {
            result = getAdapterGson().fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            Log.e("GsonHelper", e.toString());
        }
        return result;
    }

    public static <T> T fromJson5(JsonElement json, Class<T> clazz) {
        //try to parse data
        T result = null;
        try {
            result = getAdapterGson().fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            Log.e("GsonHelper", e.toString());
        }
        return result;
    }

    /**
     * 需要泛型的时候使用 TypeToken.getType() 作为参数
     */
    @Deprecated
    public static <T> List<T> fromJsonList(JsonElement json, Type type) {

        List<T> result = null;
        try {
            // Parses the same way as fromJson2 but is typed as a List. The type must describe a
            // List, such as the Type of a TypeToken for List<Foo>, or the caller's use of the
            // result fails with a ClassCastException.
            result = getAdapterGson().<List<T>>fromJson(json, type);
        } catch (JsonSyntaxException e) {
            Log.e("GsonHelper", e.toString());
        }
        return result;
    }

    public static <T> List<T> fromJsonList(String json, Type type) {

        List<T> result = null;
        try {
            result = getAdapterGson().<List<T>>fromJson(json, type);
        } catch (JsonSyntaxException e) {
            Log.e("GsonHelper", e.toString());
        }
        return result;
    }

    public static String toJson2(Object object) {
        //serialize object
        return getPlainGson().toJson(object);
    }

    // The callers' names for the parsers above: the overload picks by argument types.
    public static <T> T fromJson(String json, Type type) {
        return fromJson2(json, type);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson3(json, clazz);
    }

    public static <T> T fromJson(JsonElement json, Type type) {
        return fromJson4(json, type);
    }

    public static <T> T fromJson(JsonElement json, Class<T> clazz) {
        return fromJson5(json, clazz);
    }

    public static String toJson(Object object) {
        return toJson2(object);
    }

    public static class  BooleanTypeAdapter extends TypeAdapter<Boolean> {
        @Override
        public void write(JsonWriter jsonWriter, Boolean value) throws IOException {
            writeBoolean(jsonWriter, value);
        }

        @Override
        public Boolean read(JsonReader jsonReader) throws IOException {
            return readBoolean(jsonReader);
        }

        public void writeBoolean(JsonWriter writer,Boolean value) throws IOException {
            if (value == null){
                writer.nullValue();
                return;
            }
            writer.value(value);
        }

        public Boolean readBoolean(JsonReader reader) throws IOException {
            // Accepts four token kinds. STRING goes through Boolean.parseBoolean, so only "true"
            // in any letter case is true and "1" or "yes" give false. NUMBER is true when
            // non-zero, so 0 gives false and 2 gives true. BOOLEAN is taken as is, and JSON null
            // gives a null Boolean.
            JsonToken jsonToken = reader.peek();
            switch(jsonToken){
                case STRING:
                    String result = reader.nextString();
                    return Boolean.parseBoolean(result);
                case NUMBER:
                    // nextInt throws NumberFormatException for non-integral numbers such as 1.5
                    // and for values outside the int range.
                    int t = reader.nextInt();
                    return t != 0;
                case BOOLEAN:
                    return reader.nextBoolean();
                case NULL:
                    // The null token must be consumed, or the reader would still be positioned on
                    // it for the next read.
                    reader.nextNull();
                    return null;
                default:
                    throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + jsonToken);

            }
        }
    }
}
