package harness;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import android.Manifest;
import android.view.View;
import android.widget.Toast;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The start (build/start.sh; not a test, surefire does not pick it up): App and MainActivity under Robolectric with
 * the backend stand-in, driven by commands from standard input:
 * screen | tap &lt;id or text&gt; | tap &lt;x&gt; &lt;y&gt; | press &lt;id or text&gt; | swipe &lt;id or text&gt; up|down|left|right |
 * type &lt;id&gt; [text] | pick &lt;path&gt; | back | wait &lt;ms&gt; | reopen | quit (README, Commands).
 * After each command it runs what the app started of its own (activities, services) as Android does and prints what it
 * asked of other apps, then the toasts shown since the last command and the visible views (id, class, text), and saves
 * target/screens/NNN.png. The phone has free storage, a mounted card and the storage permission, as the picture
 * tests' phone has.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private int shot;
    private int toastsSeen;

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver().launch(2500, () -> {
            AppTestBase.freeStorage(true);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });
        System.out.println("backend stand-in at " + app.server.getBaseUrl());
        for (String request : app.runStarted()) System.out.println("started: " + request);
        show(app);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        while (true) {
            System.out.print("> ");
            System.out.flush();
            String line = input.readLine();
            if (line == null) break;
            String[] parts = line.trim().split("\\s+", 3);
            String rest = line.trim().contains(" ") ? line.trim().substring(line.trim().indexOf(' ') + 1) : "";
            try {
                switch (parts[0]) {
                    case "":
                    case "screen":
                        break;
                    case "tap":
                        if (parts.length == 3 && parts[1].matches("\\d+") && parts[2].matches("\\d+")) {
                            app.tapAt(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]));
                        } else if (!app.tap(rest)) {
                            System.out.println("no view: " + rest);
                        }
                        break;
                    case "press":
                        View held = app.find(rest);
                        if (held == null) System.out.println("no view: " + rest);
                        else app.press(held);
                        break;
                    case "swipe":
                        int split = rest.lastIndexOf(' ');
                        View swiped = split < 0 ? null : app.find(rest.substring(0, split));
                        if (swiped == null) System.out.println("no view: " + rest);
                        else app.swipe(swiped, rest.substring(split + 1));
                        break;
                    case "type":
                        if (parts.length < 2 || !app.type(parts[1], parts.length < 3 ? "" : parts[2])) System.out.println("no field: " + rest);
                        break;
                    case "pick":
                        app.pickInSystemPicker(new File(rest));
                        break;
                    case "back":
                        app.back();
                        break;
                    case "wait":
                        app.drawFrames(parts.length > 1 ? Long.parseLong(parts[1]) : 1000L);
                        break;
                    case "reopen":
                        app.reopen(1200);
                        break;
                    case "quit":
                    case "exit":
                        app.close();
                        return;
                    default:
                        System.out.println("commands: screen | tap <id or text> | tap <x> <y> | press <id or text> | "
                                + "swipe <id or text> up|down|left|right | type <id> [text] | pick <path> | back | wait <ms> | reopen | quit");
                        continue;
                }
                app.drawFrames(300);
                for (String request : app.runStarted()) System.out.println("started: " + request);
            } catch (Exception | Error e) {
                e.printStackTrace(System.out);
            }
            show(app);
        }
        app.close();
    }

    private void show(AppDriver app) throws Exception {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (Toast toast : toasts.subList(Math.min(toastsSeen, toasts.size()), toasts.size())) {
            System.out.println("toast: " + AppDriver.toastText(toast));
        }
        toastsSeen = toasts.size();
        System.out.print(app.describe());
        File file = new File(String.format("target/screens/%03d.png", shot++));
        app.savePng(file);
        System.out.println("-- screen saved to " + file);
    }
}
