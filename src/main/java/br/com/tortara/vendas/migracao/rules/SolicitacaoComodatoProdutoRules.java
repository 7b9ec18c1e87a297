/*
 * Validates and stores comodato requests for a client's product.
 * adicionarSolicitacaoComodatoProduto fetches the pre-critiques for the product's packaging. It
 * runs verificaSePodeSalvar once with no pre-critique, or against each one, and inserts a new
 * SolicitacaoComodatoProduto when the DAO has none for that client and product.
 * verificaSePodeSalvar checks the requested barrels against what the order covers, using the
 * product's MaterialDescarga capacity and the pre-critique's teto, and for an existing request it
 * also writes the summed quantity. Critiques are shaped as JSON by getJsonCritica and turned into
 * CriticaSolicitacaoComodatoProdutoObject values with Gson; the other public methods pass straight
 * through to SolicitacaoComodatoProdutoDao.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.apresentacao.models.PreCriticaProduto;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.comodato2.MaterialDescarga;
import br.com.tortara.vendas.domain.comodato2.SolicitacaoComodatoProduto;
import br.com.tortara.vendas.migracao.dao_impl.SolicitacaoComodatoProdutoDao;
import br.com.tortara.vendas.migracao.model.CriticaSolicitacaoComodatoProdutoObject;
import br.com.tortara.vendas.migracao.model.ValidacaoCritica;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class SolicitacaoComodatoProdutoRules extends BaseRules<SolicitacaoComodatoProdutoDao> {

    private PreCriticaComodatoRules preCriticaComodatoRules = new PreCriticaComodatoRules();
    private ClienteRules clienteRules = new ClienteRules();
    private ProdutoRules produtoRules = new ProdutoRules();
    public static final String COMODATO_SALVO_COM_SUCESSO = "Comodato salvo com sucesso";
    /**
     * Filled by String.format with the summed request quantity first and the order quantity
     * second; only verificaSePodeSalvar uses it, when an existing request would exceed the order.
     */
    public static final String ERROR_MESSAGE_QNT_N_APROVADA = "Já existe uma solicitação para este item, a quantidade %d não pode ser superior a quantidade solicitada no pedido de venda %d";

    public SolicitacaoComodatoProdutoRules() {
        super(new SolicitacaoComodatoProdutoDao());
    }

    public boolean existeSolicitacoesComodato() {
        return getDao().existeSolicitacoesComodato();
    }

    public List<SolicitacaoComodatoProduto> listarSolicitacaoComodatoProdutoPorCliente(int codigoCliente) {
        return getDao().listarSolicitacaoComodatoProdutoPorCliente(codigoCliente);
    }

    /**
     * The returned list holds the success message, a single sales-limit critique, or the
     * pre-critique critiques; when pre-critiques exist and none of them is recorded, the list
     * comes back empty, without the success message.
     */
    public List<CriticaSolicitacaoComodatoProdutoObject> adicionarSolicitacaoComodatoProduto(int codigoCliente,
                                                                                             Produto produto,
                                                                                             int quantidadeSolicitada) {
        List<CriticaSolicitacaoComodatoProdutoObject> criticasRetorno = new ArrayList<>();

        JSONArray jsonCriticas = new JSONArray();
        List<PreCriticaProduto> preCriticas = preCriticaComodatoRules.verificarPreCriticaEmbalagem(codigoCliente, produto.getCodigoEmbalagem());
        SolicitacaoComodatoProduto solicitacaoComodatoProduto = new SolicitacaoComodatoProduto(codigoCliente, produto.getCodigoEmbalagem(),
                quantidadeSolicitada, produto.getCodigo(), produto.getDescricaoReduzida());

        // With no pre-critiques only the sales checks apply; an existing request already had its
        // quantity raised inside verificaSePodeSalvar, so only a missing one is inserted here.
        if (preCriticas.isEmpty()) {
            ValidacaoCritica validacao = verificaSePodeSalvar(codigoCliente, produto.getCodigoEmbalagem(), produto.getCodigo(),
                    quantidadeSolicitada, produto.getQuantidade(), null);
            if (validacao.getRetorno() == null) {
                SolicitacaoComodatoProduto solicitacaoExistente = carregarSolicitacao(codigoCliente,
                        produto.getCodigo());
                if (solicitacaoExistente == null) {
                    getDao().incluir(solicitacaoComodatoProduto);
                }
                criticasRetorno.add(new CriticaSolicitacaoComodatoProdutoObject(COMODATO_SALVO_COM_SUCESSO));
            } else {
                // A refused request yields exactly one critique, read back from the JSON that
                // getJsonCritica built.
                criticasRetorno.add(new Gson().fromJson(validacao.getRetorno().toString(),
                        new TypeToken<CriticaSolicitacaoComodatoProdutoObject>() {
                        }.getType()));
            }
            return criticasRetorno;
        } else {
            // Both flags are taken before the loop and written back after it through update, under
            // the keys AtualizacaoCadastral and Inadimplencia.
            boolean preCriticaCadastral = preCriticaComodatoRules.verificaPreCriticaCadastral(codigoCliente, true) != null;
            boolean preCriticaInadimplencia = preCriticaComodatoRules.verificaPreCriticaInadimplencia(codigoCliente) != null;
            boolean bloqueia = false;
            boolean criticado = false;
            // bloqueia latches true once any pre-critique blocks. Validation runs for each
            // pre-critique until one passes or is blocked (criticado), and after that the
            // remaining ones are only appended as critiques, so verificaSePodeSalvar does not add
            // the quantity to an existing request a second time.
            for (PreCriticaProduto preCritica : preCriticas) {
                if (!bloqueia) {
                    bloqueia = preCritica.isBloqueia();
                }

                if (!criticado) {
                    ValidacaoCritica validacao = verificaSePodeSalvar(codigoCliente, produto.getCodigoEmbalagem(), produto.getCodigo(),
                            quantidadeSolicitada, produto.getQuantidade(), preCritica);
                    if (validacao.getRetorno() != null) {
                        if (validacao.isLimiteVenda()) {
                            criticasRetorno.add(new Gson().fromJson(validacao.getRetorno().toString(),
                                    new TypeToken<CriticaSolicitacaoComodatoProdutoObject>() {
                                    }.getType()));
                            // A sales-limit failure returns at once, skipping the blocking and
                            // flag updates after the loop.
                            return criticasRetorno;
                        } else {
                            if (validacao.isCriticado())
                                criticado = true;

                            jsonCriticas.put(getJsonCritica(preCritica, true, preCritica.getMensagem(), false));
                        }
                    } else {
                        criticado = true;
                    }
                } else {
                    jsonCriticas.put(getJsonCritica(preCritica, true, preCritica.getMensagem(), false));
                }

                // Runs on every pass. The lookup below guards against inserting twice, and the
                // insert also happens on a pass that recorded a teto critique, so a new request is
                // stored even when it is blocked.
                atualizarIndicadorDescarga(codigoCliente);
                SolicitacaoComodatoProduto solicitacaoExistente = carregarSolicitacao(codigoCliente,
                        produto.getCodigo());
                if(solicitacaoExistente == null) {
                    getDao().incluir(solicitacaoComodatoProduto);
                }
            }

            preCriticaComodatoRules.salvarCriticaTipoBloqueia(bloqueia, codigoCliente);
            preCriticaComodatoRules.update(codigoCliente, "AtualizacaoCadastral", preCriticaCadastral);
            preCriticaComodatoRules.update(codigoCliente, "Inadimplencia", preCriticaInadimplencia);

            // Gson maps the collected JSON critiques onto the return type; this branch never adds
            // the success message.
            if (jsonCriticas.length() > 0) {
                return new Gson().fromJson(jsonCriticas.toString(), new TypeToken<List<CriticaSolicitacaoComodatoProdutoObject>>() {
                }.getType());
            }
            return criticasRetorno;
        }
    }

    public boolean updateQuantidadeSolicitacaoComodatoProduto(SolicitacaoComodatoProduto solicitacaoComodatoProduto,
                                                              int quantidadeSolicitada) {
        return getDao().updateQuantidade(solicitacaoComodatoProduto, quantidadeSolicitada);
    }

    public void excluirSolicitacaoComodatoProduto(SolicitacaoComodatoProduto solicitacaoComodatoProduto) {
        getDao().excluir(solicitacaoComodatoProduto);
    }

    public void excluirComodatosPedidoNulo() {
        getDao().excluirComodatosPedidoNulo();
    }

    public List<SolicitacaoComodatoProduto> listarSolicitacaoComodatoProdutoPorCodPedido(Integer codigoPedido) {
        return getDao().listarSolicitacaoComodatoProdutoPorCodPedido(codigoPedido);
    }

    public void incluirCodigoPedido(int codigoSolicitacao, int codigoPedido) {
        getDao().incluirCodigoPedido(codigoSolicitacao, codigoPedido);
    }

    public void incluirSolicitacaoComodatoProdutoNaFinalizacaoPedido(SolicitacaoComodatoProduto solicitacaoComodatoProduto) {
        getDao().incluir(solicitacaoComodatoProduto);
    }

    public void excluirSolicitacaoComodatoProdutoReverPedido(int codigoProduto, Integer codigoPedido) {
        getDao().excluirSolicitacaoComodatoProdutoReverPedido(codigoProduto, codigoPedido);
    }

    public int getRestanteTeto(int codigoCliente, int codigoEmbalagem, boolean contarPedido) {
        return getDao().getRestanteTeto(codigoCliente, codigoEmbalagem, contarPedido);
    }

    /**
     * A null retorno means the request may go ahead. limiteVenda marks a sales-limit failure that
     * the caller reports on its own, and a teto block from a blocking pre-critique is built with
     * true as the first argument. A null preCriticaProduto skips every teto check.
     */
    private ValidacaoCritica verificaSePodeSalvar(int codigoCliente,
                                                  int codigoEmbalagem,
                                                  int codigoProduto,
                                                  int quantidadeSolicitada,
                                                  int quantidadePedido,
                                                  PreCriticaProduto preCriticaProduto) {
        SolicitacaoComodatoProduto solicitacaoComodatoProduto = carregarSolicitacao(codigoCliente, codigoProduto);
        MaterialDescarga materialDescarga = produtoRules.getMaterialProduto(codigoProduto);

        String mensagemVendeMais = "A quantidade solicitada de ";
        String pedidoVendaSingular = "%d barril (%d litros) vendido.";
        String pedidoVendaPlural = "%d barris (%d litros) vendidos.";
        String mensagemVendeMaisDinamica = "%d barris (%d litros), ";
        String mensagemVendeMaisDinamicaSingular = "%d barril (%d litros), ";

        // New request: only the sales limit and the teto are checked here and the caller does the
        // insert; unlike an existing request, it is not compared with quantidadePedido in units.
        if (solicitacaoComodatoProduto == null) {
            if (materialDescarga != null && materialDescarga.getCapacidade() > 0) {
                int quantidadeTotalSolicitada = quantidadeSolicitada;
                // Integer division turns the order into whole barrels: capacity 50 and 120 ordered
                // give 2 barrels (100 litros), and asking for 3 (150 litros) exceeds that, so the
                // message reads "A quantidade solicitada de 3 barris (150 litros),  não pode ser
                // superior a 2 barris (100 litros) vendidos." Counts of 0 or 1 take the singular
                // texts.
                int quantidadeVendida = quantidadePedido / materialDescarga.getCapacidade();
                int quantidadeTotalSolicitadaLitros = materialDescarga.getCapacidade() * quantidadeTotalSolicitada;
                int quantidadeVendidaLitros = materialDescarga.getCapacidade() * quantidadeVendida;
                String vendeMaisFormat = mensagemVendeMais +
                        (quantidadeTotalSolicitada <= 1 ? mensagemVendeMaisDinamicaSingular : mensagemVendeMaisDinamica) +
                        " não pode ser superior a " +
                        (quantidadeVendida <= 1 ? pedidoVendaSingular : pedidoVendaPlural);
                if (quantidadeTotalSolicitada > quantidadeVendida) {
                    ValidacaoCritica validacaoCritica = new ValidacaoCritica(false, getJsonCritica(null, true,
                            String.format(vendeMaisFormat, quantidadeTotalSolicitada,
                                    quantidadeTotalSolicitadaLitros, quantidadeVendida, quantidadeVendidaLitros), true));
                    validacaoCritica.setLimiteVenda(true);
                    return validacaoCritica;
                }
            }
            // The remaining teto is fetched even without a pre-critique; for code 8 it replaces
            // the pre-critique's own limiteTeto, which changes the object the caller passed in.
            int restanteTeto = getRestanteTeto(codigoCliente, codigoEmbalagem, true);
            if (preCriticaProduto != null && preCriticaProduto.getCodigoPreCritica() == 8) {
                preCriticaProduto.setLimiteTeto(restanteTeto);
            }

            if (preCriticaProduto != null && quantidadeSolicitada > preCriticaProduto.getLimiteTeto()) {
                if (preCriticaProduto.isBloqueia()) {
                    // The balance shown is clamped at 0, so a remaining teto of -4 prints 0 after
                    // the message; the blocking state is saved at once, before the caller saves it
                    // again after its loop.
                    JSONObject jsonObject = getJsonCritica(preCriticaProduto, true, "Saldo " +
                            preCriticaProduto.getMensagem() + (restanteTeto <= 0 ? 0 : restanteTeto), false);
                    preCriticaComodatoRules.salvarCriticaTipoBloqueia(preCriticaProduto.isBloqueia(), codigoCliente);
                    return new ValidacaoCritica(true, jsonObject);
                }
            }
            return new ValidacaoCritica(false, null);
        } else {
            // For an existing request every check uses the stored quantity plus the new one: 2
            // stored and 3 asked give 5.
            int novaQuantidade = solicitacaoComodatoProduto.getQuantidade() + quantidadeSolicitada;
            if (materialDescarga != null && materialDescarga.getCapacidade() > 0) {
                int quantidadeTotalSolicitada = solicitacaoComodatoProduto.getQuantidade() + quantidadeSolicitada;
                int quantidadeVendida = quantidadePedido / materialDescarga.getCapacidade();
                int quantidadeTotalSolicitadaLitros = materialDescarga.getCapacidade() * quantidadeTotalSolicitada;
                int quantidadeVendidaLitros = materialDescarga.getCapacidade() * quantidadeVendida;
                String vendeMaisFormat = mensagemVendeMais + (quantidadeTotalSolicitada <= 1 ?
                        mensagemVendeMaisDinamicaSingular : mensagemVendeMaisDinamica) +
                        " não pode ser superior a " + (quantidadeVendida <= 1 ? pedidoVendaSingular : pedidoVendaPlural);
                if (quantidadeTotalSolicitada > quantidadeVendida) {
                    ValidacaoCritica validacaoCritica = new ValidacaoCritica(false, getJsonCritica(null, true,
                            String.format(vendeMaisFormat, quantidadeTotalSolicitada,
                                    quantidadeTotalSolicitadaLitros, quantidadeVendida, quantidadeVendidaLitros), true));

                    validacaoCritica.setLimiteVenda(true);
                    return validacaoCritica;
                }
            }

            // Compares units, not barrels: 5 against an order of 4 fills the message with 5 and 4.
            if (novaQuantidade > quantidadePedido) {
                ValidacaoCritica validacaoCritica = new ValidacaoCritica(false, getJsonCritica(null, true,
                        String.format(ERROR_MESSAGE_QNT_N_APROVADA,
                                novaQuantidade, quantidadePedido), true));
                validacaoCritica.setLimiteVenda(true);
                return validacaoCritica;
            }

            if (preCriticaProduto != null) {
                if (novaQuantidade > preCriticaProduto.getLimiteTeto()) {
                    if (preCriticaProduto.isBloqueia()) {
                        // The summed quantity is written even when the teto blocks, so the
                        // critique refers to a request that is already updated.
                        updateQuantidadeSolicitacaoComodatoProduto(solicitacaoComodatoProduto, novaQuantidade);
                        return new ValidacaoCritica(true, getJsonCritica(preCriticaProduto,
                                true, preCriticaProduto.getMensagem(), false));
                    }
                }
            }
            // Reaching this point writes the new total; the caller then skips its insert because
            // the request exists.
            updateQuantidadeSolicitacaoComodatoProduto(solicitacaoComodatoProduto, novaQuantidade);
            return new ValidacaoCritica(false, null);
        }
    }

    /**
     * codigo, atualizacaoCadastral and inadimplencia always get fixed values, and bloqueia is true
     * only with a blocking pre-critique. These keys are what Gson reads into
     * CriticaSolicitacaoComodatoProdutoObject. If a put throws, the error is logged through Timber
     * and the partly filled object is returned.
     */
    private JSONObject getJsonCritica(PreCriticaProduto preCriticaProduto, boolean exibirAlerta, String mensagem, boolean limiteVenda) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("descricao", preCriticaProduto != null ? preCriticaProduto.getMensagem() : "");
            jsonObject.put("codigo", 0);
            jsonObject.put("atualizacaoCadastral", false);
            jsonObject.put("titulo", "Pré Crítica de comodato");
            jsonObject.put("bloqueia", preCriticaProduto != null && preCriticaProduto.isBloqueia());
            jsonObject.put("inadimplencia", false);
            jsonObject.put("exibirAlerta", exibirAlerta);
            jsonObject.put("mensagem", mensagem);
            jsonObject.put("limiteVenda", limiteVenda);
        } catch (Exception e) {
            Timber.e(e);
        }

        return jsonObject;
    }

    private void atualizarIndicadorDescarga(int codigoCliente) {
        clienteRules.alterarIndicadorDescarregar(codigoCliente);
    }

    private SolicitacaoComodatoProduto carregarSolicitacao(int codigoCliente, int codigoProduto) {
        return getDao().carregarSolicitacao(codigoCliente, codigoProduto);
    }
}
