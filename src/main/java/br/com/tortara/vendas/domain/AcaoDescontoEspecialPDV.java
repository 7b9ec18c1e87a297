/*
 * Models a special point-of-sale discount action: a code, a description, point counts, a validity
 * window, flags, a list of AcaoDescontoTabela bands and a list of AcaoDescGatilho triggers. toJson
 * builds a JSONObject and hands the two lists to private helpers. writeToParcel, together with the
 * private Parcel constructor behind CREATOR, moves an instance between Android components.
 * Identity rests on codigoAcao alone, so equals and hashCode ignore every other field. The Parcel
 * write order and read order must match field by field, or every later field is read from the
 * wrong bytes.
 */
package br.com.tortara.vendas.domain;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AcaoDescontoEspecialPDV implements Parcelable
{
    private int codigoAcao;

    private String descricao;

    private int pontosDia;

    private int pontosMes;

    private String preRequisito;

    /**
     * Discount bands; toJson always writes them as an array, which is empty when this list is null
     * or empty.
     */
    private List<AcaoDescontoTabela> acoesProduto;

    /**
     * Trigger entries; like the bands, they are written as an empty array when the list is null or
     * empty.
     */
    private List<AcaoDescGatilho> acoesDescGatilho;

    /**
     * The start and end of the validity window are long values, carried unchanged through the copy
     * constructor, JSON and the Parcel.
     */
    private long inicioVigencia;

    private long fimVigencia;

    private boolean isGrupo;

    private int codigoGrupoProduto;

    private int tipoAlerta;

    private Long hash;

    /**
     * Null means no fixed order value: toJson then leaves the key out, and the Parcel writes only
     * a zero presence byte.
     */
    private BigDecimal valorFixoPedido;

    private boolean confirmaVendedor;

    private boolean descontoFixo;

    private boolean primeiroPedido;

    /**
     * Kept across a Parcel round trip, but left false by the copy constructor and not written by
     * toJson.
     */
    private boolean contemplado;

    private String tipoCervejaNab;

    /**
     * Not written by toJson; the copy constructor resets it to 0, while the Parcel carries it.
     */
    private int codigoProduto;

    public AcaoDescontoEspecialPDV()
    {
    }

    /**
     * Leaves every other field at its default, which is enough to look an action up in a
     * collection, since equals and hashCode use only codigoAcao.
     */
    public AcaoDescontoEspecialPDV(int codigoAcao)
    {
        this.codigoAcao = codigoAcao;
    }

    // Copia os dados da ação; o produto não é copiado e fica zerado
    public AcaoDescontoEspecialPDV(AcaoDescontoEspecialPDV acao)
    {
        this.codigoAcao = acao.codigoAcao;
        this.descricao = acao.descricao;
        this.pontosDia = acao.pontosDia;
        this.pontosMes = acao.pontosMes;
        this.preRequisito = acao.preRequisito;
        this.inicioVigencia = acao.inicioVigencia;
        this.fimVigencia = acao.fimVigencia;
        this.codigoGrupoProduto = acao.codigoGrupoProduto;
        this.isGrupo = acao.isGrupo;
        this.tipoAlerta = acao.tipoAlerta;
        this.valorFixoPedido = acao.valorFixoPedido;
        this.confirmaVendedor = acao.confirmaVendedor;
        this.descontoFixo = acao.descontoFixo;
        this.primeiroPedido = acao.primeiroPedido;
        this.codigoProduto = 0;
        // Both lists are assigned by reference, so the copy and the source share the same list
        // objects and a band added through one is seen by the other; contemplado is not copied and
        // stays false.
        this.acoesProduto = acao.acoesProduto;
        this.acoesDescGatilho = acao.acoesDescGatilho;
        this.tipoCervejaNab = acao.tipoCervejaNab;
    }

    public int getCodigoAcao()
    {
        return codigoAcao;
    }

    public void setCodigoAcao(int codigoAcao)
    {
        this.codigoAcao = codigoAcao;
    }

    public String getDescricao()
    {
        return descricao;
    }

    public void setDescricao(String descricao)
    {
        this.descricao = descricao;
    }

    public int getPontosDia()
    {
        return pontosDia;
    }

    public void setPontosDia(int pontosDia)
    {
        this.pontosDia = pontosDia;
    }

    public int getPontosMes()
    {
        return pontosMes;
    }

    public void setPontosMes(int pontosMes)
    {
        this.pontosMes = pontosMes;
    }

    public String getPreRequisito()
    {
        return preRequisito;
    }

    public void setPreRequisito(String preRequisito)
    {
        this.preRequisito = preRequisito;
    }

    public List<AcaoDescontoTabela> getAcoesProduto()
    {
        return acoesProduto;
    }

    public void setAcoesProduto(List<AcaoDescontoTabela> acoesProduto)
    {
        this.acoesProduto = acoesProduto;
    }

    public long getInicioVigencia()
    {
        return inicioVigencia;
    }

    public void setInicioVigencia(long inicioVigencia)
    {
        this.inicioVigencia = inicioVigencia;
    }

    public long getFimVigencia()
    {
        return fimVigencia;
    }

    public void setFimVigencia(long fimVigencia)
    {
        this.fimVigencia = fimVigencia;
    }

    public boolean isGrupo()
    {
        return isGrupo;
    }

    public void setGrupo(boolean isGrupo)
    {
        this.isGrupo = isGrupo;
    }

    public int getTipoAlerta()
    {
        return tipoAlerta;
    }

    public void setTipoAlerta(int tipoAlerta)
    {
        this.tipoAlerta = tipoAlerta;
    }

    public int getCodigoGrupoProduto()
    {
        return codigoGrupoProduto;
    }

    public void setCodigoGrupoProduto(int codigoGrupoProduto)
    {
        this.codigoGrupoProduto = codigoGrupoProduto;
    }

    public List<AcaoDescGatilho> getAcoesDescGatilho()
    {
        return acoesDescGatilho;
    }

    public void setAcoesDescGatilho(List<AcaoDescGatilho> acoesDescGatilho)
    {
        this.acoesDescGatilho = acoesDescGatilho;
    }

    public BigDecimal getValorFixoPedido()
    {
        return valorFixoPedido;
    }

    public void setValorFixoPedido(BigDecimal valorFixoPedido)
    {
        this.valorFixoPedido = valorFixoPedido;
    }

    public boolean isConfirmaVendedor()
    {
        return confirmaVendedor;
    }

    public void setConfirmaVendedor(boolean confirmaVendedor)
    {
        this.confirmaVendedor = confirmaVendedor;
    }

    public boolean isDescontoFixo()
    {
        return descontoFixo;
    }

    public void setDescontoFixo(boolean descontoFixo)
    {
        this.descontoFixo = descontoFixo;
    }

    public boolean isPrimeiroPedido()
    {
        return primeiroPedido;
    }

    public void setPrimeiroPedido(boolean primeiroPedido)
    {
        this.primeiroPedido = primeiroPedido;
    }

    public int getCodigoProduto()
    {
        return codigoProduto;
    }

    public void setCodigoProduto(int codigoProduto)
    {
        this.codigoProduto = codigoProduto;
    }

    /**
     * Builds the JSON field by field; if any put throws JSONException, the error is logged and the
     * object is returned with only the keys written before the failure. The Android JSONObject.put
     * removes the key when the value is null, so a null descricao, preRequisito, valorFixoPedido
     * or tipoCervejaNab leaves no key at all.
     */
    public JSONObject toJson()
    {
        JSONObject jsonObject = new JSONObject();

        try
        {
            jsonObject.put("codigoAcao", codigoAcao);
            jsonObject.put("descricao", descricao);
            jsonObject.put("pontosDia", pontosDia);
            jsonObject.put("pontosMes", pontosMes);
            jsonObject.put("preRequisito", preRequisito);
            jsonObject.put("inicioVigencia", inicioVigencia);
            jsonObject.put("fimVigencia", fimVigencia);
            // The key here is codigoGrupo rather than the field name, and the boolean keys that
            // follow carry an is prefix, so the JSON names do not mirror the fields one to one.
            jsonObject.put("codigoGrupo", codigoGrupoProduto);
            jsonObject.put("isGrupo", isGrupo);
            jsonObject.put("tipoAlerta", tipoAlerta);
            jsonObject.put("valorFixoPedido", valorFixoPedido);
            jsonObject.put("isConfirmaVendedor", confirmaVendedor);
            jsonObject.put("isDescontoFixo", descontoFixo);
            jsonObject.put("isPrimeiroPedido", primeiroPedido);
            // The nested lists come from the helpers below and are always present as arrays, never
            // missing.
            jsonObject.put("acoesProduto", getAcaoProdutoJson());
            jsonObject.put("tipoCervejaNab", tipoCervejaNab);

            jsonObject.put("acoesDescGatilho", getAcaoDescGatilhoJson());
        }
        catch (JSONException e)
        {
            Log.e("App-Vendas", "Erro convertendo ação desconto especial PDV para JSON: " + e.getMessage(), e);
        }

        return jsonObject;
    }

    /**
     * Serializes each band as faixaInicio, faixaFim and desconto; an empty array comes back when
     * acoesProduto is null or empty.
     */
    private JSONArray getAcaoProdutoJson() throws JSONException
    {
        JSONArray jsonArray = new JSONArray();

        if (CollectionUtils.isNotEmpty(acoesProduto))
        {
            for (AcaoDescontoTabela acao : acoesProduto)
            {
                JSONObject jsonAcao = new JSONObject();
                jsonAcao.put("faixaInicio", acao.getFaixaInicio());
                jsonAcao.put("faixaFim", acao.getFaixaFim());
                jsonAcao.put("desconto", acao.getDesconto());

                // contemplado is written as false for every band, whatever the band's own flag
                // holds.
                jsonAcao.put("contemplado", false);

                jsonArray.put(jsonAcao);
            }
        }

        return jsonArray;
    }

    /**
     * Serializes each trigger with its action code, product code, quantity, product description
     * and discount product type; a null or empty list gives an empty array.
     */
    private JSONArray getAcaoDescGatilhoJson() throws JSONException
    {
        JSONArray jsonArray = new JSONArray();

        if (CollectionUtils.isNotEmpty(acoesDescGatilho))
        {
            for (AcaoDescGatilho acao : acoesDescGatilho)
            {
                JSONObject jsonAcao = new JSONObject();
                jsonAcao.put("codigoAcao", acao.getCodigoAcao());
                jsonAcao.put("codigoProduto", acao.getCodigoProduto());
                jsonAcao.put("quantidade", acao.getQuantidade());
                jsonAcao.put("produtoDescricao", acao.getProdutoDescricao());
                jsonAcao.put("tipoProdutoDesconto", acao.getTipoProdutoDesconto());

                jsonArray.put(jsonAcao);
            }
        }

        return jsonArray;
    }

    public String getTipoCervejaNab()
    {
        return tipoCervejaNab;
    }

    public void setTipoCervejaNab(String tipoCervejaNab)
    {
        this.tipoCervejaNab = tipoCervejaNab;
    }

    /**
     * Two actions are equal when their codigoAcao matches, even if their bands, dates or flags
     * differ; the instanceof test also returns false for null.
     */
    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (!(o instanceof AcaoDescontoEspecialPDV))
        {
            return false;
        }

        AcaoDescontoEspecialPDV acao = (AcaoDescontoEspecialPDV) o;

        return this.codigoAcao == acao.codigoAcao;
    }

    @Override
    public int hashCode()
    {
        // Returns the code itself, which stays consistent with equals: actions with equal codes
        // always get equal hashes.
        return codigoAcao;
    }

    public boolean isContemplado()
    {
        return contemplado;
    }

    public void setContemplado(boolean contemplado)
    {
        this.contemplado = contemplado;
    }

    @Override
    public int describeContents()
    {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back in exactly the
     * same sequence; each boolean goes as one byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.codigoAcao);
        dest.writeString(this.descricao);
        dest.writeInt(this.pontosDia);
        dest.writeInt(this.pontosMes);
        dest.writeString(this.preRequisito);
        dest.writeLong(this.inicioVigencia);
        dest.writeLong(this.fimVigencia);
        dest.writeInt(this.codigoGrupoProduto);
        dest.writeByte(this.isGrupo ? (byte) 1 : (byte) 0);
        dest.writeInt(this.tipoAlerta);
        // valorFixoPedido crosses the Parcel as a presence byte followed, when not null, by a
        // double. BigDecimal.valueOf on the reading side
        // rebuilds it from the double's shortest string, so 12.5 comes back as 12.5. Digits beyond
        // double precision do not survive.
        dest.writeByte(this.valorFixoPedido != null ? (byte) 1 : (byte) 0);
        if (this.valorFixoPedido != null)
        {
            dest.writeDouble(this.valorFixoPedido.doubleValue());
        }
        dest.writeByte(this.confirmaVendedor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.descontoFixo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.primeiroPedido ? (byte) 1 : (byte) 0);
        dest.writeByte(this.contemplado ? (byte) 1 : (byte) 0);
        dest.writeString(this.tipoCervejaNab);
        dest.writeInt(this.codigoProduto);
        // Each list element is written by its own writeToParcel, and AcaoDescontoTabela needs all
        // three of its amounts to be non-null to be written.
        dest.writeTypedList(this.acoesProduto);
        dest.writeTypedList(this.acoesDescGatilho);
    }

    /**
     * Reads in the order writeToParcel wrote; unlike the copy constructor, it restores contemplado
     * and codigoProduto.
     */
    private AcaoDescontoEspecialPDV(Parcel in)
    {
        this.codigoAcao = in.readInt();
        this.descricao = in.readString();
        this.pontosDia = in.readInt();
        this.pontosMes = in.readInt();
        this.preRequisito = in.readString();
        this.inicioVigencia = in.readLong();
        this.fimVigencia = in.readLong();
        this.codigoGrupoProduto = in.readInt();
        this.isGrupo = in.readByte() != 0;
        this.tipoAlerta = in.readInt();
        // Reads the double only when the presence byte is non-zero, mirroring the conditional
        // write.
        this.valorFixoPedido = in.readByte() != 0 ? BigDecimal.valueOf(in.readDouble()) : null;
        this.confirmaVendedor = in.readByte() != 0;
        this.descontoFixo = in.readByte() != 0;
        this.primeiroPedido = in.readByte() != 0;
        this.contemplado = in.readByte() != 0;
        this.tipoCervejaNab = in.readString();
        this.codigoProduto = in.readInt();
        // A new list is assigned before reading, so both lists are non-null after unparcelling
        // even if they were null when written.
        this.acoesProduto = new ArrayList<AcaoDescontoTabela>();
        // AcaoDescontoTabela rebuilds each amount at scale 2, so a band written as 10 comes back
        // as 10.00 and is unequal to the original under BigDecimal.equals.
        in.readTypedList(acoesProduto, AcaoDescontoTabela.CREATOR);
        this.acoesDescGatilho = new ArrayList<AcaoDescGatilho>();
        in.readTypedList(acoesDescGatilho, AcaoDescGatilho.CREATOR);
    }

    /**
     * Android uses this to rebuild instances; it delegates to the private Parcel constructor.
     */
    public static final Parcelable.Creator<AcaoDescontoEspecialPDV> CREATOR = new Parcelable.Creator<AcaoDescontoEspecialPDV>()
    {
        @Override
        public AcaoDescontoEspecialPDV createFromParcel(Parcel source)
        {
            return new AcaoDescontoEspecialPDV(source);
        }

        @Override
        public AcaoDescontoEspecialPDV[] newArray(int size)
        {
            // Returns an array of the requested size filled with nulls.
            return new AcaoDescontoEspecialPDV[size];
        }
    };
}
