/*
 * Each choice goes through the fragment's storage permission step before its picker opens.
 */
package chat

// 根据选择类型调用 requestStoragePermission_，再进入对应的动作。
class StepDispatcher(
    private val chatFragment: ChatFragment
) : Function1<Int, Unit> {

    override fun invoke(it: Int) {
        // Any value other than 0 or 1 does nothing.
        when (it) {
            //图片选择
            0 -> chatFragment.requestStoragePermission_(PictureSelectorOpener(chatFragment))
            //视频选择
            1 -> chatFragment.requestStoragePermission_(OpenPictureSelector(chatFragment))
        }
    }

}
