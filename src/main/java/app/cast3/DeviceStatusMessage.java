/*
 * Message holding device status fields. Each static setter writes one field and ORs that field's
 * bit into the zzd mask, so the mask records which fields were set. Builders start from the
 * registered default instance: newBuilder() returns a blank one, and newBuilder(prototype) merges
 * a prototype into it. dynamicMethod answers the base class's numbered requests in the same
 * pattern as the other message types.
 */
package app.cast3;

import collect.Iterators;
import fieldnames.SharedNames;

public final class DeviceStatusMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final DeviceStatusMessage DEFAULT_INSTANCE;
    /**
     * Bit mask of set fields; the setters shown use bits 0x1, 0x2, 0x4, 0x40, 0x80, 0x400, 0x800,
     * 0x1000, 0x2000 and 0x4000, one per field.
     */
    private int zzd;
    private DeviceInfo zze;
    private boolean zzf;
    private long zzg;
    private int zzh;
    private int zzi;
    private int zzj;
    private int zzk;
    private int zzl;
    private DeviceDetails zzm;
    private int zzn;
    private int zzo;
    private boolean zzp;
    private int zzq;
    private int zzr;
    private boolean zzs;

    public static DeviceStatusBuilder newBuilder(DeviceStatusMessage prototype) {
        // Takes the default instance's builder and merges the prototype in, so the result carries
        // the prototype's values; the cast matches the DeviceStatusBuilder that case 4 of
        // dynamicMethod creates.
        GeneratedBuilder builder = DEFAULT_INSTANCE.newBuilderForType();
        builder.mergeFrom(prototype);
        return (DeviceStatusBuilder) builder;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object dynamicMethod(int method, Object arg) {
        // Method 5 maps to case 4 and yields a fresh DeviceStatusBuilder; method 2 and unknown
        // codes fall through to null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", SharedNames.PRIMARY, "", Iterators.NAME, "", "", "", "", SharedNames.SECONDARY, "", "", "", "", ""});
            case 3:
                return new DeviceStatusMessage();
            case 4:
                return new DeviceStatusBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static void setMuted(DeviceStatusMessage message, boolean value) {
        // Example: setting muted on a mask of 0x3 gives 0x803, leaving the other presence bits
        // unchanged.
        message.zzd |= 0x800;
        message.zzp = value;
    }

    public static void setMinVolume(DeviceStatusMessage message, int value) {
        message.zzd |= 0x1000;
        message.zzq = value;
    }

    public static void setMaxVolume(DeviceStatusMessage message, int value) {
        message.zzd |= 0x2000;
        message.zzr = value;
    }

    public static void setActive(DeviceStatusMessage message, boolean value) {
        message.zzd |= 0x4000;
        message.zzs = value;
    }

    static {
        DeviceStatusMessage codedLite = new DeviceStatusMessage();
        DEFAULT_INSTANCE = codedLite;
        GeneratedMessageLite.registerDefaultInstance(DeviceStatusMessage.class, codedLite);
    }

    public static DeviceStatusBuilder newBuilder() {
        return (DeviceStatusBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static DeviceStatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DeviceStatusMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setDevice(DeviceStatusMessage message, DeviceInfo value) {
        message.zze = value;
        message.zzd |= 1;
    }

    public static void setEnabled(DeviceStatusMessage message, boolean value) {
        message.zzd |= 2;
        message.zzf = value;
    }

    public static void setTimestamp(DeviceStatusMessage message, long value) {
        message.zzd |= 4;
        message.zzg = value;
    }

    public static void setCount(DeviceStatusMessage message, int value) {
        message.zzd |= 0x40;
        message.zzk = value;
    }

    public static void setLevel(DeviceStatusMessage message, int value) {
        message.zzd |= 0x80;
        message.zzl = value;
    }

    public static void setErrorCode(DeviceStatusMessage message, int value) {
        message.zzd |= 0x400;
        message.zzo = value;
    }
}
