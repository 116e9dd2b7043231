/*
 * Supplies message info for message classes by calling dispatch with code 3 on the class's default
 * instance from GeneratedMessageLite.getDefaultInstance; the message classes here answer that code
 * with a RawMessageInfo. A class outside GeneratedMessageLite is rejected with
 * IllegalArgumentException, and any failure while fetching is wrapped in a RuntimeException naming
 * the class.
 */
package app.cast3;

public final class MessageInfoFactory implements MessageInfoSource {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public final MessageInfo getMessageInfo(Class cls) {
        if (!GeneratedMessageLite.class.isAssignableFrom(cls)) {
            String name = cls.getName();
            throw new IllegalArgumentException("Unsupported message type: ".concat(name));
        }
        try {
            return (MessageInfo) GeneratedMessageLite.getDefaultInstance(cls.asSubclass(GeneratedMessageLite.class)).dispatch(3, null);
        } catch (Exception e) {
            String name2 = cls.getName();
            throw new RuntimeException("Unable to get message info for ".concat(name2), e);
        }
    }

    @Override
    public final boolean isMessageType(Class cls) {
        return GeneratedMessageLite.class.isAssignableFrom(cls);
    }
}
