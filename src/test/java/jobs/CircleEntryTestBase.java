package jobs;

import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import app.welvalix.WelvaLixFragment;
import harness.AppTestBase;
import java.util.Calendar;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the class-circle entries' tests: log in, pick a child, open the class circle, pickers, toasts. */
abstract class CircleEntryTestBase extends AppTestBase {

    protected boolean logHas(String part) {
        return app.server.getLog().stream().anyMatch(l -> l.contains(part));
    }

    protected String topName() {
        Fragment f = app.topFragment();
        return f == null ? "" : f.getClass().getName();
    }

    /** Logs in as the parent of two, picks 张小明 (小一班), opens 班级圈 and goes on with the trial. */
    protected void openCircle() {
        app.logIn("13800000001", "abc123");
        assertTrue(app.waitFor(5000, () -> app.topFragment() instanceof WelvaLixFragment && app.find("radioButtonWelvaLix") != null));
        if (app.find("暂不开启") != null) app.tap("暂不开启");
        app.tap("radioButtonWelvaLix");
        assertTrue(app.waitFor(5000, () -> logHas("/api/parent/updateBabyClazzInfo")));
        app.back();
        assertTrue(app.waitFor(5000, () -> app.find("班级圈") != null));
        app.tap("班级圈");
        assertTrue(app.waitFor(5000, () -> app.find("继续试用") != null));
        app.tap("继续试用");
        assertTrue(app.waitFor(5000, () -> app.find("mBlTask") != null));
    }

    /** Picks a day, and a time where the picker asks for one, in the date picker on top. */
    protected void pick(Calendar when) {
        assertTrue(app.waitFor(3000, () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle(300);
        Dialog top = ShadowDialog.getLatestDialog();
        if (top instanceof TimePickerDialog && top.isShowing()) {
            TimePickerDialog time = (TimePickerDialog) top;
            time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
            time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            app.idle(300);
        }
    }

    /** Taps the row showing [text] in a dialog's list (a list row answers through its list, not its own click). */
    protected void tapRow(String text) {
        View row = app.find(text);
        assertTrue(app.describe(), row != null);
        View child = row;
        while (child.getParent() instanceof View && !(child.getParent() instanceof android.widget.AbsListView)) {
            child = (View) child.getParent();
        }
        android.widget.AbsListView list = (android.widget.AbsListView) child.getParent();
        int position = list.getPositionForView(child);
        list.performItemClick(child, position, list.getItemIdAtPosition(position));
        app.idle(300);
    }

    /** A finger drawn up across [v], from near its bottom to near its top. */
    protected void swipeUp(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float from = v.getHeight() * 0.8f;
        float to = v.getHeight() * 0.2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            app.idle(16);
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10f, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, to, 0));
        app.idle(500);
    }

    /** Today plus [days], at [hour]:[minute]. */
    protected static Calendar day(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        return c;
    }

    /** Whether a toast with this text was shown (the toast's own text or its view's). */
    protected static boolean toastShown(String text) {
        if (ShadowToast.showedToast(text)) return true;
        for (Toast t : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() != null && viewHasText(t.getView(), text)) return true;
        }
        return false;
    }

    private static boolean viewHasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (viewHasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
