package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.dalnevia.parent.picture_selector.PictureSelectorActivity;
import com.dalnevia.parent.ui.activity.OffLineActivity;
import com.google.gson.JsonObject;
import harness.AppDriver;
import harness.AppTestBase;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 36, 42, 43, 44, 49 (issue 10): the baby info questionnaire, the development index, face photos, the growth
 * report, student info and avatar. A tall screen, so the class circle's entries and the forms are laid out.
 */
@org.robolectric.annotation.Config(qualifiers = "h1600dp")
public class BabyJobsTest extends AppTestBase {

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

    private String topName() {
        Fragment f = app.topFragment();
        return f == null ? "" : f.getClass().getName();
    }

    private JsonObject baby(long id) {
        return app.server.getState().rows("babies").stream().map(e -> e.getAsJsonObject())
                .filter(b -> b.get("id").getAsLong() == id).findFirst().get();
    }

    /** Logs in as the parent of two, declines the phone-state permission, picks 张小明 and opens the class circle tab. */
    private void openCircle() {
        app.logIn("13800000001", "abc123");
        if (app.find("暂不开启") != null) app.tap("暂不开启");
        app.tap("radioButtonWelvaLix");
        assertTrue(app.waitFor(5000, () -> logHas("/api/parent/updateBabyClazzInfo")));
        app.back();
        assertTrue(app.tap("班级圈"));
        // the trial account is offered the payment first; the person goes on trying
        assertTrue(app.waitFor(5000, () -> app.find("继续试用") != null));
        app.tap("继续试用");
        assertTrue(app.waitFor(3000, () -> app.find("mBlInfo") != null));
    }

    /** Whether a page of this class shows any view on screen. */
    private boolean showing(String className) {
        return app.visibleViews().stream().anyMatch(v -> {
            try {
                return androidx.fragment.app.FragmentManager.findFragment(v).getClass().getName().equals(className);
            } catch (IllegalStateException e) {
                return false;
            }
        });
    }

    /** The value a setting row shows (its texts other than the title). */
    private String content(String rowId) {
        View row = app.find(rowId);
        List<String> out = new ArrayList<>();
        for (View v : app.visibleViews()) {
            if (!(v instanceof TextView) || "mTvSettingItemTitle".equals(AppDriver.idName(v))) continue;
            for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
                if (p == row) {
                    out.add(((TextView) v).getText().toString());
                    break;
                }
            }
        }
        return String.join("", out);
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    private boolean checked(String id) {
        return ((CompoundButton) app.find(id)).isChecked();
    }

    /** Scrolls the visible lists down until [text] shows (a long list lays out only its visible rows). */
    private void scrollTo(String text) {
        for (int i = 0; i < 20 && app.find(text) == null; i++) {
            app.visibleViews().stream().filter(v -> v instanceof RecyclerView).forEach(v -> v.scrollBy(0, 300));
            app.idle(200);
        }
    }

    /** Picks the entry [text] of the list dialog on top, as a finger on that row would. */
    private void pickListItem(String text) {
        View row = app.find(text);
        View p = row;
        while (!(p instanceof android.widget.AdapterView)) p = (View) p.getParent();
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) p;
        while (row.getParent() != list) row = (View) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        app.idle(300);
    }

    /** A picture file on the phone (the stand-in's sample photo). */
    private File photoOnPhone(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("backend/files/photo.png")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** The app opened the picker; the person picks [file] in the system's picker it hands over to. */
    private void pickInSystemPicker(File file) {
        Intent started = shadowOf(app.activity()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PictureSelectorActivity.class.getName(), started.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, started).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        app.idle(500);
    }

    // ---------------------------------------------------------------- job 36: baby info questionnaire

    private void openBabyInfo() {
        openCircle();
        app.tap("mBlInfo");
        assertTrue(app.waitFor(5000, () -> topName().equals("app.baseinfo.BaseInfoFragment") && "开朗".equals(text("mEtDisposition"))));
    }

    @Test
    public void babyInfoShowsWhatTheServerHoldsAndSavesTheEditedForm() {
        openBabyInfo();
        assertEquals("苹果", text("mEtFood"));
        assertTrue(checked("mRbEatA"));
        assertTrue(checked("mRbWashB"));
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
        assertTrue(app.waitFor(5000, () -> logHas("/api/parent/baby/insert")));
        assertTrue(app.waitFor(3000, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject info = baby(1).getAsJsonObject("baseInfo");
        assertEquals("活泼", info.get("disposition").getAsString());
        assertEquals("花生", info.get("allergyFoods").getAsString());
        assertEquals("C,E", info.get("hobby").getAsString());
        assertEquals("F", info.get("medicalHistory").getAsString());
        assertEquals("C", info.get("noteThing").getAsString());
        assertEquals("B", info.get("attitude").getAsString());
        assertEquals("A", info.get("eat").getAsString());
        assertTrue(app.waitFor(3000, () -> !topName().equals("app.baseinfo.BaseInfoFragment")));
    }

    @Test
    public void babyInfoWithARequiredAnswerMissingIsNotSent() {
        openBabyInfo();
        // the stand-in's record has no allergy, fear, medical history ... answers yet
        app.tap("mTvSave");
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        app.idle(500);
        assertFalse(logHas("/api/parent/baby/insert"));
        assertEquals("app.baseinfo.BaseInfoFragment", topName());
    }

    // ---------------------------------------------------------------- job 42: development index

    @Test
    public void developmentIndexShowsTheChildsIndexImage() {
        openCircle();
        app.tap("mBlDevelopIndex");
        assertTrue(app.waitFor(5000, () -> topName().equals("app.develop.DevelopIndexFragment")));
        assertTrue(app.waitFor(5000, () -> logHas("/api/parent/baby/findBabyDevelop")));
        assertTrue(app.describe(), app.waitFor(5000, () -> app.find("mIvDevelopIndex") != null));
        assertTrue(app.waitFor(5000, () -> logHas("GET /files/develop.png")));
        assertEquals(null, app.find("mTvNullText"));
    }

    @Test
    public void aDevelopmentNoticeAndPushOpenTheIndex() {
        app.logIn("13800000001", "abc123");
        if (app.find("暂不开启") != null) app.tap("暂不开启");
        app.tap("radioButtonWelvaLix");
        assertTrue(app.waitFor(5000, () -> logHas("/api/parent/updateBabyClazzInfo")));
        app.back();
        assertTrue(app.waitFor(5000, () -> app.find("系统通知") != null));
        app.tap("系统通知");
        assertTrue(app.waitFor(5000, () -> logHas("/api/parent/msg/noticeList")));
        scrollTo("本月发育指数已更新");
        app.tap("本月发育指数已更新");
        assertTrue(app.waitFor(5000, () -> showing("app.develop.DevelopIndexFragment")));
        assertTrue(app.waitFor(5000, () -> logHas("/api/parent/baby/findBabyDevelop")));

        Intent push = new Intent(RuntimeEnvironment.getApplication(), OffLineActivity.class)
                .putExtra("message_type", "10").putExtra("create_time", "2026-12-15 09:00").putExtra("business_id", "0");
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(OffLineActivity.class, push).setup().get();
        assertTrue(app.waitFor(5000, () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getName().equals("app.develop.DevelopIndexFragment"))));
    }

    // ---------------------------------------------------------------- job 43: face photos

    private RecyclerView grid(String id) {
        return (RecyclerView) app.find(id);
    }

    @Test
    public void facePhotosAreListedUploadedAndDeleted() throws Exception {
        openCircle();
        app.tap("mBlFaceRecognition");
        assertTrue(app.waitFor(5000, () -> topName().equals("app.face.FaceDataFragment")));
        app.tap("mTvConfirmUpload");
        assertTrue(app.waitFor(5000, () -> topName().equals("face.upload.FaceDataUploadFragment")
                && app.find("已上传照片(1张)") != null));

        // the add cell follows the (no) picked pictures
        RecyclerView picked = grid("mRvImg");
        app.tap(picked.getChildAt(picked.getChildCount() - 1));
        pickInSystemPicker(photoOnPhone("face2.png"));
        assertTrue(app.waitFor(3000, () -> grid("mRvImg").getAdapter().getItemCount() == 2));
        app.tap("mTvConfirmUpload");
        assertTrue(ShadowToast.getTextOfLatestToast(), app.waitFor(8000, () -> logHas("/api/parent/baby/faceUpload")));
        assertTrue(app.waitFor(5000, () -> app.find("已上传照片(2张)") != null));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, baby(1).getAsJsonArray("faces").size());

        // the first photo's delete mark
        RecyclerView uploaded = grid("mRvUpload");
        app.tap(uploaded.getChildAt(0).findViewById(com.dalnevia.parent.R.id.mIvDelete));
        assertTrue(app.waitFor(5000, () -> logHas("/api/parent/baby/removeFaceByKey")));
        assertTrue(app.waitFor(5000, () -> app.find("已上传照片(1张)") != null));
        assertEquals(1, baby(1).getAsJsonArray("faces").size());
        assertFalse(baby(1).getAsJsonArray("faces").get(0).getAsString().endsWith("face1.png"));
    }

    @Test
    public void aFacePhotoTheServerRefusesIsReportedWithItsReason() throws Exception {
        // the kindergarten takes one face photo a child; 张小明 has one already
        app.server.getState().getMeta().addProperty("maxFaces", 1);
        openCircle();
        app.tap("mBlFaceRecognition");
        assertTrue(app.waitFor(5000, () -> topName().equals("app.face.FaceDataFragment")));
        app.tap("mTvConfirmUpload");
        assertTrue(app.waitFor(5000, () -> app.find("已上传照片(1张)") != null));
        RecyclerView picked = grid("mRvImg");
        app.tap(picked.getChildAt(picked.getChildCount() - 1));
        pickInSystemPicker(photoOnPhone("face2.png"));
        app.tap("mTvConfirmUpload");
        assertTrue(app.waitFor(8000, () -> app.find("第0张照片失败原因:最多上传1张照片") != null));
        assertEquals(1, baby(1).getAsJsonArray("faces").size());
        app.tap("确认");
        assertTrue(app.waitFor(3000, () -> app.find("已上传照片(1张)") != null));
    }

    // ---------------------------------------------------------------- job 44: growth report

    @Test
    public void growthReportListsTheChildsMonthlyReports() {
        openCircle();
        app.tap("mBlGrowthReport");
        assertTrue(app.waitFor(5000, () -> topName().equals("growthreport.BabyGrowthHomeFragment")));
        assertTrue(app.waitFor(5000, () -> logHas("/api/core/report/listBabyEvaluationReport")));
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
        assertTrue(app.waitFor(5000, () -> showing("studentinfo.StudentInfoFragment")));
        assertEquals("陈乐乐", content("mName"));
        assertEquals("男", content("mSex"));
        assertEquals("2022-09-20", content("mBirthdayItem"));
        app.tap("mHeadBg");
        assertTrue(app.waitFor(3000, () -> app.find("更换头像") != null));
        pickListItem("更换头像");
        pickInSystemPicker(photoOnPhone("head.png"));
        assertTrue(app.describe(), app.waitFor(8000, () -> logHas("/api/parent/updateHeadUrl")));
        // the head set is the address of the picture just uploaded to the storage stand-in
        String line = app.server.getLog().stream().filter(l -> l.startsWith("upload ")).findFirst().orElse("");
        assertTrue(line, !line.isEmpty());
        String key = line.substring("upload ".length(), line.indexOf(" ("));
        String head = app.server.getState().parentById(2L).get("headUrl").getAsString();
        assertTrue(head, head.endsWith("/" + key));
    }
}
