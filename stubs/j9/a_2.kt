// Stand-in for Guava's ListenableFuture (shrunk name j9.a_2).
package j9

interface a_2<V> : com.google.common.util.concurrent.ListenableFuture<V>
