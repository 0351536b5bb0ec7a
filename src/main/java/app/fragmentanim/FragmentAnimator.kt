package app.fragmentanim

/** 页面转场动画: the same class as hf.c_2 (enter, exit, popEnter, popExit) */
typealias FragmentAnimator = hf.c_2
