/*
 * An event carrying the episode and URL a browser fragment should load, with a result callback
 * that the caller implements.
 */
package com.vallenix.tutor.live.module.webkits.browser;

/**
 * 用于后台加载网页
 *
 * Event
 */
public abstract class LoadRequest {

    private final int episodeId;

    private final String url;

    /**
     * @param episodeId 预加载的课件的 episodeId
     * @param url 要加载的页面 Url
     */
    public LoadRequest(int episodeId, String url){
        this.episodeId = episodeId;
        this.url = url;
    }

    public final int getEpisodeId() {
        return episodeId;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * LiveBrowserFragment passes false for an empty URL, and passes !cancelled when it ends the
     * request's session.
     */
    public abstract void onResult(boolean isSuccess);

}
