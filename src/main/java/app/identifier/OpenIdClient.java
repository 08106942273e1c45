/*
 * Fetches an OUID string from a bound openid service through a raw binder transaction. The
 * ServiceConnection stores the connected IOpenID in service and notifies lock. getOuid caches the
 * package name and the SHA-1 of the first signing certificate, writes them with the literal "OUID"
 * into a Parcel, and reads the reply string. The connection must have arrived before getOuid runs,
 * because getOuid uses service directly. InstanceHolder keeps one shared instance.
 */
package app.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import openid.IOpenID;

public final class OpenIdClient {
   public final ServiceConnection connection = new ServiceConnection() {
      @Override
      public final void onServiceConnected(ComponentName className, IBinder binder) {
         OpenIdClient client = OpenIdClient.this;
         int transaction = IOpenID.Stub.TRANSACTION_GET_ID;
         IOpenID connected;
         if (binder == null) {
            connected = null;
         } else {
            // A binder in the same process yields its local IOpenID directly; otherwise a Proxy
            // wraps the remote binder so calls go through transact.
            IInterface local = binder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (local != null && local instanceof IOpenID) {
               connected = (IOpenID) local;
            } else {
               IOpenID.Stub.Proxy proxy = new IOpenID.Stub.Proxy();
               proxy.remote = binder;
               connected = proxy;
            }
         }
         client.service = connected;
         // notify must run while lock is held, or it throws IllegalMonitorStateException; it wakes
         // one thread waiting on lock.
         synchronized (OpenIdClient.this.lock) {
            OpenIdClient.this.lock.notify();
         }
      }

      @Override
      public final void onServiceDisconnected(ComponentName componentName) {
         // After a disconnect, getOuid has no proxy to call until the service connects again.
         OpenIdClient.this.service = null;
      }
   };
   /**
    * Stays null, and is computed again on the next call, if the package lookup or the digest
    * failed.
    */
   public String appSignature = null;
   public IOpenID service = null;
   public final Object lock = new Object();
   public String packageName = null;

   public final String getOuid(Context context) {
      try {
         if (TextUtils.isEmpty(this.packageName)) {
            this.packageName = context.getPackageName();
         }
         if (TextUtils.isEmpty(this.appSignature)) {
            String pkg = this.packageName;
            String hex = null;
            Signature[] signs;
            try {
               // Flag 64 is PackageManager.GET_SIGNATURES; only signatures[0] is hashed, so with
               // several signers the rest are ignored.
               signs = context.getPackageManager().getPackageInfo(pkg, 64).signatures;
            } catch (PackageManager.NameNotFoundException e) {
               e.printStackTrace();
               signs = null;
            }
            if (signs != null && signs.length > 0) {
               byte[] signByte = signs[0].toByteArray();
               try {
                  MessageDigest dig = MessageDigest.getInstance("SHA1");
                  if (dig != null) {
                     // SHA-1 of the signing certificate as lowercase hex
                     byte[] byteStr = dig.digest(signByte);
                     StringBuilder hexStr = new StringBuilder();
                     for (byte b : byteStr) {
                        // OR-ing with 0x100 forces three hex digits, so substring(1, 3) keeps a
                        // zero-padded pair: 0x0a gives 10a, then 0a; 0xff gives 1ff, then ff.
                        hexStr.append(Integer.toHexString(b & 0xff | 0x100).substring(1, 3));
                     }
                     hex = hexStr.toString();
                  }
               } catch (NoSuchAlgorithmException e) {
                  e.printStackTrace();
               }
            }
            this.appSignature = hex;
         }
         IOpenID current = this.service;
         String pkg = this.packageName;
         String signature = this.appSignature;
         IOpenID.Stub.Proxy proxy = (IOpenID.Stub.Proxy) current;
         Parcel data = Parcel.obtain();
         Parcel reply = Parcel.obtain();
         String ouid;
         try {
            // The token must match the descriptor the service checks; transaction code 1 is
            // written as a literal rather than taken from the constant read above.
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(pkg);
            data.writeString(signature);
            data.writeString("OUID");
            proxy.remote.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote, before the reply string is read.
            reply.readException();
            ouid = reply.readString();
         } finally {
            // Parcels come from a pool, so both are recycled even when transact or readException
            // throws.
            reply.recycle();
            data.recycle();
         }
         // A null or empty reply becomes the empty string, so this method never returns null.
         return TextUtils.isEmpty(ouid) ? "" : ouid;
      } catch (Throwable thrown) {
         // Any failure, checked or unchecked, reaches the caller as the original throwable.
         throw rethrow(thrown);
      }
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original throwable is thrown unchanged and no
      // RuntimeException is ever returned.
      throw (T) thrown;
   }

   public static final class InstanceHolder {
      /**
       * Created on first access to InstanceHolder; class initialization runs once, so every caller
       * shares one client.
       */
      public static final OpenIdClient instance = new OpenIdClient();
   }
}
