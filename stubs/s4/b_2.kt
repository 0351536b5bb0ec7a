// Stand-in for Glide's com.bumptech.glide.request.transition.Transition under the shrunk name s4.b_2.
package s4

typealias b_2<R> = com.bumptech.glide.request.transition.Transition<R>
