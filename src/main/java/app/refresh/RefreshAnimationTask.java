/*
 * Runs a pull-down animation on a SmartRefreshLayout that is already refreshing. It animates an
 * offset from b toward a fraction of k0 over duration milliseconds, feeding each frame to z0. At
 * the end it moves z0 to ReleaseToRefresh and sets refreshing to !skipRefreshing. The animator is
 * stored in the layout's K0 field, which the listeners check before acting.
 */
package app.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 类描述：下拉刷新动画
 */
public class RefreshAnimationTask implements Runnable{

    public final SmartRefreshLayout layout;
    public final float fraction;
    public final int duration;
    public final boolean skipRefreshing;

    public RefreshAnimationTask(SmartRefreshLayout layout, float fraction, int duration, boolean skipRefreshing) {
        this.layout = layout;
        this.fraction = fraction;
        this.duration = duration;
        this.skipRefreshing = skipRefreshing;
    }

    @Override
    public void run() {
        SmartRefreshLayout layout = this.layout;
        if (layout.B0 != RefreshState.Refreshing) {
            return;//如果状态已经改变忽略这个动画
        }
        // Any animator already in K0 is cancelled so two animations never drive the offset at
        // once.
        if (layout.K0 != null) {
            layout.K0.cancel();
        }
        layout.j = layout.getMeasuredWidth() / 2.0F;
        ((SmartRefreshLayout.k_2) layout.z0).d(RefreshState.PullDownToRefresh);
        // The target is truncated to int. For example, k0 of 200 and fraction 0.5 give 100, and
        // fraction 0.333 gives 66.
        layout.K0 = ValueAnimator.ofInt(layout.b, (int)(layout.k0 * fraction));
        layout.K0.setDuration(duration);
        layout.K0.setInterpolator(new xb.b_2(0));
        layout.K0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames are applied only while K0 is non-null. Once it is cleared elsewhere, the
                // remaining frames are ignored.
                if (RefreshAnimationTask.this.layout.K0 != null) {
                    ((SmartRefreshLayout.k_2) RefreshAnimationTask.this.layout.z0).b((int) animation.getAnimatedValue(), true);
                }
            }
        });
        layout.K0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // K0 is cleared first, so this body runs at most once per animator.
                // ReleaseToRefresh is applied only when A0 is not already in that state.
                if (RefreshAnimationTask.this.layout.K0 != null) {
                    RefreshAnimationTask.this.layout.K0 = null;
                    if (RefreshAnimationTask.this.layout.A0 != RefreshState.ReleaseToRefresh) {
                        ((SmartRefreshLayout.k_2) RefreshAnimationTask.this.layout.z0).d(RefreshState.ReleaseToRefresh);
                    }
                    RefreshAnimationTask.this.layout.setStateRefreshing(!skipRefreshing);
                }
            }
        });
        layout.K0.start();
    }
}
