package app.cast3;

public final class SecondaryMessageFactory
        extends GeneratedMessageBase
        implements MessageLiteOrBuilder {
    public SecondaryMessageFactory(int state) {
        // The state picks the default instance the builder starts from
        super(state == 1
                ? SecondaryOptionsMessage.getDefaultInstance()
                : state == 2
                ? SecondaryDetailsMessage.getDefaultInstance()
                : SecondaryMessage.getDefaultInstance());
    }
}
