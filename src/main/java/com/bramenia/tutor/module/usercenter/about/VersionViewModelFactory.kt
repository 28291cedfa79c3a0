/*
 * Builds a VersionCheckViewModel backed by a new AppVersionRepository for any requested class,
 * casting it unchecked to T.
 */
package com.bramenia.tutor.module.usercenter.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.vallenix.tutor.app.version.AppVersionRepository

class VersionViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(aClass: Class<T>): T =
        VersionCheckViewModel(AppVersionRepository()) as T
}
