/*
 * Builds a NamedTimestampMessage starting from its default instance. Each setter calls copyOnWrite
 * before writing the name or timestamp into the builder's instance, and returns the builder so
 * calls can be chained.
 */
package app.cast3;

import app.crypto.CacheCryptoUtils;

public final class MessageBuilder extends GeneratedMessageBase implements MessageLiteOrBuilder {
    public MessageBuilder(CacheCryptoUtils cacheCryptoUtils) {
        super(NamedTimestampMessage.getDefaultInstance());
    }

    public MessageBuilder() {
        super(NamedTimestampMessage.getDefaultInstance());
    }

    public final MessageBuilder setTimestamp(long j) {
        copyOnWrite();
        NamedTimestampMessage.setTimestamp((NamedTimestampMessage) this.instance, j);
        return this;
    }

    public final MessageBuilder setName(String str) {
        copyOnWrite();
        NamedTimestampMessage.setName((NamedTimestampMessage) this.instance, str);
        return this;
    }
}
