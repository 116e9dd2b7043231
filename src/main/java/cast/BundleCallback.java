/*
 * Binder interface through which a remote service returns a single Bundle result.
 */
package cast;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleCallback extends IInterface {
    void onBundleReceived(Bundle result) throws RemoteException;
}
