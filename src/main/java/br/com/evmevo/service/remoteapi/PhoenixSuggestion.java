/*
 * Carries one suggested place between Android components as a Parcelable: identifier, name,
 * address, score, coordinates, a proximity flag, contact data and a route day. The public
 * constructor replaces each null argument with 0, 0.0, false or "". The parcel constructor reads
 * the eighteen fields in the same order writeToParcel writes them, with no presence flags.
 */
package br.com.evmevo.service.remoteapi;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoenixSuggestion implements Parcelable {

    public long id;
    public String phoenixId;
    public String name;
    public String streetAddress;
    public double score;
    public double latitude;
    public double longitude;
    public boolean near;
    public String cep;
    public String city;
    public String neighborhood;
    public String email;
    public String phone;
    public String number;
    public int routeDay;
    public String contactName;
    public String cnpj;
    public String uf;

    /**
     * Every numeric and boolean field is a primitive, so nulls must be replaced here; for example,
     * a null score becomes 0.0 and afterwards looks the same as a real score of zero.
     */
    public PhoenixSuggestion(Long id, String phoenixId, String name, String streetAddress,
                             Double score, Double latitude, Double longitude, Boolean near,
                             String cep, String city, String neighborhood, String email,
                             String phone, String number, Integer routeDay, String contactName,
                             String cnpj, String uf) {
        this.id = id != null ? id : 0;
        this.phoenixId = phoenixId != null ? phoenixId : "";
        this.name = name != null ? name : "";
        this.streetAddress = streetAddress != null ? streetAddress : "";
        this.score = score != null ? score : 0.0;
        this.latitude = latitude != null ? latitude : 0.0;
        this.longitude = longitude != null ? longitude : 0.0;
        this.near = near != null ? near : false;
        this.cep = cep != null ? cep : "";
        this.city = city != null ? city : "";
        this.neighborhood = neighborhood != null ? neighborhood : "";
        this.email = email != null ? email : "";
        this.phone = phone != null ? phone : "";
        this.number = number != null ? number : "";
        this.routeDay = routeDay != null ? routeDay : 0;
        this.contactName = contactName != null ? contactName : "";
        this.cnpj = cnpj != null ? cnpj : "";
        this.uf = uf != null ? uf : "";
    }

    /**
     * Reads id and three strings, then score, latitude and longitude as doubles, then the near
     * byte; reordering any read corrupts every later field.
     */
    protected PhoenixSuggestion(Parcel in) {
        id = in.readLong();
        phoenixId = in.readString();
        name = in.readString();
        streetAddress = in.readString();
        score = in.readDouble();
        latitude = in.readDouble();
        longitude = in.readDouble();
        // Any nonzero byte means true, matching the 1 or 0 that writeToParcel writes for near.
        near = in.readByte() != 0;
        cep = in.readString();
        city = in.readString();
        neighborhood = in.readString();
        email = in.readString();
        phone = in.readString();
        number = in.readString();
        routeDay = in.readInt();
        contactName = in.readString();
        cnpj = in.readString();
        uf = in.readString();
    }

    public static final Creator<PhoenixSuggestion> CREATOR = new Creator<PhoenixSuggestion>() {
        @Override
        public PhoenixSuggestion createFromParcel(Parcel in) {
            return new PhoenixSuggestion(in);
        }

        @Override
        public PhoenixSuggestion[] newArray(int size) {
            return new PhoenixSuggestion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep in step with PhoenixSuggestion(Parcel); a public String field reassigned to null is
     * written as null by writeString and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(phoenixId);
        dest.writeString(name);
        dest.writeString(streetAddress);
        dest.writeDouble(score);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeByte((byte) (near ? 1 : 0));
        dest.writeString(cep);
        dest.writeString(city);
        dest.writeString(neighborhood);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(number);
        dest.writeInt(routeDay);
        dest.writeString(contactName);
        dest.writeString(cnpj);
        dest.writeString(uf);
    }
}
