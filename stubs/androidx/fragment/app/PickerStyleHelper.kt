// Stand-in for PictureSelector's WeChat-style setup (reached as androidx.fragment.app.PickerStyleHelper): the stand-in picker opens the system's own picker, which takes no colours, so the style comes down to the WeChat flag on the request.
package androidx.fragment.app

import app.ui.click.PhotoPickerBuilder

object PickerStyleHelper {
    @JvmStatic
    fun applyStyle(builder: PhotoPickerBuilder) {
        builder.config.weChatStyle = true
    }
}
