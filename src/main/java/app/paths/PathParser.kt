/*
 * Turns text into an FsPath by way of java.nio.
 */
package app.paths

import app.fs.FsPath
import java.nio.file.Paths

object PathParser {
    /**
     * The path of the given text; with normalize, "." and "name/.." parts are removed.
     */
    @JvmStatic
    fun parse(path: String, normalize: Boolean): FsPath {
        // Example: "a/./b/../c" normalizes to "a/c"; text that is not a valid path makes Paths.get
        // throw InvalidPathException.
        val nioPath = Paths.get(path)
        return FsPath(if (normalize) nioPath.normalize() else nioPath)
    }
}
