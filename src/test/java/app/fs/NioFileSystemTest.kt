/*
 * Runs NioFileSystem against a JUnit temporary folder and against the read-only jrt file system.
 * It checks how stat reports files, folders, missing paths and dangling links, and how move
 * replaces a target, fails on a missing source and reports an unsupported atomic move.
 */
package app.fs

import app.paths.PathParser
import java.io.*
import java.net.URI
import java.nio.file.*
import java.nio.file.attribute.FileTime
import org.junit.*
import org.junit.Assert.*
import org.junit.rules.TemporaryFolder

class NioFileSystemTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val fs = NioFileSystem()

    private fun path(name: String) = PathParser.parse(tmp.root.resolve(name).path, true)

    @Test
    fun statWithZeroTimesMissing() {
        val file = tmp.newFile("a.txt").toPath()
        Files.write(file, "hello".toByteArray())
        // A modification time of exactly zero comes back as null, yet -1000, which is before the
        // epoch, is kept as it is.
        Files.setLastModifiedTime(file, FileTime.fromMillis(0))
        val stat = fs.stat(path("a.txt"))!!
        assertTrue(stat.isFile && !stat.isDir && stat.size == 5L && stat.modifiedTime == null)
        Files.setLastModifiedTime(file, FileTime.fromMillis(-1000))
        assertEquals(-1000L, fs.stat(path("a.txt"))!!.modifiedTime)

        tmp.newFolder("d")
        assertTrue(fs.stat(path("d"))!!.isDir)
        assertNull(fs.stat(path("missing")))
        // The link points at a path that was never created, so stat still returns a result for the
        // link, but not one marked as a file.
        Files.createSymbolicLink(path("link").toNioPath(), path("gone").toNioPath())
        assertFalse(fs.stat(path("link"))!!.isFile)
    }

    @Test
    fun atomicMoveAndErrors() {
        Files.write(tmp.newFile("src").toPath(), "new".toByteArray())
        Files.write(tmp.newFile("dst").toPath(), "old".toByteArray())
        fs.move(path("src"), path("dst"))
        assertEquals("new", String(Files.readAllBytes(tmp.root.toPath().resolve("dst"))))
        // The first move consumed src, so moving it again throws FileNotFoundException.
        assertThrows(FileNotFoundException::class.java) { fs.move(path("src"), path("dst")) }

        // jrt:/ is read-only: its move throws an UnsupportedOperationException.
        val jrt = FileSystems.getFileSystem(URI.create("jrt:/"))
        val error = assertThrows(IOException::class.java) {
            fs.move(FsPath(jrt.getPath("/modules/java.base/java/lang/Object.class")), FsPath(jrt.getPath("/modules/x")))
        }
        assertEquals("atomic move not supported", error.message)
    }
}
