/*
 * Message type answering dynamicMethod's numbered requests. 1 gives the byte 1, 3 the message
 * info, 4 a new StatusMessage, 5 a StatusMessageBuilder with selector 0 and 6 the default
 * instance, while any other value gives null.
 */
package app.cast3;

public final class StatusMessage
        extends GeneratedMessageLite
        implements MessageLiteOrBuilder {
    private static final StatusMessage DEFAULT_INSTANCE = new StatusMessage();

    static {
        // Placed after the instance is created so that registration receives it.
        GeneratedMessageLite.registerDefaultInstance(StatusMessage.class, DEFAULT_INSTANCE);
    }

    private int bitField;
    private Object stringField;
    private long longField;
    private int flags =  0;

    public static StatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object o) {
        switch (i - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = {"", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new StatusMessage();
            }
            case 4: {
                return new StatusMessageBuilder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}
