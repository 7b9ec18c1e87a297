/*
 * Stands in for the Binder driver between two apps' processes: a service's binder as another
 * process receives it. It holds no local interface, so Stub.asInterface gives the caller its
 * Proxy, and every call is marshalled into a Parcel, copied across and unmarshalled by the
 * service's Stub.onTransact, as it would be between two processes.
 */
package br.com.tortara.stubs.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OutroProcesso extends Binder {

    /** Every transaction that crossed, as "descriptor#code", in order. */
    public static final List<String> transacoes = Collections.synchronizedList(new ArrayList<String>());

    private final IBinder servico;

    public OutroProcesso(IBinder servico) {
        this.servico = servico;
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return null;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        transacoes.add(servico.getInterfaceDescriptor() + "#" + code);
        byte[] bytes = data.marshall();
        Parcel copia = Parcel.obtain();
        try {
            copia.unmarshall(bytes, 0, bytes.length);
            // Runs the service's onTransact on the caller's thread before returning, even with
            // FLAG_ONEWAY; across processes Binder runs it on a service binder thread.
            return servico.transact(code, copia, reply, flags);
        } finally {
            copia.recycle();
        }
    }
}
