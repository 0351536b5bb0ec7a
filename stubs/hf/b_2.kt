// Stand-in for Fragmentation's DefaultVerticalAnimator (shrunk name hf.b_2): pages fade in and out, with the framework fade anims.
package hf

class b_2 : c_2(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
