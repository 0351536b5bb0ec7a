// Stand-in for Fragmentation's DefaultHorizontalAnimator (second map, shrunk name c.k0.a.k.f.b_2): pages slide in and out sideways, with framework anims.
package c.k0.a.k.f

open class b_2 : hf.c_2(
    android.R.anim.slide_in_left,
    android.R.anim.slide_out_right,
    android.R.anim.slide_in_left,
    android.R.anim.slide_out_right,
)
