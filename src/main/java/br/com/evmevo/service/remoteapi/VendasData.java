/*
 * Carries a list of PDVInterface entries, a user code, the unb string and the isCadastrador flag
 * between Android components as a Parcelable. writeToParcel flattens the four fields, and the
 * Parcel constructor, reached through CREATOR, rebuilds them in the same sequence, so the two must
 * always change together.
 */
package br.com.evmevo.service.remoteapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VendasData implements Parcelable {

    public List<PDVInterface> pdvs;
    public int userCode;
    public String unb;
    public boolean isCadastrador;

    public VendasData(List<PDVInterface> pdvs, int userCode, String unb, boolean isCadastrador) {
        this.pdvs = pdvs;
        this.userCode = userCode;
        this.unb = unb;
        this.isCadastrador = isCadastrador;
    }

    /**
     * Must read in writeToParcel's order: the PDV list, userCode, unb, isCadastrador.
     */
    protected VendasData(Parcel in) {
        // Each element is rebuilt with PDVInterface.CREATOR, so every entry must be a PDVInterface
        // that writeTypedList can flatten. A null list written by writeTypedList comes back as
        // null, not as an empty list.
        pdvs = in.createTypedArrayList(PDVInterface.CREATOR);
        userCode = in.readInt();
        unb = in.readString();
        // isCadastrador is sent as a single byte, 1 for true and 0 for false.
        isCadastrador = in.readByte() != 0;
    }

    public static final Creator<VendasData> CREATOR = new Creator<VendasData>() {
        @Override
        public VendasData createFromParcel(Parcel in) {
            return new VendasData(in);
        }

        @Override
        public VendasData[] newArray(int size) {
            return new VendasData[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(pdvs);
        dest.writeInt(userCode);
        dest.writeString(unb);
        dest.writeByte((byte) (isCadastrador ? 1 : 0));
    }
}
