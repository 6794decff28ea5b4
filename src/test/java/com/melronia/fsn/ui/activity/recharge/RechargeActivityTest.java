/*
 * Covers the recharge flow against a local backend. A signed-in user opens the recharge centre
 * from VIP detail, and the payment SDK returns without a payment. A WeChat pay result is then
 * routed through WXPayEntryActivity to the recharge screen, which opens the result screen. That
 * screen polls the order: while unpaid it reports not completed after ten queries, and once the
 * server marks the order paid, a fresh result screen reports success and the coins are credited.
 * setUp and tearDown start and stop the server and clear the user, so each test starts signed out
 * with a zero balance.
 */
package com.melronia.fsn.ui.activity.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.bds.reader.wxapi.WXPayEntryActivity;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.ui.activity.RechargeResultActivity;
import com.melronia.fsn.ui.activity.vip.VipDetailActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The recharge centre and its order; WeChat's pay result reaching it; the result screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RechargeActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackend();
        AppTestSupport.firstStartDone(1);
        // Clearing before the test as well means the zero-balance assertions cannot see a user
        // left behind by an earlier test.
        AppConfig.getInstance().clearUserInfo();
    }

    @After
    public void tearDown() {
        AppConfig.getInstance().clearUserInfo();
        server.stop();
    }

    /** The next screen the app started, from the activity or through the application. */
    public static Intent next(Activity activity) {
        // A one-element array lets the lambda store the intent it finds, since a lambda cannot
        // assign a captured local variable.
        Intent[] next = new Intent[1];
        // The activity's queue is checked first; because of the short-circuit, the application's
        // queue is polled only when the activity has nothing, and each poll removes the intent it
        // returns.
        AppTestSupport.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A signed-in user on VIP detail, and the recharge centre its button opens, packs listed. */
    static RechargeActivity openRechargeCentre(BackendServer server) throws Exception {
        AppTestSupport.signIn(server, "13800138001");
        VipDetailActivity vip = Robolectric.buildActivity(VipDetailActivity.class).setup().get();
        TextView label = vip.findViewById(R.id.tv_vip_expire_time);
        RecyclerView books = vip.findViewById(R.id.rv);
        // The label is checked only after its text has loaded and the book list has more than one
        // row.
        AppTestSupport.waitUntil(() -> label.getText().length() > 0 && books.getAdapter().getItemCount() > 1);
        AppTestSupport.settle(500);
        assertEquals("开通会员，全站书籍免费读", label.getText().toString());
        assertEquals("开通会员", ((TextView) vip.findViewById(R.id.btn_recharge)).getText().toString());
        AppTestSupport.screenshot(vip, "41-vip-detail");
        vip.findViewById(R.id.btn_recharge).performClick();
        Intent intent = next(vip);
        assertEquals(RechargeActivity.class.getName(), intent.getComponent().getClassName());
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
        RecyclerView packs = recharge.findViewById(R.id.rv_recharge);
        // The adapter can be null before the packs load, so it is tested before its count.
        AppTestSupport.waitUntil(() -> packs.getAdapter() != null && packs.getAdapter().getItemCount() > 1);
        AppTestSupport.settle(500);
        return recharge;
    }

    /** WeChat hands its pay result to the app's WXPayEntryActivity, as its SDK sends it. */
    static void deliverWeChatPayResult(int errCode) {
        // The response is serialized into a Bundle and sent through MMessageActV2, which starts an
        // activity on the application; that recorded intent is then used to build the entry
        // activity.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        Application app = RuntimeEnvironment.getApplication();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=wx";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        // A finishing entry activity shows it handled the response and closed instead of staying
        // on screen.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void rechargeCentrePreparesAnOrderAndTheResultPolls() throws Exception {
        RechargeActivity recharge = openRechargeCentre(server);
        RecyclerView packs = recharge.findViewById(R.id.rv_recharge);
        assertEquals(6, packs.getAdapter().getItemCount());
        AppTestSupport.screenshot(recharge, "40-recharge");

        // The highlighted 3000-coin pack through Alipay, its one listed method, chosen by
        // default; the SDK answers without a payment (no Alipay here)
        int toasts = ShadowToast.shownToastCount();
        recharge.findViewById(R.id.btn_recharge).performClick();
        AppTestSupport.waitUntil(() -> server.calls().contains("/v1/android/prepare_order"));
        AppTestSupport.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        // No screen was started and the balance is still 0, because the SDK came back without a
        // payment.
        assertNull(shadowOf(recharge).getNextStartedActivity());
        assertEquals(0, AppConfig.getInstance().getCoinBalance());

        // WeChat's pay result "0" reaches the recharge screen, which opens the result screen
        deliverWeChatPayResult(0);
        Intent result = next(recharge);
        assertEquals(RechargeResultActivity.class.getName(), result.getComponent().getClassName());
        // getLongExtra returns the default 0 when the extra is missing, so a positive value means
        // the order id was passed.
        long orderId = result.getLongExtra("order_id", 0);
        assertTrue(orderId > 0);

        // The unpaid order is polled ten times and shows as not completed
        RechargeResultActivity unpaid = Robolectric.buildActivity(RechargeResultActivity.class, result).setup().get();
        TextView title = unpaid.findViewById(R.id.tv_status_title);
        AppTestSupport.waitUntil(() -> title.getText().length() > 0);
        assertEquals("订购未完成", title.getText().toString());
        // The server log must hold exactly ten query_order calls; any other number of polls fails
        // the test.
        assertEquals(10, server.calls().stream().filter("/v1/android/query_order"::equals).count());
        assertEquals(0, AppConfig.getInstance().getCoinBalance());

        // paid by the test: the result screen shows success and the coins arrive
        server.markOrderPaid(orderId);
        // A new result screen built from the same intent polls again and now sees the paid order.
        RechargeResultActivity paid = Robolectric.buildActivity(RechargeResultActivity.class, result).setup().get();
        TextView paidTitle = paid.findViewById(R.id.tv_status_title);
        AppTestSupport.waitUntil(() -> paidTitle.getText().length() > 0);
        assertEquals("充值成功", paidTitle.getText().toString());
        assertEquals("3000书币+300书券", ((TextView) paid.findViewById(R.id.tv_status_content)).getText().toString());
        // The balance is 3300, the 3000 coins plus the 300 vouchers named in the status text.
        assertEquals(3300, AppConfig.getInstance().getCoinBalance());
        AppTestSupport.screenshot(paid, "42-recharge-result");
    }
}
