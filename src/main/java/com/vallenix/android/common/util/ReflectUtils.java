/*
 * Reads and writes fields and invokes methods by name through reflection, private members
 * included. getMethod and getField look for a declared member on the given class and then climb
 * each superclass, rethrowing the NoSuch exception when the chain runs out; every public helper
 * then calls setAccessible(true) before use. Instance helpers start the search at the object's
 * runtime class.
 */
package com.vallenix.android.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ReflectUtils {

    /**
     * getDeclaredMethod needs the exact parameter types, without widening or boxing, and the
     * closest class that declares the method is used. An exception thrown by the target arrives
     * wrapped in InvocationTargetException.
     */
    public static Object invokeMethod(Object object, String method, Class<?>[] paramTypes, Object[] paramValues)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method methodObj = getMethod(object.getClass(), method, paramTypes);
        methodObj.setAccessible(true);
        return methodObj.invoke(object, paramValues);
    }

    public static Object invokeStaticMethod(Class<?> claxx, String method, Class<?>[] paramTypes, Object[] paramValues)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method methodObj = getMethod(claxx, method, paramTypes);
        methodObj.setAccessible(true);
        // For a static method, Method.invoke ignores the receiver, so passing the Class object is
        // harmless.
        return methodObj.invoke(claxx, paramValues);
    }

    public static void setFieldValue(Object object, String field, Object value) throws IllegalAccessException,
            NoSuchFieldException {
        Field fieldObj = getField(object.getClass(), field);
        fieldObj.setAccessible(true);
        fieldObj.set(object, value);
    }

    public static void setStaticFieldValue(Class<?> claxx, String field, Object value) throws IllegalAccessException,
            NoSuchFieldException {
        Field fieldObj = getField(claxx, field);
        fieldObj.setAccessible(true);
        // The receiver is ignored for static fields, as it is for static methods.
        fieldObj.set(claxx, value);
    }

    public static Object getFieldValue(Object object, String field) throws IllegalAccessException, NoSuchFieldException {
        Field fieldObj = getField(object.getClass(), field);
        fieldObj.setAccessible(true);
        return fieldObj.get(object);
    }

    public static Object getStaticFieldValue(Class<?> claxx, String field) throws IllegalAccessException,
            NoSuchFieldException {
        Field fieldObj = getField(claxx, field);
        fieldObj.setAccessible(true);
        return fieldObj.get(claxx);
    }

    /**
     * Collects the declared fields of the class and then of each superclass, subclass first,
     * static and private ones included; a field hidden by a subclass appears once per declaring
     * class.
     */
    public static List<Field> getFields(Class<?> claxx) {
        List<Field> fields = new ArrayList<Field>();
        Field[] fieldArray = claxx.getDeclaredFields();
        for (Field field : fieldArray) {
            fields.add(field);
        }
        if (claxx != Object.class && claxx.getSuperclass() != null) {
            fields.addAll(getFields(claxx.getSuperclass()));
        }
        return fields;
    }

    /**
     * Only the superclass chain is searched; methods declared only on interfaces are never found.
     */
    private static Method getMethod(Class<?> claxx, String method, Class<?>[] paramTypes) throws NoSuchMethodException {
        while (true) {
            try {
                return claxx.getDeclaredMethod(method, paramTypes);
            } catch (NoSuchMethodException e) {
                if (claxx.getSuperclass() == null) {
                    throw e;
                } else {
                    claxx = claxx.getSuperclass();
                }
            }
        }
    }

    /**
     * Climbs the superclass chain the same way getMethod does; fields declared only on interfaces
     * are not found.
     */
    private static Field getField(Class<?> claxx, String field) throws NoSuchFieldException {
        while (true) {
            try {
                return claxx.getDeclaredField(field);
            } catch (NoSuchFieldException e) {
                if (claxx.getSuperclass() == null) {
                    throw e;
                } else {
                    claxx = claxx.getSuperclass();
                }
            }
        }
    }
}
