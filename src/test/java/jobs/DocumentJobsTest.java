package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalnevia.parent.fragmentation.ISupportFragment;
import com.dalnevia.parent.ui.activity.OffLineActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import harness.AppTestBase;
import java.io.File;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 45, 57, 58 (issue 10): the learning-centre PDF, the health declaration, the monthly evaluation reports.
 * Screens that nothing in the interface opens are opened by their routes, as the route tables join them.
 */
@org.robolectric.annotation.Config(qualifiers = "h1600dp")
public class DocumentJobsTest extends AppTestBase {

    @Override
    protected void beforeStart() {
        // A phone with free storage: the image loader keeps its disk cache only where space is left.
        Application context = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(context.getDataDir(), 100000, 100000, 100000);
        ShadowStatFs.registerStats(context.getCacheDir(), 100000, 100000, 100000);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private boolean logHas(String part) {
        return app.server.getLog().stream().anyMatch(l -> l.contains(part));
    }

    /** Whether a page of this class shows any view on screen. */
    private boolean showing(String className) {
        return app.visibleViews().stream().anyMatch(v -> {
            try {
                Fragment f = androidx.fragment.app.FragmentManager.findFragment(v);
                return f.getClass().getName().equals(className);
            } catch (IllegalStateException e) {
                return false;
            }
        });
    }

    /** Logs in as the parent of two, declines the phone-state permission and picks 张小明 (小一班). */
    private void logInWithChild() {
        app.logIn("13800000001", "abc123");
        if (app.find("暂不开启") != null) app.tap("暂不开启");
        app.tap("radioButtonWelvaLix");
        assertTrue(app.waitFor(5000, () -> logHas("/api/parent/updateBabyClazzInfo")));
        app.back();
    }

    /** Scrolls the visible lists down until [text] shows (a long list lays out only its visible rows). */
    private void scrollTo(String text) {
        for (int i = 0; i < 20 && app.find(text) == null; i++) {
            app.visibleViews().stream().filter(v -> v instanceof RecyclerView).forEach(v -> v.scrollBy(0, 300));
            app.idle(200);
        }
    }

    /** Opens a page by its route from the page on top. */
    private void openRoute(String path) {
        ISupportFragment top = (ISupportFragment) app.topFragment();
        top.start((ISupportFragment) ARouter.getInstance().build(path).navigation());
        app.idle(500);
    }

    /** The learning-centre PDF was fetched from the stand-in and kept on the phone by its file name. */
    private boolean reportPdfDownloaded() {
        File cached = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Documents/pdf"), "report.pdf");
        return logHas("GET /files/report.pdf") && cached.length() == 580;
    }

    // ---------------------------------------------------------------- job 45: learning-centre PDF

    @Test
    public void aLearningCentreNoticeOpensItsPdf() {
        logInWithChild();
        assertTrue(app.waitFor(5000, () -> app.find("系统通知") != null));
        app.tap("系统通知");
        assertTrue(app.waitFor(5000, () -> logHas("/api/parent/msg/noticeList")));
        scrollTo("新的学习资料");
        app.tap("新的学习资料");
        assertTrue(app.waitFor(5000, () -> showing("app.collection.PdfCollectionFragment")));
        assertTrue(app.find("精彩合集") != null);
        assertTrue(app.waitFor(8000, this::reportPdfDownloaded));
    }

    @Test
    public void aLearningCentrePushOpensItsPdf() {
        logInWithChild();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), OffLineActivity.class)
                .putExtra("message_type", "19").putExtra("create_time", "2026-12-15 09:00").putExtra("business_id", "0")
                .putExtra("extraUrl", app.server.getBaseUrl() + "/files/report.pdf");
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(OffLineActivity.class, push).setup().get();
        assertTrue(app.waitFor(5000, () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getName().equals("app.collection.PdfCollectionFragment"))));
        assertTrue(app.waitFor(8000, this::reportPdfDownloaded));
    }

    // ---------------------------------------------------------------- job 57: health declaration

    private boolean checked(String id) {
        return ((CompoundButton) app.find(id)).isChecked();
    }

    @Test
    public void theHealthDeclarationIsFilledInAndSubmitted() {
        logInWithChild();
        openRoute("/mireRix/JalviTixFragment");
        assertTrue(app.waitFor(5000, () -> showing("jalvitix.JalviTixFragment")));
        assertEquals("张小明", ((TextView) app.find("mBabyName")).getText().toString());
        app.tap("mRbGrandson");
        app.tap("mRbFeverNo");
        app.tap("mRbRiskNo");
        app.tap("mRbColdYes");
        app.tap("mCbAgreeControl");
        app.tap("mCbAgreeReplace");
        assertTrue(checked("mCbAgreeControl") && checked("mCbAgreeReplace"));
        app.tap("mTvSubmitHealthDeclare");
        assertTrue(app.waitFor(5000, () -> logHas("/api/parent/healthDeclare/insert")));
        assertTrue(app.waitFor(3000, () -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, app.server.getState().rows("healthDeclares").size());
        JsonObject row = app.server.getState().rows("healthDeclares").get(0).getAsJsonObject();
        assertEquals(1L, row.get("babyId").getAsLong());
        JsonArray answers = row.getAsJsonArray("declareJson");
        assertEquals(5, answers.size());
        StringBuilder byTopic = new StringBuilder();
        for (int topic = 1; topic <= 5; topic++) {
            for (int i = 0; i < answers.size(); i++) {
                JsonObject a = answers.get(i).getAsJsonObject();
                if (a.get("topicId").getAsString().equals(String.valueOf(topic))) byTopic.append(a.get("answer").getAsString()).append(';');
            }
        }
        assertEquals("3;张小明;2;2;1;", byTopic.toString());
        assertTrue(app.waitFor(3000, () -> !showing("jalvitix.JalviTixFragment")));
    }

    @Test
    public void withoutBothAgreementsTheDeclarationIsNotSent() {
        logInWithChild();
        openRoute("/mireRix/JalviTixFragment");
        assertTrue(app.waitFor(5000, () -> showing("jalvitix.JalviTixFragment")));
        app.tap("mCbAgreeControl");
        app.tap("mTvSubmitHealthDeclare");
        assertEquals("请确认勾选所有条款!", ShadowToast.getTextOfLatestToast());
        app.idle(500);
        assertFalse(logHas("/api/parent/healthDeclare/insert"));
        assertTrue(showing("jalvitix.JalviTixFragment"));
    }

    // ---------------------------------------------------------------- job 58: monthly evaluation reports

    @Test
    public void theMonthlyReportsAreListedAndAReportOpensItsPdf() {
        logInWithChild();
        openRoute("/mireRix/EvaluationReportFragment");
        assertTrue(app.waitFor(5000, () -> logHas("/api/core/report/listBabyEvaluationReport")));
        assertTrue(app.describe(), app.waitFor(5000, () -> app.texts().stream().filter(t -> t.startsWith("张小明") && t.endsWith("月精彩合集")).count() == 2));
        View row = app.find("月精彩合集");
        app.tap(row);
        assertTrue(app.waitFor(5000, () -> showing("app.collection.PdfCollectionFragment")));
        assertTrue(app.waitFor(8000, this::reportPdfDownloaded));
    }
}
