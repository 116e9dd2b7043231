/*
 * Read-only iterator over the list inside an UnmodifiableStringList. hasNext and next delegate to
 * that list's iterator, next casts each element to String, and remove always throws
 * UnsupportedOperationException.
 */
package app.cast3;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public final Iterator iterator;

    public StringIterator(UnmodifiableStringList stringList) {
        this.iterator = stringList.list.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return (String) this.iterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
