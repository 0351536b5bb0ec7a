package app.adapter

/**
 * Marks a list adapter that wires its own item clicks (for items of type [T], held by [VH] and
 * reported to a [L]), so list screens do not add their item click listener to it.
 */
interface SelfClickAdapter<T, VH, L>
