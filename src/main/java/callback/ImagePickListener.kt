package callback

import app.ui.click.PhotoPickerBuilder
import app.ui.click.PhotoPickerClickAction
import engine.ImageEngine
import media.DrugsImageAdapter
import mirerix.edittask.EditTaskFragment

/**
 * The add-image cell of the drug image grid: opens the picker for one image, shown [spanCount]
 * to a row, with the grid's images preselected. The result goes back into the grid.
 */
class ImagePickListener(private val fragment: EditTaskFragment, private val spanCount: Int) : DrugsImageAdapter.Callback {

    override fun onAddPicClick() {
        fragment.hideSoftInput()
        val adapter = fragment.requireView()
            .findViewById<androidx.recyclerview.widget.RecyclerView>(com.dalnevia.parent.R.id.mRvDrugsImage)
            .adapter as? DrugsImageAdapter ?: return
        val builder = PhotoPickerBuilder(PhotoPickerClickAction(fragment), 1)
        builder.imageEngine(ImageEngine.create())
        builder.useCustomCamera(false)
        builder.maxSelectNum(1)
        builder.config.imageSpanCount = spanCount
        builder.previewVideo(false)
        builder.showGif(false)
        builder.selectionData(adapter.images.mapNotNull { it.mediaItem })
        builder.forResult(fragment.ImageResultCallback(adapter))
    }
}
