/*
 * An open, empty BaseApiContract implementation that other models can extend.
 */
package app.mvp

open class DefaultModel : BaseApiContract
