/*
 * Replay variant that cancels loader downloads on attach and keeps the base event checks.
 */
package com.vallenix.tutor.live.module.dynamicface

import com.vallenix.tutor.live.module.dynamicface.resource.DynamicFaceResourceLoader

class ReplayDynamicFacePresenter : BaseDynamicFacePresenter() {

    override fun downloadResource() {
        DynamicFaceResourceLoader.cancelDownloads()
    }
}
