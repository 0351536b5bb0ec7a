// Stand-in for MPAndroidChart's IValueFormatter under its shrunk name c6.c_2: d(value, entry, dataSetIndex, viewPortHandler).
package c6;

public interface c_2 {
    String d(float value, b6.f_2 entry, int dataSetIndex, j6.h viewPortHandler);
}
