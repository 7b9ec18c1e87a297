/*
 * Carries one point-of-sale inactivation between Android components: customer identity, location
 * and radius values, the selectable reasons (Motivo), the loaned items (Comodato) and, once set,
 * the chosen reason. Both public constructors replace null arguments with zero, empty or false
 * defaults. The parcel constructor and writeToParcel are a matched pair that must read and write
 * fields in exactly the same order. Nullable numbers travel behind a presence byte, and the two
 * lists use the nested types' own parcel code, which is why Comodato and Motivo implement
 * Parcelable too.
 */
package br.com.evmevo.service.remoteapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances are mutable: setters replace fields in place, and the lists given to a constructor are
 * stored as passed, so later changes by the caller show through.
 */
public class InativacaoInterface implements Parcelable {

    private Integer codUnb;
    /**
     * Defaults to an empty string in both public constructors but becomes null after
     * setClienteNome(null); writeString and readString carry null through.
     */
    private String clienteNome;
    /**
     * Boxed but never null: every constructor fills it and its setter takes an int, which matters
     * because writeToParcel unboxes it with no presence byte.
     */
    private Integer codCliente;
    /**
     * Kept non-null for the same reason as codCliente, since every constructor sets it and the
     * setter takes a primitive boolean.
     */
    private Boolean coordGpsObrigatoria;
    private Integer codSetor;
    private Integer raioMax;
    /**
     * The 0L default in the constructors is widened by the conditional expression, so a null
     * argument becomes 0.0.
     */
    private Double pdvLat;
    private Double pdvLon;
    private List<Comodato> comodatos;
    private List<Motivo> motivos;
    private Integer codArea;
    /**
     * No constructor sets this or codMotivoSelecionado, so both start null and are filled only by
     * their setters or from a parcel.
     */
    private String pdvNaoFechado;
    private Integer codMotivoSelecionado;

    // The fifth argument is stored as codArea in this constructor
    public InativacaoInterface(Integer codUnb, String clienteNome, Integer codCliente,
                               Boolean coordGpsObrigatoria, Integer codSetor, Integer raioMax,
                               Double pdvLat, Double pdvLon, List<Motivo> motivos, List<Comodato> comodatos) {

        // Each null argument falls back to 0, "", false or a new empty list, which keeps
        // codCliente and coordGpsObrigatoria ready for writeToParcel.
        this.codUnb = codUnb != null ? codUnb : 0;
        this.clienteNome = clienteNome != null ? clienteNome : "";
        this.codCliente = codCliente != null ? codCliente : 0;
        this.coordGpsObrigatoria = coordGpsObrigatoria != null ? coordGpsObrigatoria : false;
        this.codArea = codSetor != null ? codSetor : 0;
        this.raioMax = raioMax != null ? raioMax : 0;
        this.pdvLat = pdvLat != null ? pdvLat : 0L;
        this.pdvLon = pdvLon != null ? pdvLon : 0L;
        this.comodatos = comodatos != null ? comodatos : new ArrayList<Comodato>();
        this.motivos = motivos != null ? motivos : new ArrayList<Motivo>();

    }




    /**
     * Uses the same defaults, except that codSetor rather than codArea receives the fifth argument
     * and comodatos is left null instead of becoming an empty list.
     */
    public InativacaoInterface(Integer codUnb, String clienteNome, Integer codCliente,
                               Boolean coordGpsObrigatoria, Integer codSetor, Integer raioMax,
                               Double pdvLat, Double pdvLon, List<Motivo> motivos) {
        this.codUnb = codUnb != null ? codUnb : 0;
        this.clienteNome = clienteNome != null ? clienteNome : "";
        this.codCliente = codCliente != null ? codCliente : 0;
        this.coordGpsObrigatoria = coordGpsObrigatoria != null ? coordGpsObrigatoria : false;
        this.codSetor = codSetor != null ? codSetor : 0;
        this.raioMax = raioMax != null ? raioMax : 0;
        this.pdvLat = pdvLat != null ? pdvLat : 0L;
        this.pdvLon = pdvLon != null ? pdvLon : 0L;
        this.motivos = motivos != null ? motivos: new ArrayList<Motivo>();
    }

    /**
     * Must read in the exact order writeToParcel writes; a flag byte of 0 means the value was null
     * and was not written, so no int or double is read for it.
     */
    protected InativacaoInterface(Parcel in) {
        if (in.readByte() == 0) {
            codUnb = null;
        } else {
            codUnb = in.readInt();
        }
        clienteNome = in.readString();
        codCliente = in.readInt();
        coordGpsObrigatoria = in.readByte() != 0;
        // Comodato.CREATOR is an instance field, so a new Comodato is built to reach it; each list
        // element is then rebuilt by Comodato(Parcel).
        comodatos = in.createTypedArrayList(new Comodato().CREATOR);
        motivos = in.createTypedArrayList(Motivo.CREATOR);
        if (in.readByte() == 0) {
            codArea = null;
        } else {
            codArea = in.readInt();
        }
        if (in.readByte() == 0) {
            codSetor = null;
        } else {
            codSetor = in.readInt();
        }
        if (in.readByte() == 0) {
            raioMax = null;
        } else {
            raioMax = in.readInt();
        }
        if (in.readByte() == 0) {
            pdvLat = null;
        } else {
            pdvLat = in.readDouble();
        }
        if (in.readByte() == 0) {
            pdvLon = null;
        } else {
            pdvLon = in.readDouble();
        }
        // No flag is needed here because readString already restores a null string.
        pdvNaoFechado = in.readString();
        if (in.readByte() == 0) {
            codMotivoSelecionado = null;
        } else {
            codMotivoSelecionado = in.readInt();
        }

    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<InativacaoInterface> CREATOR = new Creator<InativacaoInterface>() {
        @Override
        public InativacaoInterface createFromParcel(Parcel in) {
            return new InativacaoInterface(in);
        }

        @Override
        public InativacaoInterface[] newArray(int size) {
            return new InativacaoInterface[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each nullable Integer or Double is written as byte 1 followed by its value, or as a lone
     * byte 0 when null. For example, codUnb 42 writes byte 1 and then int 42, while a null raioMax
     * writes only byte 0. Any change to the order or the flags here needs the same change in
     * InativacaoInterface(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (codUnb == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(codUnb);
        }
        dest.writeString(clienteNome);
        dest.writeInt(codCliente);
        dest.writeByte((byte) (coordGpsObrigatoria ? 1 : 0));
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // comodatos from the nine-argument constructor is still null after a round trip.
        dest.writeTypedList(comodatos);
        dest.writeTypedList(motivos);
        if (codArea == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(codArea);
        }
        if (codSetor == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(codSetor);
        }
        if (raioMax == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(raioMax);
        }
        if (pdvLat == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(pdvLat);
        }
        if (pdvLon == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(pdvLon);
        }
        dest.writeString(pdvNaoFechado);
        if (codMotivoSelecionado == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(codMotivoSelecionado);
        }

    }

    //Getters and Setters
    public Integer getCodUnb() {
        return codUnb;
    }

    public void setCodUnb(Integer codUnb) {
        this.codUnb = codUnb;
    }

    public String getClienteNome() {
        return clienteNome;
    }

    public void setClienteNome(String clienteNome) {
        this.clienteNome = clienteNome;
    }

    public int getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(int codCliente) {
        this.codCliente = codCliente;
    }

    public boolean isCoordGpsObrigatoria() {
        return coordGpsObrigatoria;
    }

    public void setCoordGpsObrigatoria(boolean coordGpsObrigatoria) {
        this.coordGpsObrigatoria = coordGpsObrigatoria;
    }

    /**
     * Returns the stored list itself, so edits by the caller reach this object and the next
     * writeToParcel.
     */
    public List<Comodato> getComodatos() {
        return comodatos;
    }

    public void setComodatos(List<Comodato> comodatos) {
        this.comodatos = comodatos;
    }

    public Integer getCodArea() {
        return codArea;
    }

    public void setCodArea(Integer codArea) {
        this.codArea = codArea;
    }

    public Integer getCodSetor() { return codSetor; }

    public void setCodSetor(Integer codSetor){
        this.codSetor = codSetor;
    }

    public Integer getRaioMax() {
        return raioMax;
    }

    public void setRaioMax(Integer raioMax) {
        this.raioMax = raioMax;
    }

    public Double getPdvLat() {
        return pdvLat;
    }

    public void setPdvLat(Double pdvLat) {
        this.pdvLat = pdvLat;
    }

    public Double getPdvLon() {
        return pdvLon;
    }

    public void setPdvLon(Double pdvLon) {
        this.pdvLon = pdvLon;
    }

    public String getPdvNaoFechado() {
        return pdvNaoFechado;
    }

    public void setPdvNaoFechado(String pdvNaoFechado) {
        this.pdvNaoFechado = pdvNaoFechado;
    }

    public Integer getCodMotivoSelecionado() {
        return codMotivoSelecionado;
    }

    public void setCodMotivoSelecionado(Integer codMotivoSelecionado) {
        this.codMotivoSelecionado = codMotivoSelecionado;
    }

    public List<Motivo> getMotivos() {
        return motivos;
    }

    public void setMotivos(List<Motivo> motivos) {
        this.motivos = motivos;
    }



    /*
    * Inner Class Comodato
    * */
    public static class Comodato implements Parcelable{

        /**
         * One loaned item, parceled inside the outer comodatos list. writeToParcel unboxes
         * numeroDocumento, serieDocumento, cdMercadoria and quantidade, so those four must be
         * non-null before writing; only nrSerie may be null.
         */
        private Long numeroDocumento;
        private Long serieDocumento;
        private Long cdMercadoria;
        private Long nrSerie;
        private String descricaoComodato;
        /**
         * Never written to or read from the parcel, so it is null in any Comodato rebuilt from a
         * Parcel.
         */
        private String idEncontrouComodato;
        private Long quantidade;

        /**
         * Stores nulls for the four unflagged Longs as given and leaves idEncontrouComodato null.
         */
        public Comodato (Long numeroDocumento, Long serieDocumento, Long cdMercadoria, Long nrSerie, String descricaoComodato, Long quantidade){
            this.numeroDocumento = numeroDocumento;
            this.serieDocumento = serieDocumento;
            this.cdMercadoria = cdMercadoria;
            this.nrSerie = nrSerie;
            this.descricaoComodato = descricaoComodato;
            this.quantidade = quantidade;
        }

        public Comodato(){

        }

        /**
         * Reads three longs, a type-tagged value for nrSerie, the description and then the
         * quantity, matching writeToParcel.
         */
        protected Comodato(Parcel in) {
            numeroDocumento = in.readLong();
            serieDocumento = in.readLong();
            cdMercadoria = in.readLong();
            // readValue restores what writeValue wrote, null included; any exception while reading
            // it leaves nrSerie null instead of stopping the rebuild.
            try{
                nrSerie = (Long) in.readValue(Long.class.getClassLoader());
            } catch (Exception e ){
                nrSerie = null;
            }
            descricaoComodato = in.readString();
            quantidade = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(numeroDocumento);
            dest.writeLong(serieDocumento);
            dest.writeLong(cdMercadoria);
            dest.writeValue(nrSerie);
            dest.writeString(descricaoComodato);
            dest.writeLong(quantidade);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This CREATOR is not static, unlike those of the outer class and Motivo, so a Comodato
         * instance is needed to reach it.
         */
        public final Creator<Comodato> CREATOR = new Creator<Comodato>() {
            @Override
            public Comodato createFromParcel(Parcel in) {
                return new Comodato(in);
            }

            @Override
            public Comodato[] newArray(int size) {
                return new Comodato[size];
            }
        };

        //Getters & Setters
        public Long getNumeroDocumento() {
            return numeroDocumento;
        }

        public void setNumeroDocumento(Long numeroDocumento) {
            this.numeroDocumento = numeroDocumento;
        }

        public Long getSerieDocumento() {
            return serieDocumento;
        }

        public void setSerieDocumento(Long serieDocumento) {
            this.serieDocumento = serieDocumento;
        }

        public Long getCdMercadoria() {
            return cdMercadoria;
        }

        public void setCdMercadoria(Long cdMercadoria) {
            this.cdMercadoria = cdMercadoria;
        }

        public Long getNrSerie() {
            return nrSerie;
        }

        public void setNrSerie(Long nrSerie) {
            this.nrSerie = nrSerie;
        }

        public String getDescricaoComodato() {
            return descricaoComodato;
        }

        public void setDescricaoComodato(String descricaoComodato) {
            this.descricaoComodato = descricaoComodato;
        }

        public String getIdEncontrouComodato() {
            return idEncontrouComodato;
        }

        public void setIdEncontrouComodato(String encontrouComodato) {
            this.idEncontrouComodato = encontrouComodato;
        }

        public Long getQuantidade() {
            return quantidade;
        }

        public void setQuantidade(Long quantidade) {
            this.quantidade = quantidade;
        }
    }

    /**
     * Inner class Motivos
     *
     */
    public static class Motivo implements Parcelable{

        /**
         * A selectable reason with a numeric code and a description, parceled inside the outer
         * motivos list. The no-argument constructor leaves codMotivo null, and both writeToParcel
         * and getCodMotivo unbox it, so setCodMotivo must run before either is used.
         */
        private Integer codMotivo;
        private String descricaoMotivo;

        public Motivo(){

        }

        protected Motivo(Parcel in) {
            codMotivo = in.readInt();
            descricaoMotivo = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(codMotivo);
            dest.writeString(descricaoMotivo);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Motivo> CREATOR = new Creator<Motivo>() {
            @Override
            public Motivo createFromParcel(Parcel in) {
                return new Motivo(in);
            }

            @Override
            public Motivo[] newArray(int size) {
                return new Motivo[size];
            }
        };

        public int getCodMotivo() {
            return codMotivo;
        }

        public void setCodMotivo(int codMotivo) {
            this.codMotivo = codMotivo;
        }

        public String getDescricaoMotivo() {
            return descricaoMotivo;
        }

        public void setDescricaoMotivo(String descricaoMotivo) {
            this.descricaoMotivo = descricaoMotivo;
        }

    }

}
