/*
 * Message with two long fields, a presence bit field and a repeated list of RoutePayloadMessage
 * entries. A static default instance is created and registered with ProtoMessage at class load,
 * and dispatchMethod serves the runtime's requests by index.
 */
package app.cast3;

public final class LongFieldsMessage extends ProtoMessage implements ProtoMessageOrBuilder {
  private static final LongFieldsMessage defaultInstance;
  private int bitField;
  private long longFieldOne_;
  private long longFieldTwo_;
  private MessageLiteView nestedList;

  @Override
  public final Object dispatchMethod(int method, Object arg) {
    // Shifting by one maps method 1 to byte 1, 3 to schema info, 4 to a new message, 5 to a new
    // LongFieldsBuilder(2) and 6 to the default instance; every other value returns null.
    int methodIndex = method - 1;
    if (methodIndex != 0) {
      if (methodIndex != 2) {
        if (methodIndex != 3) {
          if (methodIndex != 4) {
            if (methodIndex != 5) {
              return null;
            }
            return defaultInstance;
          }
          return new LongFieldsBuilder(2);
        }
        return new LongFieldsMessage();
      }
      Object[] objects = {
        "",
        "",
        "",
        "",
        RoutePayloadMessage.class
      };
      LongFieldsMessage store = defaultInstance;
      return new RawSchemaInfo(store, "", objects);
    } else {
      return (byte) 1;
    }
  }

  public static LongFieldsMessage getDefaultInstance() {
    return defaultInstance;
  }

  static {
    LongFieldsMessage defaultInstance_ = new LongFieldsMessage();
    defaultInstance = defaultInstance_;
    ProtoMessage.registerDefaultInstance(LongFieldsMessage.class, defaultInstance_);
  }

  public LongFieldsMessage() {
    // The repeated list starts as the shared empty list.
    this.nestedList = MessageLists.EMPTY_LIST;
  }
}
