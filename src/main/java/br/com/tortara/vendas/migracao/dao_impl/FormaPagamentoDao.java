/*
 * Reads payment-method rows from the local SQLite database and turns each row into a
 * FormaPagamento. Every query starts from the shared SELECT list in getQueryCarregarFormaPagamento
 * and adds its own FROM, joins and WHERE. setDadosFormaPagamento reads that list by column
 * position, so the list and the reader must change together. The single-row lookups return the
 * first row or null. getListaFormaPagamento builds its SQL text and argument list from session
 * flags, then filters, deduplicates and sorts the rows in Java.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.domain.FormaPagamento;
import br.com.tortara.vendas.migracao.session.Session;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class FormaPagamentoDao extends BaseDaoImpl {

    /**
     * Returns only the 14-column SELECT list, with no FROM, so callers append their own FROM that
     * aliases FormaPagamento as FP or fp; SQLite matches aliases case-insensitively. UNION
     * branches elsewhere must start with the same 14 columns in the same order.
     */
    private String getQueryCarregarFormaPagamento() {
        return new StringBuilder()
                .append("SELECT FP._id")
                .append(",  FP.Descricao")
                .append(",  FP.Ordem")
                .append(",  FP.FatorAdf")
                .append(",  FP.VendaAPrazo")
                .append(",  FP.DiasPagamento")
                .append(",  FP.DiasPagamentoPrazo")
                .append(",  FP.CodigoCondicao")
                .append(",  FP.Liquido")
                .append(",  FP.Vasilhame")
                .append(",  FP.CobraAdfEscalonado")
                .append(",  FP.CobraAdfFixo")
                .append(",  FP.UF")
                .append(",  FP.adicionalFinanceiro")
                .toString();
    }

    /**
     * The WHERE on C._id drops every row with no matching client, so the LEFT JOIN acts as an
     * inner join. The result is null for an unknown client, or for a client whose
     * CodigoFormaPagamento matches no FormaPagamento row.
     */
    public FormaPagamento carregarFormaPagamentoPadraoCliente(int CodigoCliente) {
        String[] args = {String.valueOf(CodigoCliente)};
        String rawQuery = getQueryCarregarFormaPagamento().
                concat(" FROM FormaPagamento FP ").
                concat(" LEFT JOIN  CLIENTE C ON C.CodigoFormaPagamento == FP._id WHERE C._id = ?");
        Cursor cursor = rawQuery(rawQuery, args);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return setDadosFormaPagamento(cursor);
            } else {
                return null;
            }
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * formaPagamentoPedido is dereferenced in several branches below, for example whenever liquido
     * is true. nivelBusca 0 adds an Ordem or CodigoCondicao limit in SQL. Any other value omits
     * that limit and leaves the narrowing to the Java filtering.
     */
    public List<FormaPagamento> getListaFormaPagamento(int CodigoCliente, Date dataEmissao, Date dataEntrega,
                                                       int DiasPagamentoPrazo, int nivelBusca, int codigoNaturezaOperacao,
                                                       FormaPagamento formaPagamentoPedido, boolean vasilhame, boolean liquido) {
        boolean isProjetoCdpCondicaoPagamento = Session.getConfiguracaoSistema().isProjetoCdpCondicaoPagamento();
        boolean isProjetoNovaMatriz = Session.getConfiguracaoSistema().isProjetoNovaMatriz();
        boolean isEnviaTodasFormasPagamento = Session.getConfiguracaoSistema().getParametrosGerais().isEnviaTodasFormasPagamento();
        List<FormaPagamento> formaPagamentoDiferente = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Placeholders appear in this order: the nature of operation in the
            // BloqueioFormaPagamento join, then the optional Ordem or CodigoCondicao limit, then
            // the DiasPagamentoPrazo cap. The args list below must add values in that same order.
            StringBuilder sb = new StringBuilder();
            sb.append(getQueryCarregarFormaPagamento());
            sb.append(" FROM FormaPagamento FP ");
            sb.append(" LEFT JOIN CondicaoPagamentoPrazao100 cp on fp._id == cp.CodigoCondPagto");
            sb.append(" LEFT JOIN BloqueioFormaPagamento bfp ON bfp.CodigoNaturezaOperacao = ?");
            sb.append(" AND bfp.CodigoFormaPagamento = fp._id");
            // Each condition below either ends with its own AND or starts with one, depending on
            // whether an earlier condition left the clause open. With isEnviaTodasFormasPagamento
            // set and liquido false, nothing follows the optional limit, so the final condition
            // has no leading AND.
            sb.append(" WHERE ");
            // Under the project flag the limit caps Ordem. Otherwise it caps CodigoCondicao, as an
            // exact match for liquido and as an upper bound for the rest, and condition code 33
            // always passes.
            if (isProjetoCdpCondicaoPagamento) {
                if (nivelBusca == 0) {
                    sb.append(" fp.Ordem <= ? AND");
                }
            } else {
                if (nivelBusca == 0 && liquido) sb.append(" (fp.CodigoCondicao = ? OR fp.CodigoCondicao = 33) AND ");
                if (!isEnviaTodasFormasPagamento && nivelBusca == 0 && !liquido) sb.append(" (fp.CodigoCondicao <= ? OR fp.CodigoCondicao = 33) AND ");
            }
            if(!isEnviaTodasFormasPagamento){
                sb.append(" cp.CodigoCondPagto IS NULL AND fp.DiasPagamentoPrazo <= ?  ");
            }
            // The AND prefix is dropped only when isEnviaTodasFormasPagamento is set and no
            // VendaAPrazo clause was written. In that case the condition follows either WHERE or a
            // limit that already ends in AND.
            if (liquido) {
                if (!formaPagamentoPedido.isVendaAPrazo()) {
                    sb.append(isEnviaTodasFormasPagamento ? "  VendaAPrazo = 0" : "  AND VendaAPrazo = 0");
                }
                if (vasilhame) {
                    sb.append(!isEnviaTodasFormasPagamento || !formaPagamentoPedido.isVendaAPrazo() ? " AND fp.Vasilhame = 1 " : " fp.Vasilhame = 1 ");
                } else {
                    sb.append(!isEnviaTodasFormasPagamento || !formaPagamentoPedido.isVendaAPrazo() ? " AND fp.Liquido = 1 " : " fp.Liquido = 1");
                }
            }
            sb.append( isEnviaTodasFormasPagamento && !liquido ? " bfp._id IS NULL " : " AND bfp._id IS NULL ");
            // Worked case: project flag off, nivelBusca 0, liquido true and the all-methods flag
            // off. This binds the nature of operation, the current CodigoCondicao and
            // DiasPagamentoPrazo, matching the join, the CodigoCondicao = ? limit and the days
            // cap.
            List<String> args = new ArrayList<>();
            // && binds tighter than ||, so this branch covers nivelBusca 0 without the project
            // flag, and nivelBusca 0 with it when all methods are sent.
            if (nivelBusca == 0 && !isProjetoCdpCondicaoPagamento || (nivelBusca == 0  && isProjetoCdpCondicaoPagamento && isEnviaTodasFormasPagamento)) {
                args.add(String.valueOf(codigoNaturezaOperacao));
                if (isProjetoCdpCondicaoPagamento) {
                    args.add(String.valueOf(formaPagamentoPedido.getOrdem()));
                }
                if (!isEnviaTodasFormasPagamento || (liquido && !isProjetoCdpCondicaoPagamento)) {
                    args.add(String.valueOf(formaPagamentoPedido.getCodigoCondicao()));
                }
                if (!isEnviaTodasFormasPagamento) {
                    args.add(String.valueOf(DiasPagamentoPrazo));
                }
            } else if (nivelBusca == 0 && isProjetoCdpCondicaoPagamento && !isEnviaTodasFormasPagamento) {
                args.add(String.valueOf(codigoNaturezaOperacao));
                args.add(String.valueOf(formaPagamentoPedido.getOrdem()));
                args.add(String.valueOf(DiasPagamentoPrazo));
            } else {
                args.add(String.valueOf(codigoNaturezaOperacao));
                if (!isEnviaTodasFormasPagamento) {
                    args.add(String.valueOf(DiasPagamentoPrazo));
                }
            }
            // The UNION adds methods from this client's non-simulated SolicitacaoPrazo rows whose
            // DiasPagamentoPrazo fits PrazoSolicitado; the CASE swaps FormaSolicitada 4 and 2
            // before matching CodigoCondicao. The outer SELECT drops CodCondicao so both sides
            // return the same 14 columns.
            if (isProjetoNovaMatriz) {
                sb = new StringBuilder()
                        .append(sb.toString())
                        .append(" UNION")
                        .append(" SELECT _id, Descricao, Ordem, FatorAdf, VendaAPrazo, DiasPagamento,")
                        .append(" DiasPagamentoPrazo, CodigoCondicao, Liquido, Vasilhame, CobraAdfEscalonado, CobraAdfFixo, UF, adicionalFinanceiro")
                        .append(" FROM (")
                        .append("   SELECT fp._id, fp.Descricao, fp.Ordem, fp.FatorAdf, fp.VendaAPrazo, fp.DiasPagamento,")
                        .append("   fp.DiasPagamentoPrazo, fp.CodigoCondicao, fp.Liquido, fp.Vasilhame, fp.CobraAdfEscalonado, fp.CobraAdfFixo, fp.UF,")
                        .append("   CASE sp.FormaSolicitada")
                        .append("   WHEN '4' THEN 2")
                        .append("   WHEN '2' THEN 4")
                        .append("   ELSE  sp.FormaSolicitada")
                        .append("   END CodCondicao, ")
                        .append("   fp.adicionalFinanceiro")
                        .append("   FROM SolicitacaoPrazo sp")
                        .append("   INNER JOIN FormaPagamento fp")
                        .append("   ON fp.CodigoCondicao = CodCondicao")
                        .append("   LEFT JOIN CondicaoPagamentoPrazao100 cp on")
                        .append("   fp._id == cp.CodigoCondPagto")
                        .append("   LEFT JOIN BloqueioFormaPagamento bfp ON")
                        .append("   bfp.CodigoNaturezaOperacao = ?")
                        .append("   AND bfp.CodigoFormaPagamento = fp._id")
                        .append("   WHERE sp.CodigoCliente = ?")
                        .append("   AND sp.Simulado = 0")
                        .append("   AND fp.DiasPagamentoPrazo <= sp.PrazoSolicitado")
                        .append("   AND cp.CodigoCondPagto IS NULL")
                        .append("   AND bfp._id IS NULL ");

                if (liquido && vasilhame) {
                    sb.append(" AND fp.Vasilhame = 1 ");
                }
                if (liquido && !vasilhame) {
                    sb.append(" AND fp.Liquido = 1 ");
                }

                sb = new StringBuilder()
                        .append(sb.toString())
                        .append(") AS VIRTUAL_TABLE_SOLIC_PGTO  ");

                // These fill the subquery's join and sp.CodigoCliente placeholders, which come
                // after all placeholders of the first SELECT.
                args.add(String.valueOf(codigoNaturezaOperacao));
                args.add(String.valueOf(CodigoCliente));
            }
            String[] array = args.toArray(new String[0]);
            cursor = rawQuery(sb.toString(), array);

            // With all methods sent, each row not yet present (by FormaPagamento.equals) is kept.
            // Otherwise, under the project flag, rows are compared with the current method. Worked
            // case: the current method has isCobraAdfFixo and Ordem 5. A row with Ordem 3 is kept
            // because Ordem < 8. A row with Ordem 9 passes this chain only with nivelBusca > 0,
            // isCobraAdfFixo and a CodigoCondicao not above the current one.
            while (cursor.moveToNext()) {
                FormaPagamento formaPagamentoAtual = setDadosFormaPagamento(cursor);

                if (!formaPagamentoDiferente.contains(formaPagamentoAtual) && isEnviaTodasFormasPagamento) {
                    formaPagamentoDiferente.add(formaPagamentoAtual);
                } else if ( isProjetoCdpCondicaoPagamento && formaPagamentoPedido.isCobraAdfFixo() ) {
                    if( formaPagamentoAtual.getOrdem() < 8 ) {
                        formaPagamentoDiferente.add( formaPagamentoAtual );
                    } else if( nivelBusca > 0 && formaPagamentoAtual.isCobraAdfFixo()
                            && formaPagamentoAtual.getCodigoCondicao() <= formaPagamentoPedido.getCodigoCondicao()) {
                        formaPagamentoDiferente.add( formaPagamentoAtual );
                    } else if( formaPagamentoAtual.isCobraAdfFixo()
                            && formaPagamentoAtual.getOrdem() <= formaPagamentoPedido.getOrdem()
                            && formaPagamentoAtual.getDiasPagamentoPrazo() <= formaPagamentoPedido.getDiasPagamentoPrazo() ) {
                        formaPagamentoDiferente.add( formaPagamentoAtual );
                    }
                } else if (nivelBusca > 0 && isProjetoCdpCondicaoPagamento && !formaPagamentoPedido.isCobraAdfFixo()
                        && formaPagamentoAtual.getCodigoCondicao() <= formaPagamentoPedido.getCodigoCondicao()) {
                    formaPagamentoDiferente.add(formaPagamentoAtual);
                } else if(isProjetoCdpCondicaoPagamento && !formaPagamentoPedido.isCobraAdfFixo()
                        && formaPagamentoAtual.getOrdem() <= formaPagamentoPedido.getOrdem()
                        && formaPagamentoAtual.getDiasPagamentoPrazo() <= formaPagamentoPedido.getDiasPagamentoPrazo()) {
                    formaPagamentoDiferente.add(formaPagamentoAtual);
                }

                // Without the project flag, every row ends up in the list exactly once.
                if (!isProjetoCdpCondicaoPagamento && !formaPagamentoDiferente.contains(formaPagamentoAtual)) {
                    formaPagamentoDiferente.add(formaPagamentoAtual);
                }
                // With both project flags, more rows are admitted if not already present. A
                // current method with isCobraAdfFixo admits every fixed-charge row, and one with
                // Ordem 8 or above admits every row. Ordem 1 also admits rows with
                // DiasPagamentoPrazo under 3 or with isCobraAdfFixo.
                if(isProjetoNovaMatriz && isProjetoCdpCondicaoPagamento) {
                    if(formaPagamentoPedido.isCobraAdfFixo()) {
                        if(formaPagamentoAtual.isCobraAdfFixo()) {
                            if (!formaPagamentoDiferente.contains(formaPagamentoAtual)) {
                                formaPagamentoDiferente.add(formaPagamentoAtual);
                            }
                        }
                    } else if(formaPagamentoPedido.getOrdem() >= 8) {
                        if (!formaPagamentoDiferente.contains(formaPagamentoAtual)) {
                            formaPagamentoDiferente.add(formaPagamentoAtual);
                        }
                    }
                    if(formaPagamentoPedido.getOrdem() == 1) {
                        if (formaPagamentoAtual.getDiasPagamentoPrazo() < 3) {
                            if (!formaPagamentoDiferente.contains(formaPagamentoAtual)) {
                                formaPagamentoDiferente.add(formaPagamentoAtual);
                            }
                        } else if (formaPagamentoAtual.isCobraAdfFixo()){
                            if (!formaPagamentoDiferente.contains(formaPagamentoAtual)) {
                                formaPagamentoDiferente.add(formaPagamentoAtual);
                            }
                        }
                    }
                }
            }

            // Sorts by Ordem, then Codigo, both ascending. For example, (Ordem 2, Codigo 7) comes
            // before (Ordem 2, Codigo 9), which comes before (Ordem 3, Codigo 1).
            Collections.sort(formaPagamentoDiferente, (f1, f2) -> {
                if (f1.getOrdem() < f2.getOrdem()){
                    return -1;
                } else if (f1.getOrdem().equals(f2.getOrdem()) && f1.getCodigo() < f2.getCodigo()) {
                    return -1;
                } else if (f1.getOrdem() > f2.getOrdem()){
                    return 1;
                } else if (f1.getOrdem().equals(f2.getOrdem()) && f1.getCodigo() > f2.getCodigo()) {
                    return 1;
                }
                return 0;
            });
        } finally {
            fecharObjetos(cursor);
        }
        return formaPagamentoDiferente;
    }

    /**
     * Columns are read by index, so trailing extras such as Prioridade are ignored. Integer flags
     * become true only for the value 1, and ValorFinalPedido starts at zero.
     */
    private FormaPagamento setDadosFormaPagamento(Cursor cursor) {
        FormaPagamento formaPagamentoObjeto = new FormaPagamento();
        formaPagamentoObjeto.setCodigo(cursor.getInt(0));
        formaPagamentoObjeto.setDescricao(cursor.getString(1));
        formaPagamentoObjeto.setOrdem(cursor.getInt(2));
        formaPagamentoObjeto.setFatorAdf(getBigDecimal(cursor, 3));
        formaPagamentoObjeto.setVendaAPrazo(cursor.getInt(4) == 1);
        formaPagamentoObjeto.setDiasPagamento(cursor.getInt(5));
        formaPagamentoObjeto.setDiasPagamentoPrazo(cursor.getInt(6));
        formaPagamentoObjeto.setCodigoCondicao(cursor.getInt(7));
        formaPagamentoObjeto.setLiquido(cursor.getInt(8) == 1);
        formaPagamentoObjeto.setVasilhame(cursor.getInt(9) == 1);
        formaPagamentoObjeto.setCobraAdfEscalonado(cursor.getInt(10) == 1);
        formaPagamentoObjeto.setCobraAdfFixo(cursor.getInt(11) == 1);
        formaPagamentoObjeto.setUf(cursor.getString(12));
        formaPagamentoObjeto.setAdicionalFinanceiro(getBigDecimal(cursor, 13));
        formaPagamentoObjeto.setValorFinalPedido(BigDecimal.ZERO);
        return formaPagamentoObjeto;
    }

    public FormaPagamento getFormaPagamentoPorCodigo(int codigo) {
        Cursor cursor = null;
        try {
            String rawQuery = getQueryCarregarFormaPagamento().
                    concat(" FROM FormaPagamento FP ").
                    concat(" WHERE fp._id = ? ");
            cursor = rawQuery(rawQuery, new String[]{String.valueOf(codigo)});

            if (!cursor.moveToNext()) {
                return null;
            }

            return setDadosFormaPagamento(cursor);
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns the Liquido method with the lowest Ordem above ordem that has exactly diasPagamento
     * days, a CodigoCondicao not above the current one, and no block. For example, ordem 3 with
     * candidates at Ordem 4 and 6 returns the Ordem 4 method.
     */
    public FormaPagamento getFormaPagamentoLimiteEspecial(FormaPagamento formaPagamentoPedido, int codigoNaturezaOperacao, int diasPagamento, int ordem) {
        Cursor cursor = null;
        try {
            StringBuilder query = new StringBuilder();
            query.append(getQueryCarregarFormaPagamento());
            query.append(" FROM FormaPagamento FP ");
            query.append(" LEFT JOIN BloqueioFormaPagamento bfp ON");
            query.append("    bfp.CodigoNaturezaOperacao = ?");
            query.append("    AND bfp.CodigoFormaPagamento = fp._id");
            query.append(" WHERE");
            query.append("    fp.Liquido = 1");
            query.append("    AND fp.CodigoCondicao <= ?");
            query.append("    AND fp.DiasPagamento = ?");
            query.append("    AND fp.Ordem > ?");
            query.append("    AND bfp._id IS NULL");

            // This condition has no placeholder, so the four args keep the order of the join,
            // CodigoCondicao, DiasPagamento and Ordem placeholders either way.
            if (!formaPagamentoPedido.isVendaAPrazo()) {
                query.append("    AND VendaAPrazo = 0");
            }

            query.append(" ORDER BY fp.ordem ASC LIMIT 1");

            String[] args = {String.valueOf(codigoNaturezaOperacao), String.valueOf(formaPagamentoPedido.getCodigoCondicao()),
                    String.valueOf(diasPagamento), String.valueOf(ordem)};
            cursor = rawQuery(query.toString(), args);

            if (!cursor.moveToNext()) {
                return null;
            }

            return setDadosFormaPagamento(cursor);
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * A ClienteCombo match (Prioridade 1) wins over the client default in Cliente (Prioridade 2).
     * ORDER BY and LIMIT apply to the whole UNION. Null means neither exists.
     */
    public FormaPagamento carregarFormaPagamentoPadraoCombo(int codigoCliente, int codigoCombo) {
        Cursor cursor = null;
        try{
            String query = getQueryCarregarFormaPagamento();
            String[] args = new String[]{
                    String.valueOf(codigoCliente),
                    String.valueOf(codigoCombo),
                    String.valueOf(codigoCliente)
            };
            String rawQuery = query +
                                " , 1 AS Prioridade " +
                                " FROM FormaPagamento fp " +
                                "JOIN ClienteCombo cc " +
                                " " +
                                " ON cc.CodigoFormaPagamento = fp._id " +
                               "   AND cc.CodigoCliente = ? " +
                             "     AND cc.CodigoCombo = ? " +

                            "UNION " +

                            query +
                               " , 2 AS Prioridade " +
                              "FROM FormaPagamento fp " +
                             "JOIN Cliente c  " +
                             "    ON c.CodigoFormaPagamento = fp._id " +
                              "  AND c._id = ? " +

                            "ORDER BY Prioridade " +
                            " LIMIT 1";
            cursor = rawQuery(rawQuery, args);
            if(!cursor.moveToNext()) return null;
            return setDadosFormaPagamento(cursor);
        }finally {
            fecharObjetos(cursor);
        }
    }
}
