/*
 * Reads and writes the local SQLite tables behind the Thomas survey flow: each client's surveys
 * grouped by pillar, their questions, options and stored answers, the control rows that record
 * when a survey was done or why it was skipped, photos attached to answers, and the price-table
 * and adhesion data used by TTC questions. Loading works top-down: carregarPesquisas and
 * carregarPesquisa build one control object per survey and fill it through listarPergunta,
 * listarResposta and listarProdutoMarca, while carregarPesquisaExtra does the same for extra
 * questions through listarPerguntaExtra. Queries are built as SQL text, bind most values as
 * arguments, map rows by column position in a preencher or extrai helper and close their cursor in
 * finally, so a SELECT list and its mapper must change together. Saves follow one rule: a null or
 * non-positive id inserts, anything else updates that _id. State kept across calls is limited to a
 * static cache of the survey parameters.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;
import android.util.Pair;

import androidx.collection.SparseArrayCompat;

import br.com.tortara.vendas.apresentacao.models.PesquisaThomasPesquisaRealizada;
import br.com.tortara.vendas.apresentacao.models.PesquisaThomasRespostaDescarga;
import br.com.tortara.vendas.domain.AdesaoFoco;
import br.com.tortara.vendas.domain.AnaliseAdesao;
import br.com.tortara.vendas.domain.AnaliseAdesaoProduto;
import br.com.tortara.vendas.domain.FamiliaEmbalagem;
import br.com.tortara.vendas.domain.FocoCliente;
import br.com.tortara.vendas.domain.MotivoNaoPesquisa;
import br.com.tortara.vendas.domain.PesquisaThomasAgrupadorControleResposta;
import br.com.tortara.vendas.domain.PesquisaThomasControleResposta;
import br.com.tortara.vendas.domain.PesquisaThomasControleRespostaExtra;
import br.com.tortara.vendas.domain.PesquisaThomasFotoResposta;
import br.com.tortara.vendas.domain.PesquisaThomasFotoRespostaEdicao;
import br.com.tortara.vendas.domain.PesquisaThomasFotoRespostaUpload;
import br.com.tortara.vendas.domain.PesquisaThomasMarca;
import br.com.tortara.vendas.domain.PesquisaThomasParametros;
import br.com.tortara.vendas.domain.PesquisaThomasPergunta;
import br.com.tortara.vendas.domain.PesquisaThomasPerguntaExtra;
import br.com.tortara.vendas.domain.PesquisaThomasPerguntaOpcao;
import br.com.tortara.vendas.domain.PesquisaThomasPilar;
import br.com.tortara.vendas.domain.PesquisaThomasProduto;
import br.com.tortara.vendas.domain.PesquisaThomasProdutoMarca;
import br.com.tortara.vendas.domain.PesquisaThomasResposta;
import br.com.tortara.vendas.domain.PesquisaThomasVariacao;
import br.com.tortara.vendas.domain.TabEscFocoSetor;
import br.com.tortara.vendas.domain.TabelaPreco;
import br.com.tortara.vendas.domain.TabelaPrecoSegmento;
import br.com.tortara.vendas.domain.valoresvalidos.PesquisaThomasLogColetaTTC;
import br.com.tortara.vendas.domain.valoresvalidos.TipoProduto;
import br.com.tortara.vendas.domain.valoresvalidos.TipoRespostaPesquisaThomas;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements IPesquisaThomasRepository on top of RepositoryBase, which supplies rawQuery,
 * insertOrThrow, update, delete, fecharObjetos and the typed column getters (getInteger,
 * getBoolean, getBooleanOpcional, getDate, getBigDecimal, getString) used throughout. Apart from
 * the load chains noted on each method and the static parametrosCache, the methods do not depend
 * on each other's state.
 */
public class PesquisaThomasRepository extends RepositoryBase implements IPesquisaThomasRepository {

    /**
     * Base for carregarAnaliseAdesaoPorFoco and carregarAnaliseAdesao, which append a WHERE clause
     * to it. The join to PrecoCliente restricts adhesion rows to price tables linked to a client,
     * and both callers filter on the tpp alias, so renaming it breaks them. extraiAnaliseAdesao
     * reads only the first five columns; Maximo, Minimo and NmTabela are selected but not mapped.
     */
    private static final String ANALISE_ADESAO_QUERY_BASE = " SELECT aad._id , aad.TabSiv , aad.TabFoco , aad.Analise , aad.CodProdTTC , tpr.Maximo , tpr.Minimo , tpr.NmTabela  FROM AnaliseAdesao aad  INNER JOIN Preco tpr ON tpr._id = aad.TabSiv  INNER JOIN PrecoCliente tpp ON tpp.CodigoFaixaPrecoCliente = tpr._id ";
    /**
     * Complete query for carregarFocoClientePossivel, with two placeholders bound as product then
     * client. Its five columns line up with extraiFocoCliente: a null _id, client, product, the
     * highest TabSiv of each group as the price table, and TabFoco. Grouping by analysis, product,
     * focus table and table name yields one candidate row per analysis and focus table.
     */
    private static final String SELECT_TABELA_FOCO_CLIENTE_PRODUTO = "SELECT null as _id  , ttc.CodigoCliente  , aad.CodProdTTC  , MAX(aad.[TabSiv]) as CodTblPreco  , aad.[TabFoco]  FROM AnaliseAdesao aad  INNER JOIN TabEscFocoSetor tef ON tef.[TabFoco] = aad.[TabFoco] AND tef.[CodProdTTV] = aad.[CodProdTTC]  INNER JOIN Preco tpr ON tpr.[_id] = tef.[TabFoco]  INNER JOIN ClienteTTC ttc ON ttc.[CodigoProduto] = aad.[CodProdTTC]  WHERE aad.CodProdTTC = ?  AND ttc.[CodigoCliente] = ?  GROUP BY aad.[Analise]  , aad.[CodProdTTC]  , aad.[TabFoco]  , tpr.[NmTabela] ";
    /**
     * Base for carregarTabelaEscFocoSetor; joining PrecoCliente through TabSiv is what lets the
     * caller filter on tpp.CodigoCliente. Column order matches extraiTabEscFocoSetor.
     */
    private static final String TABELA_ESC_FOCO_SETOR_QUERY_BASE = " SELECT tef._id  , tef.CodProdTTV  , tef.TabFoco  , tef.TabSiv  FROM TabEscFocoSetor tef  INNER JOIN PrecoCliente tpp ON tpp._id = tef.TabSiv ";
    /**
     * Base for carregarFocoCliente, reading the focus price tables already stored for a client.
     * Column order matches extraiFocoCliente, and the trailing space keeps the appended WHERE
     * clause from fusing with the table name.
     */
    private static final String TABELA_FOCO_CLIENTE_QUERY_BASE = "SELECT _id  , codigoCliente  , CodigoProduto  , CodigoPrecoFoco  , TabFoco  FROM ClienteTabelaPrecoFoco  ";
    /**
     * Column list without the SELECT keyword: carregarTabelaPreco prefixes it with " SELECT", and
     * the leading space here keeps the two words apart. Column order matches extraiTabelaPreco.
     */
    private static final String TABELA_PRECO_QUERY_BASE = " _id  , Minimo  , Maximo  , Valor  , Indice  , NmTabela  FROM Preco ";
    /**
     * Base for carregarTabelaPrecoSegmento; the join through CodigoFaixaPrecoCliente lets the
     * caller restrict segments to the price ranges of one client. Column order matches
     * extraiTabelaPrecoSegmento.
     */
    private static final String TABELA_PRECO_SEGMENTO_QUERY_BASE = " SELECT tps._id  , tps.CodigoProduto  , tps.CodigoSegmento  , tps.ClienteFoco  , tps.CodigoFaixaPrecoCliente  FROM TabelaPrecoSegmento tps  INNER JOIN PrecoCliente tpp ON tpp._id = tps.CodigoFaixaPrecoCliente ";

    /**
     * The connector is handed to RepositoryBase; this class keeps no connection of its own.
     */
    public PesquisaThomasRepository(IConectorBD conector){ super(conector); }

    /**
     * Returns all pillars in their Ordem sequence, each with code and description only. An empty
     * table gives an empty list rather than null.
     */
    @Override
    public List<PesquisaThomasPilar> listarPilar() {
        Cursor cursor = null;

        try {
            StringBuilder statement = new StringBuilder();
            statement.append(" SELECT _id, Descricao ");
            statement.append(" FROM PesquisaThomasPilar ");
            statement.append(" ORDER BY Ordem");

            cursor = rawQuery(statement.toString(), null);

            List<PesquisaThomasPilar> lista = new ArrayList<PesquisaThomasPilar>();
            while(cursor.moveToNext()) {
                lista.add(preencherInformacoesPilar(cursor));
            }

            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Builds the full survey set for one client. Each control row from listarPesquisa gets its
     * questions, answers and product or brand items, plus the maintenance products for pillar 2 in
     * edit mode; surveys left without questions or without answers are dropped. Flags go to
     * listarPesquisa by position: listarApenasPerguntaTres fills its modoEdicao slot and
     * selecionarFoco its manutencao slot, so the ManutencaoPDVFoco join there applies only when
     * both are true. Extra surveys are always loaded with their questions.
     */
    @Override
    public PesquisaThomasAgrupadorControleResposta carregarPesquisas(int codigoCliente, Boolean indicadorViaPedido, boolean modoEdicao, boolean selecionarFoco, boolean listarApenasPerguntaTres) {
        PesquisaThomasAgrupadorControleResposta agrupador = new PesquisaThomasAgrupadorControleResposta();
        agrupador.setCodigoCliente(codigoCliente);

        List<PesquisaThomasControleResposta> controles = listarPesquisa(codigoCliente, indicadorViaPedido, listarApenasPerguntaTres, selecionarFoco);
        for(PesquisaThomasControleResposta controle : controles) {
            // Pillar, survey and product type of the header are the keys for every child query
            // below, so getPilar and getTipoProduto must be non-null here, which the header mapper
            // guarantees.
            int codigoPilar = controle.getPilar().getCodigo();
            int codigoPesquisa = controle.getCodigoPesquisa();
            int codigoTipoProduto = controle.getTipoProduto().getCodigo();

            controle.adicionarPergunta(listarPergunta(codigoPilar, codigoPesquisa, modoEdicao, listarApenasPerguntaTres));
            controle.adicionarResposta(listarResposta(codigoCliente, codigoPilar, codigoPesquisa, codigoTipoProduto, modoEdicao, selecionarFoco, 0, listarApenasPerguntaTres));
            controle.adicionarProdutoMarca(listarProdutoMarca(codigoCliente, codigoPilar, codigoPesquisa));
            // Pillar 2 in edit mode receives a second batch of items from ManutencaoPDVFoco,
            // appended after the regular ones and carrying PercentualVol; other pillars only get
            // the items from listarProdutoMarca.
            if(codigoPilar == 2) {
                if (modoEdicao) {
                    controle.adicionarProdutoMarca(listarProdutoManutencao(codigoCliente, selecionarFoco));
                }
            }
            // Checked after loading, so a survey whose questions were all filtered out, for
            // example by the question 49 or question 3 filters of listarPergunta, or that produced
            // no answer rows, is not added to the grouping.
            if (CollectionUtils.isEmpty(controle.getPerguntas()) || CollectionUtils.isEmpty(controle.getRespostas()))
                continue;

            agrupador.adicionarPesquisa(controle);
        }
        // Extras use the same via-order filter but no packaging filter (0), and are set even when
        // no regular survey was kept.
        agrupador.setPesquisaExtra(carregarPesquisaExtra(codigoCliente, true, indicadorViaPedido, 0));
        return agrupador;
    }

    /**
     * Lists, for one pillar, the surveys flagged as searchable via the order flow that belong to
     * any of the given clients or to client code 0. codigosCliente must not be null; when it is
     * empty only client-0 surveys come back. Rows use the same 14-column layout as listarPesquisa
     * so preencherInformacoesControleResposta can map them, and a survey without a control row
     * gets a null codigo.
     */
    @Override
    public List<PesquisaThomasControleResposta> listarTodasPesquisaViaFluxoPedido(int codigoPilar, List<Integer> codigosCliente) {
        Cursor cursor = null;

        try {
            // "0" keeps the IN list valid when there are no client codes. Otherwise the selector
            // must yield exactly codigosCliente.size() placeholders so the binding count matches
            // the arguments array built below.
            String condicaoCliente = "0";
            if(!codigosCliente.isEmpty())
                condicaoCliente = StringUtils.montarSeletorOperadorIN(codigosCliente.size());

            // The array holds one slot for the pillar plus one per client code; slot 0 is set to
            // the pillar because its placeholder comes first in the SQL, and the client codes fill
            // the slots from 1 on in list order. For pillar 3 and clients [10, 20] the arguments
            // are ["3", "10", "20"].
            String[] argumentos = new String[codigosCliente.size() + 1];
            CollectionUtils.copyToStringArray(argumentos, 1, codigosCliente, 0);
            argumentos[0] = Integer.toString(codigoPilar);

            StringBuilder statement = new StringBuilder();

            statement.append(" SELECT ");
            statement.append("    DISTINCT ");
            statement.append("      ptcr._id ");
            statement.append("   , ptc.IndicadorPesquisavelViaPedido ");
            statement.append("   , ptc.CodigoPesquisa ");
            statement.append("   , ptc.CodigoCliente ");
            statement.append("   , ptc.CodigoPilar ");
            statement.append("   , pilar.Descricao ");
            statement.append("   , ptc.CodigoTipoProduto ");
            statement.append("   , ptc.CodigoFamiliaEmbalagem ");
            statement.append("   , fe.Descricao ");
            statement.append("   , ptcr.DataPesquisado ");
            statement.append("   , ptcr.DataInicioPesquisa ");
            statement.append("   , ptcr.DataFimPesquisa ");
            statement.append("   , ptcr.CodigoMotivoNaoPesquisa");
            statement.append("   , tpp.descricao");
            statement.append(" FROM PesquisaThomasCliente ptc");
            statement.append(" INNER JOIN PesquisaThomasPilar pilar ");
            statement.append("    ON   pilar._id = ptc.CodigoPilar ");
            statement.append("   INNER JOIN TipoProduto tpp ");
            statement.append("   ON   tpp._id = ptc.CodigoTipoProduto ");
            statement.append(" LEFT OUTER JOIN FamiliaEmbalagem fe ");
            statement.append("    ON   fe._id = ptc.CodigoFamiliaEmbalagem ");
            statement.append(" LEFT OUTER JOIN PesquisaThomasControleResposta ptcr ");
            statement.append("    ON   ptcr.CodigoCliente = ptc.CodigoCliente ");
            statement.append("    AND ptcr.CodigoPilar = ptc.CodigoPilar ");
            statement.append("    AND ptcr.CodigoPesquisa = ptc.CodigoPesquisa ");
            statement.append("WHERE ");
            statement.append("  ptc.CodigoPilar = ? ");
            statement.append(" AND ptc.IndicadorPesquisavelViaPedido = 1 ");
            // Client 0 is always part of the IN list, so surveys stored under code 0 are returned
            // together with those of the listed clients. For an empty client list the clause reads
            // in (0,0).
            statement.append(" AND ptc.CodigoCliente in (0,"+condicaoCliente+") ");
            statement.append(" ORDER BY ptc.CodigoPilar, ptc.CodigoTipoProduto, ptc.CodigoPesquisa");

            cursor = rawQuery(statement.toString(), argumentos);
            List<PesquisaThomasControleResposta> respostas = new ArrayList<PesquisaThomasControleResposta>();
            while(cursor.moveToNext())
                respostas.add(preencherInformacoesControleResposta(cursor));

            return respostas;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Shortcut with no via-order filter. manutencao is fixed at false, so the ManutencaoPDVFoco
     * join of the full overload never applies here, whatever modoEdicao is.
     */
    @Override
    public List<PesquisaThomasControleResposta> listarPesquisa(int codigoCliente, boolean modoEdicao) {
        return listarPesquisa(codigoCliente, null, modoEdicao, false);
    }

    /**
     * Lists the client's survey headers that have at least one regular (IndicadorExtra 0)
     * question, ordered by pillar, product type and survey. A null indicadorViaPedido means no
     * filter; true or false becomes a literal 1 or 0 test. When modoEdicao and manutencao are both
     * set, each survey must also match a ManutencaoPDVFoco row of the same client by packaging
     * family and product type, and that row must be shown in the flow and not yet maintained.
     */
    @Override
    public List<PesquisaThomasControleResposta> listarPesquisa(int codigoCliente, Boolean indicadorViaPedido, boolean modoEdicao, boolean manutencao) {
        Cursor cursor = null;
        String clausulaManutencao = " ";

        try {
            String filtroViaPedido = "";
            if (indicadorViaPedido != null)
                filtroViaPedido = "  AND ptc.IndicadorPesquisavelViaPedido = " + (indicadorViaPedido ? "1" : "0");

            String filtroFluxoPedido = " ", fluxoPedidoFiltro = "";
            // The three fragments switch together: the INNER JOIN introduces mpf, the WHERE
            // fragment adds a second client placeholder, and the EXISTS fragment refers to mpf
            // from inside the subquery. Adding one without the others breaks the SQL or the
            // argument count.
            if(modoEdicao && manutencao) {
                filtroFluxoPedido = " AND mpf.CodigoCliente = ? ";
                fluxoPedidoFiltro = " AND mpf.MostraFluxo = '1' AND mpf.DataManutencao IS NULL ";
                clausulaManutencao = "  INNER JOIN ManutencaoPDVFoco mpf ON mpf.Embalagem = ptc.CodigoFamiliaEmbalagem AND mpf.CodigoTipoProduto = ptc.CodigoTipoProduto ";
            }

            // DISTINCT folds rows that differ only through the joins, such as several maintenance
            // rows matching one survey. The column order is the one
            // preencherInformacoesControleResposta reads by position.
            String statement = " SELECT " +
                    "    DISTINCT " +
                    "      ptcr._id " +
                    "   , ptc.IndicadorPesquisavelViaPedido " +
                    "   , ptc.CodigoPesquisa " +
                    "   , ptc.CodigoCliente " +
                    "   , ptc.CodigoPilar " +
                    "   , pilar.Descricao " +
                    "   , ptc.CodigoTipoProduto " +
                    "   , ptc.CodigoFamiliaEmbalagem " +
                    "   , fe.Descricao " +
                    "   , ptcr.DataPesquisado " +
                    "   , ptcr.DataInicioPesquisa " +
                    "   , ptcr.DataFimPesquisa " +
                    "   , ptcr.CodigoMotivoNaoPesquisa " +
                    "   , tpp.descricao " +
                    " FROM PesquisaThomasCliente ptc " +
                    " INNER JOIN PesquisaThomasPilar pilar " +
                    "    ON   pilar._id = ptc.CodigoPilar " +
                    "   INNER JOIN TipoProduto tpp " +
                    "   ON   tpp._id = ptc.CodigoTipoProduto " +
                    " LEFT OUTER JOIN FamiliaEmbalagem fe " +
                    "    ON   fe._id = ptc.CodigoFamiliaEmbalagem " +
                    " LEFT OUTER JOIN PesquisaThomasControleResposta ptcr " +
                    "    ON   ptcr.CodigoCliente = ptc.CodigoCliente " +
                    "    AND ptcr.CodigoPilar = ptc.CodigoPilar " +
                    "    AND ptcr.CodigoPesquisa = ptc.CodigoPesquisa" +
                    clausulaManutencao +
                    " WHERE ptc.CodigoCliente = ? " + filtroFluxoPedido +
                    filtroViaPedido +
                    " AND EXISTS (" +
                    "SELECT 1 FROM PesquisaThomasPergunta ptp" +
                    " WHERE ptp.CodigoPesquisa = ptc.CodigoPesquisa" +
                    "  AND ptp.CodigoPilar = ptc.CodigoPilar" +
                    "  AND ptp.IndicadorExtra = 0 "+ fluxoPedidoFiltro+
                    " LIMIT 1) " +
                    " ORDER BY ptc.CodigoPilar, ptc.CodigoTipoProduto, ptc.CodigoPesquisa";

            // One value per placeholder in text order: ptc.CodigoCliente first and, in maintenance
            // mode, mpf.CodigoCliente second, both bound to the same client code.
            String[] arguments;

            if(modoEdicao && manutencao) {
                arguments = new String[2];
                arguments[0] = Integer.toString(codigoCliente);
                arguments[1] = Integer.toString(codigoCliente);
            } else {
                arguments = new String[1];
                arguments[0] = Integer.toString(codigoCliente);
            }

            cursor = rawQuery(statement, arguments);

            List<PesquisaThomasControleResposta> lista = new ArrayList<PesquisaThomasControleResposta>();
            while(cursor.moveToNext()) {
                lista.add(preencherInformacoesControleResposta(cursor));
            }
            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Builds the list of surveys done by a client for sending: one entry per regular control row,
     * then one per extra control that was not merged into a regular entry. extras must be non-null
     * and modifiable, because matched items are removed from the caller's own list. Dates and the
     * skip reason's ERP code and origin come from the control row; extras bring a full reason
     * loaded through carregarMotivoNaoPesquisaPerguntasExtras.
     */
    @Override
    public List<PesquisaThomasPesquisaRealizada> listarPesquisaRealizadaDescarga(int codigoCliente, List<PesquisaThomasControleRespostaExtra> extras) {
        Cursor cursor = null;

        try {
            StringBuilder statemente = new StringBuilder();
            statemente.append(" SELECT ");
            statemente.append("    pqcr.CodigoPesquisa ");
            statemente.append("  , pqcr.CodigoPilar ");
            statemente.append("  , pqcr.CodigoTipoProduto ");
            statemente.append("  , pqcr.CodigoFamiliaEmbalagem ");
            statemente.append("  , pqcr.DataPesquisado ");
            statemente.append("  , pqcr.DataInicioPesquisa");
            statemente.append(" , pqcr.DataFimPesquisa");
            statemente.append(" , mnp.CodigoErp ");
            statemente.append(" , mnp.Origem ");
            statemente.append(" FROM PesquisaThomasControleResposta pqcr");
            statemente.append(" LEFT OUTER JOIN MotivoNaoPesquisa mnp");
            statemente.append(" ON  pqcr.CodigoMotivoNaoPesquisa = mnp._id");
            statemente.append(" WHERE pqcr.CodigoCliente = ?");
            statemente.append(" ORDER BY pqcr.CodigoPilar, pqcr.CodigoTipoProduto, pqcr.CodigoPesquisa");

            cursor = rawQuery(statemente.toString(), new String[]{Integer.toString(codigoCliente)});

            List<PesquisaThomasPesquisaRealizada> lista = new ArrayList<PesquisaThomasPesquisaRealizada>();
            while(cursor.moveToNext()) {
                PesquisaThomasPesquisaRealizada realizada =  preencherInformacoesPesquisaRealizada(cursor);
                // The first extra with the same survey code and a skip reason is attached as the
                // extra reason and removed from extras, so it is not emitted again below; the
                // break right after remove keeps the for-each iterator from failing on the changed
                // list. Example: regular survey 7 with extras for 7 and 9, both with reasons,
                // gives two entries, the second built from extra 9.
                for(PesquisaThomasControleRespostaExtra extra : extras){
                    if (extras != null && extra.getCodigoPesquisa() == realizada.getCodigoPesquisa()
                            && extra.getCodigoMotivoNaoPesquisa() != null) {
                        realizada.setMotivoNaoPesquisaExtra(
                                carregarMotivoNaoPesquisaPerguntasExtras(extra.getCodigoMotivoNaoPesquisa(), codigoCliente,
                                        realizada.getCodigoPilar(), realizada.getCodigoPesquisa()));
                        extras.remove(extra);
                        break;
                    }
                }
                lista.add(realizada);
            }

            // Extras still in the list, those with no matching regular survey or with no skip
            // reason, become entries of their own with their dates but no product type or
            // packaging. Here the reason goes into motivoNaoPesquisa, not motivoNaoPesquisaExtra.
            for(PesquisaThomasControleRespostaExtra extra : extras){
                PesquisaThomasPesquisaRealizada realizada = new PesquisaThomasPesquisaRealizada();
                realizada.setCodigoPesquisa(extra.getCodigoPesquisa());
                realizada.setCodigoPilar(extra.getPilar().getCodigo());
                realizada.setDataPesquisado(extra.getDataPesquisado());
                realizada.setDataInicioPesquisa(extra.getDataInicioPesquisa());
                realizada.setDataFimPesquisa(extra.getDataFimPesquisa());
                if(extra.getCodigoMotivoNaoPesquisa() != null){
                    realizada.setMotivoNaoPesquisa(
                            carregarMotivoNaoPesquisaPerguntasExtras(extra.getCodigoMotivoNaoPesquisa(), codigoCliente,
                                    extra.getPilar().getCodigo(), extra.getCodigoPesquisa()));
                }
                lista.add(realizada);
            }
            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Loads one survey header by client, pillar, survey and product type, narrowed to a packaging
     * family when codigoEmbalagem is positive, then fills it as carregarPesquisas does. Returns
     * null when nothing matches; when several rows match, for instance several packagings with
     * codigoEmbalagem 0, only the first is used. With listarApenasPerguntaTres the answers are
     * fetched for that packaging and only question 3 is kept; otherwise listarResposta gets
     * packaging 0.
     */
    @Override
    public PesquisaThomasControleResposta carregarPesquisa(
            int codigoCliente, int codigoPilar, int codigoPesquisa, int codigoTipoProduto, boolean modoEdicao, boolean selecionarFoco, boolean listarApenasPerguntaTres, int codigoEmbalagem) {
        Cursor cursor = null;

        try {
            StringBuilder statemente = new StringBuilder();
            statemente.append(" SELECT ");
            statemente.append("    DISTINCT ");
            statemente.append("      ptcr._id ");
            statemente.append("    , ptc.IndicadorPesquisavelViaPedido ");
            statemente.append("    , ptc.CodigoPesquisa ");
            statemente.append("    , ptc.CodigoCliente ");
            statemente.append("    , ptc.CodigoPilar ");
            statemente.append("    , pilar.Descricao ");
            statemente.append("    , ptc.CodigoTipoProduto ");
            statemente.append("    , ptc.CodigoFamiliaEmbalagem ");
            statemente.append("    , fe.Descricao ");
            statemente.append("    , ptcr.DataPesquisado ");
            statemente.append("    , ptcr.DataInicioPesquisa ");
            statemente.append("    , ptcr.DataFimPesquisa ");
            statemente.append("    , ptcr.CodigoMotivoNaoPesquisa ");
            statemente.append("    , tpp.descricao ");
            statemente.append(" FROM PesquisaThomasCliente ptc ");
            statemente.append(" INNER JOIN PesquisaThomasPilar pilar ");
            statemente.append("    ON   pilar._id = ptc.CodigoPilar ");
            statemente.append("   INNER JOIN TipoProduto tpp ");
            statemente.append("   ON   tpp._id = ptc.CodigoTipoProduto ");
            statemente.append(" LEFT OUTER JOIN FamiliaEmbalagem fe ");
            statemente.append("    ON   fe._id = ptc.CodigoFamiliaEmbalagem ");
            statemente.append(" LEFT OUTER JOIN PesquisaThomasControleResposta ptcr ");
            statemente.append("    ON   ptcr.CodigoCliente = ptc.CodigoCliente ");
            statemente.append("    AND ptcr.CodigoPilar = ptc.CodigoPilar ");
            statemente.append("    AND ptcr.CodigoPesquisa = ptc.CodigoPesquisa ");
            statemente.append("WHERE ptc.CodigoCliente = ? ");
            statemente.append("  AND ptc.CodigoPilar = ? ");
            statemente.append("  AND ptc.CodigoPesquisa = ? ");
            statemente.append("  AND ptc.CodigoTipoProduto = ? ");

            // The packaging placeholder is appended last, so its value must be the fifth argument;
            // the argument branches below test the same condition and must stay in step with it.
            if(codigoEmbalagem > 0) {
                statemente.append(" AND ptc.CodigoFamiliaEmbalagem = ? ");
            }

            String[] arguments;
            if(codigoEmbalagem > 0){
                arguments = new String[5];
                arguments[0] = Integer.toString(codigoCliente);
                arguments[1] = Integer.toString(codigoPilar);
                arguments[2] = Integer.toString(codigoPesquisa);
                arguments[3] = Integer.toString(codigoTipoProduto);
                arguments[4] = String.valueOf(codigoEmbalagem);
            } else {
                arguments = new String[4];
                arguments[0] = Integer.toString(codigoCliente);
                arguments[1] = Integer.toString(codigoPilar);
                arguments[2] = Integer.toString(codigoPesquisa);
                arguments[3] = Integer.toString(codigoTipoProduto);
            }


            cursor = rawQuery(statemente.toString(), arguments);
            // An empty result returns before any child query runs; the cursor is still closed by
            // the finally block.
            if(!cursor.moveToNext()) return null;
            PesquisaThomasControleResposta resultado = preencherInformacoesControleResposta(cursor);

            resultado.adicionarPergunta(listarPergunta(codigoPilar, codigoPesquisa, modoEdicao, listarApenasPerguntaTres));
            resultado.adicionarProdutoMarca(listarProdutoMarca(codigoCliente, codigoPilar, codigoPesquisa));
            if(!listarApenasPerguntaTres){
                resultado.adicionarResposta(listarResposta(codigoCliente, codigoPilar, codigoPesquisa, codigoTipoProduto, modoEdicao,
                        selecionarFoco, 0, listarApenasPerguntaTres));
            }else{
                // In this mode the answers are limited to question 3, matching the question list
                // built above with the same flag.
                for(PesquisaThomasResposta resp : listarResposta(codigoCliente, codigoPilar, codigoPesquisa, codigoTipoProduto, modoEdicao,
                        selecionarFoco, codigoEmbalagem, listarApenasPerguntaTres)){
                    if(resp.getCodigoPergunta() == 3)
                        resultado.adicionarResposta(resp);
                }
            }

            // Same pillar 2 edit-mode rule as carregarPesquisas: maintenance products are appended
            // after the regular items.
            if(codigoPilar == 2)
                if(modoEdicao)
                    resultado.adicionarProdutoMarca(listarProdutoManutencao(codigoCliente, selecionarFoco));

            return resultado;
        } finally {
            fecharObjetos(cursor);
        }
    }


    /**
     * Variant with no via-order filter.
     */
    @Override
    public List<PesquisaThomasControleRespostaExtra> carregarPesquisaExtra(
            int codigoCliente, boolean comPerguntas, int codigoEmbalagem) {
        return carregarPesquisaExtra(codigoCliente, comPerguntas, null, codigoEmbalagem);
    }

    /**
     * Loads one extra-survey control per survey of the client: surveys that have at least one
     * question with IndicadorExtra 1 and a client row with neither product nor brand code. GROUP
     * BY CodigoPesquisa folds several client rows of one survey into one. The LEFT JOIN leaves the
     * control _id null while the extra survey has never been saved, which later makes
     * incluirOuAlterarControleRespostaExtra insert instead of update. With comPerguntas, questions
     * and stored answers come from listarPerguntaExtra.
     */
    @Override
    public List<PesquisaThomasControleRespostaExtra> carregarPesquisaExtra(
            int codigoCliente, boolean comPerguntas, Boolean indicadorViaPedido, int codigoEmbalagem) {
        Cursor cursor = null;

        try {
            StringBuilder statement = new StringBuilder();
            statement.append(" SELECT ");
            statement.append("    DISTINCT ptcre._id ");
            statement.append("      ,ptc.CodigoPesquisa ");
            statement.append("      ,ptc.CodigoPilar ");
            statement.append("    , ptc.CodigoCliente ");
            statement.append("    , ptcre.DataPesquisado ");
            statement.append("    , ptcre.DataInicioPesquisa ");
            statement.append("    , ptcre.DataFimPesquisa ");
            statement.append("    , ptcre.CodigoMotivoNaoPesquisa");
            statement.append("    , ptc.DescricaoPesquisa");
            statement.append(" FROM PesquisaThomasCliente ptc");
            statement.append(" LEFT OUTER JOIN PesquisaThomasControleRespostaExtra ptcre ");
            statement.append(" ON   ptcre.CodigoCliente = ptc.CodigoCliente AND ptcre.CodigoPesquisa = ptc.CodigoPesquisa ");
            statement.append("  ");
            statement.append(" WHERE EXISTS (");
            statement.append(" SELECT 1 ");
            statement.append("  FROM PesquisaThomasPergunta ptp ");
            statement.append(" WHERE ptp.CodigoPilar = ptc.CodigoPilar ");
            statement.append("   AND ptp.CodigoPesquisa = ptc.CodigoPesquisa");
            statement.append("   AND ptp.IndicadorExtra = 1  ");
            statement.append("    ) AND ");
            statement.append("      ptc.CodigoCliente = ? ");
            // Written as a literal 1 or 0 rather than a placeholder, so the single-element
            // argument array below stays correct in every case.
            if(indicadorViaPedido != null){
                statement.append("  AND ptc.IndicadorPesquisavelViaPedido = ").append(indicadorViaPedido ? "1" : "0");
            }
            statement.append("  AND (ptc.CodigoProdutoThomas IS NULL AND ptc.CodigoMarcaThomas IS NULL) ");
            statement.append(" GROUP BY ptc.CodigoPesquisa ");

            cursor = rawQuery(statement.toString(), new String[]{Integer.toString(codigoCliente)});

            List<PesquisaThomasControleRespostaExtra> lista = new ArrayList<PesquisaThomasControleRespostaExtra>();

            while(cursor.moveToNext()) {
                PesquisaThomasControleRespostaExtra extra = preencherInformacoesControleRespostaExtra(cursor);
                if(comPerguntas) {
                    extra.adicionarPergunta(listarPerguntaExtra(codigoCliente, indicadorViaPedido, extra.getCodigoPesquisa()));
                }
                lista.add(extra);
            }

            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Unlike the listing queries, this joins the control table with INNER JOIN, so it returns null
     * when the survey exists for the client but has never been saved. Only the first matching row
     * is mapped, without questions or answers.
     */
    @Override
    public PesquisaThomasControleResposta carregarControleResposta(
            int codigoCliente, int codigoPilar, int codigoPesquisa) {
        Cursor cursor = null;

        try {
            String statement = " SELECT " +
                    "    DISTINCT " +
                    "      ptcr._id " +
                    "    , ptc.IndicadorPesquisavelViaPedido " +
                    "    , ptc.CodigoPesquisa " +
                    "    , ptc.CodigoCliente " +
                    "    , ptc.CodigoPilar " +
                    "    , pilar.Descricao " +
                    "    , ptc.CodigoTipoProduto " +
                    "    , ptc.CodigoFamiliaEmbalagem " +
                    "    , fe.Descricao " +
                    "    , ptcr.DataPesquisado " +
                    "    , ptcr.DataInicioPesquisa " +
                    "    , ptcr.DataFimPesquisa " +
                    "    , ptcr.CodigoMotivoNaoPesquisa" +
                    "    , tpp.descricao" +
                    " FROM PesquisaThomasCliente ptc " +
                    " INNER JOIN PesquisaThomasPilar pilar " +
                    "    ON   pilar._id = ptc.CodigoPilar " +
                    "   INNER JOIN TipoProduto tpp " +
                    "   ON   tpp._id = ptc.CodigoTipoProduto " +
                    " LEFT OUTER JOIN FamiliaEmbalagem fe " +
                    "    ON   fe._id = ptc.CodigoFamiliaEmbalagem " +
                    " INNER JOIN PesquisaThomasControleResposta ptcr " +
                    "    ON   ptcr.CodigoCliente = ptc.CodigoCliente " +
                    "    AND ptcr.CodigoPilar = ptc.CodigoPilar " +
                    "    AND ptcr.CodigoPesquisa = ptc.CodigoPesquisa " +
                    "WHERE ptc.CodigoCliente = ? " +
                    "  AND ptc.CodigoPilar = ? " +
                    "  AND ptc.CodigoPesquisa = ?";

            cursor = rawQuery(statement, new String[]{Integer.toString(codigoCliente), Integer.toString(codigoPilar), Integer.toString(codigoPesquisa)});
            if(!cursor.moveToNext()) return null;
            return preencherInformacoesControleResposta(cursor);
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns a list with at most one element: the first row of the client's extra controls, or an
     * empty list when there is none.
     */
    @Override
    public List<PesquisaThomasControleRespostaExtra> carregarListaControlesRespostaExtra(int codigoCliente) {
        Cursor cursor = null;

        try {
            String statement = " SELECT " +
                    "    DISTINCT " +
                    "      ptcre._id " +
                    "      ,ptcre.CodigoPesquisa " +
                    "      ,ptcre.CodigoPilar " +
                    "    , ptc.CodigoCliente " +
                    "    , ptcre.DataPesquisado " +
                    "    , ptcre.DataInicioPesquisa " +
                    "    , ptcre.DataFimPesquisa " +
                    "    , ptcre.CodigoMotivoNaoPesquisa" +
                    "    , ptc.descricaoPesquisa" +
                    " FROM PesquisaThomasCliente ptc " +
                    " INNER JOIN PesquisaThomasControleRespostaExtra ptcre " +
                    "    ON   ptcre.CodigoCliente = ptc.CodigoCliente " +
                    " WHERE ptc.CodigoCliente = ? ";

            cursor = rawQuery(statement, new String[]{Integer.toString(codigoCliente)});
            List<PesquisaThomasControleRespostaExtra> listaControleRespostaExtra = new ArrayList<PesquisaThomasControleRespostaExtra>();

            // An empty result returns the empty list, never null.
            if(!cursor.moveToNext()) return listaControleRespostaExtra;

            listaControleRespostaExtra.add(preencherInformacoesControleRespostaExtra(cursor));
            return listaControleRespostaExtra;

        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Lists the product and brand items of one survey for the client, that is client rows carrying
     * a product code, a brand code or both, with Tortara items first. A product or brand object is
     * built only when the LEFT JOIN found its description. Only six columns are selected, so
     * preencherInformacoesProdutoMarca leaves the volume percentage null for these items.
     */
    @Override
    public List<PesquisaThomasProdutoMarca> listarProdutoMarca(int codigoCliente, int codigoPilar, int codigoPesquisa) {
        Cursor cursor = null;

        try {
            StringBuilder statement = new StringBuilder();
            statement.append(" SELECT ");
            statement.append("     ptc.CodigoProdutoThomas ");
            statement.append("  ,  ptdp.Descricao ");
            statement.append("  ,   ptdp.QuantidadeUnidade ");
            statement.append("  ,  ptc.CodigoMarcaThomas ");
            statement.append("  ,   ptdm.Descricao ");
            statement.append("  ,  ptc.IndicadorTortara ");
            statement.append(" FROM PesquisaThomasCliente ptc ");
            statement.append("LEFT OUTER JOIN PesquisaThomasDescricaoProduto ptdp ");
            statement.append("  ON   ptdp._id = ptc.CodigoProdutoThomas ");
            statement.append("LEFT OUTER JOIN PesquisaThomasDescricaoMarca ptdm ");
            statement.append("  ON   ptdm._id = ptc.CodigoMarcaThomas ");
            statement.append("WHERE ");
            statement.append("  ptc.CodigoCliente = ?  ");
            statement.append("  AND ptc.CodigoPilar = ? ");
            statement.append(" AND ptc.CodigoPesquisa = ? ");
            statement.append(" AND (ptc.CodigoProdutoThomas IS NOT NULL OR ptc.CodigoMarcaThomas IS NOT NULL) ");
            statement.append(" ORDER BY ptc.IndicadorTortara DESC");

            cursor = rawQuery(statement.toString(), new String[]{Integer.toString(codigoCliente), Integer.toString(codigoPilar), Integer.toString(codigoPesquisa)});

            List<PesquisaThomasProdutoMarca> lista = new ArrayList<PesquisaThomasProdutoMarca>();
            while(cursor.moveToNext()) {
                lista.add(preencherInformacoesProdutoMarca(cursor));
            }
            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns the regular questions of one survey in Ordem sequence; they depend on pillar and
     * survey, not on the client. In edit mode question code 49 is left out, and
     * listarApenasPerguntaTres keeps question 3 alone. Both filters are literal text placed before
     * ORDER BY, so the two bound arguments stay pillar and survey.
     */
    @Override
    public List<PesquisaThomasPergunta> listarPergunta(int codigoPilar, int codigoPesquisa, boolean modoEdicao, boolean listarApenasPerguntaTres) {
        Cursor cursor = null;

        try {
            String statement = " SELECT " +
                    "    ptp._id as idPergunta " +
                    "    , ptp.CodigoPergunta " +
                    "    , ptp.DescricaoPergunta " +
                    "    , ptp.TipoResposta " +
                    "    , ptp.IndicadorObrigatorio " +
                    "    , ptp.TamanhoMaximoResposta " +
                    "    , ptp.ValorMinimoResposta " +
                    "    , ptp.ValorMaximoResposta " +
                    "    , ptp.DescricaoMensagemAjuda " +
                    "    , ptp.IndicadorPermiteCapturaFoto " +
                    " FROM PesquisaThomasPergunta ptp " +
                    " WHERE " +
                    "   ptp.CodigoPilar = ? " +
                    "   AND ptp.CodigoPesquisa = ? " +
                    "   AND ptp.IndicadorExtra = 0 ";

            if(modoEdicao)
                statement += " AND ptp.CodigoPergunta != 49 ";

            if(listarApenasPerguntaTres){
                statement += " AND ptp.CodigoPergunta = 3";
            }
            statement += " ORDER BY Ordem ";

            cursor = rawQuery(statement, new String[]{Integer.toString(codigoPilar), Integer.toString(codigoPesquisa)});

            List<PesquisaThomasPergunta> lista = new ArrayList<PesquisaThomasPergunta>();

            while(cursor.moveToNext()) {
                lista.add(preencherInformacoesPergunta(cursor));
            }
            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Loads the extra questions of one survey, each with the client's stored answer. The first
     * client placeholder is in the LEFT JOIN condition, so unanswered questions still appear with
     * null answer columns; the second is in the EXISTS, which keeps only pillars and surveys the
     * client has. GROUP BY CodigoPergunta keeps one row per question even when a multiple-choice
     * question has several answers, which preencherInformacoesPerguntaExtra then loads separately.
     */
    @Override
    public List<PesquisaThomasPerguntaExtra> listarPerguntaExtra(int codigoCliente, Boolean indicadorViaPedido, int codigoPesquisa) {
        Cursor cursor = null;

        try {
            StringBuilder statement = new StringBuilder();
            statement.append(" SELECT ");
            statement.append("    ptp._id as idPergunta ");
            statement.append("    , ptp.CodigoPergunta ");
            statement.append("    , ptp.DescricaoPergunta ");
            statement.append("    , ptp.TipoResposta ");
            statement.append("    , ptp.IndicadorObrigatorio ");
            statement.append("    , ptp.TamanhoMaximoResposta ");
            statement.append("    , ptp.ValorMinimoResposta ");
            statement.append("    , ptp.ValorMaximoResposta ");
            statement.append("    , ptp.DescricaoMensagemAjuda ");
            statement.append("    , ptp.IndicadorPermiteCapturaFoto ");
            statement.append("    , ptp.CodigoPilar ");
            statement.append("    , ptp.CodigoPesquisa ");
            statement.append("    , ptr._id as idResposta ");
            statement.append("    , ptr.Resposta ");
            statement.append("    , ptr.RespostaSugerida ");
            statement.append("    , ptr.IndicadorAlteravel ");
            statement.append(" FROM PesquisaThomasPergunta ptp ");
            statement.append(" LEFT OUTER JOIN PesquisaThomasResposta ptr ");
            statement.append("  ON  ptr.CodigoCliente = ?  AND ptp.CodigoPesquisa = ptr.CodigoPesquisa  AND ptp.CodigoPilar = ptr.CodigoPilar  AND ptp.CodigoPergunta = ptr.CodigoPergunta ");
            statement.append(" WHERE EXISTS ( ");
            statement.append(" SELECT 1 ");
            statement.append(" FROM PesquisaThomasCliente ptc ");
            statement.append(" WHERE    ptc.CodigoCliente = ?  ");
            statement.append("   AND ptc.CodigoPilar = ptp.CodigoPilar  ");
            statement.append("   AND ptc.CodigoPesquisa = ptp.CodigoPesquisa ");
            if(indicadorViaPedido != null){
                statement.append(" AND ptc.IndicadorPesquisavelViaPedido = ").append(indicadorViaPedido ? "1" : "0");
            }
            statement.append(" LIMIT 1 ");
            statement.append(") ");
            statement.append(" AND ptp.IndicadorExtra = 1");
            statement.append(" AND ptp.CodigoPesquisa = ?");
            statement.append(" GROUP BY ptp.CodigoPergunta  ");
            statement.append("   ");
            statement.append(" ORDER BY ptp.CodigoPilar, ptp.Ordem");

            cursor = rawQuery(statement.toString(), new String[]{Integer.toString(codigoCliente),Integer.toString(codigoCliente), Integer.toString(codigoPesquisa)});

            List<PesquisaThomasPerguntaExtra> lista = new ArrayList<PesquisaThomasPerguntaExtra>();

            while(cursor.moveToNext()) {
                PesquisaThomasPerguntaExtra pergunta = preencherInformacoesPerguntaExtra(cursor, codigoCliente);
                // Options are looked up by pillar and question code only, so surveys of one pillar
                // that share a question code share one option list. Other answer types get no
                // options.
                if(pergunta.getTipoResposta() == TipoRespostaPesquisaThomas.LISTA_SIMPLES ||
                    pergunta.getTipoResposta() == TipoRespostaPesquisaThomas.MULTIPLA_ESCOLHA) {
                    pergunta.setOpcoes(listarPerguntaOpcao(pergunta.getCodigoPilar(), pergunta.getCodigoPergunta()));
                }
                lista.add(pergunta);
            }
            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns a question's options in ascending _id order; a question with no options gives an
     * empty list.
     */
    @Override
    public List<PesquisaThomasPerguntaOpcao> listarPerguntaOpcao(int codigoPilar, int codigoPergunta) {
        Cursor cursor = null;

        try {
            StringBuilder statemente = new StringBuilder();
            statemente.append(" SELECT ");
            statemente.append("  _id ");
            statemente.append(", CodigoPerguntaOpcao ");
            statemente.append(", Descricao ");
            statemente.append(" FROM PesquisaThomasPerguntaOpcao ");
            statemente.append("WHERE ");
            statemente.append("  CodigoPilar = ? ");
            statemente.append("  AND CodigoPergunta = ? ");
            statemente.append(" ORDER BY _id ");

            cursor = rawQuery(statemente.toString(), new String[]{Integer.toString(codigoPilar), Integer.toString(codigoPergunta)});

            List<PesquisaThomasPerguntaOpcao> lista = new ArrayList<PesquisaThomasPerguntaOpcao>();
            while(cursor.moveToNext()) {
                lista.add(preencherInformacoesPerguntaOpcao(cursor));
            }
            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Builds one answer row per question and per product or brand item of a survey for the client,
     * including unanswered ones, and maps each through preencherInformacoesResposta. The SQL is a
     * UNION ALL of two matching halves: questions with IndicadorSomenteResposta 0 reach the
     * answers through a LEFT JOIN and appear even when unanswered, while those flagged 1 use an
     * inner JOIN and appear only once answered. Both halves add ClienteTTC data, the focus table
     * name from ClienteTabelaPrecoFoco, the AdesaoFoco value and the ManutencaoPDVFoco row of the
     * product.
     */
    @Override
    public List<PesquisaThomasResposta> listarResposta(int codigoCliente, int codigoPilar, int codigoPesquisa, int codigoTipoProduto,
                                                       boolean modoEdicao, boolean mostraFluxo, int codigoEmbalagem, boolean listarApenasPerguntaTres) {
        Cursor cursor = null;

        try {
            String filtroManutencao ="", filtroPergunta = "";
            // filtroPergunta is the WHERE clause of both halves; its four placeholders are the
            // last four arguments of each half.
            filtroPergunta += " WHERE ptc.CodigoCliente = ? ";
            filtroPergunta += "   AND ptc.CodigoPilar = ? ";
            filtroPergunta += "   AND ptc.CodigoPesquisa = ? ";
            filtroPergunta += "   AND ptp.IndicadorExtra = 0 ";
            filtroPergunta += "   AND ptc.CodigoTipoProduto = ? ";

            if(listarApenasPerguntaTres) {
                filtroPergunta += " AND ptp.CodigoPergunta = 3 ";
            }

            // With both flags only items that have a ManutencaoPDVFoco row passing the flow filter
            // remain. Without them that join stays optional and items without maintenance simply
            // carry null maintenance columns.
            if(mostraFluxo && listarApenasPerguntaTres) {
                filtroPergunta += " AND maf._id IS NOT NULL ";
            }

            String statement;
            String[] arguments;

            // Each half needs, in text order: the packaging (only when positive) in the question
            // join, the client for AdesaoFoco, the client for ManutencaoPDVFoco, then client,
            // pillar, survey and product type from filtroPergunta. That is 7 or 6 values per half,
            // so 14 with packaging and 12 without, the second half repeating the first.
            if(codigoEmbalagem > 0){
                arguments = new String[ 14 ];
                arguments[0] = String.valueOf(codigoEmbalagem);
                arguments[1] = Integer.toString(codigoCliente);
                arguments[2] = Integer.toString(codigoCliente);
                arguments[3] = Integer.toString(codigoCliente);
                arguments[4] = Integer.toString(codigoPilar);
                arguments[5] = Integer.toString(codigoPesquisa);
                arguments[6] = Integer.toString(codigoTipoProduto);
                arguments[7] = String.valueOf(codigoEmbalagem);
                arguments[8] = Integer.toString(codigoCliente);
                arguments[9] = Integer.toString(codigoCliente);
                arguments[10] = Integer.toString(codigoCliente);
                arguments[11] = Integer.toString(codigoPilar);
                arguments[12] = Integer.toString(codigoPesquisa);
                arguments[13] = Integer.toString(codigoTipoProduto);

            }else{

                arguments = new String[ 12 ];

                arguments[0] = Integer.toString(codigoCliente);
                arguments[1] = Integer.toString(codigoCliente);
                arguments[2] = Integer.toString(codigoCliente);
                arguments[3] = Integer.toString(codigoPilar);
                arguments[4] = Integer.toString(codigoPesquisa);
                arguments[5] = Integer.toString(codigoTipoProduto);

                arguments[6] = Integer.toString(codigoCliente);
                arguments[7] = Integer.toString(codigoCliente);
                arguments[8] = Integer.toString(codigoCliente);
                arguments[9] = Integer.toString(codigoPilar);
                arguments[10] = Integer.toString(codigoPesquisa);
                arguments[11] = Integer.toString(codigoTipoProduto);
            }

            // The flow filter is appended right after the ManutencaoPDVFoco ON condition, so it
            // narrows which maintenance row matches instead of removing answer rows.
            if(mostraFluxo){
                filtroManutencao += " AND maf.MostraFluxo = '1' AND maf.DataManutencao IS NULL ";
            }

            // The select list is read by position in preencherInformacoesResposta, and
            // selectSegundo must keep exactly the same list for UNION ALL to line up. Two columns
            // are named aderido: ctt.aderido at index 10 and the maintenance flag at index 14.
            String selectPrimeiro = " SELECT " +
                    "    ptr._id " +
                    "   , ptp.CodigoPergunta " +
                    "   , ptc.CodigoProdutoThomas " +
                    "   , ptc.CodigoMarcaThomas " +
                    "   , ptr.Resposta " +
                    "   , ptr.RespostaSugerida " +
                    "   , ptr.IndicadorAlteravel " +
                    "   , ptr.ColetadoFoto " +
                    "   , ptp.ordem" +
                    "   , ptc.indicadorambev" +
                    "   , ctt.aderido" +
                    "   , ctt.valorttc" +
                    "   , ana.nmTabela" +
                    ", af.TTCColeta as RespostaAdesao" +
                    "   , case when maf._id is null then 0 else 1 end as aderido" +
                    "   , maf.PercentualVol" +
                    "   , maf.TTCMeta, maf._id" +
                    "   , maf.MostraFluxo" +
                    "   , IFNULL(maf.codigoPgv, 0) as codigoPgv " +
                    "  FROM PesquisaThomasCliente ptc " +
                    "  INNER JOIN PesquisaThomasPergunta ptp" +
                    " ON    ptc.CodigoPesquisa = ptp.CodigoPesquisa " +
                    "    AND ptc.CodigoPilar = ptp.CodigoPilar";

            String selectSegundo = " SELECT " +
                    "    ptr._id " +
                    "   , ptp.CodigoPergunta " +
                    "   , ptc.CodigoProdutoThomas " +
                    "   , ptc.CodigoMarcaThomas " +
                    "   , ptr.Resposta " +
                    "   , ptr.RespostaSugerida " +
                    "   , ptr.IndicadorAlteravel " +
                    "   , ptr.ColetadoFoto " +
                    "   , ptp.ordem" +
                    "   , ptc.indicadorambev" +
                    "   , ctt.aderido" +
                    "   , ctt.valorttc" +
                    "   , ana.nmTabela" +
                    ", af.TTCColeta as RespostaAdesao" +
                    "   , case when maf._id is null then 0 else 1 end as aderido" +
                    "   , maf.PercentualVol" +
                    "   , maf.TTCMeta, maf._id" +
                    "   , maf.MostraFluxo" +
                    "   , IFNULL(maf.codigoPgv, 0) as codigoPgv " +
                    "  FROM PesquisaThomasCliente ptc " +
                    "  INNER JOIN PesquisaThomasPergunta ptp" +
                    " ON    ptc.CodigoPesquisa = ptp.CodigoPesquisa " +
                    "    AND ptc.CodigoPilar = ptp.CodigoPilar";

            StringBuilder statementBuilder = new StringBuilder();
            statementBuilder.append(selectPrimeiro);
            // This test and the optional packaging test sit in the ON clause of the inner question
            // join, where they filter exactly as a WHERE would.
            statementBuilder.append(" AND ptp.IndicadorSomenteResposta = 0");
            statementBuilder.append(codigoEmbalagem > 0 ? " AND ptc.CodigoFamiliaEmbalagem = ? " : "");
            statementBuilder.append(" LEFT OUTER JOIN PesquisaThomasResposta ptr");
            statementBuilder.append(" ON    ptc.CodigoPesquisa = ptr.CodigoPesquisa");
            statementBuilder.append("    AND ptc.CodigoPilar = ptr.CodigoPilar");
            statementBuilder.append("    AND ptc.CodigoCliente = ptr.CodigoCliente");
            statementBuilder.append("  AND ptp.CodigoPergunta = ptr.CodigoPergunta");
            // A client row without product or brand matches any stored answer of the same
            // question; one with a product or brand matches only answers for that item.
            statementBuilder.append("    AND (ptc.CodigoProdutoThomas IS NULL OR ptc.CodigoProdutoThomas = ptr.CodigoProdutoThomas)");
            statementBuilder.append("   AND (ptc.CodigoMarcaThomas IS NULL OR ptc.CodigoMarcaThomas = ptr.CodigoMarcaThomas)");
            statementBuilder.append(" LEFT OUTER JOIN  ClienteTTC ctt ON ctt.CodigoCliente = ptc.CodigoCliente AND ctt.CodigoProduto = ptc.CodigoProdutoThomas ");
            // Derived table of the focus price tables the client stored per product, kept only
            // when AnaliseAdesao has the same product and TabSiv; its NmTabela becomes the
            // answer's table name.
            statementBuilder.append(" LEFT OUTER JOIN  (SELECT fcl.Analise, tpr.CodigoCliente, tpr.CodigoProduto, pre.NmTabela FROM ClienteTabelaPrecoFoco tpr ");
            statementBuilder.append("INNER JOIN AnaliseAdesao fcl ON fcl.CodProdTTC = tpr.CodigoProduto ");
            statementBuilder.append("   AND tpr.CodigoPrecoFoco = fcl.TabSiv ");
            statementBuilder.append("INNER JOIN Preco pre ON pre._id = tpr.CodigoPrecoFoco");
            statementBuilder.append(" ) ");
            statementBuilder.append("ana ON ana.CodigoCliente = ptc.CodigoCliente AND ana.CodigoProduto = ptc.CodigoProdutoThomas ");
            statementBuilder.append("   LEFT OUTER JOIN ");

            // AdesaoFoco counts only once DataAdesao is set; its TTCColeta later replaces the
            // answer to question 3.
            statementBuilder.append( " AdesaoFoco af on af.CodigoCliente = ? "+
                            " AND af.CodigoProduto = ptc.CodigoProdutoThomas "+
                            " AND DataAdesao IS NOT NULL "+
                            " LEFT OUTER JOIN ManutencaoPDVFoco maf on maf.CodigoCliente = ? AND maf.CodigoProduto = ptc.CodigoProdutoThomas ");

            statementBuilder.append(mostraFluxo ? filtroManutencao : "");
            statementBuilder.append(filtroPergunta);

            statementBuilder.append(" UNION ALL");

            statementBuilder.append(selectSegundo);
            // Answer-only questions: an inner JOIN on the stored answer, otherwise the same joins,
            // placeholders and filters as the first half.
            statementBuilder.append(" AND ptp.IndicadorSomenteResposta = 1");
            statementBuilder.append(codigoEmbalagem > 0 ? " AND ptc.CodigoFamiliaEmbalagem = ? " : "");
            statementBuilder.append(" JOIN PesquisaThomasResposta ptr");
            statementBuilder.append(" ON    ptc.CodigoPesquisa = ptr.CodigoPesquisa");
            statementBuilder.append("    AND ptc.CodigoPilar = ptr.CodigoPilar");
            statementBuilder.append("    AND ptc.CodigoCliente = ptr.CodigoCliente");
            statementBuilder.append("  AND ptp.CodigoPergunta = ptr.CodigoPergunta");
            statementBuilder.append("    AND (ptc.CodigoProdutoThomas IS NULL OR ptc.CodigoProdutoThomas = ptr.CodigoProdutoThomas)");
            statementBuilder.append("   AND (ptc.CodigoMarcaThomas IS NULL OR ptc.CodigoMarcaThomas = ptr.CodigoMarcaThomas)");
            statementBuilder.append(" LEFT JOIN  ClienteTTC ctt ON ctt.CodigoCliente = ptc.CodigoCliente AND ctt.CodigoProduto = ptc.CodigoProdutoThomas ");
            statementBuilder.append(" LEFT JOIN  (SELECT fcl.Analise, tpr.CodigoCliente, tpr.CodigoProduto, pre.NmTabela FROM ClienteTabelaPrecoFoco tpr ");
            statementBuilder.append("INNER JOIN AnaliseAdesao fcl ON fcl.CodProdTTC = tpr.CodigoProduto ");
            statementBuilder.append("   AND tpr.CodigoPrecoFoco = fcl.TabSiv ");
            statementBuilder.append("INNER JOIN Preco pre ON pre._id = tpr.CodigoPrecoFoco");
            statementBuilder.append(" ) ");
            statementBuilder.append("ana ON ana.CodigoCliente = ptc.CodigoCliente AND ana.CodigoProduto = ptc.CodigoProdutoThomas ");
            statementBuilder.append("   LEFT OUTER JOIN ");

            statementBuilder.append( " AdesaoFoco af on af.CodigoCliente = ? "+
                    " AND af.CodigoProduto = ptc.CodigoProdutoThomas "+
                    " AND DataAdesao IS NOT NULL "+
                    " LEFT OUTER JOIN ManutencaoPDVFoco maf on maf.CodigoCliente = ? AND maf.CodigoProduto = ptc.CodigoProdutoThomas ");

            statementBuilder.append(mostraFluxo ? filtroManutencao : "");
            statementBuilder.append(filtroPergunta);
            // This ORDER BY applies to the whole UNION: question order first, then Tortara rows
            // (IndicadorTortara = 1) ahead of the others.
            statementBuilder.append(" ORDER BY ptp.Ordem, ptc.IndicadorTortara DESC ");

            statement = statementBuilder.toString();


            cursor = rawQuery(statement, arguments);

            // The list is pre-sized to the cursor's row count.
            List<PesquisaThomasResposta> lista = new ArrayList<PesquisaThomasResposta>(cursor.getCount());

            while(cursor.moveToNext()) {
                lista.add(preencherInformacoesResposta(cursor, codigoCliente, modoEdicao, codigoPesquisa, mostraFluxo));
            }
            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Regular (non-extra) answers of one survey for sending. With indicadorRespostaValida only
     * rows with a non-null answer are kept; otherwise repeated consecutive rows of one question
     * collapse to one.
     */
    @Override
    public List<PesquisaThomasRespostaDescarga> listarRespostaNormalDescarga(int codigoCliente, int codigoPilar, int codigoPesquisa, boolean indicadorRespostaValida) {
        return listarRespostaDescarga(codigoCliente, codigoPilar, codigoPesquisa, false, false, indicadorRespostaValida);
    }

    /**
     * All extra answers of the client for sending; pillar and survey are passed as 0, which turns
     * their filter off.
     */
    @Override
    public List<PesquisaThomasRespostaDescarga> listarRespostaExtraDescarga(int codigoCliente) {
        return listarRespostaDescarga(codigoCliente, 0, 0, true, false, false);
    }

    /**
     * Reads the client's stored answers with their question type and the analysis code saved in
     * ClienteProdutoAnalise, ordered by answer _id. Pillar and survey are filtered only when both
     * are positive. indicadorExtra selects extra or regular questions through the last
     * placeholder. indicadorPesquisaFoto keeps only photo-type questions of surveys whose control
     * row has a skip reason.
     */
    private List<PesquisaThomasRespostaDescarga> listarRespostaDescarga(int codigoCliente, int codigoPilar, int codigoPesquisa, boolean indicadorExtra,
                                                                        boolean indicadorPesquisaFoto, boolean indicadorRespostaValida) {
        Cursor cursor = null;

        try {

            String[] argumentos;
            StringBuilder sql = new StringBuilder();
            sql.append(" SELECT ");
            sql.append("     ptp.CodigoPergunta");
            sql.append(",     ptr.CodigoPilar");
            sql.append(",     ptr.CodigoPesquisa");
            sql.append(",     ptr.CodigoProdutoThomas");
            sql.append(",     ptr.CodigoMarcaThomas");
            sql.append(",     ptr.Resposta");
            sql.append(",     ptr.RespostaSugerida");
            sql.append(",     ptp.TipoResposta");
            sql.append(",     ptr.ColetadoFoto");
            sql.append(",     ana.Analise ");
            sql.append(" FROM PesquisaThomasResposta ptr ");
            sql.append(" INNER JOIN PesquisaThomasPergunta ptp");
            sql.append(" ON     ptr.CodigoPesquisa = ptp.CodigoPesquisa");
            sql.append("    AND ptr.CodigoPilar = ptp.CodigoPilar");
            sql.append("    AND ptr.CodigoPergunta = ptp.CodigoPergunta");

            if (indicadorPesquisaFoto)
                sql.append(" AND ptp.TipoResposta = " + TipoRespostaPesquisaThomas.FOTO.getCodigo());

            sql.append(" LEFT JOIN ClienteProdutoAnalise ana ");
            sql.append(" ON     ana.Cliente = ptr.CodigoCliente");
            sql.append("    AND ana.Produto = ptr.CodigoProdutoThomas");
            sql.append(" WHERE     ptr.CodigoCliente = ?");

            // Placeholders run client, then pillar and survey when filtered, then IndicadorExtra,
            // so the extra flag is always the last value: 4 with the filter, 2 without.
            if(codigoPilar > 0 && codigoPesquisa > 0){
                sql.append("   AND ptr.CodigoPilar = ? AND ptr.CodigoPesquisa = ? ");
                argumentos = new String[4];
                argumentos[0] = Integer.toString(codigoCliente);
                argumentos[1] = Integer.toString(codigoPilar);
                argumentos[2] = Integer.toString(codigoPesquisa);
                argumentos[3] = indicadorExtra ? "1" : "0";
            }else {
                argumentos = new String[2];
                argumentos[0] = Integer.toString(codigoCliente);
                argumentos[1] = indicadorExtra ? "1" : "0";
            }
            sql.append("     AND ptp.IndicadorExtra = ?");

            if (indicadorPesquisaFoto) {
                sql.append(" AND EXISTS (SELECT 1 ");
                sql.append(" FROM PesquisaThomasControleResposta ptcr ");
                sql.append(" WHERE ptcr.CodigoPesquisa = ptr.codigopesquisa ");
                sql.append(" AND ptcr.CodigoPilar = ptr.CodigoPilar");
                sql.append(" AND ptcr.CodigoCliente = ptr.CodigoCliente");
                sql.append(" AND ptcr.CodigoMotivoNaoPesquisa IS NOT NULL)");

            }
            sql.append(" ORDER BY ");
            sql.append("    ptr._id ");
            cursor = rawQuery(sql.toString(), argumentos);

            List<PesquisaThomasRespostaDescarga> lista = new ArrayList<PesquisaThomasRespostaDescarga>(cursor.getCount());
            PesquisaThomasRespostaDescarga respostaAtual = new PesquisaThomasRespostaDescarga();
            // Without indicadorRespostaValida a row is kept only when its question differs from
            // the previous row's, so consecutive answers to one question collapse: for questions
            // 5, 5, 7, 5 the second 5 is skipped while 7 and the final 5 are kept. With
            // indicadorRespostaValida every row with a non-null answer is kept, repeats included.
            while (cursor.moveToNext()) {
                PesquisaThomasRespostaDescarga resposta = preencherInformacoesRespostaDescarga(cursor, codigoCliente);
                if (respostaAtual.getCodigoPergunta() != resposta.getCodigoPergunta() && !indicadorRespostaValida) {
                    lista.add(resposta);
                }else {
                    if (indicadorRespostaValida && resposta.getResposta() != null) {
                        lista.add(resposta);
                    }
                }
                // Tracks the previous row whether or not it was kept, so the comparison is always
                // against the row just read.
                respostaAtual = resposta;
            }

            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns the skip reasons of type 'T' in Ordem sequence; column order matches
     * preencherInformacoesMotivoNaoPesquisa.
     */
    @Override
    public List<MotivoNaoPesquisa> listarMotivosNaoPesquisa() {
        Cursor cursor = null;

        try {

            StringBuilder sql = new StringBuilder();
            sql.append(" SELECT");
            sql.append("    mnp._id");
            sql.append("    , mnp.CodigoErp");
            sql.append("    , mnp.Origem");
            sql.append("    , mnp.Descricao");
            sql.append("    , mnp.Acao ");
            sql.append("    , mnp.Ordem");
            sql.append(" FROM MotivoNaoPesquisa mnp");
            sql.append(" WHERE mnp.Tipo = 'T' ");
            sql.append(" ORDER BY mnp.Ordem");

            cursor = rawQuery(sql.toString(), null);
            List<MotivoNaoPesquisa> lista = new ArrayList<MotivoNaoPesquisa>();

            while(cursor.moveToNext()) {
                lista.add(preencherInformacoesMotivoNaoPesquisa(cursor));
            }

            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Static, so the parameters loaded by carregarParametros are shared by all instances and kept
     * for the life of the process; later changes to PesquisaThomasParametros are not read again.
     */
    private static PesquisaThomasParametros parametrosCache = null;

    /**
     * Returns the cached parameters when present; otherwise reads the first row of
     * PesquisaThomasParametros and caches it.
     */
    @Override
    public PesquisaThomasParametros carregarParametros() {
        if(parametrosCache != null) return parametrosCache;
        Cursor cursor = null;

        try {

            StringBuilder sql = new StringBuilder();
            sql.append(" SELECT  ");
            sql.append(" IntervalorMinimoTempoPesquisa ");
            sql.append(" FROM PesquisaThomasParametros");

            cursor = rawQuery(sql.toString(), null);
            // An empty table returns null and leaves the cache empty, so the next call queries
            // again.
            if(!cursor.moveToNext()) return null;
            return parametrosCache = preencherInformacoesParametros(cursor);
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Saves a survey control row and returns its _id. pilar must not be null; a null product type
     * is saved as null. Every column is rewritten on update.
     */
    @Override
    public int incluirOuAlterarControleResposta(PesquisaThomasControleResposta resposta) {
        ContentValuesVendas contentValues = new ContentValuesVendas();

        contentValues.put("CodigoPesquisa", resposta.getCodigoPesquisa());
        contentValues.put("CodigoPilar", resposta.getPilar().getCodigo());
        contentValues.put("CodigoCliente", resposta.getCodigoCliente());
        contentValues.put("CodigoTipoProduto", resposta.getTipoProduto() == null? null: resposta.getTipoProduto().getCodigo());
        contentValues.put("CodigoFamiliaEmbalagem", resposta.getCodigoFamiliaEmbalagem());
        contentValues.put("DataPesquisado", resposta.getDataPesquisado());
        contentValues.put("DataInicioPesquisa", resposta.getDataInicioPesquisa());
        contentValues.put("DataFimPesquisa", resposta.getDataFimPesquisa());
        contentValues.put("CodigoMotivoNaoPesquisa", resposta.getCodigoMotivoNaoPesquisa());

        // A null codigo means the control was never saved, as the LEFT JOIN in the listing queries
        // reports; after the insert the generated id is stored back, so a second call with the
        // same object updates that row.
        if (resposta.getCodigo() == null) {
            long codigo = insertOrThrow("PesquisaThomasControleResposta", null, contentValues.getContetValues());
            // The row id is narrowed to int because the object and return value use int codes.
            resposta.setCodigo((int) codigo);
        } else {
            String[] whereArgsAtualizar = new String[] { String.valueOf(resposta.getCodigo()) };
            update("PesquisaThomasControleResposta", contentValues.getContetValues(), "_id = ?", whereArgsAtualizar);
        }

        return resposta.getCodigo();
    }

    /**
     * Same insert-or-update rule as incluirOuAlterarControleResposta for the extra-survey control,
     * which has no product type or packaging columns.
     */
    @Override
    public int incluirOuAlterarControleRespostaExtra(PesquisaThomasControleRespostaExtra extra) {
        ContentValuesVendas contentValues = new ContentValuesVendas();
        contentValues.put("CodigoCliente", extra.getCodigoCliente());
        contentValues.put("CodigoPesquisa", extra.getCodigoPesquisa());
        contentValues.put("CodigoPilar", extra.getPilar().getCodigo());
        contentValues.put("DataPesquisado", extra.getDataPesquisado());
        contentValues.put("DataInicioPesquisa", extra.getDataInicioPesquisa());
        contentValues.put("DataFimPesquisa", extra.getDataFimPesquisa());
        contentValues.put("CodigoMotivoNaoPesquisa", extra.getCodigoMotivoNaoPesquisa());

        if (extra.getCodigo() == null) {
            long codigo = insertOrThrow("PesquisaThomasControleRespostaExtra", null, contentValues.getContetValues());
            extra.setCodigo((int) codigo);
        } else {
            String[] whereArgsAtualizar = new String[] { String.valueOf(extra.getCodigo()) };
            update("PesquisaThomasControleRespostaExtra", contentValues.getContetValues(), "_id = ?", whereArgsAtualizar);
        }

        return extra.getCodigo();
    }

    /**
     * Saves one answer and returns its _id. The identifying columns (survey, pillar, client,
     * question, product, brand) are written only on insert, so an update never moves an answer to
     * another question or item.
     */
    @Override
    public int incluirOuAlterarResposta(PesquisaThomasResposta resposta) {
        ContentValuesVendas contentValues = new ContentValuesVendas();

        contentValues.put("Resposta", resposta.getResposta());

        Boolean coletadaFoto = resposta.isColetadaFoto();
        // ColetadoFoto is written only when known, so an update with a null flag keeps the stored
        // value.
        if(coletadaFoto != null)
            contentValues.put("ColetadoFoto", coletadaFoto);

        if (resposta.getCodigo() == null) {
            contentValues.put("CodigoPesquisa",resposta.getCodigoPesquisa());
            contentValues.put("CodigoPilar",resposta.getCodigoPilar());
            contentValues.put("CodigoCliente",resposta.getCodigoCliente());
            contentValues.put("CodigoPergunta",resposta.getCodigoPergunta());
            contentValues.put("CodigoProdutoThomas",resposta.getCodigoProdutoThomas());
            contentValues.put("CodigoMarcaThomas",resposta.getCodigoMarcaThomas());

            long codigo = insertOrThrow("PesquisaThomasResposta", null, contentValues.getContetValues());
            resposta.setCodigo((int) codigo);
        } else {
            String[] whereArgsAtualizar = new String[] { String.valueOf(resposta.getCodigo()) };
            update("PesquisaThomasResposta", contentValues.getContetValues(), "_id = ?", whereArgsAtualizar);
        }

        return resposta.getCodigo();
    }

    /**
     * Clears the answer text of every answer of one survey for the client, keeping the rows and
     * their photo flags, and returns the count reported by update. The _id values stay valid for
     * photos that point at them.
     */
    @Override
    public int zerarRespostas(int codigoCliente, int codigoPilar, int codigoPesquisa) {
        ContentValuesVendas contentValues = new ContentValuesVendas();

        contentValues.put("Resposta", (String) null);
        String[] whereArgsAtualizar = new String[] { String.valueOf(codigoCliente), String.valueOf(codigoPilar), String.valueOf(codigoPesquisa) };
        return update("PesquisaThomasResposta", contentValues.getContetValues(), "CodigoCliente = ? AND CodigoPilar = ? AND CodigoPesquisa = ?", whereArgsAtualizar);
    }

    /**
     * Clears the text of the client's answers that have neither product nor brand, across all
     * pillars and surveys.
     */
    @Override
    public int zerarRespostasExtras(int codigoCliente) {
        ContentValuesVendas contentValues = new ContentValuesVendas();

        contentValues.put("Resposta", (String) null);
        String[] whereArgsAtualizar = new String[] { String.valueOf(codigoCliente) };
        return update("PesquisaThomasResposta", contentValues.getContetValues(), "CodigoCliente = ? AND ( CodigoProdutoThomas IS NULL AND CodigoMarcaThomas IS NULL )", whereArgsAtualizar);
    }

    /**
     * Maps columns 0 and 1 of listarPilar.
     */
    private PesquisaThomasPilar preencherInformacoesPilar(Cursor cursor) {
        PesquisaThomasPilar pilar = new PesquisaThomasPilar();
        pilar.setCodigo(cursor.getInt(0));
        pilar.setDescricao(cursor.getString(1));
        return pilar;
    }

    /**
     * Maps the 14-column survey header shared by listarTodasPesquisaViaFluxoPedido,
     * listarPesquisa, carregarPesquisa and carregarControleResposta, so those SELECT lists must
     * keep this order. Column 0 is the control _id, null while the survey has no control row. The
     * product type is always set, from code and description.
     */
    private PesquisaThomasControleResposta preencherInformacoesControleResposta(Cursor cursor) {
        PesquisaThomasControleResposta controleResposta = new PesquisaThomasControleResposta();
        controleResposta.setCodigo(getInteger(cursor, 0));
        controleResposta.setPesquisavelViaPedido(getBoolean(cursor, 1));
        controleResposta.setCodigoPesquisa(cursor.getInt(2));
        controleResposta.setCodigoCliente(cursor.getInt(3));

        PesquisaThomasPilar pilar = new PesquisaThomasPilar();
        pilar.setCodigo(cursor.getInt(4));
        pilar.setDescricao(cursor.getString(5));

        controleResposta.setPilar(pilar);

        int codigoTipoProduto = cursor.getInt(6);
        Integer codigoFamiliaEmbalagem = getInteger(cursor, 7);
        String descricaoFamiliaEmbalagem = getString(cursor, 8);

        // Packaging comes from a LEFT JOIN, so the family is attached only when both code and
        // description were found; otherwise it stays unset.
        if(codigoFamiliaEmbalagem != null && descricaoFamiliaEmbalagem != null) {
            FamiliaEmbalagem familiaEmbalagem = new FamiliaEmbalagem();
            familiaEmbalagem.setCodigo(codigoFamiliaEmbalagem);
            familiaEmbalagem.setDescricao(descricaoFamiliaEmbalagem);
            controleResposta.setFamiliaEmbalagem(familiaEmbalagem);
        }

        controleResposta.setDataPesquisado(getDate(cursor, 9));
        controleResposta.setDataInicioPesquisa(getDate(cursor, 10));
        controleResposta.setDataFimPesquisa(getDate(cursor, 11));
        controleResposta.setCodigoMotivoNaoPesquisa(getInteger(cursor, 12));
        String tipoProdutoDescricao = getString(cursor, 13);
        controleResposta.setTipoProduto(new TipoProduto(codigoTipoProduto, tipoProdutoDescricao));

        return controleResposta;
    }

    /**
     * Maps the 9-column extra control row of carregarPesquisaExtra and
     * carregarListaControlesRespostaExtra; a null column 0 leaves codigo null, marking the control
     * as not yet saved.
     */
    private PesquisaThomasControleRespostaExtra preencherInformacoesControleRespostaExtra(Cursor cursor) {
        PesquisaThomasControleRespostaExtra controleRespostaExtra = new PesquisaThomasControleRespostaExtra();
        controleRespostaExtra.setCodigo(getInteger(cursor, 0));
        controleRespostaExtra.setCodigoPesquisa(cursor.getInt(1));
        controleRespostaExtra.setPilar(cursor.getInt(2));
        controleRespostaExtra.setCodigoCliente(cursor.getInt(3));
        controleRespostaExtra.setDataPesquisado(getDate(cursor, 4));
        controleRespostaExtra.setDataInicioPesquisa(getDate(cursor, 5));
        controleRespostaExtra.setDataFimPesquisa(getDate(cursor, 6));
        controleRespostaExtra.setCodigoMotivoNaoPesquisa(getInteger(cursor, 7));
        controleRespostaExtra.setDescricao(cursor.getString(8));
        return controleRespostaExtra;
    }

    /**
     * Maps rows of listarPesquisaRealizadaDescarga. The skip reason gets only ERP code and origin,
     * and only when both are present after the LEFT JOIN.
     */
    private PesquisaThomasPesquisaRealizada preencherInformacoesPesquisaRealizada(Cursor cursor) {
        PesquisaThomasPesquisaRealizada controleResposta = new PesquisaThomasPesquisaRealizada();
        controleResposta.setCodigoPesquisa(cursor.getInt(0));
        controleResposta.setCodigoPilar(cursor.getInt(1));
        controleResposta.setCodigoTipoProduto(cursor.getInt(2));
        controleResposta.setCodigoFamiliaEmbalagem(getInteger(cursor, 3));
        controleResposta.setDataPesquisado(getDate(cursor, 4));
        controleResposta.setDataInicioPesquisa(getDate(cursor, 5));
        controleResposta.setDataFimPesquisa(getDate(cursor, 6));

        Integer codigoErpMotivo = getInteger(cursor, 7);
        String origemMotivo = getString(cursor, 8);

        if(codigoErpMotivo != null && origemMotivo != null){
            MotivoNaoPesquisa motivoNaoPesquisa = new MotivoNaoPesquisa();
            motivoNaoPesquisa.setCodigoErp(codigoErpMotivo);
            motivoNaoPesquisa.setOrigem(origemMotivo);
            controleResposta.setMotivoNaoPesquisa(motivoNaoPesquisa);
        }
        return controleResposta;
    }

    /**
     * Shared by listarProdutoMarca (six columns) and listarProdutoManutencao (seven). Product and
     * brand objects are built only when code and description are both present, so an item may end
     * up with either, both or neither.
     */
    private PesquisaThomasProdutoMarca preencherInformacoesProdutoMarca(Cursor cursor) {
        PesquisaThomasProdutoMarca produtoMarca = new PesquisaThomasProdutoMarca();

        Integer codigoProduto = getInteger(cursor, 0);
        String descricaoProduto = getString(cursor, 1);
        Integer quantidadeUnidade = getInteger(cursor, 2);
        // A missing unit quantity becomes 0 rather than null.
        quantidadeUnidade = quantidadeUnidade == null ? 0 : quantidadeUnidade;
        if(codigoProduto != null && descricaoProduto != null) {
            PesquisaThomasProduto produto = new PesquisaThomasProduto();
            produto.setCodigo(codigoProduto);
            produto.setDescricao(descricaoProduto);
            produto.setQuantidadeUnidade(quantidadeUnidade);
            produtoMarca.setProduto(produto);
        }

        Integer codigoMarca = getInteger(cursor, 3);
        String descricaoMarca = getString(cursor, 4);
        if(codigoMarca != null && descricaoMarca != null) {
            PesquisaThomasMarca marca = new PesquisaThomasMarca();
            marca.setCodigo(codigoMarca);
            marca.setDescricao(descricaoMarca);
            produtoMarca.setMarca(marca);
        }

        produtoMarca.setTortara(getBoolean(cursor, 5));

        // Column 6, the volume percentage, exists only in the maintenance query; for the
        // six-column query the percentage is set to null.
        BigDecimal valorPercentual = cursor.getColumnCount() > 6 ? getBigDecimal(cursor, 6) : null;
        produtoMarca.setPercentualVolume(valorPercentual);

        return produtoMarca;
    }

    /**
     * Regular questions use only the base columns 0 to 9.
     */
    private PesquisaThomasPergunta preencherInformacoesPergunta(Cursor cursor) {
        PesquisaThomasPergunta pergunta = new PesquisaThomasPergunta();

        preencherInformacoesPerguntaBase(cursor, pergunta);

        return pergunta;
    }

    /**
     * Adds pillar and survey from columns 10 and 11. Multiple-choice questions take all the
     * client's answers from carregarRespostaMultiplaEscolha and ignore the joined answer columns;
     * other types read columns 12 to 15.
     */
    private PesquisaThomasPerguntaExtra preencherInformacoesPerguntaExtra(Cursor cursor, int codigoCliente) {
        PesquisaThomasPerguntaExtra perguntaExtra = new PesquisaThomasPerguntaExtra();

        int coluna = preencherInformacoesPerguntaBase(cursor, perguntaExtra);

        perguntaExtra.setCodigoPilar(cursor.getInt(coluna++));
        perguntaExtra.setCodigoPesquisa(cursor.getInt(coluna++));
        if(perguntaExtra.getTipoResposta() == TipoRespostaPesquisaThomas.MULTIPLA_ESCOLHA){
            List<PesquisaThomasResposta> respostasMultiplaEscolha = carregarRespostaMultiplaEscolha(codigoCliente, perguntaExtra.getCodigoPergunta(), perguntaExtra.getCodigoPesquisa());
            perguntaExtra.setMultiplasRespostas(respostasMultiplaEscolha);
        } else {
            PesquisaThomasResposta respostaExtra = new PesquisaThomasResposta();
            respostaExtra.setCodigo(getInteger(cursor, coluna++));
            // The remaining answer columns are read only when the answer _id is present, since a
            // LEFT JOIN miss leaves them all null and then no answer object is attached.
            if (respostaExtra.getCodigo() != null) {
                respostaExtra.setResposta(getString(cursor, coluna++));
                respostaExtra.setRespostaSugerida(getString(cursor, coluna++));
                respostaExtra.setAlteravel(getBoolean(cursor, coluna++));
                perguntaExtra.setResposta(respostaExtra);
            }
        }
        return perguntaExtra;
    }

    // Retorna o índice da próxima coluna após os campos base da pergunta
    private int preencherInformacoesPerguntaBase(Cursor cursor, PesquisaThomasPergunta pergunta) {
        // These ten columns must be the first ten of both listarPergunta and listarPerguntaExtra;
        // the returned value, 10, is where the extra columns start.
        int coluna = 0;

        pergunta.setCodigo(cursor.getInt(coluna++));
        pergunta.setCodigoPergunta(cursor.getInt(coluna++));
        pergunta.setDescricaoPergunta(getString(cursor, coluna++));
        pergunta.setTipoResposta(TipoRespostaPesquisaThomas.getByCodigo(cursor.getInt(coluna++)));
        pergunta.setObrigatorio(getBoolean(cursor, coluna++));
        pergunta.setTamanhoMaximoResposta(getInteger(cursor, coluna++));
        pergunta.setValorMinimoResposta(getBigDecimal(cursor, coluna++));
        pergunta.setValorMaximoResposta(getBigDecimal(cursor, coluna++));
        pergunta.setDescricaoMensagemAjuda(getString(cursor, coluna++));
        pergunta.setPermiteColetaFoto(getBoolean(cursor, coluna++));

        return coluna;
    }

    /**
     * Maps the 20-column row of listarResposta and then applies the answer rules: the AdesaoFoco
     * value replaces question 3's answer, maintenance data and a stored fallback apply in edit
     * mode, and editability is turned off where the rules below require.
     */
    private PesquisaThomasResposta preencherInformacoesResposta(Cursor cursor, Integer codigoCliente, boolean modoEdicao, int codigoPesquisa, boolean mostraFluxo) {
        PesquisaThomasResposta resposta = new PesquisaThomasResposta();

        int coluna = 0;

        resposta.setCodigo(getInteger(cursor, coluna++));
        resposta.setCodigoPergunta(cursor.getInt(coluna++));
        resposta.setCodigoProdutoThomas(getInteger(cursor, coluna++));
        resposta.setCodigoMarcaThomas(getInteger(cursor, coluna++));
        resposta.setResposta(getString(cursor, coluna++));
        resposta.setRespostaSugerida(getString(cursor, coluna++));
        resposta.setAlteravel(getBoolean(cursor, coluna++));
        resposta.setColetadaFoto(getBooleanOpcional(cursor, coluna++));
        // Index 10 is next, so the two skipped columns keep the later indexes aligned with the
        // select list.
        coluna += 2; // ordem e indicadorambev não são lidos

        // This value, from ClienteTTC, is replaced a few lines below by whether a
        // ManutencaoPDVFoco row matched (index 14).
        resposta.setAderido(getBoolean(cursor, coluna++));
        resposta.setValorUltimoTTC(getBigDecimal(cursor, coluna++));
        resposta.setNmTabela(cursor.getString(coluna++));
        String respostaAdesao = cursor.getString(coluna++);
        boolean ttcAderido = getBoolean(cursor, coluna++);
        BigDecimal percentualVol = getBigDecimal(cursor, coluna++);
        Integer ttcMeta = cursor.getInt(coluna++);

        resposta.setAderido(ttcAderido);

        // Index 17 is maf._id; a non-null value marks the answer as a maintenance item.
        Integer crTbFoco = getInteger(cursor, coluna++);
        resposta.setMostraFluxo(getBoolean(cursor, coluna++));
        resposta.setCodigoPgv(getInteger(cursor, coluna++));

        // Only question 3 tied to a product is overridden, and only when AdesaoFoco has a value;
        // answers without a product keep their stored text.
        if(resposta.getCodigoPergunta() == 3 && codigoCliente != null && resposta.getCodigoProdutoThomas() != null) {
            if(respostaAdesao != null)
                resposta.setResposta(respostaAdesao);
        }

        resposta.setManutencao(crTbFoco != null);
        // In edit mode product answers take the maintenance volume percentage when present and the
        // TTC target as read.
        if(modoEdicao && resposta.getCodigoProdutoThomas() != null) {
            if(percentualVol != null) {
                resposta.setPercentualVol(percentualVol);
            }

            resposta.setTtcMeta(ttcMeta);
        }

        if(modoEdicao){
            // A product answer still empty in edit mode falls back to the stored answer for the
            // same client, survey, question and product from getRespostaProdutoManutencao, which
            // ignores pillar; when several rows match, the last one read wins.
            if((resposta.getResposta() == null || resposta.getResposta().isEmpty()) && resposta.getCodigoProdutoThomas() != null) {
                Pair<String, String> respostaProdutoManutencao = getRespostaProdutoManutencao(codigoCliente, codigoPesquisa, resposta.getCodigoPergunta(), resposta.getCodigoProdutoThomas());
                if (respostaProdutoManutencao != null) {
                    resposta.setResposta(respostaProdutoManutencao.first);
                    resposta.setRespostaSugerida(respostaProdutoManutencao.second);
                }
            }
        }

        // Editability ends in two cases: edit mode outside the maintenance flow, or a product with
        // a matching maintenance row. Example: modoEdicao true and mostraFluxo false makes every
        // answer read-only, while modoEdicao false keeps the stored IndicadorAlteravel unless the
        // product is under maintenance.
        if((modoEdicao && !mostraFluxo) || ttcAderido){
            resposta.setAlteravel(false);
        }

        return resposta;
    }

    /**
     * Maps the 10 columns of listarRespostaDescarga. A positive analysis code from
     * ClienteProdutoAnalise marks the answer as adhered. Multiple-choice answers also carry all
     * the client's answers to that question and survey.
     */
    private PesquisaThomasRespostaDescarga preencherInformacoesRespostaDescarga(Cursor cursor, int codigoCliente) {
        PesquisaThomasRespostaDescarga resposta = new PesquisaThomasRespostaDescarga();

        int coluna = 0;

        resposta.setCodigoPergunta(cursor.getInt(coluna++));
        resposta.setCodigoPilar(cursor.getInt(coluna++));
        resposta.setCodigoPesquisa(cursor.getInt(coluna++));
        resposta.setCodigoProduto(getInteger(cursor, coluna++));
        resposta.setCodigoMarca(getInteger(cursor, coluna++));
        resposta.setResposta(getString(cursor, coluna++));
        resposta.setRespostaSugerida(getString(cursor, coluna++));
        resposta.setTipoResposta(TipoRespostaPesquisaThomas.getByCodigo(cursor.getInt(coluna++)));
        resposta.setColetadaFoto(getBooleanOpcional(cursor, coluna++));
        resposta.setCodigoAnalise(cursor.getInt(coluna));
        resposta.setAderido(resposta.getCodigoAnalise() > 0);

        if(resposta.getTipoResposta().getCodigo() == TipoRespostaPesquisaThomas.MULTIPLA_ESCOLHA.getCodigo() &&
                resposta.getMultiplasRespostas() == null){
            List<PesquisaThomasResposta> respostasMultiplaEscolha = carregarRespostaMultiplaEscolha(codigoCliente, resposta.getCodigoPergunta(), resposta.getCodigoPesquisa());
            resposta.setMultiplasRespostas(respostasMultiplaEscolha);
        }

        return resposta;
    }

    /**
     * Column order matches both listarMotivosNaoPesquisa and
     * carregarMotivoNaoPesquisaPerguntasExtras.
     */
    private MotivoNaoPesquisa preencherInformacoesMotivoNaoPesquisa(Cursor cursor) {
        MotivoNaoPesquisa motivoNaoPesquisa = new MotivoNaoPesquisa();

        int coluna = 0;

        motivoNaoPesquisa.setCodigo(cursor.getInt(coluna++));
        motivoNaoPesquisa.setCodigoErp(cursor.getInt(coluna++));
        motivoNaoPesquisa.setOrigem(getString(cursor, coluna++));
        motivoNaoPesquisa.setDescricao(getString(cursor, coluna++));
        motivoNaoPesquisa.setAcao(cursor.getInt(coluna++));
        motivoNaoPesquisa.setOrdem(cursor.getInt(coluna));

        return motivoNaoPesquisa;
    }

    /**
     * Maps listarPerguntaOpcao rows: row _id, option code, description.
     */
    private PesquisaThomasPerguntaOpcao preencherInformacoesPerguntaOpcao(Cursor cursor) {
        PesquisaThomasPerguntaOpcao perguntaOpcao = new PesquisaThomasPerguntaOpcao();

        int coluna = 0;

        perguntaOpcao.setCodigo(cursor.getInt(coluna++));
        perguntaOpcao.setCodigoOpcao(cursor.getInt(coluna++));
        perguntaOpcao.setDescricao(getString(cursor, coluna));

        return perguntaOpcao;
    }

    /**
     * Reads the single column selected by carregarParametros.
     */
    private PesquisaThomasParametros preencherInformacoesParametros(Cursor cursor) {
        PesquisaThomasParametros parametro = new PesquisaThomasParametros();

        int coluna = 0;

        parametro.setIntervalorMinimoMinutosTempoPesquisa(cursor.getInt(coluna));

        return parametro;
    }

    /**
     * Returns the stored answer for one question and product of a survey, or null when there is no
     * row or the text is empty; only the first matching row is read.
     */
    @Override
    public String carregarValorResposta(
            int codigoPilar, int codigoPesquisa, int codigoCliente, int codigoPergunta, int codigoProdutoThomas) {
        Cursor cursor = null;

        try {
            StringBuilder statemente = new StringBuilder();
            statemente.append(" SELECT ");
            statemente.append("    Resposta ");
            statemente.append(" FROM PesquisaThomasResposta ");
            statemente.append(" WHERE CodigoCliente = ? ");
            statemente.append(" AND CodigoPilar = ? ");
            statemente.append(" AND CodigoPesquisa = ? ");
            statemente.append(" AND CodigoPergunta = ?");
            statemente.append(" AND CodigoProdutoThomas = ?");

            cursor = rawQuery(statemente.toString(), new String[]{
                    Integer.toString(codigoCliente),
                    Integer.toString(codigoPilar),
                    Integer.toString(codigoPesquisa),
                    Integer.toString(codigoPergunta),
                    Integer.toString(codigoProdutoThomas)});

            if(!cursor.moveToNext()) return null;

            String valor = cursor.getString(0);

            return valor == null || StringUtils.isNullOrEmpty(valor) ? null : valor;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Same lookup against PesquisaThomasHistorico, without a survey code: the first row's
     * ValorResposta for client, pillar, question and product, with empty text returned as null.
     */
    @Override
    public String carregarValorHistoricoPesquisa(
            int codigoPilar, int codigoCliente, int codigoPergunta, int codigoProdutoThomas) {

        Cursor cursor = null;

        try {
            StringBuilder statemente = new StringBuilder();
            statemente.append(" SELECT ");
            statemente.append("    ValorResposta ");
            statemente.append(" FROM PesquisaThomasHistorico ");
            statemente.append(" WHERE CodigoCliente = ? ");
            statemente.append(" AND CodigoPilar = ? ");
            statemente.append(" AND CodigoPergunta = ?");
            statemente.append(" AND CodigoProdutoThomas = ?");

            cursor = rawQuery(statemente.toString(), new String[]{
                    Integer.toString(codigoCliente),
                    Integer.toString(codigoPilar),
                    Integer.toString(codigoPergunta),
                    Integer.toString(codigoProdutoThomas)});

            if(!cursor.moveToNext()) return null;

            String valor = cursor.getString(0);

            return valor == null || StringUtils.isNullOrEmpty(valor) ? null : valor;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns the weekly average and allowed variation percentage for one client, pillar, product
     * type and packaging family as text, exactly as stored, or null when no row exists.
     */
    @Override
    public PesquisaThomasVariacao carregarVariacao(int codigoCliente, int codigoPilar, int codigoTipoProduto, int codigoFamiliaEmbalagem) {
        Cursor cursor = null;

        try {

            StringBuilder sql = new StringBuilder();
            sql.append(" SELECT ");
            sql.append("   ValorMedioSemana, ");
            sql.append("   PercentualVariacaoPermitido ");
            sql.append(" FROM PesquisaThomasVariacao ");
            sql.append(" WHERE  CodigoCliente = ? ");
            sql.append(" AND CodigoPilar = ? ");
            sql.append("  AND CodigoTipoProduto = ? ");
            sql.append(" AND CodigoFamiliaEmbalagem = ?");

            cursor = rawQuery(sql.toString(), new String[]{
                    Integer.toString(codigoCliente),
                    Integer.toString(codigoPilar),
                    Integer.toString(codigoTipoProduto),
                    Integer.toString(codigoFamiliaEmbalagem)});

            if(!cursor.moveToNext()) return null;

            String valorMedioSemana = cursor.getString(0);
            String percentualVariacaoPermitido = cursor.getString(1);
            return new PesquisaThomasVariacao(codigoPilar, codigoCliente, codigoTipoProduto, codigoFamiliaEmbalagem, valorMedioSemana, percentualVariacaoPermitido);
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Loads skip reason codigoMotivo only when the client has the given pillar and survey with at
     * least one extra question; otherwise null. The reason is joined by its _id alone, so the
     * other tables act purely as an existence check, and DISTINCT folds the copies produced by
     * several extra questions.
     */
    @Override
    public final MotivoNaoPesquisa carregarMotivoNaoPesquisaPerguntasExtras(int codigoMotivo, int codigoCliente, int codigoPilar, int codigoPesquisa) {
        Cursor cursor = null;

        try {
            String statement = " SELECT  " +
                    " DISTINCT " +
                    "    mnp._id " +
                    "    , mnp.CodigoErp " +
                    "    , mnp.Origem " +
                    "    , mnp.Descricao " +
                    "    , mnp.Acao " +
                    "    , mnp.Ordem " +
                    " FROM PesquisaThomasCliente thomasCliente " +
                    "  INNER JOIN PesquisaThomasPergunta perguntas " +
                    "  ON   perguntas.CodigoPesquisa = thomasCliente.CodigoPesquisa " +
                    "  AND perguntas.CodigoPilar = thomasCliente.CodigoPilar " +
                    " INNER JOIN MotivoNaoPesquisa mnp " +
                    "   ON   mnp._id = ? " +
                    " WHERE " +
                    "  thomasCliente.CodigoCliente = ? " +
                    "  AND thomasCliente.codigoPilar = ? " +
                    " AND thomasCliente.CodigoPesquisa = ? " +
                    "  AND perguntas.IndicadorExtra = 1 ";

            // Values follow placeholder order: the reason in the join first, then client, pillar
            // and survey.
            cursor = rawQuery(statement,
                    new String[]{
                            Integer.toString(codigoMotivo),
                            Integer.toString(codigoCliente),
                            Integer.toString(codigoPilar),
                            Integer.toString(codigoPesquisa)});
            if(!cursor.moveToNext()) return null;
            MotivoNaoPesquisa motivo = preencherInformacoesMotivoNaoPesquisa(cursor);

            return motivo;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Counts photos attached to any answer of the client; photos whose answer row is gone drop out
     * of the join and are not counted.
     */
    @Override
    public int carregarQuantidadeFotosCliente(int codigoCliente) {
        Cursor cursor = null;

        try {
            String statement = "" +
                    " SELECT count(*) " +
                    " FROM PesquisaThomasRespostaFoto prf " +
                    " JOIN PesquisaThomasResposta pr " +
                    "      ON prf.CodigoResposta = pr._id" +
                    " WHERE pr.CodigoCliente = ?" +
                    " ";

            cursor = rawQuery(statement, new String[]{String.valueOf(codigoCliente)});
            if(!cursor.moveToNext()) return 0;
            int quantidadeFotosCliente = cursor.getInt(0);
            return quantidadeFotosCliente;
        } finally {
            if(cursor != null)
                fecharObjetos(cursor);
        }
    }

    /**
     * Lists the client's answer photos with their upload state. Columns 0 to 10 follow the same
     * order as buscaFotosRespostas; the twelfth column is the answer text, used only to flag
     * photos whose answer is null.
     */
    @Override
    public List<PesquisaThomasFotoRespostaEdicao> carregarFotosResposta(int codigoCliente) {
        Cursor cursor = null;

        try {
            StringBuilder query = new StringBuilder();
            query.append("  SELECT ");
            query.append("  ptrf._id, ");
            query.append("  ptrf.CodigoCliente, ");
            query.append("  ptrf.CodigoResposta, ");
            query.append("  ptrf.EnderecoArquivo, ");
            query.append("  ptrf.SessionUUID, ");
            query.append("  ptrf.UUID, ");
            query.append("ptrf.NumeroStatus, ");
            query.append("ptrf.UploadConcluido, ");
            query.append(" ptrf.DataCriacao, ");
            query.append("ptrf.DescricaoStatus, ");
            query.append("ptrf.EnviadoRequest ,");
            query.append("(SELECT pesquisaResposta.resposta FROM pesquisathomasresposta pesquisaResposta WHERE pesquisaResposta._id = ptrf.CodigoResposta) ");
            query.append(" FROM   PesquisathomasRespostaFoto ptrf ");
            query.append(" INNER JOIN PesquisaThomasResposta ptr ");
            query.append(" ON ptr._id = ptrf.CodigoResposta ");
            // The client test sits in the join condition; with an inner join it filters the same
            // as a WHERE.
            query.append(" AND  ptr.CodigoCliente = ?");

            String statement = query.toString();
            cursor = rawQuery(statement, new String[]{String.valueOf(codigoCliente)});

            List<PesquisaThomasFotoRespostaEdicao> fotos = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                PesquisaThomasFotoRespostaEdicao foto = extraiRespostaFotoEdicao(cursor);

                fotos.add(foto);
            }

            return fotos;
        } finally {
            if(cursor != null)
                fecharObjetos(cursor);
        }
    }


    /**
     * Maps carregarFotosResposta rows: the eleven photo columns plus whether column 11, the answer
     * text, is null. NumeroStatus becomes a statusFoto value paired with the stored description.
     */
    private PesquisaThomasFotoRespostaEdicao extraiRespostaFotoEdicao(Cursor cursor) {
        int numeroColuna = 0;

        final int id = cursor.getInt(numeroColuna++);
        int codigoCliente = cursor.getInt(numeroColuna++);
        final int codigoResposta = cursor.getInt(numeroColuna++);
        final String enderecoArquivo = cursor.getString(numeroColuna++);
        String sessionUuid = cursor.getString(numeroColuna++);
        final String uuid = cursor.getString(numeroColuna++);
        int numeroStatus = cursor.getInt(numeroColuna++);
        boolean uploadConcluido = getBoolean(cursor, numeroColuna++);
        Date dataCriacao = getDate(cursor, numeroColuna++);
        String descricaoStatus = cursor.getString(numeroColuna++);
        final boolean enviadoRequest = getBoolean(cursor, numeroColuna++);
        boolean isRespostaNull = getString(cursor, numeroColuna++) == null;

        PesquisaThomasLogColetaTTC logColeta = new PesquisaThomasLogColetaTTC(
                PesquisaThomasLogColetaTTC.statusFoto.getEnumByCodigo(numeroStatus), descricaoStatus);

        final PesquisaThomasFotoRespostaEdicao foto = new PesquisaThomasFotoRespostaEdicao(
                id, codigoCliente, codigoResposta, enderecoArquivo, uuid, uploadConcluido, enviadoRequest, isRespostaNull, sessionUuid,  logColeta, dataCriacao);
        return foto;
    }

    /**
     * Maps the eleven columns of buscaFotosRespostas into PesquisaThomasFotoResposta.
     */
    private PesquisaThomasFotoResposta extraiRespostaFoto(Cursor cursor) {
        int numeroColuna = 0;

        final int id = cursor.getInt(numeroColuna++);
        int codigoCliente = cursor.getInt(numeroColuna++);
        final int codigoResposta = cursor.getInt(numeroColuna++);
        final String enderecoArquivo = cursor.getString(numeroColuna++);
        String sessionUuid = cursor.getString(numeroColuna++);
        final String uuid = cursor.getString(numeroColuna++);
        int numeroStatus = cursor.getInt(numeroColuna++);
        boolean uploadConcluido = getBoolean(cursor, numeroColuna++);
        Date dataCriacao = getDate(cursor, numeroColuna++);
        String descricaoStatus = cursor.getString(numeroColuna++);
        final boolean enviadoRequest = getBoolean(cursor, numeroColuna++);

        PesquisaThomasLogColetaTTC logColeta = new PesquisaThomasLogColetaTTC(
                PesquisaThomasLogColetaTTC.statusFoto.getEnumByCodigo(numeroStatus), descricaoStatus);

        final PesquisaThomasFotoResposta foto = new PesquisaThomasFotoResposta(
        id, codigoCliente, codigoResposta, enderecoArquivo, uuid, uploadConcluido, enviadoRequest, sessionUuid, logColeta, dataCriacao);
        return foto;
    }

    /**
     * Same columns, but the PesquisaThomasFotoRespostaUpload constructor takes the client code
     * after enviadoRequest, so its argument order differs from the other two mappers.
     */
    private PesquisaThomasFotoRespostaUpload extraiRespostaFotoUpload(Cursor cursor) {
        int numeroColuna = 0;

        final int id = cursor.getInt(numeroColuna++);
        int codigoCliente = cursor.getInt(numeroColuna++);
        final int codigoResposta = cursor.getInt(numeroColuna++);
        final String enderecoArquivo = cursor.getString(numeroColuna++);
        String sessionUuid = cursor.getString(numeroColuna++);
        final String uuid = cursor.getString(numeroColuna++);
        int numeroStatus = cursor.getInt(numeroColuna++);
        boolean uploadConcluido = getBoolean(cursor, numeroColuna++);
        Date dataCriacao = getDate(cursor, numeroColuna++);
        String descricaoStatus = cursor.getString(numeroColuna++);
        final boolean enviadoRequest = getBoolean(cursor, numeroColuna++);

        PesquisaThomasLogColetaTTC logColeta = new PesquisaThomasLogColetaTTC(
                PesquisaThomasLogColetaTTC.statusFoto.getEnumByCodigo(numeroStatus), descricaoStatus);

        final PesquisaThomasFotoRespostaUpload foto = new PesquisaThomasFotoRespostaUpload(
        id, codigoResposta, enderecoArquivo, uuid, uploadConcluido, enviadoRequest, codigoCliente, sessionUuid, logColeta, dataCriacao);
        return foto;
    }

    /**
     * Saves a photo record. Id 0 inserts it; any other id updates that row, and then getLogColeta
     * must not be null since its status and description are written.
     */
    @Override
    public void incluirAtualizarFotoResposta(PesquisaThomasFotoResposta foto) throws SQLException {
        ContentValuesVendas contentValues = new ContentValuesVendas();

        int idFluxo = foto.getId();

        contentValues.put("CodigoCliente", foto.getcodigoCliente());
        contentValues.put("UUID", foto.getUuid());
        // Set on both paths, so an update also moves DataCriacao to the current time.
        contentValues.put("DataCriacao", new Date().getTime());
        contentValues.put("CodigoResposta", foto.getCodigoResposta());
        contentValues.put("EnderecoArquivo", foto.getEnderecoArquivo());
        contentValues.put("UploadConcluido", foto.isUploadConcluido());
        contentValues.put("SessionUUID", foto.getSessionUUID());
        contentValues.put("EnviadoRequest", foto.isEnviadoNoRequest());

        // A new photo always starts as FOTO_GRAVADA, whatever log the object carries.
        if(idFluxo == 0){
            contentValues.put("NumeroStatus", PesquisaThomasLogColetaTTC.statusFoto.FOTO_GRAVADA.getId());
            contentValues.put("DescricaoStatus", PesquisaThomasLogColetaTTC.statusFoto.FOTO_GRAVADA.getDescricao());
            insertOrThrow("PesquisaThomasRespostaFoto", null, contentValues.getContetValues());
        }else{
            contentValues.put("NumeroStatus", foto.getLogColeta().getStatusFoto().getId());
            contentValues.put("DescricaoStatus", foto.getLogColeta().getDescricao());

            String[] whereArgsAtualizar = new String[] { String.valueOf(idFluxo) };
            update("PesquisaThomasRespostaFoto", contentValues.getContetValues(), "_id = ?", whereArgsAtualizar);
        }
    }

    /**
     * Photos whose upload is not finished (UploadConcluido 0), with no other filter; the cursor is
     * closed here.
     */
    @Override
    public List<PesquisaThomasFotoResposta> carregarRespostasFotoUploadPendente() {
        Cursor cursor = null;

        try {
            cursor = buscaFotosRespostas(false, false, false);

            List<PesquisaThomasFotoResposta> recebimentos = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {

                PesquisaThomasFotoResposta recebimento = extraiRespostaFoto(cursor);

                recebimentos.add(recebimento);
            }

            return recebimentos;
        } finally {
            if (cursor != null) fecharObjetos(cursor);
        }
    }

    /**
     * Returns a light view of every photo, only client, session and upload flag, with unfinished
     * uploads (0) ahead of finished ones.
     */
    public List<PesquisaThomasFotoResposta> carregarTodasFotoRespostas() {
        List<PesquisaThomasFotoResposta> respostas = new ArrayList<>();
        Cursor cursor = null;

        try {
            StringBuilder query = new StringBuilder();
            query.append(" SELECT ");
            query.append("     CodigoCliente,");
            query.append("     SessionUUID,");
            query.append("     UploadConcluido");
            query.append(" FROM PesquisaThomasRespostaFoto ");
            query.append(" ORDER BY ");
            query.append("  UploadConcluido");

            cursor = rawQuery(query.toString(), new String[0]);

            while (cursor.moveToNext()) {
                PesquisaThomasFotoResposta resposta = new PesquisaThomasFotoResposta();
                resposta.setCodigoCliente(cursor.getInt(0));
                resposta.setSessionUUID(cursor.getString(1));
                resposta.setUploadConcluido(getBoolean(cursor, 2));
                respostas.add(resposta);
            }
        } finally {
            if(cursor!=null)
                fecharObjetos(cursor);
        }
        return respostas;
    }

    /**
     * Counts the same rows carregarRespostasFotoUploadPendente returns.
     */
    @Override
    public Integer quantidadeRespostasFotoUploadPendente() {
        Cursor cursor = null;

        try {
            cursor = buscaFotosRespostas(false, false, false);
            return cursor.getCount();
        } finally {
            if (cursor != null) fecharObjetos(cursor);
        }
    }

    /**
     * Log tag for carregarRespostasFotoUploadConcluido.
     */
    private static  final String TAG = "PesquisaThomas";
    /**
     * Groups uploaded photos not yet sent in a request (UploadConcluido 1, EnviadoRequest 0) by
     * client code. Each entry pairs the answer code of the first photo seen for that client with
     * the list of all its photos. Example: photos (client 5, answer 11), (5, 12), (8, 30) give 5 →
     * (11, two photos) and 8 → (30, one photo).
     */
    @Override
    public SparseArrayCompat<Pair<Integer, List<PesquisaThomasFotoRespostaUpload>>> carregarRespostasFotoUploadConcluido() {

        Cursor cursor = null;

        try {
            cursor = buscaFotosRespostas(true, false, true);

            SparseArrayCompat< Pair<Integer, List<PesquisaThomasFotoRespostaUpload>>> upload = new SparseArrayCompat<>();

            while (cursor.moveToNext()) {

                final PesquisaThomasFotoRespostaUpload foto = extraiRespostaFotoUpload(cursor);

                List<PesquisaThomasFotoRespostaUpload> fotosCliente = upload.get(foto.getcodigoCliente()) != null ?
                        upload.get(foto.getcodigoCliente()).second : null;

                // A client's first photo creates the entry; the Pair keeps that photo's answer
                // code, and later photos are appended to the list held inside it.
                if (fotosCliente == null) {
                    fotosCliente = new ArrayList<>();
                    upload.put(foto.getcodigoCliente(), new Pair<>(foto.getCodigoResposta(), fotosCliente));
                }

                fotosCliente.add(foto);
            }

            return upload;

        } catch (Exception e) {
            // Any exception is logged and turns the result into null rather than an empty map, so
            // callers must handle null.
            Log.w(TAG, e);
            return null;
        }
        finally {
            if (cursor != null) fecharObjetos(cursor);
        }
    }

    /**
     * Builds and runs the photo query; the caller owns the returned cursor and must close it.
     * uploadConcluido is bound to UploadConcluido. Example: (true, false, true) gives
     * UploadConcluido = 1 AND EnviadoRequest = 0 over the eleven photo columns.
     */
    private Cursor buscaFotosRespostas(boolean uploadConcluido, boolean juntarResposta, boolean verificarResposta) {
        StringBuilder query = new StringBuilder();
        query.append("  SELECT ");
        query.append("  ptrf._id, ");
        query.append("  ptrf.CodigoCliente, ");
        query.append("  ptrf.CodigoResposta, ");
        query.append("  ptrf.EnderecoArquivo, ");
        query.append("  ptrf.SessionUUID, ");
        query.append("  ptrf.UUID, ");
        query.append("ptrf.NumeroStatus, ");
        query.append("ptrf.UploadConcluido, ");
        query.append(" ptrf.DataCriacao, ");
        query.append("ptrf.DescricaoStatus, ");
        query.append("ptrf.EnviadoRequest");
        // Joining the answers adds ptr.CodigoCliente as a twelfth column; the extrai helpers read
        // only the first eleven.
        if (juntarResposta)
            query.append(",ptr.CodigoCliente");
        query.append(" FROM PesquisaThomasRespostaFoto ptrf");
        if(juntarResposta){
            query.append(" JOIN PesquisaThomasResposta ptr");
            query.append(" ON ptr._id = ptrf.CodigoResposta");
        }
                query.append(" WHERE ptrf.UploadConcluido = ? ");
        // The null-answer test needs the answer join, so it applies only when both flags are set.
        if (uploadConcluido && juntarResposta)
            query.append(" AND ptr.resposta IS NULL");
        // Photos already sent in a request are left out only when looking at finished uploads.
        if (uploadConcluido && verificarResposta)
            query.append(" AND ptrf.EnviadoRequest = 0 ");

        String[] parametros = new String[1];
        parametros[0] = uploadConcluido ? "1" : "0";
        return rawQuery(query.toString(), parametros);
    }

    /**
     * Overwrites the text of one answer by _id, leaving its other columns untouched.
     */
    @Override
    public void atualizarValorResposta(int codigoResposta, String valorResposta) {
        ContentValuesVendas contentValues = new ContentValuesVendas();

        contentValues.put("Resposta", valorResposta);

        String[] whereArgsAtualizar = new String[] { String.valueOf(codigoResposta) };
        update("PesquisaThomasResposta", contentValues.getContetValues(), "_id = ?", whereArgsAtualizar);
    }

    /**
     * Adhesion analyses of one focus table, restricted to price tables linked to the client and
     * mapped by extraiAnaliseAdesao.
     */
    @Override
    public List<AnaliseAdesao> carregarAnaliseAdesaoPorFoco(int codigoFoco, int codigoCliente) {
        Cursor cursor = null;

        try {
            String statement = ANALISE_ADESAO_QUERY_BASE +
                    " WHERE aad.TabFoco = ? " +
                    " AND tpp.CodigoCliente = ? ";


            cursor = rawQuery(statement, new String[] { String.valueOf(codigoFoco), String.valueOf(codigoCliente) });

            List<AnaliseAdesao> lista = new ArrayList<AnaliseAdesao>(cursor.getCount());

            while (cursor.moveToNext()) {
                lista.add(extraiAnaliseAdesao(cursor));
            }

            return lista;
        } finally {
            if (cursor != null) fecharObjetos(cursor);
        }
    }

    /**
     * Same query, filtered by product instead of focus table.
     */
    @Override
    public List<AnaliseAdesao> carregarAnaliseAdesao(int codigoProduto, int codigoCliente) {
        Cursor cursor = null;

        try {
            String statement = ANALISE_ADESAO_QUERY_BASE +
                    " WHERE aad.CodProdTTC = ? " +
                    " AND tpp.CodigoCliente = ? ";

            cursor = rawQuery(statement, new String[] { String.valueOf(codigoProduto), String.valueOf(codigoCliente) });

            List<AnaliseAdesao> lista = new ArrayList<AnaliseAdesao>(cursor.getCount());

            while (cursor.moveToNext()) {
                lista.add(extraiAnaliseAdesao(cursor));
            }

            return lista;
        } finally {
            if (cursor != null) fecharObjetos(cursor);
        }

    }

    /**
     * Reads only the first five columns of ANALISE_ADESAO_QUERY_BASE.
     */
    private AnaliseAdesao extraiAnaliseAdesao(Cursor cursor) {
        final int id = cursor.getInt(0);
        final int tabelaSiv = cursor.getInt(1);
        final int tabelaFoco = cursor.getInt(2);
        final int analise = cursor.getInt(3);
        final int codigoProdutoTTC = cursor.getInt(4);

        return new AnaliseAdesao(id, tabelaSiv, tabelaFoco, analise, codigoProdutoTTC);
    }

    /**
     * Returns the Preco rows with that _id, or an empty list when there is none.
     */
    @Override
    public List<TabelaPreco> carregarTabelaPreco(int codigoPreco) {
        Cursor cursor = null;

        try {
            String statement = " SELECT" + TABELA_PRECO_QUERY_BASE +
                    " WHERE _id = ? ";

            cursor = rawQuery(statement, new String[] { String.valueOf(codigoPreco) });

            List<TabelaPreco> lista = new ArrayList<TabelaPreco>(cursor.getCount());

            while (cursor.moveToNext()) {
                lista.add(extraiTabelaPreco(cursor));
            }

            return lista;
        } finally {
            if (cursor != null) fecharObjetos(cursor);
        }
    }


    /**
     * Minimum, maximum and value are read through getBigDecimal; index is read as an int.
     */
    private TabelaPreco extraiTabelaPreco(Cursor cursor) {
        int coluna = 0;

        final int codigo = cursor.getInt(coluna++);
        final BigDecimal valorMinimo = getBigDecimal(cursor, coluna++);
        final BigDecimal valorMaximo = getBigDecimal(cursor, coluna++);
        final BigDecimal valor = getBigDecimal(cursor, coluna++);
        final int indice = cursor.getInt(coluna++);
        final String nomeTabela = cursor.getString(coluna);

        return new TabelaPreco(codigo, valorMinimo, valorMaximo, valor, indice, nomeTabela);
    }

    /**
     * Price segments of one product limited to the client's price ranges; the long product code is
     * bound as text.
     */
    @Override
    public List<TabelaPrecoSegmento> carregarTabelaPrecoSegmento(long codigoProduto, int codigoCliente) {
        Cursor cursor = null;

        try {
            String statement = TABELA_PRECO_SEGMENTO_QUERY_BASE +
                    " WHERE tps.CodigoProduto = ? " +
                    " AND tpp.CodigoCliente = ? ";

            cursor = rawQuery(statement, new String[] { String.valueOf(codigoProduto), String.valueOf(codigoCliente) });

            List<TabelaPrecoSegmento> lista = new ArrayList<TabelaPrecoSegmento>(cursor.getCount());
            while (cursor.moveToNext()) {
                lista.add(extraiTabelaPrecoSegmento(cursor));
            }

            return lista;
        } finally {
            if (cursor != null) fecharObjetos(cursor);
        }

    }

    /**
     * Maps TABELA_PRECO_SEGMENTO_QUERY_BASE columns in order, reading ClienteFoco as a boolean.
     */
    private TabelaPrecoSegmento extraiTabelaPrecoSegmento(Cursor cursor) {

        int coluna = 0;

        final int id = cursor.getInt(coluna++);
        final int codigoProduto = cursor.getInt(coluna++);
        final int codigoSegmento = cursor.getInt(coluna++);
        final boolean clienteFoco = getBoolean(cursor, coluna++);
        final int codigoFaixaPreco = cursor.getInt(coluna);

        return new TabelaPrecoSegmento(id, codigoProduto, codigoSegmento, clienteFoco, codigoFaixaPreco);
    }

    /**
     * Focus-table choices for a product (CodProdTTV), limited to price tables linked to the
     * client.
     */
    public List<TabEscFocoSetor> carregarTabelaEscFocoSetor(int codigoProduto, int codigoCliente) {
        Cursor cursor = null;

        try {
            String statement = TABELA_ESC_FOCO_SETOR_QUERY_BASE +
                    " WHERE tef.CodProdTTV = ? " +
                    " AND tpp.CodigoCliente = ? ";

            cursor = rawQuery(statement, new String[] { String.valueOf(codigoProduto), String.valueOf(codigoCliente) });

            List<TabEscFocoSetor> lista = new ArrayList<TabEscFocoSetor>(cursor.getCount());
            while (cursor.moveToNext()) {
                lista.add(extraiTabEscFocoSetor(cursor));
            }

            return lista;
        } finally {
            if (cursor != null) fecharObjetos(cursor);
        }
    }

    private TabEscFocoSetor extraiTabEscFocoSetor(Cursor cursor) {

        int coluna = 0;

        final int id = cursor.getInt(coluna++);
        final int codigoProdutoTTV = cursor.getInt(coluna++);
        final int tabelaFoco = cursor.getInt(coluna++);
        final int tabelaSIV = cursor.getInt(coluna);

        return new TabEscFocoSetor(id, codigoProdutoTTV, tabelaFoco, tabelaSIV);

    }

    /**
     * Focus price tables the client already has for the product; each is marked as adhered so
     * callers can tell them from the candidates of carregarFocoClientePossivel.
     */
    @Override
    public List<FocoCliente> carregarFocoCliente(int codigoProduto, int codigoCliente) {
        Cursor cursor = null;

        try {
            String statement = TABELA_FOCO_CLIENTE_QUERY_BASE +
                    " WHERE CodigoProduto = ? " +
                    " AND CodigoCliente = ? ";

            cursor = rawQuery(statement, new String[] { String.valueOf(codigoProduto), String.valueOf(codigoCliente) });

            List<FocoCliente> lista = new ArrayList<FocoCliente>(cursor.getCount());
            while (cursor.moveToNext()) {
                FocoCliente focoCliente = extraiFocoCliente(cursor);
                focoCliente.setTabelaAderida(true);
                lista.add(focoCliente);

            }

            return lista;
        } finally {
            if (cursor != null) fecharObjetos(cursor);
        }
    }

    /**
     * Column order shared by TABELA_FOCO_CLIENTE_QUERY_BASE and
     * SELECT_TABELA_FOCO_CLIENTE_PRODUTO.
     */
    private FocoCliente extraiFocoCliente(Cursor cursor) {
        int coluna = 0;

        final int id = cursor.getInt(coluna++);
        final int codigoCliente = cursor.getInt(coluna++);
        final int codigoProduto = cursor.getInt(coluna++);
        final int codigoFaixaPrecoFoco = cursor.getInt(coluna++);
        final int tabelaFoco = cursor.getInt(coluna);

        return new FocoCliente(id, codigoCliente, codigoProduto, codigoFaixaPrecoFoco, tabelaFoco);

    }

    /**
     * Candidate focus tables for the product and client, built from AnaliseAdesao, TabEscFocoSetor
     * and ClienteTTC; each is marked as not adhered. The product is bound first, then the client,
     * in placeholder order.
     */
    @Override
    public List<FocoCliente> carregarFocoClientePossivel(int codigoProduto, int codigoCliente) {

        Cursor cursor = null;

        try {
            String statement = SELECT_TABELA_FOCO_CLIENTE_PRODUTO;

            cursor = rawQuery(statement, new String[] { String.valueOf(codigoProduto), String.valueOf(codigoCliente) });

            List<FocoCliente> lista = new ArrayList<FocoCliente>(cursor.getCount());
            while (cursor.moveToNext()) {
                FocoCliente cliente = extraiFocoCliente(cursor);
                cliente.setTabelaAderida(false);
                lista.add(cliente);
            }

            return lista;
        } finally {
            if (cursor != null) fecharObjetos(cursor);
        }
    }

    /**
     * Inserts when the id is zero or negative, otherwise updates that _id; nothing is returned.
     */
    @Override
    public void incluirOuAlterarFocoCliente(FocoCliente focoClienteParaIncluir) {
        ContentValuesVendas contentValuesVendas = new ContentValuesVendas();
        contentValuesVendas.put("codigoCliente", focoClienteParaIncluir.getCodigoCliente());
        contentValuesVendas.put("CodigoProduto", focoClienteParaIncluir.getCodigoProduto());
        contentValuesVendas.put("CodigoPrecoFoco", focoClienteParaIncluir.getCodTblPrecoFoco());
        contentValuesVendas.put("TabFoco", focoClienteParaIncluir.getTabFoco());

        if(focoClienteParaIncluir.getId() <= 0){
            insertOrThrow("ClienteTabelaPrecoFoco", null, contentValuesVendas.getContetValues());
        }else{
            String[] whereArgsAtualizar = new String[] { String.valueOf(focoClienteParaIncluir.getId()) };
            update("ClienteTabelaPrecoFoco", contentValuesVendas.getContetValues(), "_id = ?", whereArgsAtualizar);
        }

    }

    /**
     * Removes every focus price row of the client and product, whatever its _id.
     */
    @Override
    public void excluirFocoCliente(FocoCliente focoClienteParaExcluir) {

        delete("ClienteTabelaPrecoFoco", " CodigoCliente = ? AND CodigoProduto = ? ",
                new String[]{
                        String.valueOf(focoClienteParaExcluir.getCodigoCliente()),
                        String.valueOf(focoClienteParaExcluir.getCodigoProduto())
                });

    }

    /**
     * One row per analysis defined for the product: its code, the name of the Preco table of one
     * of its TabSiv values (LIMIT 1 picks any), and whether ClienteTtc marks the client as
     * adhered, 0 when no row exists. Values go client then product, matching the placeholders in
     * the join and the WHERE.
     */
    @Override
    public List<AnaliseAdesaoProduto> carregarAnaliseAdesaoProduto(int codigoCliente, int codigoProduto){
        Cursor cursor = null;

        try {

            StringBuilder statement = new StringBuilder();
            statement.append(" select");
            statement.append(" 	aa.Analise, ");
            statement.append(" 	(");
            statement.append(" 		select");
            statement.append(" 			nmtabela");
            statement.append(" 		from preco tp");
            statement.append(" 		where");
            statement.append(" 			tp._id = (");
            statement.append(" 				select");
            statement.append(" 					aa2.tabsiv");
            statement.append(" 				from analiseadesao aa2");
            statement.append(" 				where");
            statement.append(" 					aa2.analise = aa.analise");
            statement.append(" 			limit 1");
            statement.append(" 			)");
            statement.append(" 	),");
            statement.append(" 	coalesce(ct.aderido, 0)");
            statement.append(" from");
            statement.append(" 	analiseadesao aa");
            statement.append(" 	LEFT JOIN ClienteTtc ct ON");
            statement.append(" 	ct.CodigoCliente = ?");
            statement.append(" 	and ct.CodigoProduto = aa.CodProdTTC");
            statement.append(" 	and ct.analise = aa.Analise");
            statement.append(" where");
            statement.append(" 	aa.CodProdTTC = ?");
            statement.append(" group by");
            statement.append(" 	aa.analise");

            cursor = rawQuery(statement.toString(), new String[] { String.valueOf(codigoCliente), String.valueOf(codigoProduto) });

            List<AnaliseAdesaoProduto> lista = new ArrayList<AnaliseAdesaoProduto>(cursor.getCount());

            while(cursor.moveToNext()) {
                lista.add(extraiAnaliseAdesaoProduto(cursor));
            }

            return lista;

        } finally{
            if (cursor != null) fecharObjetos(cursor);
        }

    }

    /**
     * Adhered when the third column is positive.
     */
    private AnaliseAdesaoProduto extraiAnaliseAdesaoProduto(Cursor cursor) {
        int coluna = 0;

        final int analise = cursor.getInt(coluna++);
        final String nome = cursor.getString(coluna++);
        final boolean aderido = cursor.getInt(coluna) > 0;

        return new AnaliseAdesaoProduto(analise, nome, aderido);

    }


    /**
     * Distinct product codes that belong to an analysis; empty when the analysis has none.
     */
    @Override
    public List<Integer> carregarProdutosAnalise(int analise){
        List<Integer> lista = new ArrayList<>();
        Cursor cursor = null;
        try {
            String statement = "select codprodttc from analiseadesao where analise = ? group by codprodttc";
            cursor = rawQuery(statement, new String[]{String.valueOf(analise)});
            while (cursor.moveToNext()){
                lista.add(cursor.getInt(0));
            }
        } finally {
            if (cursor != null){
                fecharObjetos(cursor);
            }
        }
        return lista;
    }

    /**
     * Deletes the client's stored analysis for a product.
     */
    @Override
    public void removerClienteProdutoAnalise(int codigoCliente, int codigoProduto) {

        String where = "cliente = ? and produto = ?";
        String[] whereArgs = new String[] {
                Integer.toString( codigoCliente ),
                Integer.toString( codigoProduto )
        };

        delete("ClienteProdutoAnalise", where, whereArgs);
    }

    /**
     * Replaces the analysis for a client and product: old rows are deleted first, so the pair
     * keeps one row here, which listarRespostaDescarga reads back through its LEFT JOIN.
     */
    @Override
    public void salvarClienteProdutoAnalise(int codigoCliente, int codigoProduto, int analise) {
        this.removerClienteProdutoAnalise(codigoCliente, codigoProduto);

        ContentValuesVendas values = new ContentValuesVendas();
        values.put("cliente", codigoCliente);
        values.put("produto", codigoProduto);
        values.put("analise", analise);

        insertOrThrow("ClienteProdutoAnalise", null, values.getContetValues());

    }

    /**
     * Regular answers of one survey restricted to photo questions of surveys with a skip reason;
     * repeated consecutive rows of one question collapse to one.
     */
    @Override
    public List<PesquisaThomasRespostaDescarga> listarRespostaNormalNaoPesquisaFotoDescarga(int codigoCliente, int codigoPilar, int codigoPesquisa) {
        return listarRespostaDescarga(codigoCliente, codigoPilar, codigoPesquisa, false, true, false);
    }

    /**
     * True when any photo is stored, for any client.
     */
    @Override
    public boolean existeRespostaFoto() {
        Cursor cursor = null;

        try {

            String query = "SELECT count(*) FROM PesquisaThomasRespostaFoto";

            cursor = rawQuery(query, null);

            // False when the count query yields no row or a count of zero.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if(cursor != null)
                fecharObjetos(cursor);
        }
    }

    /**
     * Total photo count across all clients; 0 when the count query yields no row.
     */
    @Override
    public int qtdRespostaFoto() {
        Cursor cursor = null;

        try {

            String query = "SELECT count(*) FROM PesquisaThomasRespostaFoto";

            cursor = rawQuery(query, null);

            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            if(cursor != null)
                fecharObjetos(cursor);
        }
    }

    /**
     * Deletes the photo row whose _id equals the argument and returns the argument unchanged,
     * whether or not a row existed.
     */
    @Override
    public Integer removerFotoResposta(int codigoResposta) {
        delete("PesquisaThomasRespostaFoto", " _id = ?", new String[]{Integer.toString(codigoResposta)});
        return codigoResposta;
    }

    /**
     * Maintenance products of the client as product or brand items, with the volume percentage in
     * column 6. The product description comes through codigoPgv, and GROUP BY CodigoProduto keeps
     * one row per product although the join with each client survey row repeats it. With
     * mostraFluxo only products shown in the flow and not yet maintained remain.
     */
    @Override
    public List<PesquisaThomasProdutoMarca> listarProdutoManutencao(int codigoCliente, boolean mostraFluxo) {
        Cursor cursor = null;

        try {
            String statement = " SELECT mpf.CodigoProduto, ptdp.Descricao, ptdp.QuantidadeUnidade, " +
                    " ptc.CodigoMarcaThomas, ptdp.Descricao, ptc.IndicadorTortara, mpf.PercentualVol " +
                    " FROM ManutencaoPDVFoco mpf " +
                    " INNER JOIN PesquisaThomasDescricaoProduto ptdp on ptdp._id = mpf.codigoPgv " +
                    " INNER JOIN PesquisaThomasCliente ptc on ptc.CodigoCliente = mpf.CodigoCliente " +
                    " where mpf.CodigoCliente = ? " +
                    (mostraFluxo ? " AND mpf.MostraFluxo = '1' AND mpf.DataManutencao IS NULL " : "") +
                    " GROUP BY CodigoProduto";

            cursor = rawQuery(statement, new String[]{String.valueOf(codigoCliente)});
            List<PesquisaThomasProdutoMarca> listaProduto = new ArrayList<PesquisaThomasProdutoMarca>();

            while (cursor.moveToNext()) {
                listaProduto.add(preencherInformacoesProdutoMarca(cursor));
            }
            return listaProduto;

        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns answer and suggested answer for one client, survey, question and product across
     * pillars, or null when none.
     */
    public Pair<String, String> getRespostaProdutoManutencao(int codigoCliente, int codigoPesquisa, int codigoPergunta, int codigoProduto) {
        Pair<String, String> result = null;
        Cursor cursor = null;

        try {
            String query = " SELECT Resposta, RespostaSugerida FROM PesquisaThomasResposta " +
                    " WHERE CodigoCliente = ? AND CodigoPesquisa = ? " +
                    " AND CodigoPergunta = ? AND CodigoProdutoThomas = ? ";

            String[] parametros = new String[]{
                    String.valueOf(codigoCliente),
                    String.valueOf(codigoPesquisa),
                    String.valueOf(codigoPergunta),
                    String.valueOf(codigoProduto)};

            cursor = rawQuery(query, parametros);
            while (cursor.moveToNext()) {
                // Each row overwrites the previous pair, so with several matches the last row read
                // wins.
                result = new Pair<String, String>(cursor.getString(0), cursor.getString(1));
            }
            return result;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Reads the AdesaoFoco TTC value through a fresh AdesaoFocoRepository on its own
     * ConectorWebBD; null when the product has no adhered row.
     */
    private String getRespostaDaAdesao(int codigoProduto, int codigoCliente) {
        AdesaoFocoRepository adesaoFocoRepositorio = new AdesaoFocoRepository(new ConectorWebBD());
        AdesaoFoco adesaoFoco = adesaoFocoRepositorio.carregaProdutoAderido(codigoCliente, codigoProduto);
        return adesaoFoco != null ? String.valueOf(adesaoFoco.getTtcColeta()) : null;
    }

    /**
     * Delegates to ManutencaoPdvFocoRepository on a fresh ConectorWebBD.
     */
    private boolean verificaProdutoManutencao(int codigoProduto) {
        ManutencaoPdvFocoRepository repositorio = new ManutencaoPdvFocoRepository(new ConectorWebBD());
        return repositorio.verificaProdutoManutencao(codigoProduto);
    }

    /**
     * Volume percentage and TTC target of the client's maintenance row for a product; the last row
     * read wins, null when none.
     */
    public Pair<BigDecimal, BigDecimal> getPercentualVolManutencao(int codigoCliente, int codigoProduto) {
        Pair<BigDecimal, BigDecimal> result = null;
        Cursor cursor = null;

        try {
            String query = " SELECT p.PercentualVol, p.TTCMeta FROM ManutencaoPDVFoco p " +
                            " WHERE p.CodigoCliente = ? " +
                            " AND p.CodigoProduto = ?";
            String[] parametros = new String[] { String.valueOf(codigoCliente), String.valueOf(codigoProduto)};
            cursor = rawQuery(query, parametros);
            while (cursor.moveToNext()) {
                result = new Pair<BigDecimal, BigDecimal>( getBigDecimal(cursor, 0), getBigDecimal(cursor, 1) );
            }
            return result;
        } finally {
            fecharObjetos(cursor);
        }
    }


    /**
     * All stored answers of the client to one question of a survey, each with _id and text; pillar
     * is not part of the filter.
     */
    @Override
    public List<PesquisaThomasResposta> carregarRespostaMultiplaEscolha(int codigoCliente, int codigoPergunta, int codigoPesquisa){
        List<PesquisaThomasResposta> multiplasRespostas = new ArrayList<>();
        Cursor cursor = null;
        try{
            String query = " SELECT _id, Resposta FROM PesquisaThomasResposta WHERE CodigoCliente = ? AND CodigoPergunta = ? AND CodigoPesquisa = ? ";
            String[] paramentos = new String[]{String.valueOf(codigoCliente), String.valueOf(codigoPergunta), String.valueOf(codigoPesquisa)};
            cursor = rawQuery(query, paramentos);
            while(cursor.moveToNext()){
                multiplasRespostas.add(preencherInformacoesMultiplaResposta(cursor));
            }
        }finally {
            fecharObjetos(cursor);

        }
        return multiplasRespostas;
    }

    /**
     * Maps the two columns of carregarRespostaMultiplaEscolha.
     */
    private PesquisaThomasResposta preencherInformacoesMultiplaResposta(Cursor cursor) {
        PesquisaThomasResposta pesquisaThomasResposta = new PesquisaThomasResposta();
        int coluna = 0;
        pesquisaThomasResposta.setCodigo(cursor.getInt(coluna++));
        pesquisaThomasResposta.setResposta(cursor.getString(coluna));
        return pesquisaThomasResposta;
    }

    /**
     * Deletes answers by _id, writing the int ids into the SQL text. Any exception is caught and
     * logged, so nothing is deleted and nothing is thrown to the caller.
     */
    @Override
    public void removerRespostas(List<Integer> codigosResposta) {
        try {
            String query = " DELETE FROM PesquisaThomasResposta WHERE _id in (";
            String in = "";
            for (int i : codigosResposta) {
                in += (i + ", ");
            }
            // Cutting at the last comma drops the trailing ", ": for [4, 9] the text "4, 9, "
            // becomes "4, 9" and the statement ends in (4, 9). An empty list makes lastIndexOf
            // return -1, substring throws, and the catch below logs it.
            query = query.concat(in.substring(0, in.lastIndexOf(",")).concat(")"));
            rawQuery(query, null);
        }catch (Exception e){
            Log.e("App-Vendas", "Erro removendo respostas da pesquisa thomas: " + e.getMessage(), e);
        }
    }
}
