/*
 * Adapts java.nio.file to the FileSystem abstraction. stat reads a path's basic attributes without
 * following symbolic links and maps them into a FileStat, returning null when the path cannot be
 * read. move performs a replacing atomic move and translates NIO exceptions into java.io ones. The
 * companion extension turns zero timestamps into null for every time field of the result.
 */
package app.fs

import app.paths.PathParser
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.FileSystemException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.NoSuchFileException
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime

class NioFileSystem : FileSystem() {

    companion object {
        // A zero timestamp is reported as missing.
        @JvmStatic
        fun FileTime.toMillisOrNull(): Long? {
            // Example: a FileTime of 0 ms yields null, while 1500 ms yields 1500.
            val millis = toMillis()
            return if (millis == 0L) null else millis
        }
    }

    override fun stat(path: FsPath): FileStat? {
        val nio = path.toNioPath()
        val attrs = try {
            // With NOFOLLOW_LINKS a symbolic link reports its own attributes, so isFile, isDir and
            // size describe the link itself and not its target.
            Files.readAttributes(nio, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
        } catch (e: FileSystemException) {
            // Any FileSystemException, including NoSuchFileException, means "no such entry" to
            // callers; other IOExceptions propagate.
            return null
        }
        // readSymbolicLink is outside the try, so an IOException while reading the link escapes
        // stat instead of producing null.
        val target = if (attrs.isSymbolicLink) Files.readSymbolicLink(nio) else null
        if (target != null) {
            // The link target is parsed, but it is not kept in the returned metadata.
            PathParser.parse(target.toString(), false)
        }
        return FileStat(
            isFile = attrs.isRegularFile,
            isDir = attrs.isDirectory,
            size = attrs.size(),
            createdTime = attrs.creationTime()?.toMillisOrNull(),
            modifiedTime = attrs.lastModifiedTime()?.toMillisOrNull(),
            lastAccessTime = attrs.lastAccessTime()?.toMillisOrNull(),
        )
    }

    override fun move(source: FsPath, target: FsPath) {
        try {
            Files.move(
                source.toNioPath(),
                target.toNioPath(),
                StandardCopyOption.ATOMIC_MOVE,
                StandardCopyOption.REPLACE_EXISTING
            )
        } catch (e: NoSuchFileException) {
            // Only the NIO message is carried over; the original exception is not attached as a
            // cause.
            throw FileNotFoundException(e.message)
        } catch (e: UnsupportedOperationException) {
            // The message is fixed and the original exception is dropped; any other IOException
            // from Files.move propagates unchanged.
            throw IOException("atomic move not supported")
        }
    }

    override fun toString(): String = "NioSystemFileSystem"
}
