/*
 * Supplies an optional intent whose extras are merged into the room's result when it exits.
 */
package com.vallenix.tutor.live.room.container

import android.content.Intent

/**
 * 为结果 Intent 提供额外数据的接口
 */
interface ResultIntentProvider {
    fun createResultIntent(resultCode: Int): Intent?
}
