/*
 * Builds a new EditUserInfoViewModel whatever modelClass asks for, so a request for an unrelated
 * class fails with ClassCastException where the result is used.
 */
package com.bramenia.tutor.module.usercenter.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class NameGuideViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return EditUserInfoViewModel() as T
    }

}
