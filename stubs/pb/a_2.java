// Stand-in for SmartRefreshLayout's auto-refresh Runnable (shrunk name pb.a_2): runs the layout's autoRefresh with the given drag rate and duration.
package pb;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class a_2 implements Runnable {
    private final SmartRefreshLayout layout;
    private final float dragRate;
    private final int duration;
    private final boolean animationOnly;

    public a_2(SmartRefreshLayout layout, float dragRate, int duration, boolean animationOnly) {
        this.layout = layout;
        this.dragRate = dragRate;
        this.duration = duration;
        this.animationOnly = animationOnly;
    }

    @Override
    public void run() {
        layout.autoRefresh(0, duration, dragRate, animationOnly);
    }
}
