package harness;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.config.AppConfig;
import backend.BackendServer;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalnevia.parent.R;
import com.dalnevia.parent.fragmentation.ISupportFragment;
import com.dalnevia.parent.picture_selector.PictureSelectorActivity;
import com.dalnevia.parent.ui.fragment.pdf.pdfviewer.core.ExtPDFView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import me.panpf.sketch.drawable.SketchDrawable;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.dalnevia.parent.ui.activity.MainActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app as a phone would under Robolectric: the backend stand-in on 127.0.0.1, App and MainActivity, then
 * taps, typing, back and waiting on whatever window is on top. Shared by the tests and the start.
 */
public class AppDriver {
    public BackendServer server;
    public ActivityController<? extends Activity> controller;
    private Process processNameHolder;
    /** The app's own activities that Android runs over MainActivity (started by the app), the top one last. */
    private final List<ActivityController<? extends Activity>> startedActivities = new ArrayList<>();
    /** The app's own services that were started, by class; they keep running as Android keeps them. */
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /** The latest request to another app (the system's picker, the camera ...), as the app asked it. */
    private Intent lastRequest;
    private int startIds;

    /**
     * App sets itself up only in the process named after the package (it reads /proc/<pid>/cmdline), so a small
     * process carrying that name stands in for the app's process id.
     */
    public AppDriver launch(long waitMs) throws Exception {
        return launch(waitMs, () -> { });
    }

    /** As launch(waitMs), with [beforeStart] run once the App exists and before MainActivity starts. */
    public AppDriver launch(long waitMs, Runnable beforeStart) throws Exception {
        server = BackendServer.start(0);
        AppConfig.ConfigHolder.INSTANCE.getInstance().setBaseUrl(server.getBaseUrl());
        processNameHolder = new ProcessBuilder("bash", "-c", "exec -a com.dalnevia.parent cat").start();
        File cmdline = new File("/proc/" + processNameHolder.pid() + "/cmdline");
        for (int i = 0; i < 200 && !readCmdline(cmdline).startsWith("com.dalnevia.parent"); i++) {
            Thread.sleep(10);
        }
        ShadowProcess.setPid((int) processNameHolder.pid());
        resetProcessState();
        RuntimeEnvironment.getApplication();
        beforeStart.run();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(waitMs);
        return this;
    }

    /**
     * Each test is a fresh start of the app's process: singletons the app keeps in static fields (the settings
     * bound to the previous test's Application) are dropped, as a new process would not have them.
     */
    private static void resetProcessState() throws Exception {
        java.lang.reflect.Field settings = config.AppSettings.class.getDeclaredField("sInstance");
        settings.setAccessible(true);
        settings.set(null, null);
    }

    private static String readCmdline(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public void close() {
        try {
            controller.pause().stop().destroy();
        } catch (RuntimeException ignored) {
            // the activity may already be finished
        }
        if (processNameHolder != null) processNameHolder.destroy();
        if (server != null) server.stop();
    }

    /**
     * Runs what the app asked Android to start since the last call, as Android does: an activity of the app's own
     * manifest opens over the one on top (which pauses and stops until it comes back), a service of the manifest is
     * created once and given each start command; what the app asked of another app (settings, installer, dialer,
     * browser, the system's picker) is answered by nothing and listed as "action data". Activities that finished close,
     * and the one below comes back.
     */
    public List<String> runStarted() throws ReflectiveOperationException {
        List<String> others = new ArrayList<>();
        Activity context = activity();
        for (int round = 0; round < 10; round++) {
            closeFinished();
            List<Intent> activities = new ArrayList<>();
            for (Intent i; (i = shadowOf(context).getNextStartedActivity()) != null; ) activities.add(0, i);
            List<Intent> started = new ArrayList<>();
            for (Intent i; (i = shadowOf(context).getNextStartedService()) != null; ) started.add(i);
            if (activities.isEmpty() && started.isEmpty()) break;
            for (Intent intent : activities) {
                ResolveInfo found = context.getPackageManager().resolveActivity(intent, 0);
                if (found == null || !found.activityInfo.packageName.equals(context.getPackageName())) {
                    lastRequest = intent;
                    others.add(intent.getAction() + (intent.getData() != null ? " " + intent.getData() : ""));
                } else if (found.activityInfo.name.equals(context.getClass().getName())) {
                    controller.newIntent(intent);
                } else {
                    ActivityController<? extends Activity> below = topController();
                    below.pause();
                    startedActivities.add(Robolectric.buildActivity(
                            Class.forName(found.activityInfo.name).asSubclass(Activity.class), intent).setup());
                    below.stop();
                }
            }
            for (Intent intent : started) {
                ResolveInfo found = context.getPackageManager().resolveService(intent, 0);
                if (found == null || !found.serviceInfo.packageName.equals(context.getPackageName())) {
                    others.add(intent.getAction() + (intent.getData() != null ? " " + intent.getData() : ""));
                    continue;
                }
                Class<? extends Service> type = Class.forName(found.serviceInfo.name).asSubclass(Service.class);
                ServiceController<? extends Service> service = services.get(type);
                if (service == null) services.put(type, service = Robolectric.buildService(type, intent).create());
                service.withIntent(intent).startCommand(0, ++startIds);
            }
            idle(300);
        }
        closeFinished();
        return others;
    }

    private ActivityController<? extends Activity> topController() {
        return startedActivities.isEmpty() ? controller : startedActivities.get(startedActivities.size() - 1);
    }

    /** Activities of the app that finished leave the screen; the one below them comes back. */
    private void closeFinished() {
        for (int i = startedActivities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> run = startedActivities.get(i);
            if (!run.get().isFinishing()) continue;
            boolean wasTop = run == topController();
            run.pause();
            startedActivities.remove(i);
            if (wasTop) topController().restart().resume();
            run.stop().destroy();
        }
    }

    /** The app closed from the screen (its activities destroyed) and opened again from the launcher; its data stays. */
    public void reopen(long waitMs) {
        for (int i = startedActivities.size() - 1; i >= 0; i--) startedActivities.remove(i).pause().stop().destroy();
        controller.pause().stop().destroy();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        idle(waitMs);
    }

    public Activity activity() {
        return controller.get();
    }

    /** Lets real time pass (network threads, timers) while the main looper and the clock move with it. */
    public void idle(long ms) {
        long left = ms;
        do {
            long step = Math.min(left, 50L);
            try {
                Thread.sleep(step);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            left -= step;
        } while (left > 0);
    }

    /** Agrees to the splash's service agreement and waits for the login screen. */
    public void passSplash() {
        waitFor(5000, () -> find("mTvConfirm") != null);
        tap("mTvConfirm");
        waitFor(8000, () -> find("mTvLogin") != null);
    }

    /** From the start: agrees, logs in with [phone]/[password] and waits for the tab host. */
    public void logIn(String phone, String password) {
        passSplash();
        type("mEtUsername", phone);
        type("mEtPassword", password);
        tap("mTvLogin");
        waitFor(8000, () -> hasFragment("account.MainFragment"));
        idle(1000);
    }

    /** Whether a page of this class is on the activity's stack. */
    public boolean hasFragment(String className) {
        for (Fragment f : ((FragmentActivity) activity()).getSupportFragmentManager().getFragments()) {
            if (f.getClass().getName().equals(className)) return true;
        }
        return false;
    }

    /** Waits until the condition holds, at most timeoutMs; answers whether it held. */
    public boolean waitFor(long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) return true;
            idle(50);
        }
        return condition.getAsBoolean();
    }

    /** Whether a line of the server log contains [part]. */
    public boolean logHas(String part) {
        return server.getLog().stream().anyMatch(l -> l.contains(part));
    }

    /** The class name of the page on top ("" for none). */
    public String topName() {
        Fragment f = topFragment();
        return f == null ? "" : f.getClass().getName();
    }

    /** Whether a page of exactly this class shows a view with a size on screen (pages opened from a tab stay in the tab host). */
    public boolean showing(String className) {
        return showingPage(f -> f.getClass().getName().equals(className));
    }

    /** Whether a page that is an instance of [page] (its class or a subclass) shows a view on screen. */
    public boolean showingInstanceOf(Class<? extends Fragment> page) {
        return showingPage(page::isInstance);
    }

    private boolean showingPage(Predicate<Fragment> page) {
        return visibleViews().stream().anyMatch(v -> {
            if (v.getWidth() == 0 || v.getHeight() == 0) return false;
            try {
                return page.test(FragmentManager.findFragment(v));
            } catch (IllegalStateException e) {
                return false;
            }
        });
    }

    /** The text of the TextView found by [id] (see find), or null. */
    public String text(String id) {
        View v = find(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** The text of the TextView [id] on the top page only (pages below may hold views of the same id), or null. */
    public String topText(String id) {
        Fragment top = topFragment();
        View v = top == null || top.getView() == null ? null
                : top.getView().findViewById(top.getResources().getIdentifier(id, "id", "com.dalnevia.parent"));
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Whether the compound button [id] is checked. */
    public boolean checked(String id) {
        return ((CompoundButton) find(id)).isChecked();
    }

    /** Whether the latest toast's text is [text]. */
    public boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Whether a toast with this text was shown (the toast's own text or its view's). */
    public boolean toastShown(String text) {
        if (ShadowToast.showedToast(text)) return true;
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() != null && viewHasText(t.getView(), text)) return true;
        }
        return false;
    }

    /** A shown toast's text (a custom toast: the texts of its view). */
    public static String toastText(Toast toast) {
        if (toast.getView() != null) return viewText(toast.getView());
        try {
            java.lang.reflect.Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            return String.valueOf(text.get(shadowOf(toast)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String viewText(View v) {
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() : "");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(viewText(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    private static boolean viewHasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (viewHasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The address of the image a drawable shows ("" for none or a placeholder). */
    public String shownImage(Drawable drawable) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            return shownImage(layers.getDrawable(layers.getNumberOfLayers() - 1));
        }
        return drawable instanceof SketchDrawable && ((SketchDrawable) drawable).getOriginWidth() > 0
                ? ((SketchDrawable) drawable).getUri() : "";
    }

    /**
     * The PDF viewer at or under [root] loaded its document (the load-complete callback hid the progress line) and shows
     * [pages] pages, the first drawn at the viewer's width: white, with the page's dark text on it.
     */
    public boolean pdfPagesDrawn(View root, int pages) {
        ExtPDFView viewer = root == null ? null : root.findViewById(R.id.extPDFView);
        if (viewer == null || viewer.progressView == null || viewer.progressView.getVisibility() != View.GONE) return false;
        ViewGroup shown = (ViewGroup) viewer.getPDFView().getChildAt(0);
        if (viewer.getPDFView().getPageCount() != pages || shown.getChildCount() != pages) return false;
        Bitmap page = ((BitmapDrawable) ((ImageView) shown.getChildAt(0)).getDrawable()).getBitmap();
        int[] pixels = new int[page.getWidth() * page.getHeight()];
        page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        return page.getWidth() == viewer.getPDFView().getWidth() && pixels[0] == Color.WHITE
                && Arrays.stream(pixels).anyMatch(c -> Color.red(c) < 100);
    }

    /** Scrolls the visible lists down until [text] shows (a long list lays out only its visible rows). */
    public void scrollTo(String text) {
        for (int i = 0; i < 20 && find(text) == null; i++) {
            visibleViews().stream().filter(v -> v instanceof RecyclerView).forEach(v -> v.scrollBy(0, 300));
            idle(200);
        }
    }

    /** Picks the entry [text] of the list dialog on top with a finger's tap on that row. */
    public void pickListItem(String text) {
        View row = find(text);
        assertNotNull(describe(), row);
        tap(row);
    }

    /** The radio button in the child list's row that shows this child. */
    public View childRadio(String babyName) {
        View name = find(babyName);
        assertNotNull(name);
        View row = (View) name.getParent();
        while (row.findViewById(R.id.radioButtonWelvaLix) == null) row = (View) row.getParent();
        return row.findViewById(R.id.radioButtonWelvaLix);
    }

    /** Logs in as the parent of two, declines the phone-state permission and picks 张小明 (小一班). */
    public void logInWithChild() {
        logInWithChild("张小明(明明)");
    }

    /** Logs in as the parent of two, declines the phone-state permission and picks [babyName] in the child choice. */
    public void logInWithChild(String babyName) {
        logIn("13800000001", "abc123");
        assertTrue(waitFor(5000, () -> topName().equals("app.welvalix.WelvaLixFragment") && find(babyName) != null));
        if (find("暂不开启") != null) tap("暂不开启");
        tap(childRadio(babyName));
        assertTrue(waitFor(5000, () -> logHas("/api/parent/updateBabyClazzInfo")));
    }

    /** The class circle's first-use guide: its page over the activity's content, or null. */
    public View guidePage() {
        return visibleViews().stream().filter(v -> v.getClass().getName().equals("guide.GuideHelper$PageLayout"))
                .findFirst().orElse(null);
    }

    /** Waits for the class circle's first-use guide and closes it as a person does: a tap on each page, mTvIKnow on the last. */
    public void closeGuide() {
        assertTrue(waitFor(3000, () -> guidePage() != null));
        while (guidePage() != null) {
            View iKnow = find("mTvIKnow");
            tap(iKnow != null ? iKnow : guidePage());
            drawFrames(700);
        }
    }

    /** Opens the page at the route [path] with [args] (or null) from the page on top. */
    public void openRoute(String path, Bundle args) {
        ISupportFragment top = (ISupportFragment) topFragment();
        top.start((ISupportFragment) ARouter.getInstance().build(path).with(args).navigation());
        idle(500);
    }

    /** A picture file on the phone, in the app's cache (the stand-in's sample photo). */
    public File photoOnPhone(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (InputStream in = AppDriver.class.getClassLoader().getResourceAsStream("backend/files/photo.png")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** The app opened the picture picker: builds it from the started intent and answers its GET_CONTENT with [file]. */
    public void pickInSystemPicker(File file) {
        ActivityController<? extends Activity> pickerRun = topController();
        Intent ask = lastRequest;
        if (!(pickerRun.get() instanceof PictureSelectorActivity)) {
            Intent started = shadowOf(activity()).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(PictureSelectorActivity.class.getName(), started.getComponent().getClassName());
            pickerRun = Robolectric.buildActivity(PictureSelectorActivity.class, started).setup();
            ask = shadowOf(pickerRun.get()).getNextStartedActivityForResult().intent;
        }
        Activity picker = pickerRun.get();
        assertEquals(Intent.ACTION_GET_CONTENT, ask.getAction());
        shadowOf(picker).receiveResult(ask, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle(500);
        // the picker that finished leaves the screen, as the system closes it
        if (picker.isFinishing() && !startedActivities.contains(pickerRun)) pickerRun.pause().stop().destroy();
        closeFinished();
        idle(100);
    }

    /** The page on top of the activity's fragment stack (the last visible fragment it holds). */
    public Fragment topFragment() {
        List<Fragment> fragments = ((FragmentActivity) activity()).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible()) return fragments.get(i);
        }
        return null;
    }

    /** Root views of the windows on screen (activity, dialogs, popups), the top one last. */
    public List<View> roots() {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        List<View> out = new ArrayList<>();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown()) out.add(root);
        }
        return out;
    }

    private static void walk(View v, List<View> out) {
        if (!v.isShown()) return;
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) walk(group.getChildAt(i), out);
        }
    }

    /** The visible views of every window, the top window first. */
    public List<View> visibleViews() {
        List<View> roots = roots();
        Collections.reverse(roots);
        List<View> out = new ArrayList<>();
        for (View root : roots) walk(root, out);
        return out;
    }

    public static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() < 0) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A view by id name, by its text or content description (equal first, then text that contains it), searched from the
     * top window down: among the views a person sees on the screen first, then among those scrolled out of it.
     */
    public View find(String key) {
        List<View> views = visibleViews();
        View seen = find(key, views.stream().filter(v -> v.getGlobalVisibleRect(new Rect())).collect(Collectors.toList()));
        return seen != null ? seen : find(key, views);
    }

    private static View find(String key, List<View> views) {
        for (View v : views) if (key.equals(idName(v))) return v;
        for (View v : views) if (v instanceof TextView && ((TextView) v).getText().toString().equals(key)) return v;
        for (View v : views) if (v.getContentDescription() != null && key.equals(v.getContentDescription().toString())) return v;
        for (View v : views) if (v instanceof TextView && ((TextView) v).getText().toString().contains(key)) return v;
        return null;
    }

    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View v : visibleViews()) {
            if (v instanceof TextView) {
                String text = ((TextView) v).getText().toString();
                if (!text.trim().isEmpty()) out.add(text);
            }
        }
        return out;
    }

    public boolean tap(String key) {
        View v = find(key);
        if (v == null) return false;
        tap(v);
        return true;
    }

    /**
     * A finger's tap at the view's centre: a down and an up touch dispatched through the window that holds the view
     * (the activity's window through Activity.dispatchTouchEvent), so whatever lies on top there takes it. A view that
     * its scrolling parent holds partly out of sight is scrolled into sight first, as a person would; the screen is drawn
     * (pending layout done) before the finger comes down.
     */
    public void tap(View v) {
        finger(v, 0);
    }

    /** A finger held on the view's centre past the long-press time, then lifted (as tap otherwise). */
    public void press(View v) {
        finger(v, ViewConfiguration.getLongPressTimeout() + 200);
    }

    private void finger(View v, long holdMs) {
        idle(50);
        if (v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true)) idle(100);
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(root, down, MotionEvent.ACTION_DOWN, x, y);
        if (holdMs > 0) idle(holdMs);
        touch(root, down, MotionEvent.ACTION_UP, x, y);
        drawFrames(300);
    }

    /**
     * A finger's tap at the point (x, y) of the screen, in the saved picture's pixels: the top window there takes it,
     * or a window above that holds every touch (a dialog, a popup).
     */
    public void tapAt(float x, float y) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            int flags = root.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? ((WindowManager.LayoutParams) root.getLayoutParams()).flags : 0;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) continue;
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            boolean inside = x >= at[0] && y >= at[1] && x < at[0] + root.getWidth() && y < at[1] + root.getHeight();
            if (!inside && (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) != 0) continue;
            long down = SystemClock.uptimeMillis();
            touch(root, down, MotionEvent.ACTION_DOWN, x - at[0], y - at[1]);
            touch(root, down, MotionEvent.ACTION_UP, x - at[0], y - at[1]);
            drawFrames(300);
            return;
        }
    }

    /** One touch event of a finger that came down at [down], given to the window whose root view is [root]. */
    private static void touch(View root, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A finger drawn across the part of [v] on screen towards [direction] (up, down, left or right) through its window,
     * held still at the end before it lifts (a drag, no fling): a list scrolls by that much, a row opens its menu, a
     * pager turns; the screen is drawn while it settles.
     */
    public void swipe(View v, String direction) {
        int dx = direction.equals("left") ? -1 : direction.equals("right") ? 1 : 0;
        int dy = direction.equals("up") ? -1 : direction.equals("down") ? 1 : 0;
        if (dx == 0 && dy == 0) throw new IllegalArgumentException("swipe up, down, left or right, not " + direction);
        Rect seen = new Rect();
        v.getGlobalVisibleRect(seen);
        float x = seen.exactCenterX() - dx * seen.width() * 0.4f, y = seen.exactCenterY() - dy * seen.height() * 0.4f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 18; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 18 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float moved = Math.min(i, 10) * 0.08f;
            touch(v.getRootView(), down, action, x + dx * moved * seen.width(), y + dy * moved * seen.height());
            idle(16);
        }
        drawFrames(1000);
    }

    /** Lets [ms] pass while the windows are drawn frame by frame, as on a phone (scrolls and pages settle as they are drawn). */
    public void drawFrames(long ms) {
        View base = activity().getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < ms; t += 16) {
            idle(16);
            for (View root : roots()) root.draw(canvas);
        }
    }

    /**
     * Types [text] into the field [key] as a keyboard does, in place of what it held: the field's input type and filters
     * apply, and "" empties it. A field that takes no keyboard (disabled, not editable) answers false.
     */
    public boolean type(String key, String text) {
        View v = find(key);
        if (!(v instanceof EditText)) return false;
        EditText field = (EditText) v;
        field.requestFocus();
        InputConnection keyboard = field.onCreateInputConnection(new EditorInfo());
        if (keyboard == null) return false;
        field.selectAll();
        keyboard.commitText(text, 1);
        idle(100);
        return true;
    }

    /** The back key, given to the top window that takes keys: a dialog or sheet, else the activity. */
    public void back() {
        View top = null;
        for (View root : roots()) {
            if (!(root.getLayoutParams() instanceof WindowManager.LayoutParams)
                    || (((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                top = root;
            }
        }
        long now = SystemClock.uptimeMillis();
        top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        idle(300);
    }

    /** The visible views, one a line: id, class, text. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        for (View v : visibleViews()) {
            String id = idName(v);
            if (id != null) out.append('#').append(id).append(' ');
            out.append(v.getClass().getSimpleName());
            if (v instanceof TextView) {
                String text = ((TextView) v).getText().toString();
                if (!text.trim().isEmpty()) out.append(" \"").append(text).append('"');
            }
            out.append('\n');
        }
        return out.toString();
    }

    /** Draws every window onto one screen-sized picture and writes it as a PNG. */
    public void savePng(File file) throws IOException {
        View base = activity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots()) {
            int[] location = new int[2];
            root.getLocationOnScreen(location);
            canvas.save();
            canvas.translate(location[0], location[1]);
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
