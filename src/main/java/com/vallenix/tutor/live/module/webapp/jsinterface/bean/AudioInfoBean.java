/*
 * Carries two string identifiers, audioContextId and soundId, and has no behavior of its own.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface.bean;

import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean;

public class AudioInfoBean extends LiveBaseBean {
    public String audioContextId;
    public String soundId;
}
