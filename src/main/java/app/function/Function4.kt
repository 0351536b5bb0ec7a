/*
 * Four-argument function type, callable as f(a, b, c, d) through operator invoke.
 */
package app.function

interface Function4<P1, P2, P3, P4, R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
