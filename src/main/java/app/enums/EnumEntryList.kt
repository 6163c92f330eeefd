package app.enums

import java.io.Serializable

/**
 * Implements the necessary callables to satisfy the [EnumEntries] list interface, backed by the array of enum entries.
 *
 * Instances of this class are serializable.
 */
class EnumEntryList<T : Enum<T>>(val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int
        get() = entries.size

    /**
     * Each constant sits at its own ordinal, so one identity check at that slot answers
     * membership; the range check guards a shorter array.
     */
    override fun contains(element: T): Boolean = element.ordinal in entries.indices && entries[element.ordinal] === element

    override fun get(index: Int): T {
        val size = entries.size
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Each constant occurs once, so first and last index always agree.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
