// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseSectionMultiItemQuickAdapter (not served): section header rows (SectionEntity isHeader) use the header layout and k0 (convertHead); other rows use the layout added for their item type (addItemType, from MultiItemEntity) and the usual bind chain.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseSectionMultiItemQuickAdapter<T extends x4.a_2<?>, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    protected static final int SECTION_HEADER_VIEW = 0x00000444;

    private final int sectionHeadResId;
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseSectionMultiItemQuickAdapter(int sectionHeadResId, List<T> data) {
        super(data);
        this.sectionHeadResId = sectionHeadResId;
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getData().get(position);
        if (item != null && item.isHeader) return SECTION_HEADER_VIEW;
        return item instanceof MultiItemEntity ? ((MultiItemEntity) item).getItemType() : 0;
    }

    @Override
    protected int getLayoutId(int viewType) {
        if (viewType == SECTION_HEADER_VIEW) return sectionHeadResId;
        return layouts.get(viewType, 0);
    }

    @Override
    protected void c(K helper, T item) {
        if (helper.getItemViewType() == SECTION_HEADER_VIEW) {
            k0(helper, item);
        } else {
            p(helper, item);
        }
    }

    /** convertHead: binds a section header row */
    protected abstract void k0(K helper, T item);
}
