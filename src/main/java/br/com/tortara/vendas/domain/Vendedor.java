/*
 * Mutable bean with the seller's identifying and organisational data: code, area, sector, name,
 * unit name, profile group, a cadastradorGcad flag and vehicle plate details. Fields are filled by
 * setters and read through getters, except codigoPromax, placa and statusPlaca, which are
 * write-only here.
 */
package br.com.tortara.vendas.domain;

import java.io.Serializable;

/**
 * Seller columns of the Carga table (CodigoVendedor, Area, Setor, NomeVendedor, NomeRevenda...).
 * Travels in a Bundle from the login screen, hence Serializable.
 */
public class Vendedor implements Serializable {

    /**
     * Boxed, so a seller with no code loaded stays null; area and setor are primitives and read as
     * 0 when unset.
     */
    private Integer codigo;
    private int area;
    private int setor;
    private String nome;
    /**
     * Defaults to false when never set.
     */
    private boolean cadastradorGcad;
    private String nomeUnidade;
    private Integer codigoGrupoPerfil;
    private Integer codigoPromax;
    private String placa;
    /**
     * New fields must also be Serializable types for the Bundle transfer; the String and boxed
     * types used so far are.
     */
    private Integer statusPlaca;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getSetor() {
        return setor;
    }

    public void setSetor(int setor) {
        this.setor = setor;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public boolean isCadastradorGcad() {
        return cadastradorGcad;
    }

    public void setCadastradorGcad(boolean cadastradorGcad) {
        this.cadastradorGcad = cadastradorGcad;
    }

    public String getNomeUnidade() {
        return nomeUnidade;
    }

    public void setNomeUnidade(String nomeUnidade) {
        this.nomeUnidade = nomeUnidade;
    }

    public Integer getCodigoGrupoPerfil() {
        return codigoGrupoPerfil;
    }

    public void setCodigoGrupoPerfil(Integer codigoGrupoPerfil) {
        this.codigoGrupoPerfil = codigoGrupoPerfil;
    }

    public void setCodigoPromax(Integer codigoPromax) {
        this.codigoPromax = codigoPromax;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public void setStatusPlaca(Integer statusPlaca) {
        this.statusPlaca = statusPlaca;
    }
}
