/*
 * Binds one product row of the price-adhesion list and reacts when the user types a collected TTC
 * value. bind fills the name, the adhered TTC and TTV, and the stored collected value. It then
 * uses the rules object to pick a status icon and to enable or lock the field. Each keystroke runs
 * the text watcher, which reformats the text, validates it, updates the product's flags and adds
 * or removes the product in two lists supplied by the caller. When the field loses focus, the text
 * is reformatted again and a minimum or maximum error is shown.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.VendasApplication;
import br.com.tortara.vendas.migracao.Util;
import br.com.tortara.vendas.migracao.helper.AdesaoPrecoProdutoHelper;
import br.com.tortara.vendas.migracao.model.AdesaoPrecoProduto;
import br.com.tortara.vendas.migracao.rules.AdesaoPrecoProdutoRules;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;

public class ProcessoAdesaoProdutoTtcViewHolder extends AbstractHolder<AdesaoPrecoProduto> implements View.OnFocusChangeListener {

    @BindView(R.id.row_recyclerview_protudo_adesao_tv_product_name)
    TextView textViewNome;
    @BindView(R.id.row_recyclerview_protudo_adesao_tv_ttv_aderido)
    TextView textViewTtvAderido;
    @BindView(R.id.row_recyclerview_protudo_adesao_tv_ttc_aderido)
    TextView textViewTccAderido;
    @BindView(R.id.row_recyclerview_protudo_adesao_edt_coleta_tcc)
    EditText edtColetaTtc;
    @BindView(R.id.row_recyclerview_protudo_adesao_imgv_status)
    ImageView imgvStatus;
    private List<AdesaoPrecoProduto> itens;
    private AdesaoPrecoProdutoRules rules = new AdesaoPrecoProdutoRules();
    private AdesaoPrecoProdutoHelper helper = new AdesaoPrecoProdutoHelper();
    /**
     * Kept as a field so that bind and onFocusChange can detach and reattach this same instance
     * around their own setText calls.
     */
    private TextWatcher textWatcher;

    /**
     * The two extra lists belong to the caller and are changed in place by the watcher; contains
     * checks keep a product from being added twice.
     */
    public ProcessoAdesaoProdutoTtcViewHolder(View view,
                                              OnItemClickListener<AdesaoPrecoProduto> onItemClickListener,
                                              final List<AdesaoPrecoProduto> itens,
                                              final List<AdesaoPrecoProduto> itensAderidos,
                                              final List<AdesaoPrecoProduto> itensForaDoRangeAdesao) {
        super(view, onItemClickListener);
        this.itens = itens;

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The watcher detaches itself here and reattaches before each return, because the
                // setText below would otherwise fire this method again.
                edtColetaTtc.removeTextChangedListener(this);

                AdesaoPrecoProduto produto = itens.get(getAdapterPosition());
                if (produto.getTtcColetado().toString().equals(edtColetaTtc.getText().toString())) {
                    edtColetaTtc.addTextChangedListener(this);
                    return;
                }

                NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
                String moeda = numberFormat.format(Util.converterStringToDecimal(edtColetaTtc.getText().toString()));
                // Strips the letter R, the dollar sign and whitespace from the currency text, so
                // "R$ 12,50" becomes "12,50".
                moeda = moeda.replaceAll("[R$\\s]", "");

                BigDecimal ttcColetadoUsuario = Util.converterStringToDecimal(moeda);

                // Any edit that gets past the early return puts the product in the adhered list;
                // the zero case below may take it out again.
                if (!itensAderidos.contains(produto)) {
                    itensAderidos.add(produto);
                }

                edtColetaTtc.setError(null);

                // A valid value marks the product as adhered by the user and inside the range, and
                // takes it off the out-of-range list.
                if (rules.valorColetadoTtcEhValido(ttcColetadoUsuario, produto)) {
                    produto.setAderidoUsuario(true);
                    produto.setForaDoRange(false);
                    imgvStatus.setVisibility(View.VISIBLE);
                    itensForaDoRangeAdesao.remove(produto);
                    edtColetaTtc.setTextColor(ContextCompat.getColor(edtColetaTtc.getContext(), R.color.primary));
                    imgvStatus.setImageDrawable(imgvStatus.getContext().getDrawable(R.drawable.ic_check_circle_white_18dp));
                } else {
                    // An out-of-range product stays in the adhered list but is flagged out of
                    // range, its user blacklist flag is cleared and its icon is hidden.
                    produto.setAderidoUsuario(false);
                    produto.setBlackListUsuario(false);
                    produto.setForaDoRange(true);
                    imgvStatus.setVisibility(View.INVISIBLE);

                    if (!itensForaDoRangeAdesao.contains(produto)) {
                        itensForaDoRangeAdesao.add(produto);
                    }

                    // A value above the adhered TTC turns red, for example 15,00 against an
                    // adhered 12,00.
                    if (ttcColetadoUsuario.compareTo(produto.getTtcAderido()) > 0) {
                        edtColetaTtc.setTextColor(Color.RED);
                    }

                    // These zero checks run after the comparison above, so they decide the colour
                    // for a zero entry. A new adhesion leaves the adhered list and is shown in the
                    // primary colour, while an existing one is shown in red.
                    if (rules.ehNovaAdesao(produto) && ttcColetadoUsuario.doubleValue() == 0) {
                        itensAderidos.remove(produto);
                        edtColetaTtc.setTextColor(ContextCompat.getColor(edtColetaTtc.getContext(), R.color.primary));
                    }

                    if (!rules.ehNovaAdesao(produto) && ttcColetadoUsuario.doubleValue() == 0) {
                        edtColetaTtc.setTextColor(Color.RED);
                    }
                }

                produto.setEditado(true);
                produto.setAlterado(true);
                produto.setTtcColetadoUsuario(ttcColetadoUsuario);
                edtColetaTtc.setText(moeda);
                edtColetaTtc.setSelection(moeda.length());
                edtColetaTtc.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
    }

    @Override
    public void bind(AdesaoPrecoProduto item) {
        // Without this, the setText calls below would run the watcher and mark a product that is
        // only being displayed as edited.
        edtColetaTtc.removeTextChangedListener(textWatcher);
        textViewNome.setText(item.getNomeProduto());

        NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
        String ttcAderido = numberFormat.format(item.getTtcAderido().doubleValue());
        ttcAderido = ttcAderido.replaceAll("[R$\\s]", "");
        textViewTccAderido.setText(ttcAderido);

        String ttvAderido = numberFormat.format(item.getTtvAderido().doubleValue());
        ttvAderido = ttvAderido.replaceAll("[R$\\s]", "");
        textViewTtvAderido.setText(ttvAderido);

        boolean salvoUsuario = helper.validaValorColetado(item);
        BigDecimal valor = helper.retornaValorColeta(item);
        String valorString = numberFormat.format(valor);
        valorString = valorString.replaceAll("[R$\\s]", "");
        edtColetaTtc.setText(valorString);
        imgvStatus.setVisibility(View.VISIBLE);

        // Once the user has changed the row, the user's adhered and blacklist flags take the place
        // of the product's own flags.
        boolean ehAderido = rules.alteradoUsuariao(item) ? rules.ehAderidoUsuario(item) :rules.ehAderido(item);

        boolean ehBlacklist = rules.alteradoUsuariao(item) ? rules.ehBlackListUsuario(item) : rules.ehBlacklist(item);
        boolean ehExpirada = rules.ehExpirada(item);

        // The icon checks run in order and the last match wins. Blacklist gives the close icon and
        // expiry overrides it with the alert icon. The check icon overrides both when the product
        // is adhered, not blacklisted, and either not expired or saved by the user.
        if (ehBlacklist) {
            imgvStatus.setImageDrawable(imgvStatus.getContext().getDrawable(R.drawable.ic_close_circle_white_18dp));
        }

        if (ehExpirada) {
            imgvStatus.setImageDrawable(imgvStatus.getContext().getDrawable(R.drawable.ic_alert_circle_white_18dp));
        }

        if (ehAderido && !ehBlacklist && ((!ehExpirada) || (ehExpirada && salvoUsuario))) {
            imgvStatus.setImageDrawable(imgvStatus.getContext().getDrawable(R.drawable.ic_check_circle_white_18dp));
        }

        // A product that is neither adhered nor blacklisted has its icon hidden, even if an
        // expired icon was set above.
        if (!ehAderido && !ehBlacklist) {
            imgvStatus.setVisibility(View.INVISIBLE);
        }

        // Exactly one branch sets the colour and the error, so a reused row does not keep the red
        // text or message of a previous product.
        if (item.isErroValorMinimo()) {
            edtColetaTtc.setTextColor(Color.RED);
            String msg = VendasApplication.getInstance().getString(R.string.mensagem_ttc_minimo_menor_ttc_coletado);
            edtColetaTtc.setError(msg.concat(" R$").concat(item.getTtcAderidoMinimo().toString()));

        } else if (rules.valorColetadoTccEhMaiorTTccMaximo(valor, item)) {
            mostrarMensagemValorMaiorMaximo(item);
        } else {
            edtColetaTtc.setTextColor(ContextCompat.getColor(edtColetaTtc.getContext(), R.color.primary));
            edtColetaTtc.setError(null);
        }

        // When collection is not allowed, the close icon replaces any earlier icon and the field
        // is dimmed and cannot take focus. The next block restores both for allowed rows, because
        // holders are reused.
        if (!rules.permitirColetaTTC(item)) {
            imgvStatus.setImageDrawable(imgvStatus.getContext().getDrawable(R.drawable.ic_close_circle_white_18dp));
            edtColetaTtc.setFocusable(false);
            edtColetaTtc.setFocusableInTouchMode(false);
            edtColetaTtc.setAlpha(0.4f);
        }

        if (rules.permitirColetaTTC(item)) {
            edtColetaTtc.setFocusable(true);
            edtColetaTtc.setFocusableInTouchMode(true);
            edtColetaTtc.setAlpha(1f);
        }

        edtColetaTtc.addTextChangedListener(textWatcher);
        edtColetaTtc.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Hands the product at this row's current adapter position to the holder's listener.
        listener.onItemClick(itens.get(getAdapterPosition()));
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Runs only when the field loses focus; the watcher is detached, so the reformatting below
        // does not count as an edit.
        if (!hasFocus) {
            try {

                edtColetaTtc.removeTextChangedListener(textWatcher);

                AdesaoPrecoProduto produto = itens.get(getAdapterPosition());
                NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
                String valorString = numberFormat.format(Util.converterStringToDecimal(edtColetaTtc.getText().toString()));
                valorString = valorString.replaceAll("[R$\\s]", "");

                BigDecimal valor = Util.converterStringToDecimal(valorString);

                // A value below the minimum shows the minimum in the error, and a value above the
                // maximum shows the maximum. A value in range leaves any current error as it is,
                // because the watcher clears errors on each edit.
                if (rules.valorColetadoTtcEhMenorTTCMinimo(valor, produto)) {
                    edtColetaTtc.setTextColor(Color.RED);
                    String msg = VendasApplication.getInstance().getString(R.string.mensagem_ttc_minimo_menor_ttc_coletado);
                    edtColetaTtc.setError(msg.concat(" R$").concat(produto.getTtcAderidoMinimo().toString()));
                } else if (rules.valorColetadoTccEhMaiorTTccMaximo(valor, produto)) {
                    mostrarMensagemValorMaiorMaximo(produto);
                }

                edtColetaTtc.setText(valorString);
                edtColetaTtc.setSelection(valorString.length());
                edtColetaTtc.addTextChangedListener(textWatcher);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Used by bind and onFocusChange: sets red text and the over-maximum message, followed by "
     * R$" and the maximum value.
     */
    private void mostrarMensagemValorMaiorMaximo(AdesaoPrecoProduto produto) {
        edtColetaTtc.setTextColor(Color.RED);
        String msg = VendasApplication.getInstance().getString(R.string.mensagem_ttc_coletado_maior_ttc_maximo);
        edtColetaTtc.setError(msg.concat(" R$").concat(produto.getTtcAderidoMaximo().toString()));
    }
}
