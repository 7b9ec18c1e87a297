/*
 * Turns one client pre-registration, received as key/value pairs, into a row of
 * PreCadastroCliente. Most values are stored as raw strings. Only the street number, visit order,
 * visit weekday and retail category are parsed to integers. carregar binds the thirteen columns in
 * the order of INSERT_QUERY and inserts. The per-class counter id serves only as the key, because
 * the INSERT has no _id column.
 */
package br.com.tortara.vendas.carga.dto;

public class PreCadastroClienteDto extends DtoBase {
    public static final String INSERT_QUERY = "INSERT INTO PreCadastroCliente  (" +
            "RazaoSocial, Cnpj, Cpf, InscricaoEstadual, Cep, Endereco, Numero, Complemento,  Telefone, OrdemVisita, DiaSemanaVisita, CodigoCategoriaVarejo, Status) " +
            " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    /**
     * The first instance built gets id 1, the next 2. The value is never bound into the row.
     */
    private static int autoIncrement;
    private int id;

    private String razaoSocial;
    private String cnpj;
    private String cpf;
    private String inscricaoEstadual;
    private String cep;
    private String endereco;
    /**
     * Nullable, unlike the other integers, so the column can receive NULL when no sNumero arrives.
     */
    private Integer numero;
    private String complemento;
    private String telefone;
    private int ordemVisita;
    private int diaSemanaVisita;
    private int codigoCategoriaVarejo;
    private String status;

    public PreCadastroClienteDto() {
        id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("sRazaoSocial")) {
            razaoSocial = valor;
        } else if (chave.equalsIgnoreCase("nCGC")) {
            // Keys starting with "n" here, such as nCGC, nCPF, nCEP and nTelefone, are still kept
            // as strings. Formatting such as leading zeros is therefore not lost to numeric
            // parsing.
            cnpj = valor;
        } else if (chave.equalsIgnoreCase("nCPF")) {
            cpf = valor;
        } else if (chave.equalsIgnoreCase("sInscEstadual")) {
            inscricaoEstadual = valor;
        } else if (chave.equalsIgnoreCase("nCEP")) {
            cep = valor;
        } else if (chave.equalsIgnoreCase("sEndereco")) {
            endereco = valor;
        } else if (chave.equalsIgnoreCase("sNumero")) {
            // sNumero is the only "s" key whose value is parsed to an integer.
            numero = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sComplemento")) {
            complemento = valor;
        } else if (chave.equalsIgnoreCase("nTelefone")) {
            telefone = valor;
        } else if (chave.equalsIgnoreCase("nPosVisita")) {
            ordemVisita = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nSemana")) {
            diaSemanaVisita = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCategoriaVarejo")) {
            codigoCategoriaVarejo = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sStatus")) {
            status = valor;
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        // Binding starts with RazaoSocial because the table gets no _id. Every bind position must
        // match the thirteen columns in INSERT_QUERY.
        bind(1, razaoSocial);
        bind(2, cnpj);
        bind(3, cpf);
        bind(4, inscricaoEstadual);
        bind(5, cep);
        bind(6, endereco);
        bind(7, numero);
        bind(8, complemento);
        bind(9, telefone);
        bind(10, ordemVisita);
        bind(11, diaSemanaVisita);
        bind(12, codigoCategoriaVarejo);
        bind(13, status);
        executeInsert();
    }

    @Override
    public int getKey() {
        // Returns the in-memory counter, which identifies this object but no stored column.
        return id;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }
}
