/*
 * Represents a single PDV entry, parceled inside MessengerInfo's list. Its fields are written and
 * read in one fixed order. A new field must be added at the same position in both writeToParcel
 * and the Parcel constructor.
 */
package br.com.evmevo.service.remoteapi;

import android.os.Parcel;
import android.os.Parcelable;

public class MessengerPDV implements Parcelable {

    public int id;
    public String name;
    public int categoryCode;

    public MessengerPDV(int id, String name, int categoryCode) {
        this.id = id;
        this.name = name;
        this.categoryCode = categoryCode;
    }

    /**
     * Must read in writeToParcel's order: id, name, categoryCode.
     */
    protected MessengerPDV(Parcel in) {
        id = in.readInt();
        name = in.readString();
        categoryCode = in.readInt();
    }

    /**
     * MessengerInfo's createTypedArrayList calls this once per list element to rebuild each entry.
     */
    public static final Creator<MessengerPDV> CREATOR = new Creator<MessengerPDV>() {
        @Override
        public MessengerPDV createFromParcel(Parcel in) {
            return new MessengerPDV(in);
        }

        @Override
        public MessengerPDV[] newArray(int size) {
            return new MessengerPDV[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(categoryCode);
    }
}
