/*
 * Binder IPC contract for a location service with five calls: getEstado, iniciar, parar,
 * getUltimaLocalizacao and limparUltimaLocalizacao. Stub decodes incoming transactions in
 * onTransact and calls the abstract methods, while the nested Proxy packs each call into a Parcel
 * and sends it through a remote IBinder. Callers get an implementation from asInterface, which
 * returns the local object when the binder is in the same process and a Proxy otherwise. Both
 * sides must use the same descriptor token, the same transaction codes and the same order of
 * values written and read. A Location is sent as a presence int followed by the parcelled
 * Location, so a null result arrives as null.
 */
package br.com.tortara.vendas.services;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ILocalizacaoService extends IInterface {

    public abstract class Stub extends Binder implements ILocalizacaoService {

        /**
         * Every Proxy call writes this interface token, and every onTransact case checks it with
         * enforceInterface. Both ends must use the same string, or the server rejects the call.
         */
        private static final String DESCRIPTOR = "br.com.tortara.vendas.services.ILocalizacaoService";

        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION. Proxy and Stub must use the
         * same numbering, so reordering or inserting a code breaks clients that use a different
         * mapping.
         */
        static final int TRANSACTION_getEstado = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_iniciar = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_parar = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getUltimaLocalizacao = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_limparUltimaLocalizacao = (IBinder.FIRST_CALL_TRANSACTION + 4);

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // can find it within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ILocalizacaoService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // If the binder lives in this process, the object itself is returned and calls skip
            // parcelling entirely.
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof ILocalizacaoService)) {
                return (ILocalizacaoService) iin;
            }
            // A cross-process binder is wrapped in a Proxy, which turns each method call into a
            // transact.
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_getEstado: {
                    // Each case checks the interface token before doing any work. A caller that
                    // wrote a different descriptor gets an exception instead of a call.
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getEstado();
                    // The no-exception header is written before the result, because the Proxy
                    // calls readException before it reads any value.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_iniciar: {
                    data.enforceInterface(DESCRIPTOR);
                    this.iniciar();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_parar: {
                    data.enforceInterface(DESCRIPTOR);
                    this.parar();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getUltimaLocalizacao: {
                    data.enforceInterface(DESCRIPTOR);
                    Location _result = this.getUltimaLocalizacao();
                    reply.writeNoException();
                    // A leading 1 or 0 marks whether a Location follows. The Proxy reads this flag
                    // first, so a null result round-trips without a parcelled body.
                    if (_result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the object as a return value while
                        // it is written to the reply.
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_limparUltimaLocalizacao: {
                    data.enforceInterface(DESCRIPTOR);
                    this.limparUltimaLocalizacao();
                    reply.writeNoException();
                    return true;
                }
                // Answers the standard descriptor query without enforcing the interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                default: {
                    // Codes not listed here go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client-side implementation that only holds the remote IBinder and has no state of its
         * own.
         */
        private static class Proxy implements ILocalizacaoService {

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
            public int getEstado() throws RemoteException {
                // Both Parcels come from the shared pool and are recycled in finally, so they go
                // back even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a synchronous call, so it blocks until the remote side has
                    // written its reply.
                    mRemote.transact(TRANSACTION_getEstado, _data, _reply, 0);
                    // Rethrows any exception the server recorded in the reply header, before the
                    // result is read.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void iniciar() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_iniciar, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void parar() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_parar, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Location getUltimaLocalizacao() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Location _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getUltimaLocalizacao, _data, _reply, 0);
                    _reply.readException();
                    // Reads the presence flag written in onTransact. A 0 means the remote returned
                    // null, so no Location is read.
                    if (0 != _reply.readInt()) {
                        _result = Location.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void limparUltimaLocalizacao() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_limparUltimaLocalizacao, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    public int getEstado() throws RemoteException;

    public void iniciar() throws RemoteException;

    public void parar() throws RemoteException;

    public Location getUltimaLocalizacao() throws RemoteException;

    public void limparUltimaLocalizacao() throws RemoteException;
}
