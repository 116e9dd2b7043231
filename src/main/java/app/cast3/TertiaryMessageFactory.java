/*
 * Builder starting from TertiaryDetailsMessage's default when state is 1, and otherwise, for
 * example 0 or 2, from TertiaryMessage's.
 */
package app.cast3;

public final class TertiaryMessageFactory
        extends GeneratedMessageBase
        implements MessageLiteOrBuilder {
    public TertiaryMessageFactory(int state) {
        super(state == 1
                ? TertiaryDetailsMessage.getDefaultInstance()
                : TertiaryMessage.getDefaultInstance());
    }
}
