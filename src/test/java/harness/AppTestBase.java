package harness;

import android.app.Application;
import android.os.Environment;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Each test starts the app from MainActivity against a fresh backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTestBase {
    protected AppDriver app;

    @Before
    public void startApp() throws Exception {
        app = new AppDriver().launch(500, this::beforeStart);
    }

    /** Runs once the App exists, before MainActivity starts: a test sets up what the device already holds. */
    protected void beforeStart() {
    }

    /** For beforeStart: free space on the phone (the image loader caches only there), the external card [mounted] or not. */
    protected static void freeStorage(boolean mounted) {
        Application context = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(context.getDataDir(), 100000, 100000, 100000);
        ShadowStatFs.registerStats(context.getCacheDir(), 100000, 100000, 100000);
        if (mounted) ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopApp() {
        app.close();
    }
}
