/*
 * Covers the leave pages reached from the class circle and from system notices: submitting sick
 * leave, the form's refusals, the records list, a leave's detail, a clock-in's detail and the
 * monthly attendance statistics. The base class provides openCircle and the day, pick and swipeUp
 * helpers that the tests use to reach pages and set times. Checks read the leaves and attendance
 * rows in the server state and the logged request bodies, so the expected ids and times come from
 * the same data the app was given. The statistics test recomputes the month's attended days from
 * the attendance rows rather than hard-coding a count.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.Test;

/** Jobs 37-41 (issue 9): apply for leave with its checks, leave records, a leave's detail, attendance statistics, a clock-in's detail. */
public class LeaveJobsTest extends CircleEntryTestBase {
    private static String minute(Calendar c) {
        // Minute precision matches the picker's label; the server stores the same value with ":00"
        // appended.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
    }

    private JsonObject leave(String explain) {
        // Rows without an explain field are skipped, and null means no such leave, which lets the
        // helper serve both for waiting and for asserting absence.
        return app.server.getState().rows("leaves").stream()
                .filter(l -> l.has("explain") && l.get("explain").getAsString().equals(explain)).findFirst().orElse(null);
    }

    /** From the class circle to the leave form, its audit teacher loaded. */
    private void openLeave() {
        openCircle();
        app.tap("mBlStudentLeave");
        // Waiting for the audit teacher's label as well as the page ensures the teacher list has
        // loaded before the form is used.
        assertTrue(app.describe(), app.waitFor(5000, () -> app.topName().equals("leave.LeaveFragment") && app.find("王丽(丽丽)") != null));
    }

    @Test
    public void applyForSickLeaveStoresItAndOpensTheRecords() {
        openLeave();
        app.tap("mLeaveItem");
        app.pickListItem("病假");
        // Start and end are built by the base class's day helper and set through pick, so the
        // labels checked next can be formatted from the same Calendar objects.
        Calendar start = day(5, 8, 0);
        Calendar end = day(6, 18, 0);
        app.tap("mStartTimeItem");
        pick(start);
        app.tap("mEndTimeItem");
        pick(end);
        assertNotNull(app.find(minute(start)));
        assertNotNull(app.find(minute(end)));
        app.type("mEtLeaveDuration", "2");
        app.type("mEtLeaveReason", "去医院复查");
        app.tap("mTvSubmit");
        assertTrue(app.describe(), app.waitFor(5000, () -> leave("去医院复查") != null));
        JsonObject l = leave("去医院复查");
        // The type picked as 病假 is stored as leaveType 2, and a new request is stored with state
        // 1.
        assertEquals(2, l.get("leaveType").getAsInt());
        assertEquals(minute(start) + ":00", l.get("startTime").getAsString());
        assertEquals(minute(end) + ":00", l.get("endTime").getAsString());
        assertEquals(1, l.get("state").getAsInt());
        assertTrue(app.toastShown("提交成功"));
        // the records open with the new request on top, waiting for approval
        assertTrue(app.describe(), app.waitFor(5000, () -> app.topName().equals("app.leave2.LeaveRecordFragment")
                && app.find("开始时间：" + minute(start)) != null));
    }

    @Test
    public void leaveIsRefusedWithoutAReasonOrWithAnEndBeforeItsStart() {
        openLeave();
        app.tap("mLeaveItem");
        app.pickListItem("事假");
        // the duration is a number: what a keyboard types goes through the field's filter
        android.widget.EditText duration = (android.widget.EditText) app.find("mEtLeaveDuration");
        // Appending to the Editable runs the field's input filters, which drop the non-digit
        // characters and leave the field empty.
        duration.getText().append("两天");
        assertEquals("", duration.getText().toString());
        app.type("mEtLeaveDuration", "1");
        app.tap("mTvSubmit");
        // A duration is present but the reason is missing, so the reason message comes first.
        assertTrue(app.toastShown("请输入请假原因"));
        app.type("mEtLeaveReason", "家中有事");
        // a duration that is no number (the decimal field takes a lone point) is refused before sending
        app.type("mEtLeaveDuration", ".");
        app.tap("mTvSubmit");
        assertTrue(app.toastShown("请输入请假时长"));
        // The trailing space keeps this from matching the attenceApplyList path.
        assertFalse(app.logHas("/api/parent/attenceBaby/attenceApply "));
        app.type("mEtLeaveDuration", "1");
        // the end can't be chosen before the start
        app.tap("mEndTimeItem");
        // With no start chosen, the end picker refuses to open.
        assertTrue(app.toastShown("请先选择开始时间"));
        app.tap("mStartTimeItem");
        pick(day(3, 9, 0));
        app.tap("mEndTimeItem");
        pick(day(2, 9, 0));
        assertTrue(app.toastShown("结束时间必须晚于开始时间"));
        // The end label is the item's inner mTvSettingItemContent view, and it stays empty after
        // the refused end.
        assertEquals("", ((android.widget.TextView) app.find("mEndTimeItem").findViewById(com.dalnevia.parent.R.id.mTvSettingItemContent)).getText().toString());
        // the start picker cleared the end, so nothing is sent until a new end is chosen
        app.tap("mTvSubmit");
        assertTrue(app.toastShown("请选择开始时间和结束时间"));
        assertFalse(app.logHas("/api/parent/attenceBaby/attenceApply "));
        assertNull(leave("家中有事"));
    }

    @Test
    public void leaveRecordsShowEachRequestWithItsState() {
        openLeave();
        app.tap("action_leave_record");
        assertTrue(app.describe(), app.waitFor(5000, () -> app.topName().equals("app.leave2.LeaveRecordFragment") && app.find("审批已通过") != null));
        assertNotNull(app.find("待审批"));
        // The record title joins the child's name and nickname with 提交的请假.
        assertNotNull(app.find("张小明(明明)提交的请假"));
        assertTrue(app.logHas("/api/parent/attenceBaby/attenceApplyList"));
    }

    @Test
    public void aLeavesDetailShowsItsTypeTimesReasonAndApproval() {
        openLeave();
        app.tap("action_leave_record");
        assertTrue(app.waitFor(5000, () -> app.find("审批已通过") != null));
        app.tap("审批已通过");
        assertTrue(app.describe(), app.waitFor(5000, () -> app.topName().equals("app.leave.LeaveDetailFragment")
                && app.find("请假原因：感冒发烧") != null));
        assertNotNull(app.find("请假类型：病假"));
        assertNotNull(app.find("主班老师 已同意"));
        // The detail request carries the logged-in child's institution, campus, class and child
        // ids together with the leave's attenceId 1.
        assertTrue(app.logHas("/api/parent/attenceBaby/attenceDetail {\"insId\":1,\"campusId\":11,\"clazzId\":101,\"babyId\":1,\"attenceId\":1}"));
    }

    /** Logs in, picks 张小明, opens the notices from the messages tab and scrolls to the one showing [text]. */
    private void openNotice(String text) {
        app.logInWithChild();
        assertTrue(app.waitFor(5000, () -> app.find("系统通知") != null));
        app.tap("系统通知");
        assertTrue(app.describe(), app.waitFor(5000, () -> app.topName().equals("app.notice.NoticeFragment") && app.find("mTvNoticeTime") != null));
        // Swipes at most 20 times and stops as soon as the text appears; the assertion after the
        // loop fails if it never does.
        for (int i = 0; i < 20 && app.find(text) == null; i++) swipeUp(app.find("mRefreshLayout"));
        assertTrue(app.describe(), app.find(text) != null);
        app.tap(text);
    }

    @Test
    public void aLeaveApprovalNoticeOpensTheLeavesDetail() {
        // The approval notice leads to the same leave as the record list, as the identical request
        // body checked below shows.
        openNotice("通过");
        assertTrue(app.describe(), app.waitFor(5000, () -> app.topName().equals("app.leave.LeaveDetailFragment")
                && app.find("请假原因：感冒发烧") != null));
        assertNotNull(app.find("主班老师 已同意"));
        assertTrue(app.logHas("/api/parent/attenceBaby/attenceDetail {\"insId\":1,\"campusId\":11,\"clazzId\":101,\"babyId\":1,\"attenceId\":1}"));
    }

    @Test
    public void aClockInNoticeOpensTheArrivalsDetail() {
        openNotice("入园时间");
        assertTrue(app.describe(), app.waitFor(5000, () -> app.topName().equals("app.clockinfo.ClockInfoDetailFragment")
                && app.find("入园详情") != null));
        JsonObject arrival = app.server.getState().find("attendance", 1);
        // The expected time is read from attendance row 1 instead of being written out, and each
        // label is followed by a colon and a run of spaces.
        assertNotNull(app.find("入园时间:      " + arrival.get("createTime").getAsString()));
        assertNotNull(app.find("校区:      东城校区"));
        assertNotNull(app.find("班级:      小一班"));
        assertNotNull(app.find("宝宝:      张小明"));
        assertNotNull(app.find("体温:      36.5℃"));
        assertTrue(app.logHas("/api/core/healthAttendance/findMessageInfo {\"insId\":1,\"campusId\":11,\"clazzId\":101,\"babyId\":1,\"id\":1}"));
    }

    @Test
    public void attendanceStatisticsMarkTheMonthAndShowTodaysArrivalAndDeparture() {
        openCircle();
        app.tap("mBlAttendanceDetails");
        // Waiting for today's arrival time means the day's clock-ins have loaded.
        assertTrue(app.describe(), app.waitFor(5000, () -> app.topName().equals("app.timecard.TimeCardStatisticsFragment")
                && app.find("08:10:00") != null));
        // today: in at 08:10 (36.5), out at 17:00 (36.6)
        assertNotNull(app.find("36.5℃"));
        assertNotNull(app.find("17:00:00"));
        assertNotNull(app.find("36.6℃"));
        // days of this month with clock-ins and no fever (37.3 and up)
        String month = new SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        java.util.Map<String, Boolean> fever = new java.util.HashMap<>();
        for (JsonObject a : app.server.getState().rows("attendance")) {
            String d = a.get("createTime").getAsString();
            if (a.get("babyId").getAsLong() != 1 || !d.startsWith(month)) continue;
            // Only rows of child 1 in this month count, and each day keeps true if any of its
            // readings is 37.3 or more. For example, a day with 36.5 and 37.4 counts as fever and
            // is left out, while a day with 36.5 and 36.6 counts as attended.
            fever.merge(d.substring(0, 10), a.get("temperature").getAsDouble() >= 37.3, Boolean::logicalOr);
        }
        long normal = fever.values().stream().filter(f -> !f).count();
        // Days with clock-ins and no fever reading give the number in the 本月出勤 label.
        assertNotNull(app.describe(), app.find("本月出勤" + normal + "天"));
        // the calendar marks today as attended
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(app.waitFor(3000, () -> {
            // The painter is cast to CalendarDayDecorator to reach the cards it draws from; the
            // wait ends once a card for today has isClock 1.
            Object painter = ((com.necer.calendar.Miui10Calendar) app.find("mCalendarView")).getCalendarPainter();
            java.util.List<com.dalnevia.parent.model.mine.TimeCardStatisticsListBean> cards =
                    ((app.calendar.decor.CalendarDayDecorator) painter).getTimeCards();
            return cards != null && cards.stream().anyMatch(c -> c.getDay().equals(today) && c.isClock() == 1);
        }));
    }
}
