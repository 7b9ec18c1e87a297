/*
 * Plays GCAD against the app's RemoteService. gcadConectadoAoVendas writes an example carga dated
 * now before the app starts, binds, waits for the connection, clears the transaction log and
 * returns the proxy. The first test reads the seller, the PDVs, the messenger data and the
 * projects, and counts one transaction per call. The second registers a PDV, checks the Cliente,
 * Rota and ClienteTelefone rows it creates, marks a task done, and deletes only the PDV GCAD
 * added. The linha helper reads single rows straight from the app's database.
 */
package br.com.tortara.vendas.remoto;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import br.com.evmevo.service.remoteapi.MessengerInfo;
import br.com.evmevo.service.remoteapi.MessengerPDV;
import br.com.evmevo.service.remoteapi.PDVInterface;
import br.com.evmevo.service.remoteapi.PhoenixSuggestion;
import br.com.evmevo.service.remoteapi.RemoteVendasInterface;
import br.com.evmevo.service.remoteapi.VendasData;
import br.com.tortara.stubs.binder.OutroProcesso;
import br.com.tortara.stubs.carga.CargaExemplo;
import br.com.tortara.stubs.gcad.Gcad;
import br.com.tortara.vendas.CargaActivity;
import br.com.tortara.vendas.Hosts;
import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * GCAD, from its own process, binds the app's RemoteService once the carga is imported and asks
 * it through RemoteVendasInterface's Proxy (stubs/gcad/Gcad).
 */
@RunWith(RobolectricTestRunner.class)
public class GcadTest {

    /**
     * Kept in a field so the device stays reachable for the whole test.
     */
    private Dispositivo dispositivo;

    private RemoteVendasInterface gcadConectadoAoVendas() throws Exception {
        dispositivo = new Dispositivo();
        Hosts.iniciar(dispositivo);
        // The carga file must exist before iniciar so that the app starts with it imported.
        CargaExemplo.escrever(new File(Dispositivo.armazenamento(), "vendas/carga/" + CargaActivity.DATA_FILENAME), new Date());
        dispositivo.iniciar();
        Gcad gcad = new Gcad(RuntimeEnvironment.getApplication());
        assertTrue(gcad.conectar());
        // Binding completes asynchronously; waiting lets the connection arrive before vendas() is
        // used.
        dispositivo.passo("esperar");
        // Cleared after connecting, so the bind itself is not counted.
        OutroProcesso.transacoes.clear();
        return gcad.vendas();
    }

    @Test
    public void oGcadRecebeOVendedorEOsPdvsDaCarga() throws Exception {
        RemoteVendasInterface vendas = gcadConectadoAoVendas();

        assertEquals(123, vendas.queryForUserCode());
        assertEquals("1001", vendas.queryForUNB());

        VendasData dados = vendas.queryForVendasData();
        assertEquals(123, dados.userCode);
        assertEquals("1001", dados.unb);
        assertFalse(dados.isCadastrador);
        // The example carga has four PDVs, the first of them MERCADO BOM PRECO.
        assertEquals(4, dados.pdvs.size());
        PDVInterface mercado = dados.pdvs.get(0);
        assertEquals(1, mercado.promaxId);
        assertEquals("MERCADO BOM PRECO", mercado.tradingName);
        assertEquals("MERCADO BOM PRECO LTDA", mercado.companyName);
        assertEquals("12345678000191", mercado.cnpj);
        // A company client has a CNPJ and comes with an empty CPF.
        assertEquals("", mercado.cpf);
        assertEquals(1, mercado.taskCode);
        assertEquals(4, vendas.getPdvs().size());

        MessengerInfo messenger = vendas.getMessengerInfo();
        assertEquals(123, messenger.codVendedor);
        assertEquals("JOAO DA SILVA", messenger.nome);
        assertEquals("1001", messenger.unb);
        List<String> pdvs = new ArrayList<>();
        for (MessengerPDV pdv : messenger.pdvs) {
            pdvs.add(pdv.id + " " + pdv.name + " " + pdv.categoryCode);
        }
        // Each PDV is printed as id, name and category code.
        assertEquals("[1 MERCADO BOM PRECO 1, 2 BAR DO ZE 2, 3 PADARIA CENTRAL 3, 4 EMPORIO DA VILA 4]", pdvs.toString());

        // Projects come with the carga; the app's remote API version and Phoenix are not served.
        assertTrue(vendas.isProjetoAtivo("PDV FOCO"));
        assertFalse(vendas.isProjetoAtivo("MELHORIAS DE CADASTRO"));
        assertEquals(0, vendas.getVersionRemoteApiVendas());
        assertFalse(vendas.phoenixSuggestionCreated("Sugestão"));

        // Every answer crossed from the app's process to GCAD's.
        assertEquals(9, OutroProcesso.transacoes.size());
    }

    @Test
    public void oGcadCadastraUmPdvNoVendasEApagaSoOsSeus() throws Exception {
        RemoteVendasInterface vendas = gcadConectadoAoVendas();
        // Positional constructor; the 7 near the end is the task code that the Cliente row shows
        // below.
        PDVInterface novo = new PDVInterface(null, "EMPORIO NOVO", "98765432000110", null, null,
                "EMPORIO NOVO LTDA", "MARIA", "Rua das Flores", "Loja 2", null, "01001000",
                "emporio@exemplo.com", "45", "123", 0, 1 | 4 | 16, "11999990000", "1133330000", null,
                "SAO PAULO", "SP", null, "CENTRO", 2L, "BAR", false, 0, 7, false, null, null);

        // Registers the PDV for seller 123.
        assertTrue(vendas.setPdv(novo, 123, false));
        assertTrue(vendas.queryPDVForCnpjCpf("98765432000110"));

        SQLiteDatabase banco = new ConectorWebBD().getDatabase();
        // The new client gets _id 10000000, its address joined as "street, number", clienteGCAD 1
        // and CodigoTarefa 7.
        assertEquals("10000000 EMPORIO NOVO Rua das Flores, 45 1 7",
                linha(banco, "SELECT _id, Nome, Endereco, clienteGCAD, CodigoTarefa FROM Cliente WHERE CnpjCpf = 98765432000110"));
        // Registering also creates three route rows for the new client.
        assertEquals("3", linha(banco, "SELECT COUNT(*) FROM Rota WHERE CodigoCliente = 10000000"));
        // group_concat joins both phones into a single column.
        assertEquals("11999990000 1133330000",
                linha(banco, "SELECT group_concat(Telefone, ' ') FROM ClienteTelefone WHERE CodigoCliente = 10000000"));
        // A PDV still waiting for its Promax code is not handed back to GCAD.
        assertEquals(4, vendas.getPdvs().size());

        // Marks client 1's task as done, stored as TarefaRealizada 1.
        assertTrue(vendas.updateTaskStatus(1, true));
        assertEquals("1", linha(banco, "SELECT TarefaRealizada FROM Cliente WHERE _id = 1"));

        // The carga's own clients are not GCAD's to delete.
        assertFalse(vendas.deletePdv("12345678000191"));
        assertTrue(vendas.deletePdv("98765432000110"));
        // linha returns null when the query finds no row.
        assertNull(linha(banco, "SELECT _id FROM Cliente WHERE CnpjCpf = 98765432000110"));
        // Deleting the PDV also removes its route rows.
        assertEquals("0", linha(banco, "SELECT COUNT(*) FROM Rota WHERE CodigoCliente = 10000000"));
        assertFalse(vendas.queryPDVForCnpjCpf("98765432000110"));

        // The call returns nothing; the test only checks that it completes without throwing.
        vendas.sendPhoenixSuggestions(Collections.singletonList(new PhoenixSuggestion(1L, "PHX-1",
                "BAR NOVO", "Rua B 10", 0.9, -23.5, -46.6, true, null, null, null, null, null, null, 2, null, null, "SP")));
    }

    /** The first row of a query, its columns joined by spaces; null when there is no row. */
    private static String linha(SQLiteDatabase banco, String sql) {
        // try-with-resources closes the cursor on every path.
        try (Cursor c = banco.rawQuery(sql, null)) {
            // moveToFirst is false on an empty result, which becomes null.
            if (!c.moveToFirst()) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < c.getColumnCount(); i++) {
                // A space goes before every column but the first; a null column is appended as
                // "null".
                sb.append(i == 0 ? "" : " ").append(c.getString(i));
            }
            return sb.toString();
        }
    }
}
