package harness

import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Each test starts the app from MainActivity against a fresh backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowClassUtils::class], instrumentedPackages = ["com.alibaba.android.arouter.utils"])
@LazyApplication(LazyApplication.LazyLoad.ON)
abstract class AppTestBase {
    lateinit var app: AppDriver

    @Before
    fun startApp() {
        app = AppDriver().launch()
    }

    @After
    fun stopApp() {
        app.close()
    }
}
