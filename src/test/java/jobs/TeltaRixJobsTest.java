/*
 * Runs the baby development test from registration through five yes/no topics to the scored result
 * and its saved report, and also checks the form's and topic page's input rules. openTest logs in
 * and starts the test page on the tab host by its route; register fills the form and taps start.
 * Each step is confirmed both on screen, by view text and colour, and in the server's request log
 * and rows. The request order insertBaby, findFirstTopic, one request per answer, reportResult,
 * generateReport is checked against what the page shows.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.provider.MediaStore;
import java.io.ByteArrayOutputStream;
import org.robolectric.shadows.ShadowContentResolver;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.ui.BaseSwipeBackFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalnevia.parent.fragmentation.ISupportFragment;
import harness.AppTestBase;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 56 (issue 12): the baby development test, opened by its route (nothing in the interface opens it). */
public class TeltaRixJobsTest extends AppTestBase {

    @Override
    protected void beforeStart() {
        // Hook the base class runs ahead of starting the app, so every test here starts with
        // freeStorage(true) in place.
        freeStorage(true);
    }

    /** Logs in (role 2) and opens the test's route from the tab host, as the route tables join it. */
    private void openTest() {
        app.logIn("13800000002", "abc123");
        BaseSwipeBackFragment host = null;
        // The last fragment named account.MainFragment becomes the host on whose stack the test
        // page is started.
        for (Fragment f : ((FragmentActivity) app.activity()).getSupportFragmentManager().getFragments()) {
            if (f.getClass().getName().equals("account.MainFragment")) host = (BaseSwipeBackFragment) f;
        }
        host.start((ISupportFragment) ARouter.getInstance().build("/expert/TeltaRixFragment").navigation());
        // Ready once the page is showing and its start button exists.
        assertTrue(app.waitFor(3000, () -> app.showing("app.expert.teltarix.TeltaRixFragment") && app.find("mTvStartTest") != null));
    }

    private void register(String name, String sexButton, String month, String day) {
        app.type("mEtName", name);
        // A null sexButton leaves sex unchosen, which the form rejects.
        if (sexButton != null) assertTrue(app.tap(sexButton));
        app.type("mEtMonth", month);
        app.type("mEtDay", day);
        assertTrue(app.tap("mTvStartTest"));
    }

    @Test
    public void babyTestAsksEachTopicAndShowsTheResultAndReportComputedFromTheAnswers() {
        openTest();
        // The form offers 男 and 女 (男孩 is the other version's choice, not shown).
        assertTrue(app.find("男孩") == null);
        // Sex 男, 24 months and 10 days are sent as sex 1, babyMonth 24 and babyDay 10.
        register("乐乐", "男", "24", "10");
        assertTrue(app.waitFor(3000, () -> app.logHas("POST /api/core/babyAssess/insertBaby {\"name\":\"乐乐\",\"sex\":1,\"babyMonth\":24,\"babyDay\":10}")));
        assertTrue(app.waitFor(3000, () -> app.showing("teltarix.TeltaRixTopicFragment")));
        // The new baby's id is read from the first assessBabies row and used to match the later
        // request bodies.
        long babyId = app.server.getState().rows("assessBabies").get(0).get("id").getAsLong();
        assertTrue(app.waitFor(3000, () -> "能独自走稳吗？".equals(app.text("mTvTopic"))));
        assertEquals("感知运动能力", app.text("mTvTopicTitle"));
        assertTrue(app.logHas("POST /api/core/babyAssess/findFirstTopic {\"babyId\":" + babyId + "}"));
        // Each answer brings the next topic the stand-in serves.
        String[][] next = {{"精细化动作能力", "能用勺子吃饭吗？"}, {"语言表达能力", "能说出自己的名字吗？"},
                {"认知记忆能力", "能和小朋友一起玩吗？"}, {"社会行为能力", "能搭三块积木吗？"}};
        // Yes to each topic but the third (saying one's name).
        for (int i = 0; i < 5; i++) {
            assertTrue(app.tap(i == 2 ? "mRbNo" : "mRbYes"));
            assertTrue(app.tap("mTvNextTopic"));
            // Each answer's body names topicIds 1 to 5 in turn, with change 2 for the single no
            // and change 1 for each yes.
            String topicId = "\"topicId\":" + (i + 1) + ",\"change\":" + (i == 2 ? 2 : 1) + "}";
            assertTrue(app.waitFor(3000, () -> app.logHas(topicId)));
            // The fifth answer has no next topic and leads to the result.
            if (i < 4) {
                String[] expected = next[i];
                assertTrue(app.waitFor(3000, () -> expected[1].equals(app.text("mTvTopic"))));
                assertEquals(expected[0], app.text("mTvTopicTitle"));
            }
        }
        // After the last topic the result: 5 points for each yes, of 25; from 60% of the full score it shows green.
        assertTrue(app.waitFor(3000, () -> app.showing("expert.teltarix.TeltaRixFinishFragment")));
        // Four yeses at 5 points make 20 of 25, which is 80%, so the green colour applies.
        assertTrue(app.waitFor(3000, () -> "20分".equals(app.text("mTvBabyTotalScore"))));
        assertEquals(Color.parseColor("#0baa18"), ((TextView) app.find("mTvBabyTotalScore")).getCurrentTextColor());
        assertEquals("乐乐", app.text("mTvBabyName"));
        assertEquals("男", app.text("mTvBabySex"));
        assertEquals("阶段发展（24月）Stage of Development", app.text("mTvMonthDay"));
        // Each of the five stage fields shows its topic's points: 0 for the third topic, 5 for the
        // others.
        for (int type = 1; type <= 5; type++) assertEquals(type == 3 ? "0" : "5", app.text("mTvStageDevelop" + type));
        assertTrue(app.logHas("POST /api/core/babyAssess/reportResult {\"babyId\":" + babyId + "}"));
        // The report is generated once the result is shown; the stand-in keeps its time.
        assertTrue(app.waitFor(3000, () -> app.logHas("POST /api/core/babyAssess/generateReport {\"babyId\":" + babyId + "}")));
        assertTrue(app.waitFor(3000, () -> app.server.getState().rows("assessBabies").get(0).has("reportTime")));
        // Downloading saves the report picture to the gallery.
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // One stream is registered for gallery image ids 1 to 3, so whichever of these ids the
        // insert gets, the written bytes land in gallery.
        for (int id = 1; id <= 3; id++) {
            resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id), gallery);
        }
        assertTrue(app.tap("action_download"));
        assertTrue(app.find("确定下载吗？") != null);
        assertTrue(app.tap("确定"));
        assertTrue(app.waitFor(5000, () -> app.logHas("GET /files/report.png")));
        assertTrue(app.waitFor(5000, () -> app.toastIs("图片已保存到相册")));
        byte[] png = gallery.toByteArray();
        // Bytes 1 to 3 spell P, N, G in every PNG signature.
        assertTrue(png.length > 8 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');
    }

    @Test
    public void babyTestNeedsSexMonthAndDayAndAtMost45Months() {
        openTest();
        register("乐乐", null, "24", "10");
        assertTrue(app.toastIs("请输入宝宝全部信息！"));
        // With day cleared and sex now chosen, only the missing day causes the second toast.
        app.type("mEtDay", "");
        assertTrue(app.tap("mRbFemale"));
        assertTrue(app.tap("mTvStartTest"));
        assertTrue(app.toastIs("请输入宝宝全部信息！"));
        app.type("mEtDay", "3");
        // A month of 46 fills every field yet is over the 45-month limit.
        app.type("mEtMonth", "46");
        assertTrue(app.tap("mTvStartTest"));
        assertTrue(app.toastIs("月份最大不能超过45个月！"));
        // None of the three attempts sent insertBaby, and the form is still showing.
        assertFalse(app.logHas("insertBaby"));
        assertTrue(app.find("mTvStartTest") != null);
    }

    @Test
    public void aTopicNeedsAnAnswerBeforeTheNext() {
        openTest();
        // Month 6 with day 0 counts as complete and starts the test.
        register("乐乐", "mRbFemale", "6", "0");
        assertTrue(app.waitFor(3000, () -> "能独自走稳吗？".equals(app.text("mTvTopic"))));
        // Next with no answer chosen only toasts; no findNextTopic is sent and the first topic
        // stays.
        assertTrue(app.tap("mTvNextTopic"));
        assertTrue(app.toastIs("请选择答案!"));
        assertFalse(app.logHas("findNextTopic"));
        assertEquals("能独自走稳吗？", app.text("mTvTopic"));
    }
}
