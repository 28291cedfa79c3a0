/*
 * Works as a factory function that returns a new DownloadingPresenter on every call.
 */
package com.bramenia.tutor.module.offlinecache.aspect

internal object ModelCreator : () -> DownloadingPresenter {

  override fun invoke() = createModel()

  fun createModel(): DownloadingPresenter {
    return DownloadingPresenter()
  }
}
