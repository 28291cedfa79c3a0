/*
 * View contract for displaying a dynamic face from a loaded resource bundle.
 */
package com.vallenix.tutor.live.module.dynamicface

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.module.dynamicface.resource.DynamicFaceResourceBundle

interface DynamicFaceContract {

    interface View2 : MvpView {

        fun showFace(bundle: DynamicFaceResourceBundle)
    }
}
