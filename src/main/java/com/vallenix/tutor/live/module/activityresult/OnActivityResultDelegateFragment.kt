/*
 * Launches activities for result on behalf of a host screen and routes each result back to the
 * callback given at launch. launchForResult stores the callback under a fresh request code, and
 * onActivityResult looks it up by that code and then drops it. Because the instance is retained,
 * pending callbacks survive configuration changes.
 */
package com.vallenix.tutor.live.module.activityresult

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment

/**
 * 代理关闭结果的片段。
 * 注意：请不要直接使用，可使用 [ActivityResultHelper] 进行操作。
 */
class OnActivityResultDelegateFragment : Fragment() {
  companion object {
    const val TAG = "OnActivityResultDelegateFragment"
  }

  private val callbacks: SparseArray<ResultCallback> = SparseArray()
  private var nextRequestCode: Int = 0

  /**
   * 以 startActivityForResult 方式启动目标 [Intent]。
   *
   * @param intent                    目标 [Intent] 实例。
   * @param callback                  结果回调。
   */
  fun launchForResult(
    intent: Intent, enterAnim: Int, exitAnim: Int,
    callback: ResultCallback
  ) {
    // The callback is registered before starting, so the result can always find it.
    val requestCode: Int = allocateRequestCode()
    callbacks.put(requestCode, callback)

    startActivityForResult(intent, requestCode)
    activity?.overridePendingTransition(enterAnim, exitAnim)
  }

  /**
   * 分配一个唯一的 RequestCode。
   *
   * @return 生成的唯一的序列号。
   * @throws IllegalStateException 随后的分配可能会重复 RequestCode 时，抛出异常。
   */
  private fun allocateRequestCode(): Int {
    // Codes cycle from 0 to 65534, and refusing once 65534 callbacks are pending keeps the search
    // loop below finite.
    if (callbacks.size() >= (0xffff - 1)) {
      throw IllegalStateException("Too many callbacks in $TAG!")
    }

    while (callbacks.indexOfKey(nextRequestCode) >= 0) {
      nextRequestCode = (nextRequestCode + 1) % 0xffff
    }

    val requestCode: Int = nextRequestCode
    nextRequestCode = (nextRequestCode + 1) % 0xffff
    return requestCode
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // A code with no stored callback is ignored. The entry is removed after it runs, which frees
    // the code for reuse.
    callbacks.get(requestCode)?.onResult(resultCode, data)
    callbacks.remove(requestCode)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // 设置保持该片段的实例。
    retainInstance = true
  }

  /**
   * 结果回调。
   */
  interface ResultCallback {

    /**
     * 结果回调方法。
     */
    fun onResult(resultCode: Int, data: Intent?)
  }
}
