package app.fragmentanim

/** 页面转场动画: the same class as hf.c_2 */
typealias TransitionConfig = hf.c_2
