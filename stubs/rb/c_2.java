// Stand-in for SmartRefreshLayout's SpinnerStyle under its shrunk name rb.c_2: d is a translate style (the header moves with the content).
package rb;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class c_2 extends SpinnerStyle {
    public static final c_2 d = new c_2(SpinnerStyle.Translate.ordinal, SpinnerStyle.Translate.front, SpinnerStyle.Translate.scale);

    protected c_2(int ordinal, boolean front, boolean scale) {
        super(ordinal, front, scale);
    }
}
