// Stand-in for AppCompat's LinearLayoutCompat under the shrunk name androidx.appcompat.widget.h0_2: the served LinearLayoutCompat whose typed layout-params factories carry the shrunk names i_4 (default) and j_4 (from attributes); a_2 = its LayoutParams.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class h0_2 extends LinearLayoutCompat {

    public h0_2(Context context) {
        super(context);
    }

    public h0_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public h0_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected LinearLayoutCompat.LayoutParams generateDefaultLayoutParams() {
        return i_4();
    }

    @Override
    public LinearLayoutCompat.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return j_4(attrs);
    }

    /** generateDefaultLayoutParams: wrap-content across the orientation, full width when vertical */
    public a_2 i_4() {
        if (getOrientation() == VERTICAL) {
            return new a_2(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return new a_2(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** generateLayoutParams(attrs) */
    public a_2 j_4(AttributeSet attrs) {
        return new a_2(getContext(), attrs);
    }

    public static class a_2 extends LinearLayoutCompat.LayoutParams {
        public a_2(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public a_2(int width, int height) {
            super(width, height);
        }

        public a_2(int width, int height, float weight) {
            super(width, height, weight);
        }

        public a_2(ViewGroup.LayoutParams p) {
            super(p);
        }
    }
}
