/*
 * Tests the medication request pages: publishing a request with its photo, the checks that refuse
 * incomplete or out-of-range forms, the paged history, a request's detail with cancelling, and
 * editing and resending a cancelled request. The navigation helpers build on each other:
 * openPublish passes the notice, openHistory goes on to the list, openDetail opens one request,
 * and openRepublishOfCancelled opens the edit page from a detail. Several tests change the tasks
 * rows in the server state before navigating, so the app loads the changed request. Results are
 * checked in the stored rows, found by their content text, and in the request log.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.google.gson.JsonObject;
import org.junit.Test;

/** Jobs 32-35 (issue 9): publish a medication request, its history, a request's detail and cancel, edit and resend. */
public class MedicationJobsTest extends CircleEntryTestBase {
    private JsonObject task(String content) {
        // Returns the first task whose content equals the text, or null; tests wait on a non-null
        // result to know a publish reached the server.
        return app.server.getState().rows("tasks").stream()
                .filter(t -> t.get("content").getAsString().equals(content)).findFirst().orElse(null);
    }

    /** From the class circle to the publish page, past its notice. */
    private void openPublish() {
        openCircle();
        app.tap("mBlTask");
        assertTrue(app.waitFor(5000, () -> app.find("服药委托须知") != null));
        // The publish page first shows a notice, and mTvConfirm dismisses it.
        app.tap("mTvConfirm");
    }

    /** From the publish page's history action to the list of requests. */
    private void openHistory() {
        openPublish();
        app.tap("action_history_record");
        // The seeded request 感冒药 being listed shows the history's first page has loaded.
        assertTrue(app.describe(), app.waitFor(5000, () -> app.topName().equals("app.task.TaskFragment") && app.find("感冒药") != null));
    }

    /** Opens the request showing [content] in the history. */
    private void openDetail(String content) {
        app.tap(content);
        // Waiting for the attachList request means the detail's attachments have been asked for
        // before the caller checks them.
        assertTrue(app.describe(), app.waitFor(5000, () -> app.topName().equals("mirerix.task.TaskDetailFragment")
                && app.logHas("/api/core/task/attachList")));
    }

    /** Opens the title bar's overflow menu and taps its item [title]. */
    private void openOverflowAndTap(String title) {
        // The title bar's overflow button has no id here, so it is found by its class's simple
        // name.
        android.view.View overflow = app.visibleViews().stream()
                .filter(v -> v.getClass().getSimpleName().equals("OverflowMenuButton")).findFirst().orElse(null);
        assertNotNull(app.describe(), overflow);
        app.tap(overflow);
        // Waits for the menu to show the item before picking it.
        assertTrue(app.describe(), app.waitFor(3000, () -> app.find(title) != null));
        app.pickListItem(title);
    }

    @Test
    public void publishAMedicationRequestStoresItAtTheServer() {
        openPublish();
        app.tap("mAssignedTeacher");
        assertTrue(app.describe(), app.waitFor(5000, () -> app.find("李娜") != null));
        app.pickListItem("李娜");
        // The chosen teacher is shown with a nickname in brackets and is stored as teacherId 1002.
        assertNotNull(app.find("李娜(娜娜)"));
        app.tap("mRbOral");
        // Choosing oral use switches the dose unit to ml, and it is stored as useType 3.
        assertNotNull(app.find("ml"));
        app.type("mEtUserDose", "5");
        app.type("mEtUserNum", "2");
        app.type("mEtDrugsName", "退烧药");
        app.type("mEtDrugRemark", "饭后半小时");
        app.tap("mRbAfterDinner");
        app.tap("mDeadline");
        java.util.Calendar deadline = day(1, 12, 30);
        pick(deadline);
        // The deadline label has minute precision; the stored taskTime adds ":00".
        assertNotNull(app.find(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(deadline.getTime())));
        // a photo of the medicine, picked in the system picker: the grid holds it with its delete mark
        pickPhoto("mRvList", app.photoOnPhone("prescription.png"));
        // The delete mark appears only once the picked photo sits in the grid.
        assertTrue(app.describe(), app.waitFor(3000, () -> app.find("mIvDelete") != null));
        app.tap("mTvSendDrugsTrusteeship");
        // The longer wait covers the upload token request and the upload that come before the
        // publish.
        assertTrue(app.describe(), app.waitFor(10000, () -> task("退烧药") != null));
        // the photo went to the file store with an upload token, and the request names it
        assertTrue(app.logHas("/api/core/qiniu/getQiNiuToken"));
        assertEquals(1, task("退烧药").getAsJsonArray("attachList").size());
        String url = task("退烧药").getAsJsonArray("attachList").get(0).getAsJsonObject().get("attachUrl").getAsString();
        // Each upload log line starts with "upload " (seven characters), and the text up to the
        // next space is the stored key. The attachment address must end with one such key: for a
        // line "upload K …", the url ends with K.
        assertTrue(url, app.server.getLog().stream().anyMatch(l -> l.startsWith("upload ") && url.endsWith(l.substring(7, l.indexOf(' ', 7)))));
        JsonObject t = task("退烧药");
        assertEquals(1002L, t.get("teacherId").getAsLong());
        assertEquals(3, t.get("useType").getAsInt());
        assertEquals(5.0, t.get("useDose").getAsDouble(), 0.001);
        assertEquals(2, t.get("useNum").getAsInt());
        // The after-meal choice is stored as useTimeType 2, and a newly published request has
        // state 0.
        assertEquals(2, t.get("useTimeType").getAsInt());
        assertEquals("饭后半小时", t.get("useRemark").getAsString());
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(deadline.getTime()), t.get("taskTime").getAsString());
        assertEquals(0, t.get("state").getAsInt());
        assertTrue(app.waitFor(3000, () -> app.toastShown("发布成功!")));
    }

    /** Taps the add cell of the photo grid [grid] and picks [png] in the system picker the app opens. */
    private void pickPhoto(String grid, java.io.File png) {
        // Granting storage permissions lets the add cell go straight to the system picker.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // The add cell is the grid's mIvDraftImage view; findViewById returns the first match,
        // which here is the only add cell.
        app.tap(app.find(grid).findViewById(com.dalnevia.parent.R.id.mIvDraftImage));
        app.pickInSystemPicker(png);
    }

    @Test
    public void publishRefusesAMissingNameTeacherDeadlineOrDoseAndAnOverlargeDose() {
        openPublish();
        // Each submit shows the next failing check, so the form is filled one field at a time in
        // the order the checks run.
        app.tap("mTvSendDrugsTrusteeship");
        assertTrue(app.toastShown("数据不可以为空"));
        app.type("mEtUserDose", "5");
        app.type("mEtUserNum", "1.5");
        app.tap("mTvSendDrugsTrusteeship");
        // A count of 1.5 brings back the empty-data message, and toastIs checks that it is the
        // latest toast.
        assertTrue(app.toastIs("数据不可以为空"));
        app.type("mEtUserNum", "1");
        app.tap("mTvSendDrugsTrusteeship");
        assertTrue(app.toastShown("请填写药物名称"));
        app.type("mEtDrugsName", "感冒灵");
        app.tap("mTvSendDrugsTrusteeship");
        assertTrue(app.toastShown("请选择指派老师"));
        app.tap("mAssignedTeacher");
        assertTrue(app.waitFor(5000, () -> app.find("王丽") != null));
        app.pickListItem("王丽");
        app.tap("mTvSendDrugsTrusteeship");
        assertTrue(app.toastShown("请选择截止时间"));
        app.tap("mDeadline");
        pick(day(1, 9, 0));
        // Every other field is now valid, so only the dose of 100 is left to be refused.
        app.type("mEtUserDose", "100");
        app.tap("mTvSendDrugsTrusteeship");
        assertTrue(app.toastShown("剂量超出规定范围"));
        // Gives a publish time to be sent, so the absence checks below are meaningful.
        app.idle(1000);
        assertFalse(app.logHas("/api/core/task/publish"));
        assertNull(task("感冒灵"));
    }

    @Test
    public void historyListsTheRequestsWithTheirStatesPageByPage() {
        // 25 more requests of this child, so the list takes two pages of 20
        for (int i = 1; i <= 25; i++) {
            // The copy keeps the seeded row unchanged, and removing id lets the insert give each
            // copy its own.
            JsonObject row = task("感冒药").deepCopy();
            row.remove("id");
            row.addProperty("content", "维生素" + i);
            app.server.getState().insert("tasks", row);
        }
        openPublish();
        app.tap("action_history_record");
        assertTrue(app.describe(), app.waitFor(5000, () -> app.topName().equals("app.task.TaskFragment") && app.find("维生素25") != null));
        // The first page asks for 20 items in the logged-in child's class context.
        assertTrue(app.logHas("/api/core/task/pageList {\"insId\":1,\"campusId\":11,\"clazzId\":101,\"babyId\":1,\"pageNum\":1,\"pageSize\":20}"));
        // scrolling to the end of the list asks for the next page
        for (int i = 0; i < 40 && !app.logHas("\"pageNum\":2"); i++) swipeUp(app.find("mRefreshLayout"));
        assertTrue(app.logHas("\"pageNum\":2,\"pageSize\":20}"));
        // the second page is added below the first: the oldest requests come last, with their states
        for (int i = 0; i < 10 && app.find("感冒药") == null; i++) swipeUp(app.find("mRefreshLayout"));
        assertTrue(app.describe(), app.waitFor(3000, () -> app.find("感冒药") != null));
        assertNotNull(app.find("止咳糖浆"));
        assertNotNull(app.find("已完成"));
        assertNotNull(app.find("李娜(娜娜)"));
        // Twenty from page one plus seven from page two.
        assertEquals(27, ((androidx.recyclerview.widget.RecyclerView) app.find("mRvList")).getAdapter().getItemCount());
    }

    @Test
    public void aRequestsDetailShowsItsDoseAndAttachmentAndCancellingItChangesItsState() {
        openHistory();
        openDetail("感冒药");
        assertTrue(app.describe(), app.waitFor(3000, () -> app.find("未完成") != null));
        assertNotNull(app.find("王丽(丽丽)"));
        assertNotNull(app.find("药片"));
        // The stored dose is shown with one decimal and the tablet unit.
        assertNotNull(app.find("5.0粒/片"));
        assertNotNull(app.find("1次"));
        assertNotNull(app.find("饭前"));
        assertNotNull(app.find("饭后服用"));
        // the attachments are fetched; the parent's photo is shown, the teacher's has no place
        assertTrue(app.logHas("/api/core/task/attachList {\"insId\":1,\"taskId\":1}"));
        android.widget.ImageView photo = (android.widget.ImageView) app.find("mIvImg");
        assertTrue(app.waitFor(5000, () -> app.logHas("GET /files/photo.png")
                && photo.getDrawable() instanceof me.panpf.sketch.drawable.SketchTransitionDrawable));
        assertNull(app.find("mIvTeacherImg"));
        openOverflowAndTap("取消任务");
        assertTrue(app.describe(), app.waitFor(3000, () -> app.find("确定取消此任务？") != null));
        app.tap("mTvConfirm");
        // Cancelling sets the stored state to 3, the state the later tests set by hand to get a
        // cancelled request.
        assertTrue(app.waitFor(5000, () -> task("感冒药").get("state").getAsInt() == 3));
        assertTrue(app.waitFor(3000, () -> app.toastShown("任务取消成功")));
        // the detail closes and the history shows the request cancelled
        assertTrue(app.describe(), app.waitFor(5000, () -> app.topName().equals("app.task.TaskFragment") && app.find("已取消") != null));
    }

    /** From the history to the edit page of the cancelled request 感冒药 (重新发布 in its detail). */
    private void openRepublishOfCancelled() {
        openHistory();
        openDetail("感冒药");
        assertTrue(app.waitFor(3000, () -> app.find("已取消") != null));
        openOverflowAndTap("重新发布");
        // The edit page opens with the cancelled request's fields filled in.
        assertTrue(app.describe(), app.waitFor(5000, () -> app.topName().equals("mirerix.edittask.EditTaskFragment")));
    }

    @Test
    public void deletingTheSecondPhotoOfACancelledRequestKeepsTheFirst() {
        JsonObject cancelled = task("感冒药");
        cancelled.addProperty("state", 3);
        JsonObject second = cancelled.getAsJsonArray("attachList").get(0).getAsJsonObject().deepCopy();
        second.addProperty("attachUrl", "http://pic.example/files/cover.png");
        // The second attachment copies the first with another address; both changes are made
        // before navigating so the edit page loads them.
        cancelled.getAsJsonArray("attachList").add(second);
        openRepublishOfCancelled();
        androidx.recyclerview.widget.RecyclerView photos = (androidx.recyclerview.widget.RecyclerView) app.find("mRvExistImage");
        assertTrue(app.describe(), app.waitFor(3000, () -> photos.getChildCount() == 2));
        // Deletes the second photo's mark; the adapter's items show what would be sent.
        app.tap(photos.getChildAt(1).findViewById(com.dalnevia.parent.R.id.mIvDelete));
        java.util.List<com.dalnevia.parent.model.common.PublishMediaItem> left = ((app.taskui.PublishImageAdapter) photos.getAdapter()).getItems();
        assertEquals(1, left.size());
        assertTrue(left.get(0).getAttachUrl().endsWith("/files/photo.png"));
    }

    @Test
    public void aPhotoPickedInPlaceOfTheDeletedOneIsSentAgainWithTheRequest() {
        // Setting state 3 makes the seeded request cancelled, so its detail offers 重新发布.
        task("感冒药").addProperty("state", 3);
        openRepublishOfCancelled();
        // Removes the request's only existing photo before a new one is picked.
        app.tap("mIvDelete");
        pickPhoto("mRvDrugsImage", app.photoOnPhone("prescription.png"));
        // the grid holds the photo before its add cell
        assertTrue(app.describe(), app.waitFor(3000, () -> ((android.view.ViewGroup) app.find("mRvDrugsImage")).getChildCount() == 2));
        app.type("mEtDrugsName", "感冒颗粒");
        app.tap("mDeadline");
        pick(day(1, 10, 0));
        app.tap("mTvSendDrugsTrusteeship");
        assertTrue(app.describe(), app.waitFor(10000, () -> task("感冒颗粒") != null));
        // Only the newly picked photo is sent; the deleted one does not come back.
        assertEquals(1, task("感冒颗粒").getAsJsonArray("attachList").size());
    }

    @Test
    public void aCancelledRequestIsEditedAndSentAgain() {
        task("感冒药").addProperty("state", 3);
        openRepublishOfCancelled();
        // the form holds the cancelled request
        assertEquals("感冒药", ((android.widget.TextView) app.find("mEtDrugsName")).getText().toString());
        // The teacher of the cancelled request is preselected and is kept as teacherId 1001.
        assertNotNull(app.find("王丽"));
        app.type("mEtDrugsName", "感冒颗粒");
        java.util.Calendar deadline = day(1, 10, 0);
        app.tap("mDeadline");
        pick(deadline);
        // a count that is no whole number is refused
        app.type("mEtUserNum", "1.5");
        app.tap("mTvSendDrugsTrusteeship");
        // A count of 1.5 is refused with the same message the publish page shows.
        assertTrue(app.toastIs("数据不可以为空"));
        app.type("mEtUserNum", "1");
        app.tap("mTvSendDrugsTrusteeship");
        assertTrue(app.describe(), app.waitFor(5000, () -> task("感冒颗粒") != null));
        JsonObject t = task("感冒颗粒");
        assertEquals(1001L, t.get("teacherId").getAsLong());
        // Fields not touched keep the cancelled request's values: tablets (useType 1), dose 5.0,
        // before meals (useTimeType 1) and its remark.
        assertEquals(1, t.get("useType").getAsInt());
        assertEquals(5.0, t.get("useDose").getAsDouble(), 0.001);
        assertEquals(1, t.get("useNum").getAsInt());
        assertEquals(1, t.get("useTimeType").getAsInt());
        assertEquals("饭后服用", t.get("useRemark").getAsString());
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(deadline.getTime()), t.get("taskTime").getAsString());
        // The edit page confirms with 发送成功, not the publish page's 发布成功!.
        assertTrue(app.waitFor(3000, () -> app.toastShown("发送成功")));
    }
}
