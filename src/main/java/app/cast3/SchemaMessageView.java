package app.cast3;

public interface SchemaMessageView extends MessageLiteView {}
