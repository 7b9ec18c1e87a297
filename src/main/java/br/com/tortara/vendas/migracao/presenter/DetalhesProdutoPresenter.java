/*
 * Fills a product detail screen. It lists the customer's sales history for the product, shows the
 * unit and per-unit prices, recomputes the chosen price when the quantity changes, and checks
 * crate and bottle counts against the quantity sold. Every step reads the product from the view,
 * and the pricing steps change that same Produto in place, so setValorProduto shows whichever
 * price was selected last.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.HistoricoVenda;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.ProdutoMaterialPreco;
import br.com.tortara.vendas.migracao.dao_impl.GarrafeiraDao;
import br.com.tortara.vendas.migracao.rules.HistoricoVendasRules;
import br.com.tortara.vendas.migracao.rules.ProdutoRules;
import br.com.tortara.vendas.migracao.shared.view.DetalhesProdutoView;
import br.com.tortara.vendas.migracao.view.adapter.DetalhesProdutoAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;
import br.com.tortara.vendas.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class DetalhesProdutoPresenter extends BasePresenterImpl<DetalhesProdutoView, ProdutoRules>
        implements OnItemClickListener<HistoricoVenda> {

    private HistoricoVendasRules historicoVendasRules;

    public DetalhesProdutoPresenter(DetalhesProdutoView view){
        super(view, new ProdutoRules());

        historicoVendasRules = new HistoricoVendasRules();
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        // carregarHistorico reads the product's code directly, so the view must already hold a
        // product here; dadosInformados receives true only when at least one history row came
        // back.
        DetalhesProdutoAdapter adapter = new DetalhesProdutoAdapter(carregarHistorico(), this);
        view.dadosInformados(adapter.getItemCount() > 0);
        view.setAdapter(adapter);
        setValorProduto();
    }

    @Override
    public void onItemClick(HistoricoVenda item) {

    }

    @Override
    public void onItemClick(HistoricoVenda item, int position) {

    }

    public List<HistoricoVenda> carregarHistorico(){
        return historicoVendasRules.carregarHistoricoVenda(view.getProdutoDetalhes().getCodigo(), view.getCodigoCliente());
    }

    private void setValorProduto() {
        Produto produto = view.getProdutoDetalhes();
        if (produto == null)
            return;

        //Verifica se o produto possui preço de garrafeira ou vasilhame
        setPrecosGarrafeiraVasilhame(produto);

        // Only a positive selected price is displayed; a null selection or a price of zero or
        // below leaves both price fields untouched.
        if (produto.getPrecoSelecionado() != null && produto.getPrecoSelecionado().getValor().compareTo(BigDecimal.ZERO) > 0) {
            BigDecimal valorUnitario = produto.getPrecoSelecionado().getValor();

            view.setValorUnitario(NumberUtils.formataDecimal(valorUnitario, 2));

            // The guard keeps divide away from a zero divisor. Example: 10.00 over 12 units gives
            // 0.8333 at four places with HALF_EVEN, which is then formatted to two decimals.
            if(produto.getQuantidadeUnidade() > 0){
                // Calcular o valor da garrafa através da quantidade de unidade.
                BigDecimal valorAvulso = valorUnitario.divide(BigDecimal.valueOf(produto.getQuantidadeUnidade()), 4, RoundingMode.HALF_EVEN);

                view.setValorAvulso(NumberUtils.formataDecimal(valorAvulso, 2));
            }
        }
    }

    private void setPrecosGarrafeiraVasilhame(Produto produto) {
        // A new DAO is created on each call; when no material price row exists, the product's
        // crate and bottle prices stay as they were.
        ProdutoMaterialPreco produtoMaterial = new GarrafeiraDao().carregarProdutoMaterialPreco(produto.getCodigo());

        if(produtoMaterial != null){
            produto.setPrecoGarrafeira(produtoMaterial.getPrecoCheioGarrafeira());
            produto.setPrecoVasilhame(produtoMaterial.getPrecoCheioGarrafa());
        }
    }

    public void atualizarPrecoConformeQuantidadeDoProduto(){
        Produto produto = view.getProdutoDetalhes();
        // The price list must be rebuilt before the best price is picked from it, and both steps
        // must happen before setValorProduto reads the selected price.
        produto.setPrecosView(getRule().getListaPrecoView(produto));
        produto.setPrecoSelecionado(getRule().getMelhorPreco(produto.getPrecosView()));

        setValorProduto();
    }

    public boolean validaVendaVasilhames(int quantidadeGarrafeiras, int quantidadeGarrafas){
        Produto produto = view.getProdutoDetalhes();
        //Valida garrafeiras.
        if(quantidadeGarrafeiras > 0){
            // The checks stop at the first excess, show one dialog and return false; a count of
            // zero or below skips its check.
            if(quantidadeGarrafeiras > produto.getQuantidade()){
                showMessageDialog(R.string.atencao, "A quantidade de garrafeiras informada excede a quantidade vendida!");
                return false;
            }
        }

        //Valida garrafas
        if(quantidadeGarrafas > 0){
            // intValue drops any fraction of the loose quantity: with 5.9 sold loose, 5 bottles
            // pass and 6 fail.
            if(quantidadeGarrafas > produto.getQuantidadeAvulsa().intValue()){
                showMessageDialog(R.string.atencao, "A quantidade de garrafas informada excede a quantidade avulsa vendida!");
                return false;
            }
        }

        return true;
    }
}
