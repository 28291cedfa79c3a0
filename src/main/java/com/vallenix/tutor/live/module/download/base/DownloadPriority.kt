/*
 * Three download priority levels; enum order makes LOW lowest and HIGH highest.
 */
package com.vallenix.tutor.live.module.download.base

enum class DownloadPriority {
    LOW, NORMAL, HIGH
}
