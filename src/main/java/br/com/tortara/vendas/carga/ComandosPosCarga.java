/*
 * Builds, on each call, the ordered list of 17 SQL statements run against the local database after
 * a load. Most derive flags or statuses from loaded rows through correlated EXISTS or scalar
 * subqueries; one inserts the current database version, one inserts missing survey rows, and the
 * last two delete duplicated HistoricoProduto rows. Enum codes and the version number are
 * concatenated into the SQL as literals when the list is built.
 */
package br.com.tortara.vendas.carga;

import br.com.tortara.vendas.database.VersaoBancoDadosUtil;
import br.com.tortara.vendas.domain.valoresvalidos.StatusCreditoAntecipadoCliente;
import br.com.tortara.vendas.domain.valoresvalidos.StatusPesquisaThomas;
import br.com.tortara.vendas.domain.valoresvalidos.TipoRespostaPesquisaThomas;
import br.com.tortara.vendas.repositories.ClienteRepository;

import java.util.ArrayList;
import java.util.List;

public class ComandosPosCarga {

    /**
     * Returns a new list whose order is the execution order: statements 2 and 3 must precede 4,
     * which skips clients already ADERIDO, and 7 must precede 14, which overwrites the status 7
     * wrote for clients with ManutencaoPDVFoco rows.
     */
    public List<String> getComandosSql() {

        List<String> comandos = new ArrayList<>();

        //1
        String comandoAtualizarIndicadorProdutoIntercambiavelClienteProdutoCreditoAntecipado = getComandoAtualizarIndicadorProdutoIntercambiavelClienteProdutoCreditoAntecipado();
        comandos.add(comandoAtualizarIndicadorProdutoIntercambiavelClienteProdutoCreditoAntecipado);
        //2
        String comandoAtualizarStatusCreditoAntecipadoAderidoCliente = getComandoAtualizarStatusCreditoAntecipadoAderidoCliente();
        comandos.add(comandoAtualizarStatusCreditoAntecipadoAderidoCliente);
        //3
        String comandoAtualizarStatusCreditoAntecipadoOEAderidoCliente = getComandoAtualizarStatusCreditoAntecipadoOEAderidoCliente();
        comandos.add(comandoAtualizarStatusCreditoAntecipadoOEAderidoCliente);
        //4
        String comandoAtualizarStatusCreditoAntecipadoAdesaoCliente = getComandoAtualizarStatusCreditoAntecipadoAdesaoCliente();
        comandos.add(comandoAtualizarStatusCreditoAntecipadoAdesaoCliente);
        //5
        String comandoAtualizarIndicadorMensagemVendedorInternoCliente = getComandoAtualizarIndicadorMensagemVendedorInternoCliente();
        comandos.add(comandoAtualizarIndicadorMensagemVendedorInternoCliente);
        //6
        String comandoAtualizarIndicadorFlexivelComboProduto = getComandoAtualizarIndicadorFlexivelComboProduto();
        comandos.add(comandoAtualizarIndicadorFlexivelComboProduto);
        //7
        String comandoAtualizarClienteIndicadorStatusThomas = getComandoAtualizarClienteIndicadorStatusThomas();
        comandos.add(comandoAtualizarClienteIndicadorStatusThomas);
        //8
        String comandoInserirVersaoBanco = getComandoInserirVersaoBanco();
        comandos.add(comandoInserirVersaoBanco);
        //9
        String comandoAtualizarIndicadorGarrafeiraMaterial = getComandoAtualizarIndicadorGarrafeiraMaterial();
        comandos.add(comandoAtualizarIndicadorGarrafeiraMaterial);
        //10
        String comandoAtualizarIndicadorVendaVasilhameProduto = getComandoAtualizarIndicadorVendaVasilhameProduto();
        comandos.add(comandoAtualizarIndicadorVendaVasilhameProduto);
        //11
        String comandoAtualizarNaturezaOperacaoComAmortizacao = getComandoAtualizarNaturezaOperacaoComAmortizacao();
        comandos.add(comandoAtualizarNaturezaOperacaoComAmortizacao);
        //12
        String comandoAtualizarIndicadoroThomasSomenteResposta = getComandoAtualizarIndicadoroThomasSomenteResposta();
        comandos.add(comandoAtualizarIndicadoroThomasSomenteResposta);
        //13
        String comandoCriaRegistrosPesquisaThomasClienteParaManutencaoPDVFoco = getComandoCriaRegistrosPesquisaThomasClienteParaManutencaoPDVFoco();
        comandos.add(comandoCriaRegistrosPesquisaThomasClienteParaManutencaoPDVFoco);
        //14
        String comandoAtualizaStatusClientesComManutencaoPDVFoco = getComandoAtualizaStatusClientesComManutencaoPDVFoco();
        comandos.add(comandoAtualizaStatusClientesComManutencaoPDVFoco);
        //15
        String comandoAtualizaContinuaAderidoManutencaoPDVFoco = getComandoAtualizaContinuaAderidoManutencaoPDVFoco();
        comandos.add(comandoAtualizaContinuaAderidoManutencaoPDVFoco);
        //16
        comandos.add(getComandoLimparProdutoDuplicao());
        //17
        comandos.add(getComandoLimparRefriPdq());

        return comandos;
    }

    /**
     * Flags each question whose TipoResposta equals the photo code inlined from the enum; other
     * questions keep their current flag.
     */
    private String getComandoAtualizarIndicadoroThomasSomenteResposta() {
        return " UPDATE PesquisaThomasPergunta " +
                "SET IndicadorSomenteResposta = '1' " +
                "WHERE TipoResposta = " + TipoRespostaPesquisaThomas.FOTO.getCodigo();
    }

    /**
     * Sets a client to ADERIDO when one of its ClienteProdutoCreditoAntecipado rows belongs to a
     * group whose ProdutoCreditoAntecipado has the other-packaging indicator 0; LIMIT 1 ends the
     * EXISTS at the first match, and unmatched clients keep their value.
     */
    private String getComandoAtualizarStatusCreditoAntecipadoAderidoCliente() {
        return " UPDATE Cliente " +
                "     SET StatusCreditoAntecipado = " + StatusCreditoAntecipadoCliente.ADERIDO.getCodigo() + " " +
                "WHERE   EXISTS ( " +
                "        SELECT 1 " +
                "         FROM ClienteProdutoCreditoAntecipado cpca " +
                "        JOIN ProdutoCreditoAntecipado pca ON ( " +
                "            pca.CodigoGrupoProdutoVenda = cpca.CodigoGrupoProdutoVenda " +
                "            AND pca.IndicadorCreditoAntecipadoOutrasEmbalagens = 0 " +
                "        ) " +
                "        WHERE " +
                "          cpca.CodigoCliente = Cliente._id " +
                "      LIMIT 1 " +
                "     )";
    }

    /**
     * Same test with the other-packaging indicator 1, writing StatusCreditoAntecipadoOE instead,
     * so one client can be ADERIDO in both columns.
     */
    private String getComandoAtualizarStatusCreditoAntecipadoOEAderidoCliente() {
        return " UPDATE Cliente " +
                "     SET StatusCreditoAntecipadoOE = " + StatusCreditoAntecipadoCliente.ADERIDO.getCodigo() + " " +
                "WHERE     EXISTS ( " +
                "        SELECT 1 " +
                "         FROM ClienteProdutoCreditoAntecipado cpca " +
                "        JOIN ProdutoCreditoAntecipado pca ON ( " +
                "            pca.CodigoGrupoProdutoVenda = cpca.CodigoGrupoProdutoVenda " +
                "            AND pca.IndicadorCreditoAntecipadoOutrasEmbalagens = 1 " +
                "        ) " +
                "        WHERE " +
                "          cpca.CodigoCliente = Cliente._id " +
                "      LIMIT 1 " +
                "     )";
    }

    /**
     * For clients not already ADERIDO, maps their ClienteCreditoAntecipado row in a group with
     * other-packaging indicator 0: status 1 gives ELEGIVEL, 2 gives ADERIDO_NOVO_COM_PENDENCIA
     * when IndicadorPendencia is 1 and ADERIDO_NOVO otherwise, 3 gives
     * NAO_ADERIU_MOTIVO_REVERSIVEL, anything else 0. With no row IFNULL yields 0; with several,
     * SQLite takes the first row returned. A NULL current status makes the != test NULL, so that
     * client is left unchanged. Example: status 2 with IndicadorPendencia 0 stores the
     * ADERIDO_NOVO code.
     */
    private String getComandoAtualizarStatusCreditoAntecipadoAdesaoCliente() {
        return " UPDATE Cliente " +
                "     SET StatusCreditoAntecipado = IFNULL(( " +
                "        SELECT " +
                "            CASE (cca.status) " +
                "              WHEN 1 THEN " + StatusCreditoAntecipadoCliente.ELEGIVEL.getCodigo() + " " +
                "              WHEN 2 THEN CASE(cca.IndicadorPendencia) " +
                "                  WHEN 1 THEN " + StatusCreditoAntecipadoCliente.ADERIDO_NOVO_COM_PENDENCIA.getCodigo() + " " +
                "                  ELSE " + StatusCreditoAntecipadoCliente.ADERIDO_NOVO.getCodigo() + " " +
                "              END " +
                "              WHEN 3 THEN " + StatusCreditoAntecipadoCliente.NAO_ADERIU_MOTIVO_REVERSIVEL.getCodigo() + " " +
                "              ELSE 0 " +
                "           END " +
                "        FROM ClienteCreditoAntecipado cca " +
                "       WHERE cca.CodigoGrupoProdutoVenda IN ( " +
                "             SELECT pca.CodigoGrupoProdutoVenda " +
                "                FROM ProdutoCreditoAntecipado pca " +
                "               WHERE pca.IndicadorCreditoAntecipadoOutrasEmbalagens = 0 " +
                "        ) " +
                "         AND cca.CodigoCliente = Cliente._id " +
                "     ), 0) " +
                "WHERE " +
                "    StatusCreditoAntecipado != " + StatusCreditoAntecipadoCliente.ADERIDO.getCodigo();
    }

    /**
     * Updates every client: String.format puts Cliente._id into the SELECT_STATUS_PESQUISA_THOMAS
     * template so the subquery is correlated per row, and COALESCE stores the
     * NAO_PESQUISAVEL_VIA_PEDIDO code when it yields NULL or no row.
     */
    private String getComandoAtualizarClienteIndicadorStatusThomas() {
        return " UPDATE Cliente" +
               " SET StatusPesquisaThomas =  COALESCE(( " +
               String.format(ClienteRepository.SELECT_STATUS_PESQUISA_THOMAS, "Cliente._id") +
               " ), " + StatusPesquisaThomas.NAO_PESQUISAVEL_VIA_PEDIDO.getCodigo() + " )  ";
    }

    /**
     * The version is read from VersaoBancoDadosUtil when the list is built and inserted as a
     * literal; each run of the list adds another VersaoBancoLocal row.
     */
    private String getComandoInserirVersaoBanco() {
        return " INSERT INTO VersaoBancoLocal ( NumeroVersao ) " +
                " VALUES ( " + Integer.toString(VersaoBancoDadosUtil.obterVersaoAtualBancoDados()) + " )";
    }

    /**
     * Only rows whose TTCMeta is NULL get ContinuaAderido 0; rows with a value keep theirs.
     */
    private String getComandoAtualizaContinuaAderidoManutencaoPDVFoco() {
        return " UPDATE ManutencaoPDVFoco SET ContinuaAderido = 0 WHERE _id in (SELECT _id FROM ManutencaoPDVFoco WHERE TTCMeta is null) ";
    }

    /**
     * Writes the text '1' for each client with any ManutencaoPDVFoco row; DISTINCT only trims the
     * IN list and does not change which clients match.
     */
    private String getComandoAtualizaStatusClientesComManutencaoPDVFoco() {
        return "UPDATE Cliente SET StatusPesquisaThomas = '1' WHERE _id IN (SELECT DISTINCT(CodigoCliente) FROM ManutencaoPDVFoco)";
    }

    /**
     * Marks a combo item flexible when ComboProdutoFlexivel holds a row with the same CodigoCombo
     * and CodigoProduto; unmatched items keep their value.
     */
    private String getComandoAtualizarIndicadorFlexivelComboProduto() {
        return " UPDATE ComboProduto " +
                "   SET Flexivel = 1 " +
                "WHERE EXISTS ( " +
                "   SELECT 1 " +
                "   FROM ComboProdutoFlexivel cpf " +
                "   WHERE cpf.CodigoCombo = ComboProduto.CodigoCombo " +
                "    AND cpf.CodigoProduto = ComboProduto.CodigoProduto " +
                "  LIMIT 1 " +
                " ) ";
    }

    /**
     * A material gets IndicadorGarrafeira 1 once any MaterialItem references it; this statement
     * never resets the flag to 0.
     */
    private String getComandoAtualizarIndicadorGarrafeiraMaterial() {
        return " UPDATE Material SET IndicadorGarrafeira = 1 " +
                "WHERE EXISTS ( " +
                " SELECT 1 " +
                " FROM MaterialItem mi " +
                " WHERE Material._id = mi.CodigoMaterial " +
                " LIMIT 1 " +
                ")";
    }

    /**
     * Flags clients with at least one MensagemVendedorInterno row; others keep their current flag.
     */
    private String getComandoAtualizarIndicadorMensagemVendedorInternoCliente() {
        return " UPDATE Cliente " +
                "   SET IndicadorMensagemVendedorInterno = 1 " +
                "WHERE EXISTS ( " +
                "   SELECT 1 " +
                "   FROM MensagemVendedorInterno mvi " +
                "   WHERE mvi.CodigoCliente = Cliente._id " +
                "  LIMIT 1 " +
                " ) ";
    }

    /**
     * A row is marked when any row of the same client names its CodigoProduto as CodigoProdutoPai;
     * the unqualified CodigoProdutoPai resolves to the inner cpca alias. Example: client 7 with a
     * row for product 100 and a row for product 101 whose parent is 100 marks only the row for
     * 100.
     */
    private String getComandoAtualizarIndicadorProdutoIntercambiavelClienteProdutoCreditoAntecipado() {
        return " UPDATE ClienteProdutoCreditoAntecipado " +
                " SET IndicadorProdutoIntercambiavel = 1 " +
                " WHERE EXISTS ( " +
                "   SELECT 1 " +
                "   FROM ClienteProdutoCreditoAntecipado cpca " +
                "   WHERE CodigoProdutoPai IS NOT NULL" +
                "       AND cpca.codigoCliente = ClienteProdutoCreditoAntecipado.CodigoCliente " +
                "     AND cpca.CodigoProdutoPai = ClienteProdutoCreditoAntecipado.CodigoProduto " +
                "  LIMIT 1 " +
                " ) ";
    }

    /**
     * Allows container sale when a ProdutoMaterial row of the product has both its garrafeira and
     * its garrafa material in MaterialPreco; the inner joins drop the row if either is missing.
     */
    private String getComandoAtualizarIndicadorVendaVasilhameProduto() {
        return " UPDATE Produto SET IndicadorPermiteVendaVasilhame = 1 " +
                "WHERE EXISTS ( " +
                " SELECT 1 " +
                " FROM ProdutoMaterial pm " +
                " INNER JOIN MaterialPreco mpGarrafeira ON " +
                "  pm.CodigoErpMaterialGarrafeira = mpGarrafeira.CodigoErpMaterial " +
                " INNER JOIN MaterialPreco mpGarrafa ON " +
                "  pm.CodigoErpMaterialGarrafa = mpGarrafa.CodigoErpMaterial " +
                " WHERE Produto._id = pm.CodigoProduto " +
                " LIMIT 1 " +
                ")";
    }

    /**
     * Only the listed NaturezaOperacao ids are flagged; every other id keeps its current
     * IndicadorAmortizacao.
     */
    private String getComandoAtualizarNaturezaOperacaoComAmortizacao() {
        return " UPDATE NaturezaOperacao SET IndicadorAmortizacao = 1 " +
                "WHERE _id IN (1, 2, 5, 68, 80, 91, 92, 93, 94, 95, 96, 97)";
    }

    /**
     * Inserts one row per distinct ManutencaoPDVFoco combination that has no PesquisaThomasCliente
     * row for the same client and packaging under either CodigoProduto or codigoPgv.
     * CodigoPesquisa is borrowed from any existing row with the same packaging family, and SQLite
     * lets the WHERE use the CodPesquisa alias, so a family with no existing row inserts nothing;
     * pilar and indicator columns are fixed literals.
     */
    private String getComandoCriaRegistrosPesquisaThomasClienteParaManutencaoPDVFoco() {
        return
                " INSERT INTO PesquisaThomasCliente " +
                        " ( CodigoPesquisa, CodigoPilar, CodigoCliente, CodigoProdutoThomas, CodigoFamiliaEmbalagem, " +
                        " IndicadorPesquisavelViaPedido, IndicadorTortara, CodigoTipoProduto) " +
                        " SELECT DISTINCT " +
                        "                 (SELECT [CodigoPesquisa] FROM [PesquisaThomasCliente] " +
                        "                   WHERE [CodigoFamiliaEmbalagem] = MPF.Embalagem limit 1) " +
                        "                 as CodPesquisa, 2, MPF.CodigoCliente, MPF.CodigoProduto, MPF.Embalagem, '1', '0', MPF.CodigoTipoProduto FROM ManutencaoPDVFoco MPF " +
                        "  WHERE NOT EXISTS (SELECT 1 FROM PesquisaThomasCliente PTC" +
                        "      WHERE PTC.CodigoCliente = MPF.CodigoCliente AND PTC.CodigoProdutoThomas = MPF.CodigoProduto AND PTC.CodigoFamiliaEmbalagem = MPF.Embalagem " +
                        "      )" +
                        " AND NOT EXISTS (SELECT 1 FROM PesquisaThomasCliente PTC" +
                        "     WHERE PTC.CodigoCliente = MPF.CodigoCliente AND PTC.CodigoProdutoThomas = MPF.codigoPgv AND PTC.CodigoFamiliaEmbalagem = MPF.Embalagem " +
                        ") AND CodPesquisa IS NOT NULL ";
    }

    /**
     * In each client, product and weekday group occurring more than once, deletes rows whose
     * Origem is not 'Q', unless the group is tied to a ClientePdq matching a ConfiguracaoPdq with
     * Quadro 3. Keys join the columns with '|' so 1|23 and 12|3 stay distinct; a NULL part makes
     * the key NULL and the row matches neither list. Example: one 'Q' row and one other row, no
     * Quadro 3 match, leaves only the 'Q' row.
     */
    private String getComandoLimparProdutoDuplicao() {
        return " DELETE FROM HistoricoProduto " +
                " WHERE CodigoCliente || '|' || CodigoProduto || '|' || DiaSemana" +
                " IN(SELECT h.CodigoCliente || '|' || h.CodigoProduto || '|' || h.DiaSemana" +
                " FROM HistoricoProduto h" +
                " GROUP BY h.CodigoCliente, h.CodigoProduto, h.DiaSemana" +
                " HAVING COUNT(*) > 1)" +
                " AND CodigoCliente || '|' || CodigoProduto || '|' || DiaSemana" +
                " NOT IN(SELECT h.CodigoCliente || '|' || h.CodigoProduto || '|' || h.DiaSemana" +
                " FROM HistoricoProduto h" +
                " INNER JOIN ClientePdq cpdq ON" +
                " cpdq.CodigoCliente = h.CodigoCliente AND cpdq.Criterio = h.CriterioPdq" +
                " INNER JOIN ConfiguracaoPdq conf ON" +
                " conf.Criterio = cpdq.Criterio AND cpdq.GrupoPerfilNge = conf.GrupoPerfilNge AND conf.Quadro == 3" +
                " GROUP BY h.CodigoCliente, h.CodigoProduto, h.DiaSemana)" +
                " AND Origem != 'Q'";
    }

    /**
     * Counterpart of the previous statement: in duplicated groups that do have the Quadro 3 match
     * it deletes the 'Q' rows instead. Example: the same two-row group with a Quadro 3 match keeps
     * only the non-'Q' row.
     */
    private String getComandoLimparRefriPdq() {
        return " DELETE FROM HistoricoProduto" +
                " WHERE CodigoCliente || '|' || CodigoProduto || '|' || DiaSemana " +
                " IN(SELECT h.CodigoCliente || '|' || h.CodigoProduto || '|' || h.DiaSemana" +
                " FROM HistoricoProduto h" +
                " GROUP BY h.CodigoCliente, h.CodigoProduto, h.DiaSemana" +
                " HAVING COUNT(*) > 1) " +
                " AND CodigoCliente || '|' || CodigoProduto || '|' || DiaSemana" +
                " IN(SELECT h.CodigoCliente || '|' || h.CodigoProduto || '|' || h.DiaSemana" +
                " FROM HistoricoProduto h " +
                " INNER JOIN ClientePdq cpdq ON" +
                " cpdq.CodigoCliente = h.CodigoCliente AND cpdq.Criterio = h.CriterioPdq " +
                " INNER JOIN ConfiguracaoPdq conf ON" +
                " conf.Criterio = cpdq.Criterio AND cpdq.GrupoPerfilNge = conf.GrupoPerfilNge AND conf.Quadro == 3 " +
                " GROUP BY h.CodigoCliente, h.CodigoProduto, h.DiaSemana)" +
                "AND Origem == 'Q'";
    }
}
