/*
 * Builds a ContentResolver query Bundle: the SQL selection and its arguments, a descending sort on
 * _id so the newest rows come first, and a limit/offset pair for paging.
 */
package platform

import android.content.ContentResolver
import android.os.Bundle

/**
 * Query arguments for a paged media store query, newest first.
 */
object QueryBundles {
    @JvmStatic
    fun create(selection: String?, selectionArgs: Array<String>?, limit: Int, offset: Int): Bundle {
        val args = Bundle()
        args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
        args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
        args.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf("_id"))
        args.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
        args.putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
        // The offset counts rows to skip. With limit 60 and offset 120 the query returns the third
        // page of 60.
        args.putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
        return args
    }
}
