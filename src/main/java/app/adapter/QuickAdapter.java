/*
 * Adds a second child-click callback to the list adapter. When a child view is clicked, the base
 * child-click handling runs first. Then the listener set through setOnMultiChildClickListener gets
 * the adapter itself, the view and the position.
 */
package app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 列表适配器 with a child click listener that also gets the adapter under this type.
 */
public abstract class QuickAdapter<T, K extends BaseViewHolder> extends w4.b_2<T, K> {
    private OnMultiChildClickListener multiChildClickListener;

    public QuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public QuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnMultiChildClickListener(OnMultiChildClickListener listener) {
        this.multiChildClickListener = listener;
    }

    @Override
    protected void setOnItemChildClick(View v, int position) {
        super.setOnItemChildClick(v, position);
        // This runs after the base handling, so both fire; with no listener set, only the base
        // handling runs.
        if (multiChildClickListener != null) multiChildClickListener.onMultiChildClick(this, v, position);
    }

    public interface OnMultiChildClickListener {
        void onMultiChildClick(QuickAdapter<?, ?> adapter, View view, int position);
    }
}
