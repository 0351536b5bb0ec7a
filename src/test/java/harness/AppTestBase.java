package harness;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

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

    @After
    public void stopApp() {
        app.close();
    }
}
