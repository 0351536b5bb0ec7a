// Stand-in for MPAndroidChart's Entry under its shrunk name b6.f_2.
package b6;

public class f_2 extends com.github.mikephil.charting.data.Entry {
    public f_2(float x, float y) {
        super(x, y);
    }
}
