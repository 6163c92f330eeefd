/*
 * Wraps a java.nio Path; toString gives the same text as that Path.
 */
package app.fs

import java.nio.file.Path

/**
 * A path of a file system, kept as its java.nio form.
 */
class FsPath(private val nioPath: Path) {
    fun toNioPath(): Path = nioPath

    override fun toString(): String = nioPath.toString()
}
