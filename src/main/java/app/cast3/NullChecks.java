/*
 * Throws NullPointerException for a null map-entry key or value, checking the key first and naming
 * the other half in the message.
 */
package app.cast3;

public final class NullChecks {

  public static void checkEntryNotNull(Object key, Object value) {
    if (key == null) {
      throw new NullPointerException("null key in entry: null=".concat(String.valueOf(value)));
    } else if (value == null) {
      throw new NullPointerException(android.support.v4.media.g_2.a("null value in entry: ", key.toString(), "=null"));
    }
  }
}
