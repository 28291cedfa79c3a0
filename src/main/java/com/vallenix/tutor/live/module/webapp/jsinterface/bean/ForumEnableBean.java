/*
 * Pairs an enabled flag with a reason string; it is built through its constructor and printed as
 * enable and reason.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface.bean;

import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean;

public class ForumEnableBean extends LiveBaseBean {
    public boolean enable;
    public String reason;

    public ForumEnableBean(boolean enable, String reason) {
        this.enable = enable;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "enable = " + enable + ", reason = " + reason;
    }
}
