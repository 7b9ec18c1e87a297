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
 * The credit evaluation, opened with the client's code as the PDV information screen's "SAIBA
 * MAIS" does (extra CODIGO_CLIENTE).
 */
@RunWith(RobolectricTestRunner.class)
public class AvaliacaoCreditoTest {

    private static final int[] PONTEIROS = {R.id.ponteiro_vermelho, R.id.ponteiro_laranja_escuro,
            R.id.ponteiro_laranja_claro, R.id.ponteiro_amarelo, R.id.ponteiro_verde_claro, R.id.ponteiro_verde_escuro};

    /** Which band pointers show, from red (class 6) to dark green (class 1). */
    static List<Boolean> ponteiros(Activity tela) {
        List<Boolean> visiveis = new ArrayList<>();
        for (int id : PONTEIROS) {
            visiveis.add(tela.findViewById(id).getVisibility() == View.VISIBLE);
        }
        return visiveis;
    }

    @Test
    public void aFaixaDeRiscoApontaAClasseEOsCartoesMostramAsPendencias() throws Exception {
        Vendedor vendedor = new Vendedor().noMenu();
        Activity tela = vendedor.abrir(AvaliacaoCreditoViewImpl.class, AvaliacaoCreditoViewImpl.CODIGO_CLIENTE, 1);

        PieChart faixas = tela.findViewById(R.id.activity_avaliacao_credito_piechar_faixa);
        assertEquals(6, faixas.getData().getDataSet().getEntryCount());
        assertEquals(tela.getColor(R.color.red_avaliacao_credito), faixas.getData().getDataSet().getColor(0));
        assertEquals(tela.getColor(R.color.dark_green_avaliacao_credito), faixas.getData().getDataSet().getColor(5));
        // Class 4: the light orange band, third from the red end.
        assertEquals(Arrays.asList(false, false, true, false, false, false), ponteiros(tela));

        String texto = vendedor.dispositivo.tela();
        assertTrue(texto, texto.contains("Classe de Risco: 4\nDados de: 01/12/2026\nPendências do PDV\nSim\nSim\nSim\nSim\n"
                + "Documentos: Contrato Social\nPossui títulos em aberto vencidos\n1% dos títulos em atraso nos últimos 4 meses\n"));
    }
}
