// Stand-in for the paging module's PageStrategy under the shrunk name c.i0.a.a.a.a.a_2: page numbers for a list that loads page by page (d = set the first page, a = the page to ask for, b = page size, c = note the items held after a load).
package c.i0.a.a.a.a

open class a_2<T> : com.dalnevia.parent.core.page.BasePageStrategy<T> {
    private var firstPage = 1
    private var pageSize = 20
    private var nextPage = firstPage

    /** first page number */
    fun d(first: Int) {
        firstPage = first
        nextPage = first
    }

    /** the page to ask for: the first one on refresh, else the one after the items held */
    fun a(refresh: Boolean): Int = if (refresh) firstPage else nextPage

    fun b(): Int = pageSize

    fun setPageSize(size: Int) {
        if (size > 0) pageSize = size
    }

    /** after a load: [items] are all the items now held */
    fun c(items: List<T>?, refresh: Boolean) {
        val count = items?.size ?: 0
        nextPage = firstPage + (count + pageSize - 1) / pageSize
    }
}
