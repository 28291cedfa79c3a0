/*
 * Debug helper that simulates a network interruption by asking the server to disconnect the
 * current user from each room server of a room. startInterrupt runs on the IO dispatcher, sets the
 * mockInterrupted flag, makes blocking Retrofit calls and posts a result toast on the main
 * dispatcher. The flag blocks another start until resumeNetwork clears it or the attempt fails and
 * resets it.
 */
package com.vallenix.tutor.live.helper

import android.util.Log
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.network.api.ApiClient
import com.bramenia.android.common.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// 直播间便捷调试
class NetworkInterruptMock {

    /**
     * Volatile because IO coroutines write it and resumeNetwork reads it from whatever thread
     * calls it.
     */
    @Volatile
    private var mockInterrupted = false

    private val api: Service = ApiClient.getRetrofit().create(Service::class.java)

    fun startInterrupt(roomId: Int) = GlobalScope.launch(Dispatchers.IO) {
        if (mockInterrupted) {
            GlobalScope.launch(Dispatchers.Main) {
                ToastUtils.toast("请等待上次mock结束")
            }
            return@launch
        }
        mockInterrupted = true
        val mockSucceed = disconnectRoomServers(roomId)
        if (mockSucceed) {
            GlobalScope.launch(Dispatchers.Main) {
                ToastUtils.toast("中断网模拟成功")
            }
        } else {
            mockInterrupted = false
            GlobalScope.launch(Dispatchers.Main) {
                ToastUtils.toast("中断网模拟失败")
            }
        }
    }

    /**
     * Returns true as soon as at least one disconnect call succeeds. A failed server fetch, a null
     * body or an empty list yields false. An exception stops the loop but keeps any success
     * already recorded.
     */
    private fun disconnectRoomServers(roomId: Int): Boolean {
        var mockSucceed = false
        try {
            val hostVersion = LiveAndroid.getSupports().appVersion
            val response = api.fetchAllRsServer(roomId, hostVersion)
                .execute()
            if (!response.isSuccessful) {
                return false
            }
            val servers = response.body()?.roomServers
            servers?.forEach { server ->
                val rsKey = server.host ?: server.alias
                if (rsKey == null) {
                    return@forEach
                }
                val userId = LiveAndroid.getSupports().userId
                val request = DisconnectRsRequestBody(host = rsKey, userId = userId)
                val disconnectResponse = api.disconnectRsServer(request).execute()
                if (disconnectResponse.isSuccessful) {
                    mockSucceed = true
                }
            }
        } catch (t: Throwable) {
            Log.e("Mock", "调用中断网模拟接口发生异常", t)
        }
        return mockSucceed
    }

    fun resumeNetwork() {
        if (mockInterrupted) {
            mockInterrupted = false
            ToastUtils.toast("从模拟中断网中恢复")
        }
    }
}
