package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalnevia.parent.fragmentation.ISupportFragment;
import com.dalnevia.parent.model.common.PublishMediaItem;
import com.dalnevia.parent.model.mine.GrowthHandbook;
import com.dalnevia.parent.picture_selector.PictureSelectorActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import harness.AppDriver;
import harness.AppTestBase;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 59 (issue 10): the growth handbook: its list page, adding an entry with a photo, an entry's detail with its
 * comments, a comment and a reply. Nothing in the interface opens these pages; they are opened by their routes.
 */
@org.robolectric.annotation.Config(qualifiers = "h1600dp")
public class HandbookJobsTest extends AppTestBase {

    @Override
    protected void beforeStart() {
        Application context = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(context.getDataDir(), 100000, 100000, 100000);
        ShadowStatFs.registerStats(context.getCacheDir(), 100000, 100000, 100000);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private boolean logHas(String part) {
        return app.server.getLog().stream().anyMatch(l -> l.contains(part));
    }

    private boolean showing(String className) {
        return app.visibleViews().stream().anyMatch(v -> {
            try {
                return androidx.fragment.app.FragmentManager.findFragment(v).getClass().getName().equals(className);
            } catch (IllegalStateException e) {
                return false;
            }
        });
    }

    private void logInWithChild() {
        app.logIn("13800000001", "abc123");
        if (app.find("暂不开启") != null) app.tap("暂不开启");
        app.tap("radioButtonWelvaLix");
        assertTrue(app.waitFor(5000, () -> logHas("/api/parent/updateBabyClazzInfo")));
        app.back();
    }

    private void openRoute(String path, Bundle args) {
        ISupportFragment top = (ISupportFragment) app.topFragment();
        top.start((ISupportFragment) ARouter.getInstance().build(path).with(args).navigation());
        app.idle(500);
    }

    private List<JsonObject> rows(String table) {
        return app.server.getState().rows(table).stream().map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    /** A picture on the phone (the stand-in's sample photo). */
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

    /** Types into the field of the dialog on top and confirms it. */
    private void answerInputDialog(String text) {
        List<View> views = app.visibleViews();
        EditText field = (EditText) views.stream().filter(v -> v instanceof EditText).findFirst().get();
        field.setText(text);
        app.tap("确定");
    }

    // ---------------------------------------------------------------- the list and adding an entry

    private void openAddPage() {
        logInWithChild();
        openRoute("/growth/GrowthHandbookFragment", new Bundle());
        assertTrue(app.waitFor(5000, () -> showing("growth.handbook2.GrowthHandbookFragment")));
        assertEquals("成长手册", ((TextView) app.find("mTvHeaderTitle")).getText().toString());
        app.tap("action_add");
        assertTrue(app.waitFor(5000, () -> showing("growth.handbook.AddGrowthHandbookFragment")));
    }

    @Test
    public void anEntryWithAPhotoIsAddedFromTheHandbook() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        openAddPage();
        app.type("mEtContent", "第一次自己吃饭");
        assertEquals("7/500", ((TextView) app.find("mTvCount")).getText().toString());
        RecyclerView grid = (RecyclerView) app.find("mRvList");
        app.tap(grid.getChildAt(grid.getChildCount() - 1));
        assertTrue(app.describe(), app.waitFor(3000, () -> app.find("图片") != null));
        pickListItem("图片");
        pickInSystemPicker(photoOnPhone("meal.png"));
        assertTrue(app.waitFor(3000, () -> ((RecyclerView) app.find("mRvList")).getAdapter().getItemCount() == 2));
        app.tap("发表");
        assertTrue(app.describe(), app.waitFor(8000, () -> logHas("/api/core/growHandbook/insert")));
        assertTrue(app.waitFor(3000, () -> "发布成功".equals(ShadowToast.getTextOfLatestToast())));
        List<JsonObject> handbooks = rows("growHandbooks");
        assertEquals(2, handbooks.size());
        JsonObject added = handbooks.get(1);
        assertEquals("第一次自己吃饭", added.get("growRecord").getAsString());
        assertEquals(1L, added.get("babyId").getAsLong());
        JsonArray media = added.getAsJsonArray("mediaItems");
        assertEquals(1, media.size());
        String url = media.get(0).getAsJsonObject().get("attachUrl").getAsString();
        assertTrue(url, url.contains("upload/"));
        assertTrue(logHas("upload upload/"));
        assertTrue(app.waitFor(3000, () -> !showing("growth.handbook.AddGrowthHandbookFragment")));
    }

    @Test
    public void anEmptyEntryIsNotPublished() {
        openAddPage();
        app.tap("发表");
        assertEquals("请输入内容...", ShadowToast.getTextOfLatestToast());
        app.idle(500);
        assertFalse(logHas("/api/core/growHandbook/insert"));
        assertTrue(showing("growth.handbook.AddGrowthHandbookFragment"));
    }

    // ---------------------------------------------------------------- an entry's detail, comments and replies

    /** The handbook entry of the stand-in's seed (a photo, the teacher 1001's, commented 真棒), as the list hands it on. */
    private Bundle seededEntry() {
        GrowthHandbook entry = new GrowthHandbook();
        entry.setGrowHandbookId(1);
        entry.setTeacherId(1001);
        entry.setParentId(1);
        entry.setGrowRecord("第一次自己穿鞋");
        entry.setCreateTime("2026-12-10 18:00:00");
        PublishMediaItem photo = new PublishMediaItem();
        photo.setAttachType(1);
        photo.setAttachUrl(app.server.getBaseUrl() + "/files/photo.png");
        entry.setMediaItems(Collections.singletonList(photo));
        Bundle args = new Bundle();
        args.putParcelable("extra_growth_handbook", entry);
        return args;
    }

    /** The page's comment button (the comment rows carry a text under the same id). */
    private View commentButton() {
        return app.visibleViews().stream().filter(v -> "mTvComment".equals(AppDriver.idName(v)) && !inCommentList(v))
                .findFirst().orElse(null);
    }

    private static boolean inCommentList(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if ("mRvCommentList".equals(AppDriver.idName((View) p))) return true;
        }
        return false;
    }

    @Test
    public void anEntrysDetailShowsItsCommentsAndTakesACommentAndAReply() {
        logInWithChild();
        openRoute("/growth/GrowthHandbookDetailFragment", seededEntry());
        assertTrue(app.waitFor(5000, () -> showing("norrolio.GrowthHandbookDetailFragment")));
        assertEquals("第一次自己穿鞋", ((TextView) app.find("mTvContent")).getText().toString());
        assertEquals("2026-12-10", ((TextView) app.find("mTvTime")).getText().toString());
        assertTrue(app.waitFor(5000, () -> logHas("/api/core/growHandbook/listByParam")));
        assertTrue(app.describe(), app.waitFor(5000, () -> app.find("真棒") != null));

        app.tap(commentButton());
        assertTrue(app.waitFor(3000, () -> app.find("添加评论") != null));
        answerInputDialog("谢谢老师");
        assertTrue(app.waitFor(5000, () -> logHas("/api/core/growHandbook/reply ")));
        assertTrue(app.waitFor(3000, () -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(app.waitFor(3000, () -> app.find("谢谢老师") != null));
        JsonObject comment = rows("growComments").get(1);
        assertEquals("谢谢老师", comment.get("comment").getAsString());
        assertEquals(1L, comment.get("commenterId").getAsLong());
        assertEquals(1001L, comment.get("commentatorId").getAsLong());

        // a reply to the teacher's comment
        View first = app.find("真棒");
        app.tap(first);
        assertTrue(app.describe(), app.waitFor(3000, () -> app.texts().stream().anyMatch(t -> t.startsWith("回复"))));
        answerInputDialog("我们会继续加油");
        assertTrue(app.waitFor(5000, () -> logHas("/api/core/growHandbook/replyComment")));
        assertTrue(app.waitFor(3000, () -> "回复成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject reply = rows("growComments").get(2);
        assertEquals("我们会继续加油", reply.get("comment").getAsString());
        assertEquals(1L, reply.get("commentId").getAsLong());
        assertEquals(1001L, reply.get("commentatorId").getAsLong());
    }
}
