/*
 * Loads one ConfiguracaoPdq row: numeric codes for PerfilPdq, Criterio, Quadro, SubQuadro,
 * GrupoPerfilNge and ItemConfigurado, each paired with a description, plus an abbreviation,
 * packaging text, a ConfiguraItem string and a Meta value. trySetChaveValor maps each "n" key to
 * an int code and each "s" key to its raw string. carregar then binds all seventeen values in
 * column order and inserts. Insert failures are not caught here.
 */
package br.com.tortara.vendas.carga.dto;

public class ConfiguracaoPdqDto extends DtoBase {

    private static int autoIncrement = 1;
    /**
     * The post-increment from a counter that starts at 1 numbers objects 1, 2, 3 in creation
     * order; this value goes into _id and is returned by getKey.
     */
    private int id = autoIncrement++;
    private int perfilPdq;
    private String descPerfilPdq;
    private int criterio;
    private String descCriterio;
    private int quadro;
    private String descQuadro;
    private int subQuadro;
    private String descSubQuadro;
    private String configuraItem;
    private int grupoPerfilNge;
    private String descGrupoPerfilNge;
    private int itemConfigurado;
    private String descItemConfigurado;
    private String siglaItemConfig;
    private String embalItemConfig;
    private int meta;

    /**
     * Seventeen columns and seventeen placeholders, with _id first; the extra spaces inside the
     * column list do not change the statement.
     */
    public static final String INSERT_QUERY =
        "INSERT INTO ConfiguracaoPdq " +
            "(_id, PerfilPdq, DescPerfilPdq, Criterio,     DescCriterio, " +
            "Quadro, DescQuadro, SubQuadro,    DescSubQuadro, " +
            "ConfiguraItem, GrupoPerfilNge, DescGrupoPerfilNge,    ItemConfigurado, " +
            "DescItemConfigurado, DescSiglaItemConfigurado, DescEmbalItemConfigurado, " +
            "Meta) " +
            "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        if (chave.equalsIgnoreCase("nPerfilPDQ")) {
            perfilPdq = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sPerfilPDQ")) {
            descPerfilPdq = valor;
        } else if (chave.equalsIgnoreCase("nCriterio")) {
            criterio = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sCriterio")) {
            descCriterio = valor;
        } else if (chave.equalsIgnoreCase("nQuadro")) {
            quadro = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sQuadro")) {
            descQuadro = valor;
        } else if (chave.equalsIgnoreCase("nSubQuadro")) {
            subQuadro = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sSubQuadro")) {
            descSubQuadro = valor;
        } else if (chave.equalsIgnoreCase("sConfiguraItem")) {
            configuraItem = valor;
        } else if (chave.equalsIgnoreCase("nGrupoPerfilNGE")) {
            grupoPerfilNge = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sGrupoPerfilNGE")) {
            descGrupoPerfilNge = valor;
        } else if (chave.equalsIgnoreCase("nItemConfigurado")) {
            itemConfigurado = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sItemConfigurado")) {
            descItemConfigurado = valor;
        } else if (chave.equalsIgnoreCase("sSiglaItemConfig")) {
            // The keys "sSiglaItemConfig" and "sEmbalItemConfig" feed the DescSiglaItemConfigurado
            // and DescEmbalItemConfigurado columns, whose names differ from the keys.
            siglaItemConfig = valor;
        } else if (chave.equalsIgnoreCase("sEmbalItemConfig")) {
            embalItemConfig = valor;
        } else if (chave.equalsIgnoreCase("nMeta")) {
            meta = getIntValue(valor);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {

        // Positions 1 to 17 must stay aligned with INSERT_QUERY; a code whose key never arrived is
        // still 0 and a description is still null when bound.
        bind(1, id);
        bind(2, perfilPdq);
        bind(3, descPerfilPdq);
        bind(4, criterio);
        bind(5, descCriterio);
        bind(6, quadro);
        bind(7, descQuadro);
        bind(8, subQuadro);
        bind(9, descSubQuadro);
        bind(10, configuraItem);
        bind(11, grupoPerfilNge);
        bind(12, descGrupoPerfilNge);
        bind(13, itemConfigurado);
        bind(14, descItemConfigurado);
        bind(15, siglaItemConfig);
        bind(16, embalItemConfig);
        bind(17, meta);

        // Without a try/catch, a failing insert throws out of carregar to the caller instead of
        // being logged.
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
