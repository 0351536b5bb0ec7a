package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import harness.AppTestBase;
import org.junit.Test;

/**
 * Jobs 22-26, 62, 63 (issue 7): messages, notices, bulletins, chat, address book, push, offline entry. A tall
 * screen, so the conversations below the notice and bulletin rows are laid out without scrolling.
 */
@org.robolectric.annotation.Config(qualifiers = "h1600dp")
public class MessagesJobsTest extends AppTestBase {

    /** Logs in as the parent of two, declines the phone-state permission, picks 张小明 (小一班) and waits for the messages tab. */
    private void openMessages() {
        app.logInWithChild();
        assertTrue(app.describe(), app.waitFor(5000, () -> app.find("王丽(丽丽)") != null));
    }

    /** The row (swipe layout) holding a visible text. */
    private View rowOf(String text, String rowIdName) {
        View v = app.find(text);
        while (v != null && !rowIdName.equals(harness.AppDriver.idName(v))) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    @Test
    public void messagesTabShowsConversationsWithUnreadCountsAndDeletingOneRemovesItAtTheServer() {
        openMessages();
        // the header rows: the newest notice and bulletin of the child's kindergarten
        assertNotNull(app.find("系统通知"));
        assertNotNull(app.find("亲子活动"));
        // 王老师's last message is a picture, 李老师's is text; each has one unread message
        View wang = rowOf("王丽(丽丽)", "mSwipeMenuLayout");
        assertNotNull(app.describe(), wang);
        assertEquals("[图片]", ((TextView) wang.findViewById(com.dalnevia.parent.R.id.mTvMessageContent)).getText().toString());
        assertEquals("1", ((TextView) wang.findViewById(com.dalnevia.parent.R.id.mTvMessageUnreadCount)).getText().toString());
        View li = rowOf("李娜(娜娜)", "mSwipeMenuLayout");
        assertEquals("请明天带一件外套", ((TextView) li.findViewById(com.dalnevia.parent.R.id.mTvMessageContent)).getText().toString());

        // a swipe to the left shows the row's delete button
        app.swipe(li, "left");
        app.tap(li.findViewById(com.dalnevia.parent.R.id.mTvDelete));
        assertTrue(app.waitFor(5000, () -> app.logHas("/api/parent/msg/delPriMsg {\"insId\":1,\"privateMsgId\":1002}")
                || app.logHas("\"privateMsgId\":1002")));
        assertTrue(app.waitFor(5000, () -> app.find("李娜(娜娜)") == null));
        assertNotNull(app.find("王丽(丽丽)"));
    }

    @Test
    public void noticesListTheChildsNoticesAndANoticeOpensTheScreenItsTypeNames() {
        openMessages();
        app.tap("系统通知");
        assertTrue(app.describe(), app.waitFor(5000, () -> app.topName().equals("app.notice.NoticeFragment") && app.find("喂药托管") != null));
        assertTrue(app.logHas("/api/parent/msg/noticeList"));
        assertNotNull(app.find("精彩动态"));
        // a medicine-task notice (type 6) opens the task's detail
        app.tap("喂药托管");
        assertTrue(app.describe(), app.waitFor(5000, () -> app.topName().equals("mirerix.task.TaskDetailFragment")));
    }

    @Test
    public void bulletinsListTheKindergartensBulletins() {
        openMessages();
        app.tap("园区公告");
        assertTrue(app.waitFor(5000, () -> app.topName().equals("app.bulletin.BulletinFragment") && app.find("体检安排") != null));
        assertNotNull(app.find("元旦放假通知"));
        assertTrue(app.logHas("/api/parent/msg/bulletinList"));
        // a bulletin opens its detail, and the server counts it read
        app.tap("体检安排");
        assertTrue(app.describe(), app.waitFor(5000, () -> app.topName().equals("bulletin.BulletinDetailFragment") && app.find("下周二全园体检。") != null));
        assertTrue(app.server.getState().find("bulletins", 2L).getAsJsonArray("readBy").contains(new com.google.gson.JsonPrimitive(1L)));
    }

    @Test
    public void theAddressBookListsTheClassTeachersAndATeacherOpensTheChat() {
        openMessages();
        app.tap("action_address_book");
        assertTrue(app.describe(), app.waitFor(5000, () -> app.topName().equals("msg.addressbook.AddressBookFragment") && app.find("李娜(娜娜)") != null));
        assertTrue(app.logHas("/api/parent/teacher/listTeachersBook"));
        app.tap("李娜(娜娜)");
        assertTrue(app.describe(), app.waitFor(5000, () -> app.topName().equals("chat.ChatFragment") && app.find("请明天带一件外套") != null));
    }

    @Test
    public void chatWithATeacherLoadsTheDialogueAndSendsText() {
        openMessages();
        app.tap("王丽(丽丽)");
        assertTrue(app.describe(), app.waitFor(5000, () -> app.topName().equals("chat.ChatFragment") && app.find("mIvChatImg") != null));
        assertTrue(app.logHas("/api/parent/msg/dialogBox_noMsgId"));
        app.type("mEtMessageContent", "好的，谢谢老师");
        app.tap("mTvSendTvButton");
        assertTrue(app.waitFor(5000, () -> app.logHas("/api/parent/msg/sendMsg") && app.logHas("好的，谢谢老师")));
        assertTrue(app.waitFor(3000, () -> app.server.getState().rows("chatMessages").stream()
                .anyMatch(m -> m.get("message").getAsString().equals("好的，谢谢老师") && m.get("teacherId").getAsLong() == 1001L)));
    }

    /** In the chat with 王老师: the photo button, the choice [which] (0 图片, 1 视频), then [file] picked in the system's picker. */
    private void pickInChat(int which, java.io.File file) {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openMessages();
        app.tap("王丽(丽丽)");
        assertTrue(app.waitFor(5000, () -> app.topName().equals("chat.ChatFragment") && app.find("谢谢王老师") != null));
        app.tap("mAddButton");
        // the function panel slides up
        app.idle(500);
        app.tap("mPhotoButton");
        org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        app.idle(300);
        // the picker hands the pick to the system's picker
        app.pickInSystemPicker(file);
    }

    private boolean sentToTheTeacher(int messageType) {
        return app.server.getState().rows("chatMessages").stream().anyMatch(m -> m.get("messageType").getAsInt() == messageType
                && m.get("direction").getAsInt() == 0 && m.get("teacherId").getAsLong() == 1001L
                && m.get("message").getAsString().startsWith("http"));
    }

    @Test
    public void chatSendsAPickedImageUploadedToTheFileStore() throws Exception {
        java.io.File photo = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        pickInChat(0, photo);
        // the photo is uploaded with the upload token, then sent as an image message naming the stored file
        assertTrue(app.describe(), app.waitFor(10000, () -> sentToTheTeacher(2)));
        assertTrue(app.logHas("/api/core/qiniu/getQiNiuToken"));
        assertTrue(app.logHas("\"messageType\":2"));
    }

    @Test
    public void chatSendsAPickedVideoUploadedToTheFileStore() throws Exception {
        java.io.File clip = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        pickInChat(1, clip);
        // the video is uploaded as it is and sent as a video message whose video url is the stored file
        assertTrue(app.describe(), app.waitFor(10000, () -> sentToTheTeacher(3)));
        assertTrue(app.server.getState().rows("chatMessages").stream().anyMatch(m -> m.get("messageType").getAsInt() == 3
                && m.get("videoUrl").getAsString().endsWith(".mp4")));
    }

    /** Starts [activity] as the system would for this intent, and answers whether a page of [page] comes up in it. */
    private boolean opens(android.content.Intent intent, String page) {
        Class<? extends android.app.Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        androidx.fragment.app.FragmentActivity activity =
                (androidx.fragment.app.FragmentActivity) org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
        return app.waitFor(5000, () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getName().equals(page)));
    }

    @Test
    public void theOfflineNotificationEntryOpensTheScreenItsTypeNames() {
        openMessages();
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent leave = new android.content.Intent(context, com.dalnevia.parent.ui.activity.OffLineActivity.class)
                .putExtra("message_type", "4").putExtra("create_time", "2026-12-15 09:00").putExtra("business_id", "1");
        assertTrue(opens(leave, "app.leave.LeaveDetailFragment"));
        assertTrue(app.waitFor(5000, () -> app.logHas("/api/parent/attenceBaby/attenceDetail")));
        // a type no screen is named for lands on the tab host
        android.content.Intent other = new android.content.Intent(context, com.dalnevia.parent.ui.activity.OffLineActivity.class)
                .putExtra("message_type", "11").putExtra("create_time", "2026-12-15 09:00").putExtra("business_id", "0");
        assertTrue(opens(other, "account.MainFragment"));
    }

    /** Runs the services the app asked the system to start (the push stand-in starts the app's intent service). */
    private void runStartedServices() {
        org.robolectric.shadows.ShadowApplication shadow =
                org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        android.content.Intent intent;
        while ((intent = shadow.getNextStartedService()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(
                    com.dalnevia.parent.gtpush.YuYaIntentService.class.getName())) {
                org.robolectric.Robolectric.buildService(com.dalnevia.parent.gtpush.YuYaIntentService.class, intent)
                        .create().startCommand(0, 1);
            }
        }
        app.idle(200);
    }

    @Test
    public void aPushOpensTheScreenItsTypeNamesAndTheClientIdReachesTheServer() throws Exception {
        android.app.Application context = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(context).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        app.logIn("13800000001", "abc123");
        assertTrue(app.waitFor(5000, () -> app.find("去开启权限") != null));
        app.tap("去开启权限");
        app.idle(500);
        runStartedServices();
        String cid = config.AppSettings.Companion.getInstance().getMobileCID();
        assertTrue(cid != null && !cid.isEmpty());
        app.tap("radioButtonWelvaLix");
        assertTrue(app.waitFor(5000, () -> app.logHas("/api/parent/updateBabyClazzInfo")));
        assertEquals(cid, app.server.getState().parentById(1L).get("cid").getAsString());

        String payload = "{\"message_type\":\"4\",\"message_id\":\"9\",\"business_id\":\"1\",\"title\":\"请假审批\",\"body\":\"审批已通过\"}";
        assertTrue(com.igexin.sdk.PushManager.getInstance().sendTransmitMessage(context, payload.getBytes("UTF-8")));
        runStartedServices();
        android.app.NotificationManager manager = context.getSystemService(android.app.NotificationManager.class);
        java.util.List<android.app.Notification> posted = org.robolectric.Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        android.app.Notification notification = posted.get(0);
        assertEquals("请假审批", notification.extras.getString(android.app.Notification.EXTRA_TITLE));
        // the person taps the notification: its broadcast reaches the receiver, which opens the wrapping activity
        notification.contentIntent.send();
        app.idle(300);
        android.content.Intent started = org.robolectric.Shadows.shadowOf(context).getNextStartedActivity();
        assertNotNull(started);
        assertTrue(opens(started, "app.leave.LeaveDetailFragment"));
    }
}
