/*
 * Minimal observable store: subclasses hold the state value, and dispatch runs an action on the
 * current state, stores the returned Change and pushes it to every subscriber.
 */
package com.vallenix.tutor.live.module.webapp

/**
 * 轻量级store
 */
abstract class Store<State> {

    private val subscribers = mutableSetOf<Subscriber<State>>()
    /**
     * Subscribers live in a set, so subscribing the same instance twice still gives one
     * notification per dispatch.
     */
    fun subscribe(subscriber: Subscriber<State>): Subscription<State> {
        subscribers.add(subscriber)
        return Subscription(this, subscriber)
    }

    fun unsubscribe(subscriber: Subscriber<State>) {
        subscribers.remove(subscriber)
    }

    fun dispatch(doAction: (State) -> Change<State>?) {
        // A null Change ends dispatch with no state write and no notification. State is set before
        // subscribers run, so currentState() inside onChange already returns the new value.
        val change = doAction(currentState()) ?: return
        setState(change.state)
        subscribers.forEach { it.onChange(change) }
    }

    protected abstract fun setState(state: State)

    abstract fun currentState(): State

    interface Subscriber<State> {
        fun onChange(change: Change<State>)
    }

    class Subscription<State>(private val store: Store<State>, private val subscriber: Subscriber<State>) {
        fun unsubscribe() = store.unsubscribe(subscriber)
    }

    open class Change<State>(
            val state: State,
            /**
             * 只包含改变了的domain
             */
            val partialState: State,
            val keys: List<String>
    )
}
