// Stand-in for Walle's SignatureNotFoundException (com.meituan.android.walle, not served): the APK
// has no signing block to read channel values from.
package com.meituan.android.walle;

public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
