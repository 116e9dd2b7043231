/*
 * Builder that starts from RequestMessage's default instance; both constructors give the same
 * starting state.
 */
package app.cast3;

import app.crypto.CacheCryptoUtils;

public final class RequestMessageFactory
        extends GeneratedMessageBase
        implements MessageLiteOrBuilder {
    public RequestMessageFactory() {
        super(RequestMessage.getDefaultInstance());
    }

    public RequestMessageFactory(CacheCryptoUtils instance) {
        super(RequestMessage.getDefaultInstance());
    }
}
