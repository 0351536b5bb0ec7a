package cameracore

/** The components registered with a loader configuration, in the order they are tried. */
class Registry(@JvmField val entries: MutableList<Any> = ArrayList())
