package br.com.tortara.vendas.migracao.shared.view;

/**
 * Fragment showing an outlet's contact and address fields, each set as a string by the presenter.
 */
public interface ContatoPdvView extends FragmentBaseView {

    void setEndereco(String endereco);

    void setComplemento(String complemento);

    void setBairro(String bairro);

    void setCEP(String cep);

    void setCelular(String celular);

    void setCidade(String cidade);

    void setEstado(String estado);
}
