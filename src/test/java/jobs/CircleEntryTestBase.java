package jobs;

import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import harness.AppTestBase;
import java.util.Calendar;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the class-circle entries' tests: log in, pick a child, open the class circle, date pickers, swipes. */
abstract class CircleEntryTestBase extends AppTestBase {

    /** Logs in as the parent of two, picks 张小明 (小一班), opens 班级圈, goes on with the trial and closes the guide. */
    protected void openCircle() {
        app.logInWithChild();
        assertTrue(app.waitFor(5000, () -> app.find("班级圈") != null));
        app.tap("班级圈");
        assertTrue(app.waitFor(5000, () -> app.find("继续试用") != null));
        app.tap("继续试用");
        assertTrue(app.waitFor(5000, () -> app.find("mBlTask") != null));
        app.closeGuide();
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

}
