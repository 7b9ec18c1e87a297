-- Modelo do banco local (afv.db). O build grava este SQL como o asset template.db.jpg, que o
-- DatabaseHelper copia sobre afv.db a cada importacao de carga. Datas ficam em milissegundos
-- (INTEGER), booleanos em 0/1 e valores decimais em REAL.
PRAGMA user_version = 5;

-- Versao do banco: vazia aqui; o pos-carga (ComandosPosCarga) insere a versao atual.
CREATE TABLE VersaoBancoLocal (NumeroVersao INTEGER);

-- Tabelas preenchidas pela carga (carga.conf / carga/dto).
CREATE TABLE AcaoDesconto (
    _id INTEGER PRIMARY KEY,
    CodigoAcao INTEGER,
    DescricaoAcao TEXT,
    DataInicio INTEGER,
    DataFim INTEGER,
    PontosDia INTEGER,
    PontosMes INTEGER,
    TipoAlerta INTEGER,
    ValorFixoPedido REAL,
    ConfirmaVendedor INTEGER,
    TipoCervejaNab TEXT
);
CREATE TABLE AcaoDescontoPdvProduto (
    _id INTEGER PRIMARY KEY,
    CodigoAcao INTEGER,
    CodigoCliente INTEGER,
    CodigoProduto INTEGER,
    GrupoProduto INTEGER,
    Quantidade INTEGER
);
CREATE TABLE AcaoDescontoTabela (
    _id INTEGER PRIMARY KEY,
    CodigoAcao INTEGER,
    FaixaInicio REAL,
    FaixaFim REAL,
    Desconto REAL
);
CREATE TABLE AcaoGrupoProduto (
    _id INTEGER PRIMARY KEY,
    CodigoGrupo INTEGER,
    DescricaoGrupo TEXT,
    PrioridadeGrpPrd REAL,
    CodigoProduto INTEGER
);
CREATE TABLE AdesaoFoco (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoTabelaFoco INTEGER,
    Embalagem INTEGER,
    CodigoProduto INTEGER,
    VolMedio INTEGER,
    TTCMeta REAL,
    TTVPolitica REAL,
    MBV INTEGER,
    Indisponivel INTEGER,
    MostraFluxo INTEGER,
    CodigoTabPromax INTEGER,
    ValorMinimoResposta REAL,
    ValorMaximoResposta REAL,
    CodigoTipoProduto INTEGER,
    codigoPgv INTEGER,
    TTCColeta TEXT,
    DataAdesao INTEGER
);
CREATE TABLE AdesaoPrazao100 (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    StatusAdesao INTEGER,
    MotivoNaoAdesao INTEGER,
    TotalMinimoAdesao INTEGER,
    TotalMaximoAdesao INTEGER,
    EmPendencia INTEGER,
    CodigoGrupo INTEGER,
    MotivoNaoAdesaoAnterior INTEGER
);
CREATE TABLE AdesaoPrecoProduto (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodProduto INTEGER,
    CodTabelaAderido INTEGER,
    NomeTabelaAderido TEXT,
    ValorTTVAderido REAL,
    ValorTTVAderidoUnitario REAL,
    ValorTTCAderido REAL,
    ValorTTCAderidoMinimo REAL,
    ValorTTCAderidoMaximo REAL,
    ValorTTCColetado REAL,
    IndAderido INTEGER,
    DataAdesao INTEGER,
    OrigemAdesao TEXT,
    DataProximaPesquisa INTEGER,
    IndAuditado INTEGER,
    FonteAuditoria TEXT,
    AuditadoPor TEXT,
    DataAuditoria INTEGER,
    ResultadoAuditoria TEXT,
    ObservacaoAuditoria TEXT,
    IndBlacklist INTEGER,
    OrigemBlacklist TEXT,
    BlacklistPor TEXT,
    DataBlacklist INTEGER,
    ValorScore INTEGER,
    DataVigenciaInicialBlacklist INTEGER,
    DataVigenciaFinalBlacklist INTEGER,
    DataLimiteCarencia INTEGER,
    ColetaEvidenciaObrigatoria INTEGER,
    CodigoAdesao INTEGER,
    CodigoSetorVendaCliente INTEGER,
    ValorTTCColetadoUsuario REAL,
    IndAlteradoUsuario INTEGER,
    DataAdesaoUsuario INTEGER,
    IndAderidoUsuario INTEGER,
    IndBlackListUsuario INTEGER,
    latitude REAL,
    longitude REAL
);
CREATE TABLE AdicionalFinanceiro (
    CodigoFormaPagamento INTEGER,
    CodigoUF TEXT,
    FatorAdicionalFinanceiro REAL
);
CREATE TABLE AdicionalFinanceiroEscalonado (
    _id INTEGER PRIMARY KEY,
    CodigoSegmento INTEGER,
    Minimo REAL,
    Maximo REAL,
    FatorAdicionalFinanceiro REAL,
    AdicionalFinanceiroEscalonado REAL,
    AdicionalFinanceiroFixo REAL,
    PercentualSemana1 REAL,
    PercentualSemana2 REAL,
    PercentualSemana3 REAL,
    PercentualSemana4 REAL,
    PercentualSemana REAL
);
CREATE TABLE AgrupamentoPontuacaoAlgoritmo (
    _id INTEGER PRIMARY KEY,
    CodDe INTEGER,
    CodPara INTEGER
);
CREATE TABLE AlgDesconto (
    _id INTEGER PRIMARY KEY,
    FaixaIni INTEGER,
    FaixaFim INTEGER,
    Desconto REAL
);
CREATE TABLE AlgFaixas (
    _id INTEGER PRIMARY KEY,
    CodFaixa INTEGER,
    CodIndicador INTEGER,
    Atingimento REAL
);
CREATE TABLE Amortizacao (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    SaldoDevedor REAL,
    PercentualSobreVendas REAL,
    ParcelaMinima REAL
);
CREATE TABLE AnaliseAdesao (
    _id INTEGER PRIMARY KEY,
    TabSiv INTEGER,
    TabFoco INTEGER,
    Analise INTEGER,
    CodProdTTC INTEGER
);
CREATE TABLE Bairro (
    CodigoErp INTEGER,
    Nome TEXT,
    CodigoCidade INTEGER,
    Estado TEXT
);
CREATE TABLE BloqueioFormaPagamento (
    _id INTEGER PRIMARY KEY,
    CodigoNaturezaOperacao INTEGER,
    CodigoFormaPagamento INTEGER
);
CREATE TABLE Bonificacao (
    CodigoCliente INTEGER,
    CodigoProduto INTEGER,
    CodigoNaturezaOperacao INTEGER,
    CodigoMotivador INTEGER,
    CodigoAssociacao INTEGER,
    TipoAcao INTEGER,
    SaldoQuantidade REAL,
    Valor REAL,
    DataInicioVigencia INTEGER,
    DataFimVigencia INTEGER,
    Exception TEXT,
    Excetion TEXT
);
CREATE TABLE BonificacaoMotivador (
    _id INTEGER PRIMARY KEY,
    Descricao TEXT,
    DescricaoAbreviada TEXT,
    Exception TEXT
);
CREATE TABLE Carga (
    _id INTEGER PRIMARY KEY,
    DataCarga INTEGER,
    DiaSemanaRota INTEGER,
    LerGps INTEGER,
    LerEtiqueta INTEGER,
    NivelPercentualBateriaLeituraGps INTEGER,
    TempoTimeoutGps INTEGER,
    TentativasGps INTEGER,
    CodigoVendedor INTEGER,
    Area INTEGER,
    Setor INTEGER,
    NomeVendedor TEXT,
    NomeEmpresa TEXT,
    CodigoEmpresa INTEGER,
    NomeRevenda TEXT,
    HabilitarAgendamentoPedido INTEGER,
    IndicadorCDD INTEGER,
    CodigoTipoProduto INTEGER,
    ProcadIII INTEGER,
    MensagemVendedor TEXT,
    CodigoGrupoPerfil INTEGER,
    DataInicioColetaComodato INTEGER,
    DataFimColetaComodato INTEGER,
    DataInicioObrigatoriedadeColetaComodato INTEGER,
    VersaoVendas TEXT,
    CodigoUnb TEXT,
    HabilitarPesquisaNGE INTEGER,
    HabilitarAtributosNGE INTEGER,
    HoraCarga INTEGER,
    PermitePedidoArmazenado INTEGER,
    BeaconUuid TEXT,
    ReconhecimentoImagensCena TEXT,
    ReconhecimentoImagensProjeto TEXT,
    ReconhecimentoImagensUrl TEXT,
    UrlNovoSiv TEXT,
    MaxFotos TEXT,
    VisibilidadePDVIdeal TEXT,
    AtingPDVIdeal TEXT,
    RaioGPS TEXT,
    ManifestacaoVDI TEXT,
    MessengerToken TEXT,
    CadastradorGCAD TEXT,
    VolumePriMaxima TEXT,
    CodigoPromax INTEGER,
    QtdPdvPriMaxima INTEGER,
    SomenteColetaTTC TEXT,
    PrVolumeAdesao REAL,
    limitePreAprovadoComodato TEXT,
    VinculoComodatoPedido TEXT,
    CoordenadaGPSObrigatoria INTEGER,
    PerguntaFeedbackVendaCerta TEXT,
    QtdeEquipamentos INTEGER,
    PercentualMaxGiroOk INTEGER,
    PercentualMaxGiroZero INTEGER,
    EnviaTodasFormasPagamento INTEGER,
    PedidoExcecao INTEGER,
    DivideDescCervNab INTEGER,
    PedidoExcecaoDesconto TEXT,
    PedidoExcecaoLimite TEXT,
    ReposGravaEvidencTTC TEXT,
    Placa TEXT,
    StatusPlaca INTEGER,
    DataRotaSelecionada INTEGER
);
CREATE TABLE CategoriaVarejo (
    _id INTEGER PRIMARY KEY,
    Descricao TEXT
);
CREATE TABLE CategoriaVarejoEscalonada (
    _id INTEGER PRIMARY KEY,
    Codigo INTEGER,
    Indicador INTEGER
);
CREATE TABLE Cidade (
    _id INTEGER PRIMARY KEY,
    Nome TEXT,
    Estado TEXT
);
CREATE TABLE ClienteCombo (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoCombo INTEGER,
    CodigoFormaPagamento INTEGER,
    QuantidadeFlexivel INTEGER
);
CREATE TABLE ClienteCreditoAntecipado (
    CodigoCliente INTEGER,
    CodigoGrupoProdutoVenda INTEGER,
    Status INTEGER,
    QuantidadeTotalMinima INTEGER,
    QuantidadeTotalMaxima INTEGER,
    QuantidadeTotalMaximaVisualizada INTEGER,
    IndicadorPendencia INTEGER,
    CodigoMotivoNaoAdesao INTEGER,
    CodigoMotivoNaoAdesaoAnterior INTEGER,
    CodigoPesquisa INTEGER,
    StatusAlterado INTEGER,
    IndicadorDescarregar INTEGER,
    StatusPesquisaThomas INTEGER,
    IndicadorComodatoLido INTEGER,
    StatusCreditoAntecipado INTEGER,
    NovoTelefone TEXT,
    NovoEmail TEXT,
    DiasInicial TEXT,
    DiasFinal TEXT,
    TipoNegociacao INTEGER,
    PercentualJuros REAL,
    PercentualMulta REAL,
    ValorJuros REAL,
    ValorMulta REAL,
    TipoAmortizacao INTEGER,
    FrequenciaPagamento TEXT,
    NumeroParcelas INTEGER,
    Entrada TEXT,
    ValorParcelaInicial REAL,
    ValorOutrasParcelas REAL,
    DataVencimento INTEGER,
    Email TEXT,
    JurosFuturos TEXT,
    Tarifa TEXT,
    NegociadoApp TEXT,
    ValorTituloNegociado REAL,
    DiasVencido TEXT,
    Solicitado TEXT,
    possuiTarefaPendente TEXT,
    tipoTarefa INTEGER
);
CREATE TABLE Cliente (
    _id INTEGER PRIMARY KEY,
    Nome TEXT,
    RazaoSocial TEXT,
    CnpjCpf TEXT,
    InscricaoEstadual TEXT,
    LerGps INTEGER,
    LerEtiqueta INTEGER,
    CodigoBarras TEXT,
    Endereco TEXT,
    Complemento TEXT,
    Bairro TEXT,
    Cidade TEXT,
    Estado TEXT,
    Cep INTEGER,
    Celular TEXT,
    Email TEXT,
    EmailCobranca TEXT,
    CodigoCategoria INTEGER,
    Categoria TEXT,
    CodigoFormaPagamento INTEGER,
    LimiteCredito INTEGER,
    HabilitaAgendamento INTEGER,
    Frequencia TEXT,
    InicioFrequenciaVisita INTEGER,
    TipoTaxaEntrega INTEGER,
    ValorNotaProgramaPdvNotaCem INTEGER,
    IndicadorMensagemVendedorInterno INTEGER,
    Editaveis TEXT,
    Obrigatorios TEXT,
    CodigoCidade INTEGER,
    CodigoBairro INTEGER,
    IndicadorComodatoLido INTEGER,
    HabilitadoPesquisaNGE INTEGER,
    CodigoSegmentoNGE INTEGER,
    ProximaPerguntaNGE INTEGER,
    PesquisaNgeFechada INTEGER,
    Latitude REAL,
    Longitude REAL,
    MensagemNovoComodato TEXT,
    recebeEntregaSegunda INTEGER,
    recebeEntregaTerca INTEGER,
    recebeEntregaQuarta INTEGER,
    recebeEntregaQuinta INTEGER,
    recebeEntregaSexta INTEGER,
    recebeEntregaSabado INTEGER,
    recebeEntregaDomingo INTEGER,
    atualizaTelefone INTEGER,
    celularObrigatorio TEXT,
    valorTitulosPendentes REAL,
    valorAbsolutoEstouro REAL,
    valorPercentualEstouro REAL,
    dMaisN INTEGER,
    NumeroCorporativo INTEGER,
    NumeroRede INTEGER,
    ClienteFakeCadastradorGCAD TEXT,
    CodigoTarefa INTEGER,
    DescricaoTarefa TEXT,
    DiasEmAberto INTEGER,
    ValorTarifaBancaria REAL,
    DiasInadimplenteVenda INTEGER,
    ValorMaxVenda REAL,
    NomeContato TEXT,
    TipoTarefa INTEGER,
    EmInativacao INTEGER,
    PossuiDivida INTEGER,
    PossuiComodato INTEGER,
    PossuiConsignacao INTEGER,
    CodigoSolicInat INTEGER,
    StatusSolicInat TEXT,
    StatusCliente TEXT,
    PrazoBlackList INTEGER,
    MotivoBlackList TEXT,
    PrazoPreAprovado INTEGER,
    StatusTarefa TEXT,
    CodigoTerritorio INTEGER,
    ReversaoCerveja TEXT,
    LimiteDesconto INTEGER,
    GiroZero INTEGER,
    FormaSolic INTEGER,
    PrazoSolic INTEGER,
    FormaAprov INTEGER,
    PrazoAprov INTEGER,
    FormaAtual INTEGER,
    PrazoAtual INTEGER,
    JustifAprov TEXT,
    StSolicitacao TEXT,
    QtProtesto INTEGER,
    VlProtesto INTEGER,
    QtAcoesJudiciais INTEGER,
    VlAcoesJudiciais INTEGER,
    QtFalenciasConcord INTEGER,
    QtRefin INTEGER,
    VlRefin INTEGER,
    QtPertInsucessoEmp INTEGER,
    QtAcheiCcf INTEGER,
    VlAcheiCcf INTEGER,
    QtPefin INTEGER,
    VlPefin INTEGER,
    QtConvDevedores INTEGER,
    VlConvDevedores INTEGER,
    PrTitulosAtraso INTEGER,
    ApresentarRisco TEXT,
    NotificarRetorno TEXT,
    DtNotificacao INTEGER,
    FaltaDocs TEXT,
    FaltaCPF TEXT,
    FaltaRG TEXT,
    FaltaCompRes TEXT,
    CodigoClasseRisco INTEGER,
    dtRetornoSerasa INTEGER,
    PDVFullDigital INTEGER,
    InativoGcad TEXT,
    Atribuido TEXT,
    CodigoCliente INTEGER,
    CodigoAtributo INTEGER,
    CodigoOpcao INTEGER,
    Selecionada TEXT,
    CodigoPergunta INTEGER,
    clienteGCAD TEXT,
    StatusCreditoAntecipado INTEGER DEFAULT 0,
    StatusCreditoAntecipadoOE INTEGER DEFAULT 0,
    StatusPesquisaThomas INTEGER DEFAULT 0,
    PdvInativado TEXT,
    GCADSync TEXT,
    IndicadorDescarregar INTEGER,
    Status INTEGER,
    StatusAlterado INTEGER,
    CodigoMotivoNaoAdesao INTEGER,
    NovoTelefone TEXT,
    NovoEmail TEXT,
    DiasInicial TEXT,
    DiasFinal TEXT,
    TipoNegociacao INTEGER,
    PercentualJuros REAL,
    PercentualMulta REAL,
    ValorJuros REAL,
    ValorMulta REAL,
    TipoAmortizacao INTEGER,
    FrequenciaPagamento TEXT,
    NumeroParcelas INTEGER,
    Entrada TEXT,
    ValorParcelaInicial REAL,
    ValorOutrasParcelas REAL,
    DataVencimento INTEGER,
    JurosFuturos TEXT,
    Tarifa TEXT,
    NegociadoApp TEXT,
    ValorTituloNegociado REAL,
    DiasVencido TEXT,
    Solicitado TEXT,
    possuiTarefaPendente TEXT,
    c_id TEXT,
    idGCAD INTEGER,
    TarefaRealizada TEXT
);
CREATE TABLE ClienteIncrementoPrazo (
    _id INTEGER PRIMARY KEY,
    CodigoIncrementoPrazo INTEGER,
    CodigoCliente INTEGER,
    FatorAdicionalFinanceiro REAL
);
CREATE TABLE ClienteMaisVolume (
    CodigoCliente INTEGER,
    DataReferencia INTEGER,
    Descricao TEXT,
    BonusRecebido TEXT,
    BonusTotal TEXT
);
CREATE TABLE Rota (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    DiaSemana INTEGER,
    Ordem INTEGER,
    ProximaVisita1 INTEGER,
    ProximaVisita2 INTEGER,
    Adiantado INTEGER,
    DataVisitaVDI INTEGER
);
CREATE TABLE ClientePdq (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    PerfilPdq INTEGER,
    Criterio INTEGER,
    GrupoPerfilNge INTEGER,
    RealPdq INTEGER
);
CREATE TABLE ClientePreCriticaComodato (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoPreCritica INTEGER,
    TipoCliente INTEGER,
    StatusPendente INTEGER,
    TipoMaterial INTEGER,
    CodigoEmbalagem INTEGER,
    ValorTeto REAL
);
CREATE TABLE ClienteProdutoCreditoAntecipado (
    CodigoCliente INTEGER,
    CodigoProduto INTEGER,
    CodigoCombo INTEGER,
    CodigoGrupoProdutoVenda INTEGER,
    QuantidadeAderida INTEGER,
    QuantidadeAjusteSugerida INTEGER,
    QuantidadeEmTrasito INTEGER,
    CodigoProdutoPai INTEGER,
    IndicadorProdutoIntercambiavel INTEGER
);
CREATE TABLE ClienteProdutoFoco (
    CodigoCliente INTEGER,
    CodigoProduto INTEGER,
    ValorObjetivo INTEGER,
    IndicadorPossuiObjetivo INTEGER
);
CREATE TABLE ClienteProdutoVolume (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoProduto INTEGER,
    CodigoCombo INTEGER,
    Volume INTEGER
);
CREATE TABLE ClienteRestricao (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    Inadimplente INTEGER,
    SemDocumento INTEGER
);
CREATE TABLE ClienteSegmento (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoSegmento INTEGER,
    Ordem INTEGER,
    CodigoTipoProduto INTEGER
);
CREATE TABLE ClienteTabelaPrecoFoco (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoProduto INTEGER,
    CodigoPrecoFoco INTEGER,
    TabFoco INTEGER
);
CREATE TABLE ClienteTelefone (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    Telefone TEXT,
    isCelular INTEGER,
    novoTelefone TEXT,
    Alterado TEXT
);
CREATE TABLE ClienteTtc (
    CodigoCliente INTEGER,
    CodigoProduto INTEGER,
    ValorTtc REAL,
    Analise INTEGER,
    Aderido INTEGER
);
CREATE TABLE Combo (
    _id INTEGER PRIMARY KEY,
    Descricao TEXT,
    Preco REAL,
    DtInicioVigencia INTEGER,
    DtFimVigencia INTEGER,
    TipoCombo INTEGER,
    QuantidadeMinima INTEGER
);
CREATE TABLE ComboProduto (
    _id INTEGER PRIMARY KEY,
    CodigoCombo INTEGER,
    CodigoProduto INTEGER,
    Preco REAL,
    Quantidade INTEGER,
    CodigoNaturezaOperacao INTEGER,
    Flexivel TEXT
);
CREATE TABLE ComboProdutoFlexivel (
    CodigoCombo INTEGER,
    CodigoProduto INTEGER,
    CodigoProdutoTroca INTEGER
);
CREATE TABLE Comodato (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    DataInicial INTEGER,
    DataFinal INTEGER
);
CREATE TABLE ComodatoItem (
    CodigoComodato INTEGER,
    Descricao TEXT,
    Quantidade INTEGER
);
CREATE TABLE ComodatoPreAprovado (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoEmbalagem INTEGER,
    QuantidadeAprovada INTEGER
);
CREATE TABLE CondicaoPagamentoPrazao100 (
    _id INTEGER PRIMARY KEY,
    CodigoCondPagto INTEGER,
    Parcelas TEXT
);
CREATE TABLE ConfiguracaoPdq (
    _id INTEGER PRIMARY KEY,
    PerfilPdq INTEGER,
    DescPerfilPdq TEXT,
    Criterio INTEGER,
    DescCriterio TEXT,
    Quadro INTEGER,
    DescQuadro TEXT,
    SubQuadro INTEGER,
    DescSubQuadro TEXT,
    ConfiguraItem TEXT,
    GrupoPerfilNge INTEGER,
    DescGrupoPerfilNge TEXT,
    ItemConfigurado INTEGER,
    DescItemConfigurado TEXT,
    DescSiglaItemConfigurado TEXT,
    DescEmbalItemConfigurado TEXT,
    Meta INTEGER
);
CREATE TABLE Critica (
    _id INTEGER PRIMARY KEY,
    Descricao TEXT,
    Ordem INTEGER,
    Habilitado INTEGER,
    HabilitadoCarga INTEGER,
    CodigoTipoCritica INTEGER
);
CREATE TABLE CriticaPrecoMinRede (
    _id INTEGER PRIMARY KEY,
    NumeroRede INTEGER,
    CodProduto INTEGER,
    PrecoMinimo REAL
);
CREATE TABLE CriticaPrecoMinSegmento (
    _id INTEGER PRIMARY KEY,
    CodSegmento INTEGER,
    CodProduto INTEGER,
    PrecoMinimo REAL,
    BloquearDesconto INTEGER
);
CREATE TABLE CriticaSaldoAcaoCob (
    _id INTEGER PRIMARY KEY,
    CodProduto INTEGER,
    CodCliente INTEGER,
    SaldoAcaoCob INTEGER,
    CodigoTabelaPreco INTEGER,
    InicioVigencia INTEGER,
    FimVigencia INTEGER
);
CREATE TABLE PermiteDescontoForaRota (
    _id INTEGER PRIMARY KEY,
    Data INTEGER,
    PermiteDesconto TEXT,
    CodigoProduto INTEGER,
    CodigoCliente INTEGER,
    DataAdesao INTEGER,
    Embalagem TEXT,
    CodigoTabPromax INTEGER,
    Indisponivel INTEGER,
    DiasInicial TEXT
);
CREATE TABLE Devolucao (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    NumeroNotaFiscal INTEGER,
    ValorNotaFiscal REAL,
    DataEmissaoNotaFiscal INTEGER,
    Motivo TEXT
);
CREATE TABLE DevolucaoItem (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    NumeroNotaFiscal INTEGER,
    CodigoProduto INTEGER,
    QuantidadeProduto INTEGER,
    QuantidadeAvulsaProduto INTEGER
);
CREATE TABLE ExcecaoProdutoPdv (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoProduto INTEGER
);
CREATE TABLE ExtratoPrazao100 (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    DataAdesao INTEGER,
    TotalParcelas INTEGER,
    ParcelasPagas INTEGER,
    ParcelasFaltantes INTEGER,
    ValorAdesao REAL,
    ValorPago REAL,
    ValorSaldo REAL,
    CobraPrazao TEXT
);
CREATE TABLE FaixaPrecoCliente (
    _id INTEGER PRIMARY KEY,
    Codigo INTEGER,
    QuantidadeMinima INTEGER,
    QuantidadeMaxima INTEGER,
    Valor REAL,
    Indice INTEGER
);
CREATE TABLE FaixasVolumeRemuneracao (
    _id INTEGER PRIMARY KEY,
    CodigoFaixa INTEGER,
    CodigoProduto INTEGER,
    Descrição TEXT,
    Peso INTEGER
);
CREATE TABLE FamiliaEmbalagem (
    _id INTEGER PRIMARY KEY,
    Descricao TEXT
);
CREATE TABLE PerguntasFeedbackVendaCerta (
    _id INTEGER PRIMARY KEY,
    CodigoPergunta INTEGER,
    OpcaoPergunta TEXT,
    Ordem INTEGER,
    MensagemExplicativa TEXT,
    MensagemPergunta TEXT,
    CampoComentario TEXT,
    CampoComentarioObrigatorio TEXT,
    SelecaoProdutos TEXT
);
CREATE TABLE FocoCliente (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodProduto INTEGER,
    CodTblPrecoFoco INTEGER,
    TabFoco INTEGER
);
CREATE TABLE FormaPagamento (
    _id INTEGER PRIMARY KEY,
    Descricao TEXT,
    Ordem INTEGER,
    FatorAdf REAL,
    VendaAPrazo INTEGER,
    DiasPagamento INTEGER,
    CodigoCondicao INTEGER,
    Liquido INTEGER,
    Vasilhame INTEGER,
    CobraAdfEscalonado INTEGER,
    CobraAdfFixo INTEGER,
    UF TEXT,
    DiasPagamentoPrazo INTEGER,
    adicionalFinanceiro REAL
);
CREATE TABLE FormaPgtoAjustePrazo (
    _id INTEGER PRIMARY KEY,
    CodigoForma INTEGER,
    Descricao TEXT,
    Ordem INTEGER,
    PrazoInicial REAL,
    PrazoFinal REAL
);
CREATE TABLE GrupoPgvProdutoPdq (
    _id INTEGER PRIMARY KEY,
    GrupoProduto TEXT,
    PgvProduto TEXT,
    Produto REAL
);
CREATE TABLE GrupoProduto (
    _id INTEGER PRIMARY KEY,
    Descricao TEXT,
    IndicadorEstoqueRetornavel INTEGER
);
CREATE TABLE GrupoProdutoEstoqueRetornavel (
    CodigoGrupoProduto INTEGER,
    CodigoColetaEstoqueRetornavel INTEGER
);
CREATE TABLE GrupoProdutoGrupoProdutoVenda (
    CodigoGrupoProduto INTEGER,
    CodigoProduto INTEGER,
    CodigoGrupoProdutoVenda INTEGER
);
CREATE TABLE GrupoProdutoVenda (
    _id INTEGER PRIMARY KEY,
    Descricao TEXT,
    Volume REAL,
    FatorUnidade INTEGER
);
CREATE TABLE HistoricoProduto (
    _id INTEGER PRIMARY KEY,
    DiaSemana INTEGER,
    CodigoCliente INTEGER,
    CodigoProduto INTEGER,
    Origem TEXT,
    Ordem INTEGER,
    Quantidade INTEGER,
    CriterioPdq INTEGER
);
CREATE TABLE HistoricoVenda (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoProduto INTEGER,
    Data INTEGER,
    DiaSemana INTEGER,
    QuantidadeVenda INTEGER,
    QuantidadeEstoque INTEGER,
    Giro INTEGER,
    ValorVenda REAL
);
CREATE TABLE IncrementoPrazo (
    _id INTEGER PRIMARY KEY,
    DataInicioVigencia INTEGER,
    DataFimVigencia INTEGER,
    NumeroDias INTEGER,
    Tipo TEXT,
    TipoIncrementoVencimento TEXT
);
CREATE TABLE InvasaoCooler (
    CodigoCliente INTEGER,
    DataRegistro INTEGER,
    NomeFuncionario TEXT
);
CREATE TABLE Investimento (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoMaterial INTEGER,
    CodigoBarras TEXT,
    BeaconMajor INTEGER,
    BeaconMinor INTEGER,
    equipamentoOk INTEGER
);
CREATE TABLE ManutencaoPDVFoco (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoTabelaFoco INTEGER,
    Embalagem TEXT,
    CodigoProduto INTEGER,
    PercentualVol REAL,
    MBV TEXT,
    TTCMeta TEXT,
    UltimaColeta TEXT,
    DataLimite INTEGER,
    MostraFluxo TEXT,
    CodigoTabPromax INTEGER,
    CodigoTipoProduto INTEGER,
    ContinuaAderido TEXT,
    codigoPgv INTEGER,
    DataManutencao INTEGER
);
CREATE TABLE MarcaProduto (
    _id INTEGER PRIMARY KEY,
    Descricao TEXT,
    Sigla TEXT
);
CREATE TABLE MarcaProdutoEstoqueRetornavel (
    CodigoMarcaProduto INTEGER,
    CodigoColetaEstoqueRetornavel INTEGER,
    OrdemExibicao INTEGER
);
CREATE TABLE Material (
    _id INTEGER PRIMARY KEY,
    Descricao TEXT,
    Tipo INTEGER,
    IndicadorInstalavel INTEGER,
    CodigoEmbalagem INTEGER,
    Capacidade TEXT,
    IndicadorGarrafeira INTEGER
);
CREATE TABLE MaterialItem (
    CodigoMaterial INTEGER,
    CodigoMaterialFilho INTEGER,
    QuantidadeUnidade INTEGER
);
CREATE TABLE MaterialPreco (
    CodigoErpMaterial INTEGER,
    PrecoCheio REAL
);
CREATE TABLE MatrizCdp (
    _id INTEGER PRIMARY KEY,
    DiasInicial TEXT,
    DiasFinal TEXT,
    PercentualJuros REAL,
    PercentualMulta REAL,
    PercentualDescontoAvista REAL,
    PercentualDescontoAprazo REAL,
    ParcelasMes TEXT,
    ParcelasQuinzenal TEXT,
    ParcelasSemanal TEXT,
    ValorMinimoParcela REAL,
    ValorJurosFuturos REAL,
    DiasVencimentoBoleto TEXT,
    ValorMaxVendaNegociado REAL
);
CREATE TABLE MensagemAjustePrazo (
    _id INTEGER PRIMARY KEY,
    CodCliente INTEGER,
    DescricaoMsg TEXT
);
CREATE TABLE Mensagem (
    _id INTEGER PRIMARY KEY,
    Descricao TEXT,
    Tipo INTEGER
);
CREATE TABLE MensagemPdv (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    MensagemPdv TEXT
);
CREATE TABLE MensagemPdvNota100 (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoCriterio INTEGER,
    DescricaoCriterio TEXT,
    MetaCriterio REAL,
    RealCriterio TEXT,
    PontosCriterio TEXT
);
CREATE TABLE MensagemPlanner (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    Mensagem TEXT,
    TipoMensagem INTEGER
);
CREATE TABLE MensagemVendedorInterno (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    Conteudo TEXT,
    IndicadorEnviada INTEGER
);
CREATE TABLE MotivoInativacao (
    CodigoMotivo INTEGER,
    DescricaoMotivo TEXT
);
CREATE TABLE MotivoNaoAdesaoCreditoAntecipado (
    _id INTEGER PRIMARY KEY,
    Descricao TEXT,
    IndicadorReversivel INTEGER
);
CREATE TABLE MotivoNaoLeituraInvestimento (
    _id INTEGER PRIMARY KEY,
    Descricao TEXT,
    Acao TEXT,
    Ordem INTEGER
);
CREATE TABLE MotivoNaoPesquisa (
    _id INTEGER PRIMARY KEY,
    CodigoErp INTEGER,
    Descricao TEXT,
    Ordem INTEGER,
    Origem TEXT,
    Tipo INTEGER,
    Acao TEXT
);
CREATE TABLE MotivoNaoPositivacao (
    _id INTEGER PRIMARY KEY,
    Descricao TEXT,
    Ordem INTEGER
);
CREATE TABLE NaturezaOperacao (
    _id INTEGER PRIMARY KEY,
    Descricao TEXT,
    IndicadorVisivel INTEGER,
    IndicadorVolume INTEGER,
    IndicadorFaturamento INTEGER,
    IndicadorAluguel INTEGER,
    IndicadorBonificacao INTEGER,
    IndicadorVasilhame INTEGER,
    TipoBonificacao INTEGER,
    CodigoTipoMovimento INTEGER,
    IndicadorAmortizacao INTEGER
);
CREATE TABLE OrdemProdutoIndicado (
    _id INTEGER PRIMARY KEY,
    CodigoCategoriaVarejo INTEGER,
    CodigoProduto INTEGER,
    Ordem INTEGER
);
CREATE TABLE ParcelaPrazao100 (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    DataVencimento INTEGER,
    NumeroParcela INTEGER,
    ValorParcela REAL
);
CREATE TABLE PerguntasExecucao (
    _id INTEGER PRIMARY KEY,
    CodigoPergunta INTEGER,
    Pergunta TEXT,
    TipoSegmento INTEGER
);
CREATE TABLE PerguntasMaisVolume (
    NumeroPergunta INTEGER,
    Pergunta TEXT,
    ProgramaMercado REAL,
    ValorResposta REAL,
    ValorLimiteMinimoTotal REAL,
    ValorLimiteMaximoTotal REAL
);
CREATE TABLE PesquisaExecucao (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    TipoSegmento INTEGER,
    NumeroPergunta INTEGER,
    Resposta TEXT,
    Alterado TEXT
);
CREATE TABLE PesquisaMaisVolume (
    CodigoCliente INTEGER,
    ProgramaMercado REAL,
    NumeroPergunta INTEGER
);
CREATE TABLE PesquisaResultadoItem (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoPergunta INTEGER,
    CodigoPesquisa INTEGER,
    CodigoMarcaProduto INTEGER,
    CodigoMaterial INTEGER,
    Resultado INTEGER,
    ValorResultado REAL,
    Investimento INTEGER,
    AtributoThomas INTEGER,
    Sugerido INTEGER
);
CREATE TABLE PesquisaThomasCliente (
    _id INTEGER PRIMARY KEY,
    CodigoPesquisa INTEGER,
    CodigoPilar INTEGER,
    CodigoCliente INTEGER,
    CodigoProdutoThomas INTEGER,
    CodigoMarcaThomas INTEGER,
    CodigoTipoProduto INTEGER,
    CodigoFamiliaEmbalagem INTEGER,
    IndicadorPesquisavelViaPedido INTEGER,
    IndicadorTortara INTEGER,
    DescricaoPesquisa TEXT,
    indicadorambev INTEGER
);
CREATE TABLE PesquisaThomasDescricaoProduto (
    _id INTEGER PRIMARY KEY,
    Descricao TEXT,
    QuantidadeUnidade INTEGER
);
CREATE TABLE PesquisaThomasDescricaoMarca (
    _id INTEGER PRIMARY KEY,
    Descricao TEXT
);
CREATE TABLE PesquisaThomasHistorico (
    CodigoPesquisa INTEGER,
    CodigoPilar INTEGER,
    CodigoCliente INTEGER,
    CodigoPergunta INTEGER,
    CodigoProdutoThomas INTEGER,
    DataUltimaResposta INTEGER,
    ValorResposta REAL
);
CREATE TABLE PesquisaThomasParametros (
    IntervalorMinimoTempoPesquisa INTEGER
);
CREATE TABLE PesquisaThomasPergunta (
    _id INTEGER PRIMARY KEY,
    CodigoPesquisa INTEGER,
    CodigoPilar INTEGER,
    CodigoPergunta INTEGER,
    DescricaoPergunta TEXT,
    TipoResposta INTEGER,
    IndicadorExtra INTEGER,
    IndicadorObrigatorio INTEGER,
    Ordem INTEGER,
    TamanhoMaximoResposta TEXT,
    ValorMinimoResposta REAL,
    ValorMaximoResposta REAL,
    DescricaoMensagemAjuda TEXT,
    IndicadorPermiteCapturaFoto INTEGER,
    IndicadorSomenteResposta INTEGER,
    CodigoCliente INTEGER,
    IndicadorPesquisavelViaPedido INTEGER,
    CodigoProdutoThomas INTEGER,
    CodigoMarcaThomas INTEGER
);
CREATE TABLE PesquisaThomasPerguntaOpcao (
    _id INTEGER PRIMARY KEY,
    CodigoPilar INTEGER,
    CodigoPergunta INTEGER,
    CodigoPerguntaOpcao INTEGER,
    Descricao TEXT
);
CREATE TABLE PesquisaThomasPilar (
    _id INTEGER PRIMARY KEY,
    Descricao TEXT,
    Ordem INTEGER
);
CREATE TABLE PesquisaThomasResposta (
    _id INTEGER PRIMARY KEY,
    CodigoPesquisa INTEGER,
    CodigoPilar INTEGER,
    CodigoCliente INTEGER,
    CodigoPergunta INTEGER,
    CodigoProdutoThomas INTEGER,
    CodigoMarcaThomas INTEGER,
    RespostaSugerida TEXT,
    IndicadorAlteravel INTEGER,
    Resposta TEXT,
    ColetadoFoto TEXT
);
CREATE TABLE PesquisaThomasVariacao (
    CodigoPesquisa INTEGER,
    CodigoPilar INTEGER,
    CodigoCliente INTEGER,
    CodigoTipoProduto INTEGER,
    CodigoFamiliaEmbalagem INTEGER,
    ValorMedioSemana REAL,
    PercentualVariacaoPermitido REAL
);
CREATE TABLE PontuacaoAlgoritmo (
    _id INTEGER PRIMARY KEY,
    CodProduto INTEGER,
    ValPonto REAL
);
CREATE TABLE PontuacaoAlgoritmoMensal (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoProduto INTEGER,
    metaMensal REAL,
    realMensal REAL,
    DtVigenciaPontos TEXT,
    CodigoNaturezaOperacao INTEGER,
    DataAgendamento INTEGER,
    CodigoParametroPedidoCreditoAntecipado INTEGER,
    AceiteIncrementoPrazo TEXT
);
CREATE TABLE PreCadastroCliente (
    RazaoSocial TEXT,
    Cnpj TEXT,
    Cpf TEXT,
    InscricaoEstadual TEXT,
    Cep TEXT,
    Endereco TEXT,
    Numero INTEGER,
    Complemento TEXT,
    Telefone TEXT,
    OrdemVisita INTEGER,
    DiaSemanaVisita INTEGER,
    CodigoCategoriaVarejo INTEGER,
    Status TEXT
);
CREATE TABLE PreCriticaComodato (
    _id INTEGER PRIMARY KEY,
    Codigo INTEGER,
    Bloqueia INTEGER,
    Descricao TEXT,
    AtualizacaoCadastral INTEGER,
    Inadimplencia INTEGER,
    TipoCliente INTEGER
);
CREATE TABLE PrecoCliente (
    _id INTEGER PRIMARY KEY,
    CodigoProduto INTEGER,
    CodigoCliente INTEGER,
    CodigoFaixaPrecoCliente INTEGER
);
CREATE TABLE PrecoClienteGcad (
    _id INTEGER PRIMARY KEY,
    CodigoProduto INTEGER,
    PrecoMinimo REAL,
    PrecoPlanejado REAL
);
CREATE TABLE PrecoDesafio (
    _id INTEGER PRIMARY KEY,
    CodigoSegmento INTEGER,
    CodigoCategoriaVarejo INTEGER,
    CodigoProduto INTEGER,
    Valor REAL
);
CREATE TABLE Preco (
    _id INTEGER PRIMARY KEY,
    Codigo INTEGER,
    Minimo INTEGER,
    Maximo INTEGER,
    Valor REAL,
    Indice INTEGER,
    NmTabela TEXT,
    CodigoTabPromax INTEGER
);
CREATE TABLE PrecoPontual (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoProduto INTEGER,
    PrecoPontual REAL
);
CREATE TABLE PrecoSegmento (
    _id INTEGER PRIMARY KEY,
    CodigoProduto INTEGER,
    CodigoSegmento INTEGER,
    CodigoPreco INTEGER
);
CREATE TABLE ProdutoCreditoAntecipado (
    CodigoProduto INTEGER,
    CodigoGrupoProdutoVenda INTEGER,
    CodigoMarcaProduto INTEGER,
    Ordem INTEGER,
    OrdemGrupo INTEGER,
    IndicadorCreditoAntecipadoOutrasEmbalagens INTEGER,
    QuantidadeMinima INTEGER,
    CodigoIntercambio INTEGER,
    IndicadorMultimarca INTEGER
);
CREATE TABLE Produto (
    _id INTEGER PRIMARY KEY,
    DescricaoReduzida TEXT,
    IsVendavel TEXT,
    PrecoCheio REAL,
    FatorUnidade REAL,
    QuantidadeUnidade INTEGER,
    Volume REAL,
    CodigoTipoProduto INTEGER,
    CodigoMarcaProduto INTEGER,
    CodigoGarrafeira INTEGER,
    CodigoVasilhame INTEGER,
    CodigoEmbalagem INTEGER,
    permiteVenda TEXT,
    OrdemExibicao INTEGER,
    TipoProdutoDesconto INTEGER,
    IndicadorPermiteVendaVasilhame INTEGER,
    Inteira TEXT,
    CodigoCliente INTEGER
);
CREATE TABLE ProdutoGrupoVenda (
    CodigoGrupoVenda INTEGER,
    CodigoProduto INTEGER
);
CREATE TABLE ProdutoMaterial (
    CodigoProduto INTEGER,
    CodigoErpMaterialGarrafeira INTEGER,
    CodigoErpMaterialGarrafa INTEGER
);
CREATE TABLE ProdutoPromocaoRelacao (
    _id INTEGER PRIMARY KEY,
    CodigoProdutoPromocao INTEGER,
    CodigoPromocao INTEGER
);
CREATE TABLE ProdutoPromocao (
    _id INTEGER PRIMARY KEY,
    CodigoProdutoPromocao INTEGER,
    CodigoProduto INTEGER,
    DescricaoProduto TEXT,
    ValorProduto REAL,
    ProdutoB2W REAL
);
CREATE TABLE PontuacaoAlgoritmoSemPonto (
    _id INTEGER PRIMARY KEY,
    CodCliente INTEGER,
    CodProduto INTEGER,
    ValPontoMes TEXT,
    ValPontoDia TEXT
);
CREATE TABLE ProgramaMercado (
    CodigoCliente INTEGER,
    DescricaoProgramaMercado TEXT,
    CodigoProgramaMercado INTEGER
);
CREATE TABLE Projeto (
    _id INTEGER PRIMARY KEY,
    Nome TEXT
);
CREATE TABLE PromocaoParceiro (
    _id INTEGER PRIMARY KEY,
    CodigoPromocao INTEGER,
    Descricao TEXT
);
CREATE TABLE PromocaoParceiroCliente (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoPromocao INTEGER
);
CREATE TABLE RelacionamentoClienteProduto (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoProduto INTEGER,
    DiasAcrescimo TEXT
);
CREATE TABLE SaldoDesconto (
    CodigoTipoProduto INTEGER,
    SaldoDesconto REAL
);
CREATE TABLE Segmento (
    _id INTEGER PRIMARY KEY,
    Descricao TEXT,
    AcrescimoRobinHood INTEGER,
    AcrescimoAteDia INTEGER
);
CREATE TABLE SenhasCriticas (
    _id INTEGER PRIMARY KEY,
    CodigoTipoCritica INTEGER,
    DataSenha INTEGER,
    Senha TEXT
);
CREATE TABLE SenhasProjetos (
    _id INTEGER PRIMARY KEY,
    Codigo INTEGER,
    DataSenha INTEGER,
    Senha TEXT
);
CREATE TABLE SolicitacaoComodato (
    CodigoCliente INTEGER,
    CodigoMaterial INTEGER,
    DataSolicitacao INTEGER,
    CodigoErp INTEGER,
    Status INTEGER,
    Origem TEXT,
    Quantidade INTEGER,
    CodigoVasilhame INTEGER,
    CodigoSolicitacao INTEGER,
    SolicitacaoExcluida TEXT
);
CREATE TABLE TabEscFocoSetor (
    _id INTEGER PRIMARY KEY,
    TabSiv INTEGER,
    TabFoco INTEGER,
    CodProdTTV INTEGER,
    CodigoProduto INTEGER
);
CREATE TABLE TabelaPreco (
    _id INTEGER PRIMARY KEY,
    Minimo REAL,
    Maximo REAL,
    Valor REAL,
    Indice INTEGER,
    NmTabela TEXT
);
CREATE TABLE TabelaPrecoPdv (
    _id INTEGER PRIMARY KEY,
    CodigoProduto INTEGER,
    CodigoCliente INTEGER,
    CodigoTblPreco INTEGER
);
CREATE TABLE TabelaPrecoSegmento (
    _id INTEGER PRIMARY KEY,
    CodigoProduto INTEGER,
    CodigoSegmento INTEGER,
    ClienteFoco INTEGER,
    CodigoTblPreco INTEGER,
    CodigoFaixaPrecoCliente INTEGER
);
CREATE TABLE TaxaEntrega (
    _id INTEGER PRIMARY KEY,
    TipoTaxaEntrega INTEGER,
    CodigoUF TEXT,
    CodigoFaixa INTEGER,
    ValorMinimo REAL,
    ValorMaximo REAL,
    ValorEntrega REAL
);
CREATE TABLE TerritorioElDorado (
    CodigoTerritorio INTEGER,
    Descricao TEXT,
    IndicadorElDorado INTEGER
);
CREATE TABLE ParametroPedidoCreditoAntecipado (
    _id INTEGER PRIMARY KEY,
    Descricao TEXT,
    CodigoFormaPagamento INTEGER,
    FatorAdicionalFinanceiro REAL,
    CodigoCliente INTEGER,
    CodigoEmbalagem INTEGER
);
CREATE TABLE TipoProduto (
    _id INTEGER PRIMARY KEY,
    Descricao TEXT
);
CREATE TABLE TiposCriticas (
    CodigoTipo INTEGER,
    Descricao TEXT
);
CREATE TABLE ClienteTituloAberto (
    CodigoCliente INTEGER,
    EmpresaTitulo TEXT,
    FilialTitulo TEXT,
    NumeroParcela INTEGER,
    NumeroTitulo INTEGER,
    DataEmissao INTEGER,
    DataVencimento INTEGER,
    Valor REAL,
    ValidaTitulo TEXT,
    Negociacao TEXT,
    CobraJuros TEXT,
    ValorTituloNegociado REAL,
    ValorJuros REAL,
    DiasVencido TEXT,
    ValorMulta REAL,
    IndicadorDescarregar INTEGER,
    StatusPesquisaThomas INTEGER,
    IndicadorComodatoLido INTEGER,
    StatusCreditoAntecipado INTEGER,
    Status INTEGER,
    StatusAlterado INTEGER,
    CodigoMotivoNaoAdesao INTEGER,
    NovoTelefone TEXT,
    NovoEmail TEXT,
    DiasInicial TEXT,
    DiasFinal TEXT,
    TipoNegociacao INTEGER,
    PercentualJuros REAL,
    PercentualMulta REAL,
    TipoAmortizacao INTEGER,
    FrequenciaPagamento TEXT,
    NumeroParcelas INTEGER,
    Entrada TEXT,
    ValorParcelaInicial REAL,
    ValorOutrasParcelas REAL,
    Email TEXT,
    JurosFuturos TEXT,
    Tarifa TEXT,
    NegociadoApp TEXT,
    Solicitado TEXT,
    possuiTarefaPendente TEXT,
    tipoTarefa INTEGER
);
CREATE TABLE TtcEscalonado (
    _id INTEGER PRIMARY KEY,
    CodigoSegmento INTEGER,
    CodigoCategoriaVarejo INTEGER,
    Faixa INTEGER,
    Minimo REAL,
    Maximo REAL,
    Adicional REAL
);
CREATE TABLE TtvAlgoritmo (
    _id INTEGER PRIMARY KEY,
    CodigoProduto INTEGER,
    PrecoMinimo REAL,
    PermiteDesconto INTEGER
);
CREATE TABLE TtvPlanejado (
    CodigoCliente INTEGER,
    CodigoProduto INTEGER,
    Preco REAL
);
CREATE TABLE UltimaVenda (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoProduto INTEGER,
    Quantidade INTEGER,
    Valor REAL
);
CREATE TABLE VDI2Manifestacao (
    _id INTEGER PRIMARY KEY,
    CodManifestacao INTEGER,
    CodPdv INTEGER,
    DataAbertura INTEGER,
    SetorNomeAbertura TEXT,
    SetorNomeVDI TEXT,
    SetorNomeVDE TEXT,
    CodTipoManifestacao INTEGER,
    PendenciaVDE INTEGER,
    DataFechamento INTEGER,
    Conclusao TEXT,
    Descarregada TEXT,
    SolicitacaoAtendida TEXT,
    ConclusaoDescarregada TEXT
);
CREATE TABLE VDI2ManifestacaoSubTipo (
    _id INTEGER PRIMARY KEY,
    CodPdv INTEGER,
    CodManifestacao INTEGER,
    CodSubTipo INTEGER
);
CREATE TABLE VDI2Mensagem (
    _id INTEGER PRIMARY KEY,
    CodMensagem INTEGER,
    CodPdv INTEGER,
    CodManifestacao INTEGER,
    Data INTEGER,
    CodSetorOrigem TEXT,
    CodSetorDestino TEXT,
    DataLeitura INTEGER,
    Texto TEXT,
    Descarregada INTEGER,
    LidaNaCargaAtual INTEGER,
    NovaRespostaVDE TEXT
);
CREATE TABLE VDI2SubTipo (
    _id INTEGER PRIMARY KEY,
    CodSubTipo INTEGER,
    CodTipoManifestacao INTEGER,
    DescSubTipo TEXT
);
CREATE TABLE VDI2Tipo (
    _id INTEGER PRIMARY KEY,
    DescTipoManifestacao TEXT
);
CREATE TABLE VendaAvulsa (
    _id INTEGER PRIMARY KEY,
    CodPdv INTEGER,
    CodProduto INTEGER,
    PermiteDesconto TEXT,
    MetaAvulsaDia REAL,
    MetaAvulsaMes REAL,
    RealAvulsaMes TEXT
);
CREATE TABLE AtributoNGE (
    _id INTEGER PRIMARY KEY,
    Texto TEXT,
    Pergunta TEXT
);
CREATE TABLE AtributoSegmentoNge (
    _id INTEGER PRIMARY KEY,
    CodigoSegmento INTEGER,
    CodigoAtributo INTEGER,
    Texto TEXT,
    Pergunta TEXT
);
CREATE TABLE AtributosPDV_NGE (
    CodigoCliente INTEGER,
    CodigoAtributo INTEGER,
    Atribuido TEXT,
    ProximaPerguntaNGE REAL,
    CodigoSegmentoNGE INTEGER,
    PesquisaNgeFechada TEXT,
    CodigoOpcao INTEGER,
    Selecionada TEXT,
    CodigoPergunta INTEGER
);
CREATE TABLE DirecionamentoNge (
    CodigoPergunta INTEGER,
    CodigoDirecionamento INTEGER,
    LimiteInferior TEXT,
    LimiteSuperior TEXT,
    Destino TEXT
);
CREATE TABLE OpcaoRespostaNge (
    CodigoPergunta INTEGER,
    CodigoOpcao INTEGER,
    Texto TEXT
);
CREATE TABLE PerguntaNGE (
    _id INTEGER PRIMARY KEY,
    Texto TEXT,
    MultiplaEscolha TEXT,
    CodigoPerguntaAnterior INTEGER
);
CREATE TABLE SegmentoNGE (
    _id INTEGER PRIMARY KEY,
    Nome TEXT,
    CodigoAtributo INTEGER,
    CodigoSegmento INTEGER
);

-- Tabelas gravadas pelo aplicativo durante o uso.
CREATE TABLE AcaoAplicadaProduto (
    CodigoAcao INTEGER,
    AcaoDescontoFixo TEXT,
    CodigoProduto INTEGER,
    CodigoPedido INTEGER
);
CREATE TABLE AnalyticsTracker (
    _id INTEGER PRIMARY KEY,
    hit TEXT
);
CREATE TABLE ClienteEstoqueRetornavelColetado (
    QuantidadeColetada INTEGER,
    CodigoCliente INTEGER,
    CodigoProduto INTEGER
);
CREATE TABLE ClienteProdutoAnalise (
    Analise TEXT,
    Cliente TEXT,
    Produto REAL
);
CREATE TABLE ClienteProdutoValorSugerido (
    CodigoProduto INTEGER,
    CodigoCliente INTEGER,
    ValorSugerido REAL
);
CREATE TABLE ControleAuditoriaComodato (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoBarrasLido INTEGER,
    DataLeitura INTEGER,
    TipoMaterialSemEtiqueta INTEGER,
    CodigoMotivoNaoLeitura INTEGER,
    BeaconMajor TEXT,
    BeaconMinor TEXT,
    BeaconUUID TEXT,
    TipoMaterial INTEGER,
    LidoCameraLeituraCega TEXT,
    idInvestimento INTEGER,
    AssociacaoBeacon TEXT
);
CREATE TABLE ControleVisita (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoNaoPositivacao INTEGER,
    IndicadorEtiquetaLida INTEGER,
    IndicadorTimeoutGps INTEGER,
    DataInicioAtendimento INTEGER,
    Latitude REAL,
    Longitude REAL,
    DataFimAtendimento INTEGER,
    VendaPorTelefone TEXT,
    NivelBateria TEXT,
    QuantidadeTentativasLeituraGps INTEGER,
    TempoGpsAtivo TEXT,
    s TEXT,
    CodigoBarrasLido TEXT,
    CodigoMotivoNaoLeitura INTEGER
);
CREATE TABLE DescargaInformacoesCliente (
    _id INTEGER PRIMARY KEY,
    nome TEXT,
    razaoSocial TEXT,
    cnpjCpf TEXT,
    inscricaoEstadual TEXT,
    email TEXT,
    endereco TEXT,
    complemento TEXT,
    celular TEXT,
    estado TEXT,
    cidade TEXT,
    bairro TEXT,
    cep TEXT,
    categoria TEXT,
    codigoFormaPagamento INTEGER
);
CREATE TABLE InicioVisita (
    CodigoCliente INTEGER,
    DataInicioAtendimento INTEGER,
    VendaPorTelefone TEXT,
    CodigoNaoPositivacao INTEGER,
    NivelBateria TEXT,
    Latitude REAL,
    Longitude REAL,
    IndicadorTimeoutGps INTEGER,
    QuantidadeTentativasLeituraGps INTEGER,
    TempoGpsAtivo TEXT,
    DataFimAtendimento INTEGER
);
CREATE TABLE ItemPedido (
    _id INTEGER PRIMARY KEY,
    CodigoPedido INTEGER,
    CodigoProduto INTEGER,
    QuantidadeSugerida INTEGER,
    CodigoCombo INTEGER,
    Quantidade INTEGER,
    CodigoProdutoOriginal INTEGER,
    QuantidadeAvulsa INTEGER,
    ValorTotal REAL,
    ValorVenda REAL,
    ValorCheio REAL,
    ValorDesconto REAL,
    ValorSugerido REAL,
    ValorAdicionalFinanceiro REAL,
    TipoValorSugerido INTEGER,
    CodigoTroca INTEGER,
    QuantidadeTroca INTEGER,
    CodigoItemPedidoAgrupador INTEGER,
    CodigoNaturezaOperacao INTEGER,
    OrigemProduto TEXT,
    QuantidadeVasilhame INTEGER,
    QuantidadeAvulsaVasilhame INTEGER,
    ValorBonificacaoCliente REAL,
    QuantidadeBonificacaoCliente INTEGER,
    ValorBonificacaoVendedor REAL,
    QuantidadeBonificacaoVendedor INTEGER,
    CodigoMotivador INTEGER,
    CodigoAssociacao INTEGER,
    ContabilizaSaldoAcaoCobertura TEXT,
    ValorDescontoInteligente REAL,
    ValorDescontoInteligenteSemAdf REAL,
    DescontoAlgoritmo REAL,
    DescontoAlgDisponivel REAL,
    DescontoAlgAutomatico REAL
);
CREATE TABLE LogDiaVisitaVdi (
    CodigoCliente INTEGER,
    DataVisita INTEGER
);
CREATE TABLE Meta (
    _id INTEGER PRIMARY KEY,
    atingida TEXT
);
CREATE TABLE NegociacaoRealizadaCdp (
    TipoNegociacao INTEGER,
    CodigoCliente INTEGER,
    IndicadorDescarregar INTEGER,
    StatusPesquisaThomas INTEGER,
    IndicadorComodatoLido INTEGER,
    StatusCreditoAntecipado INTEGER,
    Status INTEGER,
    StatusAlterado INTEGER,
    CodigoMotivoNaoAdesao INTEGER,
    NovoTelefone TEXT,
    NovoEmail TEXT,
    DiasInicial TEXT,
    DiasFinal TEXT,
    PercentualJuros REAL,
    PercentualMulta REAL,
    ValorJuros REAL,
    ValorMulta REAL,
    TipoAmortizacao INTEGER,
    FrequenciaPagamento TEXT,
    NumeroParcelas INTEGER,
    Entrada TEXT,
    ValorParcelaInicial REAL,
    ValorOutrasParcelas REAL,
    DataVencimento INTEGER,
    Email TEXT,
    JurosFuturos TEXT,
    Tarifa TEXT,
    NegociadoApp TEXT,
    ValorTituloNegociado REAL,
    DiasVencido TEXT,
    Solicitado TEXT,
    possuiTarefaPendente TEXT,
    tipoTarefa INTEGER
);
CREATE TABLE Pedido (
    _id INTEGER PRIMARY KEY,
    CodigoNaturezaOperacao INTEGER,
    CodigoCliente INTEGER,
    DataAgendamento INTEGER,
    CodigoParametroPedidoCreditoAntecipado INTEGER,
    DataPedido INTEGER,
    DataEmissao INTEGER,
    CodigoFormaPagamento INTEGER,
    ValorTotal REAL,
    ValorCheioTotal REAL,
    ValorDesconto REAL,
    ValorAdicionalFinanceiro REAL,
    FatorAdicionalFinanceiro REAL,
    AceiteIncrementoPrazo TEXT,
    CodigoIncrementoPrazo INTEGER,
    QuantidadeDiaIncrementoPrazo INTEGER,
    DataVencIncrementoPrazo INTEGER,
    CodigoGrupoProdutoVenda INTEGER,
    CodigoFormaPagamentoVasilhame INTEGER,
    FatorAdicionalFinanceiroVasilhame REAL,
    CodigoMotivador INTEGER,
    CodigoAssociacao INTEGER,
    JustificativaBonificacao TEXT,
    CriticaSugerida TEXT,
    Priorizado REAL,
    ForaRota TEXT,
    PedidoExcecao TEXT,
    DescontoForaDeRota REAL,
    DescontoNaRota REAL,
    faixaIni TEXT,
    faixaFinal TEXT,
    desconto REAL,
    VOLUMEHECTO REAL,
    QTDPDV INTEGER,
    CodigoPedido INTEGER,
    DataEntrega INTEGER,
    DataCriacao INTEGER
);
CREATE TABLE PedidoAgExcluido (
    CodigoCliente INTEGER,
    CodigoPedido INTEGER,
    DataEntrega INTEGER,
    DataCriacao INTEGER
);
CREATE TABLE PesquisaThomasControleResposta (
    _id INTEGER PRIMARY KEY,
    DataPesquisado INTEGER,
    DataInicioPesquisa INTEGER,
    DataFimPesquisa INTEGER,
    CodigoMotivoNaoPesquisa INTEGER,
    CodigoCliente INTEGER,
    CodigoPilar INTEGER,
    CodigoPesquisa INTEGER,
    CodigoTipoProduto INTEGER,
    CodigoFamiliaEmbalagem INTEGER
);
CREATE TABLE PesquisaThomasControleRespostaExtra (
    _id INTEGER PRIMARY KEY,
    DataPesquisado INTEGER,
    DataInicioPesquisa INTEGER,
    DataFimPesquisa INTEGER,
    CodigoMotivoNaoPesquisa INTEGER,
    CodigoCliente INTEGER,
    CodigoPesquisa INTEGER,
    CodigoPilar INTEGER
);
CREATE TABLE PesquisathomasRespostaFoto (
    _id INTEGER PRIMARY KEY,
    CodigoResposta INTEGER,
    CodigoCliente INTEGER,
    EnderecoArquivo TEXT,
    SessionUUID TEXT,
    UUID TEXT,
    NumeroStatus INTEGER,
    UploadConcluido TEXT,
    DataCriacao INTEGER,
    DescricaoStatus TEXT,
    EnviadoRequest TEXT
);
CREATE TABLE PLACA (
    _id INTEGER PRIMARY KEY,
    CodigoOrus INTEGER,
    CodigoEVMEVO INTEGER,
    NomeUnidadeEVMEVO TEXT,
    NomeUnidadeOrus TEXT,
    NumeroPlaca INTEGER
);
CREATE TABLE PositivacoesPdvOrus (
    _id INTEGER PRIMARY KEY,
    CodPedido INTEGER,
    CodCliente INTEGER,
    Latitude REAL,
    Longitude REAL,
    Data INTEGER
);
CREATE TABLE PreCriticaComodatoLog (
    Bloqueia TEXT,
    AtualizacaoCadastralRealizada TEXT,
    NegociacaoRealizada TEXT,
    Inadimplencia TEXT,
    AtualizacaoCadastral TEXT,
    CodigoCliente INTEGER,
    s TEXT
);
CREATE TABLE Resposta_NGE_Cliente (
    _id INTEGER PRIMARY KEY,
    Selecionada TEXT,
    CodigoOpcao INTEGER,
    CodigoCliente INTEGER,
    Atribuido TEXT,
    CodigoAtributo INTEGER,
    ProximaPerguntaNGE REAL,
    CodigoSegmentoNGE INTEGER,
    PesquisaNgeFechada TEXT,
    CodigoPergunta INTEGER
);
CREATE TABLE RespostaFeedbackVendaCerta (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    AvaliacaoOK TEXT,
    DataHoraInicio INTEGER,
    DataHoraFim INTEGER,
    DataCadastro INTEGER,
    DiaVisita TEXT,
    ForaRota TEXT
);
CREATE TABLE RespostaFeedbackVendaCertaProduto (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoPergunta INTEGER,
    CodigoProduto INTEGER,
    DataCadastro INTEGER
);
CREATE TABLE RespostaFeedbackVendaCertaRelacao (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoPergunta INTEGER,
    Comentario TEXT,
    DataCadastro INTEGER
);
CREATE TABLE RespostasMaisVolume (
    CodigoCliente INTEGER,
    NumeroPergunta INTEGER,
    Resposta TEXT
);
CREATE TABLE SolicitacaoComodatoProduto (
    _id INTEGER PRIMARY KEY,
    CodigoCliente INTEGER,
    CodigoEmbalagem INTEGER,
    Quantidade INTEGER,
    DataSolicitacao INTEGER,
    NomeProduto TEXT,
    CodigoProduto INTEGER,
    CodigoPedido INTEGER,
    CodigoSolicitacao INTEGER,
    SolicitacaoExcluida TEXT,
    Status INTEGER,
    CodigoErp INTEGER,
    hit TEXT,
    RazaoSocial TEXT,
    Cnpj TEXT,
    Cpf TEXT,
    InscricaoEstadual TEXT,
    Cep TEXT,
    Endereco TEXT,
    Numero INTEGER,
    Complemento TEXT,
    Telefone TEXT,
    OrdemVisita INTEGER,
    DiaSemanaVisita TEXT,
    CodigoCategoriaVarejo INTEGER,
    TipoSegmento INTEGER,
    NumeroPergunta INTEGER,
    Resposta TEXT,
    Alterado TEXT
);
CREATE TABLE SolicitacaoNovoTitulo (
    IndicadorDescarregar INTEGER,
    StatusPesquisaThomas INTEGER,
    IndicadorComodatoLido INTEGER,
    StatusCreditoAntecipado INTEGER,
    Status INTEGER,
    StatusAlterado INTEGER,
    CodigoMotivoNaoAdesao INTEGER,
    CodigoCliente INTEGER,
    NovoTelefone TEXT,
    NovoEmail TEXT,
    DiasInicial TEXT,
    DiasFinal TEXT,
    TipoNegociacao INTEGER,
    PercentualJuros REAL,
    PercentualMulta REAL,
    ValorJuros REAL,
    ValorMulta REAL,
    TipoAmortizacao INTEGER,
    FrequenciaPagamento TEXT,
    NumeroParcelas INTEGER,
    Entrada TEXT,
    ValorParcelaInicial REAL,
    ValorOutrasParcelas REAL,
    DataVencimento INTEGER,
    Email TEXT,
    JurosFuturos TEXT,
    Tarifa TEXT,
    NegociadoApp TEXT,
    ValorTituloNegociado REAL,
    DiasVencido TEXT,
    Solicitado TEXT,
    possuiTarefaPendente TEXT,
    tipoTarefa INTEGER
);
CREATE TABLE SolicitacaoPrazo (
    PrazoSolicitado REAL,
    CodigoCliente INTEGER,
    FormaSolicitada TEXT,
    Simulado TEXT,
    Justificativa TEXT
);
