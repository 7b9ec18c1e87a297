/*
 * Represents one discount band: an amount range from faixaInicio to faixaFim with its desconto and
 * a contemplado flag. getModelView turns the band into an AcaoDescontoModelView under a given
 * action code and description. The Parcel pair writes the three amounts as doubles and rebuilds
 * them as BigDecimals at scale 2.
 */
package br.com.tortara.vendas.domain;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.tortara.vendas.migracao.view.model_view.AcaoDescontoModelView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AcaoDescontoTabela implements Parcelable
{
    private BigDecimal faixaInicio;

    private BigDecimal faixaFim;

    private BigDecimal desconto;

    private boolean contemplado;

    public BigDecimal getFaixaInicio()
    {
        return faixaInicio;
    }

    public void setFaixaInicio(BigDecimal faixaInicio)
    {
        this.faixaInicio = faixaInicio;
    }

    public BigDecimal getFaixaFim()
    {
        return faixaFim;
    }

    public void setFaixaFim(BigDecimal faixaFim)
    {
        this.faixaFim = faixaFim;
    }

    public BigDecimal getDesconto()
    {
        return desconto;
    }

    public void setDesconto(BigDecimal desconto)
    {
        this.desconto = desconto;
    }

    public AcaoDescontoModelView getModelView(int codigoAcao, String acaoDescricao)
    {
        // intValue drops the fraction, so a band from 10.75 to 20.9 shows as 10 to 20. The model
        // view's last argument is always false, and a null faixaInicio or faixaFim throws
        // NullPointerException.
        return new AcaoDescontoModelView(codigoAcao, acaoDescricao, this.faixaInicio.intValue(), this.faixaFim.intValue(), desconto, false);
    }

    public void setContemplado(boolean contemplado)
    {
        this.contemplado = contemplado;
    }

    public boolean isContemplado()
    {
        return contemplado;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Each amount crosses as a double, so all three must be non-null before writing.
        dest.writeDouble(this.faixaInicio.doubleValue());
        dest.writeDouble(this.faixaFim.doubleValue());
        dest.writeDouble(this.desconto.doubleValue());
        dest.writeByte(this.contemplado ? (byte) 1 : (byte) 0);
    }

    public AcaoDescontoTabela()
    {
    }

    public AcaoDescontoTabela(Parcel source)
    {
        // setScale with HALF_EVEN fixes two decimals: 5 reads back as 5.00 and 0.125 as 0.12.
        this.faixaInicio = BigDecimal.valueOf(source.readDouble()).setScale(2, RoundingMode.HALF_EVEN);
        this.faixaFim = BigDecimal.valueOf(source.readDouble()).setScale(2, RoundingMode.HALF_EVEN);
        this.desconto = BigDecimal.valueOf(source.readDouble()).setScale(2, RoundingMode.HALF_EVEN);
        this.contemplado = source.readByte() != 0;
    }

    public static final Parcelable.Creator<AcaoDescontoTabela> CREATOR = new Parcelable.Creator<AcaoDescontoTabela>()
    {
        @Override
        public AcaoDescontoTabela createFromParcel(Parcel source)
        {
            return new AcaoDescontoTabela(source);
        }

        @Override
        public AcaoDescontoTabela[] newArray(int size)
        {
            return new AcaoDescontoTabela[size];
        }
    };
}
