/*
 * Invokes methods and reads or writes fields by name through reflection, including private members
 * and members declared in superclasses. The lookup helpers try getDeclared* on the given class and
 * then on each superclass, so the nearest declaration wins. Every public operation makes the
 * member accessible before using it. Interfaces are not searched.
 */
package com.vallenix.android.tutorcommon.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ReflectUtils {
    
    public static Object invokeMethod(Object obj, String methodName, Class<?>[] paramTypes, Object[] paramValue) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        Method m = getMethod(obj.getClass(), methodName, paramTypes);
        m.setAccessible(true);
        return m.invoke(obj, paramValue);
    }

    /**
     * Method.invoke ignores the receiver for static methods, so passing clazz works only when the
     * method found is static.
     */
    public static Object invokeStaticMethod(Class<?> clazz, String methodName, Class<?>[] paramTypes, Object[] params) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        Method m = getMethod(clazz, methodName, paramTypes);
        m.setAccessible(true);
        return m.invoke(clazz, params);
    }

    public static void setFieldValue(Object obj, String fieldName, Object paramValue) throws IllegalAccessException, NoSuchFieldException {

        Field field = getField(obj.getClass(), fieldName);
        field.setAccessible(true);
        field.set(obj, paramValue);
    }

    public static void setStaticFieldValue(Class<?> clazz, String fieldName, Object paramValue) throws IllegalAccessException, NoSuchFieldException {

        Field field = getField(clazz, fieldName);
        field.setAccessible(true);
        field.set(clazz, paramValue);
    }

    public static Object getFieldValue(Object obj, String fieldName) throws IllegalAccessException, NoSuchFieldException {

        Field f = getField(obj.getClass(), fieldName);
        f.setAccessible(true);
        return f.get(obj);
    }

    public static Object getStaticFieldValue(Class<?> clazz, String fieldName) throws IllegalAccessException, NoSuchFieldException {

        Field f = getField(clazz, fieldName);
        f.setAccessible(true);
        return f.get(clazz);
    }

    /**
     * Parameter types must match the declaration exactly. If no class in the chain declares the
     * method, the exception from the last class tried, normally Object, is thrown.
     */
    private static Method getMethod(Class<?> clazz, String methodName, Class<?>[] paramTypes) throws NoSuchMethodException {
        Method result = null;
        NoSuchMethodException cause = null;
        Class<?> currentClass = clazz;

        while (currentClass != null) {
            try {
                result = currentClass.getDeclaredMethod(methodName, paramTypes);
                // A match in a superclass clears the failures recorded for subclasses.
                cause = null;
                break;
            } catch (NoSuchMethodException ex) {
                cause = ex;
            }

            if (currentClass.getSuperclass() == null)
                break;

            currentClass = currentClass.getSuperclass();
        }

        if (cause != null)
            throw cause;
        return result;
    }

    private static Field getField(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        Field result = null;
        NoSuchFieldException cause = null;
        Class<?> currentClass = clazz;

        while (currentClass != null) {
            try {
                result = currentClass.getDeclaredField(fieldName);
                cause = null;
                break;
            } catch (NoSuchFieldException ex) {
                cause = ex;
            }

            if (currentClass.getSuperclass() == null)
                break;

            currentClass = currentClass.getSuperclass();
        }

        if (cause != null)
            throw cause;
        return result;
    }

    /**
     * Collects the declared fields of clazz first and then of each superclass, including private
     * and static fields. A field that a subclass shadows appears once per declaring class.
     */
    public static List<Field> getFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();

        for (Field field : clazz.getDeclaredFields()) {
            fields.add(field);
        }

        if (clazz != Object.class && clazz.getSuperclass() != null) {
            fields.addAll(getFields(clazz.getSuperclass()));
        }
        return fields;
    }

}
