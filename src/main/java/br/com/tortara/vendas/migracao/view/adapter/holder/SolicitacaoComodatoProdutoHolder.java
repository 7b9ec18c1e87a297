/*
 * Fills one list row for a SolicitacaoComodatoProduto. bind writes six labelled strings into the
 * row's text views and wires the delete icon to the listener given at construction. Each string
 * comes from a private helper that puts a fixed caption before the value, or puts "-" when the
 * status is null or a code is not positive. The listener is kept for the holder's lifetime. The
 * item passed to bind is captured by the delete lambda, so each rebind retargets the delete action
 * to the current item.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.comodato2.SolicitacaoComodatoProduto;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnComodatarAGClickListener;
import br.com.tortara.vendas.utils.Data;

import butterknife.BindView;

public class SolicitacaoComodatoProdutoHolder extends AbstractHolder<SolicitacaoComodatoProduto> {

    /**
     * Captions placed before each value; a row shows caption plus value, e.g. "Quantidade: 3".
     */
    private static final String DESCRICAO_MATERIAL = "Material: ";
    private static final String DESCRICAO_QUANTIDADE = "Quantidade: ";
    private static final String DESCRICAO_DATA = "Data: ";
    private static final String DESCRICAO_STATUS = "Status: ";
    private static final String DESCRICAO_SOLICITACAO = "Solicitação: ";

    @BindView(R.id.textview_material_comodatar_ativo_giro)
    TextView textViewMaterial;
    @BindView(R.id.textview_quantidade_comodatar_ativo_giro)
    TextView textViewQuantidade;
    @BindView(R.id.textview_data_solicitacao_comodatar_ativo_giro)
    TextView textViewData;
    @BindView(R.id.textview_status_comodatar_ativo_giro)
    TextView textViewStatus;
    @BindView(R.id.textview_solicitacao_comodatar_ativo_giro)
    TextView textViewSolicitacao;
    @BindView(R.id.textview_produto_comodatar_ativo_giro)
    TextView textViewProduto;
    @BindView(R.id.imageview_delete_comodatar_ativo_giro)
    ImageView imageViewDelete;

    /**
     * Receives delete requests; it is set once in the constructor and used by every later bind of
     * this holder.
     */
    private OnComodatarAGClickListener<SolicitacaoComodatoProduto> comodatarAGClickListener;

    public SolicitacaoComodatoProdutoHolder(@NonNull View itemView, OnComodatarAGClickListener<SolicitacaoComodatoProduto> comodatarAGClickListener) {
        super(itemView);
        this.comodatarAGClickListener = comodatarAGClickListener;
    }

    @Override
    public void bind(SolicitacaoComodatoProduto solicitacaoComodatoProduto) {
        textViewMaterial.setText(getMaterial(solicitacaoComodatoProduto));
        textViewQuantidade.setText(getQuantidade(solicitacaoComodatoProduto));
        textViewData.setText(getDataSolicitacao(solicitacaoComodatoProduto));
        textViewStatus.setText(getStatus(solicitacaoComodatoProduto));
        textViewSolicitacao.setText(getSolicitacao(solicitacaoComodatoProduto));
        textViewProduto.setText(getProduto(solicitacaoComodatoProduto));

        // A new listener is set on each bind so that a recycled row deletes the item it now shows,
        // not the one it showed before.
        imageViewDelete.setOnClickListener(getItemDeleteClickListener(solicitacaoComodatoProduto));
    }

    private String getMaterial(SolicitacaoComodatoProduto comodatoProduto) {
        // String.valueOf turns the code into digits, e.g. code 1234 gives "Material: 1234".
        return DESCRICAO_MATERIAL.concat(String.valueOf(comodatoProduto.getCodigoEmbalagem()));
    }

    private String getQuantidade(SolicitacaoComodatoProduto comodatoProduto) {
        return DESCRICAO_QUANTIDADE.concat(String.valueOf(comodatoProduto.getQuantidade()));
    }

    private String getDataSolicitacao(SolicitacaoComodatoProduto comodatoProduto) {
        // Date formatting is left to Data.formataDataDiaMesAno; this method only adds the caption.
        return DESCRICAO_DATA.concat(Data.formataDataDiaMesAno(comodatoProduto.getDataSolicitacao()));
    }

    private String getStatus(SolicitacaoComodatoProduto comodatoProduto) {
        // A null status gives "Status: -" instead of calling getDescricao on null.
        if (comodatoProduto.getStatus() != null) {
            return DESCRICAO_STATUS.concat(comodatoProduto.getStatus().getDescricao());
        } else {
            return DESCRICAO_STATUS.concat("-");
        }
    }

    private String getSolicitacao(SolicitacaoComodatoProduto comodatoProduto) {
        // Zero or negative codes are shown as no request: 0 gives "Solicitação: -", while 57 gives
        // "Solicitação: 57".
        if (comodatoProduto.getCodigoSolicitacao() > 0) {
            return DESCRICAO_SOLICITACAO.concat(String.valueOf(comodatoProduto.getCodigoSolicitacao()));
        } else {
            return DESCRICAO_SOLICITACAO.concat("-");
        }
    }

    private String getProduto(SolicitacaoComodatoProduto comodatoProduto) {
        // With a positive code the row reads code, dash, name, e.g. 10 and "Caixa" give "10 -
        // Caixa"; otherwise only the name is shown, with no caption.
        if (comodatoProduto.getCodigoProduto() > 0) {
            return String.valueOf(comodatoProduto.getCodigoProduto()).concat(" - ").concat(comodatoProduto.getNomeProduto());
        } else {
            return comodatoProduto.getNomeProduto();
        }
    }

    private View.OnClickListener getItemDeleteClickListener(SolicitacaoComodatoProduto comodatoProduto) {
        // The lambda captures the argument, not a field, so a click reports the item bound when
        // the listener was made.
        return view -> comodatarAGClickListener.onClickDelete(comodatoProduto);
    }

}
