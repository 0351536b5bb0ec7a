package app.display

/**
 * Shows a loaded image with a transition from the placeholder.
 */
class ImageDisplayer : bi.c_2()
