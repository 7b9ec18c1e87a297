/*
 * Carries a full point-of-sale record between Android components as a Parcelable: registration
 * numbers, address, phones, category, sync and inactivation flags, and coordinates. The public
 * constructor takes boxed values and stores 0, 0.0, false or "" for every null, so apart from
 * ngeSegment the fields are primitives or strings. The parcel constructor and writeToParcel share
 * one fixed field order with no presence flags, so adding or moving a field means changing both
 * together.
 */
package br.com.evmevo.service.remoteapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * All fields are public and mutable and are read and written directly, since there are no getters
 * or setters.
 */
public class PDVInterface implements Parcelable {

    public long id;
    public String tradingName;
    public String cnpj;
    public String cpf;
    public String contactCpf;
    public String companyName;
    public String contactName;
    public String address;
    public String addressComplement;
    public String contactRg;
    public String cep;
    public String email;
    public String addressNumber;
    public String ie;
    public int promaxId;
    public int visitDays;
    public String phoneCel;
    public String phoneLandLine;
    public String phoneOther;
    public String city;
    public String uf;
    public String neighborhoodId;
    public String neighborhood;
    public long idCategory;
    public String category;
    public boolean isSync;
    /**
     * The only boxed number, yet it is written with writeInt and no flag, so it must be non-null
     * at write time. The constructor turns null into 0, and the parcel constructor always yields a
     * value.
     */
    public Integer ngeSegment;
    public boolean inactivated;
    public double latitude;
    public double longitude;
    /**
     * Filled from the constructor's taskId parameter.
     */
    public int taskCode;

    /**
     * The parameter order differs from the parcel layout: taskId comes before inactivated here,
     * while the parcel holds ngeSegment, taskCode and then inactivated. Arguments are positional,
     * so two swapped String arguments still compile and fill the wrong fields.
     */
    public PDVInterface(Long id, String tradingName, String cnpj, String cpf, String contactCpf,
                        String companyName, String contactName, String address,
                        String addressComplement, String contactRg, String cep, String email,
                        String addressNumber, String ie, Integer promaxId, Integer visitDays,
                        String phoneCel, String phoneLandLine, String phoneOther, String city,
                        String uf, String neighborhoodId, String neighborhood,
                        Long idCategory, String category, Boolean isSync, Integer ngeSegment,
                        Integer taskId, Boolean inactivated, Double latitude, Double longitude) {
        this.id = id != null ? id : 0;
        this.tradingName = tradingName != null ? tradingName : "";
        this.cnpj = cnpj != null ? cnpj : "";
        this.cpf = cpf != null ? cpf : "";
        this.contactCpf = contactCpf != null ? contactCpf : "";
        this.companyName = companyName != null ? companyName : "";
        this.contactName = contactName != null ? contactName : "";
        this.address = address != null ? address : "";
        this.addressComplement = addressComplement != null ? addressComplement : "";
        this.contactRg = contactRg != null ? contactRg : "";
        this.cep = cep != null ? cep : "";
        this.email = email != null ? email : "";
        this.addressNumber = addressNumber != null ? addressNumber : "";
        this.ie = ie != null ? ie : "";
        this.promaxId = promaxId != null ? promaxId : 0;
        this.visitDays = visitDays != null ? visitDays : 0;
        this.phoneCel = phoneCel != null ? phoneCel : "";
        this.phoneLandLine = phoneLandLine != null ? phoneLandLine : "";
        this.phoneOther = phoneOther != null ? phoneOther : "";
        this.city = city != null ? city : "";
        this.uf = uf != null ? uf : "";
        this.neighborhoodId = neighborhoodId != null ? neighborhoodId : "";
        this.neighborhood = neighborhood != null ? neighborhood : "";
        this.idCategory = idCategory != null ? idCategory : 0;
        this.category = category != null ? category : "";
        this.isSync = isSync != null ? isSync : false;
        this.ngeSegment = ngeSegment != null ? ngeSegment : 0;
        this.taskCode = taskId != null ? taskId : 0;
        this.inactivated = inactivated != null ? inactivated : false;
        this.latitude = latitude != null ? latitude : 0.0;
        this.longitude = longitude != null ? longitude : 0.0;
    }

    /**
     * Reads all 31 fields in the order writeToParcel writes them; one mismatched read shifts every
     * read after it.
     */
    protected PDVInterface(Parcel in) {
        id = in.readLong();
        tradingName = in.readString();
        cnpj = in.readString();
        cpf = in.readString();
        contactCpf = in.readString();
        companyName = in.readString();
        contactName = in.readString();
        address = in.readString();
        addressComplement = in.readString();
        contactRg = in.readString();
        cep = in.readString();
        email = in.readString();
        addressNumber = in.readString();
        ie = in.readString();
        promaxId = in.readInt();
        visitDays = in.readInt();
        phoneCel = in.readString();
        phoneLandLine = in.readString();
        phoneOther = in.readString();
        city = in.readString();
        uf = in.readString();
        neighborhoodId = in.readString();
        neighborhood = in.readString();
        idCategory = in.readLong();
        category = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        isSync = in.readByte() != 0;
        ngeSegment = in.readInt();
        taskCode = in.readInt();
        inactivated = in.readByte() != 0;
        // Coordinates are plain doubles, so a missing location arrives as 0.0 from the constructor
        // rather than as null.
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public static final Creator<PDVInterface> CREATOR = new Creator<PDVInterface>() {
        @Override
        public PDVInterface createFromParcel(Parcel in) {
            return new PDVInterface(in);
        }

        @Override
        public PDVInterface[] newArray(int size) {
            return new PDVInterface[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null, so a String field set to null after construction comes back null
     * rather than "".
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(tradingName);
        dest.writeString(cnpj);
        dest.writeString(cpf);
        dest.writeString(contactCpf);
        dest.writeString(companyName);
        dest.writeString(contactName);
        dest.writeString(address);
        dest.writeString(addressComplement);
        dest.writeString(contactRg);
        dest.writeString(cep);
        dest.writeString(email);
        dest.writeString(addressNumber);
        dest.writeString(ie);
        dest.writeInt(promaxId);
        dest.writeInt(visitDays);
        dest.writeString(phoneCel);
        dest.writeString(phoneLandLine);
        dest.writeString(phoneOther);
        dest.writeString(city);
        dest.writeString(uf);
        dest.writeString(neighborhoodId);
        dest.writeString(neighborhood);
        dest.writeLong(idCategory);
        dest.writeString(category);
        dest.writeByte((byte) (isSync ? 1 : 0));
        // Unboxes ngeSegment, so a null assigned to the public field after construction makes this
        // call throw NullPointerException.
        dest.writeInt(ngeSegment);
        dest.writeInt(taskCode);
        dest.writeByte((byte) (inactivated ? 1 : 0));
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
