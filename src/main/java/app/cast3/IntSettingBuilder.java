/*
 * Builder over the DeviceStatusMessage default instance whose setValue calls ensureMutable before
 * writing through DeviceStatusMessage.setVolume; the BuilderTag constructor ignores its tag.
 */
package app.cast3;

import marker.BuilderTag;

public final class IntSettingBuilder extends GeneratedMessageBase implements ProtoMessageOrBuilder {
  public IntSettingBuilder() {
    super(DeviceStatusMessage.getDefaultInstance());
  }

  public final IntSettingBuilder setValue(int value) {
    ensureMutable();
    DeviceStatusMessage.setVolume((DeviceStatusMessage) message, value);
    return this;
  }

  public IntSettingBuilder(BuilderTag tag) {
    super(DeviceStatusMessage.getDefaultInstance());
  }
}
