/*
 * Order fragment contract. The presenter pushes daily goal progress and adherence percentages,
 * overall and for beer and NAB, along with order totals, discounts and selected points. It also
 * sets a scheduled date, toggles menu actions and installs a tab pager.
 */
package br.com.tortara.vendas.migracao.shared.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

public interface OrderFragmentView extends FragmentBaseView {
    /**
     * Request codes 13 to 16 and 101 and 102 are all distinct, so each result returned to this
     * fragment maps to one request.
     */
    int DETALHES_PRODUTO_CODE = 14;
    int NOVO_PRODUTO_REQUEST = 13;
    int PROCESSO_ADESAO_REQUEST = 15;
    int PESQUISA_EXECUCAO_REQUEST = 16;

    String PRODUTOS_ADICIONADOS = "produtosAdicionados";
    String RESULT_PARAM_NOVO_PEDIDO_VENDA_POR_TELEFONE = "resultCodeNovoPedido";
    String RESULT_PARAM_SALDO_DESCONTO_RESULT_CODE = "resultCodeSaldoDesconto";

    String DETALHES_PRODUTO_PRODUTO = "produto";

    /**
     * The value 101 matches REQUEST_CODE_NEGATIVAR_PDV in ClientePedidosView.
     */
    int REQUEST_CODE_NEGATIVAR_PDV = 101;
    int REQUEST_CODE_FINALIZAR_PDV = 102;

    /**
     * Progress values are ints for the bars, while percentages and totals arrive as preformatted
     * strings.
     */
    void updateProgressoMetaDia(int progresso);

    void updateProgressoMetaDiaCerveja(int progresso);

    void updateProgressoMetaDiaNab(int progresso);

    void updatePercentualAdesaoMetaDia(String percentual);

    void updatePercentualAdesaoMetaDiaCerveja(String percentual);

    void updatePercentualAdesaoMetaDiaNab(String percentual);

    void updateValorTotalPedido(String valor);

    void updateValorTotalDescontosPedido(String valor, boolean incentivoDescontoPorTerceiro);

    void updatePontuacaoSelecionados(String pontuacao);

    void setPontuacaoMetaDiaria(String plataformaSelecionados);

    Fragment getFragment();

    void showDataAgendarPedido(String dataAgendarPedido);

    void inibirBotaoNegativarReverPedido();

    void showMenuItemRemoverProdutoReverPedido(boolean visibility);

    <A extends FragmentPagerAdapter> void setPagerAdapter(A pagerAdapter);
}
