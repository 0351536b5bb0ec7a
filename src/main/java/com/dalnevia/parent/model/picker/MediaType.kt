/*
 * Names the integer media kinds and declares a source-only Type annotation that marks the fields
 * holding them.
 */
package com.dalnevia.parent.model.picker

object MediaType {
    // video/photo mixed
    const val ALL = 0

    // photos
    const val PHOTO = 1

    // video
    const val VIDEO = 2

    @Retention(AnnotationRetention.SOURCE)
    annotation class Type
}
