/*
 * Checks that EnumEntryList lists enum constants by their ordinals and answers correctly for
 * constants that lie beyond its array.
 */
package app.enums

import org.junit.*
import org.junit.Assert.*

class EnumEntryListTest {
    private enum class Script { KIRILL, LOTIN }

    @Test
    fun entriesByOrdinal() {
        val entries = EnumEntryList(Script.values())
        assertEquals(listOf(Script.KIRILL, Script.LOTIN), entries.toList())
        assertEquals(1, entries.lastIndexOf(Script.LOTIN))
        assertTrue(entries.contains(Script.KIRILL))
        // With only KIRILL the size is 1, so LOTIN's ordinal 1 falls outside the list: contains is
        // false, indexOf gives -1, and get(1) throws with the index and size in its message.
        val shorter = EnumEntryList(arrayOf(Script.KIRILL))
        assertFalse(shorter.contains(Script.LOTIN))
        assertEquals(-1, shorter.indexOf(Script.LOTIN))
        val error = assertThrows(IndexOutOfBoundsException::class.java) { shorter[1] }
        assertEquals("index: 1, size: 1", error.message)
    }
}
