/*
 * Stores a minimum-price rule for one product: price, flags, volume, a validity window and
 * quantity limits. It is Parcelable, so it can travel between Android components: writeToParcel
 * flattens the fields and CREATOR rebuilds them through the private Parcel constructor. Both must
 * use the same field order. The two toJson methods turn the rule into a JSONObject, and the second
 * adds an array of FaixaPrecoAC bands; both return null when serialization fails.
 */
package br.com.tortara.vendas.domain.critica;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CriticaPrecoMinimo implements Parcelable {

    private int codProduto;
    /**
     * Null after the no-argument constructor; it must be set before writeToParcel, which calls
     * doubleValue on it.
     */
    private BigDecimal precoMinimo;
    private boolean bloquearDesconto;
    private boolean isSegmento = false;
    private boolean isRede = false;
    private boolean isAcob = false;
    private boolean isMinimoAlgoritmo = false;
    private int volume;
    /**
     * The validity bounds are plain longs, and nothing checks that the start comes before the end.
     */
    private long inicioVigencia;
    private long fimVigencia;
    private int quantidadeMinima;
    private int quantidadeMaxima;

    public CriticaPrecoMinimo() {

    }

    public static final Creator<CriticaPrecoMinimo> CREATOR =
            new Creator<CriticaPrecoMinimo>() {

                @Override
                public CriticaPrecoMinimo createFromParcel(Parcel in) {
                    return new CriticaPrecoMinimo(in);
                }

                @Override
                public CriticaPrecoMinimo[] newArray(int size) {
                    return new CriticaPrecoMinimo[size];
                }
            };

    /**
     * The reads mirror writeToParcel exactly, including quantidadeMinima and quantidadeMaxima
     * sitting between the two validity bounds; adding or moving one read without the matching
     * write shifts every later value.
     */
    private CriticaPrecoMinimo(Parcel in) {
        codProduto = in.readInt();
        // The price crosses the parcel as a double, so scale and any precision beyond double are
        // lost: a price of 2.50 is written as 2.5 and BigDecimal.valueOf returns 2.5 with scale 1.
        precoMinimo = BigDecimal.valueOf(in.readDouble());
        // Each flag is one byte; only 1 reads back as true.
        bloquearDesconto = in.readByte() == 1;
        isSegmento = in.readByte() == 1;
        isRede = in.readByte() == 1;
        isAcob = in.readByte() == 1;
        isMinimoAlgoritmo = in.readByte() == 1;
        volume = in.readInt();
        inicioVigencia = in.readLong();
        quantidadeMinima = in.readInt();
        quantidadeMaxima = in.readInt();
        fimVigencia = in.readLong();
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getCodProduto() {
        return codProduto;
    }

    public void setCodProduto(int codProduto) {
        this.codProduto = codProduto;
    }

    public BigDecimal getPrecoMinimo() {
        return precoMinimo;
    }

    public void setPrecoMinimo(BigDecimal precoMinimo) {
        this.precoMinimo = precoMinimo;
    }

    public boolean isBloquearDesconto() {
        return bloquearDesconto;
    }

    public void setBloquearDesconto(boolean bloquearDesconto) {
        this.bloquearDesconto = bloquearDesconto;
    }

    public boolean isSegmento() {
        return isSegmento;
    }

    public void setSegmento(boolean segmento) {
        isSegmento = segmento;
    }

    public boolean isRede() {
        return isRede;
    }

    public void setRede(boolean rede) {
        isRede = rede;
    }

    public boolean isAcob() {
        return isAcob;
    }

    public void setAcob(boolean acob) {
        isAcob = acob;
    }

    public boolean isMinimoAlgoritmo() {
        return isMinimoAlgoritmo;
    }

    public void setMinimoAlgoritmo(boolean minimoAlgoritmo) {
        isMinimoAlgoritmo = minimoAlgoritmo;
    }

    public long getInicioVigencia() {
        return inicioVigencia;
    }

    public void setInicioVigencia(long inicioVigencia) {
        this.inicioVigencia = inicioVigencia;
    }

    public long getFimVigencia() {
        return fimVigencia;
    }

    public void setFimVigencia(long fimVigencia) {
        this.fimVigencia = fimVigencia;
    }

    public int getQuantidadeMinima() {
        return quantidadeMinima;
    }

    public void setQuantidadeMinima(final int quantidadeMinima) {
        this.quantidadeMinima = quantidadeMinima;
    }

    public int getQuantidadeMaxima() {
        return quantidadeMaxima;
    }

    public void setQuantidadeMaxima(int quantidadeMaxima) {
        this.quantidadeMaxima = quantidadeMaxima;
    }

    /**
     * Writes eight keys and leaves out isSegmento, isAcob, isMinimoAlgoritmo and quantidadeMaxima.
     * Callers must check for null, which is returned when put throws JSONException.
     */
    public JSONObject toJson() {

        try {

                JSONObject jsonObject = new JSONObject();

                jsonObject.put("codProduto", getCodProduto());
                // With Android's JSONObject, putting a null value removes the key, so an unset
                // precoMinimo means no "precoMinimo" key rather than a JSON null.
                jsonObject.put("precoMinimo", getPrecoMinimo());
                jsonObject.put("bloquearDesconto", isBloquearDesconto());
                jsonObject.put("isRede", isRede());
                jsonObject.put("volume", getVolume());
                jsonObject.put("inicioVigencia", getInicioVigencia());
                jsonObject.put("fimVigencia", getFimVigencia());
                jsonObject.put("quantidadeMinima", getQuantidadeMinima());

                return jsonObject;

        } catch (final JSONException e) {

            Log.e("App-Vendas", "Erro convertendo crítica preço mínimo para JSON: " + e.getMessage(), e);

        }

        return null;

    }

    /**
     * Writes the same eight keys as toJson() plus "faixas". A null list still yields an empty
     * array, so the key is always present on success.
     */
    public JSONObject toJson(final List<FaixaPrecoAC> faixasPrecoAC) {

        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("codProduto", getCodProduto());
            jsonObject.put("precoMinimo", getPrecoMinimo());
            jsonObject.put("bloquearDesconto", isBloquearDesconto());
            jsonObject.put("isRede", isRede());
            jsonObject.put("volume", getVolume());
            jsonObject.put("inicioVigencia", getInicioVigencia());
            jsonObject.put("fimVigencia", getFimVigencia());
            jsonObject.put("quantidadeMinima", getQuantidadeMinima());

            final JSONArray faixas = new JSONArray();

            if (faixasPrecoAC != null) {
                for (FaixaPrecoAC faixaPrecoAC : faixasPrecoAC) {
                    // FaixaPrecoAC.toJson never returns null, so each band adds one object, in
                    // list order.
                    faixas.put(faixaPrecoAC.toJson());
                }
            }

            jsonObject.put("faixas", faixas);

            return jsonObject;

        } catch (final JSONException e) {

            Log.e("App-Vendas", "Erro convertendo crítica preço mínimo da faixa de preços AC para JSON: " + e.getMessage(), e);

        }

        return null;

    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(codProduto);
        dest.writeDouble(precoMinimo.doubleValue());
        dest.writeByte((byte) (bloquearDesconto ? 1 : 0));
        dest.writeByte((byte) (isSegmento ? 1 : 0));
        dest.writeByte((byte) (isRede ? 1 : 0));
        dest.writeByte((byte) (isAcob ? 1 : 0));
        dest.writeByte((byte) (isMinimoAlgoritmo ? 1 : 0));
        dest.writeInt(volume);
        dest.writeLong(inicioVigencia);
        dest.writeInt(quantidadeMinima);
        dest.writeInt(quantidadeMaxima);
        dest.writeLong(fimVigencia);
    }
}
