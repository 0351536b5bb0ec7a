/*
 * Supplies, as a function object, the 51 drawable ids of the loading frames in numeric order, so
 * index i holds ic_loading(i+1). LoadingRefreshHeader reads the array once through instance and
 * picks a frame from the percent it is given.
 */
package ui

import com.dalnevia.parent.R

class LoadingImages: () -> IntArray {
    companion object {
        /**
         * One shared provider, typed as a plain function, so callers invoke it instead of
         * constructing LoadingImages.
         */
        val instance: () -> IntArray = LoadingImages()
    }

    /**
     * A new array is built on every call, so callers that keep it should hold on to the result, as
     * the header's lazy property does. Reordering these entries changes which image each percent
     * shows.
     */
    override fun invoke(): IntArray = intArrayOf(
            R.drawable.ic_loading1,
            R.drawable.ic_loading2,
            R.drawable.ic_loading3,
            R.drawable.ic_loading4,
            R.drawable.ic_loading5,
            R.drawable.ic_loading6,
            R.drawable.ic_loading7,
            R.drawable.ic_loading8,
            R.drawable.ic_loading9,
            R.drawable.ic_loading10,
            R.drawable.ic_loading11,
            R.drawable.ic_loading12,
            R.drawable.ic_loading13,
            R.drawable.ic_loading14,
            R.drawable.ic_loading15,
            R.drawable.ic_loading16,
            R.drawable.ic_loading17,
            R.drawable.ic_loading18,
            R.drawable.ic_loading19,
            R.drawable.ic_loading20,
            R.drawable.ic_loading21,
            R.drawable.ic_loading22,
            R.drawable.ic_loading23,
            R.drawable.ic_loading24,
            R.drawable.ic_loading25,
            R.drawable.ic_loading26,
            R.drawable.ic_loading27,
            R.drawable.ic_loading28,
            R.drawable.ic_loading29,
            R.drawable.ic_loading30,
            R.drawable.ic_loading31,
            R.drawable.ic_loading32,
            R.drawable.ic_loading33,
            R.drawable.ic_loading34,
            R.drawable.ic_loading35,
            R.drawable.ic_loading36,
            R.drawable.ic_loading37,
            R.drawable.ic_loading38,
            R.drawable.ic_loading39,
            R.drawable.ic_loading40,
            R.drawable.ic_loading41,
            R.drawable.ic_loading42,
            R.drawable.ic_loading43,
            R.drawable.ic_loading44,
            R.drawable.ic_loading45,
            R.drawable.ic_loading46,
            R.drawable.ic_loading47,
            R.drawable.ic_loading48,
            R.drawable.ic_loading49,
            R.drawable.ic_loading50,
            R.drawable.ic_loading51
    )
}
