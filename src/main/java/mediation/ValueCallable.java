/*
 * Callable that forwards to the source's getResult at call time and returns its value unchanged.
 */
package mediation;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable<Object> {
    public final AdResultSource source;

    public ValueCallable(AdResultSource source) {
        this.source = source;
    }

    @Override
    public Object call() {
        return source.getResult();
    }
}
