// Stand-in for PictureSelector's PictureSelectionModel as reached through the second map's c.k0.a.o.h0.h (callers never name it): this map's setter names over the program's tg.s_2 and its config.
package c.k0.a.o

class SelectionModel(selector: h0, chooseMode: Int) : tg.s_2(selector, chooseMode) {

    /** imageEngine */
    fun d(engine: Any?): SelectionModel = apply { b(engine) }

    /** theme style resource */
    fun E(themeStyle: Int): SelectionModel = apply { a.r = themeStyle }

    /** picture style: the system picker draws its own UI, so it is not kept */
    fun A(style: Any?): SelectionModel = this

    /** crop style: not kept, see A */
    fun z(style: Any?): SelectionModel = this

    /** window animation style */
    fun B(style: Any?): SelectionModel = apply { androidx.fragment.app.m_2.r(this) }

    fun s(enable: Boolean): SelectionModel = apply { a.R = enable }

    /** previewVideo */
    fun r(enable: Boolean): SelectionModel = apply { e(enable) }

    fun m(enable: Boolean): SelectionModel = apply { a.X0 = enable }

    /** circle crop stroke colour */
    fun C(color: Int): SelectionModel = apply { a.a1 = color }

    fun j(enable: Boolean): SelectionModel = apply { a.Z0 = enable }

    /** maxSelectNum */
    fun u(max: Int): SelectionModel = apply { a.t = max }

    /** minSelectNum */
    fun v(min: Int): SelectionModel = apply { g(min) }

    /** grid span count */
    fun e(spanCount: Int): SelectionModel = apply { a.F = spanCount }

    /** video duration filter, seconds */
    fun F(seconds: Int): SelectionModel = apply { a.z = seconds * 1000 }

    /** videoMaxSecond */
    fun t(seconds: Int): SelectionModel = apply { f(seconds) }

    fun p(enable: Boolean): SelectionModel = apply { a.y0 = enable }

    fun a(enable: Boolean): SelectionModel = apply { a.e1 = enable }

    /** enableCrop */
    fun l(enable: Boolean): SelectionModel = apply { c(enable) }

    /** selectionMode: 1 single, 2 multiple */
    fun y(mode: Int): SelectionModel = apply { a.s = mode }

    /** rotateEnabled */
    fun q(enable: Boolean): SelectionModel = apply { d(enable) }

    fun n(enable: Boolean): SelectionModel = apply { a.e0 = enable }

    fun o(enable: Boolean): SelectionModel = apply { a.f0 = enable }

    fun g(enable: Boolean): SelectionModel = apply { a.Y = enable }

    fun i(enable: Boolean): SelectionModel = apply { a.j0 = enable }

    fun h(enable: Boolean): SelectionModel = apply { a.U = enable }

    /** selectionData: the items already picked (second-map items are handed on as the program's) */
    fun x(list: List<*>?): SelectionModel = apply {
        h(list?.map { if (it is c.k0.a.o.d1.a_2) it.media else it })
    }

    /** forResult */
    fun c(listener: c.k0.a.o.h1.m<*>) = a(listener)
}
