/*
 * Holds a mutable page limit that starts at zero.
 */
package app.config3

class PageConfig {
    var pageLimit = 0
}
