/*
 * Self-typed builder base linking a message type with its builder; adds no members.
 */
package app.cast3;

public abstract class AbstractMessageBuilder<MessageType extends com.google.android.gms.internal.cast.n_2<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>> implements ProtoBuilder {}
