/*
 * Plain holder of one client's data, filled through setters and read back through getters, with no
 * logic beyond the list of visit weekdays. Reference-typed fields default to null and primitive
 * ones to 0 or false, so an Integer field left unset can be told apart from a real zero, while an
 * int field cannot. Values are stored and returned exactly as given, without copying or
 * validation.
 */
package br.com.tortara.vendas.apresentacao.models;

import br.com.tortara.vendas.enuns.FormaAprovEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registration, route, task, term request and Serasa data of one client, shown on the PDV
 * information tabs. Travels between them in a Bundle, hence Serializable.
 */
public class ClienteInformacoes implements Serializable {

    /**
     * Stays 0 under the no-argument constructor until setCodigo is called.
     */
    private int codigo;
    private String nome;
    private String razaoSocial;
    private String endereco;
    private String complemento;
    private String cnpjCpf;
    private String inscricaoEstadual;
    /**
     * Integer rather than int, so a client without this code keeps null instead of 0; the same
     * holds for every Integer field below.
     */
    private Integer codigoFormaPagamento;
    private String email;
    private String celular;
    /**
     * codigoBairro, codigoCidade and codigoTerritorio are int, so an unknown code reads as 0 and
     * cannot be told apart from a real 0.
     */
    private int codigoBairro;
    private String bairro;
    private int codigoCidade;
    private String cidade;
    private String estado;
    /**
     * Held as a number, so it carries no leading zeros; any fixed-width display must pad it.
     */
    private Integer cep;
    private Integer codigoCategoria;
    private String categoria;
    private String frequencia;
    /**
     * The Date fields keep the caller's object, so later changes to that Date show through the
     * getters.
     */
    private Date dataInicio;
    private Date proximaVisita1;
    private Date proximaVisita2;
    /**
     * Created eagerly and never replaced, so getDiaSemanaVisita never returns null. There is no
     * setter; entries arrive only through addDiaSemanaVisita or the returned list.
     */
    private List<Integer> diaSemanaVisita = new ArrayList<>();
    /**
     * These flags start false and change only through their setters.
     */
    private boolean comodatoLido;
    private boolean clienteGCAD;
    /**
     * Nothing here ties idGCAD to clienteGCAD or gcadSync. Each is set on its own, so a non-zero
     * id does not imply that clienteGCAD is true.
     */
    private int idGCAD;
    private boolean gcadSync;
    private boolean atualizaTelefone;
    private boolean celularObrigatorio;
    /**
     * The task code, description, type, open days and status are set separately, and each stays
     * null until set.
     */
    private Integer codigoTarefa;
    private String descricaoTarefa;
    private Integer tipoTarefa;
    private Integer diasEmAberto;
    private String statusTarefa;
    /**
     * prazoBlackList and motivoBlackList are independent, so a reason without a term, or the
     * reverse, is possible.
     */
    private Integer prazoBlackList;
    private String motivoBlackList;
    private Integer prazoPreAprovado;
    private Integer limiteDesconto;
    private int codigoTerritorio;
    private String descricaoTerritorio;
    /**
     * formaSolic/prazoSolic, formaAprov/prazoAprov and formaAtual/prazoAtual are three parallel
     * pairs, each a FormaAprovEnum with an Integer term, stored with no consistency check between
     * them. The enum values serialize by constant name along with the rest of the object.
     */
    private FormaAprovEnum formaSolic;
    private Integer prazoSolic;
    private FormaAprovEnum formaAprov;
    private Integer prazoAprov;
    private FormaAprovEnum formaAtual;
    private Integer prazoAtual;
    private String justifAprov;
    private String stSolicitacao;
    private String apresentarRisco;
    private Integer codigoClasseRisco;
    /**
     * dtRetornoSerasa and dtNotificacao are Integer, not Date, so any conversion to a calendar
     * date happens outside this class.
     */
    private Integer dtRetornoSerasa;
    private Integer dtNotificacao;
    private String notificarRetorno;
    /**
     * Both members of each qt and vl pair are Integer, so no value here holds a fractional part,
     * and each member is set separately.
     */
    private Integer prTitulosAtraso;
    private Integer qtProtesto;
    private Integer vlProtesto;
    private Integer qtAcoesJudiciais;
    private Integer vlAcoesJudiciais;
    private Integer qtFalenciasConcord;
    private Integer qtRefin;
    private Integer vlRefin;
    private Integer qtPefin;
    private Integer vlPefin;
    private Integer qtConvDevedores;
    private Integer vlConvDevedores;
    private Integer qtAcheiCcf;
    private Integer vlAcheiCcf;
    private Integer qtPertInsucessoEmp;
    /**
     * faltaDocs, faltaRG, faltaCPF and faltaCompRes are Strings rather than booleans, so callers
     * compare their contents; null means unset.
     */
    private String faltaDocs;
    private String faltaRG;
    private String faltaCPF;
    private String faltaCompRes;

    /**
     * Leaves codigo at 0 and every other field at its default; only diaSemanaVisita starts as an
     * empty list.
     */
    public ClienteInformacoes() {
    }

    /**
     * Sets only the client code; all other fields match the no-argument constructor.
     */
    public ClienteInformacoes(int codigo) {
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getCnpjCpf() {
        return cnpjCpf;
    }

    public void setCnpjCpf(String cnpjCpf) {
        this.cnpjCpf = cnpjCpf;
    }

    public String getInscricaoEstadual() {
        return inscricaoEstadual;
    }

    public void setInscricaoEstadual(String inscricaoEstadual) {
        this.inscricaoEstadual = inscricaoEstadual;
    }

    public void setCodigoFormaPagamento(Integer codigoFormaPagamento) {
        this.codigoFormaPagamento = codigoFormaPagamento;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public void setCodigoBairro(int codigoBairro) {
        this.codigoBairro = codigoBairro;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public void setCodigoCidade(int codigoCidade) {
        this.codigoCidade = codigoCidade;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public Integer getCep() {
        return cep;
    }

    public void setCep(Integer cep) {
        this.cep = cep;
    }

    public void setCodigoCategoria(Integer codigoCategoria) {
        this.codigoCategoria = codigoCategoria;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getFrequencia() {
        return frequencia;
    }

    public void setFrequencia(String frequencia) {
        this.frequencia = frequencia;
    }

    /**
     * Returns the stored Date itself, so a caller that modifies it also changes this object.
     */
    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Date getProximaVisita1() {
        return proximaVisita1;
    }

    public void setProximaVisita1(Date proximaVisita1) {
        this.proximaVisita1 = proximaVisita1;
    }

    public Date getProximaVisita2() {
        return proximaVisita2;
    }

    public void setProximaVisita2(Date proximaVisita2) {
        this.proximaVisita2 = proximaVisita2;
    }

    /**
     * Returns the live list: adding or removing through it changes this object, exactly as
     * addDiaSemanaVisita does.
     */
    public List<Integer> getDiaSemanaVisita() {
        return diaSemanaVisita;
    }

    public void setComodatoLido(boolean comodatoLido) {
        this.comodatoLido = comodatoLido;
    }

    public boolean isClienteGCAD() {
        return clienteGCAD;
    }

    public void setClienteGCAD(boolean clienteGCAD) {
        this.clienteGCAD = clienteGCAD;
    }

    public int getIdGCAD() {
        return idGCAD;
    }

    public void setIdGCAD(int idGCAD) {
        this.idGCAD = idGCAD;
    }

    /**
     * Accessor pair for the gcadSync field; the method names differ from the field only in letter
     * case.
     */
    public boolean isGCADSync() {
        return gcadSync;
    }

    public void setGCADSync(boolean gcadSync) {
        this.gcadSync = gcadSync;
    }

    public boolean isAtualizaTelefone() {
        return atualizaTelefone;
    }

    public void setAtualizaTelefone(boolean atualizaTelefone) {
        this.atualizaTelefone = atualizaTelefone;
    }

    public boolean isCelularObrigatorio() {
        return celularObrigatorio;
    }

    public void setCelularObrigatorio(boolean celularObrigatorio) {
        this.celularObrigatorio = celularObrigatorio;
    }

    public void setCodigoTarefa(Integer codigoTarefa) {
        this.codigoTarefa = codigoTarefa;
    }

    public void setDescricaoTarefa(String descricaoTarefa) {
        this.descricaoTarefa = descricaoTarefa;
    }

    public void setTipoTarefa(Integer tipoTarefa) {
        this.tipoTarefa = tipoTarefa;
    }

    public void setDiasEmAberto(Integer diasEmAberto) {
        this.diasEmAberto = diasEmAberto;
    }

    public void setStatusTarefa(String statusTarefa) {
        this.statusTarefa = statusTarefa;
    }

    public void setPrazoBlackList(Integer prazoBlackList) {
        this.prazoBlackList = prazoBlackList;
    }

    public void setMotivoBlackList(String motivoBlackList) {
        this.motivoBlackList = motivoBlackList;
    }

    public void setPrazoPreAprovado(Integer prazoPreAprovado) {
        this.prazoPreAprovado = prazoPreAprovado;
    }

    public void setLimiteDesconto(Integer limiteDesconto) {
        this.limiteDesconto = limiteDesconto;
    }

    public void setCodigoTerritorio(int codigoTerritorio) {
        this.codigoTerritorio = codigoTerritorio;
    }

    public void setDescricaoTerritorio(String descricaoTerritorio) {
        this.descricaoTerritorio = descricaoTerritorio;
    }

    public void setFormaSolic(FormaAprovEnum formaSolic) {
        this.formaSolic = formaSolic;
    }

    public void setPrazoSolic(Integer prazoSolic) {
        this.prazoSolic = prazoSolic;
    }

    public void setFormaAprov(FormaAprovEnum formaAprov) {
        this.formaAprov = formaAprov;
    }

    public void setPrazoAprov(Integer prazoAprov) {
        this.prazoAprov = prazoAprov;
    }

    public void setFormaAtual(FormaAprovEnum formaAtual) {
        this.formaAtual = formaAtual;
    }

    public void setPrazoAtual(Integer prazoAtual) {
        this.prazoAtual = prazoAtual;
    }

    public void setJustifAprov(String justifAprov) {
        this.justifAprov = justifAprov;
    }

    public void setStSolicitacao(String stSolicitacao) {
        this.stSolicitacao = stSolicitacao;
    }

    public void setApresentarRisco(String apresentarRisco) {
        this.apresentarRisco = apresentarRisco;
    }

    public Integer getCodigoClasseRisco() {
        return codigoClasseRisco;
    }

    public void setCodigoClasseRisco(Integer codigoClasseRisco) {
        this.codigoClasseRisco = codigoClasseRisco;
    }

    public Integer getDtRetornoSerasa() {
        return dtRetornoSerasa;
    }

    public void setDtRetornoSerasa(Integer dtRetornoSerasa) {
        this.dtRetornoSerasa = dtRetornoSerasa;
    }

    public void setDtNotificacao(Integer dtNotificacao) {
        this.dtNotificacao = dtNotificacao;
    }

    public void setNotificarRetorno(String notificarRetorno) {
        this.notificarRetorno = notificarRetorno;
    }

    public Integer getPrTitulosAtraso() {
        return prTitulosAtraso;
    }

    public void setPrTitulosAtraso(Integer prTitulosAtraso) {
        this.prTitulosAtraso = prTitulosAtraso;
    }

    public Integer getQtProtesto() {
        return qtProtesto;
    }

    public void setQtProtesto(Integer qtProtesto) {
        this.qtProtesto = qtProtesto;
    }

    public void setVlProtesto(Integer vlProtesto) {
        this.vlProtesto = vlProtesto;
    }

    public Integer getQtAcoesJudiciais() {
        return qtAcoesJudiciais;
    }

    public void setQtAcoesJudiciais(Integer qtAcoesJudiciais) {
        this.qtAcoesJudiciais = qtAcoesJudiciais;
    }

    public void setVlAcoesJudiciais(Integer vlAcoesJudiciais) {
        this.vlAcoesJudiciais = vlAcoesJudiciais;
    }

    public Integer getQtFalenciasConcord() {
        return qtFalenciasConcord;
    }

    public void setQtFalenciasConcord(Integer qtFalenciasConcord) {
        this.qtFalenciasConcord = qtFalenciasConcord;
    }

    public Integer getQtRefin() {
        return qtRefin;
    }

    public void setQtRefin(Integer qtRefin) {
        this.qtRefin = qtRefin;
    }

    public void setVlRefin(Integer vlRefin) {
        this.vlRefin = vlRefin;
    }

    public Integer getQtPefin() {
        return qtPefin;
    }

    public void setQtPefin(Integer qtPefin) {
        this.qtPefin = qtPefin;
    }

    public void setVlPefin(Integer vlPefin) {
        this.vlPefin = vlPefin;
    }

    public Integer getQtConvDevedores() {
        return qtConvDevedores;
    }

    public void setQtConvDevedores(Integer qtConvDevedores) {
        this.qtConvDevedores = qtConvDevedores;
    }

    public void setVlConvDevedores(Integer vlConvDevedores) {
        this.vlConvDevedores = vlConvDevedores;
    }

    public Integer getQtAcheiCcf() {
        return qtAcheiCcf;
    }

    public void setQtAcheiCcf(Integer qtAcheiCcf) {
        this.qtAcheiCcf = qtAcheiCcf;
    }

    public void setVlAcheiCcf(Integer vlAcheiCcf) {
        this.vlAcheiCcf = vlAcheiCcf;
    }

    public Integer getQtPertInsucessoEmp() {
        return qtPertInsucessoEmp;
    }

    public void setQtPertInsucessoEmp(Integer qtPertInsucessoEmp) {
        this.qtPertInsucessoEmp = qtPertInsucessoEmp;
    }

    public String getFaltaDocs() {
        return faltaDocs;
    }

    public void setFaltaDocs(String faltaDocs) {
        this.faltaDocs = faltaDocs;
    }

    public String getFaltaRG() {
        return faltaRG;
    }

    public void setFaltaRG(String faltaRG) {
        this.faltaRG = faltaRG;
    }

    public String getFaltaCPF() {
        return faltaCPF;
    }

    public void setFaltaCPF(String faltaCPF) {
        this.faltaCPF = faltaCPF;
    }

    public String getFaltaCompRes() {
        return faltaCompRes;
    }

    public void setFaltaCompRes(String faltaCompRes) {
        this.faltaCompRes = faltaCompRes;
    }

    /**
     * Appends without checks, so duplicates and null entries are kept and insertion order is
     * preserved.
     */
    public void addDiaSemanaVisita(Integer diaSemana) {
        diaSemanaVisita.add(diaSemana);
    }
}
