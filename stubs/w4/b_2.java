// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter under its shrunk name w4.b_2: the same adapter, with the shrunk click listener d (g = onItemClick) set by q(listener).
package w4;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class b_2<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private d itemClick;

    public b_2(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public b_2(List<T> data) {
        super(data);
    }

    public b_2(int layoutResId) {
        super(layoutResId);
    }

    /** setOnItemClickListener with the shrunk listener */
    public void q(d listener) {
        this.itemClick = listener;
    }

    @Override
    protected void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        if (itemClick != null) itemClick.g(this, v, position);
    }

    /** OnItemClickListener */
    public interface d {
        void g(b_2<?, ?> adapter, View view, int position);
    }
}
