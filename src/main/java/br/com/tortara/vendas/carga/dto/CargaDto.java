/*
 * Turns key/value pairs from a load feed into one row of seller and device settings and writes
 * that row through a 60-placeholder INSERT. trySetChaveValor matches each known key, ignoring
 * case, to a field and converts the text with helpers inherited from DtoBase. merge overlays the
 * values another instance actually received onto this one. carregar then binds every field in the
 * INSERT's column order, fills nulls in some columns with fixed values, runs the insert, and logs
 * a failure instead of throwing it. getKey reports the row's id, which no shown code changes from
 * 1.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;
import br.com.tortara.vendas.utils.StringUtils;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Relies on DtoBase for bind, executeInsert, getSqlInsertCompleto and the getBooleanValue,
 * getIntValue and getBigDecimalValue converters that the methods below call.
 */
public class CargaDto extends DtoBase {

    /**
     * Lists 60 columns, and the placeholder list is built from the same count. The column list,
     * the count passed to repeatAndJoinByComma and the 60 bind calls in carregar must change
     * together, or the values shift into the wrong columns.
     */
    public final static String INSERT_QUERY = "INSERT INTO Carga  (_id,  DataCarga, DiaSemanaRota,  LerGps,  LerEtiqueta,  NivelPercentualBateriaLeituraGps,  TempoTimeoutGps, TentativasGps,  CodigoVendedor,  Area,  Setor,  NomeVendedor,  NomeEmpresa,  CodigoEmpresa,  NomeRevenda,  HabilitarAgendamentoPedido,  IndicadorCDD,  CodigoTipoProduto, ProcadIII,  MensagemVendedor,  CodigoGrupoPerfil, DataInicioColetaComodato,  DataFimColetaComodato,  DataInicioObrigatoriedadeColetaComodato, VersaoVendas,  CodigoUnb,  HabilitarPesquisaNGE,  HabilitarAtributosNGE,  HoraCarga,  PermitePedidoArmazenado,  BeaconUuid,  ReconhecimentoImagensCena,  ReconhecimentoImagensProjeto,  ReconhecimentoImagensUrl, UrlNovoSiv,  MaxFotos,  VisibilidadePDVIdeal,  AtingPDVIdeal,  RaioGPS,  ManifestacaoVDI,  MessengerToken,  CadastradorGCAD, VolumePriMaxima,  CodigoPromax,  QtdPdvPriMaxima,  SomenteColetaTTC,  PrVolumeAdesao, limitePreAprovadoComodato,  VinculoComodatoPedido,  CoordenadaGPSObrigatoria,  PerguntaFeedbackVendaCerta, QtdeEquipamentos,  PercentualMaxGiroOk,  PercentualMaxGiroZero,  EnviaTodasFormasPagamento,  PedidoExcecao, DivideDescCervNab, PedidoExcecaoDesconto, PedidoExcecaoLimite, ReposGravaEvidencTTC) VALUES ("
            + StringUtils.repeatAndJoinByComma("?", 60) + ")";
    /**
     * Bound to _id and returned by getKey. It starts at 1 and no code here assigns it, so each
     * instance writes the same key.
     */
    private int id = 1;
    private Date dataCarga;
    private Boolean lerGps;
    private Boolean lerEtiqueta;
    private Integer nivelPercentualBateriaLeituraGps;
    private Integer tentativasGps;
    private Integer tempoTimeoutGps;
    private Integer codigoVendedor;
    private Integer area;
    private Integer setor;
    private String nomeVendedor;
    private String nomeEmpresa;
    private Integer codigoEmpresa;
    private String nomeRevenda;
    /**
     * These primitive fields start as false or 0 when their key never arrives. The wrapper fields
     * stay null, which lets merge and carregar tell a missing key from a received value.
     */
    private boolean habilitarAgendamentoPedido;
    private boolean indicadorCDD;
    private int codigoTipoProduto;
    private boolean procadIII;
    private String mensagemVendedor;
    private Integer codigoGrupoPerfil;
    private Date dataInicioColetaComodato;
    private Date dataFimColetaComodato;
    private Date dataInicioObrigatoriedadeColetaComodato;
    private String versaoVendas;
    private String codigoUnb;
    private boolean habilitarPesquisaNge;
    private boolean habilitarAtributosNge;
    private Date horaCarga;
    private boolean permitePedidoArmazenado;
    private String beaconUuid;
    private String cenaReconhecimentoImagens;
    private String projetoReconhecimentoImagens;
    private String urlReconhecimentoImagens;
    private String urlNovoSiv;
    /**
     * Null until nMaxFotos is received. carregar binds 0 in that case, and the same applies to
     * atingPDVIdeal and raioGps.
     */
    private Integer maxFotos = null;
    private Boolean visibilidadePDVIdeal;
    private Integer atingPDVIdeal = null;
    private Integer raioGps = null;
    private Boolean manifestacaoVDI2;
    private String messengerToken;
    private Boolean cadastradorGCAD;
    private String volumePriMaxima;
    private Integer codigoPromax;
    private Integer qtdPdvPriMaxima;
    private Boolean somenteColetaTTC;
    private BigDecimal prVolumeAdesao;
    private Boolean usaLimitePreAprovadoComodato;
    private Boolean vinculoComodatoPedido;
    private Boolean coordenadaGPSObrigatoria;
    private String perguntaVendaCerta;
    private Integer qtdeEquipamentos;
    private Integer percentualMaxGiroOk;
    private Integer percentualMaxGiroZero;
    private Boolean enviaTodasFormasPagamento;
    private Boolean pedidoExcecao;
    private Boolean divideDescCervNab;
    private Boolean pedidoExcecaoDesconto;
    private Boolean pedidoExcecaoLimite;
    private String reposGravaEvidencTTC;

    /**
     * Returns VALOR_ADICIONADO only when the key matched a branch and CHAVE_VALOR_NAO_ADICIONADA
     * otherwise, so the caller can tell an unknown key from a stored one. A key seen twice
     * overwrites the earlier value, and fields whose keys never arrive keep their current values.
     */
    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("dtServidor")) {
            this.dataCarga = Data.getDateValue(valor);

            // Stamps horaCarga with the device's clock at the moment dtServidor is parsed, not
            // with a value from the feed. A second dtServidor key stamps it again.
            inserirHoraCarga();
        } else if (chave.equalsIgnoreCase("sLerGPS")) {
            lerGps = getBooleanValue(valor);
        } else if (chave.equalsIgnoreCase("sLerEtiqueta")) {
            // An empty value counts as true rather than going through getBooleanValue. valor must
            // not be null, because isEmpty on null throws NullPointerException.
            if (valor.isEmpty())
                lerEtiqueta = true;
            else
                lerEtiqueta = getBooleanValue(valor);
        } else if (chave.equalsIgnoreCase("nTentativas")) {
            // Unlike most integer keys, which use the one-argument getIntValue, this one passes 1
            // as the second argument, and nTimeout passes 0.
            this.tentativasGps = getIntValue(valor, 1);
        } else if (chave.equalsIgnoreCase("nTimeout")) {
            this.tempoTimeoutGps = getIntValue(valor, 0);
        } else if (chave.equalsIgnoreCase("nPerBateria")) {
            this.nivelPercentualBateriaLeituraGps = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigo")) {
            this.codigoVendedor = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nArea")) {
            this.area = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nSetor")) {
            this.setor = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sNome")) {
            this.nomeVendedor = valor;
        } else if (chave.equalsIgnoreCase("sNomeEmpresa")) {
            this.nomeEmpresa = valor;
        } else if (chave.equalsIgnoreCase("nCodigoEmpresa")) {
            this.codigoEmpresa = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("UNB")) {
            this.codigoUnb = valor;
        } else if (chave.equalsIgnoreCase("sNomeRevenda")) {
            this.nomeRevenda = valor;
        } else if (chave.equalsIgnoreCase("bAgendamentoTodosDias")) {
            this.habilitarAgendamentoPedido = getBooleanValue(valor);
        } else if (chave.equalsIgnoreCase("bIndicaForro")) {
            this.indicadorCDD = getBooleanValue(valor);
        } else if (chave.equalsIgnoreCase("nCodProdutoEscalonado")) {
            this.codigoTipoProduto = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sProcadIII")) {
            this.procadIII = getBooleanValue(valor);
        } else if (chave.equalsIgnoreCase("sMensagem")) {
            this.mensagemVendedor = valor;
        } else if (chave.equalsIgnoreCase("nCodGrupoPerfil")) {
            this.codigoGrupoPerfil = getIntValue(valor, 0);
        } else if (chave.equalsIgnoreCase("dtInicioColeta")) {
            this.dataInicioColetaComodato = Data.getDateValue(valor);
        } else if (chave.equalsIgnoreCase("dtFimColeta")) {
            this.dataFimColetaComodato = Data.getDateValue(valor);
        } else if (chave.equalsIgnoreCase("dtInicioObrigatoriedade")) {
            this.dataInicioObrigatoriedadeColetaComodato = Data.getDateValue(valor);
        } else if (chave.equalsIgnoreCase("sVersaoVendas")) {
            this.versaoVendas = valor;
        } else if (chave.equalsIgnoreCase("bHabilitaPesquisaNGE")) {
            this.habilitarPesquisaNge = getBooleanValue(valor);
        } else if (chave.equalsIgnoreCase("bHabilitaAtributosNGE")) {
            this.habilitarAtributosNge = getBooleanValue(valor);
        } else if (chave.equalsIgnoreCase("BPERMITEPEDIDOARMAZENADO")) {
            this.permitePedidoArmazenado = getBooleanValue(valor);
        } else if (chave.equalsIgnoreCase("sUUID")) {
            this.beaconUuid = valor;
        } else if (chave.equalsIgnoreCase("bCena")) {
            this.cenaReconhecimentoImagens = valor;
        } else if (chave.equalsIgnoreCase("bProjeto")) {
            this.projetoReconhecimentoImagens = valor;
        } else if (chave.equalsIgnoreCase("sUrlLuxfactaTrax")) {
            urlReconhecimentoImagens = valor;
            // Testing valor here gives the same answer as testing the field, because the field was
            // just set to valor.
            if (!valor.endsWith("/")) {
                urlReconhecimentoImagens += "/";
            }

            if (!urlReconhecimentoImagens.startsWith("http://") && !urlReconhecimentoImagens.startsWith("https://")) {
                urlReconhecimentoImagens = "http://" + urlReconhecimentoImagens;
            }
        } else if (chave.equalsIgnoreCase("sUrlNovoSiv")) {
            this.urlNovoSiv = valor;
        } else if (chave.equalsIgnoreCase("nMaxFotos")) {
            this.maxFotos = getIntValue(valor, 0);
        } else if (chave.equalsIgnoreCase("bVisibilidadePDVIdeal")) {
            this.visibilidadePDVIdeal = getBooleanValue(valor);
        } else if (chave.equalsIgnoreCase("nAtingPDVIdeal")) {
            this.atingPDVIdeal = getIntValue(valor, 0);
        } else if (chave.equalsIgnoreCase("nRaioGPS")) {
            this.raioGps = getIntValue(valor, 0);
        } else if (chave.equalsIgnoreCase("bManifestacaoVDI")) {
            this.manifestacaoVDI2 = getBooleanValue(valor);
        } else if (chave.equalsIgnoreCase("sMessengerToken")) {
            this.messengerToken = valor;
        } else if (chave.equalsIgnoreCase("bVendedorGcad")) {
            this.cadastradorGCAD = getBooleanValue(valor);
        } else if (chave.equalsIgnoreCase("nQtdPdvPriMaxima")) {
            this.qtdPdvPriMaxima = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nVolumePriMaxima")) {
            // Kept as text with its decimal comma swapped for a dot, so "12,5" is stored as
            // "12.5". No parsing happens, so text that is not a number passes through unchanged.
            volumePriMaxima = valor.replace(",", ".");
        } else if (chave.equalsIgnoreCase("nCodigoEg")) {
            this.codigoPromax = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("bSomenteColetaTTC")) {
            this.somenteColetaTTC = getBooleanValue(valor);
        } else if (chave.equalsIgnoreCase("nPrVolumeAdesao")) {
            // getBigDecimalValue receives BigDecimal.ZERO as its second argument, and carregar
            // also binds ZERO when this field is still null.
            this.prVolumeAdesao = getBigDecimalValue(valor, BigDecimal.ZERO);
        } else if (chave.equalsIgnoreCase("bUsaLimitePreAprovado")) {
            this.usaLimitePreAprovadoComodato = getBooleanValue(valor);
        } else if (chave.equalsIgnoreCase("bUsaVinculoVendaComodato")) {
            this.vinculoComodatoPedido = getBooleanValue(valor);
        } else if (chave.equalsIgnoreCase("sCoordenadaGPSObrigatoria")) {
            this.coordenadaGPSObrigatoria = getBooleanValue(valor);
        } else if (chave.equalsIgnoreCase("sPerguntaFeedbackVendaCerta")) {
            this.perguntaVendaCerta = valor;
        } else if (chave.equalsIgnoreCase("nQtdEquipamentos")) {
            this.qtdeEquipamentos = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nPrMaxGiroOk")) {
            this.percentualMaxGiroOk = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nPrMaxGiroZero")) {
            this.percentualMaxGiroZero = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("bEnviaTodasFormasPagamento")) {
            this.enviaTodasFormasPagamento = getBooleanValue(valor);
        }else if(chave.equalsIgnoreCase("bPedidoExcecao")){
            this.pedidoExcecao = getBooleanValue(valor);
        }else if(chave.equalsIgnoreCase("bDivideDescCervNab")){
            this.divideDescCervNab = getBooleanValue(valor);
        }else if(chave.equalsIgnoreCase("bPedidoExcecaoDesconto")){
            this.pedidoExcecaoDesconto = getBooleanValue(valor);
        }else if(chave.equalsIgnoreCase("bPedidoExcecaoLimite")){
            this.pedidoExcecaoLimite = getBooleanValue(valor);
        }else if(chave.equalsIgnoreCase("sReposGravaEvidencTTC")){
            this.reposGravaEvidencTTC = valor;
        } else {
            // Unknown keys leave every field untouched.
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;
    }

    private void inserirHoraCarga() {
        horaCarga = new Date();
    }

    /**
     * Each bind uses the current column counter and then increments it, so the order of the calls
     * below is the column mapping. Inserting or removing one call shifts every later value by one
     * column. The counter starts at 1 and ends at 61 after the 60 binds.
     */
    @Override
    public void carregar() {
        int column = 1;

        bind(column++, id);
        bind(column++, dataCarga);
        // DiaSemanaRota has no field of its own and is derived from dataCarga at bind time, so it
        // follows whatever date was set or merged last.
        bind(column++, Data.getDiaDaSemana(dataCarga));
        bind(column++, lerGps);
        bind(column++, lerEtiqueta);
        bind(column++, nivelPercentualBateriaLeituraGps);
        bind(column++, tempoTimeoutGps);
        bind(column++, tentativasGps);
        bind(column++, codigoVendedor);
        bind(column++, area);
        bind(column++, setor);
        bind(column++, nomeVendedor);
        bind(column++, nomeEmpresa);
        bind(column++, codigoEmpresa);
        bind(column++, nomeRevenda);
        bind(column++, habilitarAgendamentoPedido);
        bind(column++, indicadorCDD);
        bind(column++, codigoTipoProduto);
        bind(column++, procadIII);
        bind(column++, mensagemVendedor);
        bind(column++, codigoGrupoPerfil);
        bind(column++, dataInicioColetaComodato);
        bind(column++, dataFimColetaComodato);
        bind(column++, dataInicioObrigatoriedadeColetaComodato);
        bind(column++, versaoVendas);
        bind(column++, codigoUnb);
        bind(column++, habilitarPesquisaNge);
        bind(column++, habilitarAtributosNge);
        bind(column++, horaCarga);
        bind(column++, permitePedidoArmazenado);
        // A missing beacon UUID is written as the string "0", not as null.
        bind(column++, beaconUuid == null ? "0" : beaconUuid);
        bind(column++, cenaReconhecimentoImagens);
        bind(column++, projetoReconhecimentoImagens);
        bind(column++, urlReconhecimentoImagens);
        bind(column++, urlNovoSiv);
        // Several nullable fields are coalesced here: missing integers become 0, missing flags
        // become false, and a missing prVolumeAdesao becomes ZERO. Fields without such a ternary,
        // such as lerGps, coordenadaGPSObrigatoria or codigoPromax, are bound as they are, null
        // included.
        bind(column++, maxFotos == null ? 0 : maxFotos);
        bind(column++, visibilidadePDVIdeal == null ? false : visibilidadePDVIdeal);
        bind(column++, atingPDVIdeal == null ? 0 : atingPDVIdeal);
        bind(column++, raioGps == null ? 0 : raioGps);
        bind(column++, manifestacaoVDI2 == null ? false : manifestacaoVDI2);
        bind(column++, messengerToken);
        bind(column++, cadastradorGCAD == null ? false : cadastradorGCAD);
        bind(column++, volumePriMaxima);
        bind(column++, codigoPromax);
        bind(column++, qtdPdvPriMaxima);
        bind(column++, somenteColetaTTC == null ? false : somenteColetaTTC);
        bind(column++, prVolumeAdesao == null ? BigDecimal.ZERO : prVolumeAdesao);
        bind(column++, usaLimitePreAprovadoComodato == null ? false : usaLimitePreAprovadoComodato);
        bind(column++, vinculoComodatoPedido == null ? false : vinculoComodatoPedido);
        bind(column++, coordenadaGPSObrigatoria);
        bind(column++, perguntaVendaCerta);
        bind(column++, qtdeEquipamentos);
        bind(column++, percentualMaxGiroOk);
        bind(column++, percentualMaxGiroZero);
        bind(column++, enviaTodasFormasPagamento);
        bind(column++, pedidoExcecao);
        bind(column++, divideDescCervNab);
        bind(column++, pedidoExcecaoDesconto == null ? false : pedidoExcecaoDesconto);
        // This is the one flag that defaults to true when its key was never received.
        // pedidoExcecaoDesconto, just above, defaults to false.
        bind(column++, pedidoExcecaoLimite == null ? true : pedidoExcecaoLimite);
        bind(column++, reposGravaEvidencTTC);

        try {
            // Any exception from the insert is caught and only logged, together with the fully
            // expanded SQL from getSqlInsertCompleto. carregar therefore returns normally, and its
            // caller cannot tell whether the row was written.
            executeInsert();
        } catch (Exception e) {
            Log.w("CARGA", "Erro ao inserir GARGA: " + getSqlInsertCompleto() + " | " + e.getMessage());
        }
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }

    /**
     * Copies a field from the other instance only when that instance holds a non-null value, so
     * keys it never received do not erase values here. Fields not named below, such as the NGE
     * flags, the image-recognition strings, urlNovoSiv, versaoVendas, prVolumeAdesao,
     * coordenadaGPSObrigatoria, enviaTodasFormasPagamento and horaCarga, always keep this
     * instance's values.
     */
    @Override
    public void merge(DtoBase dtoBase) {
        // The argument must be a CargaDto, because any other DtoBase subtype makes this cast throw
        // ClassCastException.
        CargaDto bean = (CargaDto) dtoBase;

        // Sobrescreve apenas os valores informados no outro dto
        if (bean.dataCarga != null)
            this.dataCarga = bean.dataCarga;
        if (bean.codigoVendedor != null)
            this.codigoVendedor = bean.codigoVendedor;
        if (bean.area != null)
            this.area = bean.area;
        if (bean.setor != null)
            this.setor = bean.setor;
        if (bean.nomeVendedor != null)
            this.nomeVendedor = bean.nomeVendedor;
        if (bean.nomeEmpresa != null)
            this.nomeEmpresa = bean.nomeEmpresa;
        if (bean.codigoEmpresa != null)
            this.codigoEmpresa = bean.codigoEmpresa;
        if (bean.nomeRevenda != null)
            this.nomeRevenda = bean.nomeRevenda;
        if (bean.lerGps != null)
            this.lerGps = bean.lerGps;
        if (bean.lerEtiqueta != null)
            this.lerEtiqueta = bean.lerEtiqueta;
        if (bean.tempoTimeoutGps != null)
            this.tempoTimeoutGps = bean.tempoTimeoutGps;
        if (bean.tentativasGps != null)
            this.tentativasGps = bean.tentativasGps;
        if (bean.nivelPercentualBateriaLeituraGps != null)
            this.nivelPercentualBateriaLeituraGps = bean.nivelPercentualBateriaLeituraGps;
        if (bean.mensagemVendedor != null)
            this.mensagemVendedor = bean.mensagemVendedor;
        if (bean.codigoGrupoPerfil != null)
            this.codigoGrupoPerfil = bean.codigoGrupoPerfil;
        if (bean.dataInicioColetaComodato != null)
            this.dataInicioColetaComodato = bean.dataInicioColetaComodato;
        if (bean.dataFimColetaComodato != null)
            this.dataFimColetaComodato = bean.dataFimColetaComodato;
        if (bean.dataInicioObrigatoriedadeColetaComodato != null)
            this.dataInicioObrigatoriedadeColetaComodato = bean.dataInicioObrigatoriedadeColetaComodato;
        if (bean.codigoUnb != null)
            this.codigoUnb = bean.codigoUnb;
        // Because this field is a primitive boolean, only a true value is copied. A false in the
        // other instance cannot clear a true here.
        if (bean.permitePedidoArmazenado)
            this.permitePedidoArmazenado = bean.permitePedidoArmazenado;
        if (bean.beaconUuid != null)
            this.beaconUuid = bean.beaconUuid;
        if (bean.maxFotos != null)
            this.maxFotos = bean.maxFotos;
        if (bean.visibilidadePDVIdeal != null)
            this.visibilidadePDVIdeal = bean.visibilidadePDVIdeal;
        if (bean.atingPDVIdeal != null)
            this.atingPDVIdeal = bean.atingPDVIdeal;
        if (bean.raioGps != null)
            this.raioGps = bean.raioGps;
        if (bean.manifestacaoVDI2 != null)
            this.manifestacaoVDI2 = bean.manifestacaoVDI2;
        if (bean.messengerToken != null)
            this.messengerToken = bean.messengerToken;
        if (bean.cadastradorGCAD != null)
            this.cadastradorGCAD = bean.cadastradorGCAD;
        if (bean.qtdPdvPriMaxima != null)
            this.qtdPdvPriMaxima = bean.qtdPdvPriMaxima;
        if (bean.volumePriMaxima != null)
            this.volumePriMaxima = bean.volumePriMaxima;
        if (bean.codigoPromax != null)
            this.codigoPromax = bean.codigoPromax;
        if (bean.somenteColetaTTC != null)
            this.somenteColetaTTC = bean.somenteColetaTTC;
        if (bean.percentualMaxGiroZero != null)
            this.percentualMaxGiroZero = bean.percentualMaxGiroZero;
        if (bean.percentualMaxGiroOk != null)
            this.percentualMaxGiroOk = bean.percentualMaxGiroOk;
        if (bean.qtdeEquipamentos != null)
            this.qtdeEquipamentos = bean.qtdeEquipamentos;
        if (bean.perguntaVendaCerta != null)
            this.perguntaVendaCerta = bean.perguntaVendaCerta;
        if (bean.pedidoExcecao != null)
            this.pedidoExcecao = bean.pedidoExcecao;
        if (bean.divideDescCervNab != null)
            this.divideDescCervNab = bean.divideDescCervNab;
        if(bean.pedidoExcecaoDesconto != null)
            this.pedidoExcecaoDesconto = bean.pedidoExcecaoDesconto;
        if(bean.pedidoExcecaoLimite != null)
            this.pedidoExcecaoLimite = bean.pedidoExcecaoLimite;
        if (bean.reposGravaEvidencTTC != null)
            this.reposGravaEvidencTTC = bean.reposGravaEvidencTTC;
    }

    @Override
    public int getKey() {
        // Always returns 1, since id is never reassigned.
        return id;
    }
}
