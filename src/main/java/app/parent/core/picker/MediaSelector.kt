package app.parent.core.picker

/** 图片选择 under the name the task page uses */
typealias MediaSelector = app.kit.base.picker.PictureSelector
