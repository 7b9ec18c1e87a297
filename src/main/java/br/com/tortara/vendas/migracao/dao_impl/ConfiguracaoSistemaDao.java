/*
 * Loads the device's system configuration from the single-row Carga table into a
 * ConfiguracaoSistema with its Vendedor and ParametrosGerais, and updates the selected route date.
 * carregar selects a fixed column list. carregarDadosCursor walks those columns with one running
 * index and, partway through, fills the active projects from the Projeto table through a second
 * cursor. The SELECT order and the sequence of reads must therefore change together.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.ParametrosGerais;
import br.com.tortara.vendas.domain.Vendedor;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.utils.DiaSemana;

import java.util.Date;

public class ConfiguracaoSistemaDao extends BaseDaoImpl {

    private static final String CARGA_TABLE_NAME = "Carga";
    /**
     * Where clause that limits updates to the Carga row whose _id is 1.
     */
    private static final String DEFAULT_ID = "_id=1";

    /**
     * Returns null when Carga is empty. Otherwise only the first row is read.
     */
    public ConfiguracaoSistema carregar() {
        ConfiguracaoSistema configuracaoSistema = null;

        Cursor cursor = null;

        try {

            cursor = rawQuery(
                    " SELECT DataCarga, DiaSemanaRota, CodigoVendedor, "
                            + "  Area, Setor, NomeVendedor, "
                            + "  CadastradorGCAD, NomeRevenda, CodigoGrupoPerfil, "
                            + "  CodigoPromax, Placa, StatusPlaca, "
                            + "  LerGps, LerEtiqueta, TempoTimeoutGps, "
                            + "  TentativasGps, HabilitarAgendamentoPedido, NivelPercentualBateriaLeituraGps, "
                            + "  IndicadorCDD, ProcadIII, MensagemVendedor, "
                            + "  VersaoVendas, CodigoEmpresa, CodigoUnb, "
                            + "  HabilitarPesquisaNGE, HabilitarAtributosNGE, PermitePedidoArmazenado, "
                            + "  BeaconUuid, ReconhecimentoImagensCena, ReconhecimentoImagensProjeto, "
                            + "  ReconhecimentoImagensUrl, MaxFotos,VisibilidadePDVIdeal, "
                            + "  UrlNovoSiv, AtingPDVIdeal, RaioGPS, "
                            + "  ManifestacaoVDI, DataRotaSelecionada, QtdPdvPriMaxima, "
                            + "  VolumePriMaxima, SomenteColetaTTC, PrVolumeAdesao, "
                            + "  VinculoComodatoPedido, CoordenadaGPSObrigatoria, "
                            + "  QtdeEquipamentos, PercentualMaxGiroOk, PercentualMaxGiroZero, "
                            + "  EnviaTodasFormasPagamento, PedidoExcecao, "
                            + "  DivideDescCervNab, "
                            + "  PedidoExcecaoDesconto, PedidoExcecaoLimite, ReposGravaEvidencTTC"
                            + " FROM " + CARGA_TABLE_NAME + " LIMIT 1 ");

            if (cursor.moveToNext()) {
                configuracaoSistema = carregarDadosCursor(cursor);
            }

        } finally {
            fecharObjetos(cursor);
        }
        return configuracaoSistema;
    }

    /**
     * Adds every row of Projeto as an id/name pair. It uses its own cursor and does not move the
     * Carga cursor being mapped by the caller.
     */
    private void carregarProjetosAtivos(ConfiguracaoSistema configuracaoSistema) {
        Cursor cursor = null;

        try {
            cursor = rawQuery("SELECT _id, Nome FROM Projeto");

            while (cursor.moveToNext()) {
                configuracaoSistema.addProjeto(cursor.getInt(0), cursor.getString(1));
            }
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Each read takes the next column by position via i++, so this sequence has to mirror the
     * SELECT in carregar exactly. Inserting or removing a column in one place without the other
     * shifts every later field. For example, DataCarga is index 0, DiaSemanaRota is 1, and
     * CodigoVendedor is 2.
     */
    private ConfiguracaoSistema carregarDadosCursor(final Cursor cursor) {
        final ConfiguracaoSistema configuracaoSistema = new ConfiguracaoSistema();
        final Vendedor vendedor = new Vendedor();
        final ParametrosGerais parametrosGerais = new ParametrosGerais();

        int i = 0;
        configuracaoSistema.setDataCarga(getDate(cursor, i++));
        configuracaoSistema.setDiaSemanaRota(DiaSemana.getByCodigo(cursor.getInt(i++)));

        vendedor.setCodigo(cursor.getInt(i++));
        vendedor.setArea(cursor.getInt(i++));
        vendedor.setSetor(cursor.getInt(i++));
        vendedor.setNome(getString(cursor, i++));
        vendedor.setCadastradorGcad(getBoolean(cursor, i++));
        vendedor.setNomeUnidade(getString(cursor, i++));
        vendedor.setCodigoGrupoPerfil(getInteger(cursor, i++));
        vendedor.setCodigoPromax(getInteger(cursor, i++));
        vendedor.setPlaca(getString(cursor, i++));
        vendedor.setStatusPlaca(getInteger(cursor, i++));

        configuracaoSistema.setVendedor(vendedor);

        parametrosGerais.setLerGps(getBoolean(cursor, i++));
        parametrosGerais.setLerEtiqueta(getBoolean(cursor, i++));
        parametrosGerais.setTempoTimeoutGps(getInteger(cursor, i++));
        parametrosGerais.setTentativasGps(getInteger(cursor, i++));
        parametrosGerais.setHabilitarAgendamentoPedido(getBoolean(cursor, i++));
        parametrosGerais.setNivelPercentualBateriaLeituraGps(getInteger(cursor, i++));
        parametrosGerais.setIsCDD(getBoolean(cursor, i++));
        parametrosGerais.setProcadIII(getBoolean(cursor, i++));
        parametrosGerais.setMensagemVendedor(getString(cursor, i++));
        configuracaoSistema.setVersao(getString(cursor, i++));
        configuracaoSistema.setCodigoEmpresa(getInteger(cursor, i++));
        configuracaoSistema.setCodigoUnb(getString(cursor, i++));
        parametrosGerais.setHabilitarPesquisaNGE(getBoolean(cursor, i++));
        parametrosGerais.setHabilitarAtributosNGE(getBoolean(cursor, i++));
        parametrosGerais.setPermitePedidoArmazenado(getBoolean(cursor, i++));

        // Runs between PermitePedidoArmazenado and BeaconUuid without touching i, so the column
        // index continues unchanged after the project query.
        carregarProjetosAtivos(configuracaoSistema);

        parametrosGerais.setBeaconUuid(getString(cursor, i++));
        configuracaoSistema.setCenaReconhecimentoImagens(getString(cursor, i++));
        configuracaoSistema.setProjetoReconhecimentoImagens(getString(cursor, i++));
        configuracaoSistema.setUrlReconhecimentoImagens(getString(cursor, i++));
        configuracaoSistema.setMaxFotos(getInteger(cursor, i++));
        configuracaoSistema.setVisibilidadePDVIdeal(getBoolean(cursor, i++));
        configuracaoSistema.setUrlnovoSiv(getString(cursor, i++));
        configuracaoSistema.setAtingPDVIdeal(getInteger(cursor, i++));
        configuracaoSistema.setRaioGPS(getInteger(cursor, i++));
        configuracaoSistema.setManifestacaoVDI2(getBoolean(cursor, i++));
        configuracaoSistema.setDataRotaSelecionada(getDate(cursor, i++));
        Integer qtdPdvPriMaxima = getInteger(cursor, i++);
        // A NULL QtdPdvPriMaxima column is stored as 0 rather than left null.
        configuracaoSistema.setQtdPdvPriMaxima(qtdPdvPriMaxima != null ? qtdPdvPriMaxima : 0);
        configuracaoSistema.setVolumePriMaxima(getString(cursor, i++));
        parametrosGerais.setSomenteColetaTTC(getBoolean(cursor, i++));
        configuracaoSistema.setPorcentagemVolumeAdesao(getBigDecimal(cursor, i++));

        configuracaoSistema.setVinculoComodatoPedido(getBoolean(cursor, i++));
        configuracaoSistema.setCoordenadaGpsObrigatoria(getBoolean(cursor, i++));
        parametrosGerais.setQtdeEquipamentos(getIntegerOrDefault(cursor, i++));
        parametrosGerais.setPercentualMaxGiroOk(getIntegerOrDefault(cursor, i++));
        parametrosGerais.setPercentualMaxGiroZero(getIntegerOrDefault(cursor, i++));

        parametrosGerais.setEnviaTodasFormasPagamento(getBoolean(cursor, i++));
        parametrosGerais.setPedidoExcecao(getBoolean(cursor, i++));
        parametrosGerais.setDivideDescCervNab(getBoolean(cursor, i++));
        parametrosGerais.setPedidoExcecaoDesconto(getBoolean(cursor, i++));
        parametrosGerais.setPedidoExcecaoLimite(getBoolean(cursor, i++));
        // Last column, read with i and no increment because nothing follows it.
        parametrosGerais.setReposGravaEvidencTTC(getString(cursor, i));

        configuracaoSistema.setParametrosGerais(parametrosGerais);

        return configuracaoSistema;
    }

    /**
     * Writes the given date into DataRotaSelecionada of the row matched by DEFAULT_ID. No
     * selection arguments are needed because the id is part of the where string.
     */
    public void updateDataRotaSelecionada(Date dateToUpdate) {
        ContentValuesVendas contentValues = new ContentValuesVendas();

        contentValues.put("DataRotaSelecionada", dateToUpdate);
        update(CARGA_TABLE_NAME, contentValues.getContetValues(), DEFAULT_ID, null);
    }

}
