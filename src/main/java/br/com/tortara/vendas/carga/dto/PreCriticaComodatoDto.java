/*
 * Holds one PreCriticaComodato row built from key/value pairs and writes it to the database. A
 * caller passes each pair to trySetChaveValor, which fills the matching field. It then calls
 * carregar, which binds the id and the six fields in the column order of INSERT_QUERY and runs the
 * insert. getKey returns the id generated in the constructor.
 */
package br.com.tortara.vendas.carga.dto;

public class PreCriticaComodatoDto extends DtoBase {

    /**
     * The tags are lowercase because trySetChaveValor lowercases the incoming key before the
     * switch, so "nCodigo" and "NCODIGO" both match TAG_CODIGO.
     */
    private static final String TAG_CODIGO = "ncodigo";
    private static final String TAG_BLOQUEIA = "bbloqueia";
    private static final String TAG_DESCRICAO = "sdescricao";
    private static final String TAG_ATUALIZACAO_CADASTRAL = "batualizacaocadastral";
    private static final String TAG_INADIMPLENCIA = "binadimplente";
    private static final String TAG_TIPO_CLIENTE = "ntipocliente";

    /**
     * Shared by every instance and starting at 1 with post-increment, so the first object gets id
     * 1 and the second gets 2; nothing in the class resets it.
     */
    private static int autoIncrement = 1;

    private int id;
    private int codigo;
    private boolean bloqueia;
    private String descricao;
    private boolean atualizacaoCadastral;
    private boolean inadimplencia;
    private int tipoCliente;

    public static final String INSERT_QUERY = "INSERT INTO PreCriticaComodato(_id, Codigo, Bloqueia, Descricao, " +
            "AtualizacaoCadastral, Inadimplencia, TipoCliente)" +
            "VALUES(?,?,?,?,?,?,?)";

    public PreCriticaComodatoDto() {
        id = autoIncrement++;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String descricao) {

        // A null chave throws NullPointerException here. The parameter descricao shadows the field
        // of the same name, which is why the description case assigns through this.
        switch (chave.toLowerCase()) {
            case TAG_CODIGO:
                codigo = getIntValue(descricao);
                break;
            case TAG_BLOQUEIA:
                bloqueia = getBooleanValue(descricao);
                break;
            case TAG_DESCRICAO:
                this.descricao = descricao;
                break;
            case TAG_ATUALIZACAO_CADASTRAL:
                atualizacaoCadastral = getBooleanValue(descricao);
                break;
            case TAG_INADIMPLENCIA:
                inadimplencia = getBooleanValue(descricao);
                break;
            case TAG_TIPO_CLIENTE:
                tipoCliente = getIntValue(descricao);
                break;
            default:
                // An unknown key leaves every field untouched and reports that the pair was not
                // taken.
                return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;

    }

    @Override
    public void carregar() {
        // Positions 1 to 7 must follow the column order in INSERT_QUERY; swapping two binds would
        // store values in the wrong columns.
        bind(1, id);
        bind(2, codigo);
        bind(3, bloqueia);
        bind(4, descricao);
        bind(5, atualizacaoCadastral);
        bind(6, inadimplencia);
        bind(7, tipoCliente);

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
