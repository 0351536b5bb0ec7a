/*
 * Single-argument function type, callable as f(x) through operator invoke.
 */
package app.function

interface Function1<P1, R> {
    operator fun invoke(p1: P1): R
}
