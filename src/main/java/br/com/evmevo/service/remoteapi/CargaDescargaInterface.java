/*
 * Defines the Binder contract through which Vendas asks the contingency application to run a carga
 * in one of three ways or to send the descarga. A caller turns an IBinder into this interface with
 * Stub.asInterface. Across processes it gets a Proxy, which writes the descriptor and arguments
 * into a Parcel and calls transact. On the service side, Stub.onTransact reads them back in the
 * same order and calls the concrete implementation. None of the four calls returns a value, so the
 * status codes of CargaDescargaEnum arrive through VendasCargaDescargaInterface instead.
 */
package br.com.evmevo.service.remoteapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Serviço da aplicação de contingência que realiza a carga e a descarga do Vendas.
 */
public interface CargaDescargaInterface extends IInterface {

    public abstract class Stub extends Binder implements CargaDescargaInterface {

        /**
         * Both applications must use this exact string. The proxy writes it as the interface
         * token, and enforceInterface on the receiving side rejects a Parcel whose token differs.
         */
        private static final String DESCRIPTOR = "br.com.evmevo.service.remoteapi.CargaDescargaInterface";

        /**
         * Transaction codes are offsets from FIRST_CALL_TRANSACTION and must be identical in
         * caller and service. Renumbering only one side sends a call to the wrong case or to
         * super.onTransact.
         */
        static final int TRANSACTION_doChargeByMatricula = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_doCharge = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_doChargeReserva = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_doDischarge = (IBinder.FIRST_CALL_TRANSACTION + 3);

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the same process, queryLocalInterface returns the Stub itself, so calls run directly
         * without any parceling. Otherwise a Proxy wraps the binder. A null binder gives null.
         */
        public static CargaDescargaInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof CargaDescargaInterface)) {
                return (CargaDescargaInterface) iin;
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
                case TRANSACTION_doChargeByMatricula: {
                    // The token is checked before anything is read. Reads then follow the exact
                    // order the proxy wrote, here a single string.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.doChargeByMatricula(_arg0);
                    // Marks the reply as successful. The proxy's readException consumes this
                    // header, so it must come before any result data.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_doCharge: {
                    data.enforceInterface(DESCRIPTOR);
                    // The read order unb, area, setor must match the proxy's write order, because
                    // all three are plain ints with nothing in the Parcel to tell them apart.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    this.doCharge(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_doChargeReserva: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    this.doChargeReserva(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_doDischarge: {
                    data.enforceInterface(DESCRIPTOR);
                    this.doDischarge();
                    reply.writeNoException();
                    return true;
                }
                // Answers the framework's descriptor query, without an interface check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                default: {
                    // Codes not handled above go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Caller-side implementation used when the service lives in another process. Every method
         * obtains two Parcels, writes the token and arguments, calls transact, and re-raises any
         * remote exception.
         */
        private static class Proxy implements CargaDescargaInterface {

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
            public void doChargeByMatricula(String matricula) throws RemoteException {
                // Parcels come from a pool. The finally block returns both, even when transact or
                // readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(matricula);
                    // Flags 0 makes the call synchronous, so this thread waits until the service's
                    // implementation returns.
                    mRemote.transact(TRANSACTION_doChargeByMatricula, _data, _reply, 0);
                    // Re-throws, on this side, an exception the service reported in place of
                    // writeNoException. No result follows, so this is the only outcome the caller
                    // sees.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void doCharge(int unb, int area, int setor) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(unb);
                    _data.writeInt(area);
                    _data.writeInt(setor);
                    mRemote.transact(TRANSACTION_doCharge, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void doChargeReserva(int unb, int area, int setor, String matricula) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(unb);
                    _data.writeInt(area);
                    _data.writeInt(setor);
                    _data.writeString(matricula);
                    mRemote.transact(TRANSACTION_doChargeReserva, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void doDischarge() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_doDischarge, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /** Carga pela matrícula do vendedor. */
    public void doChargeByMatricula(String matricula) throws RemoteException;

    /** Carga por UNB, área e setor. */
    public void doCharge(int unb, int area, int setor) throws RemoteException;

    /** Carga por UNB, área, setor e matrícula. */
    public void doChargeReserva(int unb, int area, int setor, String matricula) throws RemoteException;

    /** Envio da descarga gerada pelo Vendas. */
    public void doDischarge() throws RemoteException;
}
