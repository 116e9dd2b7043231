/*
 * Message type with a string field that starts empty and a primitive list that starts as the
 * shared PrimitiveArrayList.EMPTY_LIST, plus a static MediaSessionParser. Its default instance is
 * registered at class load, and dynamicMethod supplies an instance, a builder or field info on
 * request.
 */
package app.cast3;

import names.ConstantNames;
import parsing.MediaSessionParser;

public final class MediaSessionMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ProtoParser PARSER = new MediaSessionParser();
    private static final MediaSessionMessage DEFAULT_INSTANCE;
    private int zze;
    private boolean zzg;
    private boolean zzh;
    private MediaSessionMetadata zzi;
    private boolean zzj;
    private long zzl;
    private long zzm;
    private String zzf = "";
    /**
     * Every new instance starts with this same shared empty list object.
     */
    private PrimitiveList zzk = PrimitiveArrayList.EMPTY_LIST;

    public static MediaSessionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg) {
        // Method 4 reaches case 3 for a new instance, and method 5 reaches case 4 for a
        // MediaSessionBuilder.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ConstantNames.NAME, "", "", ""});
            case 3:
                return new MediaSessionMessage();
            case 4:
                return new MediaSessionBuilder(1);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        MediaSessionMessage codedLite = new MediaSessionMessage();
        DEFAULT_INSTANCE = codedLite;
        GeneratedMessageLite.registerDefaultInstance(MediaSessionMessage.class, codedLite);
    }
}
