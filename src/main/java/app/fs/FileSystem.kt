/*
 * An abstract base that each file system extends with its own stat and move.
 */
package app.fs

/**
 * Reads file metadata and moves files. stat gives null for a path it cannot read.
 */
abstract class FileSystem {
    abstract fun stat(path: FsPath): FileStat?

    abstract fun move(source: FsPath, target: FsPath)
}
