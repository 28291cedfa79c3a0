/*
 * Keeps an in-memory map from event name to a set of subscribers. subscribe creates the set on
 * first use. unsubscribe removes a subscriber from every event. dispatch calls onPayload on each
 * subscriber of that event.
 */
package com.vallenix.tutor.live.event2

import java.util.concurrent.ConcurrentHashMap

//订阅关系的维护
object EventBus2 {

    //订阅者
    private val webEventSubscriberMap = ConcurrentHashMap<String, HashSet<EventSubscriber>>()

    //订阅
    fun subscribe(eventName: String, subscriber: EventSubscriber){
        if (webEventSubscriberMap[eventName] == null) {
            webEventSubscriberMap[eventName] = HashSet()
        }
        webEventSubscriberMap[eventName]?.add(subscriber)
    }

    //取消订阅
    fun unsubscribe(subscriber: EventSubscriber){
        val keys = webEventSubscriberMap.keys
        for (key in keys) {
            webEventSubscriberMap[key]?.removeAll { it == subscriber }
        }
    }

    //通知所有订阅者
    fun dispatch(eventName: String, payloads: String){
        // Iterates a copied list, so a callback may unsubscribe without breaking this loop.
        webEventSubscriberMap[eventName]?.toList()?.forEach {
            it.onPayload(eventName, payloads)
        }
    }
}
