/*
 * Supplies a Handler on the main Looper, used as a lazy initializer.
 */
package com.vallenix.tutor.live.unzip

import android.os.Handler
import android.os.Looper

internal class MainHandlerProvider : () -> Handler {

    override fun invoke() = Handler(Looper.getMainLooper())
}
