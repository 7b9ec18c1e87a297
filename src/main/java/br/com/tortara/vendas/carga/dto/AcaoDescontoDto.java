/*
 * Holds one discount action read from key/value pairs and writes it as one row of the AcaoDesconto
 * table. The caller passes each pair to trySetChaveValor, which stores the keys it recognises in
 * fields. carregar then binds those fields to the placeholders of INSERT_QUERY and runs the
 * insert. Each instance takes its row id from a class-wide counter when it is constructed.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;

import java.math.BigDecimal;
import java.util.Date;

public class AcaoDescontoDto extends DtoBase {

    /**
     * This counter is shared by every instance, so the first object gets id 1 and the next gets 2.
     * The shown code never resets it.
     */
    private static int autoIncrement = 1;
    /**
     * The column order here fixes the bind positions in carregar: placeholder n receives the field
     * bound with index n.
     */
    public static final String INSERT_QUERY = "INSERT INTO AcaoDesconto (_id, CodigoAcao, DescricaoAcao, DataInicio, DataFim, "
            + "PontosDia, PontosMes, TipoAlerta, ValorFixoPedido, ConfirmaVendedor, TipoCervejaNab) "
            + "VALUES (?, ?, ?, ?, ?, "
            + "?, ?, ?, ?, ?, "
            + "?)";

    private int id;
    private int codigoAcao;
    private String descricaoAcao;
    private Date dataInicio;
    private Date dataFim;
    private int adesaoDia;
    private int adesaoMes;
    private int tipoAlerta;
    private BigDecimal descontoFixoPedido;
    private boolean confirmaVendedor;
    private String tipoCervejaNab;

    public AcaoDescontoDto() {
        id = autoIncrement++;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        // Keys match ignoring case, and a repeated key overwrites the earlier value. An unknown
        // key changes no field and reports CHAVE_VALOR_NAO_ADICIONADA.
        if (chave.equalsIgnoreCase("nCodAcao")) {
            this.codigoAcao = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sDescricao")) {
            this.descricaoAcao = valor;
        } else if (chave.equalsIgnoreCase("nDataInicio")) {
            this.dataInicio = Data.getDateValue(valor);
        } else if (chave.equalsIgnoreCase("nDataFim")) {
            this.dataFim = Data.getDateValue(valor);
        } else if (chave.equalsIgnoreCase("nAdesaoDia")) {
            // The two adesao values go to the PontosDia and PontosMes columns, and
            // nDescontoFixoPedido goes to ValorFixoPedido.
            this.adesaoDia = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nAdesaoMes")) {
            this.adesaoMes = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nTipoAlerta")) {
            this.tipoAlerta = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nDescontoFixoPedido")) {
            this.descontoFixoPedido = getBigDecimalValue(valor);
        } else if (chave.equalsIgnoreCase("bConfirmaVendedor")) {
            this.confirmaVendedor = getBooleanValue(valor);
        } else if (chave.equalsIgnoreCase("bCervejaNab")) {
            this.tipoCervejaNab = valor;
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, id);
        bind(2, codigoAcao);
        bind(3, descricaoAcao);
        bind(4, dataInicio);
        bind(5, dataFim);
        bind(6, adesaoDia);
        bind(7, adesaoMes);
        bind(8, tipoAlerta);
        bind(9, descontoFixoPedido);
        bind(10, confirmaVendedor);
        bind(11, tipoCervejaNab);
        executeInsert(false);
    }

    @Override
    public int getKey() {
        return id;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }

}
