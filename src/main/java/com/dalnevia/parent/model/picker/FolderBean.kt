/*
 * Groups picked files under a folder name. Equality and hashing use only that name and ignore
 * fileList.
 */
package com.dalnevia.parent.model.picker

class FolderBean {
    var folderName = ""
    var fileList: MutableList<FileBean?>? = null

    override fun equals(o: Any?): Boolean {
        if (o is FolderBean) {
            return folderName == o.folderName
        }
        return super.equals(o)
    }

    override fun hashCode(): Int {
        return folderName.hashCode()
    }
}
