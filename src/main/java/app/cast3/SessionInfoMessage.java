/*
 * Message type with a boolean, several int fields and a SessionDetails field. A single default
 * instance is built and registered when the class loads, and getDefaultInstance returns that same
 * object.
 */
package app.cast3;

import fieldnames.SharedNames;
import keys.KeyNames;

public final class SessionInfoMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final SessionInfoMessage DEFAULT_INSTANCE;
    private int zzd;
    private boolean zze;
    private int zzf;
    private int zzg;
    private int zzh;
    private SessionDetails zzi;
    private int zzj;

    @Override
    public final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", SchemaNames.NAME, "", KeyNames.PRIMARY, "", KeyNames.SECONDARY, "", "", SharedNames.SECONDARY});
            case 3:
                return new SessionInfoMessage();
            case 4:
                // A builder request (code 5, shifted to case 4) is answered with a new
                // ProtoBuilderSelector constructed with 0.
                return new ProtoBuilderSelector(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // The instance is stored in DEFAULT_INSTANCE before registration, so getDefaultInstance
        // and dynamicMethod both see it.
        SessionInfoMessage codedLite = new SessionInfoMessage();
        DEFAULT_INSTANCE = codedLite;
        GeneratedMessageLite.registerDefaultInstance(SessionInfoMessage.class, codedLite);
    }

    public static SessionInfoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
