/*
 * Message with three int fields, a presence bit field and a repeated list of NestedMessage
 * entries. A static default instance is created and registered with ProtoMessage at class load,
 * and dispatchMethod answers the runtime's requests by index.
 */
package app.cast3;

public final class IntFieldsMessage extends ProtoMessage implements ProtoMessageOrBuilder {
  private static final IntFieldsMessage defaultInstance;
  private int bitField;
  private int intFieldOne_;
  private int intFieldTwo_;
  private int intFieldThree_;
  private MessageLiteView nestedList;

  @Override
  public final Object dispatchMethod(int method, Object arg) {
    // Shifting by one maps method 1 to byte 1, 3 to schema info, 4 to a new message, 5 to a new
    // IntFieldsBuilder and 6 to the default instance; any other value, including 2, returns null.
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
          return new IntFieldsBuilder(0);
        }
        return new IntFieldsMessage();
      }
      Object[] objects = {
        "",
        "",
        "",
        "",
        "",
        NestedMessage.class
      };
      IntFieldsMessage store = defaultInstance;
      return new RawSchemaInfo(store, "", objects);
    } else {
      return (byte) 1;
    }
  }

  public static IntFieldsMessage getDefaultInstance() {
    return defaultInstance;
  }

  static {
    IntFieldsMessage defaultInstance_ = new IntFieldsMessage();
    defaultInstance = defaultInstance_;
    ProtoMessage.registerDefaultInstance(IntFieldsMessage.class, defaultInstance_);
  }

  public IntFieldsMessage() {
    // The repeated list starts as the shared empty list.
    this.nestedList = MessageLists.EMPTY_LIST;
  }
}
