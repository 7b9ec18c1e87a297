/*
 * Loads one client's survey for a pillar and survey code from the local database, and saves the
 * answers back. carregarPesquisa reads the control-record header first. It then attaches the
 * questions (listarPergunta), the product/brand rows (listarProdutoMarca, plus
 * listarProdutoManutencao in one case) and the answers (listarResposta). incluirOuAlterar persists
 * a list of control records and their answers, and zerarRespostas clears answers when a reason for
 * not surveying is set. Every query method reads rows by fixed column position through a
 * preencher* mapper and closes its cursor in a finally block, so a SELECT's column order and its
 * mapper must change together.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;
import android.util.Pair;

import br.com.tortara.vendas.domain.FamiliaEmbalagem;
import br.com.tortara.vendas.domain.PesquisaThomasControleResposta;
import br.com.tortara.vendas.domain.PesquisaThomasMarca;
import br.com.tortara.vendas.domain.PesquisaThomasPergunta;
import br.com.tortara.vendas.domain.PesquisaThomasPilar;
import br.com.tortara.vendas.domain.PesquisaThomasProduto;
import br.com.tortara.vendas.domain.PesquisaThomasProdutoMarca;
import br.com.tortara.vendas.domain.PesquisaThomasResposta;
import br.com.tortara.vendas.domain.valoresvalidos.TipoProduto;
import br.com.tortara.vendas.domain.valoresvalidos.TipoRespostaPesquisaThomas;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Query and write access for survey control records, questions, product/brand rows and answers,
 * built on the rawQuery, insert, update, fecharObjetos and typed getter helpers of BaseDaoImpl.
 * COLUNAS_PERGUNTA and SELECT_INFORMACOES_PESQUISA list columns in the exact order that
 * preencherInformacoesPerguntaBase and preencherInformacoesControleResposta read them by index.
 * LEFT_JOIN_CONTROLE_RESPOSTA is appended after the FROM/JOIN block and before any WHERE, so ptcr
 * columns are null when no control record exists yet.
 */
public class PesquisaThomasDetalhesPesquisaDao extends BaseDaoImpl {

    /** Colunas padrão de PesquisaThomasPergunta */
    private static final String COLUNAS_PERGUNTA =
            "   ptp._id as idPergunta                " +
            " , ptp.CodigoPergunta                    " +
            " , ptp.DescricaoPergunta                 " +
            " , ptp.TipoResposta                      " +
            " , ptp.IndicadorObrigatorio              " +
            " , ptp.TamanhoMaximoResposta             " +
            " , ptp.ValorMinimoResposta               " +
            " , ptp.ValorMaximoResposta               " +
            " , ptp.DescricaoMensagemAjuda            " +
            " , ptp.IndicadorPermiteCapturaFoto       ";

    /** SELECT para buscar informações do registro de controle da pesquisa */
    private static final String SELECT_INFORMACOES_PESQUISA =
            " SELECT                                            " +
            "    DISTINCT                                       " +
            "      ptcr._id                                     " +
            "    , ptc.IndicadorPesquisavelViaPedido            " +
            "    , ptc.CodigoPesquisa                           " +
            "    , ptc.CodigoCliente                            " +
            "    , ptc.CodigoPilar                              " +
            "    , pilar.Descricao                              " +
            "    , ptc.CodigoTipoProduto                        " +
            "    , ptc.CodigoFamiliaEmbalagem                   " +
            "    , fe.Descricao                                 " +
            "    , ptcr.DataPesquisado                          " +
            "    , ptcr.DataInicioPesquisa                      " +
            "    , ptcr.DataFimPesquisa                         " +
            "    , ptcr.CodigoMotivoNaoPesquisa                " +
            "    , tpp.descricao                " +
            " FROM PesquisaThomasCliente ptc                    " +
            " INNER JOIN PesquisaThomasPilar pilar              " +
            "    ON   pilar._id = ptc.CodigoPilar               " +
            " INNER JOIN TipoProduto tpp               " +
            "    ON   tpp._id = ptc.CodigoTipoProduto               " +
            " LEFT OUTER JOIN FamiliaEmbalagem fe               " +
            "    ON   fe._id = ptc.CodigoFamiliaEmbalagem       ";



    /** JOIN com o registro de controle da resposta */
    private static final String LEFT_JOIN_CONTROLE_RESPOSTA =
                                " LEFT OUTER JOIN PesquisaThomasControleResposta ptcr  " +
                                "    ON   ptcr.CodigoCliente = ptc.CodigoCliente        " +
                                "    AND ptcr.CodigoPilar = ptc.CodigoPilar             " +
                                "    AND ptcr.CodigoPesquisa = ptc.CodigoPesquisa       ";

    /**
     * Returns null when no PesquisaThomasCliente row matches client, pillar, survey and product
     * type (and packaging family when it is above zero). Otherwise it returns the header built
     * from the first row, with questions, product/brand rows and answers attached.
     * carregarToaPedido is passed on as the naoCarregarTTC/manutencao flag of the list methods.
     * isPesquisa3 restricts questions and answers to question code 3.
     */
    public PesquisaThomasControleResposta carregarPesquisa(int codigoCliente, int codigoPilar, int codigoPesquisaThomas, int codigoTipoProduto, boolean carregarToaPedido, boolean mostraFluxo, boolean isPesquisa3, int codigoFamiliaEmbalagem){
        PesquisaThomasControleResposta retorno;

        Cursor cursorPrincipal = null;
        try {
            String sqlPrincipal = SELECT_INFORMACOES_PESQUISA + LEFT_JOIN_CONTROLE_RESPOSTA +
                    " WHERE ptc.CodigoCliente = ? " +
                    "   AND ptc.CodigoPilar = ? " +
                    "   AND ptc.CodigoPesquisa = ? " +
                    "   AND ptc.CodigoTipoProduto = ? ";

            // A family code of 0 or below adds no filter, so rows of any family match. The
            // argument arrays below must then have four or five entries to match the placeholder
            // count.
            if (codigoFamiliaEmbalagem > 0) {
                sqlPrincipal+=" AND ptc.CodigoFamiliaEmbalagem = ? ";
            }

            // Example: codigoFamiliaEmbalagem = 7 appends a fifth placeholder, so the array
            // becomes {cliente, pilar, pesquisa, tipo, "7"}, in the same order as the WHERE
            // clause.
            cursorPrincipal =
                    rawQuery(sqlPrincipal,
                            (codigoFamiliaEmbalagem > 0) ?
                                    new String[]{
                                            Integer.toString(codigoCliente),
                                            Integer.toString(codigoPilar),
                                            Integer.toString(codigoPesquisaThomas),
                                            Integer.toString(codigoTipoProduto),
                                            String.valueOf(codigoFamiliaEmbalagem)
                                    } :
                                    new String[]{
                                            Integer.toString(codigoCliente),
                                            Integer.toString(codigoPilar),
                                            Integer.toString(codigoPesquisaThomas),
                                            Integer.toString(codigoTipoProduto)
                                    });

            // Only the first row is used. Because of the LEFT JOIN on the control table, that row
            // still exists when no control record is stored, with a null _id.
            if(cursorPrincipal.moveToNext()) {
                retorno = preencherInformacoesControleResposta(cursorPrincipal);
            }
            else {
                // The finally block still closes the cursor on this early return.
                return null;
            }

            // These lists are queried by the pillar and survey codes passed in, not by values read
            // from the header row.
            retorno.adicionarPergunta(listarPergunta(codigoPilar, codigoPesquisaThomas, carregarToaPedido, isPesquisa3));
            retorno.adicionarProdutoMarca(listarProdutoMarca(codigoCliente, codigoPilar, codigoPesquisaThomas));

            // Without isPesquisa3, no family code is passed, so answers of every packaging family
            // for the product type are loaded. With isPesquisa3, the family filter is applied and
            // only answers whose question code is 3 are added.
            if (!isPesquisa3) {
                retorno.adicionarResposta(listarResposta(codigoCliente, codigoPilar, codigoPesquisaThomas, codigoTipoProduto, carregarToaPedido, mostraFluxo, 0, isPesquisa3));
            } else {
                for (PesquisaThomasResposta pesquisaThomasResposta : listarResposta(codigoCliente, codigoPilar, codigoPesquisaThomas, codigoTipoProduto, carregarToaPedido, mostraFluxo, codigoFamiliaEmbalagem, isPesquisa3)) {
                    if (pesquisaThomasResposta.getCodigoPergunta() == 3) {
                        retorno.adicionarResposta(pesquisaThomasResposta);
                    }
                }
            }

            // Pillar 2 combined with carregarToaPedido appends maintenance products to the
            // product/brand rows already loaded from PesquisaThomasCliente.
            if (codigoPilar == 2 && carregarToaPedido) {
                retorno.adicionarProdutoMarca(listarProdutoManutencao(codigoCliente, mostraFluxo));
            }

        } finally {
            fecharObjetos(cursorPrincipal);
        }

       return retorno;
    }

    /**
     * Reads columns 0 to 13 of SELECT_INFORMACOES_PESQUISA by position, so the SELECT order and
     * these indexes must stay aligned.
     */
    private PesquisaThomasControleResposta preencherInformacoesControleResposta(Cursor cursorPrincipal) {
        PesquisaThomasControleResposta objeto = new PesquisaThomasControleResposta();

        // getInteger leaves the code null when no PesquisaThomasControleResposta row was joined.
        // incluirOuAlterar uses that null to decide between insert and update.
        objeto.setCodigo(getInteger(cursorPrincipal, 0));
        objeto.setPesquisavelViaPedido(getBoolean(cursorPrincipal, 1));
        objeto.setCodigoPesquisa(cursorPrincipal.getInt(2));
        objeto.setCodigoCliente(cursorPrincipal.getInt(3));

        PesquisaThomasPilar pilar = new PesquisaThomasPilar();
        pilar.setCodigo(cursorPrincipal.getInt(4));
        pilar.setDescricao(cursorPrincipal.getString(5));
        objeto.setPilar(pilar);

        int codigoTipoProduto = cursorPrincipal.getInt(6);

        // The family comes from a LEFT OUTER JOIN, so it is attached only when both its code and
        // description are present. Otherwise the field is left unset.
        Integer codigoFamiliaEmbalagem = getInteger(cursorPrincipal, 7);
        String descricaoFamiliaEmbalagem = getString(cursorPrincipal, 8);
        if (codigoFamiliaEmbalagem != null && descricaoFamiliaEmbalagem != null) {
            FamiliaEmbalagem familiaEmbalagem = new FamiliaEmbalagem();
            familiaEmbalagem.setCodigo(codigoFamiliaEmbalagem);
            familiaEmbalagem.setDescricao(descricaoFamiliaEmbalagem);
            objeto.setFamiliaEmbalagem(familiaEmbalagem);
        }

        objeto.setDataPesquisado(getDate(cursorPrincipal, 9));
        objeto.setDataInicioPesquisa(getDate(cursorPrincipal, 10));
        objeto.setDataFimPesquisa(getDate(cursorPrincipal, 11));
        objeto.setCodigoMotivoNaoPesquisa(getInteger(cursorPrincipal, 12));

        // Column 13 is the TipoProduto description from the INNER JOIN, paired with the code from
        // column 6 to build the product type.
        String codigoFoco = getString(cursorPrincipal, 13);

        TipoProduto tipoProduto = new TipoProduto(codigoTipoProduto,codigoFoco);

        objeto.setTipoProduto(tipoProduto);


        return objeto;
    }

    /**
     * Returns the non-extra questions of a pillar and survey, ordered by Ordem. An empty list is
     * returned when none match.
     */
    public List<PesquisaThomasPergunta> listarPergunta(int codigoPilar, int codigoPesquisaThomas,boolean naoCarregarTTC, boolean isPesquisa3) {

        Cursor cursor = null;
        try {

            String sql =  " SELECT " + COLUNAS_PERGUNTA +
                    " FROM PesquisaThomasPergunta ptp " +
                    " WHERE " +
                    "   ptp.CodigoPilar = ? " +
                    "   AND ptp.CodigoPesquisa = ? " +
                    "   AND ptp.IndicadorExtra = 0 ";
            // When naoCarregarTTC is true, question code 49 is excluded.
            if(naoCarregarTTC){
                sql = sql + " AND ptp.CodigoPergunta != 49 ";
            }

            // isPesquisa3 narrows the result to question code 3 only. Combined with the filter
            // above, that still leaves just question 3.
            if (isPesquisa3) {
                sql += " AND ptp.CodigoPergunta = 3";
            }

            // ORDER BY is appended after the optional filters, so it stays the last clause.
            cursor =
                    rawQuery(sql
                            + " ORDER BY Ordem ",
                            new String[]{
                                    Integer.toString(codigoPilar),
                                    Integer.toString(codigoPesquisaThomas)});

            final List<PesquisaThomasPergunta> retorno = new ArrayList<>();

            while(cursor.moveToNext()) {

                retorno.add(preencherInformacoesPergunta(cursor));
            }

            return retorno;

        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Product/brand rows of the client for the survey, Tortara rows first. Rows with neither product
     * nor brand are left out. Descriptions come from LEFT JOINs and may be null.
     */
    public List<PesquisaThomasProdutoMarca> listarProdutoMarca(int codigoCliente,int codigoPilar, int codigoPesquisaThomas) {

        Cursor cursor = null;
        try {
            String sql =
                    " SELECT " +
                    "      ptc.CodigoProdutoThomas    " +
                    "    , ptdp.Descricao       " +
                    "    , ptdp.QuantidadeUnidade    " +
                    "    , ptc.CodigoMarcaThomas    " +
                    "    , ptdm.Descricao       " +
                    "    , ptc.IndicadorTortara  " +
                    "    , NULL AS PercentualVol  " +
                    " FROM PesquisaThomasCliente ptc " +
                    " LEFT OUTER JOIN PesquisaThomasDescricaoProduto ptdp " +
                    "   ON   ptdp._id = ptc.CodigoProdutoThomas " +
                    " LEFT OUTER JOIN PesquisaThomasDescricaoMarca ptdm " +
                    "   ON   ptdm._id = ptc.CodigoMarcaThomas " +
                    " WHERE " +
                    "    ptc.CodigoCliente = ?  " +
                    "    AND ptc.CodigoPilar = ? " +
                    "  AND ptc.CodigoPesquisa = ? " +
                    "  AND (ptc.CodigoProdutoThomas IS NOT NULL OR ptc.CodigoMarcaThomas IS NOT NULL) " +
                    " ORDER BY ptc.IndicadorTortara DESC";

            cursor =
                    rawQuery(sql,
                            new String[]{
                                    Integer.toString(codigoCliente),
                                    Integer.toString(codigoPilar),
                                    Integer.toString(codigoPesquisaThomas)});

            final List<PesquisaThomasProdutoMarca> retorno = new ArrayList<>();

            while(cursor.moveToNext()) {
                // Shares its mapper with listarProdutoManutencao. The NULL AS PercentualVol column
                // keeps this SELECT at the seven columns the mapper reads, so percentual volume
                // stays null here.
                retorno.add(preencherInformacoesProdutoMarca(cursor));
            }

            return retorno;

        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns one answer per question and PesquisaThomasCliente row for the client, pillar, survey
     * and product type, joined with TTC, price-table, adherence and maintenance data.
     * naoCarregarTTC is passed to the mapper as its manutencao flag. mostraFluxo restricts the
     * maintenance join to rows with MostraFluxo '1' and no DataManutencao. A family code above
     * zero adds a family filter to both halves of the UNION ALL.
     */
    public List<PesquisaThomasResposta> listarResposta(int codigoCliente, int codigoPilar, int codigoPesquisa, int codigoTipoProduto, boolean naoCarregarTTC, boolean mostraFluxo, int codigoFamiliaEmbalagem, boolean isPesquisa3) {
        Cursor cursor = null;
        try {
            // The same WHERE text is appended to both halves of the UNION ALL, so each half needs
            // its own copy of the four WHERE arguments.
            String sqlIsPesquisa3 = isPesquisa3 ? " AND ptp.CodigoPergunta = 3 " : "";

            String whereResposta = " WHERE ptc.CodigoCliente = ? " +
                    "   AND ptc.CodigoPilar = ? " +
                    "   AND ptc.CodigoPesquisa = ? " +
                    "   AND ptp.IndicadorExtra = 0 " +
                    "   AND ptc.CodigoTipoProduto = ? " + sqlIsPesquisa3;
            // With mostraFluxo and isPesquisa3 together, rows without a matching ManutencaoPDVFoco
            // record are dropped, so only products that have a maintenance record remain.
            String whereRespostaManutencaoPesquisa3Foco = (mostraFluxo && isPesquisa3) ? " AND maf._id IS NOT NULL " : "";
            String whereRespostaManutencao = whereResposta + whereRespostaManutencaoPesquisa3Foco;

            // The family condition sits in the ON clause of the question join, so its placeholder
            // comes before the adherence and maintenance client placeholders in the SQL text.
            String sqlFamiliaEmbalagem = "";
            if (codigoFamiliaEmbalagem > 0) {
                sqlFamiliaEmbalagem=" AND ptc.CodigoFamiliaEmbalagem = ? ";
            }

            // The first half takes questions with IndicadorSomenteResposta = 0 and LEFT JOINs
            // stored answers, so unanswered questions still appear with a null answer id, which
            // later leads to an insert. The second half takes questions with
            // IndicadorSomenteResposta = 1 through an inner JOIN, so they appear only when an
            // answer is already stored. A null product or brand on the client row matches any
            // answer product or brand. Both halves select the same 20 columns in the order
            // preencherInformacoesResposta reads them.
            String sqlResposta =
                    " SELECT " +
                            "    ptr._id " +
                            "  , ptp.CodigoPergunta " +
                            "  , ptc.CodigoProdutoThomas " +
                            "  , ptc.CodigoMarcaThomas " +
                            "  , ptr.Resposta " +
                            "  , ptr.RespostaSugerida " +
                            "  , ptr.IndicadorAlteravel " +
                            "  , ptr.ColetadoFoto " +
                            "  , ptp.ordem " +
                            "  , ptc.IndicadorTortara " +
                            "  , ctt.aderido " +
                            "  , ctt.valorttc " +
                            "  , ana.nmTabela" +
                            "  , af.TTCColeta as RespostaAdesao " +
                            "  , case when maf._id is null then 0 else 1 end as aderido  " +
                            "  , maf.PercentualVol" +
                            "  , maf.TTCMeta" +
                            "  , maf._id" +
                            "  , maf.MostraFluxo" +
                            "  , IFNULL(maf.codigoPgv, 0) as codigoPgv" +
                            " FROM PesquisaThomasCliente ptc " +
                            " INNER JOIN PesquisaThomasPergunta ptp " +
                            "   ON " +
                            "    ptc.CodigoPesquisa = ptp.CodigoPesquisa " +
                            "    AND ptc.CodigoPilar = ptp.CodigoPilar " +
                            "    AND ptp.IndicadorSomenteResposta = 0" +
                            sqlFamiliaEmbalagem +
                            " LEFT OUTER JOIN PesquisaThomasResposta ptr " +
                            "   ON " +
                            "    ptc.CodigoPesquisa = ptr.CodigoPesquisa " +
                            "    AND ptc.CodigoPilar = ptr.CodigoPilar " +
                            "    AND ptc.CodigoCliente = ptr.CodigoCliente " +
                            "  AND ptp.CodigoPergunta = ptr.CodigoPergunta " +
                            "    AND (ptc.CodigoProdutoThomas IS NULL OR ptc.CodigoProdutoThomas = ptr.CodigoProdutoThomas) " +
                            "   AND (ptc.CodigoMarcaThomas IS NULL OR ptc.CodigoMarcaThomas = ptr.CodigoMarcaThomas)" +
                            " LEFT OUTER JOIN  ClienteTTC ctt" +
                            " ON  ctt.CodigoCliente = ptc.CodigoCliente" +
                            " AND ctt.CodigoProduto = ptc.CodigoProdutoThomas" +
                            " LEFT OUTER JOIN  " +
                            " (SELECT fcl.Analise, " +
                            " tpr.CodigoCliente, " +
                            " tpr.CodigoProduto, " +
                            " pre.NmTabela " +
                            " FROM ClienteTabelaPrecoFoco tpr " +
                            " INNER JOIN AnaliseAdesao fcl ON fcl.CodProdTTC = tpr.CodigoProduto " +
                            "   AND tpr.CodigoPrecoFoco = fcl.TabSiv " +
                            " INNER JOIN Preco pre ON pre._id = tpr.CodigoPrecoFoco " +
                            " ) ana ON ana.CodigoCliente = ptc.CodigoCliente " +
                            " AND ana.CodigoProduto = ptc.CodigoProdutoThomas" +
                            " LEFT OUTER JOIN " +
                            " AdesaoFoco af on af.CodigoCliente = ? " +
                            " AND af.CodigoProduto = ptc.CodigoProdutoThomas " +
                            " AND DataAdesao IS NOT NULL " +
                            " LEFT OUTER JOIN ManutencaoPDVFoco maf on maf.CodigoCliente = ? AND maf.CodigoProduto = ptc.CodigoProdutoThomas " + (mostraFluxo ? " AND maf.MostraFluxo = '1' AND maf.DataManutencao IS NULL " : "")
                            + whereRespostaManutencao +
                            " UNION ALL " +
                            " SELECT " +
                            "    ptr._id " +
                            "  , ptp.CodigoPergunta " +
                            "  , ptc.CodigoProdutoThomas " +
                            "  , ptc.CodigoMarcaThomas " +
                            "  , ptr.Resposta " +
                            "  , ptr.RespostaSugerida " +
                            "  , ptr.IndicadorAlteravel " +
                            "  , ptr.ColetadoFoto " +
                            "  , ptp.ordem " +
                            "  , ptc.IndicadorTortara " +
                            "  , ctt.aderido " +
                            "  , ctt.valorttc " +
                            "  , ana.nmTabela" +
                            "  , af.TTCColeta as RespostaAdesao " +
                            "  , case when maf._id is null then 0 else 1 end as aderido  " +
                            "  , maf.PercentualVol" +
                            "  , maf.TTCMeta" +
                            "  , maf._id" +
                            "  , maf.MostraFluxo" +
                            "  , IFNULL(maf.codigoPgv, 0) as codigoPgv" +
                            " FROM PesquisaThomasCliente ptc " +
                            " INNER JOIN PesquisaThomasPergunta ptp " +
                            "   ON " +
                            "    ptc.CodigoPesquisa = ptp.CodigoPesquisa " +
                            "    AND ptc.CodigoPilar = ptp.CodigoPilar " +
                            "    AND ptp.IndicadorSomenteResposta = 1" +
                            (codigoFamiliaEmbalagem > 0 ? " AND ptc.CodigoFamiliaEmbalagem = ? " : "") +
                            " JOIN PesquisaThomasResposta ptr " +
                            "   ON " +
                            "    ptc.CodigoPesquisa = ptr.CodigoPesquisa " +
                            "    AND ptc.CodigoPilar = ptr.CodigoPilar " +
                            "    AND ptc.CodigoCliente = ptr.CodigoCliente " +
                            "  AND ptp.CodigoPergunta = ptr.CodigoPergunta " +
                            "    AND (ptc.CodigoProdutoThomas IS NULL OR ptc.CodigoProdutoThomas = ptr.CodigoProdutoThomas) " +
                            "   AND (ptc.CodigoMarcaThomas IS NULL OR ptc.CodigoMarcaThomas = ptr.CodigoMarcaThomas)" +
                            " LEFT JOIN  ClienteTTC ctt" +
                            " ON  ctt.CodigoCliente = ptc.CodigoCliente" +
                            " AND ctt.CodigoProduto = ptc.CodigoProdutoThomas" +
                            " LEFT JOIN  " +
                            " (SELECT fcl.Analise, " +
                            " tpr.CodigoCliente, " +
                            " tpr.CodigoProduto, " +
                            " pre.NmTabela " +
                            " FROM ClienteTabelaPrecoFoco tpr " +
                            " INNER JOIN AnaliseAdesao fcl ON fcl.CodProdTTC = tpr.CodigoProduto " +
                            "   AND tpr.CodigoPrecoFoco = fcl.TabSiv " +
                            " INNER JOIN Preco pre ON pre._id = tpr.CodigoPrecoFoco " +
                            " ) ana ON ana.CodigoCliente = ptc.CodigoCliente " +
                            " AND ana.CodigoProduto = ptc.CodigoProdutoThomas" +
                            " LEFT OUTER JOIN " +
                            " AdesaoFoco af on af.CodigoCliente = ? " +
                            " AND af.CodigoProduto = ptc.CodigoProdutoThomas " +
                            " AND DataAdesao IS NOT NULL " +
                            " LEFT OUTER JOIN ManutencaoPDVFoco maf on maf.CodigoCliente = ? AND maf.CodigoProduto = ptc.CodigoProdutoThomas " + (mostraFluxo ? " AND maf.MostraFluxo = '1' AND maf.DataManutencao IS NULL " : "")
                            + whereRespostaManutencao;

            String[] argumentos = null;

            // Placeholder order per half: [family], AdesaoFoco client, ManutencaoPDVFoco client,
            // WHERE client, pillar, survey, product type. With family 7 and client 10 that gives
            // {"7","10","10","10",pilar,pesquisa,tipo} twice, 14 entries in total. Without a
            // family it is 12.
            if (codigoFamiliaEmbalagem > 0) {
                argumentos = new String[]{
                        String.valueOf(codigoFamiliaEmbalagem),
                        Integer.toString(codigoCliente),
                        Integer.toString(codigoCliente),
                        Integer.toString(codigoCliente),
                        Integer.toString(codigoPilar),
                        Integer.toString(codigoPesquisa),
                        Integer.toString(codigoTipoProduto),
                        String.valueOf(codigoFamiliaEmbalagem),
                        Integer.toString(codigoCliente),
                        Integer.toString(codigoCliente),
                        Integer.toString(codigoCliente),
                        Integer.toString(codigoPilar),
                        Integer.toString(codigoPesquisa),
                        Integer.toString(codigoTipoProduto)};

            } else {
                argumentos = new String[]{
                        Integer.toString(codigoCliente),
                        Integer.toString(codigoCliente),
                        Integer.toString(codigoCliente),
                        Integer.toString(codigoPilar),
                        Integer.toString(codigoPesquisa),
                        Integer.toString(codigoTipoProduto),
                        Integer.toString(codigoCliente),
                        Integer.toString(codigoCliente),
                        Integer.toString(codigoCliente),
                        Integer.toString(codigoPilar),
                        Integer.toString(codigoPesquisa),
                        Integer.toString(codigoTipoProduto)};
            }
            // ORDER BY applies to the whole UNION ALL: question order first, then Tortara rows
            // first.
            cursor = rawQuery(sqlResposta + " ORDER BY ptp.Ordem, ptc.IndicadorTortara DESC ",
                    argumentos);

            // The list is pre-sized from the cursor's row count, and each row is mapped in cursor
            // order.
            final List<PesquisaThomasResposta> retorno = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                retorno.add(preencherInformacoesResposta(cursor, codigoCliente, naoCarregarTTC, codigoPesquisa, mostraFluxo));
            }

            return retorno;

        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns one product/brand entry per ManutencaoPDVFoco product of the client. Its description
     * and unit quantity come from the PesquisaThomasDescricaoProduto row whose _id equals
     * codigoPgv. When mostraFluxo is true, only rows with MostraFluxo '1' and no DataManutencao
     * are used.
     */
    public List<PesquisaThomasProdutoMarca> listarProdutoManutencao(int codigoCliente, boolean mostraFluxo) {

        Cursor cursor = null;
        try {
            // The columns follow the seven-column layout of preencherInformacoesProdutoMarca. The
            // product description is selected twice, so it also fills the brand description paired
            // with ptc.CodigoMarcaThomas. With GROUP BY CodigoProduto, SQLite takes the
            // non-aggregated columns from one row of each group.
            String sql =
                    " SELECT mpf.CodigoProduto, ptdp.Descricao, ptdp.QuantidadeUnidade,  ptc.CodigoMarcaThomas, ptdp.Descricao, ptc.IndicadorTortara, mpf.PercentualVol " +
                    " FROM ManutencaoPDVFoco mpf " +
                    " INNER JOIN PesquisaThomasDescricaoProduto ptdp on ptdp._id = mpf.codigoPgv " +
                    " INNER JOIN PesquisaThomasCliente ptc on ptc.CodigoCliente = mpf.CodigoCliente " +
                    " where mpf.CodigoCliente = ? " + (mostraFluxo ? " AND mpf.MostraFluxo = '1' AND mpf.DataManutencao IS NULL " : "") +
                    " GROUP BY CodigoProduto";

            cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente)});

            final List<PesquisaThomasProdutoMarca> retorno = new ArrayList<>();
            while(cursor.moveToNext()) {
                retorno.add(preencherInformacoesProdutoMarca(cursor));
            }

            return retorno;

        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Maps one row laid out as COLUNAS_PERGUNTA into a new question object.
     */
    private PesquisaThomasPergunta preencherInformacoesPergunta(Cursor cursor) {

        final PesquisaThomasPergunta retorno = new PesquisaThomasPergunta();

        preencherInformacoesPerguntaBase(cursor, retorno);

        return retorno;
    }

    /**
     * Reads columns 0 to 9 in COLUNAS_PERGUNTA order and returns the index of the last column
     * read, which is 9.
     */
    private int preencherInformacoesPerguntaBase(Cursor cursor, PesquisaThomasPergunta retorno) {
        int index = 0;

        retorno.setCodigo(cursor.getInt(index));
        index++;

        retorno.setCodigoPergunta(cursor.getInt(index));
        index++;

        retorno.setDescricaoPergunta(getString(cursor, index));
        index++;

        retorno.setTipoResposta(TipoRespostaPesquisaThomas.getByCodigo(cursor.getInt(index)));
        index++;

        retorno.setObrigatorio(getBoolean(cursor, index));
        index++;

        retorno.setTamanhoMaximoResposta(getInteger(cursor, index));
        index++;

        retorno.setValorMinimoResposta(getBigDecimal(cursor, index));
        index++;

        retorno.setValorMaximoResposta(getBigDecimal(cursor, index));
        index++;

        retorno.setDescricaoMensagemAjuda(getString(cursor, index));
        index++;

        retorno.setPermiteColetaFoto(getBoolean(cursor, index));

        return index;
    }

    /**
     * Reads seven columns by position: product code, product description, unit quantity, brand
     * code, brand description, Tortara flag and percentual volume. Both listarProdutoMarca and
     * listarProdutoManutencao must keep this order.
     */
    private PesquisaThomasProdutoMarca preencherInformacoesProdutoMarca(Cursor cursor) {
        final PesquisaThomasProdutoMarca retorno = new PesquisaThomasProdutoMarca();
        int index = 0;

        int qtUnidade;
        Integer codigoProduto = getInteger(cursor, index);
        index++;

        String descricao = getString(cursor, index);
        index++;

        Integer quantidadeUnidade = getInteger(cursor, index);
        index++;

        // A null quantity becomes 0 before it is stored in the product.
        if(quantidadeUnidade == null){
            qtUnidade = 0;
        }
        else{
            qtUnidade = quantidadeUnidade;
        }

        // The product is set only when both its code and description are non-null. A code without
        // a joined description leaves the product unset.
        if(codigoProduto != null && descricao != null){
            PesquisaThomasProduto produto = new PesquisaThomasProduto();
            produto.setCodigo(codigoProduto);
            produto.setDescricao(descricao);
            produto.setQuantidadeUnidade(qtUnidade);
            retorno.setProduto(produto);
        }

        Integer codigoMarca = getInteger(cursor, index);
        index++;

        String descricaoMarca = getString(cursor, index);
        index++;

        // The brand follows the same rule: it is set only when both code and description are
        // present.
        if(codigoMarca != null && descricaoMarca != null){
            PesquisaThomasMarca pesquisaThomasMarca = new PesquisaThomasMarca();
            pesquisaThomasMarca.setCodigo(codigoMarca);
            pesquisaThomasMarca.setDescricao(descricaoMarca);
            retorno.setMarca(pesquisaThomasMarca);
        }

        retorno.setTortara(getBoolean(cursor,index));
        index++;

        // Column 6 is null from listarProdutoMarca, and getBigDecimal may then leave the
        // percentual volume null.
        retorno.setPercentualVolume(getBigDecimal(cursor,index));

        return retorno;

    }

    /**
     * Maps one row of the 20-column listarResposta SELECT. Columns 8 and 9 (ordem,
     * IndicadorTortara) are skipped. manutencao and mostraFluxo decide the maintenance values, the
     * fallback answer lookup and whether the answer stays editable.
     */
    private PesquisaThomasResposta preencherInformacoesResposta(Cursor cursor, Integer codigoCliente, boolean manutencao, int codigoPesquisa, boolean mostraFluxo) {
        final PesquisaThomasResposta PesquisaThomasResposta = new PesquisaThomasResposta();
        int index = 0;

        PesquisaThomasResposta.setCodigo(getInteger(cursor, index));
        index++;

        PesquisaThomasResposta.setCodigoPergunta(cursor.getInt(index));
        index++;

        PesquisaThomasResposta.setCodigoProdutoThomas(getInteger(cursor, index));
        index++;

        PesquisaThomasResposta.setCodigoMarcaThomas(getInteger(cursor, index));
        index++;

        PesquisaThomasResposta.setResposta(getString(cursor, index));
        index++;

        PesquisaThomasResposta.setRespostaSugerida(getString(cursor, index));
        index++;

        PesquisaThomasResposta.setAlteravel(getBoolean(cursor, index));
        index++;

        PesquisaThomasResposta.setColetadaFoto(getBooleanOpcional(cursor, index));
        index++;

        // As colunas ordem e IndicadorTortara não são lidas
        index += 2;

        // Column 10 (ClienteTTC aderido) is set here, then replaced below by column 14, which is 1
        // exactly when a ManutencaoPDVFoco row matched.
        PesquisaThomasResposta.setAderido(getBoolean(cursor, index));
        index++;

        PesquisaThomasResposta.setValorUltimoTTC(getBigDecimal(cursor, index));
        index++;

        // Column 12 is read with the raw cursor getter and not a null-aware helper.
        PesquisaThomasResposta.setNmTabela(cursor.getString(index));
        index++;

        String respostaAdesao = cursor.getString(index);

        index++;
        // Column 14 is the CASE expression over maf._id, so aderido is true whenever a maintenance
        // record was joined for the product.
        boolean aderido = getBoolean(cursor, index);

        index++;
        BigDecimal percentualVolume = getBigDecimal(cursor, index);

        index++;
        // TTCMeta is read with the raw getInt, and ttcMeta is used only in the manutencao branch
        // below.
        Integer ttcMeta = cursor.getInt(index);

        PesquisaThomasResposta.setAderido(aderido);
        index++;

        // Column 17 is maf._id. A non-null value marks the answer as coming from maintenance
        // (setManutencao below).
        Integer codigoManutencaoFoco = getInteger(cursor, index);
        index++;//PesquisaThomasResposta vindo de manutenção foco

        PesquisaThomasResposta.setMostraFluxo(getBoolean(cursor, index));
        index++;

        PesquisaThomasResposta.setCodigoPgv(getInteger(cursor, index));

        // Na pergunta 3 de um produto, usa a resposta da adesão ao foco quando houver
        if((PesquisaThomasResposta.getCodigoPergunta() == 3) && (codigoCliente != null) && (PesquisaThomasResposta.getCodigoProdutoThomas() != null) && (respostaAdesao!=null)){
            PesquisaThomasResposta.setResposta(respostaAdesao);
        }

        PesquisaThomasResposta.setManutencao((codigoManutencaoFoco == null) ? false : true);

        // Percentual volume and TTC goal are copied only with manutencao set and a product code
        // present. A null percentual volume leaves the object's existing value untouched.
        if (manutencao && PesquisaThomasResposta.getCodigoProdutoThomas() != null) {
            if (percentualVolume != null) {
                PesquisaThomasResposta.setPercentualVol(percentualVolume);
            }

            PesquisaThomasResposta.setTtcMeta(ttcMeta);
        }

        // When manutencao is set and the answer is null or empty for a product, the stored answer
        // and suggestion are fetched by client, survey, question and product. Pillar and brand are
        // not part of that lookup.
        if (manutencao && (PesquisaThomasResposta.getResposta() == null || PesquisaThomasResposta.getResposta().isEmpty())
                && PesquisaThomasResposta.getCodigoProdutoThomas() != null){
            Pair<String, String> respostaProduto = getRespostaProdutoManutencao(codigoCliente, codigoPesquisa, PesquisaThomasResposta.getCodigoPergunta(), PesquisaThomasResposta.getCodigoProdutoThomas());

            if (respostaProduto != null) {
                PesquisaThomasResposta.setResposta(respostaProduto.first);
                PesquisaThomasResposta.setRespostaSugerida(respostaProduto.second);
            }
        }

        // Example: manutencao=true, mostraFluxo=false makes the answer read-only. manutencao=true,
        // mostraFluxo=true, aderido=false keeps the IndicadorAlteravel value read from column 6.
        if ((manutencao && !mostraFluxo) || aderido) {
            PesquisaThomasResposta.setAlteravel(false);
        }

        return PesquisaThomasResposta;
    }

    /**
     * Returns the answer and suggested answer stored for client, survey, question and product, or
     * null when no row matches.
     */
    public Pair<String, String> getRespostaProdutoManutencao(int codigoCliente, int codigoPesquisa, int codigoPergunta, int codigoProduto) {
        Cursor cursor = null;
        Pair<String, String> ret = null;

        try {
            cursor =
                    rawQuery(" SELECT Resposta, RespostaSugerida " +
                            " FROM PesquisaThomasResposta " +
                            " WHERE CodigoCliente = ? " +
                            " AND CodigoPesquisa = ? " +
                            " AND CodigoPergunta = ? " +
                            " AND CodigoProdutoThomas = ? ",
                            new String[]{String.valueOf(codigoCliente),
                                    String.valueOf(codigoPesquisa),
                                    String.valueOf(codigoPergunta),
                                    String.valueOf(codigoProduto)});

            // Each row overwrites ret, so with several matches the last row read is returned.
            while (cursor.moveToNext()) {
                ret = new Pair<>(cursor.getString(0), cursor.getString(1));
            }

        } finally {
            fecharObjetos(cursor);
        }

        return ret;
    }


    /**
     * Saves each control record, then its answers. Each record must have a non-null pillar, since
     * getPilar().getCodigo() is dereferenced.
     */
    public void incluirOuAlterar(List<PesquisaThomasControleResposta> colecaoControleResposta) {
        for(PesquisaThomasControleResposta PesquisaThomasControleResposta : colecaoControleResposta) {

            ContentValuesVendas contentValues = new ContentValuesVendas();
            contentValues.put("CodigoPesquisa", PesquisaThomasControleResposta.getCodigoPesquisa());
            contentValues.put("CodigoPilar", PesquisaThomasControleResposta.getPilar().getCodigo());
            contentValues.put("CodigoCliente", PesquisaThomasControleResposta.getCodigoCliente());
            // A missing product type is stored as null instead of throwing.
            contentValues.put("CodigoTipoProduto", PesquisaThomasControleResposta.getTipoProduto() != null ? PesquisaThomasControleResposta.getTipoProduto().getCodigo() : null);
            contentValues.put("CodigoFamiliaEmbalagem", PesquisaThomasControleResposta.getCodigoFamiliaEmbalagem());
            contentValues.put("DataPesquisado", PesquisaThomasControleResposta.getDataPesquisado());
            contentValues.put("DataInicioPesquisa", PesquisaThomasControleResposta.getDataInicioPesquisa());
            contentValues.put("DataFimPesquisa", PesquisaThomasControleResposta.getDataFimPesquisa());
            contentValues.put("CodigoMotivoNaoPesquisa", PesquisaThomasControleResposta.getCodigoMotivoNaoPesquisa());

            // A null code means the record was never stored. The new row id is cast to int and
            // kept on the object, so a second call updates the same row instead of inserting
            // again.
            if(PesquisaThomasControleResposta.getCodigo() == null) {

                PesquisaThomasControleResposta.setCodigo((int) insert("PesquisaThomasControleResposta", contentValues.getContetValues()).longValue());


            } else {

                String whereClausula = "_id = ?";
                String[] parametros = { String.valueOf(PesquisaThomasControleResposta.getCodigo()) };

                update("PesquisaThomasControleResposta", contentValues.getContetValues(),
                        whereClausula,
                        parametros);
            }

            // With no reason for not surveying, only answers whose text is non-null are saved. A
            // null answer skips saving and leaves any stored row unchanged.
            if (PesquisaThomasControleResposta.getCodigoMotivoNaoPesquisa() == null) {
                for (PesquisaThomasResposta PesquisaThomasResposta : PesquisaThomasControleResposta.getRespostas()) {
                    if (PesquisaThomasResposta.getResposta() != null)
                        incluirResposta(PesquisaThomasControleResposta, PesquisaThomasResposta, PesquisaThomasControleResposta.getCodigoCliente());
                }
            } else {
                // With a reason set, no answers are saved and every stored answer of the client,
                // pillar and survey has its Resposta set to null.
                zerarRespostas(PesquisaThomasControleResposta.getCodigoCliente(), PesquisaThomasControleResposta.getPilar().getCodigo(), PesquisaThomasControleResposta.getCodigoPesquisa());
            }
        }
    }

    /**
     * Sets Resposta to null in every PesquisaThomasResposta row of the client, pillar and survey,
     * leaving other columns as they were, and returns the result of update.
     */
    public int zerarRespostas(int codigoCliente, int codigoPilar, int codigoPesquisa) {
        ContentValuesVendas contentValues = new ContentValuesVendas();
        contentValues.put("Resposta", (String) null);

        String whereClausula = "CodigoCliente = ? AND CodigoPilar = ? AND CodigoPesquisa = ?";

        String[] parametros = {String.valueOf(codigoCliente), String.valueOf(codigoPilar), String.valueOf(codigoPesquisa)};

        return update("PesquisaThomasResposta", contentValues.getContetValues(),
                whereClausula,
                parametros);
    }

    /**
     * Inserts or updates one answer. Before the first insert, zero client, survey and pillar codes
     * on the answer are filled from the control record or the given client code.
     */
    private void incluirResposta(PesquisaThomasControleResposta PesquisaThomasControleResposta, PesquisaThomasResposta PesquisaThomasResposta, int codigoCliente) {
        if (PesquisaThomasResposta.getCodigoCliente() == 0) {
            PesquisaThomasResposta.setCodigoCliente(codigoCliente);
        }

        if (PesquisaThomasResposta.getCodigoPesquisa() == 0) {
            PesquisaThomasResposta.setCodigoPesquisa(PesquisaThomasControleResposta.getCodigoPesquisa());
        }

        if (PesquisaThomasResposta.getCodigoPilar() == 0) {
            PesquisaThomasResposta.setCodigoPilar(PesquisaThomasControleResposta.getPilar().getCodigo());
        }

        ContentValuesVendas contentValues = new ContentValuesVendas();
        contentValues.put("Resposta", PesquisaThomasResposta.getResposta());

        // ColetadoFoto is written only when non-null, so an update with a null flag keeps the
        // stored value.
        Boolean coletadoFoto = PesquisaThomasResposta.isColetadaFoto();
        if(coletadoFoto != null){
            contentValues.put("ColetadoFoto", coletadoFoto);
        }

        // The key columns are written only on insert. An update by _id changes just Resposta and,
        // when present, ColetadoFoto. The new row id is kept on the answer so a later save updates
        // it.
        if (PesquisaThomasResposta.getCodigo() == null) {
            contentValues.put("CodigoPesquisa", PesquisaThomasResposta.getCodigoPesquisa());
            contentValues.put("CodigoPilar", PesquisaThomasResposta.getCodigoPilar());
            contentValues.put("CodigoCliente", PesquisaThomasResposta.getCodigoCliente());
            contentValues.put("CodigoPergunta", PesquisaThomasResposta.getCodigoPergunta());
            contentValues.put("CodigoProdutoThomas", PesquisaThomasResposta.getCodigoProdutoThomas());
            contentValues.put("CodigoMarcaThomas", PesquisaThomasResposta.getCodigoMarcaThomas());
            PesquisaThomasResposta.setCodigo((int) insert("PesquisaThomasResposta", contentValues.getContetValues()).longValue());
        } else {
            String whereClausula = "_id = ?";
            String[] parametros = {String.valueOf(PesquisaThomasResposta.getCodigo())};

            update("PesquisaThomasResposta", contentValues.getContetValues(), whereClausula, parametros);
        }
    }

}
