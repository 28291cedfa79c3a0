/*
 * Returns false, so cookie syncing stays on while no module registers otherwise.
 */
package com.bramenia.android.mediator.config

/**
 * Nothing is switched off.
 */
class DefaultQualityService : QualityService {
    override fun isCookieSyncDisabled(): Boolean = false
}
