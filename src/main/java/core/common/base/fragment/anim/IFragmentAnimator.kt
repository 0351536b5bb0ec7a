package core.common.base.fragment.anim

/** 页面转场动画 (enter, exit, popEnter, popExit) under the name the other pages use */
typealias IFragmentAnimator = app.fragmentanim.FragmentAnimator
