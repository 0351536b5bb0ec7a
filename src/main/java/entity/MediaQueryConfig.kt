package entity

/**
 * A media folder as the folder list sorts it: its first item ([content], null when empty) and how
 * many items it holds.
 */
class MediaQueryConfig {
    @JvmField var content: String? = null
    @JvmField var count: Int = 0
}
