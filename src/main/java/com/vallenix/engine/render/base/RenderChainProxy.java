/*
 * A caller hands over a source chain and its final target; the implementation puts its filters
 * between them and frees them in release.
 */
package com.vallenix.engine.render.base;

import android.content.Context;

/**
 * Builds the filters that run between a source and its target (on the source's render thread) and
 * releases them when the work is over.
 */
public interface RenderChainProxy {

    void buildRenderChain(Context context, RenderChain chain, IRenderTarget target);

    void release();
}
