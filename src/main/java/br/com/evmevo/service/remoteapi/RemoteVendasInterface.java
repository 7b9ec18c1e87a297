/*
 * Exposes Vendas data to another application over Binder: PDV records, vendedor and UNB details,
 * projects, suggestions, task status and a version number. A client passes its IBinder to
 * Stub.asInterface and gets either the local Stub or a Proxy. Each Proxy method writes the
 * interface token and arguments, calls transact with its code, then reads the exception header and
 * the result. Stub.onTransact does the mirror image and calls the concrete implementation.
 * Nullable Parcelables are framed by a leading 1 or 0 int, and booleans travel as ints.
 */
package br.com.evmevo.service.remoteapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * Serviço do Vendas consultado pelo GCAD: PDVs, dados do vendedor, projetos e tarefas.
 */
public interface RemoteVendasInterface extends IInterface {

    public abstract class Stub extends Binder implements RemoteVendasInterface {

        /**
         * The proxy's token and enforceInterface in onTransact must agree on this string in both
         * applications.
         */
        private static final String DESCRIPTOR = "br.com.evmevo.service.remoteapi.RemoteVendasInterface";

        /**
         * Codes are positional offsets, so caller and service must share the same numbering.
         * Inserting a method in the middle shifts every later code, and a peer built with the old
         * numbering would run the wrong case. Appending at the end keeps existing codes stable.
         */
        static final int TRANSACTION_getPdvs = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_setPdv = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_deletePdv = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_queryPDVForCnpjCpf = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_queryForUserCode = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_queryForUNB = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_queryForVendasData = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getMessengerInfo = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_isProjetoAtivo = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_phoenixSuggestionCreated = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_sendPhoenixSuggestions = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_updateTaskStatus = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_getVersionRemoteApiVendas = (IBinder.FIRST_CALL_TRANSACTION + 12);

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the Stub itself when it lives in this process, so calls skip parceling.
         * Otherwise it wraps the binder in a Proxy. A null binder gives null.
         */
        public static RemoteVendasInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof RemoteVendasInterface)) {
                return (RemoteVendasInterface) iin;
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
                // The list is written with writeTypedList, and the proxy reads it back with
                // PDVInterface.CREATOR. A null list travels as length -1 and arrives as null.
                case TRANSACTION_getPdvs: {
                    data.enforceInterface(DESCRIPTOR);
                    List<PDVInterface> _result = this.getPdvs();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_setPdv: {
                    data.enforceInterface(DESCRIPTOR);
                    PDVInterface _arg0;
                    // Presence marker. The proxy writes 1 followed by the PDV, or 0 for a null
                    // pdv, which reaches setPdv as null.
                    if (0 != data.readInt()) {
                        _arg0 = PDVInterface.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // After the optional PDV come codUsuario and then isAltera as an int, where
                    // any non-zero value reads as true.
                    int _arg1 = data.readInt();
                    boolean _arg2 = (0 != data.readInt());
                    boolean _result = this.setPdv(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    // The boolean result is sent as 1 or 0, and the proxy treats any non-zero
                    // value as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // deletePdv, queryPDVForCnpjCpf, isProjetoAtivo and phoenixSuggestionCreated share
                // this layout: one string in, one boolean int out. That shared layout is why the
                // proxy can route all four through transactString.
                case TRANSACTION_deletePdv: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _result = this.deletePdv(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_queryPDVForCnpjCpf: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _result = this.queryPDVForCnpjCpf(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_queryForUserCode: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.queryForUserCode();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_queryForUNB: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.queryForUNB();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_queryForVendasData: {
                    data.enforceInterface(DESCRIPTOR);
                    VendasData _result = this.queryForVendasData();
                    reply.writeNoException();
                    // A null result is sent as 0 with nothing after it. Otherwise the reply holds
                    // 1 followed by the fields, and the proxy checks this marker before calling
                    // VendasData.CREATOR.
                    if (_result != null) {
                        reply.writeInt(1);
                        // The flag marks the object as a return value. The reading side never sees
                        // flags, so the layout matches that of an argument.
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getMessengerInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    MessengerInfo _result = this.getMessengerInfo();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_isProjetoAtivo: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _result = this.isProjetoAtivo(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_phoenixSuggestionCreated: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _result = this.phoenixSuggestionCreated(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_sendPhoenixSuggestions: {
                    data.enforceInterface(DESCRIPTOR);
                    // The list is rebuilt element by element with PhoenixSuggestion.CREATOR. The
                    // proxy wrote it with writeTypedList, so a null list arrives as null.
                    List<PhoenixSuggestion> _arg0 = data.createTypedArrayList(PhoenixSuggestion.CREATOR);
                    this.sendPhoenixSuggestions(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateTaskStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    // idTask comes first, then status as an int, matching the proxy's write order.
                    int _arg0 = data.readInt();
                    boolean _arg1 = (0 != data.readInt());
                    boolean _result = this.updateTaskStatus(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getVersionRemoteApiVendas: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getVersionRemoteApiVendas();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Answers the framework's descriptor query, without enforceInterface.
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
         * Caller-side implementation that holds only the remote binder. Each call obtains and
         * recycles its own Parcels.
         */
        private static class Proxy implements RemoteVendasInterface {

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
            public List<PDVInterface> getPdvs() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Declared outside try so the value is kept after finally recycles _reply, which
                // happens only once the result has been fully read.
                List<PDVInterface> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getPdvs, _data, _reply, 0);
                    _reply.readException();
                    // Must come after readException. If the service threw, the reply holds the
                    // exception and no list.
                    _result = _reply.createTypedArrayList(PDVInterface.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setPdv(PDVInterface pdv, int codUsuario, boolean isAltera) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This presence marker matches the readInt check in onTransact. The PDV is
                    // written with flags 0, as an argument.
                    if (pdv != null) {
                        _data.writeInt(1);
                        pdv.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(codUsuario);
                    _data.writeInt(isAltera ? 1 : 0);
                    mRemote.transact(TRANSACTION_setPdv, _data, _reply, 0);
                    _reply.readException();
                    // Any non-zero int counts as true; the service writes 1 or 0.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean deletePdv(String cnpjCpf) throws RemoteException {
                // The TRANSACTION_deletePdv case reads one string and writes one boolean int,
                // which matches the shared helper's layout.
                return transactString(TRANSACTION_deletePdv, cnpjCpf);
            }

            @Override
            public boolean queryPDVForCnpjCpf(String cnpj) throws RemoteException {
                return transactString(TRANSACTION_queryPDVForCnpjCpf, cnpj);
            }

            @Override
            public int queryForUserCode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_queryForUserCode, _data, _reply, 0);
                    _reply.readException();
                    // The int written by the service is returned unchanged.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String queryForUNB() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_queryForUNB, _data, _reply, 0);
                    _reply.readException();
                    // Returns whatever string the service wrote, including null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public VendasData queryForVendasData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                VendasData _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_queryForVendasData, _data, _reply, 0);
                    _reply.readException();
                    // 0 means the service returned null. Only after a 1 are VendasData fields
                    // present to read.
                    if (0 != _reply.readInt()) {
                        _result = VendasData.CREATOR.createFromParcel(_reply);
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
            public MessengerInfo getMessengerInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                MessengerInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getMessengerInfo, _data, _reply, 0);
                    _reply.readException();
                    // Same framing: after a 1, the fields follow in MessengerInfo's order, ending
                    // with its PDV list.
                    if (0 != _reply.readInt()) {
                        _result = MessengerInfo.CREATOR.createFromParcel(_reply);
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
            public boolean isProjetoAtivo(String project) throws RemoteException {
                return transactString(TRANSACTION_isProjetoAtivo, project);
            }

            @Override
            public boolean phoenixSuggestionCreated(String suggestionTitle) throws RemoteException {
                return transactString(TRANSACTION_phoenixSuggestionCreated, suggestionTitle);
            }

            @Override
            public void sendPhoenixSuggestions(List<PhoenixSuggestion> suggestions) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null suggestions list is written as -1 and reaches the service as null.
                    _data.writeTypedList(suggestions);
                    mRemote.transact(TRANSACTION_sendPhoenixSuggestions, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean updateTaskStatus(int idTask, boolean status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(idTask);
                    // true is sent as 1 and false as 0; onTransact reads any non-zero value as
                    // true.
                    _data.writeInt(status ? 1 : 0);
                    mRemote.transact(TRANSACTION_updateTaskStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getVersionRemoteApiVendas() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getVersionRemoteApiVendas, _data, _reply, 0);
                    _reply.readException();
                    // The version int written by the service is returned as is.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Chamadas que enviam um único texto e recebem um booleano.
             */
            private boolean transactString(int transaction, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(value);
                    mRemote.transact(transaction, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    public List<PDVInterface> getPdvs() throws RemoteException;

    /**
     * pdv may be null. The proxy sends it as a 0 marker, and the implementation receives null.
     */
    public boolean setPdv(PDVInterface pdv, int codUsuario, boolean isAltera) throws RemoteException;

    public boolean deletePdv(String cnpjCpf) throws RemoteException;

    public boolean queryPDVForCnpjCpf(String cnpj) throws RemoteException;

    public int queryForUserCode() throws RemoteException;

    public String queryForUNB() throws RemoteException;

    /**
     * May return null, which travels as a 0 marker and reaches the caller as null.
     */
    public VendasData queryForVendasData() throws RemoteException;

    /**
     * May return null, with the same 0-marker framing.
     */
    public MessengerInfo getMessengerInfo() throws RemoteException;

    public boolean isProjetoAtivo(String project) throws RemoteException;

    public boolean phoenixSuggestionCreated(String suggestionTitle) throws RemoteException;

    public void sendPhoenixSuggestions(List<PhoenixSuggestion> suggestions) throws RemoteException;

    public boolean updateTaskStatus(int idTask, boolean status) throws RemoteException;

    public int getVersionRemoteApiVendas() throws RemoteException;
}
