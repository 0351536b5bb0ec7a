// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter (not served): a RecyclerView adapter over a data list (field l) with an optional header (field h), one layout or a MultiTypeDelegate, and item / child / long click listeners. Shrunk names used by callers: l = data (l(parent, type) = onCreateDefViewHolder), h = header layout, e = child click listener, f()/x() = header count, g = getItem, m/U = remove, n/h(list) = setNewData, X/a = addData, i = addHeaderView, W = removeAllHeaderView, d0 = setOnItemChildClickListener, f0 = setOnItemClickListener, b = compatibilityDataSizeChanged; c -> p -> convert is the bind chain.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = 0x00000111;

    protected int mLayoutResId;
    /** the data */
    public List<T> l;
    /** header container; null or empty means no header */
    public LinearLayout h;
    /** child click listener */
    public OnItemChildClickListener e;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildLongClickListener onItemChildLongClickListener;
    private MultiTypeDelegate<? super T> multiTypeDelegate;
    protected android.content.Context mContext;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.l = data == null ? new ArrayList<>() : data;
        if (layoutResId != 0) this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    // ---- data ----

    @NonNull
    public List<T> getData() {
        return l;
    }

    public T getItem(int position) {
        if (position >= 0 && position < l.size()) return l.get(position);
        return null;
    }

    /** Replaces the list without notifying (Kotlin's data = ...); the caller notifies. */
    public void setData(List<T> data) {
        this.l = data == null ? new ArrayList<>() : data;
    }

    public void setNewData(List<T> data) {
        // Only swaps the list and notifies. The library's setNewData also resets the load-more
        // state and the last animated position.
        this.l = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void replaceData(Collection<? extends T> data) {
        if (data != l) {
            l.clear();
            l.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** setList (the later name of replaceData): the data becomes a copy of list; null empties it */
    public void setList(Collection<? extends T> list) {
        replaceData(list == null ? new ArrayList<T>() : list);
    }

    public void addData(T data) {
        l.add(data);
        notifyItemInserted(l.size() + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(int position, T data) {
        l.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(Collection<? extends T> newData) {
        // A null collection is ignored here. The library's addData passes it to addAll, which
        // throws.
        if (newData == null) return;
        l.addAll(newData);
        notifyItemRangeInserted(l.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    public void setData(int index, T data) {
        l.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void remove(int position) {
        // Out-of-range positions are silently ignored here. The library's remove does not check,
        // so the list throws IndexOutOfBoundsException.
        if (position < 0 || position >= l.size()) return;
        l.remove(position);
        int internal = position + getHeaderLayoutCount();
        notifyItemRemoved(internal);
        compatibilityDataSizeChanged(0);
        // The range size is counted from position, not from the internal position as in the
        // library, so with a header row it covers one row more.
        notifyItemRangeChanged(internal, l.size() - position);
    }

    /** When the list now holds exactly size items, the whole list is redrawn. */
    protected void compatibilityDataSizeChanged(int size) {
        if (l.size() == size) notifyDataSetChanged();
    }

    // ---- header ----

    /** false hides the header (it then takes no row) */
    public boolean showHeader = true;

    public int getHeaderLayoutCount() {
        // showHeader is a switch only this stub has. The library's getHeaderLayoutCount checks
        // only that the header layout exists and has children.
        return !showHeader || h == null || h.getChildCount() == 0 ? 0 : 1;
    }

    public LinearLayout getHeaderLayout() {
        return h;
    }

    public int addHeaderView(View header) {
        if (h == null) {
            h = new LinearLayout(header.getContext());
            h.setOrientation(LinearLayout.VERTICAL);
            h.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        h.addView(header);
        if (h.getChildCount() == 1) notifyItemInserted(0);
        return h.getChildCount() - 1;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) return;
        h.removeAllViews();
        notifyItemRemoved(0);
    }

    // ---- types ----

    public void setMultiTypeDelegate(MultiTypeDelegate<? super T> delegate) {
        this.multiTypeDelegate = delegate;
    }

    public MultiTypeDelegate<? super T> getMultiTypeDelegate() {
        return multiTypeDelegate;
    }

    @Override
    public int getItemCount() {
        // Counts only the header row and the data. The library's adapter also counts footer,
        // load-more and empty-view rows, and gives its own count when an empty view is shown. This
        // stub has none of these.
        return getHeaderLayoutCount() + l.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderLayoutCount() == 1 && position == 0) return HEADER_VIEW;
        return getDefItemViewType(position - getHeaderLayoutCount());
    }

    protected int getDefItemViewType(int position) {
        if (multiTypeDelegate != null) return multiTypeDelegate.getDefItemViewType(l, position);
        return 0;
    }

    protected int getLayoutId(int viewType) {
        if (multiTypeDelegate != null) {
            int id = multiTypeDelegate.getLayoutId(viewType);
            if (id != 0) return id;
        }
        return mLayoutResId;
    }

    // ---- holders ----

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        if (viewType == HEADER_VIEW) {
            ViewGroup old = (ViewGroup) h.getParent();
            if (old != null) old.removeView(h);
            holder = createBaseViewHolder(h);
        } else {
            holder = l(parent, viewType);
            bindViewClickListener(holder);
        }
        holder.setChildClickHandler((h, v) -> {
            dispatchChildClick(h, v);
            return kotlin.Unit.INSTANCE;
        });
        holder.setChildLongClickHandler(this::dispatchChildLongClick);
        return holder;
    }

    /** onCreateDefViewHolder under its shrunk name */
    protected K l(ViewGroup parent, int viewType) {
        return onCreateDefViewHolder(parent, viewType);
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createBaseViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // Always a plain BaseViewHolder cast to K, whereas the library builds the adapter's own K
        // subclass by reflection. Here, a subclass holder type fails with ClassCastException where
        // it is used as that subclass.
        return (K) new BaseViewHolder(view);
    }

    /** createBaseViewHolder */
    protected K d(View view) {
        return createBaseViewHolder(view);
    }

    /** getItemView: layoutResId inflated into parent's context, not attached */
    protected View h(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /** the same under its readable name */
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return h(layoutResId, parent);
    }

    private void bindViewClickListener(final K holder) {
        View view = holder.itemView;
        view.setOnClickListener(v -> {
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            if (position < 0) return;
            setOnItemClick(v, position);
        });
        view.setOnLongClickListener(v -> {
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            return position >= 0 && onItemLongClickListener != null
                && onItemLongClickListener.onItemLongClick(this, v, position);
        });
    }

    /** Calls the item click listener(s) for the item at position. */
    protected void setOnItemClick(View v, int position) {
        if (onItemClickListener != null) onItemClickListener.onItemClick(this, v, position);
    }

    void dispatchChildClick(BaseViewHolder holder, View v) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        if (position < 0) return;
        setOnItemChildClick(v, position);
    }

    /** Calls the child click listener(s) for a child view of the item at position. */
    protected void setOnItemChildClick(View v, int position) {
        if (e != null) e.onItemChildClick(this, v, position);
    }

    boolean dispatchChildLongClick(BaseViewHolder holder, View v) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        return position >= 0 && onItemChildLongClickListener != null
            && onItemChildLongClickListener.onItemChildLongClick(this, v, position);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW) return;
        c(holder, getItem(position - getHeaderLayoutCount()));
    }

    /** convert, first name of the bind chain: c -> p -> convert */
    protected void c(K helper, T item) {
        p(helper, item);
    }

    protected void p(K helper, T item) {
        convert(helper, item);
    }

    /** binds item to helper; subclasses override this (or c / p) */
    protected void convert(K helper, T item) {
    }

    /** Whether an empty list shows an empty view; this stand-in draws none, so only the flag is kept. */
    private boolean useEmpty = true;

    public void setUseEmpty(boolean useEmpty) {
        this.useEmpty = useEmpty;
    }

    public boolean isUseEmpty() {
        return useEmpty;
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.e = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return e;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        this.onItemChildLongClickListener = listener;
    }

    // ---- shrunk names ----

    public int f() {
        return getHeaderLayoutCount();
    }

    public int x() {
        return getHeaderLayoutCount();
    }

    public T g(int position) {
        return getItem(position);
    }

    public void m(int position) {
        remove(position);
    }

    public void U(int position) {
        remove(position);
    }

    public void n(List<T> data) {
        setNewData(data);
    }

    public void h(List<T> data) {
        setNewData(data);
    }

    public void X(Collection<? extends T> data) {
        addData(data);
    }

    public void a(Collection<? extends T> data) {
        addData(data);
    }

    public int i(View header) {
        return addHeaderView(header);
    }

    public void W() {
        removeAllHeaderView();
    }

    public void d0(OnItemChildClickListener listener) {
        setOnItemChildClickListener(listener);
    }

    public void f0(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void b(int size) {
        compatibilityDataSizeChanged(size);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }
}
