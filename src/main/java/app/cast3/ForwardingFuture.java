/*
 * Passes each Future query, and toString, to the delegate of a SimpleForwardingFuture, so results,
 * state and exceptions come straight from the wrapped future. Every method casts this to
 * SimpleForwardingFuture, so any other subclass throws ClassCastException on its first call.
 * cancel is not declared here and has to come from the concrete subclass.
 */
package app.cast3;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ForwardingFuture
        implements Future {

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return ((SimpleForwardingFuture) this).delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        return ((SimpleForwardingFuture) this).delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return ((SimpleForwardingFuture) this).delegate.isDone();
    }

    @Override
    public final String toString() {
        return ((SimpleForwardingFuture) this).delegate.toString();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return ((SimpleForwardingFuture) this).delegate.get(timeout, unit);
    }
}
