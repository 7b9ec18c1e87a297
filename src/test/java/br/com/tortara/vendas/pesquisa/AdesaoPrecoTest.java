package br.com.tortara.vendas.pesquisa;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.view.ProcessoAdesaoTTCViewImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TTC price adhesion: collected prices, the product's details, and the evidence photos queued. */
@RunWith(RobolectricTestRunner.class)
public class AdesaoPrecoTest {

    @Test
    public void aAdesaoComPrecosColetadosEFotosFicaNaFilaDeEnvio() throws Exception {
        Visita visita = new Visita();
        Visita.instalarCamera();
        Activity adesao = visita.abrir(ProcessoAdesaoTTCViewImpl.class, null);
        String texto = visita.dispositivo.tela();
        assertTrue(texto, texto.contains("CERVEJA PILSEN 600ML") && texto.contains("CERVEJA PILSEN LATA 350ML"));

        // The product's details.
        visita.dispositivo.passo("linha activity_processo_adesao_recyclerview_produtos_adesao 0");
        texto = visita.dispositivo.tela();
        assertTrue(texto, texto.startsWith("== DetalhesAdesaoViewImpl") && texto.contains("10 - TABELA ADESAO"));
        visita.dispositivo.passo("voltar");

        coletar(adesao, 0, "450");
        coletar(adesao, 1, "750");
        visita.dispositivo.passo("clicar activity_processo_adecsao_ttc_botao_prosseguir");
        Activity fotos = visita.dispositivo.atual();
        assertEquals("AdesaoUploadlViewImpl", fotos.getClass().getSimpleName());

        // Product 1 asks for evidence: without photos the adhesion is refused.
        visita.dispositivo.passo("clicar botao_confirmar_adesao");
        assertTrue(visita.dispositivo.tela(), visita.dispositivo.tela().contains("Tire a foto da fachada do PDV"));
        visita.dispositivo.passo("dialogo negativo");

        visita.dispositivo.passo("linha recyclerFachada 0");
        Visita.fotografar(visita.dispositivo, fotos);
        visita.dispositivo.passo("linha recyclerExecucao 0");
        Visita.fotografar(visita.dispositivo, fotos);
        visita.dispositivo.passo("clicar botao_confirmar_adesao");
        // No GPS fix comes: the adhesion is saved when the 30 s wait ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        visita.dispositivo.passo("esperar");
        assertTrue(visita.dispositivo.tela(), visita.dispositivo.tela().contains("Adesão registrada com sucesso."));
        visita.dispositivo.passo("dialogo negativo");
        assertTrue(fotos.isFinishing());
        visita.devolver(fotos, adesao);

        assertTrue(adesao.isFinishing());
        assertEquals("[1|450|1|1, 2|750|1|1]", Visita.consultar(
                "SELECT CodProduto, CAST(ValorTTCColetadoUsuario * 100 AS INTEGER), IndAlteradoUsuario, IndAderidoUsuario"
                        + " FROM AdesaoPrecoProduto WHERE CodigoCliente = ? ORDER BY CodProduto", String.valueOf(Visita.CLIENTE)).toString());
        assertEquals("[1|0, 2|0]", Visita.consultarFotos(
                "SELECT TIPO_IMAGEM, SINCRONIZADO FROM ADESAO_IMAGEM WHERE CODIGO_CLIENTE = ? ORDER BY TIPO_IMAGEM",
                String.valueOf(Visita.CLIENTE)).toString());
    }

    private static void coletar(Activity tela, int linha, String preco) {
        RecyclerView lista = tela.findViewById(R.id.activity_processo_adesao_recyclerview_produtos_adesao);
        EditText campo = lista.findViewHolderForAdapterPosition(linha).itemView.findViewById(R.id.row_recyclerview_protudo_adesao_edt_coleta_tcc);
        campo.setText(preco);
    }
}
