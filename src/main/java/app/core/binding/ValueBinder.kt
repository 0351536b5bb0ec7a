/*
 * Pairs apply2, which writes a value, with compute, which reads one for a view.
 */
package app.core.binding

import functional.Chained

interface ValueBinder<T, V> {
  fun apply2(mainView: T?, chain: Chained<*>?, value: V?)

  fun compute(mainView: T?, chain: Chained<*>): V?
}
