/*
 * Makes null objects for types: interfaces get a dynamic Proxy answered by EMPTY_HANDLER, and
 * classes are built through their no-argument constructor. create makes a new one per call, as do
 * all its aliases; get caches one per Class in CACHE, and orDefault with its aliases returns the
 * caller's object or that cached one.
 */
package com.bramenia.android.common.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Null objects: for an interface, a proxy whose methods do nothing and answer the default value of
 * their return type (false, 0, null); for a class, an instance made with its no-argument
 * constructor. The orDefault/nullSafe forms keep a given non-null object and put a null object in
 * place of null, so callers need no null checks.
 */
public class ObjectFactory {

    private static final Map<Class<?>, Object> CACHE = new ConcurrentHashMap<>();

    private static final InvocationHandler EMPTY_HANDLER = new InvocationHandler() {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // equals, hashCode and toString are the Object methods a proxy forwards to its
            // handler; they use identity, so each proxy equals only itself and can serve as a map
            // key.
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "toString":
                        return "EmptyProxy@" + Integer.toHexString(System.identityHashCode(proxy));
                    default:
                        return null;
                }
            }
            // Every interface method, including void ones, answers the default of its return type:
            // an int method gives 0, a boolean false, a String null.
            return defaultValue(method.getReturnType());
        }
    };

    private ObjectFactory() {
    }

    static Object defaultValue(Class<?> type) {
        // A proxy that returns null for a primitive return type throws NullPointerException, so
        // primitives get a boxed zero; reference types and void get null. double is the only
        // primitive left after the chain, hence the final 0d.
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        } else if (type == char.class) {
            return '\0';
        } else if (type == byte.class) {
            return (byte) 0;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        }
        return 0d;
    }

    /** A new null object of the type. */
    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> type) {
        if (type.isInterface()) {
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, EMPTY_HANDLER);
        }
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            // setAccessible lets private no-argument constructors be used; a missing constructor,
            // an abstract class or a throwing constructor all end as IllegalArgumentException
            // naming the type.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create an empty " + type.getName(), e);
        }
    }

    /** The shared null object of the type, made on first use. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        // Keyed by the Class object, so later calls for the same type return the same instance,
        // unlike create and its aliases, which make a new object every call.
        Object instance = CACHE.get(type);
        if (instance == null) {
            instance = create(type);
            CACHE.put(type, instance);
        }
        return (T) instance;
    }

    public static <T> T createEmpty(Class<T> type) {
        return create(type);
    }

    public static <T> T createEmptyProxy(Class<T> type) {
        return create(type);
    }

    public static <T> T createNullObject(Class<T> type) {
        return create(type);
    }

    public static <T> T emptyInstance(Class<T> type) {
        return create(type);
    }

    public static <T> T stub(Class<T> type) {
        return create(type);
    }

    /** The object itself, or a null object of the type when it is null. */
    public static <T> T orDefault(T object, Class<T> type) {
        // Uses the cached instance, so orDefault(null, Runnable.class) twice returns the same
        // proxy, whose run() does nothing.
        return object != null ? object : get(type);
    }

    public static <T> T createOrDefault(T object, Class<T> type) {
        return orDefault(object, type);
    }

    public static <T> T nullSafe(T object, Class<T> type) {
        return orDefault(object, type);
    }

    public static <T> T orEmpty(T object, Class<T> type) {
        return orDefault(object, type);
    }

    public static <T> T orEmptyProxy(T object, Class<T> type) {
        return orDefault(object, type);
    }

    public static <T> T orStub(T object, Class<T> type) {
        return orDefault(object, type);
    }

    public static <T> T wrap(T object, Class<T> type) {
        return orDefault(object, type);
    }
}
