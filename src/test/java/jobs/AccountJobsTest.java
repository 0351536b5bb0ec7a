package jobs;

import static org.junit.Assert.assertTrue;

import account.MainFragment;
import app.welvalix.WelvaLixFragment;
import harness.AppTestBase;
import login.LoginFragment;
import org.junit.Test;

/** Jobs 2-9, 14, 15 (issue 6): log in, passwords, phone, log out, delete account, child switch, tab host. */
public class AccountJobsTest extends AppTestBase {

    @Test
    public void logInWithPhoneAndPasswordOpensTheTabHostAndTheChildChoiceOnce() {
        app.logIn("13800000001", "abc123");
        assertTrue(app.hasFragment(MainFragment.class.getName()));
        // Two children and none chosen yet: the tab host opens the child choice.
        assertTrue(app.waitFor(3000, () -> app.topFragment() instanceof WelvaLixFragment));
        assertTrue(app.find("张小红(红红)") != null);
        // The phone-state permission's explanation lies over it first.
        assertTrue(app.tap("暂不开启"));
        // Once a child is chosen the choice closes, and no second one is left over the tabs.
        app.tap("radioButtonWelvaLix");
        assertTrue(app.waitFor(5000, () -> app.find("班级圈") != null));
        app.idle(1000);
        assertTrue(!(app.topFragment() instanceof WelvaLixFragment));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        app.passSplash();
        app.type("mEtUsername", "13800000001");
        app.type("mEtPassword", "wrong1");
        assertTrue(app.tap("mTvLogin"));
        assertTrue(app.waitFor(3000, () -> app.logHas("密码错误")));
        app.idle(1000);
        assertTrue(app.topFragment() instanceof LoginFragment);
    }
}
