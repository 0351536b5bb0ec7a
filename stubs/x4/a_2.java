// Stand-in for BaseRecyclerViewAdapterHelper 2.x SectionEntity (not served; shrunk name x4.a_2): a list row that is either a section header (isHeader, header) or an item (t).
package x4;

import java.io.Serializable;

public abstract class a_2<T> implements Serializable {
    public boolean isHeader;
    public T t;
    public String header;

    public a_2(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public a_2(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
