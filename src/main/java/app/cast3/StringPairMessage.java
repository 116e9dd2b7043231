/*
 * Message with two string fields, label and tag, each defaulting to the empty string and tracked
 * by its own presence bit. The static setters take the target message explicitly, reject null, set
 * the field's bit and store the value. newBuilder obtains builders from the registered default
 * instance, and dispatchMethod serves the runtime's requests by index.
 */
package app.cast3;

import java.util.Objects;

public final class StringPairMessage extends ProtoMessage implements ProtoMessageOrBuilder {
  private static final StringPairMessage defaultInstance;
  private int bitField;
  private String label_;
  private String tag_;

  @Override
  public final Object dispatchMethod(int method, Object arg) {
    // Method 1 gives byte 1, 3 schema info, 4 a new message, 5 a StringPairBuilder and 6 the
    // default instance; others give null.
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
          return new StringPairBuilder(null);
        }
        return new StringPairMessage();
      }
      Object[] objects = {
        "",
        "",
        ""
      };
      StringPairMessage store = defaultInstance;
      return new RawSchemaInfo(store, "", objects);
    } else {
      return (byte) 1;
    }
  }

  public static StringPairBuilder newBuilder() {
    // Builders come from createBuilder on the shared default instance, cast to this message's
    // builder type.
    return (StringPairBuilder) defaultInstance.createBuilder();
  }

  public static StringPairMessage getDefaultInstance() {
    return defaultInstance;
  }

  public static void setLabel(StringPairMessage store, String value) {
    Objects.requireNonNull(value);
    // Bit 1 marks label as set; after both setters have run, bitField is 3.
    store.bitField |= 1;
    store.label_ = value;
  }

  public static void setTag(StringPairMessage store, String value) {
    Objects.requireNonNull(value);
    // Bit 2 marks tag independently of bit 1.
    store.bitField |= 2;
    store.tag_ = value;
  }

  static {
    StringPairMessage defaultInstance_ = new StringPairMessage();
    defaultInstance = defaultInstance_;
    ProtoMessage.registerDefaultInstance(StringPairMessage.class, defaultInstance_);
  }

  public StringPairMessage() {
    this.label_ = "";
    this.tag_ = "";
  }
}
