/*
 * Holds one page id and one visibility flag for the stroke layer. The two constructors take the
 * same fields in opposite order and set them the same way, and toString prints both for logs.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface.bean;

import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean;

/**
 * Asks the room to show or hide the stroke layer of one page; sent by a web app through the JS
 * bridge (parsed from its JSON) or built from the web room's toggle message.
 */
public class StrokePageVisibleBean extends LiveBaseBean {
    public int strokePageId;
    public boolean visible;

    public StrokePageVisibleBean(boolean visible, int strokePageId) {
        this.visible = visible;
        this.strokePageId = strokePageId;
    }

    public StrokePageVisibleBean(int strokePageId, boolean visible) {
        this(visible, strokePageId);
    }

    @Override
    public String toString() {
        return "strokePageId = " + strokePageId + ", visible = " + visible;
    }
}
