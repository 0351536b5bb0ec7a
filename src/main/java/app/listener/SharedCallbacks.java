/*
 * Several callback interfaces in one class. `c()` picks its return value by `type`; every other
 * method behaves the same for all instances. The static constants share the types that need no
 * state.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.Guideline;

import com.igexin.sdk.IUserLoggerInterface;

import java.util.Collections;

/**
 * 按 type 区分的多种回调实现
 */

public final class SharedCallbacks implements m.a_2, e8.g_2.a_2, r6.i_2, qb.b_2, c6.c_2, x5.d, IUserLoggerInterface {

    public static final SharedCallbacks TYPE_0 = new SharedCallbacks(0);

    public static final SharedCallbacks TYPE_1 = new SharedCallbacks(1);

    public final int type;

    public static final SharedCallbacks TYPE_6 = new SharedCallbacks(6);

    public static final SharedCallbacks TYPE_7 = new SharedCallbacks(7);

    public static final SharedCallbacks TYPE_8 = new SharedCallbacks(8);

    public static final SharedCallbacks TYPE_9 = new SharedCallbacks(9);

    @Override
    public r6.g_2[] c() {
        // Types 2, 3 and 4 each return a one-element array of a specific kind. Every other type,
        // including those of the TYPE_ constants, falls through to the default array.
        switch (type) {
            case 2: {
                return new r6.g_2[]{new t6.b_2()};
            }
            case 3: {
                return new r6.g_2[]{new w6.d(0, null, null, null, Collections.emptyList())};
            }
            case 4: {
                return new r6.g_2[]{new z6.a_2()};
            }
        }
        return new r6.g_2[]{new z6.z_2(1, new e8.w_2(0L), new z6.e_2(0))};
    }

    @Override
    public String d(float value, b6.f_2 entry, int dataSetIndex, j6.h viewPortHandler) {
        // Formats the value with `String.valueOf`, for example 2.5f becomes "2.5". The entry,
        // index and handler are ignored.
        return String.valueOf(value);
    }

    @Override
    public void log(String msg) {
        // Each message is logged at info level under the tag "GTPUSH_LOG".
        Log.i("GTPUSH_LOG", msg);
    }

    /**
     * The float is cut toward zero before use, so 12.9 sets an end offset of 12.
     */
    @Override
    public void f(View view, float value) {
        ((Guideline) view).setGuidelineEnd((int) value);
    }

    @Override
    public void e(Object p) {
        ((p6.b_2) p).r();
    }

    /**
     * Returns null for every input.
     */
    @Override
    public Object a(Object value) {
        return null;
    }

    public SharedCallbacks(int type) {
        this.type = type;
    }
}
