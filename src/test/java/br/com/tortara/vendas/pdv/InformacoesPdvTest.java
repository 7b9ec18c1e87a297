/*
 * Drives the PDV screen through the Dispositivo host. Each test logs in on a fresh device, opens a
 * row of the route and issues text steps. It then checks three things: the dumped screen text, the
 * intent the app hands to the system, and rows written to the afv.db database. The dispositivo
 * field is only set by entrarNaRota, so view and linhaTelefone work only after a test has logged
 * in.
 */
package br.com.tortara.vendas.pdv;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import br.com.tortara.vendas.Hosts;
import br.com.tortara.vendas.R;
import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.view.OrderActivityViewImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The PDV screen opened from the day's route: information tabs, visit start, phones, VDI
 * manifestations and the hand-off to GCAD. Clients of the example carga: 1 MERCADO BOM PRECO (a
 * landline and a mobile, phones must be kept up to date with a mobile, a partly approved term
 * request, open titles), 2 BAR DO ZE (no phones, same phone rules), 3 PADARIA CENTRAL (one
 * landline, no phone rules).
 */
@RunWith(RobolectricTestRunner.class)
public class InformacoesPdvTest {

    /**
     * Id name of the route list used in "linha" steps. Row 0 opens client 1, row 1 client 2 and
     * row 2 client 3, as the tests below rely on.
     */
    private static final String ROTA = "fragment_clientes_rota_recyclerview_clientes";

    /**
     * Replaced on every login; null until entrarNaRota runs.
     */
    private Dispositivo dispositivo;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Cold start, login, and the menu with the day's route. */
    private void entrarNaRota() throws Exception {
        dispositivo = new Dispositivo();
        Hosts.iniciar(dispositivo);
        Hosts.entrar(dispositivo);
    }

    /**
     * Opens the client at that route row and fails at once unless the first screen is the PDV
     * information screen. It returns that dump so the caller can check it without another call.
     */
    private String abrirCliente(int linha) throws Exception {
        entrarNaRota();
        dispositivo.passo("linha " + ROTA + " " + linha);
        String tela = dispositivo.tela();
        assertTrue(tela, tela.startsWith("== InformacoesPdvActivityViewImpl"));
        return tela;
    }

    /**
     * Searches only the current activity, so it returns null for an id that belongs to a dialog or
     * another screen.
     */
    private View view(int id) {
        return dispositivo.atual().findViewById(id);
    }

    /**
     * A click whose outcome is the activity the app starts: the intent is taken as the system
     * receives it, before the host follows it into the next screen.
     */
    private Intent clicarEVerIniciada(View v) {
        v.performClick();
        // Runs whatever the click handler posted to the main looper, so an activity started from
        // posted work is queued before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Takes the intent off Robolectric's queue, so a second call would not see it again. It is
        // null when the click started nothing, which aVendaPorTelefoneExigeTelefoneCadastrado
        // relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent confirmarDialogoEVerIniciada() {
        // Casts the most recent dialog, so the dialog must be an AlertDialog still on screen.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        return clicarEVerIniciada(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Opens the app's database file directly. Flag 0 is SQLiteDatabase.OPEN_READWRITE. Each row
     * comes back as its columns joined with "|", for example "1133335555|0".
     */
    private static List<String> consultar(String sql, String... args) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("afv.db").getPath(), null, 0);
        return Dispositivo.linhas(db.rawQuery(sql, args), "|");
    }

    /**
     * Compares against the app's string resources, so the tests follow any change to those texts.
     */
    private String texto(int id) {
        return app.getString(id);
    }

    @Test
    public void aLinhaDaRotaAbreOPdvComInformacoesTelefonesPrazoEAlertaDeTitulos() throws Exception {
        String tela = abrirCliente(0);

        assertTrue(tela, tela.contains("MERCADO BOM PRECO LTDA"));
        // Both phones from the carga are listed one per line, the landline first.
        assertTrue(tela, tela.contains("(11) 3333-4444\n(11) 98765-4321"));
        assertTrue(tela, tela.contains("Forma de pagamento padrão\nA VISTA"));
        // The open titles (150,50 + 89,90 + 60,00) are summed and the block turns to the
        // boleto-request alert.
        assertTrue(tela, tela.contains("Títulos em atraso\n$300.40"));
        // The alert styling is seen only through the block's background being a GradientDrawable.
        assertTrue(view(R.id.fragment_info_pdv_constraint_titulos_atraso).getBackground() instanceof GradientDrawable);

        // The payment-form block tells the outcome of the term request.
        dispositivo.passo("clicar fragment_info_pdv_constraint_forma_pagamento");
        tela = dispositivo.tela();
        assertTrue(tela, tela.contains("Solicitação Parcialmente Aprovada\n"
                + "Sua solicitação de prazo BL 28 foi aprovada parcialmente para BL 14.\n \nMotivo: Historico de atrasos"));

        // The overdue-titles block opens the open titles.
        Intent titulos = clicarEVerIniciada(view(R.id.fragment_info_pdv_constraint_titulos_atraso));
        // The titles screen is named by string, so the test needs no import of its class.
        assertEquals("br.com.tortara.vendas.migracao.view.TitulosEmAbertoViewImpl", titulos.getComponent().getClassName());
    }

    @Test
    public void visitarPresencialmenteRegistraOAtendimentoEAbreOPedido() throws Exception {
        abrirCliente(0);

        Intent pedido = clicarEVerIniciada(view(R.id.activity_informacoes_pdv_textview_visitar));

        assertEquals(OrderActivityViewImpl.class.getName(), pedido.getComponent().getClassName());
        assertEquals(1, pedido.getIntExtra("codigoCliente", 0));
        assertEquals("MERCADO BOM PRECO", pedido.getStringExtra("nomeCliente"));
        // The default is true, so a false result proves the extra was put and is false; foraRota
        // is checked the same way.
        assertFalse(pedido.getBooleanExtra("vendaPorTelefone", true));
        assertFalse(pedido.getBooleanExtra("foraRota", true));
        // DataInicioAtendimento > 0 proves that the start of the visit was stamped, and
        // VendaPorTelefone = 0 marks it as a visit in person.
        assertEquals(1, consultar("SELECT 1 FROM ControleVisita WHERE CodigoCliente = 1 AND VendaPorTelefone = 0 AND DataInicioAtendimento > 0").size());
        assertEquals(1, consultar("SELECT 1 FROM InicioVisita WHERE CodigoCliente = 1").size());
    }

    @Test
    public void visitarPorTelefoneForaDaRotaPedeConfirmacao() throws Exception {
        entrarNaRota();
        // The seller picks tomorrow's route: its clients are out of today's route.
        int amanha = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7;
        dispositivo.passo("clicar toolbar_title_rota_menu");
        dispositivo.passo("escolher " + amanha);
        dispositivo.passo("linha " + ROTA + " 0");

        dispositivo.passo("clicar activity_informacoes_pdv_button_telefone");
        assertTrue(dispositivo.tela(), dispositivo.tela().contains("Cliente fora de rota. Confirma a visita?"));
        // Declining must neither start the order nor write a visit row, which the next two
        // assertions check.
        dispositivo.passo("dialogo negativo");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(consultar("SELECT 1 FROM ControleVisita").isEmpty());

        dispositivo.passo("clicar activity_informacoes_pdv_button_telefone");
        // The same click, this time confirmed, starts the order flagged both as a phone sale and
        // as out of route.
        Intent pedido = confirmarDialogoEVerIniciada();

        assertEquals(OrderActivityViewImpl.class.getName(), pedido.getComponent().getClassName());
        // The default is false, so true proves the extra was put.
        assertTrue(pedido.getBooleanExtra("vendaPorTelefone", false));
        assertTrue(pedido.getBooleanExtra("foraRota", false));
        assertEquals(1, consultar("SELECT 1 FROM ControleVisita WHERE CodigoCliente = 1 AND VendaPorTelefone = 1").size());
    }

    @Test
    public void cadastrarTelefonesAteOMaximoComCelularParaSms() throws Exception {
        // BAR DO ZE has no phone and must keep them up to date: the screen asks for one on the
        // phone tab.
        String tela = abrirCliente(1);
        assertTrue(tela, tela.contains(texto(R.string.mensagem_cadastrar_telefone)));
        // Tab 3 of the pager is the phone tab.
        assertEquals(3, ((ViewPager) view(R.id.activity_informacoes_pdv_viewpager)).getCurrentItem());
        // Accepts the request to register a phone before typing in the field.
        dispositivo.passo("dialogo positivo");

        dispositivo.passo("digitar edittext_adicionar_telefone_pdv 1133335555");
        dispositivo.passo("clicar layout_adicionar_telefone");
        dispositivo.passo("digitar edittext_adicionar_telefone_pdv 11987650000");
        dispositivo.passo("clicar layout_adicionar_telefone");
        // With phone updating on, two phones are the most.
        dispositivo.passo("digitar edittext_adicionar_telefone_pdv 11987651111");
        dispositivo.passo("clicar layout_adicionar_telefone");

        tela = dispositivo.tela();
        assertTrue(tela, tela.contains("(11) 3333-5555\n"));
        assertTrue(tela, tela.contains("(11) 98765-0000\n"));
        assertTrue(tela, tela.contains(texto(R.string.alerta_maximo_telefones)));
        // The mobile is the one marked for SMS.
        List<String> telefones = consultar("SELECT Telefone, isCelular FROM ClienteTelefone WHERE CodigoCliente = 2 ORDER BY Telefone");
        // ORDER BY sorts the numbers as text. The 11-digit mobile is the only one with isCelular =
        // 1.
        assertEquals("[1133335555|0, 11987650000|1]", telefones.toString());
    }

    @Test
    public void listarECriarManifestacaoVdi() throws Exception {
        abrirCliente(0);
        // Selects tab 5 of the pager, where the client's VDI manifestations are listed.
        dispositivo.passo("linha activity_informacoes_pdv_viewpager 5");
        assertTrue(dispositivo.tela(), dispositivo.tela().contains("RECLAMACAO - ENTREGA ATRASADA\n"));

        dispositivo.passo("clicar button_nova_manifestacao_vdi_pdv");
        dispositivo.passo("linha spinner_tipo_manifestacao_vdi 0");
        dispositivo.passo("clicar button_ver_subtipos_manifestacao_vdi");
        // Row 1 of the subtype list, PRODUTO AVARIADO, is stored under code 12 in the example
        // carga.
        dispositivo.passo("linha recyclerview_subtipos_manifestacao_vdi 1");
        dispositivo.passo("clicar dialog_subtipos_manifestacao_button_confirmar");
        assertTrue(dispositivo.tela(), dispositivo.tela().contains("Subtipos\nPRODUTO AVARIADO\n"));
        dispositivo.passo("digitar edittext_mensagem_manifestacao_vdi Garrafas quebradas na entrega");
        dispositivo.passo("clicar button_salvar_manifestacao_vdi");

        assertTrue(dispositivo.tela(), dispositivo.tela().startsWith("== InformacoesPdvActivityViewImpl"));
        // The new manifestation is the only one with a negative code, -1, and its subtype and
        // message rows are keyed on that same code.
        assertEquals("[-1|1]", consultar("SELECT CodManifestacao, CodTipoManifestacao FROM VDI2Manifestacao WHERE CodPdv = 1 AND CodManifestacao < 0").toString());
        assertEquals("[12]", consultar("SELECT CodSubTipo FROM VDI2ManifestacaoSubTipo WHERE CodPdv = 1 AND CodManifestacao = -1").toString());
        assertEquals("[Garrafas quebradas na entrega]", consultar("SELECT Texto FROM VDI2Mensagem WHERE CodPdv = 1 AND CodManifestacao = -1").toString());
    }

    @Test
    public void atualizarCadastroAbreOGcadComOCliente() throws Exception {
        abrirCliente(0);

        Intent gcad = clicarEVerIniciada(view(R.id.layout_gcad));

        // The intent targets another app's package and login screen by name, so it is checked only
        // as data, never launched.
        assertEquals("br.com.evmevo.gcad", gcad.getComponent().getPackageName());
        assertEquals("br.com.evmevo.gcad.view.LoginViewImpl", gcad.getComponent().getClassName());
        assertEquals(1, gcad.getIntExtra("extra_codigo_cliente", 0));
        assertTrue(gcad.getBooleanExtra("extra_tarefa_opcional", false));
        // The sector extra is the seller's area and sector written one after the other. For
        // example, area 1 and sector 23 give "123", which is 123.
        String setor = "" + Session.getConfiguracaoSistema().getVendedor().getArea() + Session.getConfiguracaoSistema().getVendedor().getSetor();
        assertEquals(Integer.parseInt(setor), gcad.getIntExtra("extra_codigo_setor", -1));
    }

    @Test
    public void regrasDosTelefones() throws Exception {
        // PADARIA CENTRAL: one landline and no phone rules, so up to three phones.
        abrirCliente(2);
        // Empty input gets the alert to enter a phone; the next nine digits get the invalid-number
        // alert.
        dispositivo.passo("digitar edittext_adicionar_telefone_pdv ");
        dispositivo.passo("clicar layout_adicionar_telefone");
        assertTrue(dispositivo.tela().contains(texto(R.string.alerta_informar_telefone)));
        dispositivo.passo("digitar edittext_adicionar_telefone_pdv 123456789");
        dispositivo.passo("clicar layout_adicionar_telefone");
        assertTrue(dispositivo.tela().contains(texto(R.string.alerta_telefone_invalido)));
        // This number already belongs to the client from the carga, so it is refused as already
        // registered.
        dispositivo.passo("digitar edittext_adicionar_telefone_pdv 1140041234");
        dispositivo.passo("clicar layout_adicionar_telefone");
        assertTrue(dispositivo.tela().contains(texto(R.string.alerta_telefone_cadastrado)));
        // A phone that came with the carga is neither marked for SMS nor deleted here.
        linhaTelefone(0, R.id.imageview_sms_telefone_pdv);
        assertTrue(dispositivo.tela().contains(texto(R.string.alerta_alterar_sms_telefone)));
        linhaTelefone(0, R.id.imageview_excluir_telefone_pdv);
        assertTrue(dispositivo.tela().contains(texto(R.string.alerta_excluir_telefone)));
        // A phone added in this visit is deleted after confirmation.
        dispositivo.passo("digitar edittext_adicionar_telefone_pdv 1140045678");
        dispositivo.passo("clicar layout_adicionar_telefone");
        // Row 1 is the number just added, the only one this screen lets the seller delete.
        linhaTelefone(1, R.id.imageview_excluir_telefone_pdv);
        dispositivo.passo("dialogo positivo");
        // Only the carga's phone is left, so the confirmed deletion removed the new row from
        // ClienteTelefone.
        assertEquals("[1140041234]", consultar("SELECT Telefone FROM ClienteTelefone WHERE CodigoCliente = 3").toString());
    }

    /**
     * Clicks the button inside one row of the phone list by adapter position, since every row
     * carries the same button ids. It throws if that row is not laid out.
     */
    private void linhaTelefone(int linha, int botao) {
        RecyclerView rv = (RecyclerView) view(R.id.recyclerview_telefones_pdv);
        rv.findViewHolderForAdapterPosition(linha).itemView.findViewById(botao).performClick();
        dispositivo.esperar();
    }

    @Test
    public void aVendaPorTelefoneExigeTelefoneCadastrado() throws Exception {
        // BAR DO ZE must keep its phones up to date and has none: no phone sale starts.
        abrirCliente(1);
        dispositivo.passo("dialogo positivo");
        // Goes back to tab 0, where the phone-sale button sits.
        dispositivo.passo("linha activity_informacoes_pdv_viewpager 0");

        // No intent proves the phone sale was blocked; the screen then jumps back to the phone
        // tab.
        assertNull(clicarEVerIniciada(view(R.id.activity_informacoes_pdv_button_telefone)));
        assertTrue(dispositivo.tela(), dispositivo.tela().contains(texto(R.string.mensagem_cadastrar_telefone)));
        assertEquals(3, ((ViewPager) view(R.id.activity_informacoes_pdv_viewpager)).getCurrentItem());
        // No visit row is written for a blocked phone sale.
        assertTrue(consultar("SELECT 1 FROM ControleVisita").isEmpty());
    }
}
