/*
 * When task.f is non-null and its h flag is still false, logs ErrActNotCreated and, if
 * w2.a_2.h().r is set, sets task.f.g and passes d9.e_2.c() to the callback.
 */
package app.pay;

import com.alipay.sdk.app.APayEntranceActivity;

import app.pay.f_2;

public class ActivityFallbackTask implements Runnable {
    public final f_2 task;
    public final APayEntranceActivity.a_2 mcallback;

    public ActivityFallbackTask(f_2 task, APayEntranceActivity.a_2 callback) {
        this.task = task;
        this.mcallback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        h3.a_2 bizContext = this.task.f;
        if (bizContext != null && !bizContext.h) {
            s2.a_2.h(bizContext, "biz", "ErrActNotCreated", "");
            if (w2.a_2.h().r) {
                this.task.f.g = true;
                this.mcallback.a(d9.e_2.c());
            }
        }
    }
}
