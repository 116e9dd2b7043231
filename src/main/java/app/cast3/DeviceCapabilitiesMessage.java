/*
 * Message type whose single default instance is created and registered with GeneratedMessageLite
 * when the class loads. dynamicMethod returns, by number, a marker byte, field info, a new
 * instance, a builder or that default.
 */
package app.cast3;

import labels.LabelNames;

public final class DeviceCapabilitiesMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final DeviceCapabilitiesMessage DEFAULT_INSTANCE;
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;
    private int zzh;

    @Override
    public final Object dynamicMethod(int method, Object arg) {
        // Codes are shifted down by one, so method 1 hits case 0 and method 6 hits case 5; method
        // 2 and unknown codes return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", LabelNames.NAME, ""});
            case 3:
                return new DeviceCapabilitiesMessage();
            case 4:
                return new CapabilitiesBuilder(1);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        DeviceCapabilitiesMessage codedLite = new DeviceCapabilitiesMessage();
        DEFAULT_INSTANCE = codedLite;
        GeneratedMessageLite.registerDefaultInstance(DeviceCapabilitiesMessage.class, codedLite);
    }

    public static DeviceCapabilitiesMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
