/*
 * A GeneratedMessageLite type with one int field and two string fields that start empty; its
 * default instance is registered when the class loads. dispatch uses the same numbering as
 * TimingMessage. Code 1 yields byte 1, 3 a RawMessageInfo built from the default instance, 4 a
 * fresh instance, 5 an IndexedBuilder and 6 the default instance. Every other code yields null.
 */
package app.cast3;

public final class TwoStringMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final TwoStringMessage DEFAULT_INSTANCE = new TwoStringMessage();
    // Field names are resolved reflectively from the message info.
    private int zzd;
    private String zze = "";
    private String zzf = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(TwoStringMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new TwoStringMessage();
            case 4:
                return new IndexedBuilder(1);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static TwoStringMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
