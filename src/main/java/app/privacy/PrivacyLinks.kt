/*
 * Holds the agreement and policy entries shown in legal text, turns their bracketed titles inside
 * a TextView into clickable links, and opens a chosen entry in the in-app web view. Links are
 * found by scanning the text once per entry in the policies array, and each match gets a span
 * bound to that entry.
 */
package app.privacy

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.app.AppConfig2
import com.melronia.fsn.mvp.model.entity.PrivacyModel
import com.melronia.fsn.okhttp.DomainManager
import com.melronia.fsn.ui.activity.WebViewActivity
import com.melronia.fsn.widget.PrivacyLinkSpan
import java.util.regex.Pattern

object PrivacyLinks {

@JvmStatic
fun openAgreement(context: Context, privacyModel: PrivacyModel) {
    try {
        val addr = DomainManager.getInstance().useAddrs
        val intent = Intent(context, WebViewActivity::class.java)
        // The base address loses any trailing '/' before the entry's path is appended, so the
        // path's leading slash is not doubled. The api key, app name and a fixed client id follow
        // as query parameters.
        intent.putExtra(
            "web_url",
            addr.trimEnd('/') + privacyModel.value + "?api_key=" + AppConfig2
                .getApiKey() + "&app_name="
                    + AppConfig.getInstance().appName
                    + "&clientAppId=10002"
        )
        intent.putExtra("web_title", privacyModel.title)
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

val userAgreement = PrivacyModel("用户协议", "《用户协议》", "/v1/client/h5/android/user_privacy", 0);
/**
 * Shares its path with userAgreement, so both titles open the same page.
 */
private val userServiceAgreement = PrivacyModel("用户服务协议", "《用户服务协议》", "/v1/client/h5/android/user_privacy", 0);
val privacyPolicy = PrivacyModel("隐私政策", "《隐私政策》", "/v1/client/h5/android/privacy_policy", 0);

val vipServicePolicy =
    PrivacyModel("会员服务协议", "《会员服务协议》", "/v1/client/h5/android/vip_service_policy", 0);


private var policies = arrayOf(userAgreement, userServiceAgreement, privacyPolicy, vipServicePolicy);


private val linkColorBlue = Color.parseColor("#3287C6")


private val linkColorGray = Color.parseColor("#555555")


@JvmStatic
fun setLinkText(view: TextView?, text: String?, isBlue: Boolean = true) {
    // Blue is the default; passing false picks the gray color.
    setLinkTextWithColor(view, text, if (isBlue) linkColorBlue else linkColorGray);
}



@JvmStatic
fun setLinkTextWithColor(view: TextView?, text: String?, linkColor: Int) {
    // A null text becomes empty, leaving a TextView with no links rather than failing; a null view
    // just skips the assignments below.
    val spannableString = SpannableStringBuilder(text ?: "")
    policies.forEach { policyModel ->
        val pattern = Pattern.compile(policyModel.keyword)
        val matcher = pattern.matcher(spannableString)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            if (policyModel.type == 1) {
                spannableString.setSpan(
                    PrivacyLinkSpan(policyModel, linkColor) {
                    },
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                spannableString.setSpan(
                    PrivacyLinkSpan(
                        policyModel,
                        linkColor
                    ),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }


        }
    }
    view?.text = spannableString
    view?.movementMethod = LinkMovementMethod.getInstance()
}
}
