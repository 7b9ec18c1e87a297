/*
 * Renders one route client: code and name, address, territory, daily and monthly goal percentages,
 * and a status icon chosen from the client's sale flags. A menu icon, shown only for clients with
 * isPositivado or isPedidoAgendado, opens a popup; the chosen item and the bound client go to an
 * OnMenuItemClickListener. Row taps go through the base listener with the object field that bind
 * sets.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.ClienteResumo;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnMenuItemClickListener;

import butterknife.BindView;

public class ClientesRotaHolder extends AbstractHolder<ClienteResumo> implements PopupMenu.OnMenuItemClickListener {

    @BindView(R.id.row_recyclerview_clientes_rota_imageview_pdv)
    ImageView imageViewPdv;
    @BindView(R.id.row_recyclerview_clientes_rota_textview_pdv)
    TextView textViewPdv;
    @BindView(R.id.row_recyclerview_clientes_rota_textview_endereco)
    TextView textViewEndereco;
    @BindView(R.id.row_recyclerview_clientes_rota_textview_territorio)
    TextView textViewTerritorio;
    @BindView(R.id.row_recyclerview_clientes_rota_textview_porcentagem_dia)
    TextView textViewPorcentagemDia;
    @BindView(R.id.row_recyclerview_clientes_rota_textview_porcentagem_mes)
    TextView textViewPorcentagemMes;
    @BindView(R.id.row_recyclerview_clientes_rota_imageview_more)
    ImageView imageViewMore;

    private OnMenuItemClickListener<ClienteResumo> menuItemClickListener;

    public ClientesRotaHolder(View itemView, OnItemClickListener<ClienteResumo> listener,
                              OnMenuItemClickListener<ClienteResumo> menuItemClickListener) {
        super(itemView, listener);
        this.menuItemClickListener = menuItemClickListener;
    }

    @Override
    public void bind(ClienteResumo clienteResumo) {
        this.object = clienteResumo;

        // intValue truncates the fraction, so 69.9 becomes 69 and stays below the green threshold.
        int porcentagemMeta = clienteResumo.getMetaCliente().getPorcentagemMetaMensal().intValue();
        // a partir de 70% da meta mensal o percentual aparece em verde
        boolean isCorVerde = porcentagemMeta >= 70;

        String nomeCliente = clienteResumo.getNome();
        // Prefix applies only when isAdiantado is true and isForaRota is false; for example, Bar
        // becomes (AD)Bar.
        if (clienteResumo.isAdiantado() && !clienteResumo.isForaRota()) {
            nomeCliente = String.format("(AD)%1$s", nomeCliente);
        }

        String codigoNome = String.format(itemView.getResources().getString(R.string.codigo_nome_pdv), clienteResumo.getCodigo(), nomeCliente);
        textViewPdv.setText(codigoNome);
        textViewEndereco.setText(clienteResumo.getEndereco());
        textViewTerritorio.setText(clienteResumo.getDescricaoTerritorio());
        // Both percentages are truncated and suffixed with %, so 45.6 shows as 45%.
        textViewPorcentagemDia.setText(clienteResumo.getMetaCliente().getPorcentagemMetaDiaria().intValue() + "%");
        textViewPorcentagemMes.setText(clienteResumo.getMetaCliente().getPorcentagemMetaMensal().intValue() + "%");

        verificarStatusVenda(clienteResumo);

        // Colour is set in both branches so a recycled row never keeps the previous client's
        // colour.
        if (isCorVerde) {
            textViewPorcentagemMes.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.green_300));
        } else {
            textViewPorcentagemMes.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.primary));
        }

        boolean keepSpaceTerritorio = clienteResumo.getDescricaoTerritorio() != null && !clienteResumo.getDescricaoTerritorio().isEmpty();
        // INVISIBLE rather than GONE keeps the territory line's space when the description is null
        // or empty.
        if (keepSpaceTerritorio) {
            textViewTerritorio.setVisibility(View.VISIBLE);
        } else {
            textViewTerritorio.setVisibility(View.INVISIBLE);
        }

        // An INVISIBLE view receives no touches, so the listener set below acts only when the icon
        // is shown.
        if (clienteResumo.isPositivado() || clienteResumo.isPedidoAgendado()) {
            imageViewMore.setVisibility(View.VISIBLE);
        } else {
            imageViewMore.setVisibility(View.INVISIBLE);
        }

        this.imageViewMore.setOnClickListener(v -> this.showPopupMenu());
    }

    /**
     * Inflates menu_cliente_rota into a popup anchored to the menu icon and routes item taps back
     * to onMenuItemClick.
     */
    private void showPopupMenu() {
        PopupMenu popup = new PopupMenu(this.itemView.getContext(), this.imageViewMore);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_cliente_rota, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    /**
     * Order of priority: positive, then scheduled, then negative, then default. A client that is
     * both positive and scheduled gets a positive icon. Within positive, isIndicadorEldorado wins
     * over the reversal icon, which also needs isReversaoCerveja and isVendeuCerveja.
     */
    private void verificarStatusVenda(ClienteResumo clienteResumo) {
        if (clienteResumo.isPositivado()) {
            if (clienteResumo.isIndicadorEldorado()) {
                this.imageViewPdv.setImageResource(R.drawable.ic_el_dorado_positivado);
            } else {
                if (clienteResumo.isReversaoCerveja() && clienteResumo.isVendeuCerveja()) {
                    this.imageViewPdv.setImageResource(R.drawable.ic_positivado_reversao);
                } else {
                    this.imageViewPdv.setImageResource(R.drawable.ic_status_positivado);
                }
            }
        } else if (clienteResumo.isPedidoAgendado()) {
            this.imageViewPdv.setImageResource(R.drawable.ic_status_agendado);
        } else {
            if (clienteResumo.isNegativado()) {
                int recursoDrawable = R.drawable.ic_status_negativado;
                if (clienteResumo.isIndicadorEldorado()) {
                    recursoDrawable = R.drawable.ic_el_dorado_negativado;
                }
                this.imageViewPdv.setImageResource(recursoDrawable);
            } else {
                int recursoDrawable = R.drawable.ic_pdv;
                // This combined check must come before the plain isIndicadorEldorado check, or
                // ic_reversao could never be chosen.
                if (clienteResumo.isIndicadorEldorado() && clienteResumo.isReversaoCerveja()) {
                    recursoDrawable = R.drawable.ic_reversao;
                } else if (clienteResumo.isIndicadorEldorado()) {
                    recursoDrawable = R.drawable.ic_el_dorado;
                }

                this.imageViewPdv.setImageResource(recursoDrawable);
            }
        }
    }

    /**
     * Passes the chosen item with the currently bound client; returning true tells PopupMenu the
     * click was handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        menuItemClickListener.onMenuItemClick(item, this.object);
        return true;
    }
}
