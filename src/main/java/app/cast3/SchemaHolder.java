/*
 * Creates two schema singletons once, at class load. FULL_SCHEMA comes from reflection and may be
 * null, so users must check it. LITE_SCHEMA is always built directly.
 */
package app.cast3;

public final class SchemaHolder {
    public static final NewInstanceSchema FULL_SCHEMA = loadSchemaForFullRuntime();
    public static final NewInstanceSchema LITE_SCHEMA = new NewInstanceSchema();

    // Null when the full runtime class cannot be loaded or instantiated
    private static NewInstanceSchema loadSchemaForFullRuntime() {
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
            return (NewInstanceSchema) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
