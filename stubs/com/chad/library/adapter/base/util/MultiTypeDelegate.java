// Stand-in for BaseRecyclerViewAdapterHelper 2.x MultiTypeDelegate (not served): item view type per item and layout per view type.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {
    private SparseIntArray layouts;

    public MultiTypeDelegate() {
    }

    public MultiTypeDelegate(SparseIntArray layouts) {
        this.layouts = layouts;
    }

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(List<? extends T> data, int position) {
        T item = data.get(position);
        return item != null ? getItemType(item) : -255;
    }

    /**
     * An unregistered view type gives 0 here, while the library's delegate returns -404 for it.
     */
    public final int getLayoutId(int viewType) {
        return layouts == null ? 0 : layouts.get(viewType, 0);
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        if (layouts == null) layouts = new SparseIntArray();
        layouts.put(type, layoutResId);
        return this;
    }
}
