// Stand-in for AndroidX CallbackToFutureAdapter (shrunk name j0.b_2; a_2 = Completer with a = set, c_2 = Resolver
// with i = attachCompleter).
package j0

class b_2 {
    interface a_2 {
        fun a(value: Any?): Boolean
    }

    interface c_2 {
        fun i(completer: a_2): Any?
    }
}
