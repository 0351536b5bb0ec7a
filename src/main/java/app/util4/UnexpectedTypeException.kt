/*
 * ClassCastException subtype that carries a message and is open for subclassing.
 */
package app.util4

open class UnexpectedTypeException(msg: String) : ClassCastException(msg)
