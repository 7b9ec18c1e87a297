/*
 * Lists the products or brands of a single survey control object in a RecyclerView. Each row shows
 * the answer to that object's first question for one product, together with its description. Rows
 * are counted and bound from the control object itself, and every holder receives the object as
 * well as the answer.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PesquisaThomasControleResposta;
import br.com.tortara.vendas.domain.PesquisaThomasResposta;
import br.com.tortara.vendas.migracao.view.adapter.holder.PesquisaThomasDetalhesPesquisaHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnPesquisaThomasClickListener;

public class PesquisaThomasDetalhesPesquisaAdapter extends AbstractAdapter<PesquisaThomasControleResposta, PesquisaThomasDetalhesPesquisaHolder> {

    private PesquisaThomasControleResposta pesquisaThomasControleResposta;
    private OnPesquisaThomasClickListener pesquisaThomasClickListener;

    public PesquisaThomasDetalhesPesquisaAdapter(PesquisaThomasControleResposta pesquisaThomasControleResposta, OnPesquisaThomasClickListener listener) {
        // Also puts the object into the inherited items list, but the row count and binding below
        // read pesquisaThomasControleResposta directly.
        this.items.add(pesquisaThomasControleResposta);
        this.pesquisaThomasControleResposta = pesquisaThomasControleResposta;
        this.pesquisaThomasClickListener = listener;
    }

    @NonNull
    @Override
    public PesquisaThomasDetalhesPesquisaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_recyclerview_detalhes_pesquisa_thomas, parent, false);

        return new PesquisaThomasDetalhesPesquisaHolder(itemView, pesquisaThomasClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull PesquisaThomasDetalhesPesquisaHolder holder, int position) {
        // Takes the first question's code and the product code at this position. For example,
        // position 2 uses the third entry of getProdutosMarcasList. Both codes are passed to
        // getResposta.
        PesquisaThomasResposta resposta = this.pesquisaThomasControleResposta.getResposta(
                this.pesquisaThomasControleResposta.getPerguntas().get(0).getCodigoPergunta(),
                this.pesquisaThomasControleResposta.getProdutosMarcasList().get(position).getProduto().getCodigo());

        // The description is looked up in getProdutosMarcas by the code carried in the answer, so
        // that answer must hold a code present there.
        holder.setDescricaoProdutoMarca(this.pesquisaThomasControleResposta.getProdutosMarcas().get(resposta.getCodigoProdutoOuMarcaThomas()).getDescricaoProdutoOuMarca());
        holder.setPesquisaThomasControleResposta(this.pesquisaThomasControleResposta);

        holder.bind(resposta);
    }

    @Override
    public int getItemCount() {
        // The count comes from getProdutosMarcas, while binding indexes getProdutosMarcasList.
        // Both collections are therefore expected to have the same size.
        return this.pesquisaThomasControleResposta.getProdutosMarcas().size();
    }
}
