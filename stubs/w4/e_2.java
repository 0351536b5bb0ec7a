// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseSectionMultiItemQuickAdapter under its shrunk name w4.e_2: section header rows (isHeader) use the constructor layout; other rows use the layout registered in n (layouts by item type) for their MultiItemEntity item type.
package w4;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class e_2<T extends x4.a_2<?>, K extends BaseViewHolder> extends b_2<T, K> {
    public static final int SECTION_HEADER_VIEW = 0x00000444;

    protected int sectionHeadResId;

    /** layouts by item type */
    public SparseIntArray n;

    public e_2(int sectionHeadResId, List<T> data) {
        super(data);
        this.sectionHeadResId = sectionHeadResId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        if (item == null) return 0;
        if (item.isHeader) return SECTION_HEADER_VIEW;
        return item instanceof MultiItemEntity ? ((MultiItemEntity) item).getItemType() : 0;
    }

    @Override
    protected int getLayoutId(int viewType) {
        if (viewType == SECTION_HEADER_VIEW) return sectionHeadResId;
        if (n != null) {
            int id = n.get(viewType, 0);
            if (id != 0) return id;
        }
        return super.getLayoutId(viewType);
    }
}
