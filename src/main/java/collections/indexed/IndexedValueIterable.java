/*
 * Read-only iterable over an IndexedSource. Each iterator call starts a fresh
 * IndexedValueIterator: mode 0 reads values, and any other mode reads entries.
 */
package collections.indexed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class IndexedValueIterable implements Iterable, KMappedMarker {
    public final int mode;
    public final IndexedSource source;

    public IndexedValueIterable(IndexedSource source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        if (mode == 0) {
            return new IndexedValueIterator(source, 0);
        }
        return new IndexedValueIterator(source, 1);
    }
}
