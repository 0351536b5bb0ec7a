package app.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 列表适配器基类: one layout per item; subclasses bind in bindItem (or convert).
 */
public class BaseAdapter<T> extends w4.b_2<T, BaseViewHolder> {

    public BaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        bindItem(helper, item);
    }

    /** binds item to holder */
    protected void bindItem(BaseViewHolder holder, T item) {
    }

    /** the item click listener (setOnItemClickListener), as the property itemListener */
    public OnItemClickListener getItemListener() {
        return getOnItemClickListener();
    }

    public void setItemListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /** the adapter's own item list (getData()) */
    public List<T> getItems() {
        return getData();
    }

    public int getHeaderCount() {
        return getHeaderLayoutCount();
    }

    /** the header count, for callers that ask for it as a function */
    public int headerCount() {
        return getHeaderLayoutCount();
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }
}
