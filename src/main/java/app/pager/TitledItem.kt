/*
 * Base type that bounds ContextList elements; PagerItem extends it.
 */
package app.pager

open class TitledItem(title: CharSequence)
