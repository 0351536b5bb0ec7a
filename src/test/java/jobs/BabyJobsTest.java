/*
 * Robolectric UI tests for the baby pages reached from the class-circle tab and for the
 * student-info page reached from the profile tab. Each test drives the app through the shared
 * driver: it logs in, taps, and waits with timeouts. It then checks both what the screen shows and
 * what the in-process server recorded, either in its request log or in its state rows. The helpers
 * openCircle and openBabyInfo bring each test to its starting screen, baby reads a child's server
 * row, and content gathers the texts shown inside one settings row.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.dalnevia.parent.ui.activity.OffLineActivity;
import com.google.gson.JsonObject;
import harness.AppDriver;
import harness.AppTestBase;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 36, 42, 43, 44, 49 (issue 10): the baby info questionnaire, the development index, face photos, the growth
 * report, student info and avatar. A tall screen, so the class circle's entries and the forms are laid out.
 */
@org.robolectric.annotation.Config(qualifiers = "h1600dp")
public class BabyJobsTest extends AppTestBase {

    @Override
    protected void beforeStart() {
        freeStorage(true);
    }

    /**
     * Scans the server's live "babies" rows on every call, so a read after an action sees its
     * effect; findFirst().get() throws when no row has the id, which fails the test.
     */
    private JsonObject baby(long id) {
        return app.server.getState().rows("babies").stream().map(e -> e.getAsJsonObject())
                .filter(b -> b.get("id").getAsLong() == id).findFirst().get();
    }

    /** Logs in as the parent of two, declines the phone-state permission, picks 张小明 and opens the class circle tab. */
    private void openCircle() {
        app.logInWithChild();
        assertTrue(app.tap("班级圈"));
        // the trial account is offered the payment first; the person goes on trying
        assertTrue(app.waitFor(5000, () -> app.find("继续试用") != null));
        app.tap("继续试用");
        assertTrue(app.waitFor(3000, () -> app.find("mBlInfo") != null));
        app.closeGuide();
    }

    /** The value a setting row shows (its texts other than the title). */
    private String content(String rowId) {
        // When the row id is not found, row is null and the ancestor walk below never matches it,
        // because the loop stops at a null parent, so the result is the empty string.
        View row = app.find(rowId);
        List<String> out = new ArrayList<>();
        for (View v : app.visibleViews()) {
            if (!(v instanceof TextView) || "mTvSettingItemTitle".equals(AppDriver.idName(v))) continue;
            // Climbs each text view's parent chain; the text is kept only if the row is one of its
            // ancestors, so nested layouts inside the row still count.
            for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
                if (p == row) {
                    out.add(((TextView) v).getText().toString());
                    break;
                }
            }
        }
        // Texts are joined with no separator in the order visibleViews yields them.
        return String.join("", out);
    }

    // ---------------------------------------------------------------- job 36: baby info questionnaire

    private void openBabyInfo() {
        openCircle();
        app.tap("mBlInfo");
        // Waiting for the disposition field to hold the server's value, not only for the fragment,
        // makes sure the form has loaded before any other field is read.
        assertTrue(app.waitFor(5000, () -> app.topName().equals("app.baseinfo.BaseInfoFragment") && "开朗".equals(app.text("mEtDisposition"))));
    }

    @Test
    public void babyInfoShowsWhatTheServerHoldsAndSavesTheEditedForm() {
        openBabyInfo();
        assertEquals("苹果", app.text("mEtFood"));
        assertTrue(app.checked("mRbEatA"));
        assertTrue(app.checked("mRbWashB"));
        assertTrue(app.find("C 绘画").isSelected());

        app.type("mEtDisposition", "活泼");
        app.type("mEtAllergy", "花生");
        app.type("mEtAfraidThing", "打雷");
        app.type("mEtFoster", "独立");
        app.type("mEtHope", "快乐成长");
        app.tap("E 看书");
        app.tap("F 无");
        app.tap("C 午睡");
        app.tap("B 有点不高兴，但经说服能说通");
        app.tap("mTvSave");
        // Success is checked in three steps: the request reaches the server log, the success toast
        // appears, and then the stored row is read.
        assertTrue(app.waitFor(5000, () -> app.logHas("/api/parent/baby/insert")));
        assertTrue(app.waitFor(3000, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject info = baby(1).getAsJsonObject("baseInfo");
        assertEquals("活泼", info.get("disposition").getAsString());
        assertEquals("花生", info.get("allergyFoods").getAsString());
        // Hobby C was already selected and the test taps E, so the stored value joins both as
        // "C,E".
        assertEquals("C,E", info.get("hobby").getAsString());
        assertEquals("F", info.get("medicalHistory").getAsString());
        assertEquals("C", info.get("noteThing").getAsString());
        assertEquals("B", info.get("attitude").getAsString());
        // The eat answer was not touched, so the loaded value A is sent back unchanged.
        assertEquals("A", info.get("eat").getAsString());
        // After a successful save the form leaves the top of the stack.
        assertTrue(app.waitFor(3000, () -> !app.topName().equals("app.baseinfo.BaseInfoFragment")));
    }

    @Test
    public void babyInfoWithARequiredAnswerMissingIsNotSent() {
        openBabyInfo();
        // the stand-in's record has no allergy, fear, medical history ... answers yet
        app.tap("mTvSave");
        // The toast is read right after the tap, so validation runs before any request is sent.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        // The pause gives a stray request time to reach the log, so the absence check on the next
        // line means something.
        app.idle(500);
        assertFalse(app.logHas("/api/parent/baby/insert"));
        assertEquals("app.baseinfo.BaseInfoFragment", app.topName());
    }

    // ---------------------------------------------------------------- job 42: development index

    @Test
    public void developmentIndexShowsTheChildsIndexImage() {
        openCircle();
        app.tap("mBlDevelopIndex");
        assertTrue(app.waitFor(5000, () -> app.topName().equals("app.develop.DevelopIndexFragment")));
        assertTrue(app.waitFor(5000, () -> app.logHas("/api/parent/baby/findBabyDevelop")));
        // describe() is passed as the failure message, so a timeout prints the screen that was
        // showing.
        assertTrue(app.describe(), app.waitFor(5000, () -> app.find("mIvDevelopIndex") != null));
        assertTrue(app.waitFor(5000, () -> app.logHas("GET /files/develop.png")));
        // With an image returned, the empty-state text view is not present.
        assertEquals(null, app.find("mTvNullText"));
    }

    @Test
    public void aDevelopmentNoticeAndPushOpenTheIndex() {
        app.logInWithChild();
        assertTrue(app.waitFor(5000, () -> app.find("系统通知") != null));
        app.tap("系统通知");
        assertTrue(app.waitFor(5000, () -> app.logHas("/api/parent/msg/noticeList")));
        app.scrollTo("本月发育指数已更新");
        app.tap("本月发育指数已更新");
        assertTrue(app.waitFor(5000, () -> app.showing("app.develop.DevelopIndexFragment")));
        assertTrue(app.waitFor(5000, () -> app.logHas("/api/parent/baby/findBabyDevelop")));

        // Builds the intent a push would deliver to OffLineActivity, with message type 10 and
        // business id 0.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), OffLineActivity.class)
                .putExtra("message_type", "10").putExtra("create_time", "2026-12-15 09:00").putExtra("business_id", "0");
        // setup() runs the activity through its lifecycle; the index fragment is then looked for
        // in this activity's own fragment manager, not on the driver's top screen.
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(OffLineActivity.class, push).setup().get();
        assertTrue(app.waitFor(5000, () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getName().equals("app.develop.DevelopIndexFragment"))));
    }

    // ---------------------------------------------------------------- job 43: face photos

    private RecyclerView grid(String id) {
        // Returns null when the id is not found, and throws ClassCastException if the view is not
        // a RecyclerView.
        return (RecyclerView) app.find(id);
    }

    @Test
    public void facePhotosAreListedUploadedAndDeleted() throws Exception {
        openCircle();
        app.tap("mBlFaceRecognition");
        assertTrue(app.waitFor(5000, () -> app.topName().equals("app.face.FaceDataFragment")));
        app.tap("mTvConfirmUpload");
        assertTrue(app.waitFor(5000, () -> app.topName().equals("face.upload.FaceDataUploadFragment")
                && app.find("已上传照片(1张)") != null));

        // the add cell follows the (no) picked pictures
        RecyclerView picked = grid("mRvImg");
        // With nothing picked yet, the grid's last child is the add cell, and tapping it opens the
        // system picker.
        app.tap(picked.getChildAt(picked.getChildCount() - 1));
        app.pickInSystemPicker(app.photoOnPhone("face2.png"));
        // Two items means the picked picture plus the add cell.
        assertTrue(app.waitFor(3000, () -> grid("mRvImg").getAdapter().getItemCount() == 2));
        app.tap("mTvConfirmUpload");
        assertTrue(ShadowToast.getTextOfLatestToast(), app.waitFor(8000, () -> app.logHas("/api/parent/baby/faceUpload")));
        assertTrue(app.waitFor(5000, () -> app.find("已上传照片(2张)") != null));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The server started with one face for this child, so one upload gives two.
        assertEquals(2, baby(1).getAsJsonArray("faces").size());

        // the first photo's delete mark
        RecyclerView uploaded = grid("mRvUpload");
        // Deletes the first uploaded photo through the delete mark inside its cell.
        app.tap(uploaded.getChildAt(0).findViewById(com.dalnevia.parent.R.id.mIvDelete));
        assertTrue(app.waitFor(5000, () -> app.logHas("/api/parent/baby/removeFaceByKey")));
        assertTrue(app.waitFor(5000, () -> app.find("已上传照片(1张)") != null));
        assertEquals(1, baby(1).getAsJsonArray("faces").size());
        // The remaining face is not face1.png, which shows that the first cell held face1.
        assertFalse(baby(1).getAsJsonArray("faces").get(0).getAsString().endsWith("face1.png"));
        // the last photo deleted leaves the grid empty
        app.tap(grid("mRvUpload").getChildAt(0).findViewById(com.dalnevia.parent.R.id.mIvDelete));
        assertTrue(app.waitFor(5000, () -> app.find("已上传照片(0张)") != null));
        assertEquals(0, grid("mRvUpload").getAdapter().getItemCount());
        // Both the adapter and the laid-out children are checked, so no stale cell stays on
        // screen.
        assertEquals(0, grid("mRvUpload").getChildCount());
    }

    @Test
    public void aFacePhotoTheServerRefusesIsReportedWithItsReason() throws Exception {
        // the kindergarten takes one face photo a child; 张小明 has one already
        app.server.getState().getMeta().addProperty("maxFaces", 1);
        openCircle();
        app.tap("mBlFaceRecognition");
        assertTrue(app.waitFor(5000, () -> app.topName().equals("app.face.FaceDataFragment")));
        app.tap("mTvConfirmUpload");
        assertTrue(app.waitFor(5000, () -> app.find("已上传照片(1张)") != null));
        RecyclerView picked = grid("mRvImg");
        app.tap(picked.getChildAt(picked.getChildCount() - 1));
        app.pickInSystemPicker(app.photoOnPhone("face2.png"));
        app.tap("mTvConfirmUpload");
        // The refusal is shown with the photo's index, here 0, and the server's reason.
        assertTrue(app.waitFor(8000, () -> app.find("第0张照片失败原因:最多上传1张照片") != null));
        assertEquals(1, baby(1).getAsJsonArray("faces").size());
        app.tap("确认");
        // After the dialog is confirmed, the page still counts one uploaded photo.
        assertTrue(app.waitFor(3000, () -> app.find("已上传照片(1张)") != null));
    }

    // ---------------------------------------------------------------- job 44: growth report

    @Test
    public void growthReportListsTheChildsMonthlyReports() {
        openCircle();
        app.tap("mBlGrowthReport");
        assertTrue(app.waitFor(5000, () -> app.topName().equals("growthreport.BabyGrowthHomeFragment")));
        assertTrue(app.waitFor(5000, () -> app.logHas("/api/core/report/listBabyEvaluationReport")));
        // Exactly two texts must start with the child's name and end with the monthly-collection
        // suffix, one per report.
        assertTrue(app.describe(), app.waitFor(5000, () -> app.texts().stream()
                .filter(t -> t.startsWith("张小明") && t.endsWith("月精彩合集")).count() == 2));
    }

    // ---------------------------------------------------------------- job 49: student info and avatar

    @Test
    public void studentInfoShowsTheChildAndANewAvatarIsUploadedAndSet() throws Exception {
        app.logIn("13800000002", "abc123");
        assertTrue(app.tap("我的"));
        assertTrue(app.waitFor(5000, () -> app.find("mTvStudentName") != null));
        app.tap("mStudentInfoBg");
        assertTrue(app.waitFor(5000, () -> app.showing("studentinfo.StudentInfoFragment")));
        assertEquals("陈乐乐", content("mName"));
        assertEquals("男", content("mSex"));
        assertEquals("2022-09-20", content("mBirthdayItem"));
        // Today is formatted as yyyy-MM-dd and parsed back to a LocalDate, dropping the time of
        // day; a birthday 2 years, 3 months and 16 days back gives toTotalMonths 27 and getDays
        // 16, so the expected text is "27月16天".
        java.time.Period age = java.time.Period.between(java.time.LocalDate.of(2022, 9, 20),
                java.time.LocalDate.parse(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        assertEquals(age.toTotalMonths() + "月" + age.getDays() + "天", content("mAgeItem"));
        app.tap("mHeadBg");
        assertTrue(app.waitFor(3000, () -> app.find("更换头像") != null));
        app.pickListItem("更换头像");
        app.pickInSystemPicker(app.photoOnPhone("head.png"));
        assertTrue(app.describe(), app.waitFor(8000, () -> app.logHas("/api/parent/updateHeadUrl")));
        // the head set is the address of the picture just uploaded to the storage stand-in
        String line = app.server.getLog().stream().filter(l -> l.startsWith("upload ")).findFirst().orElse("");
        assertTrue(line, !line.isEmpty());
        // The storage key is the text between the "upload " prefix and " ("; if " (" is missing,
        // indexOf returns -1 and substring throws.
        String key = line.substring("upload ".length(), line.indexOf(" ("));
        String head = app.server.getState().parentById(2L).get("headUrl").getAsString();
        // The stored head URL must end with "/" plus that key, which ties the avatar to the
        // uploaded file.
        assertTrue(head, head.endsWith("/" + key));
    }
}
