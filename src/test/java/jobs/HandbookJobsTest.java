/*
 * Drives the growth handbook pages by their routes: adding an entry with a photo, refusing an
 * empty entry, and showing a seeded entry's detail where a comment and two replies are posted.
 * Each test logs in with a child, taps views found by id or text, and waits with timeouts on what
 * the app shows. Results are checked three ways: the rows kept in app.server's state, its request
 * log, and the latest toast. The rows helper and answerInputDialog are shared by the add and
 * detail tests, and seededEntry builds the parcel the detail route expects.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dalnevia.parent.model.common.PublishMediaItem;
import com.dalnevia.parent.model.mine.GrowthHandbook;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import harness.AppDriver;
import harness.AppTestBase;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 59 (issue 10): the growth handbook: its list page, adding an entry with a photo, an entry's detail with its
 * comments, a comment and a reply. Nothing in the interface opens these pages; they are opened by their routes.
 */
@org.robolectric.annotation.Config(qualifiers = "h1600dp")
public class HandbookJobsTest extends AppTestBase {

    /**
     * A base-class hook overridden to call freeStorage(true); the add test later picks and uploads
     * a photo from the phone.
     */
    @Override
    protected void beforeStart() {
        freeStorage(true);
    }

    private List<JsonObject> rows(String table) {
        // Each row is turned into a JsonObject in the order the state returns them; tests index
        // into the result by position, so the seeded row comes first and rows the app adds follow
        // it.
        return app.server.getState().rows(table).stream().map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    /** Types into the field of the dialog on top and confirms it. */
    private void answerInputDialog(String text) {
        List<View> views = app.visibleViews();
        // Takes the first EditText in visibleViews order; if none is visible, get() throws
        // NoSuchElementException and the test fails there.
        EditText field = (EditText) views.stream().filter(v -> v instanceof EditText).findFirst().get();
        field.setText(text);
        app.tap("确定");
    }

    // ---------------------------------------------------------------- the list and adding an entry

    private void openAddPage() {
        app.logInWithChild();
        // The list page takes no arguments, so an empty Bundle is enough.
        app.openRoute("/growth/GrowthHandbookFragment", new Bundle());
        assertTrue(app.waitFor(5000, () -> app.showing("growth.handbook2.GrowthHandbookFragment")));
        assertEquals("成长手册", ((TextView) app.find("mTvHeaderTitle")).getText().toString());
        app.tap("action_add");
        // action_add is the list header's add action; the add page lives in a different package
        // from the list page, hence the separate names.
        assertTrue(app.waitFor(5000, () -> app.showing("growth.handbook.AddGrowthHandbookFragment")));
    }

    @Test
    public void anEntryWithAPhotoIsAddedFromTheHandbook() throws Exception {
        // Granting storage, camera and media permissions up front means the picker path is not
        // stopped by a permission prompt.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        openAddPage();
        app.type("mEtContent", "第一次自己吃饭");
        // The counter is the content length over its maximum: the seven characters typed give
        // 7/500.
        assertEquals("7/500", ((TextView) app.find("mTvCount")).getText().toString());
        RecyclerView grid = (RecyclerView) app.find("mRvList");
        // The last child of the photo grid is its add cell; tapping it opens the chooser with 图片.
        app.tap(grid.getChildAt(grid.getChildCount() - 1));
        assertTrue(app.describe(), app.waitFor(3000, () -> app.find("图片") != null));
        app.pickListItem("图片");
        app.pickInSystemPicker(app.photoOnPhone("meal.png"));
        // Two items means the picked photo plus the add cell that stays after it.
        assertTrue(app.waitFor(3000, () -> ((RecyclerView) app.find("mRvList")).getAdapter().getItemCount() == 2));
        app.tap("发表");
        // The longer wait covers the photo upload that has to finish before the insert request is
        // sent.
        assertTrue(app.describe(), app.waitFor(8000, () -> app.logHas("/api/core/growHandbook/insert")));
        assertTrue(app.waitFor(3000, () -> "发布成功".equals(ShadowToast.getTextOfLatestToast())));
        List<JsonObject> handbooks = rows("growHandbooks");
        // The seeded entry plus the new one; index 1 is the new entry, and babyId 1 is the
        // logged-in child.
        assertEquals(2, handbooks.size());
        JsonObject added = handbooks.get(1);
        assertEquals("第一次自己吃饭", added.get("growRecord").getAsString());
        assertEquals(1L, added.get("babyId").getAsLong());
        JsonArray media = added.getAsJsonArray("mediaItems");
        assertEquals(1, media.size());
        String url = media.get(0).getAsJsonObject().get("attachUrl").getAsString();
        // The stored attachment address must carry the upload key prefix, and the log must show
        // the file itself went up under that prefix.
        assertTrue(url, url.contains("upload/"));
        assertTrue(app.logHas("upload upload/"));
        assertTrue(app.waitFor(3000, () -> !app.showing("growth.handbook.AddGrowthHandbookFragment")));
    }

    @Test
    public void anEmptyEntryIsNotPublished() {
        openAddPage();
        app.tap("发表");
        // Read straight after the tap with no wait: the empty-content check runs before any
        // request.
        assertEquals("请输入内容...", ShadowToast.getTextOfLatestToast());
        // Gives a request time to go out, so the absence checked next is meaningful.
        app.idle(500);
        assertFalse(app.logHas("/api/core/growHandbook/insert"));
        assertTrue(app.showing("growth.handbook.AddGrowthHandbookFragment"));
    }

    // ---------------------------------------------------------------- an entry's detail, comments and replies

    /** The handbook entry of the stand-in's seed (a photo, the teacher 1001's, commented 真棒), as the list hands it on. */
    private Bundle seededEntry() {
        // Mirrors the seeded row (entry 1, teacher 1001, parent 1) so the detail page and the
        // server agree on which entry is shown.
        GrowthHandbook entry = new GrowthHandbook();
        entry.setGrowHandbookId(1);
        entry.setTeacherId(1001);
        entry.setParentId(1);
        entry.setGrowRecord("第一次自己穿鞋");
        entry.setCreateTime("2026-12-10 18:00:00");
        PublishMediaItem photo = new PublishMediaItem();
        photo.setAttachType(1);
        // Points the photo at the server's base URL so the image loader fetches it from
        // app.server.
        photo.setAttachUrl(app.server.getBaseUrl() + "/files/photo.png");
        entry.setMediaItems(Collections.singletonList(photo));
        Bundle args = new Bundle();
        // The detail route reads the entry from this key; without it the page has no content to
        // show.
        args.putParcelable("extra_growth_handbook", entry);
        return args;
    }

    /** The page's comment button (the comment rows carry a text under the same id). */
    private View commentButton() {
        // Both the page's button and each comment row's text use mTvComment, so views inside the
        // comment list are filtered out and the first remaining one is taken.
        return app.visibleViews().stream().filter(v -> "mTvComment".equals(AppDriver.idName(v)) && !inCommentList(v))
                .findFirst().orElse(null);
    }

    private static boolean inCommentList(View v) {
        // Walks up the parents while each is a View, and stops at the first non-View parent such
        // as the view root. Any ancestor with the id mRvCommentList counts.
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if ("mRvCommentList".equals(AppDriver.idName((View) p))) return true;
        }
        return false;
    }

    @Test
    public void anEntrysDetailShowsItsCommentsAndTakesACommentAndAReply() {
        app.logInWithChild();
        app.openRoute("/growth/GrowthHandbookDetailFragment", seededEntry());
        assertTrue(app.waitFor(5000, () -> app.showing("norrolio.GrowthHandbookDetailFragment")));
        assertEquals("第一次自己穿鞋", ((TextView) app.find("mTvContent")).getText().toString());
        // The detail shows only the day part of createTime, the first ten characters of its
        // yyyy-MM-dd HH:mm:ss text.
        assertEquals("2026-12-10", ((TextView) app.find("mTvTime")).getText().toString());
        // a photo entry shows no video box
        assertTrue(app.find("mIvVideo") == null);
        // Comments come from listByParam, and the seeded teacher comment 真棒 appears only after
        // that answer.
        assertTrue(app.waitFor(5000, () -> app.logHas("/api/core/growHandbook/listByParam")));
        assertTrue(app.describe(), app.waitFor(5000, () -> app.find("真棒") != null));

        app.tap(commentButton());
        assertTrue(app.waitFor(3000, () -> app.find("添加评论") != null));
        answerInputDialog("谢谢老师");
        // The trailing space keeps this from matching the replyComment path, which starts with the
        // same text.
        assertTrue(app.waitFor(5000, () -> app.logHas("/api/core/growHandbook/reply ")));
        assertTrue(app.waitFor(3000, () -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(app.waitFor(3000, () -> app.find("谢谢老师") != null));
        // Index 0 is the seeded comment, so index 1 is the one just posted.
        JsonObject comment = rows("growComments").get(1);
        assertEquals("谢谢老师", comment.get("comment").getAsString());
        // the comment names the logged-in parent as its author (the mine tab was never opened)
        assertTrue(app.logHas("\"commenterId\":1,\"commenterRole\":1}"));
        // The comment is addressed to teacher 1001, the teacherId put into seededEntry.
        assertEquals(1001L, comment.get("commentatorId").getAsLong());

        // a reply to the teacher's comment
        View first = app.find("真棒");
        app.tap(first);
        // Tapping a comment opens an input dialog whose title starts with 回复.
        assertTrue(app.describe(), app.waitFor(3000, () -> app.texts().stream().anyMatch(t -> t.startsWith("回复"))));
        answerInputDialog("我们会继续加油");
        assertTrue(app.waitFor(5000, () -> app.logHas("/api/core/growHandbook/replyComment")));
        assertTrue(app.waitFor(3000, () -> "回复成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject reply = rows("growComments").get(2);
        assertEquals("我们会继续加油", reply.get("comment").getAsString());
        assertEquals(1L, reply.get("commentId").getAsLong());
        assertEquals(1001L, reply.get("commentatorId").getAsLong());
        // The logged body names both sides: the parent replying (id 1, role 1) and teacher 1001
        // being replied to (role 2), under firstCommentId 1.
        assertTrue(app.logHas("\"commentatorId\":1001,\"commentatorRole\":2,\"commenterId\":1,\"commenterRole\":1,\"firstCommentId\":1}"));

        // a reply to one's own comment names the parent
        app.tap(app.find("谢谢老师"));
        assertTrue(app.waitFor(3000, () -> app.texts().stream().anyMatch(t -> t.startsWith("回复"))));
        answerInputDialog("一起加油");
        // Replying to one's own comment shows the parent's display name on both sides of 回复.
        assertTrue(app.describe(), app.waitFor(5000, () -> app.find("张伟(明明妈妈)回复张伟(明明妈妈)：") != null));
    }
}
