package app.listener

/** Something that brings itself up to date with its owner's lifecycle when [update] is posted. */
interface Lifecycle {
    fun update()
}
