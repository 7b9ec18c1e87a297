/*
 * Holds a discount action's trigger product, with its quantity, description, type, original
 * quantity and a separate-sale flag. It can travel between Android components as a Parcelable. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them. getModelView
 * turns the object plus a value into the screen model for the discount.
 */
package br.com.tortara.vendas.domain;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.tortara.vendas.migracao.view.model_view.AcaoDescontoModelView;

import java.math.BigDecimal;

public class AcaoDescGatilho implements Parcelable {

    private int codigoAcao;
    private int codigoProduto;
    private int quantidade;
    private String produtoDescricao;
    private int tipoProdutoDesconto;
    private boolean vendaAvulsa;
    private int quantidadeOriginal;

    public AcaoDescGatilho() {
    }

    public int getCodigoAcao() {
        return codigoAcao;
    }

    public void setCodigoAcao(int codigoAcao) {
        this.codigoAcao = codigoAcao;
    }

    public int getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(int codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public int getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(int quantidade) {
        this.quantidade = quantidade;
    }

    public String getProdutoDescricao() {
        return produtoDescricao;
    }

    public void setProdutoDescricao(String produtoDescricao) {
        this.produtoDescricao = produtoDescricao;
    }

    public int getTipoProdutoDesconto() {
        return tipoProdutoDesconto;
    }

    public void setTipoProdutoDesconto(int tipoProdutoDesconto) {
        this.tipoProdutoDesconto = tipoProdutoDesconto;
    }

    /**
     * Passes only the action code, description and current quantity; codigoProduto,
     * tipoProdutoDesconto, quantidadeOriginal and vendaAvulsa are not used. The fourth and sixth
     * arguments are always -1 and false.
     */
    public AcaoDescontoModelView getModelView(BigDecimal valor) {
        AcaoDescontoModelView objAcaoModelView =
                new AcaoDescontoModelView(
                        this.codigoAcao,
                        this.produtoDescricao,
                        this.quantidade,
                        -1,
                        valor, false);

        return objAcaoModelView;
    }

    public void setVendaAvulsa(boolean vendaAvulsa) {
        this.vendaAvulsa = vendaAvulsa;
    }

    public boolean isVendaAvulsa() {
        return vendaAvulsa;
    }

    public void setQuantidadeOriginal(int quantidadeOriginal) {
        this.quantidadeOriginal = quantidadeOriginal;
    }

    public int getQuantidadeOriginal() {
        return quantidadeOriginal;
    }

    public AcaoDescGatilho(Parcel source){
        /*
         * Reconstruct from the Parcel
         */
        this.codigoAcao = source.readInt();
        // Order must stay the same as in writeToParcel; swapping two int reads would silently load
        // values into the wrong fields.
        this.codigoProduto = source.readInt();
        this.quantidade = source.readInt();
        this.produtoDescricao = source.readString();
        this.tipoProdutoDesconto = source.readInt();
        // quantidadeOriginal is written after tipoProdutoDesconto and before the flag, even though
        // it is declared last among the fields.
        this.quantidadeOriginal = source.readInt();
        // The flag travels as one byte: 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        this.vendaAvulsa = source.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the value is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.codigoAcao);
        dest.writeInt(this.codigoProduto);
        dest.writeInt(this.quantidade);
        dest.writeString(this.produtoDescricao);
        dest.writeInt(this.tipoProdutoDesconto);
        dest.writeInt(this.quantidadeOriginal);
        dest.writeByte((byte) (this.vendaAvulsa ? 1 : 0));
    }

    /**
     * Used by Android to rebuild instances and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<AcaoDescGatilho> CREATOR = new Parcelable.Creator<AcaoDescGatilho>() {
        @Override
        public AcaoDescGatilho createFromParcel(Parcel source) {
            return new AcaoDescGatilho(source);
        }
        @Override
        public AcaoDescGatilho[] newArray(int size) {
            return new AcaoDescGatilho[size];
        }
    };
}
