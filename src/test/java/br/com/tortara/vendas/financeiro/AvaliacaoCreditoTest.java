/*
 * Drives the seller's steps from route row 1 to the credit evaluation screen, then checks the
 * screen's risk chart, its band pointers and its pendency cards. The static ponteiros helper reads
 * the visibility of the six pointer views in PONTEIROS order, and RegrasFinanceiroTest reuses it
 * to check the same screen for another client. Every step goes through Vendedor's Dispositivo,
 * which waits for the app to go quiet, so each assertion sees the screen settled.
 */
package br.com.tortara.vendas.financeiro;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.view.AvaliacaoCreditoViewImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The credit evaluation, opened from the PDV information screen: the payment-form block tells the
 * outcome of the term request, and for a client whose risk is to be shown (BAR DO ZE) its "SAIBA
 * MAIS" opens the evaluation.
 */
@RunWith(RobolectricTestRunner.class)
public class AvaliacaoCreditoTest {

    /**
     * The order matters: index 0 is the red pointer and index 5 the dark green one, so the list
     * from ponteiros lines up with the chart's colours at positions 0 and 5.
     */
    private static final int[] PONTEIROS = {R.id.ponteiro_vermelho, R.id.ponteiro_laranja_escuro,
            R.id.ponteiro_laranja_claro, R.id.ponteiro_amarelo, R.id.ponteiro_verde_claro, R.id.ponteiro_verde_escuro};

    /** Which band pointers show, from red (class 6) to dark green (class 1). */
    static List<Boolean> ponteiros(Activity tela) {
        List<Boolean> visiveis = new ArrayList<>();
        for (int id : PONTEIROS) {
            // Only VISIBLE counts, so INVISIBLE and GONE both give false; an id missing from the
            // screen makes findViewById return null and this line throw.
            visiveis.add(tela.findViewById(id).getVisibility() == View.VISIBLE);
        }
        return visiveis;
    }

    @Test
    public void aFaixaDeRiscoApontaAClasseEOsCartoesMostramAsPendencias() throws Exception {
        Vendedor vendedor = new Vendedor().noPdv(1);
        // BAR DO ZE is asked for a phone first; the seller goes back to the information tab.
        vendedor.dispositivo.passo("dialogo positivo");
        vendedor.dispositivo.passo("linha activity_informacoes_pdv_viewpager 0");
        vendedor.dispositivo.passo("clicar fragment_info_pdv_constraint_forma_pagamento");
        assertTrue(vendedor.dispositivo.tela(), vendedor.dispositivo.tela().contains("Solicitação Reprovada\nSeu prazo atual é BL 2."));
        // On the term-result dialog, the negative button is the one that leads to the evaluation
        // screen.
        vendedor.dispositivo.passo("dialogo negativo");
        Activity tela = vendedor.dispositivo.atual();
        assertTrue(tela instanceof AvaliacaoCreditoViewImpl);

        PieChart faixas = tela.findViewById(R.id.activity_avaliacao_credito_piechar_faixa);
        // Six slices, one for each class; colour 0 is red and colour 5 dark green, the same order
        // as PONTEIROS.
        assertEquals(6, faixas.getData().getDataSet().getEntryCount());
        assertEquals(tela.getColor(R.color.red_avaliacao_credito), faixas.getData().getDataSet().getColor(0));
        assertEquals(tela.getColor(R.color.dark_green_avaliacao_credito), faixas.getData().getDataSet().getColor(5));
        // Class 2: the light green band, second from the dark green end.
        assertEquals(Arrays.asList(false, false, false, false, true, false), ponteiros(tela));

        String texto = vendedor.dispositivo.tela();
        // The texts are collected in layout order, so this substring only matches if the header
        // lines are directly followed by the four card answers and then their labels.
        assertTrue(texto, texto.contains("Classe de Risco: 2\nDados de: 15/11/2026\nPendências do PDV\nSim\nSim\nSim\nSim\n"
                + "Possui títulos em aberto vencidos\n2% dos títulos em atraso nos últimos 4 meses\n"));
    }
}
