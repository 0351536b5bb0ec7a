package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.welvalix.WelvaLixFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.dalnevia.parent.R;
import com.dalnevia.parent.fragmentation.ISupportFragment;
import com.dalnevia.parent.wxapi.WXEntryActivity;
import com.dalnevia.parent.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WeChatPayStandIn;
import harness.AppTestBase;
import me.panpf.sketch.drawable.SketchDrawable;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 16-21, 64 (issue 13): the base service fee, the package upgrade, account and order info, the renewal notice,
 * its QR code and success page, and the WeChat entry activities. The pay stand-ins answer unpaid; the tests that pay
 * set them to paid themselves.
 */
public class PaymentJobsTest extends AppTestBase {

    @Override
    protected void beforeStart() {
        // A phone with free storage: the image loader keeps its disk cache only where space is left.
        Application context = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(context.getDataDir(), 100000, 100000, 100000);
        ShadowStatFs.registerStats(context.getCacheDir(), 100000, 100000, 100000);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void payStandInsBackToUnpaid() {
        PayTask.setResultForTests(null);
        WeChatPayStandIn.errCodeForTests = null;
    }

    /** Logs in as the parent of two, declines the phone-state permission and picks the child named [name]. */
    private void logInFor(String name) {
        app.logIn("13800000001", "abc123");
        assertTrue(app.waitFor(5000, () -> app.topFragment() instanceof WelvaLixFragment && app.find(name) != null));
        if (app.find("暂不开启") != null) app.tap("暂不开启");
        View row = app.find(name);
        while (row.findViewById(R.id.radioButtonWelvaLix) == null) row = (View) row.getParent();
        app.tap(row.findViewById(R.id.radioButtonWelvaLix));
        assertTrue(app.waitFor(5000, () -> logHas("/api/parent/updateBabyClazzInfo")));
        app.back();
        assertTrue(app.waitFor(5000, () -> app.find("班级圈") != null && logHas("/api/parent/order/accountPayInfo")));
    }

    private boolean logHas(String part) {
        return app.server.getLog().stream().anyMatch(l -> l.contains(part));
    }

    private String topName() {
        Fragment f = app.topFragment();
        return f == null ? "" : f.getClass().getName();
    }

    private boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The text of the view [id] on the top page (pages below it may still hold views of the same ids). */
    private String text(String id) {
        Fragment top = app.topFragment();
        View v = top == null || top.getView() == null ? null
                : top.getView().findViewById(top.getResources().getIdentifier(id, "id", "com.dalnevia.parent"));
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    private List<JsonObject> ordersOf(long babyId) {
        return app.server.getState().rows("orders").stream()
                .filter(o -> o.get("babyId").getAsLong() == babyId).collect(Collectors.toList());
    }

    private JsonObject accountOf(long babyId) {
        return app.server.getState().find("babies", babyId).getAsJsonObject("account");
    }

    /** Opens the page at [path] over the tab host, as the route tables join it (nothing on screen leads there). */
    private void openRoute(String path) {
        openRoute(path, null);
    }

    private void openRoute(String path, android.os.Bundle args) {
        Object page = ARouter.getInstance().build(path).with(args).navigation();
        for (Fragment f : ((FragmentActivity) app.activity()).getSupportFragmentManager().getFragments()) {
            if (f.getClass().getName().equals("account.MainFragment")) ((ISupportFragment) f).start((ISupportFragment) page);
        }
        assertTrue(app.waitFor(3000, () -> page == app.topFragment()));
    }

    /** From the class-circle tab's trial dialog to the fee page with the stand-in's price on it. */
    private void openFeePage() {
        logInFor("张小明");
        app.tap("班级圈");
        assertTrue(app.waitFor(3000, () -> app.find("继续试用(剩余5天)") != null));
        assertTrue(app.tap("去支付"));
        assertTrue(app.waitFor(5000, () -> topName().equals("mine.recharge.PaymentFragment") && "基础版".equals(text("mTvProductName"))));
        assertTrue(logHas("POST /api/parent/order/accountPrice"));
        assertEquals("￥99.00元", text("mTvAmount"));
        assertEquals("一年", text("mTvDescription"));
    }

    /** Starts the entry activity WeChat's answer was sent to, as the system does, and lets it handle the answer. */
    private android.app.Activity runEntry(Class<? extends android.app.Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (int i = 0; intent == null && i < 40; i++) {
            app.idle(50);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("WeChat answered nothing", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        android.app.Activity entry = Robolectric.buildActivity(type, intent).setup().get();
        app.idle(300);
        return entry;
    }

    // ---------------------------------------------------------------- job 16: the base service fee

    /** Once paid, the fee page has closed onto the tab host, whose class-circle tab now opens at once. */
    private void classCircleOpensWithoutTheTrialDialog() {
        assertTrue(app.waitFor(5000, () -> !topName().equals("mine.recharge.PaymentFragment")));
        // the tab host asks for the pay state again after the order was marked paid
        assertTrue(app.waitFor(5000, () -> {
            List<String> log = app.server.getLog();
            int paid = -1;
            for (int i = 0; i < log.size(); i++) if (log.get(i).contains("/api/parent/order/successOrder")) paid = i;
            for (int i = paid + 1; paid >= 0 && i < log.size(); i++) if (log.get(i).contains("/api/parent/order/accountPayInfo")) return true;
            return false;
        }));
        app.idle(500);
        app.tap("班级圈");
        assertTrue(app.waitFor(3000, () -> app.find("mBlNorvaRix") != null));
        assertTrue(app.find("去支付") == null);
    }

    @Test
    public void feeByAlipayStaysUnpaidWhenTheCashierAnswersUnpaid() {
        openFeePage();
        app.tap("radioButtonAlipay");
        app.tap("mPayButton");
        assertTrue(app.waitFor(5000, () -> toastIs("订单取消！")));
        assertTrue(logHas("POST /api/parent/order/alipayPreOrder"));
        assertFalse(logHas("/api/parent/order/successOrder"));
        assertEquals(1, ordersOf(1).size());
        assertEquals(0, ordersOf(1).get(0).get("payStatus").getAsInt());
        assertEquals(0, accountOf(1).get("orderPayType").getAsInt());
        assertEquals("mine.recharge.PaymentFragment", topName());
    }

    @Test
    public void feePaidByAlipayIsMarkedPaidAndTheClassCircleOpens() {
        openFeePage();
        PayTask.setResultForTests(Collections.singletonMap("resultStatus", "9000"));
        app.tap("radioButtonAlipay");
        app.tap("mPayButton");
        assertTrue(app.waitFor(5000, () -> logHas("/api/parent/order/successOrder")));
        JsonObject order = ordersOf(1).get(0);
        assertTrue(logHas("\"outOrderNo\":\"" + order.get("outOrderNo").getAsString() + "\",\"payStatus\":1,\"orderStatus\":1}"));
        assertTrue(app.waitFor(3000, () -> order.get("payStatus").getAsInt() == 1));
        assertEquals(1, accountOf(1).get("orderPayType").getAsInt());
        assertEquals("99.00", order.get("amount").getAsString());
        classCircleOpensWithoutTheTrialDialog();
    }

    @Test
    public void aPreOrderTheServerRefusesIsReportedAndNothingIsPaid() {
        openFeePage();
        app.server.getState().remove("products", p -> true);
        app.tap("radioButtonAlipay");
        app.tap("mPayButton");
        assertTrue(app.waitFor(5000, () -> toastIs("订单生成失败，请稍后重试！")));
        assertTrue(logHas("answer 500 套餐不存在 for /api/parent/order/alipayPreOrder"));
        assertTrue(ordersOf(1).isEmpty());
        assertEquals("mine.recharge.PaymentFragment", topName());
    }

    // ---------------------------------------------------------------- job 64 (with 16): WeChat Pay's answers

    @Test
    public void feeByWeChatCancelledAtTheCashierClosesThePageUnpaid() {
        openFeePage();
        app.tap("radioButtonWechat");
        app.tap("mPayButton");
        assertTrue(app.waitFor(5000, () -> logHas("POST /api/parent/order/wechatPreOrder")));
        android.app.Activity entry = runEntry(WXPayEntryActivity.class);
        assertTrue(toastIs("支付取消！"));
        assertTrue(entry.isFinishing());
        // the cancel closes the fee page; nothing is paid
        assertTrue(app.waitFor(3000, () -> !topName().equals("mine.recharge.PaymentFragment")));
        assertFalse(logHas("/api/parent/order/successOrder"));
        assertEquals(0, ordersOf(1).get(0).get("payStatus").getAsInt());
        assertEquals("wechat", ordersOf(1).get(0).get("payMethod").getAsString());
    }

    @Test
    public void feePaidByWeChatIsAnnouncedToTheTabHostWhichMarksItPaid() {
        openFeePage();
        WeChatPayStandIn.errCodeForTests = 0;
        app.tap("radioButtonWechat");
        app.tap("mPayButton");
        android.app.Activity entry = runEntry(WXPayEntryActivity.class);
        assertTrue(toastIs("支付成功"));
        assertTrue(entry.isFinishing());
        JsonObject order = ordersOf(1).get(0);
        assertTrue(app.waitFor(5000, () -> order.get("payStatus").getAsInt() == 1));
        assertTrue(logHas("\"outOrderNo\":\"" + order.get("outOrderNo").getAsString() + "\",\"payStatus\":1"));
        assertEquals(1, accountOf(1).get("orderPayType").getAsInt());
        classCircleOpensWithoutTheTrialDialog();
    }

    @Test
    public void aWeChatShareResultIsToldAndTheEntryCloses() {
        SendMessageToWX.Resp sent = new SendMessageToWX.Resp();
        sent.errCode = 0;
        Application context = RuntimeEnvironment.getApplication();
        android.app.Activity entry = Robolectric.buildActivity(WXEntryActivity.class,
                WeChatPayStandIn.resultIntent(context, "wxapi.WXEntryActivity", sent)).setup().get();
        assertTrue(toastIs("分享成功"));
        assertTrue(entry.isFinishing());
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = -2;
        entry = Robolectric.buildActivity(WXEntryActivity.class,
                WeChatPayStandIn.resultIntent(context, "wxapi.WXEntryActivity", cancelled)).setup().get();
        assertTrue(toastIs("分享取消"));
        assertTrue(entry.isFinishing());
    }

    // ---------------------------------------------------------------- jobs 18, 17: account info and the upgrade

    @Test
    public void accountInfoShowsThePaidOrderOfTheChild() {
        logInFor("张小红");
        openRoute("/student/AccountInfoFragment");
        assertTrue(app.waitFor(5000, () -> "标准版".equals(text("mTvAccountType"))));
        assertTrue(logHas("POST /api/parent/order/accountOrderInfo"));
        assertEquals("13800000001", text("mTvAccountName"));
        assertEquals("星河幼儿园", text("mTvInsName"));
        assertEquals("西城校区", text("mTvCampusName"));
        assertEquals("W1700000000000001", text("mTvOutOrderNo"));
        assertEquals("199.00元", text("mTvAmount"));
        assertEquals("微信", text("mTvPayMethod"));
        assertEquals("已完成", text("mTvPayStatus"));
        assertTrue(text("mTvValidTime").contains(" 至 "));
    }

    @Test
    public void withoutAPaidOrderAccountInfoShowsTheEmptyView() {
        logInFor("张小明");
        openRoute("/student/AccountInfoFragment");
        assertTrue(app.waitFor(5000, () -> app.find("mClEmptyViewAccountInfo") != null));
        assertTrue(toastIs("暂无订单"));
        assertTrue(app.find("mllAccountInfo") == null);
    }

    @Test
    public void upgradeFromAccountInfoPaidByAlipayRaisesThePackage() {
        logInFor("张小红");
        openRoute("/student/AccountInfoFragment");
        assertTrue(app.waitFor(5000, () -> "标准版".equals(text("mTvAccountType"))));
        app.tap("mUpgradeButton");
        assertTrue(app.waitFor(5000, () -> topName().equals("app.recharge.UpgradePaymentFragment") && "高级版".equals(text("mTvProductName"))));
        assertTrue(logHas("POST /api/parent/order/accountPrice {\"productType\":2}"));
        assertEquals("￥299.00元", text("mTvAmount"));
        PayTask.setResultForTests(Collections.singletonMap("resultStatus", "9000"));
        app.tap("radioButtonAlipay");
        app.tap("mPayButton");
        assertTrue(app.waitFor(5000, () -> toastIs("支付成功！")));
        assertTrue(logHas("\"outOrderType\":3"));
        assertTrue(app.waitFor(5000, () -> ordersOf(2).stream().anyMatch(o -> o.get("productType").getAsInt() == 3 && o.get("payStatus").getAsInt() == 1)));
        assertEquals(3, accountOf(2).get("accountPayType").getAsInt());
        // the upgrade page closes onto the account info (whose reload may reach the server before the paid order
        // does: the tab host closes the page without waiting); account info opened again shows the new package
        assertTrue(app.waitFor(5000, () -> topName().equals("app.student.account.AccountInfoFragment")));
        openRoute("/student/AccountInfoFragment");
        assertTrue(app.waitFor(5000, () -> "高级版".equals(text("mTvAccountType"))));
    }

    @Test
    public void theTopPackageOffersNoUpgrade() {
        logInFor("张小红");
        accountOf(2).addProperty("accountPayType", 3);
        accountOf(2).addProperty("accountPayTypeName", "高级版");
        openRoute("/student/AccountInfoFragment");
        assertTrue(app.waitFor(5000, () -> "高级版".equals(text("mTvAccountType"))));
        app.tap("mUpgradeButton");
        assertTrue(toastIs("高级版无需升级！"));
        assertEquals("app.student.account.AccountInfoFragment", topName());
        assertFalse(logHas("/api/parent/order/accountPrice"));
    }

    @Test
    public void withTwoUpgradesTheChosenOneIsOrdered() {
        logInFor("张小明");
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("extra_account_pay_type", 1);
        openRoute("/app/UpgradePaymentFragment", args);
        assertTrue(app.waitFor(5000, () -> "标准版".equals(text("mtvOrder1")) && "高级版".equals(text("mtvOrder2"))));
        assertEquals("￥199.00元", text("mtvOrderPrice1"));
        assertEquals("￥299.00元", text("mtvOrderPrice2"));
        app.tap("mRadioButton2");
        app.tap("radioButtonAlipay");
        app.tap("mPayButton");
        assertTrue(app.waitFor(5000, () -> toastIs("订单取消！")));
        assertTrue(logHas("\"outOrderType\":3,\"subject\":\"高级版\",\"totalAmount\":299.00"));
        assertEquals(1, accountOf(1).get("accountPayType").getAsInt());
    }

    // ---------------------------------------------------------------- jobs 19-21: renewal

    /** The address of the image a view shows ("" for none or a placeholder). */
    private static String shownImage(Drawable drawable) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            return shownImage(layers.getDrawable(layers.getNumberOfLayers() - 1));
        }
        return drawable instanceof SketchDrawable && ((SketchDrawable) drawable).getOriginWidth() > 0
                ? ((SketchDrawable) drawable).getUri() : "";
    }

    /** Opens the child's notices and scrolls the list to the row showing [text]. */
    private void openNoticeRow(String text) {
        logInFor("张小明");
        app.tap("系统通知");
        assertTrue(app.waitFor(5000, () -> topName().equals("app.notice.NoticeFragment") && logHas("/api/parent/msg/noticeList")));
        RecyclerView list = (RecyclerView) app.find("mRvList");
        assertTrue(app.waitFor(3000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        for (int i = 0; i < list.getAdapter().getItemCount() && app.find(text) == null; i++) {
            list.scrollToPosition(i);
            app.idle(200);
        }
        assertTrue(app.tap(text));
    }

    @Test
    public void renewalNoticeShowsTheChildsRenewalAndOffersTheQrCode() {
        openNoticeRow("续费状态: 待续费");
        assertTrue(app.waitFor(5000, () -> topName().equals("app.renew.RenewNoticeFragment") && "张小明".equals(text("mTvNoPayBabyName"))));
        assertTrue(logHas("POST /api/parent/renewPay/renenwInfo {\"insId\":1,\"campusId\":11,\"clazzId\":101,\"babyId\":1,\"id\":1}"));
        assertEquals("1200", text("mTvPayPrice"));
        assertEquals("待续费", text("mTvPayState"));
        assertEquals("您已临近续费时间，请及时续费！", text("mTvPayTitle"));
        assertTrue(app.waitFor(3000, () -> logHas("/api/parent/renewPay/renenwQrCode") && app.find("mTvRenewQRCode") != null));
    }

    @Test
    public void renewalQrCodeIsShownFromTheServerAndSavedToTheGallery() throws Exception {
        openNoticeRow("续费状态: 待续费");
        assertTrue(app.waitFor(5000, () -> app.find("mTvRenewQRCode") != null));
        app.tap("mTvRenewQRCode");
        assertTrue(app.waitFor(5000, () -> topName().equals("eltenex.ElteNexFragment") && "1200".equals(text("mTvPrice"))));
        assertEquals("13800000001", text("mTvCollection"));
        assertTrue(app.waitFor(5000, () -> logHas("GET /files/qrcode.png")));
        ImageView code = (ImageView) app.find("mIvRenewQRCode");
        assertTrue(app.waitFor(3000, () -> shownImage(code.getDrawable()).endsWith("/files/qrcode.png")));
        app.tap("mTvSaveQRCode");
        assertNotNull(app.find("确定保存二维码？"));
        assertTrue(app.tap("确定"));
        assertTrue(app.waitFor(5000, () -> toastIs("图片已保存到相册")));
        // the picture is written as a PNG and handed to the media scanner, which puts it in the gallery
        Set<String> scanned = ShadowMediaScannerConnection.getSavedPaths();
        assertEquals(1, scanned.size());
        File saved = new File(scanned.iterator().next());
        assertTrue(saved.getName().endsWith(".png"));
        byte[] png = Files.readAllBytes(saved.toPath());
        assertTrue(png.length > 8 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');
    }

    @Test
    public void renewalSuccessPageShowsTheRenewedChild() {
        openNoticeRow("续费状态: 成功");
        assertTrue(app.waitFor(5000, () -> topName().equals("norleria.NorleRiaFragment") && "张小明".equals(text("mTvBaby"))));
        assertTrue(logHas("POST /api/parent/renewPay/renenwInfo {\"insId\":1,\"campusId\":11,\"clazzId\":101,\"babyId\":1,\"id\":2}"));
        assertEquals("东城校区", text("mTvCampus"));
        assertEquals("小一班", text("mTvClazz"));
        assertEquals("1200", text("mTvRenewMoney"));
        assertEquals("续费成功", text("mTvRenewState"));
    }
}
