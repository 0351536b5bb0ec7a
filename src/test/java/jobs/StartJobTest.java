package jobs;

import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import config.AppSettings;
import harness.AppTestBase;
import login.LoginFragment;
import org.junit.Test;

/** Job 1: the start, from MainActivity through the splash to the login screen. */
public class StartJobTest extends AppTestBase {

    @Override
    protected void beforeStart() {
        // A device that was bound to the stand-in's institution 1 before; no one is logged in.
        AppSettings.Companion.getInstance().setCurrentInsId(1L);
    }

    @Test
    public void splashShowsTheInstitutionLogoAndTheAgreementLeadsToLogin() {
        assertTrue(app.waitFor(5000, () -> app.logHas("/files/logo.png")));
        ImageView logo = (ImageView) app.find("mIvYuYaImageView");
        assertTrue(logo.getDrawable() != null);
        assertTrue(app.tap("mTvConfirm"));
        assertTrue(app.waitFor(5000, () -> app.topFragment() instanceof LoginFragment));
    }
}
