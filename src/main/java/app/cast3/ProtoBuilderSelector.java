/*
 * Builder whose constructor picks its default message by type: 1 settings, 2 queue, anything else
 * session info.
 */
package app.cast3;

public final class ProtoBuilderSelector extends GeneratedMessageBase implements ProtoMessageOrBuilder {
  public ProtoBuilderSelector(int type) {
    super(type == 1 ? SettingsMessage.getDefaultInstance() : type == 2 ? QueueMessage.getDefaultInstance() : SessionInfoMessage.getDefaultInstance());
  }
}
