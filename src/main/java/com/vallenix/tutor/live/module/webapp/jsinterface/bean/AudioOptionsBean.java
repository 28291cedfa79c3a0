/*
 * Holds an audio source url, a loop flag and one string field per playback stage (load, play, end,
 * pause, stop) and their error variants.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface.bean;

import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean;

public class AudioOptionsBean extends LiveBaseBean {
    public String url;
    public boolean loop;
    public String onLoad;
    public String onLoadError;
    public String onPlay;
    public String onPlayError;
    public String onEnd;
    public String onPause;
    public String onStop;
}
