package app.fragmentanim

/** 页面转场动画: the same class as hf.c_2 */
typealias PageAnimator = hf.c_2
