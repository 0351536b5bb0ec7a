// Stand-in for BRVAH's SectionEntity<T> under its shrunk name x4.a_2: a list row that is either a section header (header) or an item (t).
package x4

abstract class a_2<T> {
    @JvmField
    var isHeader: Boolean = false

    @JvmField
    var header: String? = null

    @JvmField
    var t: T? = null

    constructor(isHeader: Boolean, header: String) {
        this.isHeader = isHeader
        this.header = header
        this.t = null
    }

    constructor(t: T) {
        this.isHeader = false
        this.header = null
        this.t = t
    }
}
