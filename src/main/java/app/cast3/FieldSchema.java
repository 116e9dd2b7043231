/*
 * Base for strategies that freeze or merge a list field located by offset within a message; both
 * shared instances are created once at class load.
 */
package app.cast3;

public abstract class FieldSchema {
    public static final MessageListSchema MESSAGE_SCHEMA;
    public static final ProtoListSchema LIST_SCHEMA;

    public abstract void makeImmutableAt(Object schema, long fieldOffset);

    public abstract void mergeListAt(Object msg, Object otherMsg, long offset);

    static {
        MESSAGE_SCHEMA = new MessageListSchema();
        LIST_SCHEMA = new ProtoListSchema();
    }
}
