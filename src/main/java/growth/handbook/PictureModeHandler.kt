/*
 * Switches the screen to video or picture picking by setting the adapter's limit and mediaMode,
 * then opening the picker. 0 means one video and 1 means up to nine pictures, both in four
 * columns; any other value does nothing.
 */
package growth.handbook

class PictureModeHandler(val fragment: AddGrowthHandbookFragment) : Function1<Int, Unit> {

    override fun invoke(mediaType: Int) {
        when (mediaType) {
            /**
             * 视频
             */
            AddGrowthHandbookFragment.MODE_DEFAULT -> {
                fragment.mediaAdapter.maxSelectNum = 1
                fragment.mediaMode = 2
                fragment.openPictureSelector(2, 1, 4)
            }

            /**
             * 图片
             */
            1 -> {
                fragment.mediaAdapter.maxSelectNum = 9
                fragment.mediaMode = 1
                fragment.openPictureSelector(1, 9, 4)
            }
        }
    }
}
