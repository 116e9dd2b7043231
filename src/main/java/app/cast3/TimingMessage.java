/*
 * A GeneratedMessageLite type with three int fields and one long field; its single default
 * instance is registered when the class loads. dispatch subtracts one from the request code before
 * switching. Code 1 gives byte 1, and code 3 builds message info from the default instance and an
 * array holding EnumVerifiers.FIELD_VERIFIER. Code 4 gives a new empty instance, 5 a TypedBuilder
 * and 6 the default instance. Any other code, including 2, gives null.
 */
package app.cast3;

import app.verifiers.EnumVerifiers;

public final class TimingMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final TimingMessage DEFAULT_INSTANCE = new TimingMessage();
    // Field names are resolved reflectively from the message info.
    private int zzd;
    private int zze;
    private int zzf;
    private long zzg;

    static {
        GeneratedMessageLite.registerDefaultInstance(TimingMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", EnumVerifiers.FIELD_VERIFIER, "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new TimingMessage();
            case 4:
                return new TypedBuilder(4);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static TimingMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
