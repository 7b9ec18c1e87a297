package br.com.tortara.vendas.finalizacao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import br.com.tortara.vendas.Passos;
import br.com.tortara.vendas.host.Dispositivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Comodato of returnable packaging (ativo giro) requested for the products of the order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, tall enough for the order's MALZBIER row
public class ComodatoAtivoGiroTest {

    /** Past the client's pre-check, the order's MALZBIER 600ML (bottle 20) is requested and saved. */
    @Test
    public void solicitarComodatoAtivoGiroGravaASolicitacaoDoProduto() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        ComodatoTest.comodatoVinculadoAoPedido();
        Atendimento.resumo(dispositivo, 2, 0, 0, 0, 6);
        // The close screen offers the comodato for the order's lendable products at once.
        dispositivo.passo("clicar button_confirmar_dialog_solicitar_comodato");
        String tela = dispositivo.tela();
        assertTrue(tela, tela.startsWith("== ComodatarAtivoGiroViewImpl") && tela.contains("CADASTRO DO PDV DESATUALIZADO"));
        dispositivo.passo("dialogo positivo");

        dispositivo.passo("clicar layout_solicitar_comodatar_ativo_giro");
        dispositivo.passo("linha spinner_produtos_comodatar_dialog 1");
        dispositivo.passo("digitar edittext_quantidade_comodatar_dialog 4");
        dispositivo.passo("clicar button_confirmar_comodatar_dialog");

        assertEquals("Comodato salvo com sucesso", ShadowToast.getTextOfLatestToast());
        assertEquals("[3 | 20 | 4 | 4 | CERVEJA MALZBIER 600ML | null]", Atendimento.consultar(
                "SELECT CodigoCliente, CodigoEmbalagem, Quantidade, CodigoProduto, NomeProduto, CodigoPedido FROM SolicitacaoComodatoProduto").toString());
    }

    /**
     * Bottle 20 with a ceiling of 4 (pre-check 8) and 2 pre-approved, the cadastral pre-check no
     * longer blocking: a request of exactly 4 is within the ceiling, so its part above the
     * pre-approval is criticised, not blocked.
     */
    @Test
    public void umaSolicitacaoNoTetoCriticaOQuePassaDoPreAprovado() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        ComodatoTest.comodatoVinculadoAoPedido();
        Atendimento.resumo(dispositivo, 2, 0, 0, 0, 6);
        dispositivo.passo("clicar button_confirmar_dialog_solicitar_comodato");
        dispositivo.passo("dialogo positivo");
        executar("UPDATE PreCriticaComodato SET Bloqueia = 0 WHERE Codigo = 3");
        executar("INSERT INTO PreCriticaComodato (Codigo, Bloqueia, Descricao, AtualizacaoCadastral, Inadimplencia, TipoCliente) VALUES (8, 0, 'TETO', 0, 0, 1)");
        executar("INSERT INTO ClientePreCriticaComodato (CodigoCliente, CodigoPreCritica, TipoCliente, StatusPendente, TipoMaterial, CodigoEmbalagem, ValorTeto) VALUES (3, 8, 1, 1, 0, 20, 4)");
        executar("INSERT INTO ComodatoPreAprovado (CodigoCliente, CodigoEmbalagem, QuantidadeAprovada) VALUES (3, 20, 2)");

        dispositivo.passo("clicar layout_solicitar_comodatar_ativo_giro");
        dispositivo.passo("linha spinner_produtos_comodatar_dialog 1");
        dispositivo.passo("digitar edittext_quantidade_comodatar_dialog 4");
        dispositivo.passo("clicar button_confirmar_comodatar_dialog");

        String tela = dispositivo.tela();
        assertTrue(tela, tela.contains("Status: Pré Aprovado") && tela.contains("Status: Criticar") && !tela.contains("Status: Bloqueada"));
    }

    private static void executar(String sql) {
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                br.com.tortara.vendas.VendasApplication.getInstance().getDatabasePath("afv.db").getPath(), null, 0);
        db.execSQL(sql);
        db.close();
    }
}
