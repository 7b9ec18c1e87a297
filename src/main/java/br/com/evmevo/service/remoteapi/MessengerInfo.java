/*
 * Carries vendedor data and a list of MessengerPDV entries across a Binder call as a Parcelable;
 * RemoteVendasInterface.getMessengerInfo returns it. writeToParcel and the Parcel constructor form
 * a pair, and their field order must stay identical. CREATOR is what the receiving side calls to
 * rebuild the object.
 */
package br.com.evmevo.service.remoteapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MessengerInfo implements Parcelable {

    public int codVendedor;
    public String unb;
    public String token;
    public String nome;
    public ArrayList<MessengerPDV> pdvs;

    public MessengerInfo(int codVendedor, String unb, String token, String nome, ArrayList<MessengerPDV> pdvs) {
        this.codVendedor = codVendedor;
        this.unb = unb;
        this.token = token;
        this.nome = nome;
        this.pdvs = pdvs;
    }

    /**
     * Must read in writeToParcel's order: codVendedor, unb, token, nome, then the PDV list.
     */
    protected MessengerInfo(Parcel in) {
        codVendedor = in.readInt();
        unb = in.readString();
        token = in.readString();
        nome = in.readString();
        // Rebuilds each entry with MessengerPDV.CREATOR. If writeTypedList was given a null list,
        // the length marker is -1 and this returns null, so pdvs can be null on the receiving
        // side.
        pdvs = in.createTypedArrayList(MessengerPDV.CREATOR);
    }

    public static final Creator<MessengerInfo> CREATOR = new Creator<MessengerInfo>() {
        @Override
        public MessengerInfo createFromParcel(Parcel in) {
            return new MessengerInfo(in);
        }

        @Override
        public MessengerInfo[] newArray(int size) {
            return new MessengerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(codVendedor);
        dest.writeString(unb);
        dest.writeString(token);
        dest.writeString(nome);
        dest.writeTypedList(pdvs);
    }
}
