package collections.indexed;

/**
 * The base of the index direction markers (see DirectionalList).
 */
public abstract class IndexedKind {
}
