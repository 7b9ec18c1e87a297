/*
 * Holds one product line of an order: its codes, quantities in full boxes (quantidade) and loose
 * units (quantidadeAvulsa), the candidate prices, the chosen price, minimum-price critiques and
 * discount data. Prices enter through adicionarValor, which merges them into opcoesPreco and
 * precosView. getValorSugerido picks a default price, setPrecoSelecionado records the choice, and
 * the getValorTotal family turn that choice and the quantities into money.
 * fixarPrecoCheioNoPrecoSelecionado locks the selection on PRECO_CHEIO until
 * naoFixarPrecoCheioNoPrecoSelecionado releases it. writeToParcel and Produto(Parcel) must read
 * and write the fields in the same order.
 */
package br.com.tortara.vendas.domain;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.tortara.vendas.domain.critica.CriticaPrecoMinimo;
import br.com.tortara.vendas.domain.valoresvalidos.TipoOrigemHistoricoProduto;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPreco;
import br.com.tortara.vendas.domain.valoresvalidos.TipoProduto;
import br.com.tortara.vendas.migracao.rules.SaldoDescontoRules;
import br.com.tortara.vendas.questionario.helper.MetaClienteProdutoDia;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Log;
import br.com.tortara.vendas.utils.NumberUtils;

import ir.cafebabe.math.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Produto implements Parcelable, IOrderItem {

    /**
     * Android rebuilds instances from a Parcel through this creator, which delegates to the
     * Produto(Parcel) constructor, so the field order there is the one that counts.
     */
    public static final Parcelable.Creator<Produto> CREATOR = new Parcelable.Creator<Produto>() {
        @Override
        public Produto createFromParcel(Parcel in) {
            return new Produto(in);
        }

        @Override
        public Produto[] newArray(int size) {
            return new Produto[size];
        }
    };

    private UltimaVenda ultimaVenda = null;
    private int codigo;
    private String descricaoReduzida;
    private int quantidade;
    /**
     * Nullable; getQuantidadeAvulsa and getQuantidadeAvulsaOuZero both report null as 0, and
     * writeToParcel writes null as 0, so it comes back as 0 rather than null.
     */
    private Integer quantidadeAvulsa;
    /**
     * Units per box; getValorTotal, getVolumeAvulso and setQuantidadeAvulsaEmCaixas divide by it,
     * so it must be positive before those are called.
     */
    private int quantidadeUnidade;
    private int fatorUnidade;
    private BigDecimal volume;
    private BigDecimal valor;
    private BigDecimal valorCheio;
    private BigDecimal valorBonificacao;
    private String origem;
    private BigDecimal pontoAlgoritmo;
    private int pontoRealMensal;
    private int pontoMetaMensal;
    private String dataPontosMensal;
    private boolean permiteVendaVasilhame = false;
    private boolean sugerido = false;


    private int quantidadeMininaVendaCA;
    private boolean cervejaCheia;
    /**
     * Every price option known for the product; getValorSugerido, existeAcaoPorCobertura and the
     * JSON export read it, and adicionarValor keeps at most one entry per Preco equality when the
     * entry is added through the single-price overload.
     */
    private List<Preco> opcoesPreco = new ArrayList<Preco>();
    /**
     * Price list shown to the user: a typed price is inserted at index 0,
     * naoFixarPrecoCheioNoPrecoSelecionado searches it for the selected entry, and
     * getTresPrecosPrioritariosMaisPrecoPL trims it in place.
     */
    private List<Preco> precosView = new ArrayList<Preco>();
    /**
     * Current choice; setPrecoSelecionado compares it by identity and will not replace it while it
     * carries the PRECO_CHEIO sigla.
     */
    private Preco precoSelecionado;

    private long dataInicioVigencia;
    private long dataFimVigencia;

    private String descGrupoProdPdq;
    private int codigoSubQuadroPdq;
    private int codigoQuadroPdq;
    private int codigoGrupoProdPdq;

    private int codigoVasilhame;
    private int codigoGarrafeira;
    private int codigoEmbalagem;

    private Integer codigoFaixaRemuneracao;
    private Integer pesoRemuneracao;
    private String descricaoRemuneracao;

    private MetaClienteProdutoDia meta;

    private List<AcaoDescontoEspecialPDV> acoesDesconto = new ArrayList<AcaoDescontoEspecialPDV>();

    private Integer ordemExibicao;
    private Integer tipoProdutoDesconto;

    private int quantidadeSugerida;

    private BigDecimal precoPolitica;
    private boolean selecionado;

    private BigDecimal valorAdicionalFinanceiro;
    private String tipoValorSugerido;

    private VendaAvulsa vendaAvulsa;



    private Integer quantidadeOriginal;

    private int quantidadeGarrafeiras;
    private int quantidadeVasilhames;
    /**
     * Initialised to zero because getValorTotalGarrafeirasVasilhames and writeToParcel call
     * methods on it without a null check.
     */
    private BigDecimal precoGarrafeira = BigDecimal.ZERO;
    private BigDecimal precoVasilhame = BigDecimal.ZERO;

    private TipoProduto tipoProduto;

    private BigDecimal descontoInteligente;
    private BigDecimal descontoInteligenteSemAdf;

    /**
     * Package-private and replaced wholesale by limparCriticaPrecoMinimos or shared by reference
     * through transferirQuantidadesPrecos; existeCriticaPrecoMinimo and validarDescontoValido scan
     * it.
     */
    List<CriticaPrecoMinimo> criticaPrecoMinimos = new ArrayList<>();

    /**
     * Reads fields in exactly the order writeToParcel writes them; any field added to one must be
     * added to the other at the same position or every later read shifts.
     */
    public Produto(Parcel in) {

        codigo = in.readInt();
        descricaoReduzida = in.readString();
        quantidade = in.readInt();
        quantidadeUnidade = in.readInt();
        // readInt auto-boxes, so a product that went out with a null quantidadeAvulsa returns with
        // 0; the same holds for the other Integer fields read below.
        quantidadeAvulsa = in.readInt();
        fatorUnidade = in.readInt();
        // Decimal values travel as doubles and come back via BigDecimal.valueOf(double), so the
        // restored scale follows the double's shortest text form rather than the original scale.
        volume = BigDecimal.valueOf(in.readDouble());
        valor = BigDecimal.valueOf(in.readDouble());
        valorCheio = BigDecimal.valueOf(in.readDouble());
        // The slots read here into valorBonificacao and pontoAlgoritmo are always written as zero
        // by writeToParcel, so both fields hold 0 after a round trip.
        valorBonificacao = BigDecimal.valueOf(in.readDouble());
        pontoAlgoritmo = BigDecimal.valueOf(in.readDouble());
        dataPontosMensal = in.readString();
        pontoRealMensal = in.readInt();
        pontoMetaMensal = in.readInt();
        origem = in.readString();
        cervejaCheia = in.readByte() != 0;
        permiteVendaVasilhame = in.readByte() != 0;
        sugerido = in.readByte() != 0;
        opcoesPreco = new ArrayList();
        in.readTypedList(opcoesPreco, Preco.CREATOR);
        precosView = new ArrayList();
        in.readTypedList(precosView, Preco.CREATOR);
        // precoSelecionado is deserialized on its own, so afterwards it is a separate object from
        // the equal entry read into opcoesPreco or precosView.
        precoSelecionado = (Preco) in.readSerializable();
        dataInicioVigencia = in.readLong();
        dataFimVigencia = in.readLong();
        descGrupoProdPdq = in.readString();
        codigoGrupoProdPdq = in.readInt();
        codigoSubQuadroPdq = in.readInt();
        codigoQuadroPdq = in.readInt();
        quantidadeMininaVendaCA = in.readInt();
        codigoVasilhame = in.readInt();
        codigoGarrafeira = in.readInt();
        codigoEmbalagem = in.readInt();
        codigoFaixaRemuneracao = in.readInt();
        pesoRemuneracao = in.readInt();
        descricaoRemuneracao = in.readString();
        meta = (MetaClienteProdutoDia) in.readSerializable();
        acoesDesconto = new ArrayList();
        in.readTypedList(acoesDesconto, AcaoDescontoEspecialPDV.CREATOR);
        ordemExibicao = in.readInt();
        tipoProdutoDesconto = in.readInt();
        quantidadeSugerida = in.readInt();
        precoPolitica = BigDecimal.valueOf(in.readDouble());
        selecionado = in.readByte() != 0;
        criticaPrecoMinimos = new ArrayList<>();
        in.readTypedList(criticaPrecoMinimos, CriticaPrecoMinimo.CREATOR);
        // writeToParcel writes a constant zero in this slot, so valorAdicionalFinanceiro is 0
        // after a round trip.
        valorAdicionalFinanceiro = BigDecimal.valueOf(in.readDouble());
        tipoValorSugerido = in.readString();

        quantidadeGarrafeiras = in.readInt();
        quantidadeVasilhames = in.readInt();
        precoGarrafeira = BigDecimal.valueOf(in.readDouble());
        precoVasilhame = BigDecimal.valueOf(in.readDouble());

        descontoInteligente = BigDecimal.valueOf(in.readDouble());
        descontoInteligenteSemAdf = BigDecimal.valueOf(in.readDouble());
    }

    public Produto(int codigo) {
        this.codigo = codigo;
    }

    public Produto() {
    }

    public Produto(int codigo, String descricaoReduzida) {
        this.codigo = codigo;
        this.descricaoReduzida = descricaoReduzida;
    }

    public Produto(int codigo, String descricaoReduzida, BigDecimal valor, int quantidade) {
        this.codigo = codigo;
        this.descricaoReduzida = descricaoReduzida;
        this.valor = valor;
        this.quantidade = quantidade;
    }

    /**
     * Copies only the listed fields; precosView stays the empty initial list, precoSelecionado
     * stays null and the Pdq, remuneration and quantity-of-containers fields keep their defaults.
     */
    public Produto(Produto produto) {

        this.cervejaCheia = produto.cervejaCheia;
        this.descricaoReduzida = produto.descricaoReduzida;
        this.fatorUnidade = produto.fatorUnidade;
        this.origem = produto.origem;
        this.quantidade = produto.quantidade;
        this.quantidadeUnidade = produto.quantidadeUnidade;
        // Calls the UltimaVenda copy constructor with the source's value, which may be null when
        // the source never received a last sale.
        this.ultimaVenda = new UltimaVenda(produto.ultimaVenda);
        this.valor = produto.valor;
        this.valorCheio = produto.valorCheio;
        this.valorBonificacao = produto.valorBonificacao;
        // New list holding the same Preco instances, so adding or removing entries on the copy
        // does not touch the source list but changing a Preco object does.
        this.opcoesPreco = new ArrayList<>(produto.opcoesPreco);
        this.volume = produto.volume;
        this.pontoAlgoritmo = produto.pontoAlgoritmo;
        this.pontoRealMensal = produto.pontoRealMensal;
        this.pontoMetaMensal = produto.pontoMetaMensal;
        this.permiteVendaVasilhame = produto.permiteVendaVasilhame;
        this.sugerido = produto.sugerido;
        this.acoesDesconto = new ArrayList<>(produto.acoesDesconto);
        this.codigoEmbalagem = produto.codigoEmbalagem;
        this.codigoGarrafeira = produto.codigoGarrafeira;
        this.codigoVasilhame = produto.codigoVasilhame;
        this.descontoInteligente = produto.descontoInteligente;
        this.descontoInteligenteSemAdf = produto.descontoInteligenteSemAdf;
    }

    public boolean isSelecionado() {
        return selecionado;
    }

    public void setSelecionado(boolean selecionado) {
        this.selecionado = selecionado;
    }

    public int describeContents() {
        return 0;
    }

    public Integer getQuantidadeAvulsa() {
        if (quantidadeAvulsa == null) {
            return 0;
        }
        return quantidadeAvulsa;
    }

    /**
     * Same result as getQuantidadeAvulsa; both map a null count to 0.
     */
    public Integer getQuantidadeAvulsaOuZero() {
        if (quantidadeAvulsa == null) {
            return 0;
        }
        return quantidadeAvulsa;
    }

    public void setQuantidadeAvulsa(Integer quantidadeAvulsa) {
        this.quantidadeAvulsa = quantidadeAvulsa;
    }

    public MetaClienteProdutoDia getMeta() {
        return meta;
    }

    public void setMeta(MetaClienteProdutoDia meta) {
        this.meta = meta;
    }

    public Integer getCodigoFaixaRemuneracao() {
        return codigoFaixaRemuneracao;
    }

    public void setCodigoFaixaRemuneracao(Integer codigoFaixaRemuneracao) {
        this.codigoFaixaRemuneracao = codigoFaixaRemuneracao;
    }

    public Integer getPesoRemuneracao() {
        return pesoRemuneracao;
    }

    public void setPesoRemuneracao(Integer pesoRemuneracao) {
        this.pesoRemuneracao = pesoRemuneracao;
    }

    public String getDescricaoRemuneracao() {
        return descricaoRemuneracao;
    }

    public void setDescricaoRemuneracao(String descricaoRemuneracao) {
        this.descricaoRemuneracao = descricaoRemuneracao;
    }

    public String getDataPontosMensal() {
        return dataPontosMensal;
    }

    public void setDataPontosMensal(String dataPontosMensal) {
        this.dataPontosMensal = dataPontosMensal;
    }

    public int getCodigoSubQuadroPdq() {
        return codigoSubQuadroPdq;
    }

    public void setCodigoSubQuadroPdq(int codigoSubQuadroPdq) {
        this.codigoSubQuadroPdq = codigoSubQuadroPdq;
    }

    public int getCodigoQuadroPdq() {
        return codigoQuadroPdq;
    }

    public void setCodigoQuadroPdq(int codigoQuadroPdq) {
        this.codigoQuadroPdq = codigoQuadroPdq;
    }

    public int getCodigoGrupoProdPdq() {
        return codigoGrupoProdPdq;
    }

    public void setCodigoGrupoProdPdq(int codigoGrupoProdPdq) {
        this.codigoGrupoProdPdq = codigoGrupoProdPdq;
    }

    public String getDescGrupoProdPdq() {
        return descGrupoProdPdq;
    }

    public void setDescGrupoProdPdq(String descGrupoProdPdq) {
        this.descGrupoProdPdq = descGrupoProdPdq;
    }

    public String getTipoValorSugerido() {
        return tipoValorSugerido;
    }

    public void setTipoValorSugerido(String tipoValorSugerido) {
        this.tipoValorSugerido = tipoValorSugerido;
    }

    public int getPontoMetaMensal() {
        return pontoMetaMensal;
    }

    public int getPontoRealMensal() {
        return pontoRealMensal;
    }

    public void setPontoMetaMensal(int pontoMetaMensal) {
        this.pontoMetaMensal = pontoMetaMensal;
    }

    public void setPontoRealMensal(int pontoRealMensal) {
        this.pontoRealMensal = pontoRealMensal;
    }

    public UltimaVenda getUltimaVenda() {
        return ultimaVenda;
    }

    public void setUltimaVenda(UltimaVenda ultimaVenda) {
        this.ultimaVenda = ultimaVenda;
    }

    public boolean isCervejaCheia() {
        return cervejaCheia;
    }

    public void setCervejaCheia(boolean cervejaCheia) {
        this.cervejaCheia = cervejaCheia;
    }

    public BigDecimal getValorCheio() {
        return valorCheio;
    }

    public void setValorCheio(BigDecimal valorCheio) {
        this.valorCheio = valorCheio;
    }

    public BigDecimal getValor() {
        return this.valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public int getFatorUnidade() {
        return fatorUnidade;
    }

    public void setFatorUnidade(int fatorUnidade) {
        this.fatorUnidade = fatorUnidade;
    }

    public int getQuantidadeUnidade() {
        return quantidadeUnidade;
    }

    public void setQuantidadeUnidade(int quantidadeUnidade) {
        this.quantidadeUnidade = quantidadeUnidade;
    }

    public void setPontoAlgoritmo(BigDecimal pontoAlgoritmo) {
        this.pontoAlgoritmo = pontoAlgoritmo;
    }

    public BigDecimal getPontoAlgoritmo() {
        return pontoAlgoritmo;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public int getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(int quantidade) {
        this.quantidade = quantidade;
    }

    public String getOrigem() {
        return origem;
    }

    public void setOrigem(String origem) {
        this.origem = origem;
    }

    public int getCodigo() {
        return codigo;
    }

    public String getDescricaoReduzida() {
        return descricaoReduzida;
    }

    public void setDescricaoReduzida(String descricaoReduzida) {
        this.descricaoReduzida = descricaoReduzida;
    }

    public boolean isPermiteVendaVasilhame() {
        return this.permiteVendaVasilhame;
    }

    public void setPermiteVendaVasilhame(boolean permiteVendaVasilhame) {
        this.permiteVendaVasilhame = permiteVendaVasilhame;
    }

    public BigDecimal getDescontoInteligente() {
        return descontoInteligente;
    }

    public void setDescontoInteligente(BigDecimal descontoInteligente) {
        this.descontoInteligente = descontoInteligente;
    }

    public BigDecimal getDescontoInteligenteSemAdf() {
        return descontoInteligenteSemAdf;
    }

    public void setDescontoInteligenteSemAdf(BigDecimal descontoInteligenteSemAdf) {
        this.descontoInteligenteSemAdf = descontoInteligenteSemAdf;
    }

    public TipoProduto getTipoProduto() {
        return tipoProduto;
    }

    public void setTipoProduto(TipoProduto tipoProduto) {
        this.tipoProduto = tipoProduto;
    }

    /**
     * Delegates to TipoOrigemHistoricoProduto with the raw origem string, which may be null.
     */
    public boolean isCombo() {
        return TipoOrigemHistoricoProduto.isOrigemCombo(origem);
    }

    /**
     * Full-box volume: volume times fatorUnidade times quantidade; for volume 0.35, fatorUnidade
     * 12 and quantidade 2 the result is 8.40. volume must be set.
     */
    public BigDecimal getVolumeInteiro() {
        return this.volume.multiply(BigDecimal.valueOf(fatorUnidade)).multiply(BigDecimal.valueOf(quantidade));
    }

    /**
     * Chooses the default price. A single option is returned whatever its sigla; with several,
     * ADESAO_FOCO is taken wherever it sits, otherwise the first option in list order that
     * qualifies under any of the other siglas checked below. Returns null when options exist but
     * none qualifies, and a fresh empty Preco when the list is empty.
     */
    public Preco getValorSugerido() {
        if (opcoesPreco != null && opcoesPreco.size() == 1) {
            return opcoesPreco.get(0);
        } else if (CollectionUtils.isNotEmpty(opcoesPreco)) {
            Preco sugerido = null;
            for (Preco preco : opcoesPreco) {
                // This assignment is unconditional, so an ADESAO_FOCO found later in the list
                // replaces any earlier pick; the other siglas only apply while sugerido is still
                // null.
                if (preco.getSigla().equals(TipoPreco.ADESAO_FOCO.getSigla())) {
                    sugerido = preco;
                }
                if (sugerido == null) {
                    if (preco.getSigla().equals(TipoPreco.ACAO_COBERTURA.getSigla())) {
                        // A ranged price qualifies when quantidade lies in the inclusive interval
                        // [minimo, maximo], or when both bounds are 0, which means any quantity;
                        // with minimo 5 and maximo 10, quantidade 7 qualifies and 11 does not.
                        if ((this.quantidade >= preco.getMinimo() && this.quantidade <= preco.getMaximo()) ||
                                (preco.getMinimo() == 0 && preco.getMaximo() == 0)) {
                            sugerido = preco;
                        }
                    }
                }
                if (sugerido == null) {
                    if ((preco.getSigla().equals(TipoPreco.PRECO_PONTUAL.getSigla()))) {
                        sugerido = preco;
                    }
                }
                if (sugerido == null) {
                    if (preco.getSigla().equals(TipoPreco.PRECO_POR_PDV.getSigla())) {
                        sugerido = preco;
                    }
                }
                if (sugerido == null && !this.cervejaCheia) {
                    //desconsidera o preco historico quando for cerveja cheia
                    if (preco.getSigla().equals(TipoPreco.PRECO_HISTORICO.getSigla())) {
                        sugerido = preco;
                    }
                }
                if (sugerido == null) {
                    if (preco.getSigla().equals(TipoPreco.PLANEJADO.getSigla())) {
                        sugerido = preco;
                    }
                }
                if (sugerido == null) {
                    if (preco.getSigla().equals(TipoPreco.MINIMO_ESCALONADO.getSigla())) {
                        if ((this.quantidade >= preco.getMinimo() && this.quantidade <= preco.getMaximo()) ||
                                (preco.getMinimo() == 0 && preco.getMaximo() == 0)) {
                            sugerido = preco;
                        }
                    }
                }
            }
            return sugerido;
        } else {
            return new Preco();
        }
    }

    /**
     * Returns the stored instance that equals the argument, not the argument itself, so callers
     * get the object held in opcoesPreco; null when there is no equal entry.
     */
    public Preco getValorUnitario(Preco preco) {
        if (CollectionUtils.isNotEmpty(opcoesPreco) && opcoesPreco.contains(preco)) {
            return opcoesPreco.get(opcoesPreco.indexOf(preco));
        }
        return null;
    }

    public List<Preco> getValoresUnitarios() {
        return opcoesPreco;
    }

    /**
     * Volume per loose unit times quantidade: volume times fatorUnidade divided by
     * quantidadeUnidade at DECIMAL128 precision; a quantidadeUnidade of 0 makes BigDecimal.divide
     * throw ArithmeticException.
     */
    public BigDecimal getVolumeAvulso() {
        return this.volume.multiply(BigDecimal.valueOf((fatorUnidade))).divide(BigDecimal.valueOf(quantidadeUnidade), MathContext.DECIMAL128).multiply(BigDecimal.valueOf(quantidade));
    }

    /**
     * Merges one price into the lists according to its sigla. The lookups below run with the
     * Preco's validarValorEquals flag false; branches that add the entry as new set it back to
     * true first.
     */
    public void adicionarValor(Preco preco) {

        preco.setValidarValorEquals(false);

        //o preco digitado substitui o ja existente e passa a ser o selecionado
        int indexOfPosition = opcoesPreco.indexOf(preco);
        if (TipoPreco.PRECO_DIGITADO.getSigla().equals(preco.getSigla())) {

            // An equal typed price already present is removed from both lists so the new one
            // replaces it rather than sitting beside it.
            boolean removerSeGarrafa = (indexOfPosition != -1);

            if (removerSeGarrafa) {
                this.opcoesPreco.remove(preco);
                this.precosView.remove(preco);
            }

            this.opcoesPreco.add(preco);
            // A typed price goes to the end of opcoesPreco but the front of precosView, then
            // becomes the selection unless PRECO_CHEIO is fixed.
            this.precosView.add(0, preco);
            this.setPrecoSelecionado(preco);

        } else if (preco.getSigla().equals(TipoPreco.PRECO_HISTORICO.getSigla()) && opcoesPreco.contains(preco)) {
            // For an existing historical price both are kept: the old entry is taken out and
            // re-appended after the new one, leaving the new one first of the two at the end of
            // the list.
            Preco precoAdicionado = opcoesPreco.get(indexOfPosition);
            opcoesPreco.remove(indexOfPosition);
            opcoesPreco.add(preco);
            opcoesPreco.add(precoAdicionado);
        } else if (opcoesPreco.contains(preco) && (preco.getSigla().equals(TipoPreco.ACAO_COBERTURA.getSigla()) || preco.getSigla().equals(TipoPreco.PRECO_POR_PDV.getSigla()))) {
            // When the range cannot be merged as given, the same object is re-tagged PRECO_POR_PDV
            // and merged again; indexOf is recomputed because the sigla change can alter which
            // entry, if any, it equals.
            if (!adicionarFaixa(indexOfPosition, preco)) {
                preco.setSigla(TipoPreco.PRECO_POR_PDV.getSigla());
                adicionarFaixa(opcoesPreco.indexOf(preco), preco);
            }
        } else {
            preco.setValidarValorEquals(true);
            if (!opcoesPreco.contains(preco)) {
                opcoesPreco.add(preco);
            }

        }
    }

    /**
     * Returns true when the list changed. Index -1 appends. Two positive, differing codigoFaixa
     * values are refused. With the same minimo and maximo, the new entry replaces the old only
     * when it is cheaper: existing 1 to 10 at 5.00 with new 1 to 10 at 4.50 is replaced, while new
     * at 5.50 is refused.
     */
    private boolean adicionarFaixa(int indexOfPosition, Preco preco) {
        if (indexOfPosition == -1) {
            opcoesPreco.add(preco);
            return true;
        }

        Preco precoEncontrado = opcoesPreco.get(indexOfPosition);

        if (preco.getCodigoFaixa() > 0 && precoEncontrado.getCodigoFaixa() > 0 && precoEncontrado.getCodigoFaixa() != preco.getCodigoFaixa()) {
            return false;
        }

        if (precoEncontrado.getMinimo() == preco.getMinimo() && precoEncontrado.getMaximo() == preco.getMaximo() && precoEncontrado.getValor().compareTo(preco.getValor()) > 0) {
            this.opcoesPreco.remove(indexOfPosition);
            opcoesPreco.add(preco);
            return true;
        } else {
            preco.setValidarValorEquals(true);
            // A new range is appended only when both bounds differ from the matched entry and no
            // equal entry exists, for example 11 to 20 against an existing 1 to 10; a range
            // sharing just one bound is refused.
            if (precoEncontrado.getMinimo() != preco.getMinimo() && precoEncontrado.getMaximo() != preco.getMaximo() && !opcoesPreco.contains(preco)) {
                opcoesPreco.add(preco);
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a PRECO_DIGITADO already flagged as selected and routes it through adicionarValor,
     * which puts it at the head of precosView and selects it.
     */
    public void adicionarPrecoDigitado(BigDecimal valor) {
        Preco precoUnitarioDigitado = new Preco(TipoPreco.PRECO_DIGITADO.getSigla(), valor, 0, 0);
        precoUnitarioDigitado.setSeleciondo(true);
        adicionarValor(precoUnitarioDigitado);
    }

    public BigDecimal getValorBonificacao() {
        return valorBonificacao;
    }

    public void setValorBonificacao(BigDecimal valorBonificacao) {
        this.valorBonificacao = valorBonificacao;
    }

    public boolean isSugerido() {
        return sugerido;
    }

    public void setSugerido(boolean sugerido) {
        this.sugerido = sugerido;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public long getDataInicioVigencia() {
        return dataInicioVigencia;
    }

    public void setDataInicioVigencia(long dataInicioVigencia) {
        this.dataInicioVigencia = dataInicioVigencia;
    }

    public long getDataFimVigencia() {
        return dataFimVigencia;
    }

    public void setDataFimVigencia(long dataFimVigencia) {
        this.dataFimVigencia = dataFimVigencia;
    }

    public List<AcaoDescontoEspecialPDV> getAcoesDesconto() {
        return acoesDesconto;
    }

    public int getQuantidadeMininaVendaCA() {
        return quantidadeMininaVendaCA;
    }

    public void setQuantidadeMininaVendaCA(int quantidadeMininaVendaCA) {
        this.quantidadeMininaVendaCA = quantidadeMininaVendaCA;
    }

    public int getCodigoVasilhame() {
        return codigoVasilhame;
    }

    public void setCodigoVasilhame(int codigoVasilhame) {
        this.codigoVasilhame = codigoVasilhame;
    }

    public int getCodigoGarrafeira() {
        return codigoGarrafeira;
    }

    public void setCodigoGarrafeira(int codigoGarrafeira) {
        this.codigoGarrafeira = codigoGarrafeira;
    }

    public int getCodigoEmbalagem() {
        return codigoEmbalagem;
    }

    public void setCodigoEmbalagem(int codigoEmbalagem) {
        this.codigoEmbalagem = codigoEmbalagem;
    }

    public List<Preco> getOpcoesPreco() {
        return opcoesPreco;
    }

    /**
     * Exports opcoesPreco as objects with qtdMinima, qtdMaxima, valor and tipo; it sorts the live
     * list first, so the stored order changes as a side effect.
     */
    public JSONArray getOpcoesPrecoJson() {
        JSONArray opcoes = new JSONArray();
        try {
            List<Preco> opcoesPreco = this.opcoesPreco;

            if (opcoesPreco != null) {
                ordenarLista();
                for (Preco opcaoPreco : this.opcoesPreco) {
                    JSONObject opcaoPrecoJSON = new JSONObject();
                    opcaoPrecoJSON.put("qtdMinima", opcaoPreco.getMinimo());
                    opcaoPrecoJSON.put("qtdMaxima", opcaoPreco.getMaximo());
                    opcaoPrecoJSON.put("valor", opcaoPreco.getValor());
                    opcaoPrecoJSON.put("tipo", opcaoPreco.getSigla());
                    opcoes.put(opcaoPrecoJSON);
                }
            }

        } catch (JSONException e) {
            Log.e("App-Vendas", "Erro convertend opções de preço do produto para JSON: " + e.getMessage(), e);
        }

        return opcoes;
    }

    /**
     * Orders entries of the same sigla by ascending minimo; pairs with different siglas compare as
     * equal.
     */
    private void ordenarLista() {
        Collections.sort(opcoesPreco, (preco, preco2) -> {
            if (preco.getSigla().equals(preco2.getSigla()) && preco.getMinimo() < preco2.getMinimo()) return -1;
            if (preco.getSigla().equals(preco2.getSigla()) && preco.getMinimo() > preco2.getMinimo()) return 1;

            return 0;
        });
    }

    public Integer getOrdemExibicao() {
        return ordemExibicao;
    }

    public void setOrdemExibicao(Integer ordemExibicao) {
        this.ordemExibicao = ordemExibicao;
    }

    public Integer getTipoProdutoDesconto() {
        return tipoProdutoDesconto;
    }

    public void setTipoProdutoDesconto(Integer tipoProdutoDesconto) {
        this.tipoProdutoDesconto = tipoProdutoDesconto;
    }

    public int getQuantidadeSugerida() {
        return quantidadeSugerida;
    }

    public void setQuantidadeSugerida(int quantidadeSugerida) {
        this.quantidadeSugerida = quantidadeSugerida;
    }

    /**
     * Appends every entry as given, without the equality checks, flag changes or ranking that the
     * single-price overload applies, so duplicates can appear.
     */
    public void adicionarValor(List<Preco> listaPrecos) {
        if (this.opcoesPreco != null) {
            this.opcoesPreco.addAll(listaPrecos);
        }
    }

    public List<Preco> getPrecosView() {
        return precosView;
    }

    public void setPrecosView(List<Preco> precosView) {
        this.precosView = precosView;
    }

    public Preco getPrecoSelecionado() {
        return precoSelecionado;
    }

    /**
     * Ignored while PRECO_CHEIO is fixed and when the same instance is passed again; otherwise the
     * previous choice is unflagged. The new choice's selected flag is not set here, and null
     * clears the selection.
     */
    public void setPrecoSelecionado(Preco precoSelecionado) {

        if (isFixarPrecoCheio()) {
            return;
        }

        if (this.precoSelecionado == precoSelecionado) {
            return;
        }

        if (this.precoSelecionado != null) {
            this.precoSelecionado.setSeleciondo(false);
        }
        this.precoSelecionado = precoSelecionado;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(codigo);
        parcel.writeString(descricaoReduzida);
        parcel.writeInt(quantidade);
        parcel.writeInt(quantidadeUnidade);
        parcel.writeInt(quantidadeAvulsa == null ? 0 : quantidadeAvulsa);
        parcel.writeInt(fatorUnidade);
        parcel.writeDouble(volume.doubleValue());
        parcel.writeDouble(valor.doubleValue());
        parcel.writeDouble(valorCheio.doubleValue());
        // Zero is written in the valorBonificacao and pontoAlgoritmo slots, not the fields'
        // values.
        parcel.writeDouble(BigDecimal.ZERO.doubleValue());
        parcel.writeDouble(BigDecimal.ZERO.doubleValue());
        parcel.writeString(dataPontosMensal);
        parcel.writeInt(pontoRealMensal);
        parcel.writeInt(pontoMetaMensal);
        parcel.writeString(origem);
        parcel.writeByte((byte) (cervejaCheia ? 1 : 0));
        parcel.writeByte((byte) (permiteVendaVasilhame ? 1 : 0));
        parcel.writeByte((byte) (sugerido ? 1 : 0));
        parcel.writeTypedList(opcoesPreco);
        parcel.writeTypedList(precosView);
        parcel.writeSerializable(precoSelecionado);
        parcel.writeLong(dataInicioVigencia);
        parcel.writeLong(dataFimVigencia);
        parcel.writeString(descGrupoProdPdq);
        parcel.writeInt(codigoGrupoProdPdq);
        parcel.writeInt(codigoSubQuadroPdq);
        parcel.writeInt(codigoQuadroPdq);
        parcel.writeInt(quantidadeMininaVendaCA);
        parcel.writeInt(codigoVasilhame);
        parcel.writeInt(codigoGarrafeira);
        parcel.writeInt(codigoEmbalagem);
        parcel.writeInt(codigoFaixaRemuneracao == null ? 0 : codigoFaixaRemuneracao);
        parcel.writeInt(pesoRemuneracao == null ? 0 : pesoRemuneracao);
        parcel.writeString(descricaoRemuneracao);
        parcel.writeSerializable(meta);
        parcel.writeTypedList(acoesDesconto);
        parcel.writeInt(ordemExibicao == null ? 0 : ordemExibicao);
        parcel.writeInt(tipoProdutoDesconto == null ? 0 : tipoProdutoDesconto);
        parcel.writeInt(quantidadeSugerida);
        parcel.writeDouble(precoPolitica == null ? 0 : precoPolitica.doubleValue());
        parcel.writeByte((byte) (selecionado ? 1 : 0));
        parcel.writeTypedList(criticaPrecoMinimos);

        // Zero is written in the valorAdicionalFinanceiro slot.
        parcel.writeDouble(BigDecimal.ZERO.doubleValue());
        parcel.writeString(tipoValorSugerido);

        parcel.writeInt(quantidadeGarrafeiras);
        parcel.writeInt(quantidadeVasilhames);
        parcel.writeDouble(precoGarrafeira.doubleValue());
        parcel.writeDouble(precoVasilhame.doubleValue());

        parcel.writeDouble(descontoInteligente == null ? 0 : descontoInteligente.doubleValue());
        parcel.writeDouble(descontoInteligenteSemAdf == null ? 0 : descontoInteligenteSemAdf.doubleValue());


    }


    public BigDecimal getPrecoPolitica() {
        return precoPolitica;
    }

    public void setPrecoPolitica(BigDecimal precoPolitica) {
        this.precoPolitica = precoPolitica;
    }

    public VendaAvulsa getVendaAvulsa() {
        return vendaAvulsa;
    }

    public void setVendaAvulsa(VendaAvulsa vendaAvulsa) {
        this.vendaAvulsa = vendaAvulsa;
    }

    public Integer getQuantidadeOriginal() {
        return quantidadeOriginal;
    }

    public void setQuantidadeOriginal(Integer quantidadeOriginal) {
        this.quantidadeOriginal = quantidadeOriginal;
    }

    /**
     * True as soon as any option carries the ACAO_COBERTURA sigla; false for an empty list.
     */
    public boolean existeAcaoPorCobertura() {
        for (Preco pr : this.opcoesPreco) {
            if (TipoPreco.ACAO_COBERTURA.getSigla().equals(pr.getSigla())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns a new sorted copy, leaving acoesDesconto untouched. The comparator puts actions with
     * descontoFixo true first, and Collections.sort is stable, so actions keep their original
     * relative order within each group.
     */
    public List<AcaoDescontoEspecialPDV> getAcoesDescontoPorPrioridade() {
        List<AcaoDescontoEspecialPDV> prioritizedList = new ArrayList<>();
        if (getAcoesDesconto() != null && !getAcoesDesconto().isEmpty()) {
            prioritizedList.addAll(getAcoesDesconto());

            Collections.sort(prioritizedList, new Comparator<AcaoDescontoEspecialPDV>() {
                @Override
                public int compare(AcaoDescontoEspecialPDV action1, AcaoDescontoEspecialPDV action2) {
                    // Logic for prioritizing actions with "Desconto Fixo" first
                    return priorizarAcaoComDescontoFixo(action1, action2);
                }

                private int priorizarAcaoComDescontoFixo(AcaoDescontoEspecialPDV action1, AcaoDescontoEspecialPDV action2) {
                    // Prioritize actions with "Desconto Fixo" first
                    return Boolean.compare(action2.isDescontoFixo(), action1.isDescontoFixo());
                }
            });
        }
        return prioritizedList;
    }

    /**
     * Keeps only actions whose tipoAlerta is 2, in the order produced by
     * getAcoesDescontoPorPrioridade.
     */
    public List<AcaoDescontoEspecialPDV> getAcoesDescontoComAlerta() {
        List<AcaoDescontoEspecialPDV> alertedActions = new ArrayList<>();
        List<AcaoDescontoEspecialPDV> prioritizedList = getAcoesDescontoPorPrioridade();

        for (AcaoDescontoEspecialPDV acaoDesconto: prioritizedList) {
            if (acaoDesconto.getTipoAlerta() == 2) {
                alertedActions.add(acaoDesconto);
            }
        }

        return alertedActions;
    }

    /**
     * Splits typed loose units into whole boxes and a remainder: with quantidadeUnidade 12, 30
     * units add 2 to quantidade and set quantidadeAvulsa to 6, while 5 units only set
     * quantidadeAvulsa to 5. The previous loose count is replaced, not added to.
     */
    public void setQuantidadeAvulsaEmCaixas(int quantidadeAvulsaDigitada) {

        int caixaQnt = (int) Math.floor(quantidadeAvulsaDigitada / (double) getQuantidadeUnidade());

        if (caixaQnt <= 0) {
            this.setQuantidadeAvulsa(quantidadeAvulsaDigitada);
            return;
        }

        int resto = quantidadeAvulsaDigitada % getQuantidadeUnidade();

        if (caixaQnt > 0) {
            this.setQuantidade(getQuantidade() + caixaQnt);
        }

        this.setQuantidadeAvulsa(resto);
    }

    /**
     * True when there is at least one box or one loose unit; a null loose count counts as 0.
     */
    public boolean existeQuantidadeInformada() {
        return getQuantidade() + getQuantidadeAvulsaOuZero() > 0;
    }

    /**
     * Sets the day's total score to pontuacao times quantidade, capped at the meta quantity; with
     * pontuacao 2 and meta quantity 10, quantidade 15 gives 20 and quantidade 4 gives 8. Nothing
     * changes without a meta or with a null or non-positive pontuacao.
     */
    public void atualizarMetasRealizadas() {
        if (this.getMeta() != null) {
            if (this.getMeta().getPontuacao() != null && this.getMeta().getPontuacao().compareTo(BigDecimal.ZERO) > 0) {
                if (getQuantidade() > getMeta().getQuantidade()) {
                    this.getMeta().setPontuacaoTotalDiaSelecionado(this.getMeta().getPontuacao().multiply(BigDecimal.valueOf(getMeta().getQuantidade())));
                } else {
                    this.getMeta().setPontuacaoTotalDiaSelecionado(this.getMeta().getPontuacao().multiply(BigDecimal.valueOf(getQuantidade())));
                }
            }
        }
    }

    /**
     * Copies the order state of another instance onto this one. The source is modified first: its
     * garrafeiras are capped at its box count and its vasilhames at its loose count, so the copied
     * values respect those limits.
     */
    public void transferirQuantidadesPrecos(Produto produto) {

        if (produto.getQuantidadeGarrafeiras() > produto.getQuantidade()) {
            produto.setQuantidadeGarrafeiras(produto.getQuantidade());
        }

        if (produto.getQuantidadeVasilhames() > produto.getQuantidadeAvulsa()) {
            produto.setQuantidadeVasilhames(produto.getQuantidadeAvulsa());
        }

        this.setQuantidade(produto.getQuantidade());
        this.setQuantidadeAvulsa(produto.getQuantidadeAvulsa());
        // The price lists and critiques are assigned by reference, so both instances share and
        // change the same lists afterwards.
        this.opcoesPreco = produto.opcoesPreco;
        this.setPrecosView(produto.getPrecosView());
        // Goes through setPrecoSelecionado, so the copied choice is ignored when this instance has
        // PRECO_CHEIO fixed or already holds that same object.
        this.setPrecoSelecionado(produto.getPrecoSelecionado());
        this.criticaPrecoMinimos = produto.criticaPrecoMinimos;
        this.setQuantidadeVasilhames(produto.getQuantidadeVasilhames());
        this.setQuantidadeGarrafeiras(produto.getQuantidadeGarrafeiras());
        this.setPrecoGarrafeira(produto.getPrecoGarrafeira());
        this.setPrecoVasilhame(produto.getPrecoVasilhame());
        this.setDescontoInteligente(produto.getDescontoInteligente());
        this.setDescontoInteligenteSemAdf(produto.getDescontoInteligenteSemAdf());
    }

    /**
     * Replaces the list rather than clearing it, so another instance sharing the old list keeps
     * its entries; precosView is left as it was.
     */
    public void limparOpcoesPreco() {
        this.opcoesPreco = new ArrayList();
    }

    public void limparCriticaPrecoMinimos() {
        this.criticaPrecoMinimos = new ArrayList<>();
    }
    public void addCriticaPrecoMinimo(CriticaPrecoMinimo precoMinimo) {
        this.criticaPrecoMinimos.add(precoMinimo);
    }

    public List<CriticaPrecoMinimo> getCriticaPrecoMinimos() {
        return this.criticaPrecoMinimos;
    }

    /**
     * Returns the critique the selected price violates, or null. ACAO_COBERTURA prices are exempt.
     * Among critiques whose precoMinimo exceeds the price, rede or segmento ones win over
     * algorithm ones, and within each kind the last one in the list wins. With price 4.30,
     * segmento minimum 4.20 and algorithm minimum 4.50, the result is the algorithm critique.
     * precoSelecionado must not be null.
     */
    public CriticaPrecoMinimo existeCriticaPrecoMinimo() {
        if (precoSelecionado.getSigla().equals(TipoPreco.ACAO_COBERTURA.getSigla())) {
            return null;
        }


        CriticaPrecoMinimo returnValue = null;
        BigDecimal valor = precoSelecionado.getValor();
        CriticaPrecoMinimo critica = null;
        CriticaPrecoMinimo criticaAlgoritmo = null;

        for (CriticaPrecoMinimo criticaPrecoMinimo : criticaPrecoMinimos) {
            if (valor.compareTo(criticaPrecoMinimo.getPrecoMinimo()) < 0) {
                if (criticaPrecoMinimo.isRede() || criticaPrecoMinimo.isSegmento()) {
                    critica = criticaPrecoMinimo;
                }

                if (criticaPrecoMinimo.isMinimoAlgoritmo()) {
                    criticaAlgoritmo = criticaPrecoMinimo;
                }
            }
        }

        if(critica != null) {
            returnValue = critica;
        } else if(criticaAlgoritmo != null) {
            returnValue = criticaAlgoritmo;
        }

        return returnValue;
    }

    /**
     * Same lookup as existeCriticaPrecoMinimo; with ajustarPreco true it also records on the
     * selected price whether a critique was found.
     */
    public CriticaPrecoMinimo validarCriticaPrecoMinimo(boolean ajustarPreco) {
        CriticaPrecoMinimo criticaPrecoMinimo = existeCriticaPrecoMinimo();
        if (ajustarPreco) {
            precoSelecionado.setExisteCriticaPrecoMinimo(criticaPrecoMinimo != null);
        }

        return criticaPrecoMinimo;
    }

    /**
     * Returns null when the discount passes, otherwise the text to show. Checks run in order: no
     * segmento critique, no balance found, discount blocked, selected price under the critique's
     * minimum, balance below the applied discount. The applied discount is
     * descontoInteligenteSemAdf times full boxes only; loose units are not counted.
     */
    public String retornaMensagemDescontoInvalido(int tipoOperacao) {
        //Valida se tem desconto inteligente e se não esta bloqueado.
        String mensagem;

        if (getDescontoInteligenteSemAdf() != null && getDescontoInteligenteSemAdf().doubleValue() > 0) {
            CriticaPrecoMinimo critica = validarDescontoValido();

            //Sem critica de segmento o desconto não é válido.
            if (critica == null) {

                mensagem = getTipoProduto() != null ? getTipoProduto().getDescricao() : getDescricao();

                mensagem = mensagem.concat("\nDesconto Aplicado: R$ ").concat(
                        NumberUtils.formataDecimal(getDescontoInteligenteSemAdf().multiply(BigDecimal.valueOf(getQuantidade())), 2));
                mensagem = mensagem.concat("\nSaldo Disponivel GPRO: R$ ").concat(
                        NumberUtils.formataDecimal(0.0, 2));
                return mensagem;
            }

            TipoProdutoSaldoDesconto<PdvSaldoDesconto> pdvSaldoDesconto = null;

            SaldoDescontoRules saldoDescontoRules = new SaldoDescontoRules();

            if (getTipoProduto() != null) {
                // The balance is looked up by product type code when a type is set, otherwise by
                // the product's own code, both for the given operation type.
                pdvSaldoDesconto = saldoDescontoRules.retornaSaldoDesconto(getTipoProduto().getCodigo(), tipoOperacao);
            } else {
                pdvSaldoDesconto = saldoDescontoRules.retornaSaldoDescontoPorProduto(getCodigo(), tipoOperacao);
            }

            if (pdvSaldoDesconto == null) {
                mensagem = getTipoProduto() != null ? getTipoProduto().getDescricao() : getDescricao();

                mensagem = mensagem.concat("\nDesconto Aplicado: R$ ").concat(
                        NumberUtils.formataDecimal(getDescontoInteligenteSemAdf().multiply(BigDecimal.valueOf(getQuantidade())), 2));
                mensagem = mensagem.concat("\nSaldo Disponivel GPRO: R$ ").concat(
                        NumberUtils.formataDecimal(0.0, 2));
                return mensagem;
            }

            // Reached only with a segmento critique and a balance, so the blocked check and the
            // minimum check below apply only to segmento critiques.
            if (critica.isBloquearDesconto()) {
                mensagem = "Produto ".concat(String.valueOf(getCodigo())).concat(" não pode conter desconto!");
                return mensagem;
            }

            BigDecimal precoSugerido = precoSelecionado.getValor();

            if (critica.getPrecoMinimo().compareTo(precoSugerido) > 0) {
                mensagem = "Preço informado é menor que o mínimo R$ ".concat(NumberUtils.formataDecimal(critica.getPrecoMinimo(), 2));
                return mensagem;
            }

            // Example: descontoInteligenteSemAdf 0.50 and 10 boxes give 5.00 applied; a saldo
            // final of 3.00 fails this test and the message shows both amounts.
            if (!(pdvSaldoDesconto.getSaldoFinal().doubleValue() >= getDescontoInteligenteSemAdf().multiply(BigDecimal.valueOf(getQuantidade())).doubleValue())) {
                mensagem = pdvSaldoDesconto.getDescricao();
                mensagem = mensagem.concat("\nDesconto Aplicado: R$ ").concat(
                        NumberUtils.formataDecimal(getDescontoInteligenteSemAdf().multiply(BigDecimal.valueOf(getQuantidade())), 2));
                mensagem = mensagem.concat("\nSaldo Disponivel GPRO: R$ ").concat(NumberUtils.formataDecimal(pdvSaldoDesconto.getSaldoFinal(), 2));
                return mensagem;
            }
        }

        return null;
    }

    /**
     * Returns the first segmento critique in list order when the per-unit discount is positive,
     * else null; descontoInteligenteSemAdf must not be null.
     */
    public CriticaPrecoMinimo validarDescontoValido() {
        if(getDescontoInteligenteSemAdf().doubleValue() > 0) {
            for (CriticaPrecoMinimo critica : criticaPrecoMinimos) {
                if (critica.isSegmento()) {
                    return critica;
                }
            }
        }
        return null;
    }
    
    /**
     * Accepts a typed price up to valorCheio rounded half-up to two decimals: for valorCheio 5.125
     * the limit is 5.13, so 5.13 passes and 5.14 fails. valorCheio must be set.
     */
    public boolean validarPrecoMaximo(BigDecimal precoDigitado) {
        return precoDigitado.compareTo(valorCheio.setScale(2, BigDecimal.ROUND_HALF_UP)) <= 0;
    }

    /**
     * Works on precosView itself, not a copy, so the removals below change the stored list.
     */
    public List<Preco> getTresPrecosPrioritariosMaisPrecoPL() {
        /* Remove o preco digitado, quando houver. */

        List<Preco> precos = this.precosView;
        for (Preco preco : precos) {
            if (preco.getSigla().equals(TipoPreco.PRECO_DIGITADO.getSigla())) {
                precos.remove(preco);
                // Stops right after the removal, since continuing the for-each over a list just
                // modified would throw ConcurrentModificationException; only the first typed price
                // is removed.
                break;
            }
        }

        /* Com ate 3 precos a lista ja esta pronta. */

        if (precos.size() <= 3) {
            return precos;
        }

        // mantem os 3 primeiros e o ultimo preco
        int position = precos.size() - 2;
        while (position >= 3) {
            precos.remove(position);
            position--;
        }

        return precos;
    }

    @Override
    public OrderItemtOrigem getOrderItemtOrigem() {
        return OrderItemtOrigem.PRODUTO;
    }

    /**
     * A plain product is not a combo, so the IOrderItem combo view is null.
     */
    @Override
    public Combo getCombo() {
        return null;
    }

    @Override
    public Produto getProduto() {
        return this;
    }

    @Override
    public String getDescricao() {
        return getDescricaoReduzida();
    }

    /**
     * No discount is applied at this level, so the value equals getValorTotal.
     */
    @Override
    public BigDecimal getValorTotalSemDesconto() {
        return getValorTotal();
    }

    /**
     * Boxes at the selected price plus loose units at that price divided by quantidadeUnidade,
     * rounded to 4 places HALF_EVEN. For price 24.00, quantidadeUnidade 12, 2 boxes and 3 loose
     * units: 48.00 plus 3 times 2.0000 gives 54.0000. Zero with no selection.
     */
    @Override
    public BigDecimal getValorTotal() {
        if (getPrecoSelecionado() == null) {
            return BigDecimal.ZERO;
        }

        BigDecimal valorPrecoSelecionado = getPrecoSelecionado().getValor();
        // Computed even when there are no loose units, so quantidadeUnidade must be nonzero
        // whenever a price is selected or divide throws ArithmeticException.
        BigDecimal valorUnidade = valorPrecoSelecionado.divide(BigDecimal.valueOf(getQuantidadeUnidade()), 4, RoundingMode.HALF_EVEN);
        int quantidadeAvulsa = getQuantidadeAvulsa() == null ? 0 : getQuantidadeAvulsa();

        if (quantidadeAvulsa > 0) {
            return valorPrecoSelecionado.multiply(BigDecimal.valueOf(getQuantidade())).add(valorUnidade.multiply(BigDecimal.valueOf(quantidadeAvulsa)));
        }
        return valorPrecoSelecionado.multiply(BigDecimal.valueOf(getQuantidade()));
    }

    /**
     * Same formula as getValorTotal with descontoInteligente as the per-box amount; a selected
     * price is still required although its value is not used.
     */
    public BigDecimal getValorTotalDescontoInteligente() {

        // The equality test is by reference, so only the BigDecimal.ZERO constant returns early;
        // another zero, such as 0.00, goes through the formula and still yields zero.
        if (descontoInteligente == null || descontoInteligente == BigDecimal.ZERO) return BigDecimal.ZERO;
        if (getPrecoSelecionado() == null) {
            return BigDecimal.ZERO;
        }

        BigDecimal valorPrecoSelecionado = this.descontoInteligente;
        BigDecimal valorUnidade = valorPrecoSelecionado.divide(BigDecimal.valueOf(getQuantidadeUnidade()), 4, RoundingMode.HALF_EVEN);
        int quantidadeAvulsa = getQuantidadeAvulsa() == null ? 0 : getQuantidadeAvulsa();

        if (quantidadeAvulsa > 0) {
            return valorPrecoSelecionado.multiply(BigDecimal.valueOf(getQuantidade())).add(valorUnidade.multiply(BigDecimal.valueOf(quantidadeAvulsa)));
        }
        return valorPrecoSelecionado.multiply(BigDecimal.valueOf(getQuantidade()));
    }

    /**
     * Same formula again with descontoInteligenteSemAdf as the per-box amount.
     */
    public BigDecimal getValorTotalDescontoInteligenteSemAdf() {

        if (descontoInteligenteSemAdf == null || descontoInteligenteSemAdf == BigDecimal.ZERO) return BigDecimal.ZERO;
        if (getPrecoSelecionado() == null) {
            return BigDecimal.ZERO;
        }

        BigDecimal valorPrecoSelecionado = this.descontoInteligenteSemAdf;
        BigDecimal valorUnidade = valorPrecoSelecionado.divide(BigDecimal.valueOf(getQuantidadeUnidade()), 4, RoundingMode.HALF_EVEN);
        int quantidadeAvulsa = getQuantidadeAvulsa() == null ? 0 : getQuantidadeAvulsa();

        if (quantidadeAvulsa > 0) {
            return valorPrecoSelecionado.multiply(BigDecimal.valueOf(getQuantidade())).add(valorUnidade.multiply(BigDecimal.valueOf(quantidadeAvulsa)));
        }
        return valorPrecoSelecionado.multiply(BigDecimal.valueOf(getQuantidade()));
    }

    /**
     * Garrafeiras at precoGarrafeira plus total vasilhames at precoVasilhame; with
     * quantidadeUnidade 12, 2 garrafeiras at 10.00 and 3 vasilhames at 0.50 the total count is 27,
     * giving 20.00 plus 13.50, 33.50. Zero when the total vasilhame count is below 1.
     */
    public BigDecimal getValorTotalGarrafeirasVasilhames() {
        BigDecimal totalGarrafeiras = getPrecoGarrafeira().multiply(BigDecimal.valueOf(getQuantidadeGarrafeiras()));
        int quantidadeVasilhames = getTotalQuantidadeVasilhames();
        if (quantidadeVasilhames < 1) return BigDecimal.ZERO;

        return totalGarrafeiras.add(getPrecoVasilhame().multiply(BigDecimal.valueOf(quantidadeVasilhames)));
    }

    @Override
    public void setValorAdicionalFinanceiro(BigDecimal valorAdicionalFinanceiro) {
        this.valorAdicionalFinanceiro = valorAdicionalFinanceiro;
    }

    @Override
    public BigDecimal getValorAdicionalFinanceiro() {
        return valorAdicionalFinanceiro;
    }

    @Override
    public BigDecimal getValorUnitarioAvulso() {

        // With no units per box the product's own valor is returned, not the selected price.
        if (getQuantidadeUnidade() == 0) {
            return getValor();
        }

        // Otherwise the selected price is divided per unit, so precoSelecionado must be set on
        // this path.
        return NumberUtils.dividir(getPrecoSelecionado().getValor(), getQuantidadeUnidade());
    }

    @Override
    public int getTotalQuantidadeAvulsa() {
        return (getQuantidade() * getQuantidadeUnidade()) + (getQuantidadeAvulsa());
    }

    /**
     * Each garrafeira counts as quantidadeUnidade vasilhames plus the loose vasilhames: 2
     * garrafeiras of 12 plus 3 give 27.
     */
    public int getTotalQuantidadeVasilhames() {
        return (getQuantidadeUnidade() * getQuantidadeGarrafeiras()) + getQuantidadeVasilhames();
    }

    public int getQuantidadeGarrafeiras() {
        return quantidadeGarrafeiras;
    }

    public int getQuantidadeVasilhames() {
        return quantidadeVasilhames;
    }

    public void setQuantidadeVasilhames(int quantidadeVasilhames) {
        this.quantidadeVasilhames = quantidadeVasilhames;
    }

    public BigDecimal getPrecoGarrafeira() {
        return precoGarrafeira;
    }

    public void setPrecoGarrafeira(BigDecimal precoGarrafeira) {
        this.precoGarrafeira = precoGarrafeira;
    }

    public BigDecimal getPrecoVasilhame() {
        return precoVasilhame;
    }

    public void setPrecoVasilhame(BigDecimal precoVasilhame) {
        this.precoVasilhame = precoVasilhame;
    }

    public void setQuantidadeGarrafeiras(int quantidadeGarrafeiras) {
        this.quantidadeGarrafeiras = quantidadeGarrafeiras;
    }

    /**
     * Assigns the field directly instead of calling setPrecoSelecionado, whose guard would refuse
     * a change while PRECO_CHEIO is fixed; the previous choice keeps its selected flag, and the
     * new price is not added to either list.
     */
    public void fixarPrecoCheioNoPrecoSelecionado() {
        precoSelecionado = new Preco(TipoPreco.PRECO_CHEIO.getSigla(), getValorCheio());
    }

    /**
     * While this is true, setPrecoSelecionado ignores every call, which is what keeps the full
     * price locked.
     */
    public boolean isFixarPrecoCheio() {
        return precoSelecionado != null && precoSelecionado.getSigla().equals(TipoPreco.PRECO_CHEIO.getSigla());
    }

    /**
     * With an empty precosView the full price stays fixed. Otherwise it restores the first entry
     * flagged as selected, or the first entry of precosView when none is flagged.
     */
    public void naoFixarPrecoCheioNoPrecoSelecionado() {
        if (getPrecosView().isEmpty()) {
            return;
        }

        for (Preco preco: getPrecosView()) {
            if (preco.isSeleciondo()) {
                // Clearing the field first gets past the PRECO_CHEIO guard in setPrecoSelecionado
                // and skips unflagging the full-price object.
                precoSelecionado = null;
                setPrecoSelecionado(preco);
                return;
            }
        }

        if (isFixarPrecoCheio()) {
            precoSelecionado = null;
            setPrecoSelecionado(getPrecosView().get(0));
        }
    }

    /**
     * Only a selected PRECO_DIGITADO can be flagged; the reference value is the lowest of the other
     * entries of precosView, zero when there are none. When the typed price is below that reference and
     * descontoInteligenteSemAdf is positive, it is flagged only if no segmento critica exists.
     */
    public boolean isPrecoDigitadoAbaixoDosPrecosAprovados() {
        Preco precoSelecionado = getPrecoSelecionado();

        if (!(precoSelecionado != null && precoSelecionado.getSigla().equals(TipoPreco.PRECO_DIGITADO.getSigla()))) {
            return false;
        }

        BigDecimal menorPrecoAprovado = BigDecimal.ZERO;

        // Zero entries never stay as the reference, since a zero reference is replaced by the next
        // entry: values 4.50, 4.80 and 0 give a reference of 4.50.
        for (Preco preco : getPrecosView()) {
            if (!preco.getSigla().equals(TipoPreco.PRECO_DIGITADO.getSigla())) {
                if (menorPrecoAprovado.signum() == 0 || BigDecimalUtils.is(preco.getValor()).lt(menorPrecoAprovado)) {
                    menorPrecoAprovado = preco.getValor();
                }
            }
        }

        // Example: a typed price of 4.00 against a reference of 4.50 is below it; with a positive
        // descontoInteligenteSemAdf the result is true only if no segmento critique exists,
        // otherwise it is true without that check.
        if (BigDecimalUtils.is(precoSelecionado.getValor()).lt(menorPrecoAprovado) && (getDescontoInteligenteSemAdf() != null && getDescontoInteligenteSemAdf().doubleValue() > 0)) {
            return validarDescontoValido() == null;
        }

        return BigDecimalUtils.is(precoSelecionado.getValor()).lt(menorPrecoAprovado);
    }
}
