package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import harness.AppTestBase;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 60, 61 (issue 14): the image viewer and the video player, reached from class-circle posts; the head viewer and the crop screen. */
@org.robolectric.annotation.Config(qualifiers = "h1600dp")
public class MediaJobsTest extends AppTestBase {

    @Override
    protected void beforeStart() {
        // A phone with free storage (the image loader keeps its disk cache only where space is left) and the storage
        // permission already granted.
        freeStorage(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Logs in as the parent of two, picks 张小明 (小一班) and opens 班级圈's feed. */
    private void openCircle() {
        app.logInWithChild();
        app.tap("班级圈");
        assertTrue(app.waitFor(5000, () -> app.find("继续试用(剩余5天)") != null));
        app.tap("继续试用(剩余5天)");
        assertTrue(app.waitFor(5000, () -> app.find("今天的户外活动") != null && app.find("mMoreIvImg") != null));
        app.closeGuide();
    }

    /** The files in the app's Downloads folder, where saved pictures and videos go on this Android version. */
    private java.util.List<java.io.File> savedFiles() {
        java.io.File[] files = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        return files == null ? java.util.Collections.emptyList() : java.util.Arrays.asList(files);
    }

    /** Job 60: a post's picture opens the viewer on it; a swipe shows the next; a long press saves it. */
    @Test
    public void aPostsPicturesOpenInTheViewerSwipeAndTheShownOneIsSaved() {
        openCircle();
        app.tap("mMoreIvImg");
        assertTrue(app.waitFor(5000, () -> app.topName().equals("account.media.ImageViewerFragment")));
        ViewPager pager = (ViewPager) app.find("mVpContent");
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        app.swipe(pager, "left");
        assertTrue(app.waitFor(3000, () -> pager.getCurrentItem() == 1));

        View image = null;
        for (View v : app.visibleViews()) {
            if ("mIvImg".equals(harness.AppDriver.idName(v)) && v.getGlobalVisibleRect(new android.graphics.Rect())) image = v;
        }
        assertTrue(image != null);
        View shown = image;
        assertTrue(((String) androidx.fragment.app.FragmentManager.findFragment(shown).getArguments().get("extra_image")).endsWith("/files/cover.png"));
        assertTrue(app.waitFor(5000, () -> ((android.widget.ImageView) shown).getDrawable() != null));
        app.press(shown);
        assertTrue(app.waitFor(5000, () -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast())));
        // the shown picture is written, named after its address
        assertTrue(app.waitFor(3000, () -> savedFiles().stream().anyMatch(f -> f.getName().endsWith(".png") && f.length() > 0)));
    }

    /** Job 61: a post's video plays in the player; its menu saves it, downloaded from the stand-in. */
    @Test
    public void aPostsVideoPlaysAndIsSavedFromThePlayersMenu() {
        openCircle();
        RecyclerView feed = (RecyclerView) app.find("mRvList");
        feed.scrollToPosition(1);
        assertTrue(app.waitFor(3000, () -> app.find("手工课作品") != null));
        View cover = null;
        for (View v : app.visibleViews()) if ("mIvVideo".equals(harness.AppDriver.idName(v))) cover = v;
        assertTrue(app.describe(), cover != null);
        app.tap(cover);
        assertTrue(app.waitFor(5000, () -> app.topName().equals("video.player.VideoPlayerFragment")));
        lc.a_2 player = (lc.a_2) app.find("mVideoPlayer");
        assertTrue(app.waitFor(5000, () -> player.getCurrentState() == lc.a_2.CURRENT_STATE_PLAYING));
        app.tap("more");
        assertTrue(app.waitFor(3000, () -> app.find("保存视频") != null));
        app.pickListItem("保存视频");
        assertTrue(app.waitFor(8000, () -> app.logHas("GET /files/course.mp4")));
        assertTrue(app.waitFor(8000, () -> "视频已保存到相册".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(savedFiles().stream().anyMatch(f -> f.getName().endsWith(".mp4") && f.length() == 1448));
    }

    /** The page that opens the head viewer for a result (nothing in the app does yet), keeping what comes back. */
    public static class HeadViewerCaller extends app.ui.SwipeBackFragment {
        android.os.Bundle received;

        @Override
        public Object getRootLayout() {
            return new android.widget.FrameLayout(requireContext());
        }

        @Override
        public void initData() {
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, android.os.Bundle data) {
            if (requestCode == 9 && resultCode == android.app.Activity.RESULT_OK) received = data;
        }
    }

    /**
     * The head viewer, opened by its route for a result: it shows the avatar and, by default, offers to change it; the
     * picker asks the system for a picture, the crop screen shows it, and on 确定 the cropped file goes to the caller.
     */
    @Test
    public void theHeadViewerShowsTheAvatarAndHandsBackTheCroppedPickedPicture() {
        app.logIn("13800000002", "abc123");
        HeadViewerCaller caller = new HeadViewerCaller();
        ((com.dalnevia.parent.fragmentation.ISupportFragment) app.topFragment()).start(caller);
        assertTrue(app.waitFor(5000, () -> app.topFragment() == caller));
        android.os.Bundle args = new android.os.Bundle();
        args.putString("extra_head", app.server.getBaseUrl() + "/files/avatar.png");
        caller.startForResult((com.dalnevia.parent.fragmentation.ISupportFragment) com.alibaba.android.arouter.launcher.ARouter
                .getInstance().build("/common/head/HeadViewerFragment").with(args).navigation(), 9);
        assertTrue(app.waitFor(5000, () -> app.topName().equals("account.media.HeadViewerFragment")));
        assertTrue(app.waitFor(5000, () -> app.logHas("GET /files/avatar.png")));
        android.widget.ImageView head = (android.widget.ImageView) app.find("mIvHead");
        assertTrue(app.waitFor(5000, () -> head.getDrawable() instanceof me.panpf.sketch.drawable.SketchDrawable));

        app.tap("mTvChangeHead");
        app.pickInSystemPicker(app.photoOnPhone("new_head.png"));
        assertTrue(app.waitFor(5000, () -> app.topName().equals("account.media.ImageCropFragment")));
        com.dalnevia.parent.ui.crop.ImageCropView cropView = (com.dalnevia.parent.ui.crop.ImageCropView) app.find("mCropView");
        assertTrue(app.waitFor(5000, () -> cropView.getImageRect().width() > 0));

        app.tap("确定");
        assertTrue(app.waitFor(5000, () -> app.topFragment() == caller));
        java.io.File cropped = new java.io.File(caller.received.getString("extra_head"));
        assertEquals(new java.io.File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "image"), cropped.getParentFile());
        assertTrue(cropped.getName().endsWith("-new_head.png") && cropped.length() > 0);
    }

    /** The crop screen opened without a picture: 确定 does nothing and it stays; 取消 closes it and nothing comes back. */
    @Test
    public void theCropScreenWithoutAPictureSavesNothingAndCancelHandsNothingBack() {
        app.logIn("13800000002", "abc123");
        HeadViewerCaller caller = new HeadViewerCaller();
        ((com.dalnevia.parent.fragmentation.ISupportFragment) app.topFragment()).start(caller);
        assertTrue(app.waitFor(5000, () -> app.topFragment() == caller));
        caller.startForResult((com.dalnevia.parent.fragmentation.ISupportFragment) com.alibaba.android.arouter.launcher.ARouter
                .getInstance().build("/common/crop/ImageCropFragment").navigation(), 9);
        assertTrue(app.waitFor(5000, () -> app.topName().equals("account.media.ImageCropFragment")));
        app.tap("确定");
        app.idle(500);
        assertEquals("account.media.ImageCropFragment", app.topName());
        app.tap("取消");
        assertTrue(app.waitFor(5000, () -> app.topFragment() == caller));
        assertEquals(null, caller.received);
        java.io.File[] saved = new java.io.File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "image").listFiles();
        assertTrue(saved == null || saved.length == 0);
    }
}
