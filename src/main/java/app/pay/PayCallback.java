/*
 * As an APayEntranceActivity.a_2 callback, stores the received string in task.h, then notifies one
 * thread waiting on the shared lock while holding its monitor, as Object.notify requires.
 */
package app.pay;

import com.alipay.sdk.app.APayEntranceActivity;

import app.pay.f_2;

public class PayCallback implements APayEntranceActivity.a_2 {
    public final Object lock;
    public final f_2 task;


    public PayCallback(f_2 task, Object lock) {
        this.task = task;
        this.lock = lock;
    }

    @Override // com.alipay.sdk.app.APayEntranceActivity.a_2
    public void a(String str) {
        this.task.h = str;
        synchronized (this.lock) {
            try {
                lock.notify();
            } catch (Throwable e) {
                s2.a_2.d(this.task.f, "biz", "BSAResultEx", e);
            }
        }
    }
}
