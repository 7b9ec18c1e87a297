/*
 * Fills one ClientePreCriticaComodato row from key/value pairs and inserts it in carregar. Keys
 * are lowercased before the switch, so the lowercase tag constants match any casing of the
 * incoming key. _id comes from a class-wide counter starting at 1. The int columns hold 0 when
 * their key never arrives, while statusPendente and valorTeto are objects and stay null.
 */
package br.com.tortara.vendas.carga.dto;

import java.math.BigDecimal;

/**
 * Tabela: ClientePreCriticaComodato
 */
public class ClientePreCriticaComodatoDto extends DtoBase {
    private static final String TAG_STATUS_PENDENTE = "bstatuspendente";
    private static final String TAG_TIPO_CLIENTE = "ntipocliente";
    private static final String TAG_TIPO_MATERIAL = "ntipomaterial";
    private static final String TAG_COD_EMBALAGEM = "ncodembalagem";
    private static final String TAG_VALOR_TETO = "nvalorteto";

    public static final String INSERT_QUERY = "INSERT INTO ClientePreCriticaComodato(_id, CodigoCliente, CodigoPreCritica, TipoCliente, StatusPendente, TipoMaterial, CodigoEmbalagem, ValorTeto)" +
            "VALUES(?,?,?,?,?,?,?,?)";
    public static final String TAG_COD_PRE_CRITICA = "ncodigoprecritica";
    public static final String TAG_COD_CLIENTE = "ncodigocliente";

    //Controle
    private static int autoIncrement = 1;
    private int id;

    private int codigoCliente;
    private int codigoPreCritica;
    private int tipoCliente;
    private Boolean statusPendente;
    private int tipoMaterial;
    private int codEmbalagem;
    private BigDecimal valorTeto;

    public ClientePreCriticaComodatoDto() {
        id = autoIncrement++;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        // Lowercasing here is what makes matching case-insensitive, so a tag constant containing
        // an uppercase letter would never match.
        switch (chave.toLowerCase()) {
            case TAG_COD_CLIENTE:
                codigoCliente = getIntValue(valor);
                break;
            case TAG_COD_PRE_CRITICA:
                codigoPreCritica = getIntValue(valor);
                break;
            case TAG_TIPO_CLIENTE:
                tipoCliente = getIntValue(valor);
                break;
            case TAG_STATUS_PENDENTE:
                statusPendente = getBooleanValue(valor);
                break;
            case TAG_TIPO_MATERIAL:
                tipoMaterial = getIntValue(valor);
                break;
            case TAG_COD_EMBALAGEM:
                codEmbalagem = getIntValue(valor);
                break;
            case TAG_VALOR_TETO:
                valorTeto = getBigDecimalValue(valor);
                break;
            // An unknown key leaves the row unchanged and is reported back as not added.
            default:
                return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        // The eight binds follow the column order of INSERT_QUERY; statusPendente and valorTeto
        // can still be null here if their keys were absent.
        bind(1, id);
        bind(2, codigoCliente);
        bind(3, codigoPreCritica);
        bind(4, tipoCliente);
        bind(5, statusPendente);
        bind(6, tipoMaterial);
        bind(7, codEmbalagem);
        bind(8, valorTeto);
        // This call is not wrapped in try/catch, so insert failures reach the caller.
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
