/*
 * Exercises the experts tab and the screens it leads to: the paged expert list, an expert's detail
 * and chat, the course catalogue and course detail with video playback, and the live-broadcast
 * detail. Each test signs in through openExpertsTab, taps views by their text or by their id name,
 * and waits for the matching request to appear in the test server's log. Tests that need other
 * data add or remove server rows through app.server.getState() before logging in; the
 * pull-to-refresh test is the exception and adds a course after its list has loaded. Some results
 * are read back from the same state, such as stored chat messages. swipeUp, itemsOf and
 * countLogged are shared helpers for dragging, list size and request counts.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.dalnevia.parent.ui.widget.ListGSYVideoPlayer;
import com.google.gson.JsonObject;
import harness.AppTestBase;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 50-55 (issue 12): the experts tab, more experts, an expert's detail and chat, courses, a live broadcast. */
public class ExpertJobsTest extends AppTestBase {

    @Override
    protected void beforeStart() {
        // This runs before the app starts, so the storage setting passed here applies to every
        // test in the class.
        freeStorage(true);
    }

    /** Logs in as the parent whose role is 2: the experts tab is the first one. */
    private void openExpertsTab() {
        app.logIn("13800000002", "abc123");
        // Waiting for a server-provided expert name confirms that the tab's data has loaded, not
        // just its layout.
        assertTrue(app.waitFor(5000, () -> app.find("孙教授") != null));
    }

    /** A finger drags the list up by [distance] pixels, from low in its middle. */
    private void swipeUp(View list, int distance) {
        // The touch stream goes to the list's parent, so that container sees the gesture first and
        // can pass it down to the list.
        View target = (View) list.getParent();
        float x = target.getWidth() / 2f;
        // The drag starts at 90% of the parent's height. For a parent 1000 px tall it starts at
        // y=900, and with distance 1500 it ends at y=-600, past the top edge.
        float y = target.getHeight() * 0.9f;
        long down = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty move events are sent, 16 ms apart in event time, each one a twentieth further.
        // With distance 1500 that is 75 px per step. The idle between steps lets the main looper
        // handle each move.
        for (int i = 1; i <= 20; i++) {
            target.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, y - distance * i / 20f, 0));
            app.idle(16);
        }
        // The up event comes at 400 ms, after the last move at 320 ms, and it lands on the final
        // point.
        target.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, x, y - distance, 0));
        // The pause lets any fling and any page load started by the drag get going before the
        // caller checks the log.
        app.idle(300);
    }

    // ---------------------------------------------------------------- job 50: the experts tab

    @Test
    public void expertsTabShowsExpertsCoursesAndTheLiveBannerFromTheServer() {
        openExpertsTab();
        // The tab's index request is posted with an empty JSON body.
        assertTrue(app.logHas("POST /api/parent/proficient/index {}"));
        assertNotNull(app.find("周医生"));
        assertNotNull(app.find("专注早期教育研究。"));
        assertNotNull(app.find("幼儿习惯养成"));
        assertNotNull(app.find("主讲人:周医生"));
        // The banner shows the coming broadcast's cover.
        ImageView banner = (ImageView) app.find("mIvLive_Broadcast");
        // The cover loads asynchronously, so the test polls for a drawable instead of checking
        // once.
        assertTrue(app.waitFor(3000, () -> banner.getDrawable() != null));
    }

    // ---------------------------------------------------------------- job 51: more experts

    @Test
    public void moreExpertsAreListedPageByPage() {
        // 23 experts: the first page holds 20, a swipe up at the end loads the rest.
        for (int i = 4; i <= 23; i++) {
            // The loop adds twenty rows, numbered 4 to 23 so their names follow on from the
            // server's existing three.
            JsonObject e = new JsonObject();
            e.addProperty("realName", "专家" + i);
            e.addProperty("headUrl", "http://pic.example/files/expert.png");
            e.addProperty("synopsis", "育儿");
            e.addProperty("describe", "第" + i + "位专家");
            // The rows are inserted before login, so the very first page request already sees all
            // 23.
            app.server.getState().insert("experts", e);
        }
        openExpertsTab();
        assertTrue(app.tap("mTvExpertMore"));
        assertTrue(app.waitFor(3000, () -> app.showing("app.expert2.ExpertMoreFragment")));
        assertTrue(app.waitFor(3000, () -> app.logHas("POST /api/parent/proficient/pageList {\"pageNum\":1,\"pageSize\":20}")));
        RecyclerView list = (RecyclerView) app.find("mRvList");
        // The test waits for at least 20 items, then asserts exactly 20 from the adapter's data.
        assertTrue(app.waitFor(3000, () -> list.getAdapter().getItemCount() >= 20));
        assertEquals(20, itemsOf(list));
        // Dragging up past the end of the list asks for the next page.
        for (int i = 0; i < 6 && !app.logHas("pageList {\"pageNum\":2"); i++) swipeUp(list, 1500);
        // The loop above swipes at most six times and stops once a page-2 request is logged. Page
        // 2 is expected with the same page size.
        assertTrue(app.waitFor(3000, () -> app.logHas("POST /api/parent/proficient/pageList {\"pageNum\":2,\"pageSize\":20}")));
        // 20 from the first page plus 3 from the second gives 23, so the second page is appended
        // and does not replace the first.
        assertTrue(app.waitFor(3000, () -> itemsOf(list) == 23));
        // Index 22 is the last of the 23 items, which must be the last expert inserted.
        Object last = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(22);
        assertEquals("专家23", ((com.dalnevia.parent.model.mine.ExpertDataBean) last).getRealName());
    }

    /**
     * Counts the adapter's data, not the laid-out child views. The cast assumes a BaseQuickAdapter
     * and throws ClassCastException for any other adapter.
     */
    private static int itemsOf(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    // ---------------------------------------------------------------- job 52: an expert's detail, consulting by chat

    @Test
    public void expertDetailFromTheTabAndConsultingOpensTheChatWithThatExpert() {
        openExpertsTab();
        assertTrue(app.tap("周医生"));
        assertTrue(app.waitFor(3000, () -> app.showing("app.expert.ExpertDetailFragment")));
        // The detail request carries the tapped expert's id, 2.
        assertTrue(app.waitFor(3000, () -> app.logHas("POST /api/parent/proficient/proficientInfo {\"id\":2}")));
        assertTrue(app.waitFor(3000, () -> "周医生".equals(app.text("mTvExpertDetailName"))));
        assertEquals("儿科医生", app.text("mTvExpertDetailTitle"));
        assertEquals("儿科临床经验丰富。", app.text("mTvJob"));
        assertTrue(app.tap("mTvConsulting"));
        assertTrue(app.waitFor(3000, () -> app.showing("chat.ChatFragment") && app.find("mEtMessageContent") != null));
        // The chat asks for the conversation with that expert.
        assertTrue(app.waitFor(3000, () -> app.logHas("POST /api/parent/msg/dialogBox_noMsgId") && app.logHas("\"teacherId\":2,\"pageNum\":1,\"pageSize\":20}")));
        // what the parent sends reaches that expert
        app.type("mEtMessageContent", "孩子晚上总是哭闹怎么办");
        app.tap("mTvSendTvButton");
        // The test polls the stored chat rows until the typed text shows up tied to teacherId 2.
        assertTrue(app.waitFor(5000, () -> app.server.getState().rows("chatMessages").stream()
                .anyMatch(m -> m.get("message").getAsString().equals("孩子晚上总是哭闹怎么办") && m.get("teacherId").getAsLong() == 2L)));
    }

    @Test
    public void anExpertWithoutNameOrTitleShowsDashesInTheDetail() {
        // Name, head URL and synopsis are blank. Only describe is set, so the expert's row is
        // tapped by that text.
        JsonObject e = new JsonObject();
        e.addProperty("realName", "");
        e.addProperty("headUrl", "");
        e.addProperty("synopsis", "");
        e.addProperty("describe", "新来的专家");
        app.server.getState().insert("experts", e);
        openExpertsTab();
        assertTrue(app.tap("新来的专家"));
        assertTrue(app.waitFor(3000, () -> app.showing("app.expert.ExpertDetailFragment")));
        assertTrue(app.waitFor(3000, () -> "新来的专家".equals(app.text("mTvJob"))));
        // Blank name and title fields are shown as "--" on the detail screen.
        assertEquals("--", app.text("mTvExpertDetailName"));
        assertEquals("--", app.text("mTvExpertDetailTitle"));
    }

    @Test
    public void moreExpertsRowOpensTheExpertsDetail() {
        openExpertsTab();
        assertTrue(app.tap("mTvExpertMore"));
        assertTrue(app.waitFor(3000, () -> app.showing("app.expert2.ExpertMoreFragment") && app.find("mRvList") != null));
        RecyclerView list = (RecyclerView) app.find("mRvList");
        // Without extra rows the list holds the server's three default experts.
        assertTrue(app.waitFor(3000, () -> itemsOf(list) == 3));
        // The second laid-out row is tapped; the detail request below shows it is the expert with
        // id 2.
        app.tap(list.getChildAt(1));
        assertTrue(app.waitFor(3000, () -> app.showing("app.expert.ExpertDetailFragment")));
        assertTrue(app.waitFor(3000, () -> "儿科医生".equals(app.text("mTvExpertDetailTitle"))));
        assertTrue(app.logHas("POST /api/parent/proficient/proficientInfo {\"id\":2}"));
    }

    // ---------------------------------------------------------------- job 53: the course catalogue

    @Test
    public void courseCatalogueListsTheCoursesOfEachType() {
        openExpertsTab();
        assertTrue(app.tap("mTvMoreCourse"));
        assertTrue(app.waitFor(3000, () -> app.showing("expert.course.CourseFragment") && app.find("健康") != null));
        // The course types are fetched with an empty body, and each type becomes one page of the
        // pager.
        assertTrue(app.logHas("POST /api/core/course/typeList {}"));
        // One page per type, each asking for its own courses.
        assertTrue(app.waitFor(3000, () -> app.logHas("POST /api/core/course/pageList {\"type\":1,\"pageNum\":1,\"pageSize\":20}")
                && app.logHas("POST /api/core/course/pageList {\"type\":2,\"pageNum\":1,\"pageSize\":20}")));
        assertTrue(app.waitFor(3000, () -> app.find("幼儿习惯养成") != null));
        assertNotNull(app.find("共计2节课"));
        ViewPager pager = (ViewPager) app.find("mVpContent");
        assertEquals(0, pager.getCurrentItem());
        assertTrue(app.tap("健康"));
        // Tapping a type's tab moves the pager at once, with no wait.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(app.tap("常见病护理"));
        assertTrue(app.waitFor(3000, () -> app.showing("app.course.adapter.CourseDetailsFragment")));
        // The tapped course is fetched by its id, 3.
        assertTrue(app.waitFor(3000, () -> app.logHas("POST /api/core/course/findInfo {\"id\":3}")));
        assertTrue(app.waitFor(3000, () -> "常见病护理".equals(app.text("mTvCourseDetailsTitle"))));
        // Every planned episode is out.
        assertEquals("全1节", app.text("mTvCourseDetailsCount"));
        assertEquals("已完结>>", app.text("mTvCourseDetailsUpdateCount"));
        // Its episode list opens; back from the detail returns to the catalogue on the tab it was on.
        assertTrue(app.tap("mTvCourseDetailsUpdateCount"));
        assertTrue(app.texts().contains("发烧"));
        assertTrue(app.tap("发烧"));
        app.back();
        // Back returns to the catalogue, and the pager is still on the second type.
        assertTrue(app.waitFor(3000, () -> app.showing("expert.course.CourseFragment") && pager.getCurrentItem() == 1));
    }

    @Test
    public void pullingACourseListDownReloadsItsFirstPage() {
        openExpertsTab();
        assertTrue(app.tap("mTvMoreCourse"));
        assertTrue(app.waitFor(3000, () -> app.find("幼儿习惯养成") != null));
        JsonObject c = new JsonObject();
        // Type 1 puts the new course in the first tab's list, the one on screen.
        c.addProperty("type", 1);
        c.addProperty("title", "新的习惯课");
        c.addProperty("lecturer", "吴老师");
        app.server.getState().insert("courses", c);
        RecyclerView list = (RecyclerView) app.find("mRvList");
        // Before the refresh the first tab holds the two courses of type 1.
        assertTrue(app.waitFor(3000, () -> itemsOf(list) == 2));
        app.swipe(app.find("mRefreshLayout"), "down");
        // the first page again, in place of the list: the two courses and the new one
        assertTrue(app.waitFor(3000, () -> itemsOf(list) == 3));
        // Index 2 is the third item, so the new course comes after the two that were already
        // there.
        Object last = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(2);
        assertEquals("新的习惯课", ((com.dalnevia.parent.model.mine.CourseBean) last).getTitle());
    }

    // ---------------------------------------------------------------- job 54: a course's detail, playing episodes

    @Test
    public void courseDetailShowsTheDescriptionAndPlaysTheEpisodes() {
        openExpertsTab();
        assertTrue(app.tap("幼儿习惯养成"));
        assertTrue(app.waitFor(3000, () -> app.showing("app.course.adapter.CourseDetailsFragment")));
        // The course opened from the tab is fetched by its id, 1.
        assertTrue(app.waitFor(3000, () -> app.logHas("POST /api/core/course/findInfo {\"id\":1}")));
        assertTrue(app.waitFor(3000, () -> "幼儿习惯养成".equals(app.text("mTvCourseDetailsTitle"))));
        assertEquals("吴老师", app.text("mTvCourseDetailsTeacherName"));
        assertEquals("全3节", app.text("mTvCourseDetailsCount"));
        assertEquals("已更新至第2节>>", app.text("mTvCourseDetailsUpdateCount"));
        // The description is rich text: its paragraph and bold mark-up are drawn, not shown.
        TextView introduce = (TextView) app.find("mTvCourseIntroduce");
        // The test polls until the text is a Spanned that carries a StyleSpan, that is, once the
        // mark-up has been parsed.
        assertTrue(app.waitFor(3000, () -> introduce.getText() instanceof Spanned
                && ((Spanned) introduce.getText()).getSpans(0, introduce.length(), StyleSpan.class).length > 0));
        // trim() removes the surrounding line breaks that paragraph parsing adds.
        assertEquals("三节课讲习惯养成。", introduce.getText().toString().trim());
        StyleSpan bold = ((Spanned) introduce.getText()).getSpans(0, introduce.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        // The bold span's start and end cover exactly the emphasised phrase.
        assertEquals("习惯养成", introduce.getText().subSequence(((Spanned) introduce.getText()).getSpanStart(bold),
                ((Spanned) introduce.getText()).getSpanEnd(bold)).toString());
        // Episode rows show their position number before the title.
        assertNotNull(app.find("1.第一课 作息"));
        // Another course of the same type is recommended.
        assertNotNull(app.find("亲子阅读"));
        // The first episode plays at once, fetched from the stand-in's video file.
        ListGSYVideoPlayer player = (ListGSYVideoPlayer) app.find("mGSYVideoPlayer");
        // The player is loaded with the first episode before any tap.
        assertEquals("第一课 作息", player.getTitle());
        assertTrue(player.getUrl().endsWith("/files/lesson.mp4"));
        assertTrue(app.waitFor(3000, () -> player.getCurrentState() == ListGSYVideoPlayer.CURRENT_STATE_PLAYING));
        // Each playback fetches the file once, so one logged request means one play so far.
        assertEquals(1, countLogged("GET /files/lesson.mp4"));
        // When it ends the next episode follows by itself.
        assertTrue(app.waitFor(8000, () -> player.getPlayPosition() == 1 && "第二课 吃饭".equals(player.getTitle())));
        assertTrue(app.waitFor(3000, () -> player.getCurrentState() == ListGSYVideoPlayer.CURRENT_STATE_PLAYING));
        // The second episode reuses the same file URL, so the count rises to 2.
        assertEquals(2, countLogged("GET /files/lesson.mp4"));
        // The episode list under the update count plays the chosen one.
        assertTrue(app.tap("mTvCourseDetailsUpdateCount"));
        assertTrue(app.tap("第一课 作息"));
        assertEquals("第一课 作息", player.getTitle());
        assertEquals(0, player.getPlayPosition());
        // Choosing the first episode from the list fetches the file a third time.
        assertTrue(app.waitFor(3000, () -> countLogged("GET /files/lesson.mp4") == 3));
    }

    /**
     * Counts every log line that contains the fragment, repeats included, over the whole server
     * log.
     */
    private long countLogged(String part) {
        return app.server.getLog().stream().filter(l -> l.contains(part)).count();
    }

    // ---------------------------------------------------------------- job 55: a live broadcast

    @Test
    public void liveBannerOpensTheBroadcastsDetail() {
        openExpertsTab();
        assertTrue(app.tap("mIvLive_Broadcast"));
        assertTrue(app.waitFor(3000, () -> app.showing("expert.livedetail.LiveDetailFragment")));
        // The banner opens the detail for the broadcast with id 1.
        assertTrue(app.waitFor(3000, () -> app.logHas("POST /api/parent/proficient/liveInfo {\"id\":1}")));
        ImageView cover = (ImageView) app.find("mIvLive");
        assertTrue(app.waitFor(3000, () -> cover.getDrawable() != null));
    }

    @Test
    public void withoutABroadcastTheBannersDetailSaysSo() {
        // The always-true predicate removes every broadcast row.
        app.server.getState().remove("lives", row -> true);
        openExpertsTab();
        assertTrue(app.tap("mIvLive_Broadcast"));
        assertTrue(app.waitFor(3000, () -> app.showing("expert.livedetail.LiveDetailFragment")));
        // With no broadcast rows the detail asks for id 0.
        assertTrue(app.waitFor(3000, () -> app.logHas("POST /api/parent/proficient/liveInfo {\"id\":0}")));
        assertTrue(app.waitFor(3000, () -> "直播不存在".equals(ShadowToast.getTextOfLatestToast())));
        // No cover is drawn when the server reports that the broadcast does not exist.
        assertTrue(((ImageView) app.find("mIvLive")).getDrawable() == null);
    }
}
