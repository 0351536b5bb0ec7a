package pickerstyle

/**
 * Look of the picture picker: the WeChat-like dark style the app uses everywhere. The system
 * picker the app opens draws itself; the values are kept with the request.
 */
class PictureStyle {
    var isWeChatStyle = true
    var statusBarColor = 0xff393a3e.toInt()
    var titleBarColor = 0xff393a3e.toInt()
    var titleTextColor = 0xffffffff.toInt()

    companion object {
        @JvmStatic
        fun defaultStyle(): PictureStyle = PictureStyle()
    }
}
