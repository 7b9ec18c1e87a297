/*
 * Assembles a client's comodato requests into one list of SolicitacaoComodatoProduto and keeps
 * paired garrafeira and vasilhame requests. Legacy SolicitacaoComodato rows come from ComodatoDao.
 * When the comodato-2 configuration flag is on, product requests are also classified as
 * PRE_APROVADO, CRITICADA or BLOQUEADO and may be split into several rows. Classification runs
 * quebraPreAprovado, then verificarQtdPreAprovado and quebrarTeto, which share two per-embalagem
 * maps of remaining pre-approved quantity and remaining ceiling, so each request uses what earlier
 * requests of the same embalagem left. Every row passes through a JSONArray and Gson before being
 * mapped back, and the DAO connector is closed afterwards.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.apresentacao.models.PreCriticaProduto;
import br.com.tortara.vendas.apresentacao.models.SolicitacaoComodatoQuantidade;
import br.com.tortara.vendas.domain.Material;
import br.com.tortara.vendas.domain.PreCriticaComodato;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.SolicitacaoComodato;
import br.com.tortara.vendas.domain.comodato2.ComodatoPreAprovado;
import br.com.tortara.vendas.domain.comodato2.SolicitacaoComodatoProduto;
import br.com.tortara.vendas.domain.valoresvalidos.OrigemSolicitacaoComodato;
import br.com.tortara.vendas.domain.valoresvalidos.StatusSolicitacaoComodato;
import br.com.tortara.vendas.domain.valoresvalidos.TipoMaterial;
import br.com.tortara.vendas.migracao.dao_impl.ComodatoDao;
import br.com.tortara.vendas.migracao.model.ComodatoCliente;
import br.com.tortara.vendas.migracao.model.CriticaSolicitacaoComodatoProdutoObject;
import br.com.tortara.vendas.migracao.model.SolicitacaoComodatoObject;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.utils.Data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ComodatoRules extends BaseRules<ComodatoDao> {
    private MaterialRules materialRules = new MaterialRules();
    private SolicitacaoComodatoProdutoRules solicitacaoComodatoProdutoRules = new SolicitacaoComodatoProdutoRules();
    private PreCriticaComodatoRules preCriticaComodatoRules = new PreCriticaComodatoRules();
    private ProdutoRules produtoRules = new ProdutoRules();
    private ClienteRules clienteRules = new ClienteRules();

    public ComodatoRules() {
        super(new ComodatoDao());
    }

    public boolean isProjetoComodato2EAtivoVinculoPedido() {
        return Session.getConfiguracaoSistema().isProjetoComodato2EAtivoVinculoPedido();
    }

    public List<SolicitacaoComodatoProduto> listarSolicitacoes(int codigoCliente) {
        // The true argument goes to verificarPreCriticaBloqueia. A non-null result means a
        // client-level pre-critica applies, and its code and bloqueia flag then set the status of
        // every product request without any per-embalagem checks.
        PreCriticaComodato preCriticaComodato = preCriticaComodatoRules.verificarPreCriticaBloqueia(codigoCliente, true);
        if (preCriticaComodato != null) {
            // cliente bloqueado...
            return listarSolicitacoes(codigoCliente, preCriticaComodato.getCodigoPreCritica(), preCriticaComodato.isBloqueia());
        }

        // cliente liberado, verificar pre aprovado do cliente
        return listarSolicitacoes(codigoCliente, 0 , false);
    }

    public List<CriticaSolicitacaoComodatoProdutoObject> adicionarSolicitacaoComodatoProduto(int codigoCliente, Produto produto, int quantidade) {
        return solicitacaoComodatoProdutoRules.adicionarSolicitacaoComodatoProduto(codigoCliente, produto, quantidade);
    }

    public boolean updateQuantidadeSolicitacaoComodatoProduto(SolicitacaoComodatoProduto scp, int quantidade) {
        return solicitacaoComodatoProdutoRules.updateQuantidadeSolicitacaoComodatoProduto(scp, quantidade);
    }

    public void excluirSolicitacaoComodatoProduto(SolicitacaoComodatoProduto scp) {
        solicitacaoComodatoProdutoRules.excluirSolicitacaoComodatoProduto(scp);
    }

    public List<SolicitacaoComodatoQuantidade> listarSolicitacoesRestantes(int codigoCliente, List<Integer> codigosEmbalagem) {
        return getDao().listarSolicitacoesRestantes(codigoCliente, codigosEmbalagem);
    }

    /**
     * Works in three steps: legacy requests to JSON, product requests classified to JSON, then
     * Gson back to objects. A cod greater than 0 marks a client-level pre-critica, and bloqueia is
     * its flag.
     */
    private List<SolicitacaoComodatoProduto> listarSolicitacoes(int codigoCliente, int cod, boolean bloqueia) {
        List<SolicitacaoComodatoProduto> listComodatoProduto = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray();
            List<SolicitacaoComodato> comodatos = getDao().listarSolicitacoes(codigoCliente);
            for (SolicitacaoComodato sc : comodatos) {
                // The Material must be loaded before serialising, because getSolicitacaoJsonObject
                // reads its description.
                sc.setMaterial(materialRules.getMaterial(sc.getCodigoMaterial()));
                arr.put(getSolicitacaoJsonObject(sc));
            }

            // Product requests are added only when the comodato-2 flag in the session
            // configuration is on; otherwise only legacy rows are returned.
            if (isProjetoComodato2EAtivoVinculoPedido()) {
                List<SolicitacaoComodatoProduto> listScp = solicitacaoComodatoProdutoRules.listarSolicitacaoComodatoProdutoPorCliente(codigoCliente);

                // Both maps live for one call and are keyed by embalagem code:
                // preAprovadosValidados holds the pre-approved quantity still unused, and
                // retornoTeto holds the ceiling still free. Requests are handled in list order, so
                // an earlier request of the same embalagem uses up quantity before a later one
                // sees it.
                HashMap<Integer, Integer> preAprovadosValidados = new HashMap<>();
                HashMap<Integer, Integer> retornoTeto = new HashMap<>();

                for (SolicitacaoComodatoProduto scp : listScp) {
                    // quebraPreAprovado writes the row or rows for scp into arr itself, and
                    // returns true on each of its paths.
                    boolean isQuebrado = quebraPreAprovado(
                            preAprovadosValidados, codigoCliente, arr, scp, cod, bloqueia, retornoTeto);
                    if (isQuebrado) {
                        continue;
                    } else {
                        scp.setStatus(codigoCliente > 0 ? StatusSolicitacaoComodato.CRITICADA : StatusSolicitacaoComodato.PRE_APROVADO);
                        arr.put(getSolicitacaoProdutoJsonObject(scp));
                    }
                }
            }

            try {
                // An empty array skips Gson entirely, and the method then returns an empty list.
                if (arr.length() > 0) {
                    Gson gson = new Gson();
                    // Gson maps the JSON keys onto SolicitacaoComodatoObject, so both JSON
                    // builders must write the same key names; legacy and product rows end up in
                    // one list of the same type.
                    List<SolicitacaoComodatoObject> listComodatoObj = gson.fromJson(
                            arr.toString(),
                            new TypeToken<ArrayList<SolicitacaoComodatoObject>>(){}.getType());
                    if (!listComodatoObj.isEmpty()) {
                        for (SolicitacaoComodatoObject comodatoObj : listComodatoObj) {
                            listComodatoProduto.add(setSolicitacaoComodatoProduto(codigoCliente, comodatoObj));
                        }
                    }
                }
            } catch (Exception e){
                // A conversion failure is only logged: rows mapped before it stay in the result
                // and the rest are dropped.
                Timber.e(e);
            }
        } finally {
            // Runs on every exit, including exceptions from the DAO or the JSON builders that
            // nothing here catches, so the connector is closed after each listing.
            getDao().getConector().desconectar();
        }
        return listComodatoProduto;
    }

    private ComodatoPreAprovado buscarComodatoPreAprovadoEmbalagem(int codigoCliente, int codigoEmbalagem) {
        return getDao().buscarComodatoPreAprovadoEmbalagem(codigoCliente, codigoEmbalagem);
    }

    /**
     * Emits the rows for scp into arr. A client-level pre-critica (cod > 0) decides alone.
     * Otherwise the embalagem's pre-criticas are read. With none of them, or only a single entry
     * equal to new PreCriticaProduto(8), the quantity check goes to verificarQtdPreAprovado. Any
     * other mix sets one status for the whole, unsplit request.
     */
    private boolean quebraPreAprovado(
            Map<Integer, Integer> preAprovadosValidados,
            int codigoCliente, JSONArray arr,
            SolicitacaoComodatoProduto scp, int cod, boolean bloqueia,
            Map<Integer, Integer> retornoTeto) {
        if (cod > 0) { // tem pre critica bloqueando
            // Example: bloqueia true gives BLOQUEADO with the full quantity, and false gives
            // CRITICADA. No pre-approved quantity is used on this path.
            scp.setStatus(bloqueia ? StatusSolicitacaoComodato.BLOQUEADO : StatusSolicitacaoComodato.CRITICADA);
            arr.put(getSolicitacaoProdutoJsonObject(scp));
            return true;
        }

        List<PreCriticaProduto> preCriticaProduto = preCriticaComodatoRules.verificarPreCriticaEmbalagem(codigoCliente, scp.getCodigoEmbalagem());
        // verifica se ja pesquisou qtd pre aprovado, este hashmap ontém garrafa + garrafeira do material
        // se o preAprovadosValidados for <= 0 serão todos os materiais criticados
        if (!preAprovadosValidados.containsKey(scp.getCodigoEmbalagem())) {
            // Looked up once per embalagem per listing, and a missing record caches 0.
            // verificarQtdPreAprovado unboxes this cached value, so this step must run before
            // either call below.
            ComodatoPreAprovado comodatoPreAprovado = buscarComodatoPreAprovadoEmbalagem(codigoCliente, scp.getCodigoEmbalagem());
            preAprovadosValidados.put(scp.getCodigoEmbalagem(), comodatoPreAprovado != null ? comodatoPreAprovado.getQuantidadeAprovada() : 0);
        }

        // cenario 2) sem pre critica, e sem pre-aprovado, tudo retorna livre (critica livre)
        // ou realiza validação de critica.
        if (preCriticaProduto == null || preCriticaProduto.isEmpty()) {
            // CRITICADA is what the row keeps when nothing is pre-approved;
            // verificarQtdPreAprovado replaces it with PRE_APROVADO for the part that fits.
            scp.setStatus(StatusSolicitacaoComodato.CRITICADA);
            verificarQtdPreAprovado(scp, arr, null, codigoCliente, preAprovadosValidados, retornoTeto);
            return true;
        }

        // cenario 3) cliente pode estar nas pre-criticas:
        // independente das criticas, verificar o pre aprovado e quebrar de acordo com a qtd de pre aprovados
        if (preCriticaProduto.size() == 1 && preCriticaProduto.contains(new PreCriticaProduto(8))) {
            // verifica se quebra o pre-aprovado
            verificarQtdPreAprovado(scp, arr, preCriticaProduto.get(0), codigoCliente, preAprovadosValidados, retornoTeto);
            return true;
        }

        boolean temBloqueio = false;
        // cenario 4) cliente possui pre criticas que não sejam a critica teto.
        for (PreCriticaProduto preCritica : preCriticaProduto) {
            // A non-short-circuit OR over every entry: a single blocking pre-critica makes the
            // whole request BLOQUEADO.
            temBloqueio = temBloqueio | preCritica.isBloqueia();
        }
        scp.setStatus(temBloqueio ? StatusSolicitacaoComodato.BLOQUEADO : StatusSolicitacaoComodato.CRITICADA);
        arr.put(getSolicitacaoProdutoJsonObject(scp));
        return true;
    }

    /**
     * With preCritica null, only the remaining pre-approved quantity limits the request. Otherwise
     * the remaining ceiling from getRestanteTeto limits it too. On the paths traced below, the
     * rows emitted add up to the original quantity.
     */
    private void verificarQtdPreAprovado(SolicitacaoComodatoProduto scp, JSONArray arr,
                                         PreCriticaProduto preCritica,
                                         int codigoCliente, Map<Integer, Integer> preAprovadosValidados,
                                         Map<Integer, Integer> retornoTeto) {

        // Unboxing needs the key that quebraPreAprovado stored. cloneScp is copied before scp's
        // quantity changes, so the split-off rows start from the original values.
        int quantidadePreAprovado = preAprovadosValidados.get(scp.getCodigoEmbalagem());
        SolicitacaoComodatoProduto cloneScp = new SolicitacaoComodatoProduto(scp);

        if (preCritica == null) {
            // verifica se quebra o pre-aprovado
            if (quantidadePreAprovado > 0) { // há pre-aprovados liberados
                // cenário 1) Possui pre aprovado, quantidade solicitada maior que pre aprovado, quebrar o cenario
                if (scp.getQuantidade() > quantidadePreAprovado) {
                    // Example: 10 pre-approved and 15 requested gives a 10 PRE_APROVADO row and a
                    // 5 CRITICADA clone, and leaves 0 pre-approved for later requests of this
                    // embalagem.
                    int quantidadeCriticada = scp.getQuantidade() - quantidadePreAprovado;

                    scp.setQuantidade(quantidadePreAprovado);
                    scp.setStatus(StatusSolicitacaoComodato.PRE_APROVADO);
                    arr.put(getSolicitacaoProdutoJsonObject(scp));

                    preAprovadosValidados.put(scp.getCodigoEmbalagem(),
                            Integer.valueOf(0));

                    cloneScp.setQuantidade(quantidadeCriticada);
                    cloneScp.setStatus(StatusSolicitacaoComodato.CRITICADA);
                    arr.put(getSolicitacaoProdutoJsonObject(cloneScp));

                } else { // cenario 2) Possui pre aprovado, quantidade solicitada menor ou igual que pre aprovado
                    scp.setStatus(StatusSolicitacaoComodato.PRE_APROVADO);
                    arr.put(getSolicitacaoProdutoJsonObject(scp));

                    // Example: 10 left and 4 requested leaves 6; the result is floored at 0.
                    preAprovadosValidados.put(scp.getCodigoEmbalagem(),
                            quantidadePreAprovado - scp.getQuantidade() > 0 ?
                                    quantidadePreAprovado - scp.getQuantidade() : 0);
                }
            } else { // Nao possui pre aprovado, e possui critica nao bloqueante
                // Nothing pre-approved remains, so the row keeps the status set by the caller
                // (CRITICADA) and its full quantity.
                arr.put(getSolicitacaoProdutoJsonObject(scp));
            }
        } else { // possui pre critica do teto...
            // teto apenas critica, por tanto não bloqueia o pre-aprovado
            if (!retornoTeto.containsKey(scp.getCodigoEmbalagem())) {
                // The ceiling is fetched once per embalagem per listing; later requests of the
                // same embalagem read the reduced value from the map.
                int limiteTetoComodato = solicitacaoComodatoProdutoRules.getRestanteTeto(codigoCliente, scp.getCodigoEmbalagem(), false);
                retornoTeto.put(scp.getCodigoEmbalagem(), limiteTetoComodato);
            }
            // verifica se quebra de acordo com o teto.
            int retornoTetoValor = retornoTeto.get(scp.getCodigoEmbalagem());

            if (preCritica.getCodigoPreCritica() == 8) {
                // Pre-approval larger than the free ceiling, so the ceiling is the limit. Example:
                // 10 pre-approved, ceiling 6 and 8 requested gives 6 PRE_APROVADO, leaves 4
                // pre-approved, and quebrarTeto adds 2 BLOQUEADO. With 4 requested instead, it
                // gives 4 PRE_APROVADO and leaves a ceiling of 2.
                if (quantidadePreAprovado > retornoTetoValor) {
                    int quantidadeOriginalScp = scp.getQuantidade();
                    int quantidadeAprovadaTeto = Math.min(quantidadeOriginalScp, retornoTetoValor);
                    // teto ja atingido, bloqueado
                    if (retornoTetoValor > 0) {
                        scp.setQuantidade(quantidadeAprovadaTeto);
                    }
                    // With a ceiling of 0, the row keeps its full quantity and becomes BLOQUEADO.
                    // The min is then 0, so neither counter changes.
                    scp.setStatus(retornoTetoValor > 0 ? StatusSolicitacaoComodato.PRE_APROVADO : StatusSolicitacaoComodato.BLOQUEADO);
                    arr.put(getSolicitacaoProdutoJsonObject(scp));

                    preAprovadosValidados.put(scp.getCodigoEmbalagem(),
                            quantidadePreAprovado - quantidadeAprovadaTeto > 0 ?
                                    quantidadePreAprovado - quantidadeAprovadaTeto : 0);

                    if (quantidadeOriginalScp > retornoTetoValor && retornoTetoValor > 0) {
                        quebrarTeto(scp, arr, retornoTeto, quantidadePreAprovado, cloneScp, retornoTetoValor, quantidadeOriginalScp);
                    } else {
                        retornoTeto.put(scp.getCodigoEmbalagem(), retornoTetoValor - quantidadeAprovadaTeto);
                    }
                } else {
                    int quantidadeOriginalScp = scp.getQuantidade();
                    // Pre-approval within the ceiling. Example: 3 pre-approved, ceiling 8 and 12
                    // requested gives 3 PRE_APROVADO; quebrarTeto then adds 4 BLOQUEADO and 5
                    // CRITICADA and sets the ceiling to 0.
                    if (scp.getQuantidade() > quantidadePreAprovado && quantidadePreAprovado > 0) {
                        scp.setQuantidade(quantidadePreAprovado);
                        scp.setStatus(StatusSolicitacaoComodato.PRE_APROVADO);
                        arr.put(getSolicitacaoProdutoJsonObject(scp));

                        preAprovadosValidados.put(scp.getCodigoEmbalagem(), Integer.valueOf(0));

                        quebrarTeto(scp, arr, retornoTeto, quantidadePreAprovado, cloneScp, retornoTetoValor, quantidadeOriginalScp);
                    } else { // qtd menor que o teto e pre-aprovado
                        // Reached only when nothing is pre-approved and the request is positive.
                        // scp itself is not emitted, and quebrarTeto emits the whole quantity as
                        // clones.
                        if (quantidadePreAprovado < quantidadeOriginalScp) {
                            quebrarTeto(scp, arr, retornoTeto, quantidadePreAprovado, cloneScp, retornoTetoValor, quantidadeOriginalScp);
                        } else {
                            // The request fits both counters. Example: 5 pre-approved, ceiling 8
                            // and 4 requested leaves 1 pre-approved and a ceiling of 4.
                            scp.setStatus(StatusSolicitacaoComodato.PRE_APROVADO);
                            arr.put(getSolicitacaoProdutoJsonObject(scp));

                            preAprovadosValidados.put(scp.getCodigoEmbalagem(),
                                    quantidadePreAprovado - scp.getQuantidade() > 0 ? quantidadePreAprovado - scp.getQuantidade() : 0);
                            retornoTeto.put(scp.getCodigoEmbalagem(),
                                    retornoTetoValor - scp.getQuantidade() > 0 ?
                                            retornoTetoValor - scp.getQuantidade() : 0);
                        }
                    }
                }
            }
        }
    }

    // Divide a quantidade que excede o pre-aprovado em partes bloqueadas e criticadas conforme o teto restante
    private void quebrarTeto(SolicitacaoComodatoProduto scp, JSONArray arr, Map<Integer, Integer> retornoTeto,
                             int quantidadePreAprovado, SolicitacaoComodatoProduto cloneScp,
                             int retornoTetoValor, int quantidadeOriginalScp) {
        // The request goes beyond the ceiling. Example: pre-approved 0, ceiling 2 and 5 requested
        // gives 3 BLOQUEADO and 5 - (0 + 3) = 2 CRITICADA.
        if (quantidadeOriginalScp > retornoTetoValor) {
            SolicitacaoComodatoProduto cloneScpTeto = new SolicitacaoComodatoProduto(cloneScp);
            int quantidadeBloqueada = quantidadeOriginalScp - retornoTetoValor;

            cloneScpTeto.setQuantidade(quantidadeBloqueada);
            cloneScpTeto.setStatus(StatusSolicitacaoComodato.BLOQUEADO);
            // Split rows carry the source id in codigoVerificacao and take ids offset from it by
            // 1000 (blocked) and 1001 (criticised), so in the returned list they differ in codigo
            // from scp and from each other.
            cloneScpTeto.setCodigoVerificacao(scp.getId());
            cloneScpTeto.setId(scp.getId()+1000);
            arr.put(getSolicitacaoProdutoJsonObject(cloneScpTeto));

            // This can be zero or negative when the pre-approved part already reaches the ceiling.
            // Example: pre-approved 10, ceiling 6, original 8 gives 8 - (10 + 2) = -4, and no row
            // is added.
            int restanteCriticado = quantidadeOriginalScp - (quantidadePreAprovado + quantidadeBloqueada);
            if (restanteCriticado > 0) {
                SolicitacaoComodatoProduto cloneScpRestante = new SolicitacaoComodatoProduto(cloneScp);
                cloneScpRestante.setQuantidade(restanteCriticado);
                cloneScpRestante.setStatus(StatusSolicitacaoComodato.CRITICADA);
                cloneScpRestante.setCodigoVerificacao(scp.getId());
                cloneScpRestante.setId(scp.getId()+1001);
                arr.put(getSolicitacaoProdutoJsonObject(cloneScpRestante));
            }

            // The whole ceiling is used, so later requests of this embalagem find 0.
            retornoTeto.put(scp.getCodigoEmbalagem(), 0);

        } else {
            // The whole request fits the ceiling. Example: ceiling 8, requested 5, pre-approved 0
            // leaves 3 and gives a 5 CRITICADA row. Requesting exactly 8 leaves 0 and the row is
            // still CRITICADA.
            int qtdLimiteTeto = retornoTetoValor - quantidadeOriginalScp;
            if (qtdLimiteTeto >= 0) { // critica

                // Only the part above the pre-approved quantity is emitted here; when that part is
                // positive, the caller has already emitted it as scp.
                cloneScp.setQuantidade(quantidadeOriginalScp - quantidadePreAprovado);
                cloneScp.setStatus(StatusSolicitacaoComodato.CRITICADA);
                cloneScp.setCodigoVerificacao(scp.getId());
                cloneScp.setId(scp.getId() + 1000);
                arr.put(getSolicitacaoProdutoJsonObject(cloneScp));

                // Stores the ceiling left after the whole original quantity, not only after the
                // criticised part.
                retornoTeto.put(scp.getCodigoEmbalagem(), qtdLimiteTeto);

            } else { // bloqueado

                cloneScp.setQuantidade(quantidadeOriginalScp - quantidadePreAprovado);
                cloneScp.setStatus(StatusSolicitacaoComodato.BLOQUEADO);
                cloneScp.setCodigoVerificacao(scp.getId());
                cloneScp.setId(scp.getId() + 1000);
                arr.put(getSolicitacaoProdutoJsonObject(cloneScp));

                retornoTeto.put(scp.getCodigoEmbalagem(), qtdLimiteTeto);
            }
        }
    }

    /**
     * Writes the same keys as getSolicitacaoJsonObject, so both kinds deserialize into
     * SolicitacaoComodatoObject. Product rows get codigoErp 0, an empty origem, and true for
     * isProduto and permiteExcluir.
     */
    private JSONObject getSolicitacaoProdutoJsonObject(SolicitacaoComodatoProduto scp) {
        JSONObject json = new JSONObject();
        try {
            json.put("codigo", scp.getId());
            json.put("codigoMaterial", scp.getCodigoEmbalagem());
            json.put("descricaoMaterial", scp.getNomeProduto());
            json.put("codigoErp", 0);
            // Only day precision is kept, and setSolicitacaoComodatoProduto reads the date back
            // from this string.
            json.put("data", Data.formatarData(scp.getDataSolicitacao(), "dd/MM/yyyy"));
            json.put("origem", "");
            json.put("quantidade", scp.getQuantidade());
            json.put("isProduto", true);
            json.put("permiteExcluir", true);
            // A null status becomes an empty string rather than failing.
            json.put("status", scp.getStatus() != null ? scp.getStatus().getDescricao() : "");
            json.put("codigoVerificacao", scp.getCodigoVerificacao());
        } catch (JSONException e) {
            // On JSONException the partly filled object is still returned and put into the array.
            Timber.e(e);
        }
        return json;
    }

    /**
     * Legacy rows always get an empty status and codigoVerificacao 0. sc must already have its
     * Material and origem set, because getDescricao is called on both, and a failure there is not
     * a JSONException caught below.
     */
    private JSONObject getSolicitacaoJsonObject(SolicitacaoComodato sc) {
        JSONObject json = new JSONObject();
        try {
            json.put("codigo", sc.getCodigo());
            json.put("codigoMaterial", sc.getCodigoMaterial());
            json.put("descricaoMaterial", sc.getMaterial().getDescricao());
            json.put("codigoErp", sc.getCodigoErp());
            json.put("data", Data.formatarData(sc.getDataSolicitacao(), "dd/MM/yyyy"));
            json.put("origem", sc.getOrigem().getDescricao());
            json.put("quantidade", sc.getQuantidade());
            json.put("isProduto", false);
            json.put("permiteExcluir", sc.isPermiteExcluir());
            json.put("status", "");
            json.put("codigoVerificacao", 0);
        } catch (JSONException e) {
            Timber.e(e);
        }
        return json;
    }

    private SolicitacaoComodatoProduto setSolicitacaoComodatoProduto(int codigoCliente, SolicitacaoComodatoObject obj) {
        SolicitacaoComodatoProduto scp = new SolicitacaoComodatoProduto();
        scp.setId(obj.getCodigo());
        scp.setCodigoCliente(codigoCliente);
        // codigoMaterial fills codigoEmbalagem for both kinds of row.
        scp.setCodigoEmbalagem(obj.getCodigoMaterial());
        scp.setQuantidade(obj.getQuantidade());
        // Parses the dd/MM/yyyy text written by the JSON builders, so the time of day is lost.
        scp.setDataSolicitacao(Data.getDateValue(obj.getData()));
        // The product code is looked up by the description text, not by a code.
        scp.setCodigoProduto(produtoRules.getCodigoProdutoPorDescricao(obj.getDescricaoMaterial()));
        scp.setNomeProduto(obj.getDescricaoMaterial());
        StatusSolicitacaoComodato.releaseMemory();
        // The status is recovered from the description string written during serialisation, after
        // releaseMemory is called.
        scp.setStatus(StatusSolicitacaoComodato.getByDescricao(obj.getStatus()));
        scp.setCodigoVerificacao(obj.getCodigoVerificacao());
        return scp;
    }

    public List<ComodatoCliente> consultarComodatoCliente(int codigoCliente) {
        return getDao().consultarComodatoCliente(codigoCliente);
    }

    public List<Material> listarMateriais(TipoMaterial tipoMaterial) {
        return materialRules.listarPeloTipo(tipoMaterial);
    }

    /**
     * Inserts a garrafeira request and its vasilhame request under consecutive codes. Example: 2
     * units of material with a vasilhame whose getQuantidadeUnidade is 24 gives rows with
     * quantities 2 and 48.
     */
    public boolean inserirComodatoGarrafeira(int codigoCliente, Material material,
                                             Material vasilhame, int quantidade) {
        try {
            // Codes are incremented before use, so the material row gets the returned value + 1
            // and the vasilhame row gets + 2; excluirComodatoGarrafeira relies on this adjacency.
            int codigoSolicitacao = getDao().getCodigoSolicitacao(codigoCliente);
            List<SolicitacaoComodato> solicitacoes = new ArrayList<>();
            SolicitacaoComodato solicitacao = new SolicitacaoComodato();
            solicitacao.setCodigoMaterial(material.getCodigo());
            solicitacao.setQuantidade(quantidade);
            // The material row records its vasilhame code, while the vasilhame row uses 0.
            solicitacao.setCodigoVasilhame(vasilhame.getCodigo());
            solicitacoes.add(solicitacao);
            solicitacao = new SolicitacaoComodato();
            solicitacao.setCodigoMaterial(vasilhame.getCodigo());
            solicitacao.setQuantidade(vasilhame.getQuantidadeUnidade() * quantidade);
            solicitacao.setCodigoVasilhame(0);
            solicitacoes.add(solicitacao);
            for (SolicitacaoComodato sc : solicitacoes) {
                codigoSolicitacao++;
                sc.setCodigoCliente(codigoCliente);
                sc.setCodigoSolicitacao(codigoSolicitacao);
                sc.setDataSolicitacao(new Date());
                sc.setStatus(StatusSolicitacaoComodato.NAO_ENVIADO);
                sc.setOrigem(OrigemSolicitacaoComodato.VENDAS);
                getDao().incluirComodatoGarrafeira(sc);
            }
            // The client is flagged only after both rows are inserted.
            clienteRules.alterarIndicadorDescarregar(codigoCliente);
        } catch (Exception e) {
            // Any exception, from either insert or from the flag update, yields false; nothing
            // here removes rows already inserted.
            return false;
        }
        return true;
    }

    /**
     * Deletes both rows of a pair using the code adjacency from inserirComodatoGarrafeira. A row
     * whose material isGarrafa deletes the row just before it, and an isGarrafeira row deletes the
     * one just after. It then deletes itself, and a material of neither kind deletes only itself.
     */
    public void excluirComodatoGarrafeira(int codigoSolicitacao) {
        SolicitacaoComodato sc = getDao().getSolicitacaoComodato(codigoSolicitacao);
        sc.setMaterial(materialRules.getMaterial(sc.getCodigoMaterial()));
        Material material = sc.getMaterial();
        if (material.isGarrafa()) {
            getDao().excluirSolicitacaoComodato(codigoSolicitacao - 1);
        } else if (material.isGarrafeira()) {
            getDao().excluirSolicitacaoComodato(codigoSolicitacao + 1);
        }
        getDao().excluirSolicitacaoComodato(codigoSolicitacao);
    }
}
