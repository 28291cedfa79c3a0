/*
 * Stores track format values in a HashMap keyed by string, with factory methods that seed the mime
 * and the basic audio or video keys. The typed getters cast whatever object is stored, so a key
 * must be read as the same kind it was written as.
 */
package com.vallenix.engine.record.codec;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * The engine's own track format: the same string keys and value kinds as android.media.MediaFormat
 * ("mime", "width", "sample-rate", "csd-0", ...), kept in a plain map so that it can be built and
 * read without a codec. BaseAvCodec converts between the two.
 */
public class AVMediaFormat {

    /**
     * Values are boxed Integer or Long, String or ByteBuffer; setting a key again replaces the
     * earlier value, whatever its kind.
     */
    private final Map<String, Object> map = new HashMap<>();

    public AVMediaFormat() {
    }

    public static AVMediaFormat createAudioFormat(String mime, int sampleRate, int channelCount) {
        AVMediaFormat format = new AVMediaFormat();
        format.setString("mime", mime);
        format.setInteger("sample-rate", sampleRate);
        format.setInteger("channel-count", channelCount);
        return format;
    }

    public static AVMediaFormat createVideoFormat(String mime, int width, int height) {
        AVMediaFormat format = new AVMediaFormat();
        format.setString("mime", mime);
        format.setInteger("width", width);
        format.setInteger("height", height);
        return format;
    }

    public boolean containsKey(String name) {
        return map.containsKey(name);
    }

    /** Like MediaFormat, an absent key throws NullPointerException; check containsKey first. */
    public int getInteger(String name) {
        return ((Integer) map.get(name)).intValue();
    }

    /**
     * Falls back to the default both when the key is absent and when it holds something other than
     * an Integer, e.g. a value stored with setLong reads as defaultValue.
     */
    public int getInteger(String name, int defaultValue) {
        Object value = map.get(name);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    /**
     * Throws NullPointerException when the key is absent and ClassCastException when it holds an
     * Integer rather than a Long.
     */
    public long getLong(String name) {
        return ((Long) map.get(name)).longValue();
    }

    /**
     * An absent key gives null; a key holding another kind throws ClassCastException.
     */
    public String getString(String name) {
        return (String) map.get(name);
    }

    /**
     * The stored buffer itself is returned, so a relative read through it moves its position for
     * every later reader of the same key.
     */
    public ByteBuffer getByteBuffer(String name) {
        return (ByteBuffer) map.get(name);
    }

    public void setInteger(String name, int value) {
        map.put(name, Integer.valueOf(value));
    }

    public void setLong(String name, long value) {
        map.put(name, Long.valueOf(value));
    }

    public void setString(String name, String value) {
        map.put(name, value);
    }

    public void setByteBuffer(String name, ByteBuffer bytes) {
        map.put(name, bytes);
    }

    @Override
    public String toString() {
        return "AVMediaFormat" + map;
    }
}
