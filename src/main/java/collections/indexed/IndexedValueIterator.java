/*
 * Walks an IndexedSource from index 0 upward, and its remove always throws.
 */
package collections.indexed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class IndexedValueIterator implements Iterator, KMappedMarker {
    // 0 reads values through valueAt, any other mode through entryAt
    public final int mode;
    public final IndexedSource source;
    public int remaining;

    public IndexedValueIterator(IndexedSource source, int mode) {
        this.mode = mode;
        this.source = source;
        this.remaining = source.size();
    }

    @Override
    public boolean hasNext() {
        return remaining > 0;
    }

    @Override
    public Object next() {
        if (mode == 0) {
            // remaining counts down from the size taken at construction. With size 3 the reads are
            // at 3-3=0, 3-2=1 and 3-1=2; size is re-read on each call.
            return source.valueAt(source.size() - (remaining--));
        }
        return source.entryAt(source.size() - (remaining--));
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
