package com.parentapp.core.picker

/** 图片选择 under the name the student page uses */
typealias MediaPicker = app.kit.base.picker.PictureSelector
