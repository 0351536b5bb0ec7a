/*
 * Drives the parent app's payment screens end to end against the test server: the fee page reached
 * from the class-circle trial dialog, the upgrade page reached from account info or by route,
 * account info itself, and the renewal notice pages. Each test logs in through the app helper,
 * taps views by id or visible text, and waits on conditions. It then checks the server's request
 * log and its orders and babies rows. Alipay and WeChat results are set per test through
 * PayTask.setResultForTests and WeChatPayStandIn.errCodeForTests, which the @After method clears.
 * WeChat answers arrive as started activities that runEntry picks up and builds.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.dalnevia.parent.fragmentation.ISupportFragment;
import com.dalnevia.parent.wxapi.WXEntryActivity;
import com.dalnevia.parent.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WeChatPayStandIn;
import harness.AppTestBase;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/**
 * Jobs 16-21, 64 (issue 13): the base service fee, the package upgrade, account and order info, the renewal notice,
 * its QR code and success page, and the WeChat entry activities. The pay stand-ins answer unpaid; the tests that pay
 * set them to paid themselves.
 */
public class PaymentJobsTest extends AppTestBase {

    /**
     * Hook the base class runs ahead of starting the app, so every test here starts with
     * freeStorage(true) in place.
     */
    @Override
    protected void beforeStart() {
        freeStorage(true);
    }

    /**
     * Runs after every test, including failed ones, so a paid answer set by one test cannot make a
     * later test pay.
     */
    @After
    public void payStandInsBackToUnpaid() {
        PayTask.setResultForTests(null);
        WeChatPayStandIn.errCodeForTests = null;
    }

    /** Logs in as the parent of two, declines the phone-state permission and picks the child named [name]. */
    private void logInFor(String name) {
        // Login counts as done only when the class-circle tab is on screen and the account
        // pay-info request is in the log, so the child's pay state has been asked for before any
        // test taps on it.
        app.logInWithChild(name);
        assertTrue(app.waitFor(5000, () -> app.find("班级圈") != null && app.logHas("/api/parent/order/accountPayInfo")));
    }

    /**
     * Filters every row of the server's orders table by babyId; the result is empty when the child
     * has no order.
     */
    private List<JsonObject> ordersOf(long babyId) {
        return app.server.getState().rows("orders").stream()
                .filter(o -> o.get("babyId").getAsLong() == babyId).collect(Collectors.toList());
    }

    /**
     * The account object nested in the child's babies row; tests both read it and change it with
     * addProperty to set the child's package.
     */
    private JsonObject accountOf(long babyId) {
        return app.server.getState().find("babies", babyId).getAsJsonObject("account");
    }

    /** Opens the page at [path] over the tab host, as the route tables join it (nothing on screen leads there). */
    private void openRoute(String path) {
        openRoute(path, null);
    }

    /**
     * The page is built by ARouter, then started from the tab host so it lands on that host's
     * fragment stack.
     */
    private void openRoute(String path, android.os.Bundle args) {
        Object page = ARouter.getInstance().build(path).with(args).navigation();
        for (Fragment f : ((FragmentActivity) app.activity()).getSupportFragmentManager().getFragments()) {
            // The host is matched by class name string; if no fragment matches, nothing is started
            // and the wait below fails.
            if (f.getClass().getName().equals("account.MainFragment")) ((ISupportFragment) f).start((ISupportFragment) page);
        }
        // Compared by identity, so the exact instance ARouter built must reach the top, not just a
        // page of the same class.
        assertTrue(app.waitFor(3000, () -> page == app.topFragment()));
    }

    /** From the class-circle tab's trial dialog to the fee page with the stand-in's price on it. */
    private void openFeePage() {
        logInFor("张小明");
        app.tap("班级圈");
        // A child still in trial gets a dialog with the days left when the class-circle tab opens;
        // its pay button leads to the fee page.
        assertTrue(app.waitFor(3000, () -> app.find("继续试用(剩余5天)") != null));
        assertTrue(app.tap("去支付"));
        // The page counts as ready only when it is on top and already shows the base product name.
        assertTrue(app.waitFor(5000, () -> app.topName().equals("mine.recharge.PaymentFragment") && "基础版".equals(app.topText("mTvProductName"))));
        // the class circle's first-use guide, shown when the tab opened, lies over the page
        app.closeGuide();
        assertTrue(app.logHas("POST /api/parent/order/accountPrice"));
        // Price and term come from the server's accountPrice answer: 99.00 is shown as ￥99.00元 and
        // the term as one year.
        assertEquals("￥99.00元", app.topText("mTvAmount"));
        assertEquals("一年", app.topText("mTvDescription"));
    }

    /** Starts the entry activity WeChat's answer was sent to, as the system does, and lets it handle the answer. */
    private android.app.Activity runEntry(Class<? extends android.app.Activity> type) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started activity or null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Polls at most 40 times with idle(50) between tries before giving up.
        for (int i = 0; intent == null && i < 40; i++) {
            app.idle(50);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("WeChat answered nothing", intent);
        // The intent must target the given entry class, so a share answer cannot pass for a pay
        // answer.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume with that intent, which is
        // where it handles the answer.
        android.app.Activity entry = Robolectric.buildActivity(type, intent).setup().get();
        // Lets the entry toast and finish before the caller asserts on either.
        app.idle(300);
        return entry;
    }

    // ---------------------------------------------------------------- job 16: the base service fee

    /** Once paid, the fee page has closed onto the tab host, whose class-circle tab now opens at once. */
    private void classCircleOpensWithoutTheTrialDialog() {
        // Leaving the fee page is the first sign the payment was handled.
        assertTrue(app.waitFor(5000, () -> !app.topName().equals("mine.recharge.PaymentFragment")));
        // the tab host asks for the pay state again after the order was marked paid
        assertTrue(app.waitFor(5000, () -> {
            List<String> log = app.server.getLog();
            int paid = -1;
            // Keeps the index of the last successOrder request; it stays -1 when none was logged,
            // and the guard below then skips the search.
            for (int i = 0; i < log.size(); i++) if (log.get(i).contains("/api/parent/order/successOrder")) paid = i;
            // Needs an accountPayInfo request after that index: with successOrder at 7 and
            // accountPayInfo at 9 this returns true, while one only at 5 does not count.
            for (int i = paid + 1; paid >= 0 && i < log.size(); i++) if (log.get(i).contains("/api/parent/order/accountPayInfo")) return true;
            return false;
        }));
        // Gives the refreshed pay state time to settle before the tab is tapped.
        app.idle(500);
        app.tap("班级圈");
        // A class-circle page view must appear and the trial dialog's pay button must not.
        assertTrue(app.waitFor(3000, () -> app.find("mBlNorvaRix") != null));
        assertTrue(app.find("去支付") == null);
    }

    @Test
    public void feeByAlipayStaysUnpaidWhenTheCashierAnswersUnpaid() {
        openFeePage();
        app.tap("radioButtonAlipay");
        assertTrue(app.tap("支付"));
        // With no Alipay result set, the cashier answers unpaid and the page toasts that the order
        // was cancelled.
        assertTrue(app.waitFor(5000, () -> app.toastIs("订单取消！")));
        assertTrue(app.logHas("POST /api/parent/order/alipayPreOrder"));
        assertFalse(app.logHas("/api/parent/order/successOrder"));
        // The preorder still made exactly one order row; it stays at payStatus 0 and the account's
        // orderPayType stays 0.
        assertEquals(1, ordersOf(1).size());
        assertEquals(0, ordersOf(1).get(0).get("payStatus").getAsInt());
        assertEquals(0, accountOf(1).get("orderPayType").getAsInt());
        assertEquals("mine.recharge.PaymentFragment", app.topName());
    }

    @Test
    public void feePaidByAlipayIsMarkedPaidAndTheClassCircleOpens() {
        openFeePage();
        // 9000 is Alipay's success status, so the cashier now answers paid.
        PayTask.setResultForTests(Collections.singletonMap("resultStatus", "9000"));
        app.tap("radioButtonAlipay");
        app.tap("mPayButton");
        assertTrue(app.waitFor(5000, () -> app.logHas("/api/parent/order/successOrder")));
        JsonObject order = ordersOf(1).get(0);
        // logHas matches raw text, so the success body must carry this order's outOrderNo followed
        // by payStatus 1 and orderStatus 1 in exactly this field order.
        assertTrue(app.logHas("\"outOrderNo\":\"" + order.get("outOrderNo").getAsString() + "\",\"payStatus\":1,\"orderStatus\":1}"));
        // Waited for, since the row is marked after the request reaches the server.
        assertTrue(app.waitFor(3000, () -> order.get("payStatus").getAsInt() == 1));
        assertEquals(1, accountOf(1).get("orderPayType").getAsInt());
        assertEquals("99.00", order.get("amount").getAsString());
        classCircleOpensWithoutTheTrialDialog();
    }

    @Test
    public void aPreOrderTheServerRefusesIsReportedAndNothingIsPaid() {
        openFeePage();
        // With no products, the preorder answers 500 and the page reports that the order could not
        // be made; no order row is created.
        app.server.getState().remove("products", p -> true);
        app.tap("radioButtonAlipay");
        app.tap("mPayButton");
        assertTrue(app.waitFor(5000, () -> app.toastIs("订单生成失败，请稍后重试！")));
        assertTrue(app.logHas("answer 500 套餐不存在 for /api/parent/order/alipayPreOrder"));
        assertTrue(ordersOf(1).isEmpty());
        assertEquals("mine.recharge.PaymentFragment", app.topName());
    }

    // ---------------------------------------------------------------- job 64 (with 16): WeChat Pay's answers

    @Test
    public void feeByWeChatCancelledAtTheCashierClosesThePageUnpaid() {
        openFeePage();
        app.tap("radioButtonWechat");
        app.tap("mPayButton");
        // Waiting for the WeChat preorder first makes sure the order row exists before the entry
        // runs.
        assertTrue(app.waitFor(5000, () -> app.logHas("POST /api/parent/order/wechatPreOrder")));
        // With no errCode set, the answer routed to WXPayEntryActivity is a cancel.
        android.app.Activity entry = runEntry(WXPayEntryActivity.class);
        assertTrue(app.toastIs("支付取消！"));
        assertTrue(entry.isFinishing());
        // the cancel closes the fee page; nothing is paid
        assertTrue(app.waitFor(3000, () -> !app.topName().equals("mine.recharge.PaymentFragment")));
        assertFalse(app.logHas("/api/parent/order/successOrder"));
        assertEquals(0, ordersOf(1).get(0).get("payStatus").getAsInt());
        // The unpaid row still records wechat as its pay method.
        assertEquals("wechat", ordersOf(1).get(0).get("payMethod").getAsString());
    }

    @Test
    public void feePaidByWeChatIsAnnouncedToTheTabHostWhichMarksItPaid() {
        openFeePage();
        // 0 is the WeChat SDK's success code.
        WeChatPayStandIn.errCodeForTests = 0;
        app.tap("radioButtonWechat");
        app.tap("mPayButton");
        android.app.Activity entry = runEntry(WXPayEntryActivity.class);
        assertTrue(app.toastIs("支付成功"));
        assertTrue(entry.isFinishing());
        // Fetched only after the entry ran; its payStatus is then polled until the tab host's
        // success request has marked it 1.
        JsonObject order = ordersOf(1).get(0);
        assertTrue(app.waitFor(5000, () -> order.get("payStatus").getAsInt() == 1));
        assertTrue(app.logHas("\"outOrderNo\":\"" + order.get("outOrderNo").getAsString() + "\",\"payStatus\":1"));
        assertEquals(1, accountOf(1).get("orderPayType").getAsInt());
        classCircleOpensWithoutTheTrialDialog();
    }

    @Test
    public void aWeChatShareResultIsToldAndTheEntryCloses() {
        // Share answers are built directly and handed to WXEntryActivity in the intent
        // resultIntent makes: errCode 0 gives the success toast, and -2, the SDK's user-cancel
        // code, gives the cancel toast.
        SendMessageToWX.Resp sent = new SendMessageToWX.Resp();
        sent.errCode = 0;
        Application context = RuntimeEnvironment.getApplication();
        android.app.Activity entry = Robolectric.buildActivity(WXEntryActivity.class,
                WeChatPayStandIn.resultIntent(context, "wxapi.WXEntryActivity", sent)).setup().get();
        assertTrue(app.toastIs("分享成功"));
        assertTrue(entry.isFinishing());
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = -2;
        // A new entry is built for the second answer, and it too must finish after toasting.
        entry = Robolectric.buildActivity(WXEntryActivity.class,
                WeChatPayStandIn.resultIntent(context, "wxapi.WXEntryActivity", cancelled)).setup().get();
        assertTrue(app.toastIs("分享取消"));
        assertTrue(entry.isFinishing());
    }

    // ---------------------------------------------------------------- jobs 18, 17: account info and the upgrade

    @Test
    public void accountInfoShowsThePaidOrderOfTheChild() {
        // This child, baby 2 in the server rows below, has a paid order, so every field of the
        // order info is filled.
        logInFor("张小红");
        openRoute("/student/AccountInfoFragment");
        // Waits on the package name, which appears once the order info answer has been bound.
        assertTrue(app.waitFor(5000, () -> "标准版".equals(app.topText("mTvAccountType"))));
        assertTrue(app.logHas("POST /api/parent/order/accountOrderInfo"));
        assertEquals("13800000001", app.topText("mTvAccountName"));
        assertEquals("星河幼儿园", app.topText("mTvInsName"));
        assertEquals("西城校区", app.topText("mTvCampusName"));
        assertEquals("W1700000000000001", app.topText("mTvOutOrderNo"));
        assertEquals("199.00元", app.topText("mTvAmount"));
        assertEquals("微信", app.topText("mTvPayMethod"));
        assertEquals("已完成", app.topText("mTvPayStatus"));
        // Only the range separator is checked, not the dates themselves.
        assertTrue(app.topText("mTvValidTime").contains(" 至 "));
    }

    @Test
    public void withoutAPaidOrderAccountInfoShowsTheEmptyView() {
        // Baby 1 has no paid order, so the page toasts that there are no orders and shows its
        // empty view in place of the info layout.
        logInFor("张小明");
        openRoute("/student/AccountInfoFragment");
        assertTrue(app.waitFor(5000, () -> app.find("mClEmptyViewAccountInfo") != null));
        assertTrue(app.toastIs("暂无订单"));
        assertTrue(app.find("mllAccountInfo") == null);
    }

    @Test
    public void upgradeFromAccountInfoPaidByAlipayRaisesThePackage() {
        logInFor("张小红");
        openRoute("/student/AccountInfoFragment");
        assertTrue(app.waitFor(5000, () -> "标准版".equals(app.topText("mTvAccountType"))));
        // From the standard package the upgrade page offers the top one, priced by an accountPrice
        // request with productType 2.
        assertTrue(app.tap("升级"));
        assertTrue(app.waitFor(5000, () -> app.topName().equals("app.recharge.UpgradePaymentFragment") && "高级版".equals(app.topText("mTvProductName"))));
        assertTrue(app.logHas("POST /api/parent/order/accountPrice {\"productType\":2}"));
        assertEquals("￥299.00元", app.topText("mTvAmount"));
        PayTask.setResultForTests(Collections.singletonMap("resultStatus", "9000"));
        app.tap("radioButtonAlipay");
        app.tap("mPayButton");
        assertTrue(app.waitFor(5000, () -> app.toastIs("支付成功！")));
        // The preorder body carries outOrderType 3, and the paid row checked next has productType
        // 3.
        assertTrue(app.logHas("\"outOrderType\":3"));
        // Waits for a paid row with productType 3 for baby 2; the account's accountPayType then
        // reads 3.
        assertTrue(app.waitFor(5000, () -> ordersOf(2).stream().anyMatch(o -> o.get("productType").getAsInt() == 3 && o.get("payStatus").getAsInt() == 1)));
        assertEquals(3, accountOf(2).get("accountPayType").getAsInt());
        // the upgrade page closes onto the account info (whose reload may reach the server before the paid order
        // does: the tab host closes the page without waiting); account info opened again shows the new package
        assertTrue(app.waitFor(5000, () -> app.topName().equals("app.student.account.AccountInfoFragment")));
        // Opened anew so the page reloads after the paid order has reached the server.
        openRoute("/student/AccountInfoFragment");
        assertTrue(app.waitFor(5000, () -> "高级版".equals(app.topText("mTvAccountType"))));
    }

    @Test
    public void payWithoutAPriceIsIgnored() {
        logInFor("张小红");
        android.os.Bundle args = new android.os.Bundle();
        // 99 has no product on the server, so the price request answers 500 and the page gets no
        // price.
        args.putInt("extra_account_pay_type", 99);
        openRoute("/app/UpgradePaymentFragment", args);
        assertTrue(app.waitFor(5000, () -> app.logHas("answer 500 套餐不存在 for /api/parent/order/accountPrice")));
        // Lets the failed answer settle before tapping.
        app.idle(500);
        app.tap("radioButtonAlipay");
        // The tap lands, yet the page stays and no preorder is sent.
        assertTrue(app.tap("mPayButton"));
        assertEquals("app.recharge.UpgradePaymentFragment", app.topName());
        assertFalse(app.logHas("/api/parent/order/alipayPreOrder"));
    }

    @Test
    public void theTopPackageOffersNoUpgrade() {
        logInFor("张小红");
        // Setting the account to type 3 in the server state makes account info show the top
        // package without any payment.
        accountOf(2).addProperty("accountPayType", 3);
        accountOf(2).addProperty("accountPayTypeName", "高级版");
        openRoute("/student/AccountInfoFragment");
        assertTrue(app.waitFor(5000, () -> "高级版".equals(app.topText("mTvAccountType"))));
        app.tap("mUpgradeButton");
        // The upgrade button only toasts that the top package needs no upgrade, with no price
        // request and no page change.
        assertTrue(app.toastIs("高级版无需升级！"));
        assertEquals("app.student.account.AccountInfoFragment", app.topName());
        assertFalse(app.logHas("/api/parent/order/accountPrice"));
    }

    @Test
    public void withTwoUpgradesTheChosenOneIsOrdered() {
        logInFor("张小明");
        android.os.Bundle args = new android.os.Bundle();
        // From pay type 1 the page offers two upgrades, each with its own row and price.
        args.putInt("extra_account_pay_type", 1);
        openRoute("/app/UpgradePaymentFragment", args);
        assertTrue(app.waitFor(5000, () -> "标准版".equals(app.topText("mtvOrder1")) && "高级版".equals(app.topText("mtvOrder2"))));
        assertEquals("￥199.00元", app.topText("mtvOrderPrice1"));
        assertEquals("￥299.00元", app.topText("mtvOrderPrice2"));
        // The second row is chosen, so the preorder must carry its subject and the 299.00 total.
        app.tap("mRadioButton2");
        app.tap("radioButtonAlipay");
        assertTrue(app.tap("mPayButton"));
        assertTrue(app.waitFor(5000, () -> app.toastIs("订单取消！")));
        assertTrue(app.logHas("\"outOrderType\":3,\"subject\":\"高级版\",\"totalAmount\":299.00"));
        // The cashier answered unpaid, so the account keeps type 1.
        assertEquals(1, accountOf(1).get("accountPayType").getAsInt());
    }

    // ---------------------------------------------------------------- jobs 19-21: renewal

    /** Opens the child's notices and scrolls the list to the row showing [text]. */
    private void openNoticeRow(String text) {
        logInFor("张小明");
        app.tap("系统通知");
        assertTrue(app.waitFor(5000, () -> app.topName().equals("app.notice.NoticeFragment") && app.logHas("/api/parent/msg/noticeList")));
        RecyclerView list = (RecyclerView) app.find("mRvList");
        // The adapter must exist and hold rows before the scroll loop reads its count.
        assertTrue(app.waitFor(3000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // Scrolls one position at a time until the text appears or the list ends; the tap below
        // fails if no row showed it.
        for (int i = 0; i < list.getAdapter().getItemCount() && app.find(text) == null; i++) {
            list.scrollToPosition(i);
            app.idle(200);
        }
        assertTrue(app.tap(text));
    }

    @Test
    public void renewalNoticeShowsTheChildsRenewalAndOffersTheQrCode() {
        openNoticeRow("续费状态: 待续费");
        assertTrue(app.waitFor(5000, () -> app.topName().equals("app.renew.RenewNoticeFragment") && "张小明".equals(app.topText("mTvNoPayBabyName"))));
        // The renewal info request carries the child's institution, campus, class and baby ids and
        // the tapped notice's id 1.
        assertTrue(app.logHas("POST /api/parent/renewPay/renenwInfo {\"insId\":1,\"campusId\":11,\"clazzId\":101,\"babyId\":1,\"id\":1}"));
        assertEquals("1200", app.topText("mTvPayPrice"));
        assertEquals("待续费", app.topText("mTvPayState"));
        assertEquals("您已临近续费时间，请及时续费！", app.topText("mTvPayTitle"));
        // The QR-code request follows the info, and the QR-code button appears with it.
        assertTrue(app.waitFor(3000, () -> app.logHas("/api/parent/renewPay/renenwQrCode") && app.find("mTvRenewQRCode") != null));
    }

    @Test
    public void renewalQrCodeIsShownFromTheServerAndSavedToTheGallery() throws Exception {
        openNoticeRow("续费状态: 待续费");
        assertTrue(app.waitFor(5000, () -> app.find("mTvRenewQRCode") != null));
        app.tap("mTvRenewQRCode");
        // The QR-code page shows the renewal price and the collection account.
        assertTrue(app.waitFor(5000, () -> app.topName().equals("eltenex.ElteNexFragment") && "1200".equals(app.topText("mTvPrice"))));
        assertEquals("13800000001", app.topText("mTvCollection"));
        assertTrue(app.waitFor(5000, () -> app.logHas("GET /files/qrcode.png")));
        ImageView code = (ImageView) app.find("mIvRenewQRCode");
        // The drawable on screen must have been loaded from the served /files/qrcode.png.
        assertTrue(app.waitFor(3000, () -> app.shownImage(code.getDrawable()).endsWith("/files/qrcode.png")));
        app.tap("mTvSaveQRCode");
        // Saving first asks for confirmation.
        assertNotNull(app.find("确定保存二维码？"));
        assertTrue(app.tap("确定"));
        assertTrue(app.waitFor(5000, () -> app.toastIs("图片已保存到相册")));
        // the picture is written as a PNG and handed to the media scanner, which puts it in the gallery
        Set<String> scanned = ShadowMediaScannerConnection.getSavedPaths();
        assertEquals(1, scanned.size());
        File saved = new File(scanned.iterator().next());
        assertTrue(saved.getName().endsWith(".png"));
        byte[] png = Files.readAllBytes(saved.toPath());
        // Bytes 1 to 3 of any PNG are the letters P, N, G of its signature, so this checks the
        // format without decoding the image.
        assertTrue(png.length > 8 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');
    }

    @Test
    public void renewalSuccessPageShowsTheRenewedChild() {
        // A notice whose renewal state is success opens the success page instead, with notice id
        // 2.
        openNoticeRow("续费状态: 成功");
        assertTrue(app.waitFor(5000, () -> app.topName().equals("norleria.NorleRiaFragment") && "张小明".equals(app.topText("mTvBaby"))));
        assertTrue(app.logHas("POST /api/parent/renewPay/renenwInfo {\"insId\":1,\"campusId\":11,\"clazzId\":101,\"babyId\":1,\"id\":2}"));
        assertEquals("东城校区", app.topText("mTvCampus"));
        assertEquals("小一班", app.topText("mTvClazz"));
        assertEquals("1200", app.topText("mTvRenewMoney"));
        assertEquals("续费成功", app.topText("mTvRenewState"));
    }
}
