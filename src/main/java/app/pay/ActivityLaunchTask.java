/*
 * Starts an Intent from the task's activity, or from the context in task.f when no activity is
 * set. On any failure it logs the error, writes "scheme_failed" into task.h and wakes one thread
 * waiting on the shared lock, so that thread can read the status.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.pay.f_2;
import app.pay.i_2;

public class ActivityLaunchTask implements Runnable {
    public final Intent intent;
    public final Object lock;
    public final f_2 task;


    public ActivityLaunchTask(f_2 task, Intent intent, Object lock) {
        this.task = task;
        this.intent = intent;
        this.lock = lock;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            Activity activity = this.task.a;
            if (activity != null) {
                activity.startActivity(this.intent);
            } else {
                s2.a_2.h(this.task.f, "biz", "ErrActNull2", "");
                Context context = this.task.f.c;
                if (context != null) {
                    context.startActivity(this.intent);
                }
            }
        } catch (Throwable e) {
            s2.a_2.d(this.task.f, "biz", "ErrActEx2", e);
            f_2 failedTask = this.task;
            i_2.h("alipaySdk", "startActivityEx", failedTask.a, failedTask.f);
            // Object.notify must be called while holding the lock's monitor, or it throws
            // IllegalMonitorStateException. The status is written inside the same block, before
            // the notify.
            synchronized (this.lock) {
                try {
                    this.task.h = "scheme_failed";
                    this.lock.notify();
                } catch (Throwable notifyError) {
                    s2.a_2.d(this.task.f, "biz", "BSAResultEx", notifyError);
                }
            }
        }
    }
}
