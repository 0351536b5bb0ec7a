package listener

/**
 * Receives one page of media found on the device; reachEnd is true when no more pages follow.
 */
interface MediaQueryListener {
    fun onImagesLoaded(list: List<*>, folderSize: Int, reachEnd: Boolean)
}
