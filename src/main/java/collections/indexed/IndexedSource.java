/*
 * Lets code read a collection by position, taking values and entries.
 */
package collections.indexed;

/**
 * A collection read by position: size() entries at indices 0 to size()-1.
 */
public interface IndexedSource {
    int size();

    Object valueAt(int index);

    Object entryAt(int index);
}
