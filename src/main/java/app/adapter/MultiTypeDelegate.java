package app.adapter;

import android.util.SparseIntArray;

/**
 * 多类型列表: item view type per item (any item type).
 */
public abstract class MultiTypeDelegate extends com.chad.library.adapter.base.util.MultiTypeDelegate<Object> {
    public MultiTypeDelegate() {
        super();
    }

    public MultiTypeDelegate(SparseIntArray layouts) {
        super(layouts);
    }
}
