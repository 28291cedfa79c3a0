/*
 * Hands out a path-composing object chosen by an int type code: code 1 yields a
 * TypeOnePathComposer, and every other code yields a DefaultPathComposer.
 */
package com.vallenix.tutor.live.data.stroke;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description 用来管理内部使用的path组装类
 */
public final class InnerPathComposerManager {
    /**
     * @description 创建PathComposer类型
     */
    static final int TYPE_ONE = 1;

    /**
     * @description path组装类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PathComposerType {
    }

    /**
     * @description 创建选定的PathComposer
     */
    public static PathComposer createPathComposer(@PathComposerType final int composerType) {
        // Only the exact value 1 picks the type-one composer, so 0, negative and unknown codes all
        // fall back to the default.
        if (TYPE_ONE == composerType) {
            return new TypeOnePathComposer();
        } else {
            return new DefaultPathComposer();
        }
    }
}
