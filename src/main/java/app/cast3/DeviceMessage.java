/*
 * Message type whose dynamicMethod answers numbered requests, with the selector offset by one. 1
 * gives the byte 1, 3 the message info, 4 a new DeviceMessage, 5 a DeviceMessageBuilder and 6 the
 * shared default instance, while 2 and any other value give null.
 */
package app.cast3;

import parsing.DefaultProtoParser;

public final class DeviceMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ProtoParser PARSER = new DefaultProtoParser();
    private static final DeviceMessage DEFAULT_INSTANCE = new DeviceMessage();

    static {
        // Static initializers run in textual order, so this must follow the DEFAULT_INSTANCE
        // initializer; placed earlier it would register null.
        GeneratedMessageLite.registerDefaultInstance(DeviceMessage.class, DEFAULT_INSTANCE);
    }

    private int bitField;
    private String name = "";
    private String label = "";
    private SchemaMessageView items = ProtoList.EMPTY;

    public static DeviceMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = {"", "", "", "", CommonUtils.ALTERNATE};
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case 3: {
                return new DeviceMessage();
            }
            case 4: {
                // Selector 0 falls through to DeviceMessage's own default instance in the builder.
                return new DeviceMessageBuilder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}
