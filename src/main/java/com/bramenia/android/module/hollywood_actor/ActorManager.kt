/*
 * Routes incoming messages to processors and controls the lifecycle of a single channel
 * connection. On first access, the singleton registers a Message deserializer, adds the command,
 * channel and close processors to one dispatcher, and registers commands. If ActorConfig is
 * enabled, start() validates the config, attaches the optional callback pipe, and starts a
 * ChannelConnector that feeds that dispatcher. A "Close" message reaching this object calls
 * stop(), which stops the connector and drops it. The HTTP interceptor is built lazily around the
 * same channel processor.
 */
package com.bramenia.android.module.hollywood_actor

import android.util.Log
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.module.hollywood_actor.config.ActorConfig
import com.bramenia.android.module.hollywood_actor.connector.ChannelConnector
import com.bramenia.android.module.hollywood_actor.dispatcher.Message
import com.bramenia.android.module.hollywood_actor.dispatcher.MessageDeserializer
import com.bramenia.android.module.hollywood_actor.dispatcher.MessageDispatcher
import com.bramenia.android.module.hollywood_actor.processor.ActorProcessor
import com.bramenia.android.module.hollywood_actor.processor.http.ActorProcessorImpl
import com.bramenia.android.module.hollywood_actor.processor.http.ChannelMessageProcessor
import com.bramenia.android.module.hollywood_actor.processor.command.CommandDispatcher
import com.bramenia.android.module.hollywood_actor.processor.command.CommandMessage
import com.bramenia.android.module.hollywood_actor.processor.command.CommandRegistry
import okhttp3.Interceptor

object ActorManager : ActorProcessor {

    /**
     * Null until start() runs with the config enabled, and set back to null by stop().
     */
    private var channelConnector: ChannelConnector? = null

    private val dispatcher = MessageDispatcher()
    private val commandDispatcher = CommandDispatcher()
    private val channelProcessor = ChannelMessageProcessor()

    init {
        // Runs on first access to the object, so it completes before start() can create a
        // connector.
        GsonHelper.registerDeserializer(Message::class.java, MessageDeserializer())

        dispatcher.also {
            it.addProcessor(commandDispatcher)
            it.addProcessor(channelProcessor)
            it.addProcessor(this)
        }

        CommandRegistry.registerCommands()
    }

    private val hollywoodApiInterceptor: Interceptor by lazy {
        ActorProcessorImpl(channelProcessor)
    }

    @JvmStatic
    fun start() {
        Log.d("[HWA]ActorManager", "ActorConfig: $ActorConfig")

        // When disabled, start() skips validation and creates no connector.
        if (!ActorConfig.isEnabled) {
            return
        }

        initConfig()

        // the connector's first constructor parameter keeps its default
        ChannelConnector(dispatcher = dispatcher).also {
            it.start()
            channelConnector = it // save reference
            Log.d("[HWA]ActorManager", "start()")
        }
    }

    @JvmStatic
    fun stop() {
        Log.d("[HWA]ActorManager", "ActorConfig: $ActorConfig")

        if (!ActorConfig.isEnabled) {
            return
        }

        channelConnector?.stop()
        channelConnector = null
        Log.d("[HWA]ActorManager", "stop()")
    }

    @JvmStatic
    fun getInterceptor(): Interceptor? = hollywoodApiInterceptor

    private fun initConfig() {
        ActorConfig.validate()

        ActorConfig.callback?.run { commandDispatcher.setPipe(CommandMessage(this)) }
    }


    override fun accepts(message: Message): Boolean {
        // Only messages whose type is exactly "Close" are handled here.
        return message.type == "Close"
    }

    override fun process(message: Message) {
        stop()
        Log.d("[HWA]ActorManager", "process close message")
    }
}
