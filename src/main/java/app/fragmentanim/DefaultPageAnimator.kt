package app.fragmentanim

/** 无转场动画 */
class DefaultPageAnimator : hf.c_2(0, 0, 0, 0)
