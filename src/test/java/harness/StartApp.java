package harness;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import android.Manifest;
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
 * screen | tap &lt;id or text&gt; | type &lt;id&gt; &lt;text&gt; | pick &lt;path&gt; | back | wait &lt;ms&gt; | quit.
 * After each command it prints the toasts shown since the last one and the visible views (id, class, text), and saves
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
                        if (!app.tap(rest)) System.out.println("no view: " + rest);
                        break;
                    case "type":
                        if (parts.length < 3 || !app.type(parts[1], parts[2])) System.out.println("no field: " + rest);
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
                    case "quit":
                    case "exit":
                        app.close();
                        return;
                    default:
                        System.out.println("commands: screen | tap <id or text> | type <id> <text> | pick <path> | back | wait <ms> | quit");
                        continue;
                }
                app.drawFrames(300);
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
