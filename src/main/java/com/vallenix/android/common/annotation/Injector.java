/*
 * Assigns views to fields annotated with @ViewId by looking each id up in an Activity, Dialog or
 * View. The three public overloads rethrow any reflection failure unchecked.
 */
package com.vallenix.android.common.annotation;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.vallenix.android.common.util.ReflectUtils;

import java.lang.reflect.Field;

public class Injector {

    public static void inject(Object object, Activity activity) {
        try {
            injectView(object, activity);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void inject(Object object, Dialog dialog) {
        try {
            injectView(object, dialog);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void inject(Object object, View view) {
        try {
            injectView(object, view);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Walks the fields that ReflectUtils returns for the object's runtime class. A field is set
     * only when its id resolves to a view, so an unmatched id leaves the field unchanged.
     */
    private static void injectView(Object object, Object targetView) throws IllegalAccessException {
        for (Field field : ReflectUtils.getFields(object.getClass())) {
            ViewId viewId = field.getAnnotation(ViewId.class);
            if (viewId != null) {
                View view = null;
                if (targetView instanceof Activity)
                    view = ((Activity) targetView).findViewById(viewId.value());
                else if (targetView instanceof View)
                    view = ((View) targetView).findViewById(viewId.value());
                else if (targetView instanceof Dialog)
                    view = ((Dialog) targetView).findViewById(viewId.value());
                if (view != null) {
                    // Needed so that private annotated fields can be written.
                    field.setAccessible(true);
                    field.set(object, view);
                }
            }
        }
    }
}
