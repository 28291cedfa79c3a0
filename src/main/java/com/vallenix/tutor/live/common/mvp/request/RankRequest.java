package com.vallenix.tutor.live.common.mvp.request;

import com.vallenix.tutor.live.common.mvp.asyncdata.AsyncData1;

/**
 * A rank that is fetched when the rank view asks for it: {@link #request()} calls the rank API and
 * answers through {@link #onResult(Object)}, with null when the call failed.
 */
public abstract class RankRequest<T> extends AsyncData1<T> {
}
