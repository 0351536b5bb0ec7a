package com.dalnevia.parent.core.anim

/** 无转场动画的页面动画 under the name the other pages use */
typealias FragmentAnimator2 = app.fragmentanim.DefaultPageAnimator
