package app.core.modules.ui.refresh

/** A tab page that reloads its content when asked (e.g. when its tab is tapped again). */
interface LazyFragment {
    /** [force]: reload even when the content is fresh (a pull to refresh). */
    fun refresh(force: Boolean = false)
}
