package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.dalnevia.parent.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import harness.AppTestBase;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 27-31 (issue 8): the class-circle tab, a post's detail, the daily evaluations and one evaluation's detail,
 * health management. A tall screen, so the lists' rows are laid out without scrolling (job 27 and job 30's like,
 * comments and deletion run on the start's).
 */
@org.robolectric.annotation.Config(qualifiers = "h1600dp")
public class CircleJobsTest extends AppTestBase {

    @Override
    protected void beforeStart() {
        freeStorage(false);
    }

    private JsonObject row(String table, long id) {
        return app.server.getState().find(table, id);
    }

    /** Logs in as the parent of two, picks 张小明 (小一班), opens 班级圈 and goes on with the trial. */
    private void openCircle() {
        app.logInWithChild();
        app.tap("班级圈");
        assertTrue(app.waitFor(5000, () -> app.find("继续试用(剩余5天)") != null));
        app.tap("继续试用(剩余5天)");
        assertTrue(app.describe(), app.waitFor(5000, () -> app.find("今天的户外活动") != null && app.find("mTvNewDynamicTitle") != null));
        app.closeGuide();
    }

    /**
     * Job 27: the feed of the child's class and today's evaluation come from the stand-in; a like is counted there.
     * On the start's screen, where the entry buttons, today's strip and the feed scroll as one page.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h470dp")
    public void circleTabShowsTheClassFeedAndTodaysEvaluationAndALikeIsCountedAtTheServer() {
        openCircle();
        assertTrue(app.logHas("/api/core/classDynamicCircle/dynamicPageList {\"insId\":1,\"campusId\":11,\"clazzId\":101,\"babyId\":1,\"pageNum\":1,\"pageSize\":20}"));
        // 小一班's three posts, newest first; 中二班's post is not among them
        RecyclerView feed = (RecyclerView) app.find("mRvList");
        assertEquals(3, feed.getAdapter().getItemCount());
        assertEquals("王丽(丽丽)", app.text("mTvTeacherName"));
        // today's evaluation strip
        assertEquals("记录老师:王丽(丽丽)", app.text("mTvNewDynamicTeacherName"));
        assertEquals("张小明的精彩动态", app.text("mTvNewDynamicTitle"));

        assertEquals("1", app.text("mTvGoodCounts"));
        app.tap("mClGoodClick");
        assertTrue(app.waitFor(5000, () -> app.logHas("/api/core/classDynamicCircle/praise {\"insId\":1,\"campusId\":11,\"clazzId\":101,\"babyId\":1,\"id\":1}")));
        assertTrue(app.waitFor(5000, () -> "2".equals(app.text("mTvGoodCounts"))));
        assertEquals(2, row("circlePosts", 1).getAsJsonArray("praisedBy").size());
    }

    /** Job 28: a post's text opens its detail: text, pictures (the image viewer) and a like kept by the stand-in. */
    @Test
    public void aPostOpensItsDetailWithTextAndPicturesAndTheLikeTogglesAtTheServer() {
        openCircle();
        app.tap("今天的户外活动");
        assertTrue(app.waitFor(5000, () -> app.showing("app.circle.dynamic.DynamicDetailFragment") && app.find("mTvContentDetail") != null));
        assertTrue(app.logHas("/api/core/classDynamicCircle/findInfo {\"insId\":1,\"campusId\":11,\"clazzId\":101,\"babyId\":1,\"id\":1}"));
        assertEquals("今天的户外活动", app.text("mTvContentDetail"));
        assertEquals("王丽(丽丽)", app.text("mTvTeacherNameD"));
        assertEquals(2, ((RecyclerView) app.find("mRvList")).getAdapter().getItemCount());

        // 明明妈妈 has not liked it yet: the like adds her, a second tap takes it back
        assertEquals("1", app.text("mTvGoodCountsDetail"));
        app.tap("mClGoodClickDetail");
        assertTrue(app.waitFor(5000, () -> "2".equals(app.text("mTvGoodCountsDetail"))));
        assertTrue(row("circlePosts", 1).getAsJsonArray("praisedBy").contains(new com.google.gson.JsonPrimitive(1L)));
        app.tap("mClGoodClickDetail");
        assertTrue(app.waitFor(5000, () -> "1".equals(app.text("mTvGoodCountsDetail"))));
        assertEquals(1, row("circlePosts", 1).getAsJsonArray("praisedBy").size());

        app.tap("mMoreIvImg");
        assertTrue(app.waitFor(5000, () -> app.showing("account.media.ImageViewerFragment")));
    }

    /** Job 28: today's evaluation in the strip opens that evaluation's detail. */
    @Test
    public void todaysEvaluationInTheStripOpensItsDetail() {
        openCircle();
        app.tap("mTvNewDynamicTitle");
        assertTrue(app.describe(), app.waitFor(5000, () -> app.showing("app.comment.NorvaRixDetailFragment")
                && "今天明明表现很棒，主动帮助小朋友。".equals(app.text("mTvContent"))));
        assertTrue(app.logHas("/api/core/evaluate/findInfo"));
        assertTrue(app.logHas("\"evaluateId\":1"));
    }

    /** Job 29: the daily evaluations, a page from the stand-in, newest first; a row opens its detail. */
    @Test
    public void dailyEvaluationsListThePagesOfTheChildsEvaluations() {
        openCircle();
        app.tap("mBlNorvaRix");
        assertTrue(app.waitFor(5000, () -> app.showing("norvarix.NorvaRixFragment") && app.find("mTvDynamicTime") != null));
        assertTrue(app.logHas("/api/core/evaluate/pageList {\"insId\":1,\"clazzId\":101,\"babyId\":1,\"pageNum\":1,\"pageSize\":20}"));
        RecyclerView list = (RecyclerView) app.find("mRvList");
        assertEquals(3, list.getAdapter().getItemCount());
        assertNotNull(app.find("记录老师:李娜（娜娜）"));
        app.tap("记录老师:李娜（娜娜）");
        assertTrue(app.describe(), app.waitFor(5000, () -> app.showing("app.comment.NorvaRixDetailFragment")
                && "午睡有点晚，下午精神不错。".equals(app.text("mTvContent"))));
    }

    /** Opens evaluation 2 (yesterday's, with 明明妈妈's comment and 李老师's reply) from the list. */
    private void openYesterdaysEvaluation() {
        openCircle();
        app.tap("mBlNorvaRix");
        assertTrue(app.waitFor(5000, () -> app.find("mTvDynamicTime") != null));
        // on the start's screen the list shows its first row: a finger draws it up
        if (app.find("记录老师:李娜（娜娜）") == null) app.swipe(app.find("mRvList"), "up");
        app.tap("记录老师:李娜（娜娜）");
        assertTrue(app.describe(), app.waitFor(5000, () -> "午睡有点晚，下午精神不错。".equals(app.text("mTvContent")) && app.find("谢谢老师") != null));
    }

    /** Whether the whole of [v] is on the screen. */
    private static boolean onScreen(View v) {
        Rect seen = new Rect();
        return v.getGlobalVisibleRect(seen) && seen.height() == v.getHeight();
    }

    /**
     * Job 30, on the start's screen: the detail shows the day's record and comments and scrolls as one page, so a
     * finger's swipes bring the like into sight; the like and deleting one's own comment reach the stand-in.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h470dp")
    public void anEvaluationsDetailShowsTheDayAndItsLikeAndOwnCommentDeletionAreKept() {
        openYesterdaysEvaluation();
        assertEquals("老师:李娜(娜娜老师)", app.text("mTvTeacherName"));
        assertEquals("吃了半碗饭", app.text("mTvEatStatus"));
        assertEquals("喝水正常", app.text("mTvDrinkStatus"));
        assertEquals("1.5", app.text("mTvSleepStatus"));
        assertEquals("13:00~14:30", app.text("mTvSleepTime"));
        assertNotNull(app.find("不客气"));
        View like = app.find("mClGoodClick");
        assertTrue(!onScreen(like));
        for (int i = 0; i < 6 && !onScreen(like); i++) app.swipe(app.find("mSrlShowDataView"), "up");
        assertTrue(app.describe(), onScreen(like));
        // 明明妈妈 liked it already: the tap takes the like back
        assertEquals("1", app.text("mTvGoodCountsDetail"));
        app.tap(like);
        assertTrue(app.waitFor(5000, () -> "0".equals(app.text("mTvGoodCountsDetail"))));
        assertEquals("取消点赞成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, row("evaluations", 2).getAsJsonArray("praisedBy").size());

        // her own comment: its menu deletes it, with the reply under it
        app.tap("谢谢老师");
        assertTrue(app.waitFor(3000, () -> app.find("删除") != null));
        app.pickListItem("删除");
        assertTrue(app.waitFor(5000, () -> app.logHas("/api/core/evaluate/deleteComment") && app.logHas("\"commentId\":1")));
        assertTrue(app.waitFor(5000, () -> row("comments", 1).has("deleted") && row("comments", 1).get("deleted").getAsBoolean()));
        assertTrue(row("comments", 2).get("deleted").getAsBoolean());
        assertTrue(app.waitFor(3000, () -> app.toastIs("删除回复成功！") && app.find("谢谢老师") == null));
    }

    /** Job 30: a teacher's comment can't be deleted by a parent: the stand-in refuses and the comment stays. */
    @Test
    public void deletingSomeoneElsesCommentIsRefusedAndTheCommentStays() {
        openYesterdaysEvaluation();
        app.tap("不客气");
        assertTrue(app.waitFor(3000, () -> app.find("删除") != null));
        app.pickListItem("删除");
        assertTrue(app.waitFor(5000, () -> app.logHas("answer 500 只能删除自己的评论")));
        // the server's reason is shown, not a reloaded list
        assertTrue(app.waitFor(3000, () -> app.toastIs("只能删除自己的评论")));
        assertTrue(!row("comments", 2).has("deleted"));
        assertNotNull(app.find("不客气"));
        assertNotNull(app.find("谢谢老师"));
    }

    /** Job 30: sharing offers a friend or the timeline; WeChat (its stand-in) answers the share to the app's entry activity. */
    @Test
    public void sharingAnEvaluationToAFriendIsAnsweredBySendingItsResultToTheEntry() {
        openYesterdaysEvaluation();
        app.tap("action_share");
        assertTrue(app.waitFor(3000, () -> app.find("mBlShare_friend") != null && app.find("mBlShare_Circle") != null));
        app.tap("mBlShare_friend");
        app.idle(500);
        android.content.Intent answer = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(ShadowToast.getTextOfLatestToast(), answer);
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getPackageName() + ".wxapi.WXEntryActivity", answer.getComponent().getClassName());
        android.app.Activity entry = org.robolectric.Robolectric.buildActivity(com.dalnevia.parent.wxapi.WXEntryActivity.class, answer).setup().get();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    /** Job 30: a daily-evaluation notice (type 7) opens the evaluation it names; its like is kept by the stand-in. */
    @Test
    public void aDailyEvaluationNoticeOpensTheEvaluation() {
        openCircle();
        app.tap("消息");
        assertTrue(app.waitFor(5000, () -> app.find("系统通知") != null));
        app.tap("系统通知");
        assertTrue(app.describe(), app.waitFor(5000, () -> app.showing("app.notice.NoticeFragment") && app.find("精彩动态") != null));
        app.tap("精彩动态");
        assertTrue(app.describe(), app.waitFor(5000, () -> app.showing("app.comment.NorvaRixDetailFragment")
                && "今天明明表现很棒，主动帮助小朋友。".equals(app.text("mTvContent"))));
        assertEquals("健康", app.text("mTvHealthStatus"));
        assertEquals("36.5", app.text("mTvTemp"));
        app.tap("mClGoodClick");
        assertTrue(app.waitFor(5000, () -> "1".equals(app.text("mTvGoodCountsDetail"))));
        assertEquals(1, row("evaluations", 1).getAsJsonArray("praisedBy").size());
    }

    /** Sends [text] from the comment sheet that is showing. */
    private void send(String text) {
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet != null && sheet.isShowing());
        ((android.widget.EditText) sheet.findViewById(R.id.mEtContent)).setText(text);
        sheet.findViewById(R.id.mTvSend).performClick();
    }

    /**
     * Job 30, on the start's screen: 评论 (the button below the fold, scrolled into sight by the tap) on an evaluation
     * opened from the list, and 回复 in a comment's row, are both kept by the stand-in, each answer with its own word;
     * the reply sheet opening only loads the comments and says nothing.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h470dp")
    public void aCommentAndAReplyInsideACommentAreKeptAtTheServer() {
        openYesterdaysEvaluation();
        View comment = app.find("添加评论");
        assertTrue(!onScreen(comment));
        app.tap(comment);
        assertTrue(onScreen(comment));
        send("老师辛苦了");
        assertTrue(app.waitFor(5000, () -> app.find("老师辛苦了") != null && app.toastIs("评论成功！")));
        assertTrue(app.server.getState().rows("comments").stream()
                .anyMatch(c -> "老师辛苦了".equals(c.get("comment").getAsString()) && c.get("evaluateId").getAsLong() == 2 && c.get("commentId").getAsLong() == 0));

        // 回复 in the row of her own comment (谢谢老师, the first) answers inside it
        int toasts = ShadowToast.shownToastCount();
        long loads = app.server.getLog().stream().filter(l -> l.contains("findCommentById")).count();
        RecyclerView comments = (RecyclerView) app.find("mRvCommentList");
        app.tap(((ViewGroup) comments.getLayoutManager().findViewByPosition(0).findViewById(R.id.mBottomActionLayout)).getChildAt(2));
        assertTrue("the sheet loads this evaluation's comments",
                app.waitFor(3000, () -> app.server.getLog().stream().filter(l -> l.contains("findCommentById")).count() > loads));
        app.idle(300);
        assertEquals(toasts, ShadowToast.shownToastCount());
        send("明天见");
        assertTrue(app.waitFor(5000, () -> app.find("明天见") != null && app.toastIs("回复成功！")));
        assertTrue(app.server.getState().rows("comments").stream()
                .anyMatch(c -> "明天见".equals(c.get("comment").getAsString()) && c.get("evaluateId").getAsLong() == 2 && c.get("commentId").getAsLong() == 1));
    }

    /** Job 31: today's temperatures, health and daily life come from the stand-in; the charts are drawn from the body data. */
    @Test
    public void healthManagementShowsTodaysRecordsAndChartsFromTheServer() {
        openCircle();
        app.tap("mBlHealthAttence");
        assertTrue(app.waitFor(5000, () -> app.showing("app.health.HealthyFragment") && app.find("mTvFirstWd") != null));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        assertTrue(app.logHas("/api/core/healthAttendance/findInfo") && app.logHas("\"healthDate\":\"" + today));
        assertTrue(app.logHas("/api/core/dayLife/findHistoryInfo") && app.logHas("\"lifeDate\":\"" + today));
        assertEquals("36.5℃", app.text("mTvFirstWd"));
        assertNotNull(app.find("36.6℃"));
        assertEquals("健康", app.text("mTvHealth"));
        assertEquals("张小明", app.text("mTvHealthyBabyName"));
        assertEquals("12:30~14:30", app.text("mTvSleepTime"));
        assertEquals("基准身高:97.5cm", app.text("mTvBabyNormalHeight"));

        LineChart heights = (LineChart) app.find("mLCParentHeight");
        com.github.mikephil.charting.data.LineDataSet heightLine = heights.getData().getDataSets().get(0);
        assertEquals(3, heightLine.getEntryCount());
        assertEquals(36f, heightLine.getValues().get(2).getX(), 0.01f);
        assertEquals(98.5f, heightLine.getValues().get(2).getY(), 0.01f);
        LineChart weights = (LineChart) app.find("mLCParentWeight");
        assertEquals(14.0f, weights.getData().getDataSets().get(0).getValues().get(0).getY(), 0.01f);
        app.tap("mTvCheckHeightValue");
        assertEquals("隐藏数值", app.text("mTvCheckHeightValue"));
        assertTrue(heightLine.isDrawValuesEnabled());
    }

    /** Sleep given with its unit shows the number alone, on the health page and in an evaluation's detail. */
    @Test
    public void sleepHoursOfTwoDigitsWithTheirUnitShowTheNumber() {
        app.server.getState().rows("dayLife").get(0).addProperty("sleepHours", "10小时");
        row("evaluations", 2).addProperty("sleep", "12小时");
        openCircle();
        app.tap("mBlHealthAttence");
        assertTrue(app.waitFor(5000, () -> app.showing("app.health.HealthyFragment") && "12:30~14:30".equals(app.text("mTvSleepTime"))));
        assertEquals("10", app.text("mTvSleepStatus"));
        app.back();
        assertTrue(app.waitFor(3000, () -> !app.showing("app.health.HealthyFragment")));
        app.tap("mBlNorvaRix");
        assertTrue(app.waitFor(5000, () -> app.find("mTvDynamicTime") != null));
        if (app.find("记录老师:李娜（娜娜）") == null) app.swipe(app.find("mRvList"), "up");
        app.tap("记录老师:李娜（娜娜）");
        assertTrue(app.waitFor(5000, () -> "午睡有点晚，下午精神不错。".equals(app.text("mTvContent"))));
        assertEquals("12", app.text("mTvSleepStatus"));
    }

    /** With no health answer yet (the service failed), showing the values toggles the buttons and the page stays. */
    @Test
    public void showingTheValuesWithoutChartDataKeepsThePage() {
        openCircle();
        row("babies", 1).addProperty("birthday", "未知");
        app.tap("mBlHealthAttence");
        assertTrue(app.waitFor(5000, () -> app.showing("app.health.HealthyFragment") && app.logHas("/api/core/healthAttendance/findInfo")));
        app.idle(500);
        app.tap("mTvCheckHeightValue");
        app.tap("mTvCheckWeightValue");
        assertEquals("隐藏数值", app.text("mTvCheckHeightValue"));
        assertEquals("隐藏数值", app.text("mTvCheckWeightValue"));
        assertTrue(app.showing("app.health.HealthyFragment"));
    }
}
