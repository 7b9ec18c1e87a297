/*
 * Reads and updates the single system configuration row of the local Carga table through the
 * RepositoryBase query helpers, building a ConfiguracaoSistema with its Vendedor, ParametrosGerais
 * and the project list from the Projeto table. Every update targets the row with _id=1 using
 * ContentValuesVendas. Other read methods return the batch time, the priority limits as JSON, and
 * the inactivation reasons from MotivoInativacao. Each query opens a cursor and closes it in a
 * finally block, including when the method returns early.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.ParametrosGerais;
import br.com.tortara.vendas.domain.Vendedor;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.DiaSemana;
import br.com.evmevo.service.remoteapi.InativacaoInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfiguracaoSistemaRepository extends RepositoryBase implements IConfiguracaoSistemaRepository {

    /**
     * Writes go through this table name, while the SELECT texts name Carga directly, so a rename
     * must touch both.
     */
    private static final String TABLE_NAME ="Carga";
    /**
     * Every update and the placa/batch-time reads address only the row with _id=1.
     */
    private static final String CONDICAO_PADRAO = "_id=1";

    public ConfiguracaoSistemaRepository(IConectorBD conectorBD) {
        super(conectorBD);
    }

    @Override
    public ConfiguracaoSistema carregar() {

        Cursor c = null;
        try
        {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT DataCarga,DiaSemanaRota, CodigoVendedor, Area, Setor, NomeVendedor, ");
            sql.append("CadastradorGCAD, NomeRevenda, CodigoGrupoPerfil, CodigoPromax, Placa, StatusPlaca, ");
            sql.append("LerGps, LerEtiqueta, TempoTimeoutGps, TentativasGps, ");
            sql.append("HabilitarAgendamentoPedido, NivelPercentualBateriaLeituraGps, IndicadorCDD, ProcadIII, ");
            sql.append("MensagemVendedor, VersaoVendas, CodigoEmpresa, CodigoUnb, ");
            sql.append("HabilitarPesquisaNGE, HabilitarAtributosNGE, PermitePedidoArmazenado, ");
            sql.append("BeaconUuid, ");
            sql.append("ReconhecimentoImagensCena, ReconhecimentoImagensProjeto, ReconhecimentoImagensUrl,  ");
            sql.append("MaxFotos, VisibilidadePDVIdeal, UrlNovoSiv, AtingPDVIdeal,  RaioGPS,  ManifestacaoVDI,  DataRotaSelecionada, ");
            sql.append("QtdPdvPriMaxima, VolumePriMaxima, ");
            sql.append("SomenteColetaTTC, PrVolumeAdesao, VinculoComodatoPedido,  ");
            sql.append("CoordenadaGPSObrigatoria,  ");
            sql.append("QtdeEquipamentos, PercentualMaxGiroOk, PercentualMaxGiroZero,  ");
            sql.append("EnviaTodasFormasPagamento,  PedidoExcecao,  DivideDescCervNab,  PedidoExcecaoDesconto,  PedidoExcecaoLimite,  ReposGravaEvidencTTC  ");
            // The order of the columns above sets the cursor indices used in carregarDadosCursor;
            // inserting a column in the middle shifts every later index.
            sql.append("FROM Carga LIMIT 1 ");

            c = rawQuery(sql.toString(), null);

            if(c.moveToNext()){
                return carregarDadosCursor(c);
            }

            return null;

        }finally {
            fecharObjetos(c);
        }

    }

    /**
     * Maps cursor columns 0 to 52 by position into three objects: the configuration, the seller
     * (columns 2 to 11) and the general parameters, which are attached to the configuration at the
     * end.
     */
    private ConfiguracaoSistema carregarDadosCursor (Cursor c)
    {
        ConfiguracaoSistema configuracaoSistema = new ConfiguracaoSistema();
        Vendedor vendedor = new Vendedor();
        ParametrosGerais parametrosGerais = new ParametrosGerais();

        configuracaoSistema.setDataCarga(getDate(c,0));
        configuracaoSistema.setDiaSemanaRota(DiaSemana.getByCodigo(c.getInt(1)));

        vendedor.setCodigo(c.getInt(2));
        vendedor.setArea(c.getInt(3));
        vendedor.setSetor(c.getInt(4));
        vendedor.setNome(getString(c,5));
        vendedor.setCadastradorGcad(getBoolean(c,6));
        vendedor.setNomeUnidade(getString(c,7));
        vendedor.setCodigoGrupoPerfil(getInteger(c,8));
        vendedor.setCodigoPromax(getInteger(c,9));
        vendedor.setPlaca(getString(c,10));
        vendedor.setStatusPlaca(getInteger(c,11));
        configuracaoSistema.setVendedor(vendedor);

        parametrosGerais.setLerGps(getBoolean(c,12));
        parametrosGerais.setLerEtiqueta(getBoolean(c,13));
        parametrosGerais.setTempoTimeoutGps(getInteger(c,14));
        parametrosGerais.setTentativasGps(getInteger(c,15));
        parametrosGerais.setHabilitarAgendamentoPedido(getBoolean(c,16));
        parametrosGerais.setNivelPercentualBateriaLeituraGps(getInteger(c,17));
        parametrosGerais.setIsCDD(getBoolean(c,18));
        parametrosGerais.setProcadIII(getBoolean(c,19));
        parametrosGerais.setMensagemVendedor(getString(c,20));

        configuracaoSistema.setVersao(getString(c,21));
        configuracaoSistema.setCodigoEmpresa(getInteger(c,22));
        configuracaoSistema.setCodigoUnb(getString(c,23));

        parametrosGerais.setHabilitarPesquisaNGE(getBoolean(c,24));
        parametrosGerais.setHabilitarAtributosNGE(getBoolean(c,25));
        parametrosGerais.setPermitePedidoArmazenado(getBoolean(c,26));

        // Runs a second query on the Projeto table while this cursor is still open; the remaining
        // columns are read after it returns.
        carregarProjetosAtivos(configuracaoSistema);

        parametrosGerais.setBeaconUuid(getString(c,27));

        configuracaoSistema.setCenaReconhecimentoImagens(getString(c,28));
        configuracaoSistema.setProjetoReconhecimentoImagens(getString(c,29));
        configuracaoSistema.setUrlReconhecimentoImagens(getString(c,30));

        configuracaoSistema.setMaxFotos(getInteger(c,31));
        configuracaoSistema.setVisibilidadePDVIdeal(getBoolean(c,32));
        configuracaoSistema.setUrlnovoSiv(getString(c,33));
        configuracaoSistema.setAtingPDVIdeal(getInteger(c,34));
        configuracaoSistema.setRaioGPS(getInteger(c,35));
        configuracaoSistema.setManifestacaoVDI2(getBoolean(c,36));
        configuracaoSistema.setDataRotaSelecionada(getDate(c, 37));

        // A null maximum PDV count is stored as 0, so the setter never receives null.
        final Integer qtdPdvPriMaxima = getInteger(c,38);
        configuracaoSistema.setQtdPdvPriMaxima(qtdPdvPriMaxima != null ? qtdPdvPriMaxima : 0);
        configuracaoSistema.setVolumePriMaxima(getString(c, 39));
        parametrosGerais.setSomenteColetaTTC(getBoolean(c, 40));
        configuracaoSistema.setPorcentagemVolumeAdesao(getBigDecimal(c,41));
        configuracaoSistema.setVinculoComodatoPedido(getBoolean(c, 42));

        configuracaoSistema.setCoordenadaGpsObrigatoria(getBoolean(c,43));

        parametrosGerais.setQtdeEquipamentos(getIntegerOrDefault(c,44));
        parametrosGerais.setPercentualMaxGiroOk(getIntegerOrDefault(c,45));
        parametrosGerais.setPercentualMaxGiroZero(getIntegerOrDefault(c,46));

        parametrosGerais.setEnviaTodasFormasPagamento(getBoolean(c, 47));
        parametrosGerais.setPedidoExcecao(getBoolean(c, 48));
        parametrosGerais.setDivideDescCervNab(getBoolean(c, 49));
        parametrosGerais.setPedidoExcecaoDesconto(getBoolean(c, 50));
        parametrosGerais.setPedidoExcecaoLimite(getBoolean(c, 51));
        parametrosGerais.setReposGravaEvidencTTC(getString(c,52));

        configuracaoSistema.setParametrosGerais(parametrosGerais);

        return configuracaoSistema;
    }

    /**
     * Adds every Projeto row as an id/name pair; an empty table adds nothing.
     */
    private void carregarProjetosAtivos (ConfiguracaoSistema configuracaoSistema)
    {
        Cursor c = null;
        try
        {
            String sql = "SELECT _id, Nome FROM Projeto";
            c = rawQuery(sql, null);

            while (c.moveToNext())
            {
                configuracaoSistema.addProjeto(c.getInt(0),c.getString(1));
            }

        }finally {
            fecharObjetos(c);
        }
    }

    @Override
    public void atualizarDataRotaSelecionada(Date pDataRotaSelecionada){
        ContentValuesVendas cv = new ContentValuesVendas();
        cv.put("DataRotaSelecionada", pDataRotaSelecionada);

        update(TABLE_NAME, cv.getContetValues(), CONDICAO_PADRAO, null);
    }

    @Override
    public void salvarPlaca(String pPlaca)
    {
        ContentValuesVendas cv = new ContentValuesVendas();
        cv.put("Placa", pPlaca);

        update(TABLE_NAME, cv.getContetValues(), CONDICAO_PADRAO, null);
    }

    @Override
    public void salvarStatusPlaca(int pStatusPlaca)
    {
        ContentValuesVendas cv = new ContentValuesVendas();
        cv.put("StatusPlaca", pStatusPlaca);

        update(TABLE_NAME, cv.getContetValues(), CONDICAO_PADRAO, null);
    }

    @Override
    public boolean isPlacaInformada()
    {
        Cursor c = null;
        try
        {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT ");
            sql.append(" StatusPlaca ");
            sql.append(" FROM Carga WHERE " + CONDICAO_PADRAO);

            c = rawQuery(sql.toString(), null);

            if (!c.moveToNext())
            {
                return false;
            }

            return getInteger(c, 0) != null;
        }
        finally
        {
            fecharObjetos(c);
        }
    }

    @Override
    public void atualizarDiaSemanaRota(ConfiguracaoSistema pConfiguracaoSistema){
        ContentValuesVendas cv = new ContentValuesVendas();
        cv.put("DataCarga", pConfiguracaoSistema.getDataCarga());
        cv.put("DiaSemanaRota", pConfiguracaoSistema.getDiaSemanaRota().getCodigo());

        update(TABLE_NAME, cv.getContetValues(), CONDICAO_PADRAO, null);

    }

    @Override
    public Date buscarHoraCarga()
    {
        Cursor c = null;
        try
        {
            String sql = "SELECT HoraCarga FROM Carga WHERE " + CONDICAO_PADRAO;
            c = rawQuery(sql, null);

            if (!c.moveToNext())
            {
                return null;
            }

            return getDate(c, 0);
        }
        finally
        {
            fecharObjetos(c);
        }
    }

    @Override
    public JSONObject carregaQtdPDVHectoPrioridade() throws JSONException
    {
        Cursor c = null;
        try
        {
            StringBuilder sql = new StringBuilder();
            sql.append(" SELECT ");
            sql.append("     QtdPdvPriMaxima, ");
            sql.append("     VolumePriMaxima ");
            sql.append("FROM Carga");

            JSONObject jsoPriMax = new JSONObject();

            c = rawQuery(sql.toString(), new String[0]);
            while (c.moveToNext())
            {
                int qtdPdvPriMaxima = c.getInt(0);
                String volumePriMaxima = c.getString(1);

                jsoPriMax.put("QtdPdvPriMaxima", qtdPdvPriMaxima);
                // A null or empty volume becomes "0.0", so the key always holds a number in text
                // form.
                volumePriMaxima = (volumePriMaxima == null || volumePriMaxima.equals("")) ? "0.0" : volumePriMaxima;
                jsoPriMax.put("VolumePriMaxima", volumePriMaxima);
            }
            return jsoPriMax;
        }
        finally
        {
            fecharObjetos(c);
        }
    }

    @Override
    public List<InativacaoInterface.Motivo> carregarMotivosInativacao()
    {
        Cursor c = null;
        try
        {
            StringBuilder sql = new StringBuilder();
            sql.append(" SELECT ");
            sql.append("CodigoMotivo, DescricaoMotivo ");
            sql.append("FROM MotivoInativacao ");
            sql.append(" ORDER BY CodigoMotivo");

            c = rawQuery(sql.toString(), null);

            // The list is presized to the cursor's row count to avoid regrowing while rows are
            // added.
            List<InativacaoInterface.Motivo> list = new ArrayList<>(c.getCount());
            while (c.moveToNext())
            {
                InativacaoInterface.Motivo motivo = extraiMotivo(c);
                list.add(motivo);
            }
            return list;
        }
        finally
        {
            if (c != null) fecharObjetos(c);
        }
    }

    /**
     * Reads the current cursor row only: column 0 is the reason code and column 1 its description,
     * matching the SELECT order above.
     */
    private InativacaoInterface.Motivo extraiMotivo(Cursor c)
    {
        int codigoMotivo = c.getInt(0);
        String descricaoMotivo = c.getString(1);

        InativacaoInterface.Motivo motivo = new InativacaoInterface.Motivo();
        motivo.setCodMotivo(codigoMotivo);
        motivo.setDescricaoMotivo(descricaoMotivo);

        return motivo;
    }
}
