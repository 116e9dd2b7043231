/*
 * Iterable that hands out the shared Iterators.EMPTY_ITERATOR on every call.
 */
package app.cast3;

import java.util.Iterator;

import collect.Iterators;

public final class EmptyIterable implements Iterable {
    @Override
    public final Iterator iterator() {
        return Iterators.EMPTY_ITERATOR;
    }
}
