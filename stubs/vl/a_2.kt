// Stand-in for Kotlin stdlib's kotlin.Lazy under its shrunk name vl.a_2.
package vl

interface a_2<T> : Lazy<T>
