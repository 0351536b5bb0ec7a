package callback

/**
 * Which class handles the user guide; App sets it at start.
 */
object GuideCallback {

    @JvmStatic
    var client: Class<*>? = null
}
