/*
 * Binder contract running the opposite way from CargaDescargaInterface. The contingency
 * application calls setStatusCarga or setStatusDescarga with a bare int, and Vendas' Stub
 * implementation receives it. The ints are CargaDescargaEnum and DescargaEnum codes, which each
 * enum's getTipoByCode can turn back into a constant, mapping unknown values to an error. Calls
 * from another process go through Proxy and arrive in onTransact, which checks the descriptor
 * before reading the single argument.
 */
package br.com.evmevo.service.remoteapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Serviço do Vendas pelo qual a aplicação de contingência informa o andamento da carga e da
 * descarga (códigos de CargaDescargaEnum e DescargaEnum).
 */
public interface VendasCargaDescargaInterface extends IInterface {

    public abstract class Stub extends Binder implements VendasCargaDescargaInterface {

        /**
         * Must equal the string used by the other application; enforceInterface rejects
         * transactions that carry a different token.
         */
        private static final String DESCRIPTOR = "br.com.evmevo.service.remoteapi.VendasCargaDescargaInterface";

        /**
         * Both calls carry a single int, so only the transaction code tells carga status from
         * descarga status. Swapping these values on one side would send each status to the other
         * handler.
         */
        static final int TRANSACTION_setStatusCarga = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_setStatusDescarga = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Same-process callers get the Stub directly and others get a Proxy; a null binder gives
         * null.
         */
        public static VendasCargaDescargaInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof VendasCargaDescargaInterface)) {
                return (VendasCargaDescargaInterface) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_setStatusCarga: {
                    data.enforceInterface(DESCRIPTOR);
                    // The code is passed on as received, with no range check here, so unknown
                    // values reach setStatusCarga unchanged.
                    int _arg0 = data.readInt();
                    this.setStatusCarga(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setStatusDescarga: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.setStatusDescarga(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Caller-side implementation for a binder in another process. It holds only that binder,
         * and each call obtains and recycles its own Parcels.
         */
        private static class Proxy implements VendasCargaDescargaInterface {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void setStatusCarga(int code) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    // The call is synchronous: the caller waits until the receiving setStatusCarga
                    // returns, and readException then rethrows anything it raised.
                    mRemote.transact(TRANSACTION_setStatusCarga, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setStatusDescarga(int code) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    // Same framing as the carga status; only the transaction code differs.
                    mRemote.transact(TRANSACTION_setStatusDescarga, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Receives a CargaDescargaEnum code. Any int can arrive over the transport, including values
     * outside the enum.
     */
    public void setStatusCarga(int code) throws RemoteException;

    /**
     * Receives a DescargaEnum code, and any int can arrive here as well.
     */
    public void setStatusDescarga(int code) throws RemoteException;
}
