/*
 * Holds a summary of one client as a serializable bean in which most members only store and return
 * a value. Four methods carry logic. getNome builds the shown name from nome and the foraRota and
 * adiantado flags, and getDataVisitaVdi turns a stored millisecond count into a Date. equals and
 * hashCode both key on codigo plus cnpjCpf, so set those two before an instance goes into a
 * HashSet or becomes a HashMap key, and do not change them while it is there. Three flags can be
 * read through two getter names that share one field.
 */
package br.com.tortara.vendas.apresentacao.models;

import br.com.tortara.vendas.domain.valoresvalidos.StatusCreditoAntecipadoCliente;
import br.com.tortara.vendas.domain.valoresvalidos.StatusPesquisaThomas;
import br.com.tortara.vendas.questionario.helper.MetaCliente;
import br.com.tortara.vendas.repositories.Prazao100Repository;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Java serialization of an instance also writes metaCliente and the other object-typed fields, so
 * their classes must be serializable whenever those fields are non-null.
 */
public class ClienteResumo implements Serializable{

	private int codigo;
	private String nome;
	private String razao;
	private String endereco;
	private String categoria;
	private String telefonePrincipal;
	private Integer limiteCredito;
	private StatusCreditoAntecipadoCliente statuCreditoAntecipado;
	private StatusCreditoAntecipadoCliente statuCreditoAntecipadoOE;
	private boolean positivado = false;
	private boolean negativado = false;
	private boolean pedidoAgendado = false;
	private StatusPesquisaThomas statusPesquisaThomas;
	private Integer codigoFormaPagamento;
	/**
	 * Besides that, a true value here stops getNome from adding the (AD) prefix.
	 */
	private boolean foraRota = false; // utilizado para verificar se um PDV esta na rota
	/**
	 * Apart from its getter and toString, this is read only by getNome, which adds the (AD) prefix
	 * when this is true and foraRota is false.
	 */
	private boolean adiantado;
	private boolean comodatoLido;
	private String cnpjCpf;
	private Integer codigoMotivoNaoAdesao;
	private Integer codigoMotivoNaoAdesaoAnterior;
	private Integer codigoTarefa;
	private String descricaoTarefa;
	private Integer tipoTarefa;
	private Integer diasEmAberto;
	private Double latitude;
	private Double longitude;
    /**
     * Read by both hasMaisVolume and isMaisVolume, which return the same value.
     */
    private boolean maisVolume= false;
    private boolean primeiraCompra;
    private boolean clienteGCAD;
    private boolean atualizaTelefone;
    private boolean celularObrigatorio;
    /**
     * Written by both setManifestacao and setHasManifestacao and read by both hasManifestacao and
     * isHasManifestacao; all four work on this one field.
     */
    private boolean hasManifestacao;
    private BigDecimal valorTarifaBancaria;
    private Integer tipoNegociacao;
    private Integer diasInadimplenciaVenda;
    private BigDecimal valorMaxVenda;
    private boolean possuiDivida;
    private boolean possuiComodato;
	private boolean possuiConsignacao;
	private String statusSolicitacao;
    private String statusCliente;
    private boolean emInativacao;
    private boolean pdvInativado;
    private boolean reversaoCerveja;
    private boolean vendeuCerveja;
    private Integer codigoTerritorio;
    private String descricaoTerritorio;
    /**
     * Kept as milliseconds since the epoch. The setter takes the Long, while getDataVisitaVdi
     * returns a Date and treats both null and 0 as no date.
     */
    private Long dataVisitaVdi;
    private boolean indicadorEldorado;
    /**
     * Exposed through both hasPesquisaExecucao and isPesquisaExecucao.
     */
    private boolean pesquisaExecucao;
    private String diasVisita;
    private Integer diaSemana;
    private Long hash;
    private Prazao100Repository.StatusAdesaoPrazao statusAdesaoPrazao;
    private boolean giroZero;
    private boolean pdvFullDigital;
	private MetaCliente metaCliente;

	/**
	 * Leaves codigo at 0 and cnpjCpf null, so any two instances built this way compare equal and
	 * share a hash code until one of them is filled.
	 */
	public ClienteResumo() {
	}

	/**
	 * Sets only codigo and leaves cnpjCpf null, so another instance with the same codigo is equal
	 * only while it also lacks a cnpjCpf.
	 */
	public ClienteResumo(int codigo) {
		this.codigo = codigo;
	}

    public boolean hasPesquisaExecucao() {
        return pesquisaExecucao;
    }

    public void setPesquisaExecucao(boolean pesquisaExecucao) {
        this.pesquisaExecucao = pesquisaExecucao;
    }
	
	public Integer getCodigoTarefa() {
		return codigoTarefa;
	}

	public void setCodigoTarefa(Integer codigoTarefa) {
		this.codigoTarefa = codigoTarefa;
	}

	public String getDescricaoTarefa() {
		return descricaoTarefa;
	}

	public void setDescricaoTarefa(String descricaoTarefa) {
		this.descricaoTarefa = descricaoTarefa;
	}

	public Integer getTipoTarefa() {
		return tipoTarefa;
	}

	public void setTipoTarefa(Integer tipoTarefa) {
		this.tipoTarefa = tipoTarefa;
	}

	public Integer getDiasEmAberto() {
		return diasEmAberto;
	}

	public void setDiasEmAberto(Integer diasEmAberto) {
		this.diasEmAberto = diasEmAberto;
	}

	public String getRazao() {
        return razao;
    }

    public void setRazao(String razao) {
        this.razao = razao;
    }

    public String getCnpjCpf() {
		return cnpjCpf;
	}

	/**
	 * cnpjCpf is half of the equals and hashCode key, so changing it on an instance held in a
	 * hash-based collection strands that entry.
	 */
	public void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;
	}

	public Integer getCodigoFormaPagamento() {
		return codigoFormaPagamento;
	}

	public void setCodigoFormaPagamento(Integer codigoFormaPagamento) {
		this.codigoFormaPagamento = codigoFormaPagamento;
	}

	public int getCodigo() {
        return codigo;
    }

    /**
     * codigo is the other half of that key, so the same caution applies.
     */
    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    /**
     * Adds the (AD) prefix only when adiantado is true and foraRota is false. For example, nome
     * Bar with adiantado true gives (AD)Bar, and setting foraRota true gives plain Bar. A null
     * nome comes back as null without the prefix and as the text (AD)null with it. The setter
     * stores its argument unprefixed, so passing this result back into setNome stores the prefix
     * inside nome, and a later read can show it twice.
     */
    public String getNome() {
    	String nomeAdesao="";
    	if (!this.foraRota && this.adiantado){
    		nomeAdesao = "(AD)"+nome;
    	}else{
    		nomeAdesao = nome;
    	}
        return nomeAdesao;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getTelefonePrincipal() {
        return telefonePrincipal;
    }

    public void setTelefonePrincipal(String telefonePrincipal) {
        this.telefonePrincipal = telefonePrincipal;
    }

    public Integer getLimiteCredito() {
		return limiteCredito;
	}

	public void setLimiteCredito(Integer limiteCredito) {
		this.limiteCredito = limiteCredito;
	}

	public StatusCreditoAntecipadoCliente getStatuCreditoAntecipado() {
		return statuCreditoAntecipado;
	}

	public void setStatuCreditoAntecipado(
			StatusCreditoAntecipadoCliente statuCreditoAntecipado) {
		this.statuCreditoAntecipado = statuCreditoAntecipado;
	}

    public StatusCreditoAntecipadoCliente getStatuCreditoAntecipadoOE() {
        return statuCreditoAntecipadoOE;
    }

    public void setStatuCreditoAntecipadoOE(StatusCreditoAntecipadoCliente statuCreditoAntecipadoOE) {
        this.statuCreditoAntecipadoOE = statuCreditoAntecipadoOE;
    }

	public boolean isPositivado() {
		return positivado;
	}

	public void setPositivado(boolean positivado) {
		this.positivado = positivado;
	}

	public boolean isNegativado() {
		return negativado;
	}

	public void setNegativado(boolean negativado) {
		this.negativado = negativado;
	}

	public boolean isPedidoAgendado() {
		return pedidoAgendado;
	}

	public void setPedidoAgendado(boolean pedidoAgendado) {
		this.pedidoAgendado = pedidoAgendado;
	}

	public StatusPesquisaThomas getStatusPesquisaThomas() {
		return statusPesquisaThomas;
	}

	public void setStatusPesquisaThomas(StatusPesquisaThomas statusPesquisaThomas) {
		this.statusPesquisaThomas = statusPesquisaThomas;
	}

	/**
	 * Changing this flag or adiantado changes what getNome returns without touching nome.
	 */
	public void setForaRota(boolean foraRota) {
		this.foraRota = foraRota;
	}

	public boolean isForaRota() {
		return foraRota;
	}

	public void setAdiantado(boolean adiantado) {
		this.adiantado = adiantado;
	}

	public boolean isAdiantado() {
		return adiantado;
	}

	public boolean isComodatoLido() {
		return comodatoLido;
	}

	public void setComodatoLido(boolean comodatoLido) {
		this.comodatoLido = comodatoLido;
	}

	public Integer getCodigoMotivoNaoAdesao() {
		return codigoMotivoNaoAdesao;
	}

	public void setCodigoMotivoNaoAdesao(Integer codigoMotivoNaoAdesao) {
		this.codigoMotivoNaoAdesao = codigoMotivoNaoAdesao;
	}

	public Integer getCodigoMotivoNaoAdesaoAnterior() {
		return codigoMotivoNaoAdesaoAnterior;
	}

	public void setCodigoMotivoNaoAdesaoAnterior(Integer codigoMotivoNaoAdesaoAnterior) {
		this.codigoMotivoNaoAdesaoAnterior = codigoMotivoNaoAdesaoAnterior;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLongitude() {
		return longitude;
	}

    public boolean hasMaisVolume() {
        return maisVolume;
    }

    public void setMaisVolume(boolean maisVolume) {
        this.maisVolume = maisVolume;
    }

	public boolean isPrimeiraCompra() {
		return primeiraCompra;
	}

	public void setPrimeiraCompra(boolean primeiraCompra) {
		this.primeiraCompra = primeiraCompra;
	}

	/**
	 * Prints the raw nome, so without the (AD) prefix, and only part of the fields. cnpjCpf, the
	 * tarefa fields and everything declared after primeiraCompra are left out. Because cnpjCpf is
	 * missing even though equals uses it, two instances that print the same text can still be
	 * unequal.
	 */
	@Override
	public String toString() {
		return "ClienteResumo [codigo=" + codigo + ", nome=" + nome
				+ ", razao=" + razao + ", endereco=" + endereco + ", categoria="
				+ categoria + ", telefonePrincipal=" + telefonePrincipal
				+ ", limiteCredito=" + limiteCredito
				+ ", statuCreditoAntecipado=" + statuCreditoAntecipado
                + ", statuCreditoAntecipadoOE=" + statuCreditoAntecipadoOE
				+ ", positivado=" + positivado
				+ ", negativado=" + negativado + ", pedidoAgendado="
				+ pedidoAgendado + ", statusPesquisaThomas="
				+ statusPesquisaThomas + ", codigoFormaPagamento="
				+ codigoFormaPagamento + ", foraRota=" + foraRota
				+ ", adiantado=" + adiantado
				+ ", comodatoLido=" + comodatoLido
				+ ", codigoMotivoNaoAdesao=" + codigoMotivoNaoAdesao
				+ ", codigoMotivoNaoAdesaoAnterior=" + codigoMotivoNaoAdesaoAnterior
				+ ", latitude=" + latitude + ", longitude=" + longitude
				+ ", primeiraCompra=" + primeiraCompra + "]";
	}

	public Integer getDiaSemana() {
		return diaSemana;
	}

	public void setDiaSemana(Integer diaSemana) {
		this.diaSemana = diaSemana;
	}

	public Prazao100Repository.StatusAdesaoPrazao getStatusAdesaoPrazao() {
		return statusAdesaoPrazao;
	}

	public void setStatusAdesaoPrazao(Prazao100Repository.StatusAdesaoPrazao statusAdesaoPrazao) {
		this.statusAdesaoPrazao = statusAdesaoPrazao;
	}

	public String getDiasVisita() {
		return diasVisita;
	}

	public void setDiasVisita(String diasVisita) {
		this.diasVisita = diasVisita;
	}

	public boolean isClienteGCAD() {
		return clienteGCAD;
	}

	public void setClienteGCAD(boolean clienteGCAD) {
		this.clienteGCAD = clienteGCAD;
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

	/**
	 * Part of an alias pair: setManifestacao here and setHasManifestacao further down write the
	 * same field.
	 */
	public boolean hasManifestacao() {
		return hasManifestacao;
	}

	public void setManifestacao(boolean hasManifestacao) {
		this.hasManifestacao = hasManifestacao;
	}
	public BigDecimal getValorTarifaBancaria() {
		return valorTarifaBancaria;
	}

	public void setValorTarifaBancaria(BigDecimal valorTarifaBancaria) {
		this.valorTarifaBancaria = valorTarifaBancaria;
	}

    public Integer getTipoNegociacao() {
        return tipoNegociacao;
    }

    public void setTipoNegociacao(Integer tipoNegociacao) {
        this.tipoNegociacao = tipoNegociacao;
    }

  public Integer getDiasInadimplenciaVenda() {
    return diasInadimplenciaVenda;
  }

  public void setDiasInadimplenciaVenda(Integer diasInadimplenciaVenda) {
    this.diasInadimplenciaVenda = diasInadimplenciaVenda;
  }

  public BigDecimal getValorMaxVenda() {
    return valorMaxVenda;
  }

  public void setValorMaxVenda(BigDecimal valorMaxVenda) {
    this.valorMaxVenda = valorMaxVenda;
  }

	public boolean isPossuiDivida() {
		return possuiDivida;
	}

	public void setPossuiDivida(boolean possuiDivida) {
		this.possuiDivida = possuiDivida;
	}

	public boolean isPossuiComodato() {
		return possuiComodato;
	}

	public void setPossuiComodato(boolean possuiComodato) {
		this.possuiComodato = possuiComodato;
	}

	public boolean isPossuiConsignacao() {
		return possuiConsignacao;
	}

	public void setPossuiConsignacao(boolean possuiConsignacao) {
		this.possuiConsignacao = possuiConsignacao;
	}

	public String getStatusSolicitacao() {
		return statusSolicitacao;
	}

	public void setStatusSolicitacao(String statusSolicitacao) {
		this.statusSolicitacao = statusSolicitacao;
	}

    public String getStatusCliente() {
        return statusCliente;
    }

    public void setStatusCliente(String statusCliente) {
        this.statusCliente = statusCliente;
    }

    public boolean isEmInativacao() {
        return emInativacao;
    }

    public void setEmInativacao(boolean emInativacao) {
        this.emInativacao = emInativacao;
    }

	public boolean isPdvInativado() {
		return pdvInativado;
	}

	public void setPdvInativado(boolean pdvInativado) {
		this.pdvInativado = pdvInativado;
	}

    public void setDataVisitaVdi(Long dataVisitaVdi) {
        this.dataVisitaVdi = dataVisitaVdi;
    }

    /**
     * Returns null when nothing was stored or the stored count is 0; otherwise it wraps the count,
     * so 1000 gives a Date one second after the epoch. The null test must come first because
     * comparing with 0 unboxes the Long. Each call builds a new Date, so changing the result
     * leaves the stored value as it was.
     */
    public Date getDataVisitaVdi(){
        if(dataVisitaVdi != null && dataVisitaVdi != 0) {
            return new Date(dataVisitaVdi);
        }
        return null;
    }

	public Integer getCodigoTerritorio() {
		return codigoTerritorio;
	}

	public void setCodigoTerritorio(Integer codigoTerritorio) {
		this.codigoTerritorio = codigoTerritorio;
	}

	public String getDescricaoTerritorio() {
		return descricaoTerritorio;
	}

	public boolean isGiroZero() {
		return giroZero;
	}

	public void setGiroZero(boolean giroZero) {
		this.giroZero = giroZero;
	}

	public void setDescricaoTerritorio(String descricaoTerritorio) {
		this.descricaoTerritorio = descricaoTerritorio;
	}

    public void setReversaoCerveja(boolean reversaoCerveja) {
        this.reversaoCerveja = reversaoCerveja;
    }

    public boolean isReversaoCerveja() {
        return reversaoCerveja;
    }

  /**
   * Reads the same field as hasMaisVolume.
   */
  public boolean isMaisVolume() {
    return maisVolume;
  }

	public boolean isHasManifestacao() {
		return hasManifestacao;
	}

	public void setHasManifestacao(boolean hasManifestacao) {
		this.hasManifestacao = hasManifestacao;
	}

	public boolean isVendeuCerveja() {
		return vendeuCerveja;
	}

	public void setVendeuCerveja(boolean vendeuCerveja) {
		this.vendeuCerveja = vendeuCerveja;
	}

	/**
	 * Reads the same field as hasPesquisaExecucao.
	 */
	public boolean isPesquisaExecucao() {
		return pesquisaExecucao;
	}

    public boolean isIndicadorEldorado() {
        return indicadorEldorado;
    }

    public void setIndicadorEldorado(boolean indicadorEldorado) {
        this.indicadorEldorado = indicadorEldorado;
    }

	public MetaCliente getMetaCliente() {
		return metaCliente;
	}

	public void setMetaCliente(MetaCliente metaCliente) {
		this.metaCliente = metaCliente;
	}

	/**
	 * Combines the same two fields that equals compares, so equal instances always get equal
	 * hashes. For example, codigo 10 with a null cnpjCpf gives 310, and large codigo values wrap
	 * around in int arithmetic.
	 */
	@Override
	public int hashCode() {
		return 31 * codigo + (cnpjCpf != null ? cnpjCpf.hashCode() : 0);
	}

	/**
	 * Accepts any ClienteResumo, subclasses included, and matches only on codigo plus cnpjCpf.
	 * nome, the flags and every other field are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean resultado = false;

		if (obj == null) return false;
		if (!(obj instanceof ClienteResumo)) return false;

		ClienteResumo other = (ClienteResumo) obj;

		// A null cnpjCpf matches only another null. So codigo 10 with null against codigo 10 with
		// a value is unequal, while two codigo 10 instances with the same value are equal.
		if (other.codigo == codigo && (other.cnpjCpf == null ? cnpjCpf == null : other.cnpjCpf.equals(cnpjCpf))){
			resultado = true;
		}else{
			resultado = false;
		}

		return resultado;
	}

	public boolean isPdvFullDigital() {
		return pdvFullDigital;
	}

	public void setPdvFullDigital(boolean pdvFullDigital) {
		this.pdvFullDigital = pdvFullDigital;
	}
}
