/*
 * Wires a room screen's components together by reflection. inject reads three annotated fields:
 * the injection root and the room interface on the activity, then the registry container on the
 * root. Any of these that is null is created through its no-arg constructor, and inject stops
 * silently if one still ends up null. It then registers the activity, hands it the room interface,
 * and walks the root's @Injected fields, attaching each component to every room channel whose type
 * it implements. In test mode reflection failures throw; otherwise they are swallowed.
 */
package com.vallenix.tutor.live.room.annotation;

import com.vallenix.tutor.live.common.base.RoomActivity;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.room.RoomHandler;
import com.vallenix.tutor.live.room.container.ServiceReadyObserver;
import com.vallenix.tutor.live.room.roominterface.RoomInterface;
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner;
import com.bramenia.android.common.configuration.Config;
import com.zensazo.android.common.util.CollectionUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 根据注解，把 RoomActivity 中的注入根节点及其下被 @Injected 标记的组件
 * 与房间接口、消息处理器、UserDataHandler 容器关联起来。
 */
public class RoomInjector {
    public static void inject(RoomActivity roomActivity) {
        // Nothing is registered unless all three lookups succeed, so a missing annotation leaves
        // the activity without a room interface.
        Object root = findAnnotatedField(roomActivity, InjectionRoot.class);
        if (root == null) {
            return;
        }
        // The field marked RoomInterfaceHolder must hold a RoomInterface, or this cast throws
        // ClassCastException.
        RoomInterface roomInterface = (RoomInterface) findAnnotatedField(roomActivity,
                RoomInterfaceHolder.class);
        if (roomInterface == null) {
            return;
        }

        Object container = findAnnotatedField(root, CornerstoneRegistry.class);
        if (container == null) {
            return;
        }

        // The activity is registered with the mediator before any component, and it gets its room
        // interface before any onServiceReady call.
        roomInterface.getMediator().registerService(roomActivity, false);
        roomActivity.setRoomInterface(roomInterface);

        injectComponents(roomActivity, root, roomInterface, container);

    }

    /**
     * Walks from the concrete class up to its superclasses and returns the first annotated field
     * found, created if it is null. A class that declares no fields is skipped, and its
     * superclasses are still inspected.
     */
    private static Object findAnnotatedField(Object roomController, Class<? extends Annotation> annotation) {
        Class<?> clazz = roomController.getClass();
        while (clazz != null) {
            Field[] fields = clazz.getDeclaredFields();
            if (CollectionUtils.isEmpty(fields)) {
                clazz = clazz.getSuperclass();
                continue;
            }
            for (Field f : fields) {
                if (f.isAnnotationPresent(annotation)) {
                    // Returns on the first match, so a subclass field wins over one in a
                    // superclass; within one class, the choice among several annotated fields
                    // follows getDeclaredFields order, which Java does not specify.
                    return ensureField(roomController, f);
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    private static Object readField(Object target, Field field) {
        try {
            // setAccessible lets private fields be read, and it also permits the later field.set
            // in ensureField on the same Field.
            field.setAccessible(true);
            Object o = field.get(target);

            return o;
        } catch (IllegalAccessException e) {
            if (Config.isTestMode()) {
                throw new RuntimeException(String.format(Locale.getDefault(),
                        "no %s object found ", field.getName()));
            }
            // Outside test mode an unreadable field looks the same as an unset one, so ensureField
            // goes on to create a new instance.
            return null;
        }
    }

    private static void registerCornerstone(Object container, UserDataHandlers.UserDataHandler o) {
        try {
            // getMethod matches only a public register method, possibly inherited, whose parameter
            // type is exactly UserDataHandler.
            Method register = container.getClass().getMethod("register", UserDataHandlers.UserDataHandler.class);
            register.invoke(container, o);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            if (Config.isTestMode()) {
                throw new RuntimeException(e);
            }
        }
    }

    // 字段为 null 时，通过默认构造函数创建实例并赋值
    private static Object ensureField(Object container, Field field) {
        Object o = readField(container, field);
        if (o != null) {
            return o;
        }
        try {
            // Instantiates the declared field type, not a subclass, through an accessible no-arg
            // constructor; an interface or abstract type fails here and yields null outside test
            // mode.
            o = Class.forName(field.getType().getName()).newInstance();
            field.set(container, o);
            return o;
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            if (Config.isTestMode()) {
                String format = String.format(Locale.getDefault(), "no %s object found ",
                        field.getName());
                throw new RuntimeException(format);
            }
        }
        return o;
    }

    private static void injectComponents(
            RoomActivity roomActivity, Object rootObject, RoomInterface<?> roomInterface, Object container) {
        Class<?> clazz = rootObject.getClass();
        List<ServiceReadyObserver> serviceReadyObservers = new ArrayList<>();
        while (clazz != null) {
            Field[] fields = clazz.getDeclaredFields();
            // A class with no declared fields is skipped, and its superclasses are still
            // inspected.
            if (CollectionUtils.isEmpty(fields)) {
                clazz = clazz.getSuperclass();
                continue;
            }
            for (Field f : fields) {
                if (f.isAnnotationPresent(Injected.class)) {
                    Object o = ensureField(rootObject, f);
                    // Each check is independent, so one component can be a listener, a lifecycle
                    // observer and a data handler at the same time.
                    if (o instanceof ServiceReadyObserver) {
                        serviceReadyObservers.add((ServiceReadyObserver) o);
                    }
                    if (o instanceof RoomHandler.Listener) {
                        roomInterface.getRoomController()
                                .addListener((RoomHandler.Listener) o);
                    }
                    if (o instanceof androidx.lifecycle.LifecycleObserver) {
                        roomActivity.addLifecycleComponent((androidx.lifecycle.LifecycleObserver) o);
                    }
                    if (o instanceof RoomInterfaceOwner) {
                        ((RoomInterfaceOwner) o).inject(roomInterface);
                    }
                    if (o instanceof UserDataHandlers.UserDataHandler) {
                        registerCornerstone(container, (UserDataHandlers.UserDataHandler) o);
                    }
                    roomInterface.getMediator().registerService(o, false);
                }
            }
            clazz = clazz.getSuperclass();
        }
        // 所有组件注入完成后再通知
        for (ServiceReadyObserver observer : serviceReadyObservers) {
            // Waiting until here means every injected field of the root has been filled and
            // registered before any observer runs.
            observer.onServiceReady();
        }
    }
}
