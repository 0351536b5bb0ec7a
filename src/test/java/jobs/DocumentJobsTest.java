/*
 * Drives the app with Robolectric through its document screens and checks each step against the
 * test server's request log and stored rows, reached through app.server. Each test first logs in
 * with a child. Screens that have no on-screen entry are opened with app.openRoute. The
 * learning-centre tests and the monthly-report test all end in reportPdfShown, which needs three
 * things together: the PDF request in the log, the downloaded copy on external storage, and one
 * drawn page. The health-declaration tests read the stored answers back by topic, and they show
 * that nothing is sent until both agreement boxes are ticked.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.dalnevia.parent.ui.activity.OffLineActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import harness.AppTestBase;
import java.io.File;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 45, 57, 58 (issue 10): the learning-centre PDF, the health declaration, the monthly evaluation reports.
 * Screens that nothing in the interface opens are opened by their routes, as the route tables join them.
 */
@org.robolectric.annotation.Config(qualifiers = "h1600dp")
public class DocumentJobsTest extends AppTestBase {

    @Override
    protected void beforeStart() {
        // This runs before the app starts, so the storage setting passed here is in place for
        // every test in the class.
        freeStorage(true);
    }

    /** The learning-centre PDF was fetched from the stand-in, kept on the phone by its file name, and its page drawn. */
    private boolean reportPdfShown(View root) {
        // A missing file reports a length of 0, so this check fails quietly until the download has
        // been written out, rather than throwing.
        File cached = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Documents/pdf"), "report.pdf");
        // waitFor polls this check, so a file that is only partly written keeps the wait going
        // until it reaches the full 580 bytes and a page has been drawn.
        return app.logHas("GET /files/report.pdf") && cached.length() == 580 && app.pdfPagesDrawn(root, 1);
    }

    // ---------------------------------------------------------------- job 45: learning-centre PDF

    @Test
    public void aLearningCentreNoticeOpensItsPdf() {
        app.logInWithChild();
        assertTrue(app.waitFor(5000, () -> app.find("系统通知") != null));
        app.tap("系统通知");
        // The notice list must have been fetched before the test scrolls to the notice, or the
        // scroll would find nothing.
        assertTrue(app.waitFor(5000, () -> app.logHas("/api/parent/msg/noticeList")));
        app.scrollTo("新的学习资料");
        app.tap("新的学习资料");
        // The fragment is matched by its class name as a string, as the other tests do.
        assertTrue(app.waitFor(5000, () -> app.showing("app.collection.PdfCollectionFragment")));
        assertTrue(app.find("精彩合集") != null);
        // The longer wait covers both the download and the PDF rendering.
        assertTrue(app.waitFor(8000, () -> reportPdfShown(app.find("extPDFView"))));
    }

    @Test
    public void aLearningCentrePushOpensItsPdf() {
        app.logInWithChild();
        // Builds by hand the intent a push would deliver, so OffLineActivity starts directly with
        // message type "19" and with the test server's PDF URL as extraUrl.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), OffLineActivity.class)
                .putExtra("message_type", "19").putExtra("create_time", "2026-12-15 09:00").putExtra("business_id", "0")
                .putExtra("extraUrl", app.server.getBaseUrl() + "/files/report.pdf");
        // setup() takes the activity through create, start and resume, so its fragment
        // transactions can run.
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(OffLineActivity.class, push).setup().get();
        // Both checks use this activity's own fragment manager and its decor view as the root, not
        // the app-level lookup helpers.
        assertTrue(app.waitFor(5000, () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getName().equals("app.collection.PdfCollectionFragment"))));
        assertTrue(app.waitFor(8000, () -> reportPdfShown(activity.getWindow().getDecorView())));
    }

    // ---------------------------------------------------------------- job 57: health declaration

    @Test
    public void theHealthDeclarationIsFilledInAndSubmitted() {
        app.logInWithChild();
        app.openRoute("/mireRix/JalviTixFragment", null);
        assertTrue(app.waitFor(5000, () -> app.showing("jalvitix.JalviTixFragment")));
        // The baby name field is filled in from the logged-in child before the user touches
        // anything.
        assertEquals("张小明", ((TextView) app.find("mBabyName")).getText().toString());
        app.tap("mRbGrandson");
        app.tap("mRbFeverNo");
        app.tap("mRbRiskNo");
        app.tap("mRbColdYes");
        app.tap("mCbAgreeControl");
        app.tap("mCbAgreeReplace");
        // Both boxes have to be checked before submitting; the next test covers the case where
        // only one is.
        assertTrue(app.checked("mCbAgreeControl") && app.checked("mCbAgreeReplace"));
        app.tap("mTvSubmitHealthDeclare");
        assertTrue(app.waitFor(5000, () -> app.logHas("/api/parent/healthDeclare/insert")));
        assertTrue(app.waitFor(3000, () -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, app.server.getState().rows("healthDeclares").size());
        JsonObject row = app.server.getState().rows("healthDeclares").get(0).getAsJsonObject();
        // The declaration is stored against the logged-in child, id 1.
        assertEquals(1L, row.get("babyId").getAsLong());
        JsonArray answers = row.getAsJsonArray("declareJson");
        assertEquals(5, answers.size());
        StringBuilder byTopic = new StringBuilder();
        // Answers are regrouped by topicId 1 to 5, so the order the app sends them in does not
        // matter; each answer is followed by ';'.
        for (int topic = 1; topic <= 5; topic++) {
            for (int i = 0; i < answers.size(); i++) {
                JsonObject a = answers.get(i).getAsJsonObject();
                if (a.get("topicId").getAsString().equals(String.valueOf(topic))) byTopic.append(a.get("answer").getAsString()).append(';');
            }
        }
        // Topic 2 carries the child's name. The other four hold the codes sent for the four radio
        // buttons tapped above, in topic order.
        assertEquals("3;张小明;2;2;1;", byTopic.toString());
        // After a successful submit the declaration screen closes on its own.
        assertTrue(app.waitFor(3000, () -> !app.showing("jalvitix.JalviTixFragment")));
    }

    @Test
    public void withoutBothAgreementsTheDeclarationIsNotSent() {
        app.logInWithChild();
        app.openRoute("/mireRix/JalviTixFragment", null);
        assertTrue(app.waitFor(5000, () -> app.showing("jalvitix.JalviTixFragment")));
        app.tap("mCbAgreeControl");
        app.tap("mTvSubmitHealthDeclare");
        // The toast is read at once, with no wait, so the agreement check happens on the tap
        // itself.
        assertEquals("请确认勾选所有条款!", ShadowToast.getTextOfLatestToast());
        // Idling gives any request that was sent by mistake time to reach the log, before its
        // absence is asserted.
        app.idle(500);
        assertFalse(app.logHas("/api/parent/healthDeclare/insert"));
        assertTrue(app.showing("jalvitix.JalviTixFragment"));
    }

    // ---------------------------------------------------------------- job 58: monthly evaluation reports

    @Test
    public void theMonthlyReportsAreListedAndAReportOpensItsPdf() {
        app.logInWithChild();
        app.openRoute("/mireRix/EvaluationReportFragment", null);
        assertTrue(app.waitFor(5000, () -> app.logHas("/api/core/report/listBabyEvaluationReport")));
        // app.describe() supplies the failure message. Exactly two rows must start with the
        // child's name and end with the same title suffix, which matches the two reports the
        // server holds.
        assertTrue(app.describe(), app.waitFor(5000, () -> app.texts().stream().filter(t -> t.startsWith("张小明") && t.endsWith("月精彩合集")).count() == 2));
        View row = app.find("月精彩合集");
        app.tap(row);
        assertTrue(app.waitFor(5000, () -> app.showing("app.collection.PdfCollectionFragment")));
        // A report row leads to the same PDF fragment as the notice path, so the same three-part
        // check applies.
        assertTrue(app.waitFor(8000, () -> reportPdfShown(app.find("extPDFView"))));
    }
}
