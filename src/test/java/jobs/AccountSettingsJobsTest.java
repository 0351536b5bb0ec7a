package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import account.MainFragment;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.config2.ParentSession;
import harness.AppTestBase;
import login.LoginFragment;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3-9, 14, 15 (issue 6): passwords, SMS login, register, phone, log out, delete account, child switch, tab host. */
public class AccountSettingsJobsTest extends AppTestBase {

    /** Logs in as the role-2 parent (one child) and opens 我的 -> 设置. */
    private void openSettingsAsParent2() {
        app.logIn("13800000002", "abc123");
        app.tap("我的");
        assertTrue(app.waitFor(3000, () -> app.find("mSetting") != null));
        app.tap("mSetting");
        assertTrue(app.waitFor(3000, () -> app.find("mTvExit") != null));
    }

    /** Job 8: 设置 -> 退出 -> 确定 logs out on the server, clears the session and shows the login screen. */
    @Test
    public void logOutFromSettingsClearsTheSessionAndReturnsToLogin() {
        openSettingsAsParent2();
        app.tap("mTvExit");
        assertTrue(app.find("确认退出登录？") != null);
        app.tap("确定");
        assertTrue(app.waitFor(5000, () -> app.logHas("logout parent 2")));
        assertTrue(app.waitFor(5000, () -> app.topFragment() instanceof LoginFragment));
        assertFalse(ParentSession.Holder.INSTANCE.getInstance().isLoggedIn());
        assertEquals(0L, ParentSession.Holder.INSTANCE.getInstance().buildWelvaLixVo().getBabyId());
        assertTrue(app.server.getState().getTokens().isEmpty());
        // Logging in again (the parent of two) ends on the new login's child choice over the tabs; the pages the log out
        // left neither toast nor take an answer without their view.
        ShadowToast.reset();
        app.type("mEtUsername", "13800000001");
        app.type("mEtPassword", "abc123");
        app.tap("mTvLogin");
        assertTrue(app.waitFor(8000, () -> app.logHas("login parent 1")));
        assertTrue(app.waitFor(5000, () -> app.topName().equals("app.welvalix.WelvaLixFragment") && app.find("张小明(明明)") != null));
        app.idle(2000);
        Fragment tabHost = ((FragmentActivity) app.activity()).getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        assertTrue(tabHost.getChildFragmentManager().getFragments().stream().anyMatch(f -> f.getClass().getName().equals("message.MessageFragment")));
        assertFalse(app.toastShown("请先登录"));
    }

    /** Job 9: 设置 -> 注销 -> 是 deletes the account on the server; it can't log in again. */
    @Test
    public void deleteAccountFromSettingsRemovesItAndItCannotLogInAgain() {
        openSettingsAsParent2();
        app.tap("mUnregister");
        assertTrue(app.find("确定要注销账户吗") != null);
        app.tap("是");
        assertTrue(app.waitFor(5000, () -> app.logHas("cancelled parent 2")));
        assertTrue(app.waitFor(5000, () -> app.topFragment() instanceof LoginFragment));
        assertTrue(app.toastShown("账户已注销"));
        assertFalse(ParentSession.Holder.INSTANCE.getInstance().isLoggedIn());
        app.type("mEtUsername", "13800000002");
        app.type("mEtPassword", "abc123");
        app.tap("mTvLogin");
        assertTrue(app.waitFor(5000, () -> app.logHas("answer 500 账号不存在 for /api/parent/login")));
        app.idle(500);
        assertTrue(app.topFragment() instanceof LoginFragment);
    }

    /** Job 6: 设置 -> 重置密码 with an SMS code (type 3); then the new password logs in and the old one doesn't. */
    @Test
    public void resetPasswordWithSmsCodeThenOnlyTheNewPasswordLogsIn() {
        openSettingsAsParent2();
        app.tap("mResetPassword");
        assertTrue(app.waitFor(3000, () -> app.find("mEtNewPassword") != null));
        assertEquals("13800000002", ((TextView) app.find("mEtUserPhoneNumber")).getText().toString());
        app.tap("mBtSendVerificationCode");
        assertTrue(app.waitFor(5000, () -> app.server.lastSmsCode("13800000002", 3) != null));
        app.type("mEtVerificationCode", app.server.lastSmsCode("13800000002", 3));
        app.type("mEtNewPassword", "xyz789");
        app.type("mEtConfirmNewPassword", "xyz789");
        app.tap("mTvReviseButton");
        assertTrue(app.waitFor(5000, () -> app.find("密码重置成功，请重新登录!") != null));
        app.tap("确定");
        assertTrue(app.waitFor(5000, () -> app.topFragment() instanceof LoginFragment));

        app.type("mEtUsername", "13800000002");
        app.type("mEtPassword", "abc123");
        app.tap("mTvLogin");
        assertTrue(app.waitFor(5000, () -> app.logHas("answer 500 密码错误 for /api/parent/login")));
        app.type("mEtPassword", "xyz789");
        app.idle(1000); // the login button ignores a second tap within half a second
        app.server.getLog().clear();
        app.tap("mTvLogin");
        assertTrue(app.waitFor(8000, () -> app.hasFragment(MainFragment.class.getName()) && app.logHas("login parent 2")));
    }

    /** Job 6 with a new password that begins and ends with a digit: the reset takes it. */
    @Test
    public void resetPasswordTakesANewPasswordThatBeginsAndEndsWithADigit() {
        openSettingsAsParent2();
        app.tap("mResetPassword");
        assertTrue(app.waitFor(3000, () -> app.find("mEtNewPassword") != null));
        app.tap("mBtSendVerificationCode");
        assertTrue(app.waitFor(5000, () -> app.server.lastSmsCode("13800000002", 3) != null));
        app.type("mEtVerificationCode", app.server.lastSmsCode("13800000002", 3));
        app.type("mEtNewPassword", "1abc23");
        app.type("mEtConfirmNewPassword", "1abc23");
        app.tap("mTvReviseButton");
        assertTrue(app.waitFor(5000, () -> app.find("密码重置成功，请重新登录!") != null));
    }

    /** Job 7 with a new number whose second digit is 9: the code is sent to it. */
    @Test
    public void changeTheBoundPhoneSendsTheCodeToANumberWhoseSecondDigitIs9() {
        openSettingsAsParent2();
        app.tap("mBindingPhone");
        assertTrue(app.waitFor(3000, () -> app.find("您的账号:13800000002") != null));
        app.tap("mTvChangePhoneNumber");
        assertTrue(app.waitFor(3000, () -> app.find("mEtChangePhoneUserPhoneNumber") != null));
        app.type("mEtChangePhoneUserPhoneNumber", "19900000009");
        app.tap("mBtSendVerificationCode");
        assertTrue(app.waitFor(5000, () -> app.server.lastSmsCode("19900000009", 2) != null));
    }

    /** Job 7: 设置 -> 绑定手机 -> 更换手机号 with an SMS code (type 2); afterwards the new phone logs in. */
    @Test
    public void changeTheBoundPhoneWithSmsCodeMovesTheAccountToTheNewPhone() {
        openSettingsAsParent2();
        app.tap("mBindingPhone");
        assertTrue(app.waitFor(3000, () -> app.find("您的账号:13800000002") != null));
        app.tap("mTvChangePhoneNumber");
        assertTrue(app.waitFor(3000, () -> app.find("mEtChangePhoneUserPhoneNumber") != null));
        app.type("mEtChangePhoneUserPhoneNumber", "13900000009");
        app.tap("mBtSendVerificationCode");
        assertTrue(app.waitFor(5000, () -> app.server.lastSmsCode("13900000009", 2) != null));
        app.type("mEtChangePhoneVerificationCode", app.server.lastSmsCode("13900000009", 2));
        app.tap("mTvReviseButton");
        assertTrue(app.waitFor(5000, () -> app.find("手机号更换成功，请重新登录!") != null));
        assertTrue(app.logHas("POST /api/parent/resetBindMobile"));
        app.tap("确定");
        // The dialog's button closes the app; the account now answers to the new phone.
        assertTrue(app.activity().isFinishing());
        assertEquals(2L, app.server.getState().parentByMobile("13900000009").get("id").getAsLong());
        assertEquals(null, app.server.getState().parentByMobile("13800000002"));
    }
    /** Job 14: with two children and none chosen, the child list opens by itself; the choice is what later calls send. */
    @Test
    public void choosingAChildBindsItAndLaterCallsSendItsIds() {
        app.logIn("13800000001", "abc123");
        assertTrue(app.waitFor(5000, () -> app.find("张小红(红红)") != null && app.find("张小明(明明)") != null));
        if (app.find("暂不开启") != null) app.tap("暂不开启");
        app.tap(app.childRadio("张小红(红红)"));
        assertTrue(app.waitFor(5000, () -> app.logHas("POST /api/parent/updateBabyClazzInfo {\"insId\":1,\"campusId\":12,\"clazzId\":102,\"babyId\":2}")));
        assertEquals(2L, ParentSession.Holder.INSTANCE.getInstance().buildWelvaLixVo().getBabyId());
        assertTrue(app.waitFor(3000, () -> app.server.getState().parentById(1L).get("currentBabyId").getAsLong() == 2L));
        app.server.getLog().clear();
        app.tap("我的");
        assertTrue(app.waitFor(3000, () -> app.find("mTvStudentName") != null
                && "张小红".equals(((TextView) app.find("mTvStudentName")).getText().toString())));
        assertTrue(app.logHas("POST /api/parent/findInfo {\"insId\":1,\"campusId\":12,\"clazzId\":102,\"babyId\":2}"));
        assertFalse(app.logHas("\"babyId\":1"));
    }

    /** Job 15: role 1 gets 消息 / 班级圈 / 我的; the child list and pay state come from the stand-in; 班级圈 on a trial campus offers payment. */
    @Test
    public void roleOneTabHostRefreshesFromTheServerAndOffersTheTrialDialogOnTheCircleTab() {
        app.logIn("13800000001", "abc123");
        assertTrue(app.waitFor(5000, () -> app.find("张小明(明明)") != null));
        if (app.find("暂不开启") != null) app.tap("暂不开启");
        app.tap(app.childRadio("张小明(明明)"));
        assertTrue(app.waitFor(5000, () -> app.logHas("\"babyId\":1}") && app.logHas("POST /api/parent/order/accountPayInfo")));
        assertNotNull(app.find("消息"));
        assertNotNull(app.find("班级圈"));
        assertNotNull(app.find("我的"));
        assertTrue(app.find("专家互联") == null);
        app.server.getLog().clear();
        app.tap("班级圈");
        assertTrue(app.waitFor(3000, () -> app.logHas("POST /api/parent/findBabyClazzVoList")));
        // Campus 11 must pay, and 张小明's trial has five days left: the trial dialog offers payment.
        assertTrue(app.waitFor(3000, () -> app.find("继续试用(剩余5天)") != null));
        assertNotNull(app.find("去支付"));
    }

    /** Job 15: any other role gets 专家互联 / 我的. */
    @Test
    public void roleTwoTabHostHasExpertsAndMine() {
        app.logIn("13800000002", "abc123");
        assertNotNull(app.find("专家互联"));
        assertNotNull(app.find("我的"));
        assertTrue(app.find("班级圈") == null);
        assertTrue(app.waitFor(3000, () -> app.logHas("POST /api/parent/proficient/index")));
    }
    /** Job 4: 验证码登录 sends a code (type 4) and logs in with it. */
    @Test
    public void logInWithAnSmsCode() {
        app.passSplash();
        app.tap("mTvVerificationCodeLogin");
        assertTrue(app.waitFor(3000, () -> app.find("mBtSendVerificationCode") != null));
        app.type("mEtUserPhoneNumber", "13800000002");
        app.tap("mBtSendVerificationCode");
        assertTrue(app.waitFor(5000, () -> app.server.lastSmsCode("13800000002", 4) != null));
        app.type("mEtVerificationCode", app.server.lastSmsCode("13800000002", 4));
        app.tap("mTvVerificationCodeLogin");
        assertTrue(app.waitFor(8000, () -> app.hasFragment(MainFragment.class.getName())));
        assertTrue(app.logHas("login parent 2"));
        assertTrue(ParentSession.Holder.INSTANCE.getInstance().isLoggedIn());
        app.idle(1000);
        assertNotNull(app.find("专家互联"));
    }

    /** Job 5: 注册 with a code (type 1) registers the phone and logs in. */
    @Test
    public void registerWithAnSmsCodeAndLogIn() {
        app.passSplash();
        register("13800000003", "pass123", "小李");
        assertTrue(app.waitFor(8000, () -> app.hasFragment(MainFragment.class.getName())));
        assertNotNull(app.server.getState().parentByMobile("13800000003"));
        assertEquals("pass123", app.server.getState().parentByMobile("13800000003").get("password").getAsString());
        assertTrue(ParentSession.Holder.INSTANCE.getInstance().isLoggedIn());
    }

    /** Job 5 (issue 32): a parent without a child is sent back to the login page, which stays free to log in. */
    @Test
    public void registeringAParentWithoutAChildReturnsToALoginThatWorks() {
        app.passSplash();
        register("15987650002", "zhou8899", "周爸爸");
        assertTrue(app.waitFor(8000, () -> app.toastShown("账号没有关联学员班级，请联系园区处理！")));
        app.idle(1000);
        app.type("mEtUsername", "13800000001");
        app.type("mEtPassword", "abc123");
        app.tap("mTvLogin");
        assertTrue(app.waitFor(5000, () -> app.logHas("login parent 1 ")));
    }

    private void register(String phone, String password, String name) {
        app.tap("mTvRegister");
        assertTrue(app.waitFor(3000, () -> app.find("mTvConfirmRegister") != null));
        app.type("mEtUserNumber", phone);
        app.tap("mBtSendVerificationCode");
        assertTrue(app.waitFor(5000, () -> app.server.lastSmsCode(phone, 1) != null));
        app.type("mEtVerificationCode", app.server.lastSmsCode(phone, 1));
        app.type("mEtPasswordR", password);
        app.type("mEtPickName", name);
        app.tap("mTvConfirmRegister");
    }

    /**
     * Job 3: a first login (passwordTag 0) opens the set-password page. Different entries are refused with the
     * page's message; equal ones meet the first commit's empty pattern, which no password matches, so nothing is sent.
     */
    @Test
    public void firstLoginOpensSetPasswordWhichRefusesMismatchAndSendsNothing() {
        app.server.getState().parentByMobile("13800000002").addProperty("passwordTag", 0);
        app.passSplash();
        app.type("mEtUsername", "13800000002");
        app.type("mEtPassword", "abc123");
        app.tap("mTvLogin");
        assertTrue(app.waitFor(8000, () -> app.find("mEtPwdConfirm") != null));
        app.type("mEtPwd", "abc456");
        app.type("mEtPwdConfirm", "abc457");
        app.tap("mTvButton");
        assertTrue(app.toastShown("两次密码输入不一致"));
        app.type("mEtPwdConfirm", "abc456");
        app.tap("mTvButton");
        app.idle(1000);
        assertFalse(app.logHas("/api/parent/setPassword"));
        assertNotNull(app.find("mEtPwdConfirm"));
        assertFalse(app.hasFragment(MainFragment.class.getName()));
    }
}
