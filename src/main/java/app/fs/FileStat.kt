package app.fs

/**
 * Metadata of one path; a time is in epoch milliseconds, or null when it is not known.
 */
class FileStat(
    val isFile: Boolean,
    val isDir: Boolean,
    val size: Long?,
    val createdTime: Long?,
    val modifiedTime: Long?,
    val lastAccessTime: Long?,
)
