/*
 * LogReporter posts the implementing object as the body and names it by event().
 */
package com.melronia.log.model

/** An event for the log backend; event() names it. */
interface ILogReq {
    fun event(): String
}
