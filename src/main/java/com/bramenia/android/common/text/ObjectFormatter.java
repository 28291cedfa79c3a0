/*
 * Builds a string form of any object by reflection. format walks the class chain to collect
 * declared fields in order, and valueOf reads each field. Array values are expanded, and fields
 * that cannot be read show as a question mark.
 */
package com.bramenia.android.common.text;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * toString() by reflection, in the form the hand-written ones use: {@code Name{a=1, b=text}}.
 * The instance fields are listed from the topmost superclass down, in declaration order; static,
 * transient and synthetic fields are left out. Arrays are written element by element.
 */
public final class ObjectFormatter {

    private ObjectFormatter() {
    }

    public static String format(Object object) {
        if (object == null) {
            return "null";
        }
        Class<?> type = object.getClass();
        List<Class<?>> hierarchy = new ArrayList<>();
        // The walk stops before Object; for a class C that extends B, the list becomes [B, C].
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            // Inserting at the front reverses the upward walk, so superclass fields print first.
            hierarchy.add(0, c);
        }
        // The runtime class's simple name heads the output; an anonymous class has an empty simple
        // name, which leaves only the braces.
        StringBuilder builder = new StringBuilder(type.getSimpleName()).append('{');
        boolean first = true;
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                // first suppresses the separator before the first printed field, so an object with
                // no listed fields prints as Name{}.
                if (!first) {
                    builder.append(", ");
                }
                first = false;
                builder.append(field.getName()).append('=').append(valueOf(object, field));
            }
        }
        return builder.append('}').toString();
    }

    private static String valueOf(Object object, Field field) {
        try {
            // setAccessible allows private fields to be read; if access is refused, the
            // RuntimeException is caught below.
            field.setAccessible(true);
            Object value = field.get(object);
            // Object[] covers every array of references, including nested arrays such as int[][],
            // which deepToString expands recursively.
            if (value instanceof Object[]) {
                return Arrays.deepToString((Object[]) value);
            }
            // Only one-dimensional primitive arrays reach this point, because every other array is
            // an Object[].
            if (value != null && value.getClass().isArray()) {
                return primitiveArrayToString(value);
            }
            return String.valueOf(value);
        } catch (IllegalAccessException | RuntimeException e) {
            return "?";
        }
    }

    private static String primitiveArrayToString(Object array) {
        if (array instanceof int[]) return Arrays.toString((int[]) array);
        if (array instanceof long[]) return Arrays.toString((long[]) array);
        if (array instanceof byte[]) return Arrays.toString((byte[]) array);
        if (array instanceof short[]) return Arrays.toString((short[]) array);
        if (array instanceof char[]) return Arrays.toString((char[]) array);
        if (array instanceof boolean[]) return Arrays.toString((boolean[]) array);
        if (array instanceof float[]) return Arrays.toString((float[]) array);
        // After the seven other primitive element types, double[] is the only one left.
        return Arrays.toString((double[]) array);
    }
}
