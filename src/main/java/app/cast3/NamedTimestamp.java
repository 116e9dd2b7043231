/*
 * Immutable holder pairing a name with a long timestamp, both fixed at construction.
 */
package app.cast3;

public final class NamedTimestamp {
    public final String name;
    public final long timestamp;

    public NamedTimestamp(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }
}
