package app.page

import app.adapter.ListItem

/**
 * Which page a list asks for: refreshPage for a refresh, nextPage (also named loadMorePage,
 * loadPage, currentPage) for a load-more. After a result arrives, updatePage (and its other names)
 * moves nextPage on: given the whole list shown, nextPage = refreshPage + pages held; given one
 * item (the last shown), one page on from the previous request, and no move when it is null.
 */
open class PageStrategy<T> : ListItem<T>, com.dalnevia.parent.core.page.BasePageStrategy<T> {

    var refreshPage: Int = 1

    var nextPage: Int = 1

    var pageSize: Int = 20

    var loadMorePage: Int
        get() = nextPage
        set(value) {
            nextPage = value
        }

    var loadPage: Int
        get() = nextPage
        set(value) {
            nextPage = value
        }

    var currentPage: Int
        get() = nextPage
        set(value) {
            nextPage = value
        }

    var startPage: Int
        get() = refreshPage
        set(value) {
            refreshPage = value
        }

    var firstPage: Int
        get() = refreshPage
        set(value) {
            refreshPage = value
        }

    fun pageSize(): Int = pageSize

    fun getPage(refresh: Boolean): Int = if (refresh) refreshPage else nextPage

    fun getNextPage(refresh: Boolean): Int = getPage(refresh)

    fun pageIndex(refresh: Boolean): Int = getPage(refresh)

    fun pageFor(refresh: Boolean): Int = getPage(refresh)

    /** the first page: a refresh asks for it, and the next load starts there */
    fun setBeginPageIndex(page: Int) {
        refreshPage = page
        nextPage = page
    }

    fun updatePage(data: Any?, refresh: Boolean) {
        when (data) {
            is Collection<*> -> {
                val size = if (pageSize > 0) pageSize else 20
                nextPage = refreshPage + (data.size + size - 1) / size
                if (nextPage < refreshPage) nextPage = refreshPage
            }
            null -> if (refresh) nextPage = refreshPage
            else -> nextPage = (if (refresh) refreshPage else nextPage) + 1
        }
    }

    fun onDataLoaded(data: Any?, refresh: Boolean) = updatePage(data, refresh)

    fun onPageLoaded(data: Any?, refresh: Boolean) = updatePage(data, refresh)

    fun updateState(data: Any?, refresh: Boolean) = updatePage(data, refresh)

    fun setData(data: Any?, refresh: Boolean) = updatePage(data, refresh)

    fun update(data: Any?, refresh: Boolean) = updatePage(data, refresh)
}
