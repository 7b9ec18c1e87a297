/*
 * Collects one customer record from string key/value pairs and inserts it into the local Cliente
 * table. trySetChaveValor fills typed fields, plus two JSON maps of per-field editable and
 * required flags. merge folds a later record onto this one, and a null value in that record leaves
 * the existing data in place. carregar is the last step: it requires the category, Bairro and
 * Cidade codes, fills in a default delivery schedule when none was sent, and copies names from the
 * CategoriaVarejo, Bairro and Cidade tables. It then binds 111 positional values into the SQL from
 * getStringSqlIsert and only logs a failed insert.
 */
package br.com.tortara.vendas.carga.dto;

import android.database.Cursor;

import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;
import br.com.tortara.vendas.utils.StringUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance is filled key by key, may absorb later instances through merge, and is written once
 * by carregar. The SQL comes from getInsertQuery, and values are bound by position 1 to 111. Field
 * order in carregar and column order in getStringSqlIsert must therefore change together, or every
 * later value lands in the wrong column.
 */
public class ClienteDto extends DtoBase {
    /**
     * Set from either "nCodigo" or "nCodigoCliente" and bound as the _id column. getKey unboxes
     * it, so it must be set before getKey runs; merge never overwrites it.
     */
    private Integer codigo;
    private String nome;
    private String razaoSocial;
    private String cnpjCpf;
    private String inscricaoEstadual;
    private Boolean lerGps;
    private Boolean lerEtiqueta;
    private String codigoBarras;
    private String endereco;
    private String complemento;
    /**
     * Filled from the "sFax" key, and its editable and required flags come from "bFax" and
     * "bFaxObrigatorio"; no key named after celular is read.
     */
    private String celular;
    private String email;
    /**
     * Filled from "sMail", while email comes from "sEmail"; the two keys differ by one letter and
     * are bound to separate columns, 17 and 16.
     */
    private String emailCobranca;
    private Integer codigoCategoria;
    private Integer codigoFormaPagamento;
    /**
     * Parsed with getIntValue like the other Integer fields, so it holds whole numbers only,
     * unlike the BigDecimal amounts further down.
     */
    private Integer limiteCredito;
    private Boolean habilitaAgendamento;
    private String frequencia;
    private Date inicioFrequenciaVisita;
    private Integer tipoTaxaEntrega;
    private Integer valorNotaProgramaPdvNotaCem;
    private Boolean indicadorMensagemVendedorInterno;
    private Boolean indicadorComodatoLido;
    private Integer codigoSegmentoNge;
    private Integer codigoProximaPerguntaNge;
    /**
     * Primitive, so it reads false until "bPesquisaFechada" arrives, and merge leaves it as it is
     * on this object.
     */
    private boolean pesquisaNgeFechada;
    private String latitude;
    private String longitude;
    private String mensagemNovoComodato;
    private BigDecimal valorTitulosPendentes;
    private BigDecimal valorAbsolutoEstouro;
    private BigDecimal valorPercentualEstouro;
    /**
     * No key sets this; carregar derives it. It is true when at least one delivery day arrived as
     * true, and false when the default Monday-to-Saturday schedule had to be filled in.
     */
    private Boolean dMaisN;
    private Integer numCorporativo;
    private Integer numRede;
    /**
     * Filled from the "bIdClienteCdd" key and bound as false when it never arrived.
     */
    private Boolean clienteFakeCadastradorGCAD;
    /**
     * The seven day flags are primitives defaulting to false, so "key not received" and "received
     * as false" look alike. carregar and merge both treat all seven false as "no schedule sent".
     */
    private boolean recebeEntregaSegunda;
    private boolean recebeEntregaTerca;
    private boolean recebeEntregaQuarta;
    private boolean recebeEntregaQuinta;
    private boolean recebeEntregaSexta;
    private boolean recebeEntregaSabado;
    private boolean recebeEntregaDomingo;
    private boolean atualizaTelefone;
    private Boolean celularObrigatorio;
    /**
     * Maps a form field name to the value of its "b<Field>" key, and is stored as JSON text in the
     * Editaveis column. The keys are form names such as "nome", "bairro", "cidade", "estado",
     * "celular", not the server key names.
     */
    private JSONObject editaveis = new JSONObject();
    /**
     * Same layout as editaveis but filled from the "b<Field>Obrigatorio" keys, and stored in the
     * Obrigatorios column.
     */
    private JSONObject obrigatorios = new JSONObject();
    /**
     * Required by carregar together with codigoCidade and codigoCategoria. The Bairro name is
     * found by this code and the city code together, not by this code alone.
     */
    private Integer codigoBairro;
    private Integer codigoCidade;
    private String descricaoTarefa;
    private Integer codigoTarefa;
    private Integer tipoTarefa;
    private Integer qtdeDiasEmAberto;
    private BigDecimal valorTarifaBancaria;
    /**
     * Read from "nDiasInadimplenteVenda" and bound to the DiasInadimplenteVenda column at position
     * 60, despite the spelling of the field.
     */
    private Integer diasInadimplencteVenda;
    private BigDecimal valorMaxVenda;
    private String nomeContato;
    private Boolean emInativacao;
    private Boolean possuiDivida;
    private Boolean possuiComodato;
    private Boolean possuiConsignacao;
    private Integer prazoPreAprovado;
    private String statusTarefa;
    private Integer cep;
    private Integer codigoSolicInat;
    private String statusSolicitaInat;
    private Integer prazoBlackList;
    private String motivoBlackList;
    private Integer codigoTerritorio;
    private Integer codigoClasseRisco;

    // Condições especiais
    private Boolean reversaoCerveja;
    private Integer limiteDesconto;
    private Boolean giroZero;
    /**
     * The Solic, Aprov and Atual form/prazo pairs are each set from their own key. They are bound
     * at positions 79 to 84 in the order Solic, Aprov, Atual.
     */
    private Integer formaSolic;
    private Integer prazoSolic;
    private Integer formaAprov;
    private Integer prazoAprov;
    private Integer formaAtual;
    private Integer prazoAtual;
    private String justifAprov;
    private String stSolicitacao;

    // Score Client
    private Integer qtProtesto;
    private Integer vlProtesto;
    private Integer qtAcoesJudiciais;
    private Integer vlAcoesJudiciais;
    private Integer qtFalenciasConcord;
    private Integer qtRefin;
    private Integer vlRefin;
    private Integer qtPertInsucessoEmp;
    private Integer qtAcheiCcf;
    private Integer vlAcheiCcf;
    private Integer qtPefin;
    private Integer vlPefin;
    private Integer qtConvDevedores;
    private Integer vlConvDevedores;
    private Integer prTitulosAtraso;
    private String statusCliente;
    private String apresentarRisco;
    private String notificarRetorno;
    /**
     * Held as an Integer parsed by getIntValue, not as a Date like inicioFrequenciaVisita; the
     * same holds for dtRetornoSerasa.
     */
    private Integer dtNotificacao;
    private String faltaDocs;
    private String faltaCPF;
    private String faltaRG;
    private String faltaCompRes;
    private Integer dtRetornoSerasa;

    /**
     * Set from the "bPesquisavel" key; as a primitive it defaults to false, and merge leaves it
     * unchanged.
     */
    private boolean habilitadoPesquisaNge;
    /**
     * Set from "bPDVFullDigital" and bound last, at position 111; merge leaves it unchanged.
     */
    private boolean pdvFullDigital;

    /**
     * Compares chave case-insensitively with a fixed chain of server keys and stores valor in the
     * matching field, converting with getIntValue, getBigDecimalValue, getBooleanValue or
     * Data.getDateValue. It returns VALOR_ADICIONADO on a match and CHAVE_VALOR_NAO_ADICIONADA
     * otherwise, with nothing stored. chave must not be null, since it is the receiver of every
     * comparison. A repeated key overwrites the earlier value. A JSONException from filling the
     * flag maps is rethrown unchecked.
     */
    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        try {
            // Two server keys reach the same field; whichever arrives last decides the value.
            if (chave.equalsIgnoreCase("nCodigo") || chave.equalsIgnoreCase("nCodigoCliente")) {
                this.codigo = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("sNome")) {
                this.nome = valor;
            } else if (chave.equalsIgnoreCase("bNome")) {
                // Each editable field follows this pattern. "b<Field>" goes into editaveis and
                // "b<Field>Obrigatorio" into obrigatorios, both under the same form name, here
                // "nome".
                this.editaveis.put("nome", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("bNomeObrigatorio")) {
                this.obrigatorios.put("nome", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("sRazaoSocial")) {
                this.razaoSocial = valor;
            } else if (chave.equalsIgnoreCase("bRazaoSocial")) {
                this.editaveis.put("razaoSocial", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("bRazaoSocialObrigatorio")) {
                this.obrigatorios.put("razaoSocial", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("nCnpjCpf")) {
                this.cnpjCpf = valor;
            } else if (chave.equalsIgnoreCase("bCnpjCpf")) {
                this.editaveis.put("cnpjCpf", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("bCnpjCpfObrigatorio")) {
                this.obrigatorios.put("cnpjCpf", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("nInscricaoEstadual")) {
                this.inscricaoEstadual = valor;
            } else if (chave.equalsIgnoreCase("bInscricaoEstadual")) {
                this.editaveis.put("inscricaoEstadual", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("bInscricaoEstadualObrigatorio")) {
                this.obrigatorios.put("inscricaoEstadual", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("sSolicitarGeoPosicionamento")) {
                // Only "S" in either case gives true. Any other text gives false, and so does
                // null, since String.equalsIgnoreCase(null) returns false. The same test is used
                // for bHabilitaAgendamento and bVDI.
                this.lerGps = "S".equalsIgnoreCase(valor);
            } else if (chave.equalsIgnoreCase("nIndPdvNecessidade")) {
                // The test is inverted: every value except exactly "2" gives true, including null
                // and the empty string. For example, "1" gives true and "2" gives false.
                this.lerEtiqueta = !"2".equalsIgnoreCase(valor);
            } else if (chave.equalsIgnoreCase("sCodBarras")) {
                this.codigoBarras = valor;
            } else if (chave.equalsIgnoreCase("sEndereco")) {
                this.endereco = valor;
            } else if (chave.equalsIgnoreCase("bEndereco")) {
                this.editaveis.put("endereco", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("bEnderecoObrigatorio")) {
                this.obrigatorios.put("endereco", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("sComplemento")) {
                this.complemento = valor;
            } else if (chave.equalsIgnoreCase("bComplemento")) {
                this.editaveis.put("complemento", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("bComplementoObrigatorio")) {
                this.obrigatorios.put("complemento", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("nCodigoBairro")) {
                this.codigoBairro = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("bCodigoBairro")) {
                this.editaveis.put("bairro", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("bCodigoBairroObrigatorio")) {
                this.obrigatorios.put("bairro", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("nCodigoCidade")) {
                this.codigoCidade = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("bCodigoCidade")) {
                this.editaveis.put("cidade", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("bCodigoCidadeObrigatorio")) {
                this.obrigatorios.put("cidade", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("bCodigoUF")) {
                this.editaveis.put("estado", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("bCodigoUFObrigatorio")) {
                this.obrigatorios.put("estado", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("nCEP")) {
                this.cep = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("bCEP")) {
                this.editaveis.put("cep", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("bCEPObrigatorio")) {
                this.obrigatorios.put("cep", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("sFax")) {
                // The fax key fills celular, which is bound to the Celular column at position 15.
                this.celular = valor;
            } else if (chave.equalsIgnoreCase("bFax")) {
                this.editaveis.put("celular", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("bFaxObrigatorio")) {
                this.obrigatorios.put("celular", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("sEmail")) {
                this.email = valor;
            } else if (chave.equalsIgnoreCase("sMail")) {
                // "sMail" fills the billing address; "sEmail" above fills the main one.
                this.emailCobranca = valor;
            } else if (chave.equalsIgnoreCase("bEmail")) {
                this.editaveis.put("email", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("bEmailObrigatorio")) {
                this.obrigatorios.put("email", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("nCodigoCategoriaVarejo")) {
                this.codigoCategoria = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("bCodigoCategoriaVarejo")) {
                this.editaveis.put("codigoCategoria", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("bCodigoCategoriaVarejoObrigatorio")) {
                this.obrigatorios.put("codigoCategoria", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("nCodigoFormaPagamento")) {
                this.codigoFormaPagamento = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("bCodigoFormaPagamento")) {
                this.editaveis.put("codigoFormaPagamento", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("bCodigoFormaPagamentoObrigatorio")) {
                this.obrigatorios.put("codigoFormaPagamento", getBooleanValue(valor));
            } else if (chave.equalsIgnoreCase("nLimiteCredito")) {
                this.limiteCredito = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("bHabilitaAgendamento")) {
                this.habilitaAgendamento = "S".equalsIgnoreCase(valor);
            } else if (chave.equalsIgnoreCase("dsc_frequencia")) {
                this.frequencia = valor;
            } else if (chave.equalsIgnoreCase("dtInicioFrequenciaVisita")) {
                // Parsed by Data.getDateValue and bound as a Date at position 24.
                this.inicioFrequenciaVisita = Data.getDateValue(valor);
            } else if (chave.equalsIgnoreCase("nCodigoTaxaEntrega")) {
                this.tipoTaxaEntrega = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nPDVNota100")) {
                this.valorNotaProgramaPdvNotaCem = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("bVDI")) {
                this.indicadorMensagemVendedorInterno = "S".equalsIgnoreCase(valor);
            } else if (chave.equalsIgnoreCase("bColetado")) {
                this.indicadorComodatoLido = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("bPesquisavel")) {
                this.habilitadoPesquisaNge = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("nSegmentoNGE")) {
                this.codigoSegmentoNge = getIntValue(valor);

                // A segment code of 0 is stored as null, so the column gets NULL rather than 0;
                // for example "0" gives null and "12" gives 12. The null test comes first because
                // == against the int literal unboxes the Integer.
                if (this.codigoSegmentoNge != null && this.codigoSegmentoNge == 0) {
                    this.codigoSegmentoNge = null;
                }
            } else if (chave.equalsIgnoreCase("nProximaPergunta")) {
                this.codigoProximaPerguntaNge = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("bPesquisaFechada")) {
                this.pesquisaNgeFechada = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("bRecebeEntregaSegunda")) {
                this.recebeEntregaSegunda = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("bRecebeEntregaTerca")) {
                this.recebeEntregaTerca = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("bRecebeEntregaQuarta")) {
                this.recebeEntregaQuarta = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("bRecebeEntregaQuinta")) {
                this.recebeEntregaQuinta = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("bRecebeEntregaSexta")) {
                this.recebeEntregaSexta = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("bRecebeEntregaSabado")) {
                this.recebeEntregaSabado = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("bRecebeEntregaDomingo")) {
                this.recebeEntregaDomingo = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("bAtualizaTelefone")) {
                this.atualizaTelefone = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("bCelularObrigatorio")) {
                this.celularObrigatorio = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("sLatitude")) {
                this.latitude = valor;
            } else if (chave.equalsIgnoreCase("sLongitude")) {
                this.longitude = valor;
            } else if (chave.equalsIgnoreCase("sMensagemNovoComodato")) {
                this.mensagemNovoComodato = valor;
            } else if (chave.equalsIgnoreCase("nTitulosPendentes")) {
                this.valorTitulosPendentes = getBigDecimalValue(valor);
            } else if (chave.equalsIgnoreCase("nAbsolutoEstouro")) {
                this.valorAbsolutoEstouro = getBigDecimalValue(valor);
            } else if (chave.equalsIgnoreCase("nPercentualEstouro")) {
                this.valorPercentualEstouro = getBigDecimalValue(valor);
            } else if (chave.equalsIgnoreCase("nCorporativo")) {
                this.numCorporativo = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nRede")) {
                this.numRede = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("bIdClienteCdd")) {
                this.clienteFakeCadastradorGCAD = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("nCodTarefa")) {
                this.codigoTarefa = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("sTarefa")) {
                this.descricaoTarefa = valor;
            } else if (chave.equalsIgnoreCase("nQtdeDiasEmAberto")) {
                this.qtdeDiasEmAberto = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nValorTarifaBancaria")) {
                this.valorTarifaBancaria = getBigDecimalValue(valor);
            } else if (chave.equalsIgnoreCase("nDiasInadimplenteVenda")) {
                this.diasInadimplencteVenda = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nValorMaxVenda")) {
                this.valorMaxVenda = getBigDecimalValue(valor);
            } else if (chave.equalsIgnoreCase("sNomeContato")) {
                this.nomeContato = valor;
            } else if (chave.equalsIgnoreCase("nTipoTarefa")) {
                this.tipoTarefa = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("bEmInativacao")) {
                this.emInativacao = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("bPossuiDivida")) {
                this.possuiDivida = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("bPossuiComodato")) {
                this.possuiComodato = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("bPossuiConsignacao")) {
                this.possuiConsignacao = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("nCodigoSolicInat")) {
                this.codigoSolicInat = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("sStatusSolicInat")) {
                this.statusSolicitaInat = valor;
            } else if (chave.equalsIgnoreCase("sStCliente")) {
                this.statusCliente = valor;
            } else if (chave.equalsIgnoreCase("nPrazoBlackList")) {
                this.prazoBlackList = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("sMotivoBlackList")) {
                this.motivoBlackList = valor;
            } else if (chave.equalsIgnoreCase("nPrazoPreAprov")) {
                this.prazoPreAprovado = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("sStatusTarefa")) {
                this.statusTarefa = valor;
            } else if (chave.equalsIgnoreCase("nCodigoTerritorio")) {
                this.codigoTerritorio = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("bReversaoCerveja")) {
                this.reversaoCerveja = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("nLimiteDesconto")) {
                this.limiteDesconto = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("bGiroZero")) {
                this.giroZero = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("nFormaSolic")) {
                this.formaSolic = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nPrazoSolic")) {
                this.prazoSolic = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nFormaAprov")) {
                this.formaAprov = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nPrazoAprov")) {
                this.prazoAprov = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nFormaAtual")) {
                this.formaAtual = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nPrazoAtual")) {
                this.prazoAtual = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("sJustifAprov")) {
                this.justifAprov = valor;
            } else if (chave.equalsIgnoreCase("sStSolicitacao")) {
                this.stSolicitacao = valor;
            } else if (chave.equalsIgnoreCase("nQtProtesto")) {
                this.qtProtesto = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nVlProtesto")) {
                this.vlProtesto = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nQtAcoesJudiciais")) {
                this.qtAcoesJudiciais = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nVlAcoesJudiciais")) {
                this.vlAcoesJudiciais = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nQtFalenciasConcord")) {
                this.qtFalenciasConcord = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nQtRefin")) {
                this.qtRefin = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nVlRefin")) {
                this.vlRefin = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nQtPertInsucessoEmp")) {
                this.qtPertInsucessoEmp = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nQtAcheiCcf")) {
                this.qtAcheiCcf = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nVlAcheiCcf")) {
                this.vlAcheiCcf = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nQtPefin")) {
                this.qtPefin = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nVlPefin")) {
                this.vlPefin = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nQtConvDevedores")) {
                this.qtConvDevedores = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nVlConvDevedores")) {
                this.vlConvDevedores = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nPrTitulosAtraso")) {
                this.prTitulosAtraso = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("sApresentarRisco")) {
                this.apresentarRisco = valor;
            } else if (chave.equalsIgnoreCase("sNotificarRetorno")) {
                this.notificarRetorno = valor;
            } else if (chave.equalsIgnoreCase("nDtNotificacao")) {
                this.dtNotificacao = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("sFaltaDocs")) {
                this.faltaDocs = valor;
            } else if (chave.equalsIgnoreCase("sFaltaCPF")) {
                this.faltaCPF = valor;
            } else if (chave.equalsIgnoreCase("sFaltaRG")) {
                this.faltaRG = valor;
            } else if (chave.equalsIgnoreCase("sFaltaCompRes")) {
                this.faltaCompRes = valor;
            } else if (chave.equalsIgnoreCase("nCodigoClasseRisco")) {
                this.codigoClasseRisco = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nDtRetornoSerasa")) {
                this.dtRetornoSerasa = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("bPDVFullDigital")) {
                this.pdvFullDigital = getBooleanValue(valor);
            } else {
                // Unknown keys are reported back to the caller, and no field changes.
                return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
            }
        } catch (JSONException e) {
            // JSONException is checked, so it is wrapped to keep the method signature; the caller
            // receives a RuntimeException.
            throw new RuntimeException(e);
        }
        return TrySetResult.VALOR_ADICIONADO;
    }

    /**
     * Call this after all keys are set and all merges are done. It reads the final field values,
     * and it overwrites the delivery-day flags and dMaisN. The name columns are copied from the
     * CategoriaVarejo, Bairro and Cidade tables at this moment through getConectorBD. When a
     * matching row is absent, the name is stored as an empty string, not NULL.
     */
    @Override
    public void carregar() {
        // All three codes are needed. getCategoria unboxes codigoCategoria, and the other two
        // select the Bairro and Cidade rows. If any is null, the else branch logs a warning and
        // nothing is inserted.
        if (codigoCategoria != null && codigoBairro != null && codigoCidade != null) {

            // If at least one day is true, the received schedule is kept as it is. For example,
            // only bRecebeEntregaSabado true stays Saturday-only, with dMaisN true.
            if (this.recebeEntregaSegunda || this.recebeEntregaTerca || this.recebeEntregaQuarta ||
                    this.recebeEntregaQuinta || this.recebeEntregaSexta || this.recebeEntregaSabado ||
                    this.recebeEntregaDomingo) {

                this.dMaisN = true;

            } else {
                // Sem dias de entrega informados: segunda a sábado por padrão
                this.recebeEntregaSegunda = true;
                this.recebeEntregaTerca = true;
                this.recebeEntregaQuarta = true;
                this.recebeEntregaQuinta = true;
                this.recebeEntregaSexta = true;
                this.recebeEntregaSabado = true;
                // Sunday is set explicitly, and dMaisN false records that the schedule was
                // defaulted rather than received.
                this.recebeEntregaDomingo = false;
                this.dMaisN = false;
            }

            // Both lookups return an empty string when no row matches, so the bind calls below
            // never receive null for these names.
            String categoria = getCategoria();
            String bairro = getBairro();
            // These defaults survive when no Cidade row matches, giving empty Cidade and Estado
            // columns.
            String cidade = "";
            String estado = "";

            if (codigoCidade != null) {
                // Selects Nome and Estado from the Cidade row whose _id equals codigoCidade; only
                // the first row is read.
                Cursor cursor = getConectorBD().getDatabase().query("Cidade", new String[]{"Nome", "Estado"}, "_id = ?",
                        new String[]{Integer.toString(codigoCidade)}, null, null, null);

                try {
                    if (cursor.moveToNext()) {
                        cidade = cursor.getString(0);
                        estado = cursor.getString(1);
                    }
                } finally {
                    // Closing in finally releases the cursor even if getString throws.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }

            // Positions must match the column list in getStringSqlIsert one for one: 1 is _id, 11
            // to 13 are the looked-up names, 20 feeds the COALESCE subquery, and 111 is
            // PDVFullDigital. Inserting a value in the middle means renumbering every later bind
            // and changing the placeholder counts.
            bind(1, codigo);
            bind(2, nome);
            bind(3, razaoSocial);
            bind(4, cnpjCpf);
            bind(5, inscricaoEstadual);
            bind(6, lerGps);
            bind(7, lerEtiqueta);
            bind(8, codigoBarras);
            bind(9, endereco);
            bind(10, complemento);
            bind(11, bairro);
            bind(12, cidade);
            bind(13, estado);
            bind(14, cep);
            bind(15, celular);
            bind(16, email);
            bind(17, emailCobranca);
            bind(18, codigoCategoria);
            // The description found by getCategoria is stored next to its code at position 18.
            bind(19, categoria);
            // Bound inside the COALESCE subquery. If no FormaPagamento row has this _id, including
            // when the code is null, the column gets 2. For example, 7 with no such row gives 2,
            // and 3 with a row gives 3.
            bind(20, codigoFormaPagamento);
            bind(21, limiteCredito);
            bind(22, habilitaAgendamento);
            bind(23, frequencia);
            bind(24, inicioFrequenciaVisita);
            bind(25, tipoTaxaEntrega);
            bind(26, valorNotaProgramaPdvNotaCem);
            bind(27, indicadorMensagemVendedorInterno);
            // Both flag maps are serialized as JSON object text, and "{}" when no flag key was
            // received.
            bind(28, editaveis.toString());
            bind(29, obrigatorios.toString());
            bind(30, codigoCidade);
            bind(31, codigoBairro);
            // Absent nullable flags are collapsed to false here. The same is done at positions 48,
            // 55 and 76; other Boolean fields are bound as they are.
            bind(32, indicadorComodatoLido != null && indicadorComodatoLido);
            bind(33, habilitadoPesquisaNge);
            bind(34, codigoSegmentoNge);
            bind(35, codigoProximaPerguntaNge);
            bind(36, pesquisaNgeFechada);
            // latitude is already a String, so toString returns the same text, and null stays
            // null; longitude is handled the same way.
            bind(37, latitude != null ? latitude.toString() : null);
            bind(38, longitude != null ? longitude.toString() : null);
            bind(39, mensagemNovoComodato);
            bind(40, recebeEntregaSegunda);
            bind(41, recebeEntregaTerca);
            bind(42, recebeEntregaQuarta);
            bind(43, recebeEntregaQuinta);
            bind(44, recebeEntregaSexta);
            bind(45, recebeEntregaSabado);
            bind(46, recebeEntregaDomingo);
            bind(47, atualizaTelefone);
            bind(48, celularObrigatorio != null && celularObrigatorio);
            // Missing amounts are stored as 0 rather than NULL; the same applies to the two
            // overflow values that follow.
            bind(49, valorTitulosPendentes == null ? BigDecimal.ZERO : valorTitulosPendentes);
            bind(50, valorAbsolutoEstouro == null ? BigDecimal.ZERO : valorAbsolutoEstouro);
            bind(51, valorPercentualEstouro == null ? BigDecimal.ZERO : valorPercentualEstouro);
            // Never null at this point, because both branches of the delivery-day test set it.
            bind(52, dMaisN);
            bind(53, numCorporativo);
            bind(54, numRede);
            bind(55, clienteFakeCadastradorGCAD != null && clienteFakeCadastradorGCAD);
            bind(56, codigoTarefa);
            bind(57, descricaoTarefa);
            bind(58, qtdeDiasEmAberto);
            bind(59, valorTarifaBancaria);
            bind(60, diasInadimplencteVenda);
            bind(61, valorMaxVenda);
            bind(62, nomeContato);
            bind(63, tipoTarefa);
            bind(64, emInativacao);
            bind(65, possuiDivida);
            bind(66, possuiComodato);
            bind(67, possuiConsignacao);
            bind(68, codigoSolicInat);
            bind(69, statusSolicitaInat);
            bind(70, statusCliente);
            bind(71, prazoBlackList);
            bind(72, motivoBlackList);
            bind(73, prazoPreAprovado);
            bind(74, statusTarefa);
            bind(75, codigoTerritorio);
            bind(76, reversaoCerveja != null && reversaoCerveja);
            bind(77, limiteDesconto);
            bind(78, giroZero);
            bind(79, formaSolic);
            bind(80, prazoSolic);
            bind(81, formaAprov);
            bind(82, prazoAprov);
            bind(83, formaAtual);
            bind(84, prazoAtual);
            bind(85, justifAprov);
            bind(86, stSolicitacao);
            bind(87, qtProtesto);
            bind(88, vlProtesto);
            bind(89, qtAcoesJudiciais);
            bind(90, vlAcoesJudiciais);
            bind(91, qtFalenciasConcord);
            bind(92, qtRefin);
            bind(93, vlRefin);
            bind(94, qtPertInsucessoEmp);
            bind(95, qtAcheiCcf);
            bind(96, vlAcheiCcf);
            bind(97, qtPefin);
            bind(98, vlPefin);
            bind(99, qtConvDevedores);
            bind(100, vlConvDevedores);
            bind(101, prTitulosAtraso);
            bind(102, apresentarRisco);
            bind(103, notificarRetorno);
            bind(104, dtNotificacao);
            bind(105, faltaDocs);
            bind(106, faltaCPF);
            bind(107, faltaRG);
            bind(108, faltaCompRes);
            bind(109, codigoClasseRisco);
            bind(110, dtRetornoSerasa);
            bind(111, pdvFullDigital);

            try {
                // A failure is only logged, with the full SQL from getSqlInsertCompleto and the
                // exception message. carregar then returns normally, so its caller sees no
                // exception.
                executeInsert();
            } catch (Exception e) {
                Log.w("CLIENTE", "Erro ao criar o cliente: " + getSqlInsertCompleto() + " | " + e.getMessage());
            }

        } else {
            // codigo may itself be null here, in which case the message reads "Cliente null".
            Log.w("CLIENTE", "Cliente " + codigo + " não possui identificação, carga inválida.");
        }
    }

    /**
     * Finds the Bairro row whose CodigoErp and CodigoCidade both match, so the same codigoBairro
     * resolves separately per city. It returns an empty string when either code is null or no row
     * matches; only the first row is used.
     */
    private String getBairro() {
        String nome = "";
        if (codigoBairro != null && codigoCidade != null) {
            Cursor cursor = getConectorBD().getDatabase().query("Bairro", new String[]{"Nome"}, "CodigoErp = ? AND CodigoCidade = ?",
                    new String[]{Integer.toString(codigoBairro), Integer.toString(codigoCidade)}, null, null, null);

            try {
                if (cursor.moveToNext()) {
                    nome = cursor.getString(0);
                }
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return nome;
    }

    /**
     * Reads Descricao from CategoriaVarejo for codigoCategoria. The code must be non-null because
     * Integer.toString unboxes it, which the check in carregar ensures. The return inside try
     * still runs the finally that closes the cursor, and an empty string comes back when no row
     * matches.
     */
    private String getCategoria() {
        Cursor cursor = getConectorBD().getDatabase().query("CategoriaVarejo", new String[]{"Descricao"}, "_id = ?",
                new String[]{Integer.toString(codigoCategoria)}, null, null, null);

        try {
            if (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * Builds the insert for all 111 columns. VALUES holds 19 placeholders, then a COALESCE
     * subquery with the 20th placeholder for CodigoFormaPagamento, then 91 more: 19 + 1 + 91 =
     * 111, matching bind indices 1 to 111. Adding a column means adding it to the list here,
     * raising the second count and adding its bind in carregar.
     */
    private String getStringSqlIsert() {
        return ""
                + " INSERT INTO Cliente ("
                + " _id, Nome, RazaoSocial, CnpjCpf, InscricaoEstadual,"
                + " LerGps, LerEtiqueta, CodigoBarras, Endereco, Complemento,"
                + " Bairro, Cidade, Estado, Cep, Celular,"
                + " Email, EmailCobranca, CodigoCategoria, Categoria, CodigoFormaPagamento,"
                + " LimiteCredito, HabilitaAgendamento, Frequencia, InicioFrequenciaVisita, TipoTaxaEntrega,"
                + " ValorNotaProgramaPdvNotaCem, IndicadorMensagemVendedorInterno, Editaveis, Obrigatorios, CodigoCidade,"
                + " CodigoBairro, IndicadorComodatoLido,  HabilitadoPesquisaNGE, CodigoSegmentoNGE, ProximaPerguntaNGE,"
                + " PesquisaNgeFechada, Latitude, Longitude, MensagemNovoComodato, recebeEntregaSegunda,"
                + " recebeEntregaTerca, recebeEntregaQuarta, recebeEntregaQuinta, recebeEntregaSexta,"
                + " recebeEntregaSabado, recebeEntregaDomingo, atualizaTelefone, celularObrigatorio,"
                + " valorTitulosPendentes, valorAbsolutoEstouro, valorPercentualEstouro, dMaisN,"
                + " NumeroCorporativo, NumeroRede, ClienteFakeCadastradorGCAD, CodigoTarefa,"
                + " DescricaoTarefa, DiasEmAberto, ValorTarifaBancaria, DiasInadimplenteVenda,"
                + " ValorMaxVenda, NomeContato, TipoTarefa, EmInativacao,"
                + " PossuiDivida, PossuiComodato, PossuiConsignacao, CodigoSolicInat,"
                + " StatusSolicInat, StatusCliente, PrazoBlackList, MotivoBlackList,"
                + " PrazoPreAprovado, StatusTarefa, CodigoTerritorio, ReversaoCerveja,"
                + " LimiteDesconto, GiroZero, FormaSolic, PrazoSolic,"
                + " FormaAprov, PrazoAprov, FormaAtual, PrazoAtual,"
                + " JustifAprov, StSolicitacao, QtProtesto, VlProtesto,"
                + " QtAcoesJudiciais, VlAcoesJudiciais, QtFalenciasConcord, QtRefin,"
                + " VlRefin, QtPertInsucessoEmp, QtAcheiCcf, VlAcheiCcf,"
                + " QtPefin, VlPefin, QtConvDevedores, VlConvDevedores,"
                + " PrTitulosAtraso, ApresentarRisco, NotificarRetorno, DtNotificacao,"
                + " FaltaDocs, FaltaCPF, FaltaRG, FaltaCompRes,"
                + " CodigoClasseRisco, dtRetornoSerasa, "
                + " PDVFullDigital"
                + " ) VALUES ("
                + StringUtils.repeatAndJoinByComma("?", 19)
                + " , COALESCE((SELECT _id FROM FormaPagamento WHERE _id = ?), 2),"
                + StringUtils.repeatAndJoinByComma("?", 91)
                + ")";
    }

    /**
     * Returns the same SQL that carregar binds against, rebuilt on each call.
     */
    @Override
    public String getInsertQuery() {
        return getStringSqlIsert();
    }

    /**
     * Copies onto this record what the update carries, and ignores updates of any other DtoBase
     * type. For each nullable field, null in the update means "not sent" and keeps the current
     * value. codigo is never copied, so the record keeps its key. Fields without a check below
     * keep this object's values, including the primitive flags other than the delivery days.
     */
    @Override
    public void merge(DtoBase itemAtualizacao) {
        if (!(itemAtualizacao instanceof ClienteDto)) {
            return;
        }
        ClienteDto carga = (ClienteDto) itemAtualizacao;

        // The null checks give partial updates their meaning: trySetChaveValor only assigns fields
        // whose key arrived, so an update carrying a few keys changes only those fields.
        if (carga.nome != null) {
            this.nome = carga.nome;
        }
        if (carga.razaoSocial != null) {
            this.razaoSocial = carga.razaoSocial;
        }
        if (carga.cnpjCpf != null) {
            this.cnpjCpf = carga.cnpjCpf;
        }
        if (carga.inscricaoEstadual != null) {
            this.inscricaoEstadual = carga.inscricaoEstadual;
        }
        if (carga.lerGps != null) {
            this.lerGps = carga.lerGps;
        }
        if (carga.lerEtiqueta != null) {
            this.lerEtiqueta = carga.lerEtiqueta;
        }
        if (carga.codigoBarras != null) {
            this.codigoBarras = carga.codigoBarras;
        }
        if (carga.endereco != null) {
            this.endereco = carga.endereco;
        }
        if (carga.codigoBairro != null) {
            this.codigoBairro = carga.codigoBairro;
        }
        if (carga.codigoCidade != null) {
            this.codigoCidade = carga.codigoCidade;
        }
        if (carga.cep != null) {
            this.cep = carga.cep;
        }
        if (carga.celular != null) {
            this.celular = carga.celular;
        }
        if (carga.email != null) {
            this.email = carga.email;
        }
        if (carga.emailCobranca != null) {
            this.emailCobranca = carga.emailCobranca;
        }
        if (carga.codigoCategoria != null) {
            this.codigoCategoria = carga.codigoCategoria;
        }
        if (carga.codigoFormaPagamento != null) {
            this.codigoFormaPagamento = carga.codigoFormaPagamento;
        }
        if (carga.limiteCredito != null) {
            this.limiteCredito = carga.limiteCredito;
        }
        if (carga.habilitaAgendamento != null) {
            this.habilitaAgendamento = carga.habilitaAgendamento;
        }
        if (carga.frequencia != null) {
            this.frequencia = carga.frequencia;
        }
        if (carga.inicioFrequenciaVisita != null) {
            this.inicioFrequenciaVisita = carga.inicioFrequenciaVisita;
        }
        if (carga.tipoTaxaEntrega != null) {
            this.tipoTaxaEntrega = carga.tipoTaxaEntrega;
        }
        if (carga.valorNotaProgramaPdvNotaCem != null) {
            this.valorNotaProgramaPdvNotaCem = carga.valorNotaProgramaPdvNotaCem;
        }
        if (carga.indicadorMensagemVendedorInterno != null) {
            this.indicadorMensagemVendedorInterno = carga.indicadorMensagemVendedorInterno;
        }
        if (carga.indicadorComodatoLido != null) {
            this.indicadorComodatoLido = carga.indicadorComodatoLido;
        }
        if (carga.complemento != null) {
            this.complemento = carga.complemento;
        }
        if (carga.latitude != null) {
            this.latitude = carga.latitude;
        }
        if (carga.longitude != null) {
            this.longitude = carga.longitude;
        }
        if (carga.mensagemNovoComodato != null) {
            this.mensagemNovoComodato = carga.mensagemNovoComodato;
        }
        if (carga.celularObrigatorio != null) {
            this.celularObrigatorio = carga.celularObrigatorio;
        }
        if (carga.valorTitulosPendentes != null) {
            this.valorTitulosPendentes = carga.valorTitulosPendentes;
        }
        if (carga.valorAbsolutoEstouro != null) {
            this.valorAbsolutoEstouro = carga.valorAbsolutoEstouro;
        }
        if (carga.valorPercentualEstouro != null) {
            this.valorPercentualEstouro = carga.valorPercentualEstouro;
        }
        if (carga.numCorporativo != null) {
            this.numCorporativo = carga.numCorporativo;
        }
        if (carga.numRede != null) {
            this.numRede = carga.numRede;
        }
        if (carga.clienteFakeCadastradorGCAD != null) {
            this.clienteFakeCadastradorGCAD = carga.clienteFakeCadastradorGCAD;
        }
        if (carga.tipoTarefa != null) {
            this.tipoTarefa = carga.tipoTarefa;
        }
        if (carga.nomeContato != null) {
            this.nomeContato = carga.nomeContato;
        }
        if (carga.prazoBlackList != null) {
            this.prazoBlackList = carga.prazoBlackList;
        }
        if (carga.motivoBlackList != null) {
            this.motivoBlackList = carga.motivoBlackList;
        }
        if (carga.prazoPreAprovado != null) {
            this.prazoPreAprovado = carga.prazoPreAprovado;
        }
        if (carga.statusTarefa != null) {
            this.statusTarefa = carga.statusTarefa;
        }
        if (carga.codigoTarefa != null) {
            this.codigoTarefa = carga.codigoTarefa;
        }
        if (carga.descricaoTarefa != null) {
            this.descricaoTarefa = carga.descricaoTarefa;
        }
        if (carga.statusCliente != null) {
            this.statusCliente = carga.statusCliente;
        }
        if (carga.statusSolicitaInat != null) {
            this.statusSolicitaInat = carga.statusSolicitaInat;
        }
        if (carga.codigoTerritorio != null) {
            this.codigoTerritorio = carga.codigoTerritorio;
        }
        // Primitive day flags cannot signal "not sent", so the schedule is replaced as a whole
        // only when the update has at least one day true. For example, current Monday to Friday
        // with an update of Sunday only becomes Sunday only, and an all-false update keeps Monday
        // to Friday.
        if (carga.recebeEntregaSegunda || carga.recebeEntregaTerca || carga.recebeEntregaQuarta ||
                carga.recebeEntregaQuinta || carga.recebeEntregaSexta || carga.recebeEntregaSabado ||
                carga.recebeEntregaDomingo) {
            this.recebeEntregaSegunda = carga.recebeEntregaSegunda;
            this.recebeEntregaTerca = carga.recebeEntregaTerca;
            this.recebeEntregaQuarta = carga.recebeEntregaQuarta;
            this.recebeEntregaQuinta = carga.recebeEntregaQuinta;
            this.recebeEntregaSexta = carga.recebeEntregaSexta;
            this.recebeEntregaSabado = carga.recebeEntregaSabado;
            this.recebeEntregaDomingo = carga.recebeEntregaDomingo;
        }
        if (carga.reversaoCerveja != null) {
            this.reversaoCerveja = carga.reversaoCerveja;
        }
        if (carga.limiteDesconto != null) {
            this.limiteDesconto = carga.limiteDesconto;
        }
        if (carga.giroZero != null) {
            this.giroZero = carga.giroZero;
        }
        if (carga.formaSolic != null) {
            this.formaSolic = carga.formaSolic;
        }
        if (carga.prazoSolic != null) {
            this.prazoSolic = carga.prazoSolic;
        }
        if (carga.formaAprov != null) {
            this.formaAprov = carga.formaAprov;
        }
        if (carga.prazoAprov != null) {
            this.prazoAprov = carga.prazoAprov;
        }
        if (carga.formaAtual != null) {
            this.formaAtual = carga.formaAtual;
        }
        if (carga.prazoAtual != null) {
            this.prazoAtual = carga.prazoAtual;
        }
        if (carga.justifAprov != null) {
            this.justifAprov = carga.justifAprov;
        }
        if (carga.stSolicitacao != null) {
            this.stSolicitacao = carga.stSolicitacao;
        }
        if (carga.qtProtesto != null) {
            this.qtProtesto = carga.qtProtesto;
        }
        if (carga.vlProtesto != null) {
            this.vlProtesto = carga.vlProtesto;
        }
        if (carga.qtAcoesJudiciais != null) {
            this.qtAcoesJudiciais = carga.qtAcoesJudiciais;
        }
        if (carga.vlAcoesJudiciais != null) {
            this.vlAcoesJudiciais = carga.vlAcoesJudiciais;
        }
        if (carga.qtFalenciasConcord != null) {
            this.qtFalenciasConcord = carga.qtFalenciasConcord;
        }
        if (carga.qtRefin != null) {
            this.qtRefin = carga.qtRefin;
        }
        if (carga.vlRefin != null) {
            this.vlRefin = carga.vlRefin;
        }
        if (carga.qtPertInsucessoEmp != null) {
            this.qtPertInsucessoEmp = carga.qtPertInsucessoEmp;
        }
        if (carga.qtAcheiCcf != null) {
            this.qtAcheiCcf = carga.qtAcheiCcf;
        }
        if (carga.vlAcheiCcf != null) {
            this.vlAcheiCcf = carga.vlAcheiCcf;
        }
        if (carga.qtPefin != null) {
            this.qtPefin = carga.qtPefin;
        }
        if (carga.vlPefin != null) {
            this.vlPefin = carga.vlPefin;
        }
        if (carga.qtConvDevedores != null) {
            this.qtConvDevedores = carga.qtConvDevedores;
        }
        if (carga.vlConvDevedores != null) {
            this.vlConvDevedores = carga.vlConvDevedores;
        }
        if (carga.prTitulosAtraso != null) {
            this.prTitulosAtraso = carga.prTitulosAtraso;
        }
        if (carga.apresentarRisco != null) {
            this.apresentarRisco = carga.apresentarRisco;
        }
        if (carga.notificarRetorno != null) {
            this.notificarRetorno = carga.notificarRetorno;
        }
        if (carga.dtNotificacao != null) {
            this.dtNotificacao = carga.dtNotificacao;
        }
        if (carga.faltaDocs != null) {
            this.faltaDocs = carga.faltaDocs;
        }
        if (carga.faltaCPF != null) {
            this.faltaCPF = carga.faltaCPF;
        }
        if (carga.faltaRG != null) {
            this.faltaRG = carga.faltaRG;
        }
        if (carga.faltaCompRes != null) {
            this.faltaCompRes = carga.faltaCompRes;
        }
        if (carga.codigoClasseRisco != null) {
            this.codigoClasseRisco = carga.codigoClasseRisco;
        }
        if (carga.dtRetornoSerasa != null) {
            this.dtRetornoSerasa = carga.dtRetornoSerasa;
        }

        try {
            // The flag maps are merged key by key. Keys present in the update overwrite, and the
            // others remain. For example, this {nome, cep} plus an update with {cep} keeps nome's
            // value and takes the update's value for cep.
            Iterator<String> iter = carga.editaveis.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                this.editaveis.put(key, carga.editaveis.get(key));
            }

            Iterator<String> iter2 = carga.obrigatorios.keys();
            while (iter2.hasNext()) {
                String key = iter2.next();
                this.obrigatorios.put(key, carga.obrigatorios.get(key));
            }
        } catch (JSONException e) {
            // Wrapped because JSONException is checked, so merge keeps its signature.
            throw new RuntimeException(e);
        }
    }

    /**
     * Unboxes codigo, so it throws NullPointerException if neither "nCodigo" nor "nCodigoCliente"
     * was ever set.
     */
    @Override
    public int getKey() {
        return this.codigo;
    }

    /**
     * Short text for logs with only codigo and the coordinates; String.valueOf prints an absent
     * value as "null".
     */
    @Override
    public String toString() {
        return String.format("codigo: %s, latitude: %s, longitude %s", String.valueOf(codigo), String.valueOf(latitude), String.valueOf(longitude));
    }
}
