/*
 * Message type with a string, a boolean and two list fields, and field info that includes the
 * RouteEntry and DeviceInfo classes. Its default instance is registered at class load, and
 * dynamicMethod serves the base class's numbered requests.
 */
package app.cast3;

public final class RoutePayloadMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final RoutePayloadMessage DEFAULT_INSTANCE;
    private int zzd;
    private boolean zzh;
    private String zze = "";
    private ProtobufList zzf = ProtobufArrayList.EMPTY_LIST;
    /**
     * Field initialisers run in order, so zzg starts as the same shared
     * ProtobufArrayList.EMPTY_LIST object that zzf already holds.
     */
    private ProtobufList zzg = zzf;

    @Override
    public final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", RouteEntry.class, "", DeviceInfo.class, ""});
            case 3:
                return new RoutePayloadMessage();
            case 4:
                return new RoutePayloadBuilder(2);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        RoutePayloadMessage codedLite = new RoutePayloadMessage();
        DEFAULT_INSTANCE = codedLite;
        GeneratedMessageLite.registerDefaultInstance(RoutePayloadMessage.class, codedLite);
    }

    public static RoutePayloadMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
