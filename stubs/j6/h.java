// Stand-in for MPAndroidChart's ViewPortHandler under its shrunk name j6.h.
package j6;

public class h extends com.github.mikephil.charting.utils.ViewPortHandler {
}
