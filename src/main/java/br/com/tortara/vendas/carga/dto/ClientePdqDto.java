/*
 * Collects the integer fields of one ClientePdq row from key/value pairs and inserts them in
 * carregar, using a class-wide counter for _id. Every field is a primitive int, so a key that
 * never arrives leaves 0 in its column.
 */
package br.com.tortara.vendas.carga.dto;

public class ClientePdqDto extends DtoBase {
    public static final String INSERT_QUERY = "INSERT INTO ClientePdq (_id, CodigoCliente, PerfilPdq, Criterio, GrupoPerfilNge, RealPdq) VALUES (?, ?, ?, ?, ?, ?)";
    /**
     * Post-incremented from 1, so the first instance also gets 1, and later ones get 2, 3 and so
     * on.
     */
    private static int autoIncrement = 1;
    private int id;
    private int codigoCliente;
    private int perfilPdq;
    private int criterio;
    private int grupoPerfilNge;
    private int real;

    public ClientePdqDto() {
        id = autoIncrement++;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nCliente")) codigoCliente = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nPerfilPDQ")) perfilPdq = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nCriterio")) criterio = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nGrupoPerfilNGE")) grupoPerfilNge = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nReal")) real = getIntValue(valor);
        else return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, id);
        bind(2, codigoCliente);
        bind(3, perfilPdq);
        bind(4, criterio);
        bind(5, grupoPerfilNge);
        bind(6, real);
        // There is no try/catch here, so an insert failure propagates to whoever calls carregar.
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
