package com.parentapp.core.picker.entity

/** One picked picture or video: the picker's LocalMedia under the name the pages use */
typealias LocalMediaItem = ih.a_2
