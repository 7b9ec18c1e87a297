/*
 * Builds raw SQL queries over the PesquisaThomas tables for one client and maps each cursor row by
 * column position into domain objects. listarPesquisa returns one control entry per survey and
 * pillar that has at least one ordinary question (IndicadorExtra = 0). carregarPerguntaExtra
 * returns one entry per survey that has extra questions (IndicadorExtra = 1) and can fill each
 * entry through listarPerguntaExtra. That method in turn calls listarPerguntaOpcao for list and
 * multiple-choice questions and carregarRespostaMultiplaEscolha for multiple-choice answers. Every
 * query method closes its cursor in a finally block through fecharObjetos, and each mapper's
 * column indexes must stay in step with its SELECT list.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.domain.FamiliaEmbalagem;
import br.com.tortara.vendas.domain.PesquisaThomasControleResposta;
import br.com.tortara.vendas.domain.PesquisaThomasControleRespostaExtra;
import br.com.tortara.vendas.domain.PesquisaThomasPergunta;
import br.com.tortara.vendas.domain.PesquisaThomasPerguntaExtra;
import br.com.tortara.vendas.domain.PesquisaThomasPerguntaOpcao;
import br.com.tortara.vendas.domain.PesquisaThomasPilar;
import br.com.tortara.vendas.domain.PesquisaThomasResposta;
import br.com.tortara.vendas.domain.valoresvalidos.TipoProduto;
import br.com.tortara.vendas.domain.valoresvalidos.TipoRespostaPesquisaThomas;

import java.util.ArrayList;
import java.util.List;

public class PesquisaThomasListarPilaresDao extends BaseDaoImpl {

    // region CONTROLE RESPOSTA

    private static final String SELECT_INFORMACOES_PESQUISA =
            " SELECT    DISTINCT " +
                "     ptcr._id " +
                "   , ptc.IndicadorPesquisavelViaPedido " +
                "  , ptc.CodigoPesquisa " +
                "  , ptc.CodigoCliente " +
                " , ptc.CodigoPilar " +
                "  , pilar.Descricao " +
                "  , ptc.CodigoTipoProduto " +
                " , ptc.CodigoFamiliaEmbalagem " +
                " , fe.Descricao " +
                " , ptcr.DataPesquisado " +
                " , ptcr.DataInicioPesquisa " +
                " , ptcr.DataFimPesquisa " +
                " , ptcr.CodigoMotivoNaoPesquisa" +
                ", tpp.descricao" +
                " FROM PesquisaThomasCliente ptc" +
                " INNER JOIN PesquisaThomasPilar pilar ON " +
                "  pilar._id = ptc.CodigoPilar " +
                "   INNER JOIN TipoProduto tpp " +
                "   ON " +
                "  tpp._id = ptc.CodigoTipoProduto " +
                " LEFT OUTER JOIN FamiliaEmbalagem fe ON " +
                "  fe._id = ptc.CodigoFamiliaEmbalagem ";

    /**
     * Outer join, so a client pillar row with no control record still comes back, with ptcr._id
     * and the ptcr date and motive columns (0 and 9 to 12) null.
     */
    private static final String LEFT_JOIN_CONTROLE_RESPOSTA =
            " LEFT OUTER JOIN PesquisaThomasControleResposta ptcr ON " +
                "  ptcr.CodigoCliente = ptc.CodigoCliente " +
                "    AND ptcr.CodigoPilar = ptc.CodigoPilar " +
                "    AND ptcr.CodigoPesquisa = ptc.CodigoPesquisa";

    /**
     * Column order matches preencherInformacoesControleRespostaExtra, indexes 0 to 8, with
     * ptc.DescricaoPesquisa last at 8; no pillar table is joined here.
     */
    private static final String SELECT_INFORMACOES_PESQUISA_EXTRA =
            " SELECT    DISTINCT " +
                    "     ptcre._id " +
                    "     ,ptc.CodigoPesquisa " +
                    "     ,ptc.CodigoPilar " +
                    "   , ptc.CodigoCliente " +
                    " , ptcre.DataPesquisado " +
                    " , ptcre.DataInicioPesquisa " +
                    " , ptcre.DataFimPesquisa " +
                    " , ptcre.CodigoMotivoNaoPesquisa" +
                    ", ptc.DescricaoPesquisa" +
                    " FROM PesquisaThomasCliente ptc";

    /**
     * The match uses only client and survey, not pillar, so the same control extra row is attached
     * to every pillar row of that survey.
     */
    private static final String LEFT_JOIN_CONTROLE_RESPOSTA_EXTRA =
            " LEFT OUTER JOIN PesquisaThomasControleRespostaExtra ptcre ON " +
                    "  ptcre.CodigoCliente = ptc.CodigoCliente " +
                    "AND ptcre.CodigoPesquisa = ptc.CodigoPesquisa  ";

    /**
     * A null indicadorPesquisavelViaPedido applies no via-pedido filter. The focus filter is used
     * only when verificarFoco and considerarControleFoco are both true; if either is false, all
     * matching pillar rows are returned.
     */
    public List<PesquisaThomasControleResposta> listarPesquisa(int codigoCliente,
                                                               Boolean indicadorPesquisavelViaPedido,
                                                               boolean verificarFoco, boolean considerarControleFoco) {
        Cursor cursor = null;

        String indicadorPesquisavelViaPedidoWhere = "";

        if (indicadorPesquisavelViaPedido != null) {
            // The Boolean is written into the SQL as the literal 1 or 0 instead of a bound
            // argument, so only those two values can reach the text.
            indicadorPesquisavelViaPedidoWhere +=
                    "  AND ptc.IndicadorPesquisavelViaPedido = " + (indicadorPesquisavelViaPedido ? "1" : "0");
        }

        try {
            // With the focus condition, the ManutencaoPDVFoco join is inner, so a pillar row whose
            // family and product type have no matching entry is dropped.
            String sql = SELECT_INFORMACOES_PESQUISA +
                    LEFT_JOIN_CONTROLE_RESPOSTA +
                    (verificarFoco && considerarControleFoco ?
                            "  INNER JOIN ManutencaoPDVFoco mpf ON mpf.Embalagem = ptc.CodigoFamiliaEmbalagem " +
                                    "AND mpf.CodigoTipoProduto = ptc.CodigoTipoProduto "
                            : " ");

            // The second placeholder exists only with the focus join, and the argument array built
            // below must hold the same number of values.
            sql += " WHERE ptc.CodigoCliente = ? " +
                    (verificarFoco && considerarControleFoco ? " AND mpf.CodigoCliente = ? " : " ") +
                    indicadorPesquisavelViaPedidoWhere +
                    " AND EXISTS (SELECT 1 FROM PesquisaThomasPergunta ptp " +
                    "WHERE ptp.CodigoPesquisa = ptc.CodigoPesquisa " +
                    " AND ptp.CodigoPilar = ptc.CodigoPilar " +
                    " AND ptp.IndicadorExtra = 0 ";
            // These mpf conditions sit inside the EXISTS subquery but refer to the outer mpf row,
            // so when they are false the EXISTS fails and the outer row is excluded.
            sql += verificarFoco && considerarControleFoco ? " AND mpf.MostraFluxo = '1' AND mpf.DataManutencao IS NULL " : "";
            // LIMIT 1 closes the EXISTS subquery; the results are ordered by pillar, then product
            // type, then survey.
            sql += " LIMIT 1) " +
                    " ORDER BY ptc.CodigoPilar, ptc.CodigoTipoProduto, ptc.CodigoPesquisa";

            // Example: client 15 with the focus filter binds {"15", "15"} for both placeholders;
            // without it, only {"15"}.
            cursor = rawQuery(sql, verificarFoco && considerarControleFoco ?
                    new String[]{Integer.toString(codigoCliente), Integer.toString(codigoCliente)} :
                    new String[]{Integer.toString(codigoCliente)});

            List<PesquisaThomasControleResposta> lista = new ArrayList<>();

            // A query with no rows yields an empty list, not null.
            while (cursor.moveToNext()) {
                lista.add(preencherInformacoesControleResposta(cursor));
            }

            return lista;

        } finally {
            // Runs after the list is built and also when the query or a mapper throws.
            fecharObjetos(cursor);
        }
    }

    /**
     * Reads the columns of SELECT_INFORMACOES_PESQUISA by position; a change to that SELECT list
     * must be mirrored here.
     */
    private PesquisaThomasControleResposta preencherInformacoesControleResposta(Cursor cursor) {
        PesquisaThomasControleResposta pesquisaThomasControleResposta = new PesquisaThomasControleResposta();

        // getInteger is used because ptcr._id is null when the pillar has no control record yet.
        pesquisaThomasControleResposta.setCodigo(getInteger(cursor, 0));
        pesquisaThomasControleResposta.setPesquisavelViaPedido(getBoolean(cursor, 1));
        pesquisaThomasControleResposta.setCodigoPesquisa(cursor.getInt(2));
        pesquisaThomasControleResposta.setCodigoCliente(cursor.getInt(3));

        PesquisaThomasPilar pilar = new PesquisaThomasPilar();
        pilar.setCodigo(cursor.getInt(4));
        pilar.setDescricao(cursor.getString(5));
        pesquisaThomasControleResposta.setPilar(pilar);

        int codigoTipoProduto = cursor.getInt(6);
        Integer codigoFamiliaEmbalagem = getInteger(cursor, 7);
        String descricaoFamiliaEmbalagem = getString(cursor, 8);

        // The family is attached only when both its code and description are present. A row with
        // no matching FamiliaEmbalagem leaves the family unset.
        if (codigoFamiliaEmbalagem != null && descricaoFamiliaEmbalagem != null) {
            FamiliaEmbalagem familiaEmbalagem = new FamiliaEmbalagem();
            familiaEmbalagem.setCodigo(codigoFamiliaEmbalagem);
            familiaEmbalagem.setDescricao(descricaoFamiliaEmbalagem);

            pesquisaThomasControleResposta.setFamiliaEmbalagem(familiaEmbalagem);
        }

        pesquisaThomasControleResposta.setDataPesquisado(getDate(cursor, 9));
        pesquisaThomasControleResposta.setDataInicioPesquisa(getDate(cursor, 10));
        pesquisaThomasControleResposta.setDataFimPesquisa(getDate(cursor, 11));
        pesquisaThomasControleResposta.setCodigoMotivoNaoPesquisa(getInteger(cursor, 12));


        // Column 13 is tpp.descricao, paired with the product type code read from column 6 to
        // build the TipoProduto.
        String nomeTipoProduto = getString(cursor,13);
        pesquisaThomasControleResposta.setTipoProduto(new TipoProduto(codigoTipoProduto, nomeTipoProduto));

        return pesquisaThomasControleResposta;
    }


    /**
     * Returns the entry of the requested survey when it has extra questions (IndicadorExtra = 1)
     * for this client, or one entry per such survey when codigoPesquisa is 0.
     * When carregarPerguntas is true, each entry also gets its extra questions.
     */
    public List<PesquisaThomasControleRespostaExtra> carregarPerguntaExtra(int codigoCliente,
                                                                           boolean carregarPerguntas,
                                                                           Boolean indicadorPesquisavelViaPedido,
                                                                           int codigoPesquisa) {
        List<PesquisaThomasControleRespostaExtra> lista = new ArrayList<>();
        Cursor cursor = null;

        try {
            // The EXISTS keeps only client rows whose survey and pillar have at least one extra
            // question.
            String sql = SELECT_INFORMACOES_PESQUISA_EXTRA +
                    LEFT_JOIN_CONTROLE_RESPOSTA_EXTRA +
                    " WHERE EXISTS (SELECT 1 " +
                            "  FROM PesquisaThomasPergunta ptp " +
                            " WHERE ptp.CodigoPilar = ptc.CodigoPilar " +
                            "   AND ptp.CodigoPesquisa = ptc.CodigoPesquisa " +
                            "   AND ptp.IndicadorExtra = 1 " +
                            "    ) AND " +
                            "      ptc.CodigoCliente = ? ";

                    // A codigoPesquisa of 0 means every survey of the client, and no second
                    // argument is bound.
                    if (codigoPesquisa != 0) {
                        sql += "  AND ptc.CodigoPesquisa = ? ";
                    }

                    if (indicadorPesquisavelViaPedido != null) {
                        sql += "  AND ptc.IndicadorPesquisavelViaPedido = " + (indicadorPesquisavelViaPedido ? "1" : "0");
                    }

                    // Only rows whose product code and brand code are both null are kept.
                    sql += "  AND (ptc.CodigoProdutoThomas IS NULL AND ptc.CodigoMarcaThomas IS NULL) ";
                    // Grouping by survey collapses that survey's pillar rows into one result row.
                    // As SQLite allows, ungrouped columns such as CodigoPilar take their values
                    // from one row of the group.
                    sql += " GROUP BY ptc.CodigoPesquisa ";
            // Example: client 15 and survey 7 bind {"15", "7"}; survey 0 binds only {"15"}.
            cursor = rawQuery(sql, codigoPesquisa != 0
                    ? new String[]{Integer.toString(codigoCliente), Integer.toString(codigoPesquisa)}
                    : new String[]{Integer.toString(codigoCliente)});

            while (cursor.moveToNext()) {
                PesquisaThomasControleRespostaExtra pesquisaThomasControleRespostaExtra =
                        preencherInformacoesControleRespostaExtra(cursor);

                // The question query runs once per survey row while this cursor is still open, and
                // it reuses the same via-pedido filter.
                if (carregarPerguntas) {
                    List<PesquisaThomasPerguntaExtra> perguntas =
                            listarPerguntaExtra(codigoCliente, indicadorPesquisavelViaPedido, pesquisaThomasControleRespostaExtra.getCodigoPesquisa());

                    pesquisaThomasControleRespostaExtra.adicionarPergunta(perguntas);
                }

                lista.add(pesquisaThomasControleRespostaExtra);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return lista;
    }

    // endregion

    // region CONTROLE RESPOSTA EXTRA

    private PesquisaThomasControleRespostaExtra preencherInformacoesControleRespostaExtra(Cursor cursor) {
        PesquisaThomasControleRespostaExtra pesquisaThomasControleResposta =
                new PesquisaThomasControleRespostaExtra();

        // getInteger is used because ptcre._id is null when no extra control record exists; column
        // 2 is stored as a plain pillar code, not a pillar object.
        pesquisaThomasControleResposta.setCodigo(getInteger(cursor, 0));
        pesquisaThomasControleResposta.setCodigoPesquisa(cursor.getInt(1));
        pesquisaThomasControleResposta.setPilar(cursor.getInt(2));
        pesquisaThomasControleResposta.setCodigoCliente(cursor.getInt(3));
        pesquisaThomasControleResposta.setDataPesquisado(getDate(cursor, 4));
        pesquisaThomasControleResposta.setDataInicioPesquisa(getDate(cursor, 5));
        pesquisaThomasControleResposta.setDataFimPesquisa(getDate(cursor, 6));
        pesquisaThomasControleResposta.setCodigoMotivoNaoPesquisa(getInteger(cursor, 7));
        pesquisaThomasControleResposta.setDescricao(cursor.getString(8));
        return pesquisaThomasControleResposta;
    }

    // endregion

    // region PERGUNTA EXTRA

    private static final String COLUNAS_PERGUNTA =
            "   ptp._id as idPergunta " +
                    "   , ptp.CodigoPergunta " +
                    " , ptp.DescricaoPergunta " +
                    " , ptp.TipoResposta " +
                    " , ptp.IndicadorObrigatorio " +
                    " , ptp.TamanhoMaximoResposta " +
                    " , ptp.ValorMinimoResposta " +
                    " , ptp.ValorMaximoResposta " +
                    " , ptp.DescricaoMensagemAjuda " +
                    " , ptp.IndicadorPermiteCapturaFoto ";

    /**
     * Returns the extra questions of one survey, limited to pillars where the client has a
     * PesquisaThomasCliente row, each joined to the client's saved answer if there is one. The
     * three arguments are bound in order: client for the answer join, client for the EXISTS,
     * survey code.
     */
    private List<PesquisaThomasPerguntaExtra> listarPerguntaExtra(int codigoCliente, Boolean indicadorPesquisavelViaPedido, int codigoPesquisa) {
        Cursor cursor = null;

        try {
            // The client condition sits in the ON clause rather than WHERE, so a question without
            // an answer still appears, with null ptr columns.
            String sql = "" +
                    " SELECT " +
                    COLUNAS_PERGUNTA +
                    " , ptp.CodigoPilar" +
                    " , ptp.CodigoPesquisa" +
                    " , ptr._id as idResposta" +
                    " , ptr.Resposta " +
                    " , ptr.RespostaSugerida " +
                    " , ptr.IndicadorAlteravel " +
                    " FROM PesquisaThomasPergunta ptp" +
                    " LEFT OUTER JOIN PesquisaThomasResposta ptr ON " +
                    " ptr.CodigoCliente = ? " +
                    " AND ptp.CodigoPesquisa = ptr.CodigoPesquisa " +
                    " AND ptp.CodigoPilar = ptr.CodigoPilar " +
                    " AND ptp.CodigoPergunta = ptr.CodigoPergunta" +
                    " WHERE EXISTS (" +
                    "  SELECT 1 " +
                    " FROM PesquisaThomasCliente ptc " +
                    " WHERE " +
                    "    ptc.CodigoCliente = ? " +
                    "   AND ptc.CodigoPilar = ptp.CodigoPilar " +
                    "     AND ptc.CodigoPesquisa = ptp.CodigoPesquisa";

                    if (indicadorPesquisavelViaPedido != null) {
                        sql += "  AND ptc.IndicadorPesquisavelViaPedido = " + (indicadorPesquisavelViaPedido ? "1" : "0");
                    }

                    // Closes the EXISTS and limits the questions to extra ones of the requested
                    // survey.
                    sql += "  LIMIT 1 ) AND ptp.IndicadorExtra = 1 AND ptp.CodigoPesquisa = ? ";
                    // One row per question code, so several answer rows or several pillars sharing
                    // a code collapse into a single row.
                    sql += " GROUP BY ptp.CodigoPergunta ";
                    sql += "   ORDER BY ptp.CodigoPilar, ptp.Ordem";

            cursor = rawQuery(sql, new String[]{Integer.toString(codigoCliente), Integer.toString(codigoCliente),
                    Integer.toString(codigoPesquisa)});

            List<PesquisaThomasPerguntaExtra> lista = new ArrayList<>();

            while (cursor.moveToNext()) {
                PesquisaThomasPerguntaExtra pesquisaThomasPerguntaExtra =
                        preencherInformacoesPerguntaExtra(cursor, codigoCliente);

                // Options are loaded only for simple-list and multiple-choice questions, looked up
                // by pillar and question code. Other answer types get no options from this method.
                if ((pesquisaThomasPerguntaExtra.getTipoResposta() == TipoRespostaPesquisaThomas.LISTA_SIMPLES) ||
                    (pesquisaThomasPerguntaExtra.getTipoResposta() == TipoRespostaPesquisaThomas.MULTIPLA_ESCOLHA)) {
                    List<PesquisaThomasPerguntaOpcao> opcoes =  listarPerguntaOpcao(
                                pesquisaThomasPerguntaExtra.getCodigoPilar(),
                                pesquisaThomasPerguntaExtra.getCodigoPergunta()
                            );
                    pesquisaThomasPerguntaExtra.setOpcoes(opcoes);
                }

                lista.add(pesquisaThomasPerguntaExtra);
            }

            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Fills the base columns, then pillar and survey, then the answer. Multiple-choice questions
     * get their answers from a separate query instead of from this row.
     */
    private PesquisaThomasPerguntaExtra preencherInformacoesPerguntaExtra(Cursor cursor, int codigoCliente) {
        PesquisaThomasPerguntaExtra pesquisaThomasPergunta = new PesquisaThomasPerguntaExtra();

        // The base columns end at index 10, so pillar is read from 10 and survey from 11.
        int i = preencherInformacoesPerguntaBase(cursor, pesquisaThomasPergunta);

        pesquisaThomasPergunta.setCodigoPilar(cursor.getInt(i++));
        pesquisaThomasPergunta.setCodigoPesquisa(cursor.getInt(i++));

        // The grouped join returns only one answer row per question, so all of a multiple-choice
        // question's answers are fetched separately. The ptr columns of this row are not read in
        // that case.
        if (pesquisaThomasPergunta.getTipoResposta() == TipoRespostaPesquisaThomas.MULTIPLA_ESCOLHA) {
            List<PesquisaThomasResposta> multiplasRespostas = carregarRespostaMultiplaEscolha(codigoCliente,
                    pesquisaThomasPergunta.getCodigoPergunta(), pesquisaThomasPergunta.getCodigoPesquisa());

            pesquisaThomasPergunta.setMultiplasRespostas(multiplasRespostas);
        } else {
            PesquisaThomasResposta pesquisaThomasResposta = new PesquisaThomasResposta();

            // Column 12 is the answer id. When it is null the question has no saved answer,
            // columns 13 to 15 are not read and no answer is set.
            pesquisaThomasResposta.setCodigo(getInteger(cursor, i++));

            if (pesquisaThomasResposta.getCodigo() != null) {
                pesquisaThomasResposta.setResposta(getString(cursor, i++));
                pesquisaThomasResposta.setRespostaSugerida(getString(cursor, i++));
                pesquisaThomasResposta.setAlteravel(getBoolean(cursor, i++));

                pesquisaThomasPergunta.setResposta(pesquisaThomasResposta);
            }
        }

        return pesquisaThomasPergunta;
    }

    // Returns the index of the first column after the base question columns
    private int preencherInformacoesPerguntaBase(Cursor cursor, PesquisaThomasPergunta pesquisaThomasPergunta) {
        // Takes the base type, so any PesquisaThomasPergunta subclass can be filled. With
        // COLUNAS_PERGUNTA first in the SELECT, it returns 10.
        int i = 0;
        pesquisaThomasPergunta.setCodigo(cursor.getInt(i++));
        pesquisaThomasPergunta.setCodigoPergunta(cursor.getInt(i++));
        pesquisaThomasPergunta.setDescricaoPergunta(getString(cursor, i++));
        // The stored answer-type code is turned into the enum through getByCodigo.
        pesquisaThomasPergunta.setTipoResposta(TipoRespostaPesquisaThomas.getByCodigo(cursor.getInt(i++)));
        pesquisaThomasPergunta.setObrigatorio(getBoolean(cursor, i++));
        pesquisaThomasPergunta.setTamanhoMaximoResposta(getInteger(cursor, i++));
        pesquisaThomasPergunta.setValorMinimoResposta(getBigDecimal(cursor, i++));
        pesquisaThomasPergunta.setValorMaximoResposta(getBigDecimal(cursor, i++));
        pesquisaThomasPergunta.setDescricaoMensagemAjuda(getString(cursor, i++));
        pesquisaThomasPergunta.setPermiteColetaFoto(getBoolean(cursor, i++));

        return i;
    }

    // endregion

    // region PESQUISA THOMAS PERGUNTA EXTRA || RESPOSTA

    private List<PesquisaThomasResposta> carregarRespostaMultiplaEscolha(int idCliente, int codigoPerguntaFormulario,
                                                                         int codigoPesquisa) {
        // Fetches every answer row for the client, question and survey, without a pillar condition
        // and without an ORDER BY. The list order is therefore whatever SQLite returns, and the
        // list is empty when nothing matches.
        List<PesquisaThomasResposta> listaMultiplasRespostas = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = rawQuery(
                    " SELECT _id, Resposta FROM PesquisaThomasResposta" +
                            " WHERE CodigoCliente = ?" +
                            " AND CodigoPergunta = ?" +
                            " AND CodigoPesquisa = ? ",
                    new String[]{String.valueOf(idCliente), String.valueOf(codigoPerguntaFormulario),
                            String.valueOf(codigoPesquisa)}
            );

            while (cursor.moveToNext()) {
                listaMultiplasRespostas.add(preencherInformacoesMultiplaResposta(cursor));
            }

        } finally {
            fecharObjetos(cursor);
        }

        return listaMultiplasRespostas;
    }

    private PesquisaThomasResposta preencherInformacoesMultiplaResposta(Cursor cursor) {
        PesquisaThomasResposta pesquisaThomasResposta = new PesquisaThomasResposta();

        // Reads the two columns selected by carregarRespostaMultiplaEscolha: 0 is _id and 1 is
        // Resposta.
        pesquisaThomasResposta.setCodigo(cursor.getInt(0));
        pesquisaThomasResposta.setResposta(cursor.getString(1));

        return pesquisaThomasResposta;
    }

    /**
     * Options are matched by pillar and question code only, not by survey, and are returned in _id
     * order.
     */
    private List<PesquisaThomasPerguntaOpcao> listarPerguntaOpcao(int codigoPilar, int codigoPergunta) {
        Cursor cursor = null;

        try {
            String sql = " SELECT  " +
                    " _id , CodigoPerguntaOpcao , Descricao " +
                    " FROM PesquisaThomasPerguntaOpcao" +
                    " WHERE " +
                    "  CodigoPilar = ? " +
                    "  AND CodigoPergunta = ? " +
                    " ORDER BY _id ";

            cursor = rawQuery(sql, new String[]{
                    Integer.toString(codigoPilar),
                    Integer.toString(codigoPergunta),
            });

            List<PesquisaThomasPerguntaOpcao> lista = new ArrayList<>();

            while (cursor.moveToNext()) {
                PesquisaThomasPerguntaOpcao pesquisaThomasPerguntaOpcao = preencherInformacoesPerguntaOpcao(cursor);

                lista.add(pesquisaThomasPerguntaOpcao);
            }

            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }

    private PesquisaThomasPerguntaOpcao preencherInformacoesPerguntaOpcao(Cursor cursor) {
        PesquisaThomasPerguntaOpcao pesquisaThomasPerguntaOpcao = new PesquisaThomasPerguntaOpcao();
        // Column order is _id, CodigoPerguntaOpcao, Descricao, as selected in listarPerguntaOpcao.
        pesquisaThomasPerguntaOpcao.setCodigo(cursor.getInt(0));
        pesquisaThomasPerguntaOpcao.setCodigoOpcao(cursor.getInt(1));
        pesquisaThomasPerguntaOpcao.setDescricao(getString(cursor, 2));
        return pesquisaThomasPerguntaOpcao;
    }

    // endregion
}
