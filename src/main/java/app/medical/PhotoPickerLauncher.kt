/*
 * Opens the image picker from the publish screen, limited to one selection with a WeChat-style
 * theme and no crop, GIFs or video preview. It first hides the keyboard and sets the adapter's
 * pickType. It then preselects the adapter's current media and sends the result to a
 * ResultCallback bound to that same adapter. Settings are written partly through builder methods
 * and partly straight onto config, so both paths feed the same configuration object.
 */
package app.medical

import androidx.fragment.app.PickerStyleHelper
import app.ui.click.PhotoPickerBuilder
import app.ui.click.PhotoPickerClickAction
import com.dalnevia.parent.R
import engine.ImageEngine
import app.util.SdkVersionUtils

class PhotoPickerLauncher(
    private val fragment: PublishTaskFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.hideSoftInput()
        // Set before the picker opens, so the value is already on the adapter when results come
        // back to it.
        fragment.getAdapter().pickType = 1
        val clickAction = PhotoPickerClickAction(fragment)
        val config = PhotoPickerBuilder(clickAction, 1)
        config.imageEngine(ImageEngine.create())
        config.config.themeStyleId = R.style.picture_WeChat_style_yuya
        // Runs after the theme id is set and before weChatStyle is switched on, and it receives
        // the whole builder.
        PickerStyleHelper.applyStyle(config)
        config.config.weChatStyle = true
        config.useCustomCamera(false)
        val pictureConfig = config.config
        pictureConfig.pageStrategy = true
        pictureConfig.recyclerAnimationMode = -1
        pictureConfig.filterInvalidFile = true
        pictureConfig.selectionMode = 1
        config.maxSelectNum(1)
        config.config.imageSpanCount = 4
        config.config.returnEmpty = true
        // Enabled exactly when SdkVersionUtils.isAndroidQ() returns false.
        config.config.androidQTransform = !SdkVersionUtils.isAndroidQ()
        config.previewVideo(false)
        config.config.orientationMode = 2
        config.showGif(false)
        config.config.zoomAnim = true
        config.config.previewImage = true
        config.config.enableCrop = false
        config.config.openClickSound = false
        config.config.displayCamera = false
        // Passing the current selection lets the picker start with what is already chosen.
        config.selectionData(fragment.getAdapter().selectedMedia())
        // Results go to a ResultCallback bound to the same adapter that supplied the selection.
        config.forResult(fragment.ResultCallback(fragment.getAdapter()))
    }

    /** Opens the picker, for callers that launch it by name. */
    fun launch() = invoke()
}
