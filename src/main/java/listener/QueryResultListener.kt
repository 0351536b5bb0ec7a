package listener

/**
 * Gets one page of a media query: the items, the page number and whether more pages follow.
 */
interface QueryResultListener<T> {
    fun onComplete(data: List<T>, page: Int, hasMore: Boolean)
}
