/*
 * Callable that returns the splash loader's getResult value, read at call time.
 */
package mediation;

import java.util.concurrent.Callable;

public final class ProviderCallable implements Callable<Object> {
    public final SplashAdLoader owner;

    public ProviderCallable(SplashAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return owner.getResult();
    }
}
