package app.anim

/** 页面转场动画基类: subclasses set enter, exit, popEnter and popExit */
open class PageAnim : hf.c_2()
