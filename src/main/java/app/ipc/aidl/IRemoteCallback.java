/*
 * Declares a Binder interface, where Stub is the Binder-side base class and its nested Proxy
 * returns the IBinder held in its remote field from asBinder.
 */
package app.ipc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IRemoteCallback extends IInterface {

    public static abstract class Stub extends Binder implements IRemoteCallback {
        public static final int transactionCode = 0x00;

        public static final class Proxy implements IRemoteCallback {
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }
    }

}
