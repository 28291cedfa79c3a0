/*
 * Starts preparing the beauty resources asynchronously as soon as the builder is made, then
 * creates ByteEffectFilter instances that use its application context.
 */
package com.vallenix.engine.render.filter.byteeffect;

import android.content.Context;

public class ByteEffectBeautifyBuilder {
    private final String TAG = "beauty";

    private Context mAppContext;

    public ByteEffectBeautifyBuilder(Context context) {
        mAppContext = context.getApplicationContext();
        ResourceHelper.asyncPrepareBeautyResources(mAppContext);
    }

    public ByteEffectFilter build(ByteEffectFilter.ByteEffectCallback callback) {
        return new ByteEffectFilter(mAppContext, callback);
    }
}
