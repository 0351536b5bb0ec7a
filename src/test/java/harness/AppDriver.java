package harness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.config.AppConfig;
import backend.BackendServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.dalnevia.parent.ui.activity.MainActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

/**
 * Runs the app as a phone would under Robolectric: the backend stand-in on 127.0.0.1, App and MainActivity, then
 * taps, typing, back and waiting on whatever window is on top. Shared by the tests and the start.
 */
public class AppDriver {
    public BackendServer server;
    public ActivityController<? extends Activity> controller;
    private Process processNameHolder;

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

    /** Waits until the condition holds, at most timeoutMs; answers whether it held. */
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

    public boolean waitFor(long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) return true;
            idle(50);
        }
        return condition.getAsBoolean();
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

    /** A view by id name or by its text (equal first, then contained), searched from the top window down. */
    public View find(String key) {
        List<View> views = visibleViews();
        for (View v : views) if (key.equals(idName(v))) return v;
        for (View v : views) if (v instanceof TextView && ((TextView) v).getText().toString().equals(key)) return v;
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

    /** A tap on a view without a listener reaches the nearest clickable parent, as a finger would. */
    public void tap(View v) {
        View target = v;
        while (target != null && !target.isClickable()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        (target != null ? target : v).performClick();
        idle(300);
    }

    public boolean type(String key, String text) {
        View v = find(key);
        if (!(v instanceof EditText)) return false;
        v.requestFocus();
        ((EditText) v).setText(text);
        idle(100);
        return true;
    }

    public void back() {
        activity().onBackPressed();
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
