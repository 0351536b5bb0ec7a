package com.dalnevia.parent.fragmentation

/** 页面查找: the same helper as [FragmentFinder] */
typealias FragmentUtils = FragmentFinder
