package util

import java.io.File

/** Empties this directory by deleting it with everything in it, then creates it again. */
fun File.deleteAndCreate(): Boolean {
    if (exists()) deleteRecursively()
    return mkdirs()
}
