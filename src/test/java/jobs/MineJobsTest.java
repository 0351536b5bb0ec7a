/*
 * Drives the parent app through the mine tab, its settings pages and the update service against
 * the harness's local server, checking screens, toasts, server log lines and Android side effects
 * such as gallery inserts, loaded web URLs and started services and activities. Most tests log in
 * as the one-child parent and open the mine tab, and some then open settings; a few edit the
 * server's state rows before logging in so the app sees other data. Update tests run
 * AppUpdateService by hand: the app's start requests queue in Robolectric's shadow application,
 * and runStartedUpdateService replays them into one controller kept in a field. Pending start
 * requests are drained before a tap, so only the tap's own request gets replayed.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import app.account.settings.AccountSettingFragment;
import app.pdf.PdfExFragment;
import app.recruit.RecruitQrcodeFragment;
import com.dalnevia.parent.ui.service.AppUpdateService;
import common.web.YuYaWebFragment;
import harness.AppTestBase;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContentResolver;

/** Jobs 10-13, 46-48 (issue 11): the mine tab, user guide, recruit code, feedback, complaint, web pages, app update. */
public class MineJobsTest extends AppTestBase {

    /**
     * Hooks the base class's pre-start step so every test in this class runs with
     * freeStorage(true).
     */
    @Override
    protected void beforeStart() {
        freeStorage(true);
    }

    /** Logs in as the parent with one child (role 2) and opens the mine tab. */
    private void openMineTab() {
        app.logIn("13800000002", "abc123");
        // tap returns whether it hit something, so asserting it fails at once when the tab label
        // is missing rather than later in the wait.
        assertTrue(app.tap("我的"));
        // The student name view only appears once the mine tab's layout is shown, so it marks that
        // the tab is up.
        assertTrue(app.waitFor(5000, () -> app.find("mTvStudentName") != null));
    }

    private void openSettings() {
        openMineTab();
        assertTrue(app.tap("mSetting"));
        // Both the fragment type and the mVersion row are required, so later taps on settings
        // items find their views already laid out.
        assertTrue(app.waitFor(3000, () -> app.showingInstanceOf(AccountSettingFragment.class) && app.find("mVersion") != null));
    }

    // ---------------------------------------------------------------- job 46: the mine tab

    @Test
    public void mineTabShowsTheChildAndParentFromTheServerAndOpensSettings() {
        openMineTab();
        // Polled rather than read once, because the name is filled in from the findInfo reply,
        // which can arrive after the view exists.
        assertTrue(app.waitFor(3000, () -> "陈乐乐".equals(((TextView) app.find("mTvStudentName")).getText().toString())));
        assertEquals("乐乐爸爸", ((TextView) app.find("mTvRemark")).getText().toString());
        assertTrue(app.logHas("POST /api/parent/findInfo"));
        // Matches the exact body: the guide list asks for page 1 with 20 rows per page.
        assertTrue(app.logHas("POST /api/core/operationGuide/pageListAll {\"pageNum\":1,\"pageSize\":20}"));
        assertTrue(app.tap("mSetting"));
        assertTrue(app.waitFor(3000, () -> app.showingInstanceOf(AccountSettingFragment.class)));
        assertTrue(app.find("版本号1.0.0") != null);
    }

    // ---------------------------------------------------------------- job 47: the user guide

    @Test
    public void userGuideOpensTheFirstGuidesPdfFromTheServer() {
        openMineTab();
        assertTrue(app.tap("mUserGuide"));
        assertTrue(app.waitFor(3000, () -> app.showingInstanceOf(PdfExFragment.class)));
        assertNotNull(app.find("如何绑定宝宝"));
        // The PDF fetch can start after the fragment shows, hence a longer wait than the fragment
        // check.
        assertTrue(app.waitFor(5000, () -> app.logHas("GET /files/guide.pdf")));
        // The download is kept under the app's documents folder by the guide's file name, and its page is drawn.
        File cached = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Documents/pdf"), "guide.pdf");
        // Waiting until the cached file reaches 579 bytes, the full download, keeps the page-drawn
        // check from running against a partly written file.
        assertTrue(app.waitFor(3000, () -> cached.length() == 579));
        assertTrue(app.waitFor(3000, () -> app.pdfPagesDrawn(app.find("extPDFView"), 1)));
    }

    @Test
    public void withoutAnyGuideTheUserGuideEntrySaysThereIsNone() {
        // A predicate that is always true empties the guide table, so the list call returns no
        // guides.
        app.server.getState().remove("userGuides", row -> true);
        openMineTab();
        // Waiting for the list call before the tap makes the entry decide on the empty reply
        // rather than on a request still in flight.
        assertTrue(app.waitFor(3000, () -> app.logHas("POST /api/core/operationGuide/pageListAll")));
        assertTrue(app.tap("mUserGuide"));
        assertTrue(app.toastIs("暂无操作指南~"));
        assertTrue(!app.showingInstanceOf(PdfExFragment.class));
    }

    // ---------------------------------------------------------------- job 48: the recruit code

    @Test
    public void recruitCodeIsDrawnAndSavedToTheGallery() {
        openMineTab();
        assertTrue(app.tap("mRecruitCode"));
        assertTrue(app.waitFor(3000, () -> app.showingInstanceOf(RecruitQrcodeFragment.class)));
        assertTrue(app.waitFor(5000, () -> app.logHas("GET /files/qrcode.png")));
        ImageView code = (ImageView) app.find("mIvRenewQRCode");
        // The served picture fades in over the placeholder shape: the last layer is the decoded code image.
        assertTrue(String.valueOf(code.getDrawable()), app.waitFor(3000, () -> app.shownImage(code.getDrawable()).endsWith("/files/qrcode.png?inviter=2")));
        // The gallery takes the picture's bytes at the entry the save inserts.
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The same stream is registered for ids 1 to 3, so whichever of those entry ids the save's
        // insert gets, the written bytes end up in gallery.
        for (int id = 1; id <= 3; id++) {
            resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id), gallery);
        }
        assertTrue(app.tap("mTvSaveQRCode"));
        assertNotNull(app.find("要保存二维码到手机相册吗？"));
        assertTrue(app.tap("确定"));
        assertTrue(app.waitFor(5000, () -> app.toastIs("图片已保存到相册")));
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        assertTrue(inserts.stream().anyMatch(s -> s.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                && "image/png".equals(s.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE))));
        // The copy into the gallery succeeded: its entry was not taken back.
        assertTrue(resolver.getDeleteStatements().isEmpty());
        byte[] png = gallery.toByteArray();
        // Bytes 1 to 3 of a PNG's signature spell PNG, so this checks that real image bytes, not
        // an empty stream, were written.
        assertTrue(png.length > 8 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');
    }

    // ---------------------------------------------------------------- job 11: feedback

    @Test
    public void feedbackNeedsContentAndContactThenThanksAndCloses() {
        openSettings();
        assertTrue(app.tap("mSuggest"));
        assertTrue(app.waitFor(3000, () -> app.find("mTvSubmit") != null));
        // Unlike the complaint screen, feedback shows its confirm dialog before checking the
        // fields, so each empty submit needs 确定 before its toast.
        assertTrue(app.tap("mTvSubmit"));
        assertTrue(app.tap("确定"));
        assertTrue(app.toastIs("请输入反馈内容!"));
        app.type("mEtContent", "希望增加作业提醒");
        assertTrue(app.tap("mTvSubmit"));
        assertTrue(app.tap("确定"));
        assertTrue(app.toastIs("请输入联系方式!"));
        app.type("mEtPhone", "13800000002");
        assertTrue(app.tap("mTvSubmit"));
        assertNotNull(app.find("确定提交吗？"));
        assertTrue(app.tap("确定"));
        assertTrue(app.toastIs("提交成功!谢谢您的反馈!"));
        // A successful submit pops the feedback screen, leaving the settings item visible again.
        assertTrue(app.waitFor(3000, () -> app.find("mTvSubmit") == null && app.find("mSuggest") != null));
    }

    // ---------------------------------------------------------------- job 12: complaint

    @Test
    public void complaintNeedsATextThenConfirmsAndCloses() {
        openSettings();
        assertTrue(app.tap("mComplain"));
        assertTrue(app.waitFor(3000, () -> app.find("mTvReport") != null));
        assertTrue(app.tap("mTvReport"));
        assertTrue(app.toastIs("请输入举报内容!"));
        // The complaint screen validates first: with no text, the toast shows and no confirm
        // dialog is opened.
        assertTrue(app.find("确定投诉或举报吗？") == null);
        app.type("mEtContent", "群里有广告");
        assertTrue(app.tap("mTvReport"));
        assertNotNull(app.find("确定投诉或举报吗？"));
        assertTrue(app.tap("确定"));
        assertTrue(app.toastIs("举报成功!核实后我们会将处理结果向您反馈！"));
        assertTrue(app.waitFor(3000, () -> app.find("mTvReport") == null && app.find("mComplain") != null));
    }

    // ---------------------------------------------------------------- job 13: agreement, privacy and ICP pages

    private WebView webView() {
        // Returns the first visible WebView or null, so waitFor conditions can keep polling until
        // the web fragment attaches one.
        return (WebView) app.visibleViews().stream().filter(v -> v instanceof WebView).findFirst().orElse(null);
    }

    @Test
    public void theServiceAgreementLoadsFromTheServer() {
        openSettings();
        String base = app.server.getBaseUrl();
        assertTrue(app.tap("mServiceAgreement"));
        assertTrue(app.waitFor(3000, () -> app.showingInstanceOf(YuYaWebFragment.class) && webView() != null));
        String url = shadowOf(webView()).getLastLoadedUrl();
        // The token is the last space-separated word of the server's login line for parent 2; with
        // no such line, lastIndexOf gives -1, substring(0) of the empty string is empty, and the
        // expected URL ends in token= with nothing after it.
        String login = app.server.getLog().stream().filter(l -> l.startsWith("login parent 2")).findFirst().orElse("");
        String token = login.substring(login.lastIndexOf(' ') + 1);
        assertEquals(base + "/protocol?token=" + token, url);
    }

    @Test
    public void theIcpNumberOpensTheFilingSiteItself() {
        openSettings();
        assertNotNull(app.find("浙ICP备20009225号-2A"));
        assertTrue(app.tap("mAppNumber"));
        assertTrue(app.waitFor(3000, () -> app.showingInstanceOf(YuYaWebFragment.class) && webView() != null));
        // Only the app's own hosts are pointed at the server and get the token; the filing site stays as it is.
        assertEquals("https://beian.miit.gov.cn/", shadowOf(webView()).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- job 10: app update

    private ServiceController<AppUpdateService> updateService;

    /** Runs the update service's start requests the app made, as the system would. */
    private boolean runStartedUpdateService() {
        // Drains every queued start request; ones for other services are dropped, so a second call
        // finds only newer requests.
        boolean ran = false;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (!AppUpdateService.class.getName().equals(intent.getComponent().getClassName())) continue;
            // The first matching request creates the service once and later ones reuse it through
            // withIntent, so onCreate runs a single time, as with a real started service.
            if (updateService == null) updateService = Robolectric.buildService(AppUpdateService.class, intent).create();
            updateService.withIntent(intent).startCommand(0, 1);
            ran = true;
        }
        // True only if an update start ran, which lets waitFor keep polling until the app has
        // asked for the service.
        return ran;
    }

    @Test
    public void theSameVersionIsCurrentFromSettings() {
        openSettings();
        // Empties the queue of start requests left from login, so the check replayed below is the
        // one the version tap makes.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) { }
        assertTrue(app.tap("mVersion"));
        assertTrue(app.toastIs("正在检测新版本..."));
        assertTrue(app.waitFor(3000, this::runStartedUpdateService));
        assertTrue(app.waitFor(5000, () -> app.toastIs("当前版本已是最新版本")));
        assertTrue(app.logHas("POST /api/core/version/getAppVersion {\"phoneSystem\":1,\"client\":1}"));
    }

    @Test
    public void aClosedUpdateIsOfferedAgainFromTheSettingsItem() {
        // Raising the server's version above the app's 1.0.0 makes the login-time check find an
        // update; isForce marks it as forced.
        app.server.getState().rows("appVersions").get(0).addProperty("version", "1.0.1");
        app.server.getState().rows("appVersions").get(0).addProperty("isForce", true);
        app.logIn("13800000002", "abc123");
        assertTrue(app.waitFor(3000, this::runStartedUpdateService));
        assertTrue(app.waitFor(5000, () -> app.find("mIvClose") != null));
        // Each of the start's checks (tab host, hidden tabs) offered it: every offer is closed.
        while (app.find("mIvClose") != null) app.tap("mIvClose");
        assertTrue(app.waitFor(3000, () -> app.find("mTvUpdate") == null));
        assertTrue(app.tap("我的"));
        assertTrue(app.tap("mSetting"));
        assertTrue(app.waitFor(3000, () -> app.find("mVersion") != null));
        // Drains starts queued while moving to settings, so the replay below runs only the version
        // tap's check.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) { }
        assertTrue(app.tap("mVersion"));
        assertTrue(app.waitFor(3000, this::runStartedUpdateService));
        assertTrue(app.waitFor(5000, () -> app.find("mTvUpdate") != null));
        // Closing and re-offering never started a download, so the package was never requested.
        assertTrue(!app.logHas("app-release.apk"));
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() {
        app.server.getState().rows("appVersions").get(0).addProperty("version", "1.0.1");
        app.server.getState().rows("appVersions").get(0).addProperty("updateEntry", "<p>修复问题</p>");
        app.logIn("13800000002", "abc123");
        assertTrue(app.waitFor(3000, this::runStartedUpdateService));
        assertTrue(app.waitFor(5000, () -> app.find("mTvUpdate") != null));
        assertNotNull(app.find("修复问题"));
        assertTrue(app.tap("mTvUpdate"));
        // Tapping update queues another start of the service, and replaying it starts the package
        // download.
        assertTrue(app.waitFor(3000, this::runStartedUpdateService));
        assertTrue(app.waitFor(5000, () -> app.logHas("GET /files/app-release.apk")));
        Intent install = null;
        // Polls up to 100 times 50 ms, about 5 seconds, because the installer activity starts only
        // after the download completes off the test thread.
        for (int i = 0; i < 100 && install == null; i++) {
            app.idle(50);
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over as a content URI from the app's file provider with a read
        // grant, so the installer can open a file in the app's own storage.
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.dalnevia.parent.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
