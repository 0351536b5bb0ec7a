// Stand-in for Glide's RequestOptions under the shrunk name c.g.a.s.f_2: the served RequestOptions with i = frame(microseconds of a video), d = centerCrop.
package c.g.a.s

import com.bumptech.glide.request.RequestOptions

class f_2 : RequestOptions() {
    fun i(frameTimeMicros: Long): f_2 {
        frame(frameTimeMicros)
        return this
    }

    fun d(): f_2 {
        centerCrop()
        return this
    }
}
