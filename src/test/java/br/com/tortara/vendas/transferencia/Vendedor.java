package br.com.tortara.vendas.transferencia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import br.com.tortara.vendas.Hosts;
import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.domain.Preco;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.migracao.rules.FormaPagamentoRules;
import br.com.tortara.vendas.migracao.rules.MotivoNaoPositivacaoRules;
import br.com.tortara.vendas.migracao.rules.OrderRules;
import br.com.tortara.vendas.repositories.ProdutoRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;

/** The seller's day as the transfer tests need it: the carga asked by matrícula, then the menu. */
class Vendedor {

    /** The example seller's matrícula (stubs/data/carga/Carga.xml nCodigo). */
    static final String MATRICULA = "123";

    /** Starts the device with no carga and asks for the carga by matrícula; stays on CargaActivity. */
    static Dispositivo semCarga() throws Exception {
        Dispositivo dispositivo = new Dispositivo();
        Hosts.iniciar(dispositivo);
        dispositivo.iniciar();
        return dispositivo;
    }

    /** Carga by matrícula through the contingency app, login, and the menu with the day's route. */
    static Dispositivo noMenu() throws Exception {
        Dispositivo dispositivo = semCarga();
        dispositivo.passo("digitar matricula " + MATRICULA);
        dispositivo.passo("clicar fazer_carga");
        if (dispositivo.atual().getClass().getSimpleName().equals("EvaluationActivity")) {
            dispositivo.passo("voltar");
        }
        dispositivo.passo("clicar layout_entrar_login");
        return dispositivo;
    }

    /**
     * Records an order of that product for that client as the order close does: the order and its
     * item through OrderRules, then the end of the attendance, which marks the client for the
     * descarga.
     */
    static Order gravarPedido(int cliente, int produto, int caixas, String preco) {
        ConectorWebBD conector = new ConectorWebBD();
        Produto item = new ProdutoRepository(conector).carregar(produto);
        conector.desconectar();
        item.setQuantidade(caixas);
        item.setPrecoSelecionado(new Preco("P", new BigDecimal(preco)));
        Order pedido = new Order(false);
        pedido.setCodigoCliente(cliente);
        pedido.setDataPedido(new Date());
        pedido.setCodigoNaturezaOperacao(1);
        pedido.setFormaPagamentoSelecionada(new FormaPagamentoRules().carregarFormaPagamentoPadraoCliente(cliente));
        pedido.setCodigoFormaPagamento(pedido.getFormaPagamentoSelecionada().getCodigo());
        pedido.getProdutosSelecionados().add(item);
        pedido.preencherValorTotalPedido();
        pedido.preencherValorTotalDesconto();
        new OrderRules().incluirOuAlterar(pedido);
        new MotivoNaoPositivacaoRules().atualizaFimAtendimentoCliente(cliente, 0, 0, true, true, null, null, 100, false);
        return pedido;
    }

    /** The text of one file inside a zip the server received (ISO-8859-1, as the descarga writes). */
    static String arquivoNoZip(File zip, String nome) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip.toPath()))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                if (new File(e.getName()).getName().equals(nome)) {
                    return new String(ler(in), StandardCharsets.ISO_8859_1);
                }
            }
        }
        return null;
    }

    private static byte[] ler(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    /** Lets the app and the stand-ins work until the condition holds (at most ~20 s). */
    static boolean aguardar(Dispositivo dispositivo, java.util.function.BooleanSupplier condicao) {
        for (int i = 0; i < 20 && !condicao.getAsBoolean(); i++) {
            dispositivo.esperar();
        }
        return condicao.getAsBoolean();
    }
}
