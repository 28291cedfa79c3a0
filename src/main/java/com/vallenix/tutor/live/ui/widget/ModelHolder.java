/*
 * Keeps one ViewBinder reference, which subclasses or classes in the same package assign through
 * the protected setter.
 */
package com.vallenix.tutor.live.ui.widget;

import com.vallenix.tutor.live.common.util.ViewBinder;

public class ModelHolder {
    private ViewBinder model;
    protected void setModel(ViewBinder viewbinderModel) {
        this.model = viewbinderModel;
    }
}
