/*
 * Builder whose starting message is chosen by an integer selector. 1, 2 and 3 choose three other
 * message types, and every other value chooses DeviceMessage's default instance, such as the 0
 * that DeviceMessage passes.
 */
package app.cast3;

public final class DeviceMessageBuilder
        extends GeneratedMessageBase
        implements MessageLiteOrBuilder {
    public DeviceMessageBuilder(int i) {
        // The selector picks the default instance the builder starts from
        super(i == 1
                ? MediaSessionMessage.getDefaultInstance()
                : i == 2
                ? DeviceDetailsMessage.getDefaultInstance()
                : i == 3
                ? DeviceOptionsMessage.getDefaultInstance()
                : DeviceMessage.getDefaultInstance());
    }
}
