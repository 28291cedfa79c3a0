/*
 * For each non-empty web app list, takes the first box, stores it as the aspect's current box and
 * binds it in the box handler.
 */
package com.bramenia.tutor.module.littleteacher

import androidx.lifecycle.Observer
import com.vallenix.tutor.live.download.webapp.WebAppBox

/**
 * Observer for web app list.
 * 内页列表观察者
 */
internal class WebAppListObserver(private val aspect: LittleTeacherAspect) : Observer<List<WebAppBox>> {
    override fun onChanged(list: List<WebAppBox>?) {
        handleWebAppList(list)
    }

    fun handleWebAppList(list: List<WebAppBox>?) {
        // A null or empty list leaves the current box unchanged. Entries after index 0 are never
        // used.
        if (list.isNullOrEmpty()) {
            return
        }
        aspect.setCurrentWebAppBox(list[0])
        aspect.webAppBoxHandler.bindWebAppBox(list[0])
    }
}
