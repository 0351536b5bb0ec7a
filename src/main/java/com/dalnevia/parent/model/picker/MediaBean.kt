/*
 * Bundles a list of folders and a list of files, both null until they are assigned.
 */
package com.dalnevia.parent.model.picker

class MediaBean {
    var folderList: MutableList<FolderBean?>? = null
    var mediaList: MutableList<FileBean?>? = null
}
