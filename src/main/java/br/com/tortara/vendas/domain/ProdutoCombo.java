/*
 * Product subtype for a combo item that adds an operation nature, a flexible-item flag and a child
 * product code to the Produto fields, and can be passed through an Android Parcel. writeToParcel
 * writes its own three fields first, then selected Produto fields: code, short description,
 * quantities, unit factor, volume, value, full value and financial surcharge. The Parcel
 * constructor reads them back in the same order through Produto's setters. Produto state outside
 * that list is not written.
 */
package br.com.tortara.vendas.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class ProdutoCombo extends Produto implements Parcelable {

   private NaturezaOperacao naturezaOperacao;
   private boolean itemFlexivel;
   private int codigoProdutoFilho;


   public ProdutoCombo(int codigo) {
      super(codigo);
   }

   public NaturezaOperacao getNaturezaOperacao() {
      return naturezaOperacao;
   }

   public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
      this.naturezaOperacao = naturezaOperacao;
   }

   public boolean isItemFlexivel() {
      return itemFlexivel;
   }

   public void setItemFlexivel(boolean itemFlexivel) {
      this.itemFlexivel = itemFlexivel;
   }

   public int getCodigoProdutoFilho() {
      return codigoProdutoFilho;
   }

   public void setCodigoProdutoFilho(int codigoProdutoFilho) {
      this.codigoProdutoFilho = codigoProdutoFilho;
   }

   public static final Parcelable.Creator<ProdutoCombo> CREATOR = new Parcelable.Creator<ProdutoCombo>() {

      @Override
      public ProdutoCombo createFromParcel(Parcel in) {
         return new ProdutoCombo(in);
      }

      @Override
      public ProdutoCombo[] newArray(int size) {
         return new ProdutoCombo[size];
      }
   };

   /**
    * Unlike the int constructor, this one relies on Produto's no-argument constructor, called
    * implicitly, and then restores values through setters. Amounts travel as doubles, so
    * BigDecimal scale is not kept.
    */
   public ProdutoCombo(Parcel in) {
      naturezaOperacao = (NaturezaOperacao) in.readSerializable();
      itemFlexivel = (in.readByte() == 0x01);
      codigoProdutoFilho = in.readInt();
      setCodigo(in.readInt());
      setDescricaoReduzida(in.readString());
      setQuantidade(in.readInt());
      setQuantidadeUnidade(in.readInt());
      setFatorUnidade(in.readInt());
      setVolume(BigDecimal.valueOf(in.readDouble()));
      setValor(BigDecimal.valueOf(in.readDouble()));
      setValorCheio(BigDecimal.valueOf(in.readDouble()));
      setValorAdicionalFinanceiro(BigDecimal.valueOf(in.readDouble()));
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeSerializable(naturezaOperacao);
      // Encoded as 0x01 or 0x00, and the reader treats only 0x01 as true.
      dest.writeByte((byte) (itemFlexivel ? 0x01 : 0x00));
      dest.writeInt(codigoProdutoFilho);
      dest.writeInt(getCodigo());
      dest.writeString(getDescricaoReduzida());
      dest.writeInt(getQuantidade());
      dest.writeInt(getQuantidadeUnidade());
      dest.writeInt(getFatorUnidade());
      // getVolume, getValor and getValorCheio must be non-null here. Only the surcharge has a null
      // guard, and a null surcharge returns as 0 rather than null after the round trip.
      dest.writeDouble(getVolume().doubleValue());
      dest.writeDouble(getValor().doubleValue());
      dest.writeDouble(getValorCheio().doubleValue());
      dest.writeDouble(getValorAdicionalFinanceiro() == null ? 0D : getValorAdicionalFinanceiro().doubleValue());
   }
}
