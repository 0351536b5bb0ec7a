package app

/**
 * A media part that loads again on demand: bind() attaches it to a source (its loader's), refresh() reloads it.
 */
abstract class Refreshable {

    @JvmField
    var loader: Source? = null

    class Source(@JvmField val source: Any?)

    abstract fun bind(source: Any?)

    abstract fun refresh()
}
