/*
 * Carries a point of sale's id, three names and a numeric id between Android components as a
 * Parcelable. The public constructor maps null arguments to 0 or "", and the parcel constructor
 * reads fields in the order writeToParcel writes them.
 */
package br.com.evmevo.service.remoteapi;

import android.os.Parcel;
import android.os.Parcelable;

public class PDVFalaAiInterface implements Parcelable {

    public long id;
    public String tradingName;
    public String companyName;
    public String contactName;
    public int promaxId;

    /**
     * Boxed arguments are reduced to primitives or non-null strings, so a null promaxId becomes 0
     * and cannot be told apart from a real 0 afterwards.
     */
    public PDVFalaAiInterface(Long id, String tradingName, String companyName, String contactName,
                              Integer promaxId) {
        this.id = id != null ? id : 0;
        this.tradingName = tradingName != null ? tradingName : "";
        this.companyName = companyName != null ? companyName : "";
        this.contactName = contactName != null ? contactName : "";
        this.promaxId = promaxId != null ? promaxId : 0;
    }

    protected PDVFalaAiInterface(Parcel in) {
        id = in.readLong();
        tradingName = in.readString();
        companyName = in.readString();
        contactName = in.readString();
        promaxId = in.readInt();
    }

    public static final Creator<PDVFalaAiInterface> CREATOR = new Creator<PDVFalaAiInterface>() {
        @Override
        public PDVFalaAiInterface createFromParcel(Parcel in) {
            return new PDVFalaAiInterface(in);
        }

        @Override
        public PDVFalaAiInterface[] newArray(int size) {
            return new PDVFalaAiInterface[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep in step with PDVFalaAiInterface(Parcel); the public fields can be reassigned later,
        // and writeString carries a null string through.
        dest.writeLong(id);
        dest.writeString(tradingName);
        dest.writeString(companyName);
        dest.writeString(contactName);
        dest.writeInt(promaxId);
    }
}
