/*
 * Models a comodato request for a client and a material, and also persists itself. incluir and
 * excluir each build their own repositories from the given ConectorWebBD. incluir stamps the
 * request as new and coming from sales, flags the client through the client repository, then
 * stores the request. excluir reloads the stored record, refuses once the ERP has assigned a code,
 * and removes the paired garrafa or garrafeira record along with this one.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.domain.valoresvalidos.OrigemSolicitacaoComodato;
import br.com.tortara.vendas.domain.valoresvalidos.StatusSolicitacaoComodato;
import br.com.tortara.vendas.repositories.ClienteRepository;
import br.com.tortara.vendas.repositories.IClienteRepository;
import br.com.tortara.vendas.repositories.ISolicitacaoComodatoRepository;
import br.com.tortara.vendas.repositories.MaterialRepository;
import br.com.tortara.vendas.repositories.SolicitacaoComodatoRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;

import java.util.Date;

public class SolicitacaoComodato {

    private int codigo;
    private int codigoCliente;
    /**
     * codigoErp and quantidade are Integer so they can be null. A null codigoErp is exactly what
     * isPermiteExcluir treats as deletable.
     */
    private Integer codigoErp;
    private int codigoMaterial;
    private int codigoSolicitacao;
    private int codigoVasilhame;
    private Date dataSolicitacao;
    /**
     * Read in excluir from the reloaded record to decide which neighbouring code is removed.
     */
    private Material material;
    private OrigemSolicitacaoComodato origem;
    private Integer quantidade;
    private StatusSolicitacaoComodato status;

    public int getCodigoSolicitacao() {
        return codigoSolicitacao;
    }

    public void setCodigoSolicitacao(int codigoSolicitacao) {
        this.codigoSolicitacao = codigoSolicitacao;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public int getCodigoMaterial() {
        return codigoMaterial;
    }

    public void setCodigoMaterial(int codigoMaterial) {
        this.codigoMaterial = codigoMaterial;
    }

    public Integer getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }

    public Date getDataSolicitacao() {
        return dataSolicitacao;
    }

    public void setDataSolicitacao(Date dataSolicitacao) {
        this.dataSolicitacao = dataSolicitacao;
    }

    public Integer getCodigoErp() {
        return codigoErp;
    }

    public void setCodigoErp(Integer codigoErp) {
        this.codigoErp = codigoErp;
    }

    public StatusSolicitacaoComodato getStatus() {
        return status;
    }

    public void setStatus(StatusSolicitacaoComodato status) {
        this.status = status;
    }

    public OrigemSolicitacaoComodato getOrigem() {
        return origem;
    }

    public void setOrigem(OrigemSolicitacaoComodato origem) {
        this.origem = origem;
    }

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    /**
     * Date, status NAO_ENVIADO and origem VENDAS are set before repositorio.incluir, so the
     * request handed to the repository carries them. Any values the caller set for these three
     * fields are overwritten.
     */
    public void incluir(ConectorWebBD cnctWebBD) {
        ISolicitacaoComodatoRepository repositorio = new SolicitacaoComodatoRepository(cnctWebBD);
        IClienteRepository repositorioCliente = new ClienteRepository(cnctWebBD);
        this.setDataSolicitacao(new Date());
        this.setStatus(StatusSolicitacaoComodato.NAO_ENVIADO);
        this.setOrigem(OrigemSolicitacaoComodato.VENDAS);
        repositorioCliente.alterarIndicadorDescarga(this.getCodigoCliente());
        repositorio.incluir(this);
    }

    public void excluir(ConectorWebBD cnctWebBD) {
        ISolicitacaoComodatoRepository repositorio = new SolicitacaoComodatoRepository(cnctWebBD);
        MaterialRepository materialRepository = new MaterialRepository(cnctWebBD);
        int codigo = this.getCodigo();
        // Deletability and material come from the stored record, not from this object. Only codigo
        // needs to be set on the instance excluir is called on.
        SolicitacaoComodato comodato = repositorio.carregar(codigo, materialRepository);
        if (!comodato.isPermiteExcluir())
            throw new IllegalStateException("Não é possível excluir solicitações já processadas pelo ERP.");
        // Garrafa e garrafeira são gravadas em pares com códigos consecutivos
        Material material = comodato.getMaterial();
        // Example: deleting codigo 10 whose material is a garrafa removes 9 and then 10. For a
        // garrafeira it removes 11 and then 10. Any other material removes only 10.
        if (material.isGarrafa())
            repositorio.excluir(codigo - 1);
        else if (material.isGarrafeira())
            repositorio.excluir(codigo + 1);
        repositorio.excluir(codigo);
    }

    /**
     * A request the ERP has not yet given a code may still be deleted.
     */
    public boolean isPermiteExcluir() {
        return this.getCodigoErp() == null;
    }

    public int getCodigoVasilhame() {
        return codigoVasilhame;
    }

    public void setCodigoVasilhame(int codigoVasilhame) {
        this.codigoVasilhame = codigoVasilhame;
    }

    /**
     * Prints one field per line, and material is printed through its own toString.
     */
    @Override
    public String toString() {
        return "codigo:" + codigo + "\n" +
                "codigoCliente:" + codigoCliente + "\n" +
                "codigoMaterial:" + codigoMaterial + "\n" +
                "quantidade:" + quantidade + "\n" +
                "dataSolicitacao:" + dataSolicitacao + "\n" +
                "codigoErp:" + codigoErp + "\n" +
                "status:" + status + "\n" +
                "origem:" + origem + "\n" +
                "material:" + material + "\n";
    }
}
