/*
 * Reads and writes a client's sales-visit data in the local SQLite database through Android
 * cursors and ContentValues, using the rawQuery, insert, update and delete helpers inherited from
 * RepositoryBase. carregarInformacoesExecucao is the main entry. It joins the client with its
 * payment form and runs further queries for messages, focus products, open titles, a date-bound
 * term increment and market programs. Registration edits go to the Cliente table and are mirrored
 * into DescargaInformacoesCliente, which carregarDadosCadastroDescarga reads back together with
 * per-field required flags from the client's stored JSON rules. Phone rows carry Alterado and
 * novoTelefone flags, so changed and newly added numbers can be told apart.
 */
package br.com.tortara.vendas.repositories;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.tortara.vendas.apresentacao.models.ClienteInformacoesExecucao;
import br.com.tortara.vendas.apresentacao.models.ClienteTelefone;
import br.com.tortara.vendas.domain.ClienteDescarga;
import br.com.tortara.vendas.domain.MensagemVendedorInterno;
import br.com.tortara.vendas.domain.ProdutoFoco;
import br.com.tortara.vendas.domain.valoresvalidos.StatusCreditoAntecipadoCliente;
import br.com.tortara.vendas.domain.valoresvalidos.TipoIncrementoVencimento;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClienteExecucaoRepository extends RepositoryBase implements IClienteExecucaoRepository {

    /**
     * The connector goes to RepositoryBase, and calcularTitulosAbertos later reuses it as the
     * inherited conectorBd field for a second repository.
     */
    public ClienteExecucaoRepository(IConectorBD conectorBd) {
        super(conectorBd);
    }

    /**
     * Passing true keeps only rows with IndicadorEnviada = 1.
     */
    @Override
    public List<MensagemVendedorInterno> listarMensagensVendedorInternoEnviadas(int codigoCliente) {
        return listarMensagensVendedorInterno(codigoCliente, true);
    }

    /**
     * Passing false keeps only rows with IndicadorEnviada = 0.
     */
    @Override
    public List<MensagemVendedorInterno> listarMensagensVendedorInternoRecebidas(int codigoCliente) {
        return listarMensagensVendedorInterno(codigoCliente, false);
    }

    /**
     * Passing null adds no IndicadorEnviada filter, so sent and received messages are both
     * returned.
     */
    @Override
    public List<MensagemVendedorInterno> listarMensagensVendedorInterno(int codigoCliente) {
        return listarMensagensVendedorInterno(codigoCliente, null);
    }

    /**
     * Returns false when no ClienteTelefone row matches both the phone id and the client id, as
     * well as when the stored novoTelefone flag is false.
     */
    @Override
    public boolean isTelefoneNovo(int codigoTelefone, int codigoCliente) {
        boolean existe = false;
        Cursor cursor = null;
        // Requiring CodigoCliente as well as _id means a phone id that belongs to another client
        // reads as not new.
        try {
            String sql = "SELECT novoTelefone FROM ClienteTelefone WHERE _id = ? AND CodigoCliente = ?";
            cursor = rawQuery(sql, new String[]{String.valueOf(codigoTelefone), String.valueOf(codigoCliente)});
            if (cursor.moveToFirst()) {
                existe = getBoolean(cursor, 0);
            }
        } finally {
            fecharObjetos(cursor);
        }
        return existe;
    }

    /**
     * True when the Cliente row exists and has InativoGcad = 1, and false when the row is missing
     * or has any other flag value.
     */
    @Override
    public boolean isInativoGcad(int codigoCliente) {
        Cursor cursor = null;
        try {
            cursor = rawQuery(" SELECT * FROM Cliente WHERE _id = ?  AND InativoGcad = 1",
                    new String[]{String.valueOf(codigoCliente)});
            return cursor != null && cursor.getCount() > 0;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Shared by the three public listing methods: null means no filter, and true or false selects
     * sent or received messages. The result is never null and is empty when the client has no
     * messages.
     */
    private List<MensagemVendedorInterno> listarMensagensVendedorInterno(int codigoCliente, Boolean enviadas) {
        Cursor cursor = null;
        List<MensagemVendedorInterno> retorno;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(" SELECT _id, Conteudo, IndicadorEnviada ");
            sb.append(" FROM MensagemVendedorInterno ");
            sb.append(" WHERE CodigoCliente = ? ");
            // The flag is written into the SQL as a literal 1 or 0, so only the client code is
            // bound as a parameter, and argumentos always has exactly one element.
            sb.append(enviadas != null ? " AND IndicadorEnviada = " + (enviadas ? "1" : "0") : "");
            String[] argumentos = {Integer.toString(codigoCliente)};
            cursor = rawQuery(sb.toString(), argumentos);
            retorno = new ArrayList<>();
            while (cursor.moveToNext()) {
                MensagemVendedorInterno mensagem = new MensagemVendedorInterno();
                mensagem.setCodigo(cursor.getInt(0));
                mensagem.setConteudo(cursor.getString(1));
                mensagem.setEnviada(getBoolean(cursor, 2));
                // The client code is set from the argument rather than read from the row, because
                // the query does not select CodigoCliente.
                mensagem.setCodigoCliente(codigoCliente);
                retorno.add(mensagem);
            }
        } finally {
            fecharObjetos(cursor);
        }
        return retorno;
    }

    /**
     * A null codigo means the message is new: it is inserted and the generated row id, cast to
     * int, is written back into the same object, so a second call on that object updates the row.
     * Any other codigo updates the row with that _id.
     */
    @Override
    public void incluirOuAlterarMensagemVendedorInterno(MensagemVendedorInterno mensagem) {
        ContentValuesVendas values = new ContentValuesVendas();
        values.put("CodigoCliente", mensagem.getCodigoCliente());
        values.put("Conteudo", mensagem.getConteudo());
        values.put("IndicadorEnviada", mensagem.isEnviada());

        if (mensagem.getCodigo() == null) {
            mensagem.setCodigo((int) insertOrThrow("MensagemVendedorInterno", null, values.getContetValues()));
        } else {
            String clausula = "_id = ?";
            String[] parametros = {String.valueOf(mensagem.getCodigo())};
            update("MensagemVendedorInterno", values.getContetValues(), clausula, parametros);
        }
    }

    /**
     * Returns null when the query yields no row. Because FormaPagamento is an inner join, this
     * happens for a missing client and also for a client whose CodigoFormaPagamento matches no
     * payment form. Only the first row is read, so if the left join to SolicitacaoPrazo yields
     * several rows, the others are ignored.
     */
    @Override
    public ClienteInformacoesExecucao carregarInformacoesExecucao(int codigoCliente) {

        StringBuilder sb = new StringBuilder();
        sb.append("SELECT StatusCreditoAntecipado, ValorNotaProgramaPdvNotaCem,  ");
        sb.append(" LimiteCredito, CodigoFormaPagamento, fp.descricao, fp.DiasPagamento, ");
        sb.append(" fp.DiasPagamentoPrazo, valorTitulosPendentes, valorAbsolutoEstouro, ");
        sb.append(" valorPercentualEstouro, dMaisN, sp.PrazoSolicitado, LimiteDesconto ");
        sb.append(" FROM Cliente");
        sb.append(" INNER JOIN FormaPagamento fp ON fp._id = CodigoFormaPagamento");
        sb.append(" LEFT JOIN SolicitacaoPrazo sp ON sp.CodigoCliente = Cliente._id");
        sb.append(" WHERE Cliente._id = ? ");

        String[] parametros = {Integer.toString(codigoCliente)};

        // This cursor is opened before the try block. A failure here leaves nothing open, while
        // every cursor opened later is closed in the finally block.
        Cursor cursor = rawQuery(sb.toString(), parametros);

        Cursor cursorIncrementoPrazo = null;
        Cursor cursorVigenciaIncremento = null;
        Cursor cursorProgramaMercado = null;
        ClienteInformacoesExecucao infoExecucao = null;
        try {
            if (cursor.moveToNext()) {
                infoExecucao = new ClienteInformacoesExecucao(codigoCliente);

                infoExecucao.setStatusCreditoAntecipado(StatusCreditoAntecipadoCliente.getByCodigo(getInteger(cursor, 0)));
                infoExecucao.setValorNotaProgramaPdvNotaCem(getInteger(cursor, 1));
                // Internal seller messages are always enabled here, and the full list is loaded
                // with no sent or received filter.
                infoExecucao.setMensagemVendedorInternoHabilitada(true);
                infoExecucao.setMensagensVendedorInterno(listarMensagensVendedorInterno(codigoCliente));

                Integer limiteCredito = getInteger(cursor, 2);
                if (limiteCredito != null) {
                    infoExecucao.setValorLimiteCredito(limiteCredito);
                }

                // The open-title total comes from ClienteTituloAbertoRepository over the same
                // connector, not from the main query.
                infoExecucao.setValorTitulosAberto(calcularTitulosAbertos(conectorBd, codigoCliente));

                Integer idFormaPagamento = getInteger(cursor, 3);
                if (idFormaPagamento != null) {
                    infoExecucao.setFormaPagamentoPadrao(idFormaPagamento);
                }

                String formaPagamentoPadraoCliente = getString(cursor, 4);
                if (formaPagamentoPadraoCliente != null)
                    infoExecucao.setFormaPagamentoPadraoDescr(formaPagamentoPadraoCliente);

                // The two payment-day counts are only kept in locals. They matter later, when a
                // DATA_FIXA_PRAZO increment needs a default term.
                Integer diasPagamentoNormal = getInteger(cursor, 5);
                Integer diasPagamentoPrazo = getInteger(cursor, 6);

                BigDecimal valorTitulosPendentes = getBigDecimal(cursor, 7);
                if (valorTitulosPendentes != null) {
                    infoExecucao.setValorTitulosPendentes(valorTitulosPendentes);
                }

                BigDecimal valorAbsolutoEstouro = getBigDecimal(cursor, 8);
                if (valorAbsolutoEstouro != null)
                    infoExecucao.setValorAbsolutoEstouro(valorAbsolutoEstouro);

                BigDecimal valorPercentualEstouro = getBigDecimal(cursor, 9);
                if (valorPercentualEstouro != null)
                    infoExecucao.setValorPercentualEstouro(valorPercentualEstouro);

                infoExecucao.setdMaisN(getBoolean(cursor, 10));

                // A null value (no SolicitacaoPrazo row) leaves solicitouPrazo at its default.
                // Zero or a negative value sets it to false.
                Integer prazoSolicitado = getInteger(cursor, 11);
                if (prazoSolicitado != null) {
                    infoExecucao.setSolicitouPrazo(prazoSolicitado > 0);
                }

                if (getInteger(cursor, 12) != null) {
                    infoExecucao.setLimiteDesconto(getInteger(cursor, 12));
                }

                infoExecucao.setProdutosFoco(listarProdutosFoco(codigoCliente));

                String sqlIncrementoPrazo = "SELECT CodigoIncrementoPrazo, FatorAdicionalFinanceiro " +
                        "FROM ClienteIncrementoPrazo " +
                        "WHERE CodigoCliente = ? ";
                // The parametros array from the main query is reused, since it already holds just
                // the client code. Only the first increment row is taken into account.
                cursorIncrementoPrazo = rawQuery(sqlIncrementoPrazo, parametros);

                if (cursorIncrementoPrazo.moveToNext()) {
                    // Unboxing into int means a null CodigoIncrementoPrazo raises a
                    // NullPointerException here.
                    int codigoIncrementoPrazo = getInteger(cursorIncrementoPrazo, 0);

                    Date dataAtual = new Date();

                    String sqlVigencia = "SELECT DataInicioVigencia, DataFimVigencia, NumeroDias, TipoIncrementoVencimento " +
                            "FROM IncrementoPrazo " +
                            "WHERE _id = ? ";
                    cursorVigenciaIncremento = rawQuery(sqlVigencia, new String[]{Integer.toString(codigoIncrementoPrazo)});

                    if (cursorVigenciaIncremento.moveToNext()) {
                        Date dataInicioVigencia = getDate(cursorVigenciaIncremento, 0);
                        Date dataFimVigencia = getDate(cursorVigenciaIncremento, 1);
                        int quantidadeDiasIncrementoVigencia = getInteger(cursorVigenciaIncremento, 2);

                        TipoIncrementoVencimento tipoIncrementoVencimento =
                                TipoIncrementoVencimento.getByOrigem(cursorVigenciaIncremento.getString(3).charAt(0));

                        // Formatting as yyyyMMdd and parsing to int gives numbers that order the
                        // same way as calendar days. The vigência check therefore ignores time of
                        // day and includes both the start day and the end day.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                        int dataInicioVigenciaFormatada = Integer.valueOf(sdf.format(dataInicioVigencia));
                        int dataFimVigenciaFormatada = Integer.valueOf(sdf.format(dataFimVigencia));
                        int dataAtualFormatada = Integer.valueOf(sdf.format(dataAtual));

                        if (dataAtualFormatada >= dataInicioVigenciaFormatada && dataAtualFormatada <= dataFimVigenciaFormatada) {
                            // For DATA_FIXA_PRAZO, NumeroDias is used as a day of the month. The
                            // default term is DiasPagamento, falling back to DiasPagamentoPrazo
                            // when DiasPagamento is null or 0. If both are null,
                            // calcularDiasIncrementoPrazo fails on unboxing. Any other type uses
                            // NumeroDias directly as the number of extra days.
                            if (tipoIncrementoVencimento.equals(TipoIncrementoVencimento.DATA_FIXA_PRAZO)) {
                                Integer diasEntrarFimMesSeguinte = (diasPagamentoNormal == null || diasPagamentoNormal == 0) ? diasPagamentoPrazo : diasPagamentoNormal;
                                infoExecucao.setQuantidadeDiasIncrementoPrazo(calcularDiasIncrementoPrazo(dataAtual, quantidadeDiasIncrementoVigencia, diasEntrarFimMesSeguinte));
                            } else {
                                infoExecucao.setQuantidadeDiasIncrementoPrazo(quantidadeDiasIncrementoVigencia);
                            }
                        }
                    }
                }

                // Several program rows are joined as "A, B" in cursor order, and "Nenhum" is
                // stored when the client has none.
                String sqlProgramaMercado = "SELECT DescricaoProgramaMercado FROM ProgramaMercado WHERE CodigoCliente = ?";
                cursorProgramaMercado = rawQuery(sqlProgramaMercado, new String[]{Integer.toString(codigoCliente)});

                String nomesProgramaMercado = null;
                while (cursorProgramaMercado.moveToNext()) {
                    if (nomesProgramaMercado == null) {
                        nomesProgramaMercado = getString(cursorProgramaMercado, 0);
                    } else {
                        nomesProgramaMercado += ", " + getString(cursorProgramaMercado, 0);
                    }
                }
                infoExecucao.setProgramaMercado(nomesProgramaMercado == null ? "Nenhum" : nomesProgramaMercado);
            }
        } finally {
            // All four cursors are closed here, including those never opened (still null), so an
            // exception partway through still releases whatever was opened.
            fecharObjetos(cursor);
            fecharObjetos(cursorIncrementoPrazo);
            fecharObjetos(cursorVigenciaIncremento);
            fecharObjetos(cursorProgramaMercado);
        }

        return infoExecucao;
    }

    /**
     * Works with java.util.Date day-of-month arithmetic, which rolls over month ends, so d1 may
     * fall in the next month. Example: reference on day 10, cut day 25, term 7. d1 is day 17, d2
     * is day 25, and the difference is 15. The reference precedes d2 and the difference is not 1,
     * so dataFinal is d2 and the result is 8 days. With the reference on day 24 or on day 26,
     * dataFinal is d1 and the result is 0.
     */
    public int calcularDiasIncrementoPrazo(
            Date dataReferencia,
            int diaCorteIncremento,
            Integer definicaoPrazoPadrao /* DiasPagamento ou DiasPagamentoPrazo */) {
        // d1 is the reference moved forward by the default term, keeping the time of day. The
        // Integer is unboxed, so a null term throws.
        Date d1 = new Date(dataReferencia.getTime());
        d1.setDate(dataReferencia.getDate() + definicaoPrazoPadrao);

        // d2 is the cut day in the reference's own month. A cut day larger than the month's length
        // rolls into the following month.
        Date d2 = new Date(dataReferencia.getTime());
        d2.setDate(diaCorteIncremento);

        // When the cut day is exactly the day after the reference, d1 is chosen as well, so that
        // case also yields 0.
        int diferencaMesComEscala = d2.getDate() - dataReferencia.getDate();
        Date dataFinal = (dataReferencia.compareTo(d2) >= 0 || diferencaMesComEscala == 1) ?
                d1 : // data de referência + prazo padrão
                d2; // vencimento será o dia definido no incremento (caso contrário)

        // diferença em dias entre a data final e a data de referência + prazo padrão
        return (int) ((dataFinal.getTime() - d1.getTime()) / 86400000L);
    }

    /**
     * Builds a fresh ClienteTituloAbertoRepository on the given connector for each call, and
     * returns its total unchanged.
     */
    private BigDecimal calcularTitulosAbertos(IConectorBD conectorBd, int codigoCliente) {
        ClienteTituloAbertoRepository titulosRepository = new ClienteTituloAbertoRepository(conectorBd);
        return titulosRepository.calcularTitulosAbertos(codigoCliente);
    }

    /**
     * Rows are grouped by CodigoProduto, so each product appears once even when ClienteProdutoFoco
     * holds several rows for it. The inner join drops focus rows whose product is missing from
     * Produto.
     */
    @Override
    public List<ProdutoFoco> listarProdutosFoco(int codigoCliente) {
        Cursor cursor = null;
        List<ProdutoFoco> retorno;
        try {
            retorno = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            sb.append(" SELECT CodigoProduto, p.DescricaoReduzida, ");
            sb.append("ValorObjetivo, IndicadorPossuiObjetivo ");
            sb.append(" FROM  ClienteProdutoFoco");
            sb.append(" INNER JOIN Produto p ON p._id = CodigoProduto");
            sb.append(" WHERE CodigoCliente = ? ");
            sb.append(" GROUP BY CodigoProduto ");
            String[] argumentos = {Integer.toString(codigoCliente)};
            cursor = rawQuery(sb.toString(), argumentos);

            while (cursor.moveToNext()) {
                ProdutoFoco produtoFoco = new ProdutoFoco();
                produtoFoco.setCodigo(cursor.getInt(0));
                produtoFoco.setDescricaoResumida(getString(cursor, 1));
                produtoFoco.setValorObjetivo(getInteger(cursor, 2));
                produtoFoco.setPossuiObjetivo(getBoolean(cursor, 3));
                retorno.add(produtoFoco);
            }
        } finally {
            fecharObjetos(cursor);
        }
        return retorno;
    }

    /**
     * Returns defaults of empty JSONArrays under both keys when the client row is missing.
     * Otherwise both keys hold JSONObjects parsed from the Editaveis and Obrigatorios columns, and
     * text that is not a JSON object raises JSONException.
     */
    @Override
    public JSONObject carregarRegrasEdicao(int codigoCliente) throws JSONException {
        JSONObject regras = new JSONObject();
        regras.put("editaveis", new JSONArray());
        regras.put("obrigatorios", new JSONArray());

        Cursor cursor = null;
        try {
            String sql = " SELECT c.Editaveis, c.Obrigatorios FROM Cliente c WHERE c._id = ?";
            cursor = rawQuery(sql, new String[]{Integer.toString(codigoCliente)});
            if (cursor.moveToNext()) {
                regras.put("editaveis", new JSONObject(cursor.getString(0)));
                regras.put("obrigatorios", new JSONObject(cursor.getString(1)));
            }
        } finally {
            fecharObjetos(cursor);
        }
        return regras;
    }

    /**
     * When codigoCliente is 0, the client code is read from column 0 and the fields start at
     * column 1. Otherwise the fields start at column 0. After that, the cursor's columns must
     * follow exactly the order of the setters below, from nome to codigoFormaPagamento.
     */
    private ClienteDescarga montarClienteDescarga(Cursor cursor, int codigoCliente) throws JSONException {
        int posicao;
        if (codigoCliente == 0) {
            codigoCliente = cursor.getInt(0);
            posicao = 1;
        } else {
            posicao = 0;
        }
        ClienteDescarga cliente = new ClienteDescarga(codigoCliente);
        // If the client has no Cliente row, "obrigatorios" is still the default JSONArray, and
        // getJSONObject raises JSONException.
        JSONObject regrasEdicao = carregarRegrasEdicao(codigoCliente);
        JSONObject obrigatorios = regrasEdicao.getJSONObject("obrigatorios");
        cliente.setNome(getString(cursor, posicao++));
        // A field counts as required only when its key exists with a non-null true value. A
        // missing key or a JSON null gives false.
        cliente.setNomeObrigatorio(!obrigatorios.isNull("nome") && obrigatorios.getBoolean("nome"));
        cliente.setRazaoSocial(getString(cursor, posicao++));
        cliente.setRazaoSocialObrigatorio(!obrigatorios.isNull("razaoSocial") && obrigatorios.getBoolean("razaoSocial"));
        cliente.setCnpjCpf(getString(cursor, posicao++));
        cliente.setCnpjCpfObrigatorio(!obrigatorios.isNull("cnpjCpf") && obrigatorios.getBoolean("cnpjCpf"));
        cliente.setInscricaoEstadual(getString(cursor, posicao++));
        cliente.setInscricaoEstadualObrigatorio(!obrigatorios.isNull("inscricaoEstadual") && obrigatorios.getBoolean("inscricaoEstadual"));
        cliente.setEmail(getString(cursor, posicao++));
        cliente.setEmailObrigatorio(!obrigatorios.isNull("email") && obrigatorios.getBoolean("email"));
        cliente.setEndereco(getString(cursor, posicao++));
        cliente.setEnderecoObrigatorio(!obrigatorios.isNull("endereco") && obrigatorios.getBoolean("endereco"));
        cliente.setComplemento(getString(cursor, posicao++));
        cliente.setComplementoObrigatorio(!obrigatorios.isNull("complemento") && obrigatorios.getBoolean("complemento"));
        cliente.setCelular(getString(cursor, posicao++));
        cliente.setCelularObrigatorio(!obrigatorios.isNull("celular") && obrigatorios.getBoolean("celular"));
        cliente.setEstado(getString(cursor, posicao++));
        cliente.setEstadoObrigatorio(!obrigatorios.isNull("estado") && obrigatorios.getBoolean("estado"));
        cliente.setCodigoCidade(getInteger(cursor, posicao++));
        cliente.setCodigoCidadeObrigatorio(!obrigatorios.isNull("codigoCidade") && obrigatorios.getBoolean("codigoCidade"));
        cliente.setCodigoBairro(getInteger(cursor, posicao++));
        cliente.setCodigoBairroObrigatorio(!obrigatorios.isNull("codigoBairro") && obrigatorios.getBoolean("codigoBairro"));
        cliente.setCep(getInteger(cursor, posicao++));
        cliente.setCepObrigatorio(!obrigatorios.isNull("cep") && obrigatorios.getBoolean("cep"));
        cliente.setCodigoCategoriaVarejo(getInteger(cursor, posicao++));
        // The required flag for the retail category is looked up under the key "codigoCategoria",
        // not "codigoCategoriaVarejo".
        cliente.setCodigoCategoriaVarejoObrigatorio(!obrigatorios.isNull("codigoCategoria") && obrigatorios.getBoolean("codigoCategoria"));
        cliente.setCodigoFormaPagamento(getInteger(cursor, posicao++));
        cliente.setCodigoFormaPagamentoObrigatorio(!obrigatorios.isNull("codigoFormaPagamento") && obrigatorios.getBoolean("codigoFormaPagamento"));
        // Phones come from ClienteTelefone, not from the descarga table, so they reflect the live
        // phone rows.
        cliente.setTelefones(listarTelefones(codigoCliente));
        return cliente;
    }

    /**
     * Returns null when DescargaInformacoesCliente has no row for the client. Such a row is
     * created by alterarInformacoesCadastro.
     */
    @Override
    public ClienteDescarga carregarDadosCadastroDescarga(int codigoCliente) throws JSONException {
        ClienteDescarga cliente = null;
        Cursor cursor = null;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT nome, razaoSocial, cnpjCpf, inscricaoEstadual, email, endereco, complemento,");
            // The cidade, bairro and categoria columns hold codes here and feed codigoCidade,
            // codigoBairro and codigoCategoriaVarejo, in that positional order.
            sb.append(" celular, estado, cidade, bairro, cep, categoria, codigoFormaPagamento");
            sb.append(" FROM DescargaInformacoesCliente");
            sb.append(" WHERE _id = ? ");
            String[] parametros = {String.valueOf(codigoCliente),};

            cursor = rawQuery(sb.toString(), parametros);
            if (cursor.moveToNext()) {
                cliente = montarClienteDescarga(cursor, codigoCliente);
            }
        } finally {
            fecharObjetos(cursor);
        }
        return cliente;
    }

    @Override
    public List<ClienteTelefone> listarTelefones(int codigoCliente) {
        List<ClienteTelefone> telefones = new ArrayList<>();

        Cursor cursor = null;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(" SELECT ct._id, ct.Telefone,");
            sb.append(" ct.Alterado, ct.isCelular, ct.novoTelefone");
            sb.append(" FROM ClienteTelefone ct");
            sb.append(" WHERE ct.CodigoCliente = ?");
            String[] argumentos = {Integer.toString(codigoCliente)};
            cursor = rawQuery(sb.toString(), argumentos);

            while (cursor.moveToNext()) {
                ClienteTelefone clienteTelefone = new ClienteTelefone();
                clienteTelefone.setCodigo(cursor.getInt(0));
                // The Telefone column is parsed as a long, so a value that is null or not numeric
                // raises NumberFormatException.
                clienteTelefone.setNumero(Long.parseLong(cursor.getString(1)));
                clienteTelefone.setAlterado(getBoolean(cursor, 2));
                clienteTelefone.setCelular(getBoolean(cursor, 3));
                clienteTelefone.setNovoTelefoneOpcional(getBoolean(cursor, 4));

                telefones.add(clienteTelefone);
            }
        } finally {
            fecharObjetos(cursor);
        }
        return telefones;
    }

    /**
     * Only rows with Alterado = 1 are returned. This covers numbers inserted or edited through
     * inserirTelefone and alterarTelefone, both of which set that flag. The novoTelefone column is
     * not read here.
     */
    @Override
    public List<ClienteTelefone> listarTelefonesAlterados(int codigoCliente) {
        List<ClienteTelefone> telefones = new ArrayList<>();

        Cursor cursor = null;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(" SELECT ct._id, ct.Telefone, ct.Alterado, ct.isCelular");
            sb.append(" FROM ClienteTelefone ct");
            sb.append(" WHERE ct.CodigoCliente = ? ");
            sb.append(" AND ct.Alterado = ?");
            String[] argumentos = {Integer.toString(codigoCliente), "1"};
            cursor = rawQuery(sb.toString(), argumentos);

            while (cursor.moveToNext()) {
                ClienteTelefone clienteTelefone = new ClienteTelefone();
                clienteTelefone.setCodigo(cursor.getInt(0));
                clienteTelefone.setNumero(Long.parseLong(cursor.getString(1)));
                clienteTelefone.setAlterado(getBoolean(cursor, 2));
                clienteTelefone.setCelular(getBoolean(cursor, 3));

                telefones.add(clienteTelefone);
            }
        } finally {
            fecharObjetos(cursor);
        }
        return telefones;
    }

    /**
     * Both ids must match, so a phone id belonging to another client deletes nothing. Returns true
     * when at least one row was removed.
     */
    @Override
    public boolean removerTelefone(int codigoCliente, int codigoTelefone) {
        return delete(
                "ClienteTelefone",
                " CodigoCliente = ?  AND _id = ?",
                new String[]{Integer.toString(codigoCliente), Integer.toString(codigoTelefone)}) > 0;
    }

    /**
     * A new number is flagged both Alterado and novoTelefone, so it appears in
     * listarTelefonesAlterados and isTelefoneNovo returns true for it. The returned id is the row
     * id cast to int.
     */
    @Override
    public Integer inserirTelefone(int codigoCliente, long telefone, boolean celular) {
        ContentValues values = new ContentValues();
        values.put("CodigoCliente", codigoCliente);
        values.put("Telefone", telefone);
        values.put("Alterado", true);
        values.put("isCelular", celular);
        values.put("novoTelefone", true);

        return (int) insertOrThrow("ClienteTelefone", null, values);
    }

    /**
     * An edit sets Alterado but leaves novoTelefone as it was. The phone id is returned whether or
     * not a row matched.
     */
    @Override
    public Integer alterarTelefone(int codigoCliente, int codigoTelefone, long telefone, boolean celular) {
        ContentValues values = new ContentValues();
        values.put("Telefone", telefone);
        values.put("Alterado", true);
        values.put("isCelular", celular);

        update("ClienteTelefone", values, " CodigoCliente = ? AND _id = ?", new String[]{Integer.toString(codigoCliente), Integer.toString(codigoTelefone)});
        return codigoTelefone;
    }

    /**
     * Mutates the caller's ContentValues: Cliente is updated first with the keys exactly as given,
     * and then the keys are rewritten for the descarga table. Always returns the client code it
     * was given.
     */
    @Override
    public int alterarInformacoesCadastro(int codigoCliente, ContentValues valores) {
        String where = "_id = ?";
        String[] argumentos = {String.valueOf(codigoCliente)};

        update("Cliente", valores, where, argumentos);

        // Renames by value. For example, cidade "X" with codigoCidade "12" becomes just cidade
        // "12". If codigoCidade is absent, cidade becomes null.
        if (valores.containsKey("cidade")) {
            valores.remove("cidade");
            valores.put("cidade", valores.getAsString("codigoCidade"));
            valores.remove("codigoCidade");
        }

        if (valores.containsKey("bairro")) {
            valores.remove("bairro");
            valores.put("bairro", valores.getAsString("codigoBairro"));
            valores.remove("codigoBairro");
        }
        if (valores.containsKey("categoria")) {
            valores.remove("categoria");
            valores.put("categoria", valores.getAsString("codigoCategoria"));
            valores.remove("codigoCategoria");
        }

        // Upsert: an existing descarga row is updated in place, and otherwise a row is inserted
        // with _id set to the client code, so that carregarDadosCadastroDescarga can find it.
        if (existeDescargaCadastro(codigoCliente)) {
            update("DescargaInformacoesCliente", valores, where, argumentos);
        } else {
            valores.put("_id", codigoCliente);
            insertOrThrow("DescargaInformacoesCliente", null, valores);
        }

        return codigoCliente;
    }

    /**
     * True when a DescargaInformacoesCliente row with this _id exists.
     */
    private boolean existeDescargaCadastro(int codigoCliente) {
        Cursor c = null;
        try {
            c = rawQuery(" SELECT 1 FROM DescargaInformacoesCliente  WHERE _id = ?", new String[]{String.valueOf(codigoCliente)});
            return c.moveToNext();
        } finally {
            fecharObjetos(c);
        }
    }
}
