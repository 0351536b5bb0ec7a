package app.page

import app.adapter.ListItem

/**
 * Paging state of a list loaded [pageSize] items at a time: [refreshPage] is requested on
 * pull-to-refresh and [nextPage] when more are loaded. Both start at 1.
 */
class PageInfo(private val pageSize: Int = 20) : ListItem<Any?> {

    var nextPage = 1
    var refreshPage = 1

    /** After a load: [shown] is everything the list now holds, so the next page follows it. */
    fun update(shown: List<*>, refresh: Boolean) {
        if (refresh) refreshPage = 1
        nextPage = shown.size / pageSize + 1
    }
}
