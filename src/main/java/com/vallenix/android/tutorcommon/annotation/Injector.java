/*
 * Binds views to fields by reflection: each inject overload sends target and a container
 * (activity, dialog or view) to injectView, which looks up every @ViewId field's id in that
 * container. Checked reflection failures are rethrown as RuntimeException, so callers such as
 * setContentView need not declare them.
 */
package com.vallenix.android.tutorcommon.annotation;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.vallenix.android.tutorcommon.util.ReflectUtils;

import java.lang.reflect.Field;

public class Injector {
    public static void inject(Object target, Activity activity) {
        try {
            injectView(target, activity);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void inject(Object target, Dialog dialog) {
        try {
            injectView(target, dialog);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void inject(Object target, View view) {
        try {
            injectView(target, view);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Fields come from ReflectUtils.getFields on the target's runtime class. A field whose view is
     * not found, or a container of another type, leaves the field unchanged rather than setting it
     * to null. setAccessible allows private fields to be assigned.
     */
    private static void injectView(Object target, Object compsoite) throws IllegalAccessException {
        java.util.List<Field> fields = ReflectUtils.getFields(target.getClass());
        for (Field field : fields) {
            ViewId info = field.getAnnotation(ViewId.class);
            if (info != null) {
                View view = null;
                if(compsoite instanceof Activity) {
                    view = ((Activity)compsoite).findViewById(info.value());
                } else if(compsoite instanceof View) {
                    view = ((View)compsoite).findViewById(info.value());
                } else if(compsoite instanceof Dialog) {
                    view = ((Dialog)compsoite).findViewById(info.value());
                }
                if(view != null) {
                    field.setAccessible(true);
                    field.set(target, view);
                }
            }
        }
    }
}
