/*
 * Marker interface combining Cloneable with MessageLiteOrBuilder, adding no members of its own.
 */
package app.cast3;

public interface MessageType extends Cloneable, MessageLiteOrBuilder {
}
