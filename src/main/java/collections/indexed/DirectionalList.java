/*
 * Two shared instances, forward and backward, told apart only by identity.
 */
package collections.indexed;

public final class DirectionalList extends IndexedKind {
    public static final DirectionalList forward = new DirectionalList();
    public static final DirectionalList backward = new DirectionalList();
}
