/*
 * Records one ClienteRestricao row holding a client code and two S/N flags, which are parsed from
 * key/value pairs and inserted in carregar with a counter-based _id starting at 1. Keys are
 * uppercased before the switch, which is why the key constants are all uppercase. A flag whose key
 * never arrives stays null and is bound as null. Insert failures are not caught here.
 */
package br.com.tortara.vendas.carga.dto;

public class ClienteRestricaoDTO extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO ClienteRestricao (_id, CodigoCliente, Inadimplente, SemDocumento) VALUES (?, ?, ?, ?)";
    private static final String N_CODIGO_CLIENTE = "NCODIGOCLIENTE";
    private static final String S_INADIMPLENTE = "SINADIMPLENTE";
    private static final String S_SEM_DOCUMENTO = "SSEMDOCUMENTO";
    private static int autoIncrement = 1;
    private Integer id;
    private Integer codigoCliente;
    private Boolean inadimplente;
    private Boolean semDocumento;

    public ClienteRestricaoDTO() {
        id = autoIncrement++;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        switch (chave.toUpperCase()) {
            case N_CODIGO_CLIENTE:
                // Passes 0 as the fallback value for the client code.
                codigoCliente = getIntValue(valor, 0);
                break;

            case S_INADIMPLENTE:
                // Only "S", in any case, gives true; any other text gives false.
                inadimplente = valor.equalsIgnoreCase("S");
                break;

            case S_SEM_DOCUMENTO:
                semDocumento = valor.equalsIgnoreCase("S");
                break;
            default:
                return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }
        return TrySetResult.VALOR_ADICIONADO;

    }

    @Override
    public void carregar() {
        // Positions follow the column order of INSERT_QUERY, and id goes first.
        bind(1, id);
        bind(2, codigoCliente);
        bind(3, inadimplente);
        bind(4, semDocumento);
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
