package com.vallenix.tutor.live.event2

//用于订阅
interface EventSubscriber {
    // event 具体的事件
    // payload 具体的数据
    fun onPayload(event: String, payload: String?)
}
