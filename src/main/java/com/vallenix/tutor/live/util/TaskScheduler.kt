/*
 * One shared SerialExecutor, so all tasks submitted through instance run one after another.
 */
@file:JvmName("TaskScheduler")

package com.vallenix.tutor.live.util

val instance = SerialExecutor()
