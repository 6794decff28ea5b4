/*
 * Runs tasks one at a time, in submission order, on a lazily created shared executor.
 */
package com.melronia.ad.platform.loader

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

var sSingleThreadPool: ExecutorService? = null

fun executeSingle(runnable: Runnable) {
    try {
        if (sSingleThreadPool == null) {
            // There is one worker and a queue of 24; further tasks make execute throw
            // RejectedExecutionException, which is caught below, so they are dropped.
            sSingleThreadPool = ThreadPoolExecutor(
                1, 1, 0,
                TimeUnit.MILLISECONDS,
                LinkedBlockingQueue<Runnable>(24)
            )
        }
        sSingleThreadPool?.execute(runnable)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
