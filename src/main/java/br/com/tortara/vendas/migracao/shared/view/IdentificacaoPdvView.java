package br.com.tortara.vendas.migracao.shared.view;

/**
 * Outlet identification fragment. The presenter sets names, tax ids, code, email and status as
 * text, and enables the GCAD button according to a permission flag.
 */
public interface IdentificacaoPdvView extends FragmentBaseView {

    void setNomeFantasia(String descricao);

    void setCpfCnpj(String cnpj);

    void setCodigo(String codigo);

    void setRazaoSocial(String descricao);

    void setInscricaoEstadual(String inscricaoEstadual);

    void setEmail(String email);

    void setStatus(String statusCliente);

    void habilitarBotaoGCAD(boolean temPermissao);
}
