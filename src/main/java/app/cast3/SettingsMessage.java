/*
 * Message type answering dynamicMethod's numbered requests with the offset-by-one scheme. 1 gives
 * the byte 1, 3 the message info, 4 a new SettingsMessage, 5 a SettingsMessageBuilder with
 * selector 1 and 6 the default instance, while all other values give null.
 */
package app.cast3;

import app.crypto.SettingsRepository;

public final class SettingsMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();

    static {
        // Follows the DEFAULT_INSTANCE initializer so that the registered instance is not null.
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    private int bitField;
    private boolean closed;
    private boolean active;
    private boolean visible;
    private boolean ready;
    private int count;
    private int priority;
    private boolean enabled;

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object o) {
        switch (i - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // The same SettingsRepository instance fills two slots of the info object array.
                SettingsRepository verifier = SettingsRepository.INSTANCE;
                Object[] objects = {"", "", "", "", "", "", verifier, "", verifier, ""};
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case 3: {
                return new SettingsMessage();
            }
            case 4: {
                return new SettingsMessageBuilder(1);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}
