/*
 * Concrete ModuleLifecycle whose overrides each call the interface defaults, so it returns an
 * empty Bundle and no router items and does nothing on attach, detach or destroy.
 */
package com.bramenia.android.mediator.lifecycle

import android.content.Context
import android.os.Bundle

import com.bramenia.android.mediator.uri.UriRouter

class ModuleLifecycleAdapter : ModuleLifecycle {

    override fun saveState(bundle: Bundle): Bundle {
        // super resolves to the ModuleLifecycle default body, which discards bundle and returns a
        // fresh Bundle.
        return super.saveState(bundle)
    }

    override fun getItems(): List<UriRouter> {
        return super.getItems()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetach(context: Context) {
        super.onDetach(context)
    }
}
