package selector.listener

/** Receives one page of a media store query: the rows, the page number and whether more pages follow. */
interface OnQueryDataResultListener<T> {
    fun onComplete(list: List<T>, page: Int, hasMore: Boolean)
}
