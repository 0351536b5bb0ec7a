package app.fragmentanim

/** 无转场动画 */
typealias DefaultTransitionConfig = DefaultPageAnimator
