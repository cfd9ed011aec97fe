/*
 * Binder interface to the Play Store billing service, with hand-written marshalling for six calls.
 * For each method, Proxy writes the interface token and the arguments into a Parcel, transacts on
 * the service's IBinder, rethrows any remote exception and reads back an int or a nullable Bundle.
 * Stub does the reverse on the receiving side, dispatching on the transaction code. Both sides
 * must write and read the arguments in the same order and use the same codes, and nullable bundles
 * travel through writeBundle and readBundle.
 */
package app.billing2;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * The Play Store billing service (descriptor com.android.vending.billing.IInAppBillingService),
 * with the methods the client calls. Stub is the service side, Proxy the client side of a binder
 * from another process.
 */
public interface IInAppBillingService extends IInterface {

    /**
     * Written first in every request and checked by enforceInterface on the receiving side, so
     * both ends must use exactly this string or the call is rejected.
     */
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
        throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku,
        String type, String developerPayload) throws RemoteException;

    Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
        String developerPayload, Bundle extraParams) throws RemoteException;

    /**
     * Transaction codes are offsets from FIRST_CALL_TRANSACTION. Offsets 3 and 5 have no method
     * here, so those codes reach Binder's default handling in Stub. Changing any offset breaks the
     * match with the other side of the binder.
     */
    int TRANSACTION_isBillingSupported = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_getSkuDetails = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_getBuyIntent = IBinder.FIRST_CALL_TRANSACTION + 2;
    int TRANSACTION_consumePurchase = IBinder.FIRST_CALL_TRANSACTION + 4;
    int TRANSACTION_getBuyIntentToReplaceSkus = IBinder.FIRST_CALL_TRANSACTION + 6;
    int TRANSACTION_getBuyIntentExtraParams = IBinder.FIRST_CALL_TRANSACTION + 7;

    abstract class Stub extends Binder implements IInAppBillingService {

        public Stub() {

            // Registers this object under DESCRIPTOR, so that queryLocalInterface returns it
            // directly to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override public IBinder asBinder() {

            return this;
        }

        @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            // INTERFACE_TRANSACTION asks for the descriptor, and it is answered before any
            // interface token is checked.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside this interface's range go to Binder's default handling unchanged.
            if (code < TRANSACTION_isBillingSupported || code > TRANSACTION_getBuyIntentExtraParams) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws if the caller wrote a different interface token, before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            Bundle bundle;
            switch (code) {
                case TRANSACTION_isBillingSupported:
                    // Int results are written at once and return early, while bundle results break
                    // out to the shared tail below.
                    reply.writeNoException();
                    // Java evaluates arguments left to right, so they are read from the parcel in
                    // the same order Proxy wrote them.
                    reply.writeInt(isBillingSupported(data.readInt(), data.readString(), data.readString()));
                    return true;
                case TRANSACTION_getSkuDetails:
                    bundle = getSkuDetails(data.readInt(), data.readString(), data.readString(), readBundle(data));
                    break;
                case TRANSACTION_getBuyIntent:
                    bundle = getBuyIntent(data.readInt(), data.readString(), data.readString(), data.readString(),
                        data.readString());
                    break;
                case TRANSACTION_consumePurchase:
                    reply.writeNoException();
                    reply.writeInt(consumePurchase(data.readInt(), data.readString(), data.readString()));
                    return true;
                case TRANSACTION_getBuyIntentToReplaceSkus:
                    bundle = getBuyIntentToReplaceSkus(data.readInt(), data.readString(), data.createStringArrayList(),
                        data.readString(), data.readString(), data.readString());
                    break;
                case TRANSACTION_getBuyIntentExtraParams:
                    bundle = getBuyIntentExtraParams(data.readInt(), data.readString(), data.readString(),
                        data.readString(), data.readString(), readBundle(data));
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            // writeNoException comes first, so the Proxy's readException finds the status before
            // the bundle.
            reply.writeNoException();
            writeBundle(reply, bundle);
            return true;
        }
    }

    final class Proxy implements IInAppBillingService {

        /**
         * The service's binder. Every call is a blocking transact on it with flags 0, not a
         * one-way call.
         */
        private final IBinder remote;

        public Proxy(IBinder remote) {

            this.remote = remote;
        }

        @Override public IBinder asBinder() {

            return this.remote;
        }

        @Override public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {

            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(apiVersion);
                data.writeString(packageName);
                data.writeString(type);
                this.remote.transact(TRANSACTION_isBillingSupported, data, reply, 0);
                // Rethrows an exception the service wrote into the reply, before the result is
                // read.
                reply.readException();
                return reply.readInt();
            } finally {
                // Parcels come from a pool and are recycled in finally, so they go back even when
                // transact throws.
                reply.recycle();
                data.recycle();
            }
        }

        @Override public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
            throws RemoteException {

            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(apiVersion);
                data.writeString(packageName);
                data.writeString(type);
                // The SKU bundle goes through writeBundle, so a null bundle is sent as a 0 flag
                // that Stub's readBundle turns back into null.
                writeBundle(data, skusBundle);
                return transactForBundle(TRANSACTION_getSkuDetails, data);
            } finally {
                data.recycle();
            }
        }

        @Override public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) throws RemoteException {

            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(apiVersion);
                data.writeString(packageName);
                data.writeString(sku);
                data.writeString(type);
                data.writeString(developerPayload);
                return transactForBundle(TRANSACTION_getBuyIntent, data);
            } finally {
                data.recycle();
            }
        }

        @Override public int consumePurchase(int apiVersion, String packageName, String purchaseToken)
            throws RemoteException {

            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(apiVersion);
                data.writeString(packageName);
                data.writeString(purchaseToken);
                this.remote.transact(TRANSACTION_consumePurchase, data, reply, 0);
                reply.readException();
                return reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus,
            String newSku, String type, String developerPayload) throws RemoteException {

            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(apiVersion);
                data.writeString(packageName);
                // writeStringList pairs with createStringArrayList on the Stub side, and a null
                // list arrives as null.
                data.writeStringList(oldSkus);
                data.writeString(newSku);
                data.writeString(type);
                data.writeString(developerPayload);
                return transactForBundle(TRANSACTION_getBuyIntentToReplaceSkus, data);
            } finally {
                data.recycle();
            }
        }

        @Override public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
            String developerPayload, Bundle extraParams) throws RemoteException {

            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(apiVersion);
                data.writeString(packageName);
                data.writeString(sku);
                data.writeString(type);
                data.writeString(developerPayload);
                writeBundle(data, extraParams);
                return transactForBundle(TRANSACTION_getBuyIntentExtraParams, data);
            } finally {
                data.recycle();
            }
        }

        /**
         * Shared tail of the bundle calls. The caller owns and recycles data, and this method owns
         * the reply. A null bundle from the service comes back as null.
         */
        private Bundle transactForBundle(int code, Parcel data) throws RemoteException {

            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(code, data, reply, 0);
                reply.readException();
                return readBundle(reply);
            } finally {
                reply.recycle();
            }
        }
    }

    /** A nullable bundle: a 0/1 presence flag, then the bundle. */
    static void writeBundle(Parcel parcel, Bundle bundle) {

        if (bundle == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
        }
    }

    static Bundle readBundle(Parcel parcel) {

        // The presence flag is read first, and 0 yields null without reading further, so writer
        // and reader must agree on the flag.
        return parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
    }
}
