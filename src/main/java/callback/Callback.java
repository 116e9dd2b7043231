package callback;

/**
 * A result handed back later, such as a script's value from the page.
 */
public interface Callback<T> {
    void call(T t);
}
