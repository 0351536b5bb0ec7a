/*
 * Runs a wrapped task, then opens the ConditionVariable in a finally block, so threads blocked on
 * it are released even when the task throws.
 */
package app.pay;

import android.os.ConditionVariable;

public class OpenOnFinishRunnable implements Runnable {
    public final Runnable runnable;
    public final ConditionVariable condition;

    public OpenOnFinishRunnable(Runnable runnable, ConditionVariable conditionVariable) {
        this.runnable = runnable;
        this.condition = conditionVariable;
    }

    @Override
    public void run() {
        try {
            this.runnable.run();
        } finally {
            this.condition.open();
        }
    }
}
