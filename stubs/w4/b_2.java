// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter under its shrunk name w4.b_2: the same adapter, with the shrunk item click listener b_4 (d.g), the child click listener set by q(listener), and the row click functions d_3 and onChildClickListener (the program's callers hand row taps to these and child views' taps to q's listener).
package w4;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class b_2<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /** item click listener under its shrunk field name */
    public d b_4;
    /** child click listener, set by q(listener) */
    private d childListener;
    /** row click listener as a function (adapter, view, position) */
    public kotlin.jvm.functions.Function3<? super b_2<?, ?>, ? super View, ? super Integer, kotlin.Unit> d_3;
    /** row click listener as a function (view, position) */
    public kotlin.jvm.functions.Function2<? super View, ? super Integer, kotlin.Unit> onChildClickListener;

    public b_2(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public b_2(List<T> data) {
        super(data);
    }

    public b_2(int layoutResId) {
        super(layoutResId);
    }

    /** setOnItemChildClickListener with the shrunk listener: taps on the views the holder registered */
    public void q(d listener) {
        this.childListener = listener;
    }

    @Override
    protected void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        if (b_4 != null) b_4.g(this, v, position);
        if (d_3 != null) d_3.invoke(this, v, position);
        if (onChildClickListener != null) onChildClickListener.invoke(v, position);
    }

    @Override
    protected void setOnItemChildClick(View v, int position) {
        super.setOnItemChildClick(v, position);
        if (childListener != null) childListener.g(this, v, position);
    }

    /** OnItemClickListener */
    public interface d {
        void g(b_2<?, ?> adapter, View view, int position);
    }
}
