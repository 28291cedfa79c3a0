/*
 * Walks the target's class and its superclasses, and gives each ViewId field an id, then sets the
 * field to the view that source finds for that id. contextOf gives the Context used to look up a
 * name, and findView does the view lookup. Both check the source against the same three types.
 */
package com.zensazo.android.common.injector;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Fills the fields marked with {@link ViewId} in target with the views found in source (a View,
 * an Activity or a Dialog), looked up by id or, when the id is 0, by resource name. Fields of the
 * superclasses are filled too.
 */
public class ViewInjector {

    public static void inject(Object target, Object source) {
        Class<?> clazz = target.getClass();
        // The walk stops at Object or at the first class whose name starts with "android.", so
        // framework base classes such as Activity are never scanned.
        while (clazz != null && clazz != Object.class && !clazz.getName().startsWith("android.")) {
            for (Field field : clazz.getDeclaredFields()) {
                ViewId viewId = field.getAnnotation(ViewId.class);
                if (viewId == null) {
                    continue;
                }
                int id = viewId.value();
                // An explicit value wins; resName is only used when value is 0, and it is looked
                // up as an "id" resource in the context's package.
                if (id == 0 && viewId.resName().length() > 0) {
                    android.content.Context context = contextOf(source);
                    if (context != null) {
                        id = context.getResources().getIdentifier(viewId.resName(), "id", context.getPackageName());
                    }
                }
                // getIdentifier returns 0 for an unknown name, and a source of any other type
                // gives no context, so in both cases the field is left untouched.
                if (id == 0) {
                    continue;
                }
                // A view that is not found, or a source of another type, gives null, and that null
                // is still written into the field.
                View view = findView(source, id);
                try {
                    field.setAccessible(true);
                    field.set(target, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot inject " + field.getName(), e);
                }
            }
            clazz = clazz.getSuperclass();
        }
    }

    private static android.content.Context contextOf(Object source) {
        if (source instanceof View) {
            return ((View) source).getContext();
        } else if (source instanceof Activity) {
            return (Activity) source;
        } else if (source instanceof Dialog) {
            return ((Dialog) source).getContext();
        }
        return null;
    }

    private static View findView(Object source, int id) {
        if (source instanceof View) {
            return ((View) source).findViewById(id);
        } else if (source instanceof Activity) {
            return ((Activity) source).findViewById(id);
        } else if (source instanceof Dialog) {
            return ((Dialog) source).findViewById(id);
        }
        return null;
    }
}
