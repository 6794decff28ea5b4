/*
 * report picks a base address, gets a LogApi proxy for it from RetrofitClient and subscribes on an
 * io thread, so the caller returns before anything is sent.
 */
package com.melronia.log

import android.util.Log
import app.privacy.PrefsStore
import com.melronia.fsn.okhttp.DomainManager
import com.melronia.log.model.ILogReq
import com.velnodex.base.network.RetrofitClient
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app's event log: each event is posted to the log backend, the stored log_use_addr or else
 * the API address, on an io thread. A failed post is only logged.
 */
object LogReporter {
    private interface LogApi {
        @POST("v1/log/report")
        fun report(@Body req: Any): Observable<Any>
    }

    fun report(req: ILogReq) {
        // A stored address wins; only an empty one falls back to DomainManager's useAddrs, which
        // is read again on each report.
        val addr = PrefsStore.getInstance().getString("log_use_addr", "")
            .ifEmpty { DomainManager.getInstance().useAddrs }
        RetrofitClient.getInstance().createSimpleService(LogApi::class.java, addr)
            .report(req)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Log.w("LogReporter", "log ${req.event()} not sent: $it") })
    }
}
