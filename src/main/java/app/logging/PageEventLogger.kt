/*
 * Turns activity show and close moments into named log events. A fixed table maps each tracked
 * activity class to a base event name. The two public functions look up the given activity's
 * runtime class and append a suffix, then a private helper wraps the name in a log request and
 * hands it to the reporter. Activities missing from the table are silently skipped, so tracking a
 * new screen only needs a new table entry.
 */
package app.logging

import android.app.Activity
import com.melronia.fsn.mvp.model.remote.req.BaseLogReq
import com.melronia.fsn.ui.activity.AccountDetailActivity
import com.melronia.fsn.ui.activity.BookDetailActivity
import com.melronia.fsn.ui.activity.BookFinishRecommendActivity
import com.melronia.fsn.ui.activity.BrowseActivity
import com.melronia.fsn.ui.activity.FeedbackActivity
import com.melronia.fsn.ui.activity.HelperActivity2
import com.melronia.fsn.ui.activity.LoginActivity
import com.melronia.fsn.ui.activity.LoginMethodActivity
import com.melronia.fsn.ui.activity.LogoutActivity
import com.melronia.fsn.ui.activity.MainActivity
import com.melronia.fsn.ui.activity.SecretSetActivity
import com.melronia.fsn.ui.activity.SettingActivity
import com.melronia.fsn.ui.activity.rank.RankActivity
import com.melronia.fsn.ui.activity.reader.ReadSetActivity
import com.melronia.fsn.ui.activity.reader.ReaderActivity
import com.melronia.fsn.ui.activity.recharge.RechargeActivity
import com.melronia.fsn.ui.activity.search.SearchBookActivity
import com.melronia.fsn.ui.activity.sign.DailySignActivity
import com.melronia.fsn.ui.activity.teenager.TeenagersActivity
import com.melronia.fsn.ui.activity.vip.VipDetailActivity
import com.melronia.log.LogReporter

/**
 * 活动页面打点统一处理
 */
private val pageNames: Map<Class<out Activity>, String> = mapOf(
    MainActivity::class.java to "event_page_main",
    SearchBookActivity::class.java to "event_page_search_book",
    ReaderActivity::class.java to "event_page_reader",
    BrowseActivity::class.java to "event_page_read_history",
    RankActivity::class.java to "event_page_rank",
    LoginMethodActivity::class.java to "event_page_one_key_login",
    LoginActivity::class.java to "event_page_login",
    RechargeActivity::class.java to "event_page_recharge_center",
    AccountDetailActivity::class.java to "event_page_account_detail",
    DailySignActivity::class.java to "event_page_daily_sign",
    HelperActivity2::class.java to "event_page_helper",
    FeedbackActivity::class.java to "event_page_feedback",
    TeenagersActivity::class.java to "event_page_teenager",
    SettingActivity::class.java to "event_page_setting",
    SecretSetActivity::class.java to "event_page_secret_setting",
    LogoutActivity::class.java to "event_page_logout",
    BookDetailActivity::class.java to "event_page_book_detail",
    BookFinishRecommendActivity::class.java to "event_page_book_end_rec",
    ReadSetActivity::class.java to "event_page_read_more_setting",
    VipDetailActivity::class.java to "event_page_vip_detail",
)

fun logPageShow(activity: Activity) {
    // The lookup uses the exact runtime class, so a subclass of a mapped activity is not found and
    // logs nothing. For MainActivity this sends "event_page_main_show".
    pageNames[activity.javaClass]?.let {
        logEvent(it + "_show")
    }
}

fun logPageClose(activity: Activity) {
    pageNames[activity.javaClass]?.let {
        // Same lookup as logPageShow but with the "_close" suffix; for example, RankActivity gives
        // "event_page_rank_close".
        logEvent(it + "_close")
    }
}


/**
 * The request carries only the event name; no book or chapter fields are attached, unlike
 * ReadLogger's requests.
 */
private fun logEvent(eventName:String){
    LogReporter.report(BaseLogReq(eventName))
}
