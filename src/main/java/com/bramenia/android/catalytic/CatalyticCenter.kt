/*
 * Routes entries to the registered grouping processors and passes each aggregated result to the
 * result handler. dispatch launches routeEntry on a scope backed by one executor thread, so
 * dispatched entries are processed in submission order. routeEntry locks the instance, the same
 * lock that addGroups and setResultHandler take, so direct calls are serialized too.
 */
package com.bramenia.android.catalytic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

/**
 * 记录一个输入多个输出的处理模型，使用加入的 [groups] 来聚合并转换 [Plain] 至 [SelfContained]
 */
class CatalyticCenter<Plain, SelfContained : AggregatedEntry>(private val mode: CatalyticMode = CatalyticMode.FCFS)
    : CoroutineScope where Plain : PlainEntry {

    private var resultHandler: ((SelfContained) -> Unit)? = null
    private val scope = Job()
    override val coroutineContext: CoroutineContext =
        scope + Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    private val groups = mutableListOf<GroupingProcessor<Plain, SelfContained>>()

    @Synchronized
    fun addGroups(vararg unit: GroupingProcessor<Plain, SelfContained>) {
        this.groups.addAll(unit)
    }

    /**
     * 设置最终结果的回调
     */
    @Synchronized
    fun setResultHandler(handler: (SelfContained) -> Unit) {
        resultHandler = handler
    }

    /****************************************************
     *  使用以下方式驱动
     ****************************************************/

    fun dispatch(entry: Plain) {
        launch { routeEntry(entry) }
    }

    fun routeEntry(entry: Plain) {
        synchronized(this) {
            when (mode) {
                CatalyticMode.BROADCAST -> {
                    // In BROADCAST each processor's process applies its own filter, so processors
                    // that do not match return null and are dropped.
                    groups.asSequence().map {
                        it.process(entry)
                    }.filterNotNull().forEach {
                        resultHandler?.invoke(it)
                    }
                }
                CatalyticMode.FCFS -> {
                    // In FCFS only the first processor whose filter accepts the entry receives it,
                    // even if its process then returns null.
                    groups.firstOrNull {
                        it.filter.accepts(entry)
                    }?.process(entry)?.apply {
                        resultHandler?.invoke(this)
                    }
                }
            }
        }
    }

}
