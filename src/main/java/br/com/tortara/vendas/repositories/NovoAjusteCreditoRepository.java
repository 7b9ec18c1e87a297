/*
 * Handles credit-term adjustment data for a customer: messages from MensagemAjustePrazo, payment
 * forms from FormaPgtoAjustePrazo, requests in SolicitacaoPrazo and restriction flags from
 * ClienteRestricao. verificaClienteContemSolicitacao is the shared check for whether a customer
 * already has a request. getMensagemCliente uses that check to suppress the message, and
 * salvarSolicitacao uses it to choose between the UPDATE and INSERT statements. All SQL goes
 * through the base rawQuery with string bind arguments.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;
import android.util.Pair;

import br.com.tortara.vendas.domain.FormaPagamentoNovoPrazo;
import br.com.tortara.vendas.domain.MensagemAjustePrazo;
import br.com.tortara.vendas.domain.SolicitacaoPrazo;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class NovoAjusteCreditoRepository extends RepositoryBase implements INovoAjusteCreditoRepository {

    /**
     * The WHERE variants below are built by appending a clause to these base SELECTs. This keeps
     * the column lists identical between the list queries and the lookup queries.
     */
    private static final String QUERY_DEFAULT_MENSAGEM = "SELECT CodCliente, DescricaoMsg FROM MensagemAjustePrazo ";

    private static final String WHERE_QUERY_COD_CLIENTE_MENSAGEM = QUERY_DEFAULT_MENSAGEM+" WHERE CodCliente = ?";

    private static final String QUERY_DEFAULT_FORMA_PGTO = "SELECT CodigoForma, Descricao, Ordem, PrazoInicial, PrazoFinal FROM FormaPgtoAjustePrazo ";

    private static final String WHERE_QUERY_FORMA_PGTO = QUERY_DEFAULT_FORMA_PGTO+" WHERE CodigoForma = ?";

    private static final String QUERY_DEFAULT_SOLICITACAO = "SELECT CodigoCliente, FormaSolicitada, PrazoSolicitado,Justificativa FROM SolicitacaoPrazo ";

    private static final String WHERE_QUERY_COD_CLIENTE_SOLICITACAO = QUERY_DEFAULT_SOLICITACAO+" WHERE CodigoCliente = ?";

    /**
     * Simulado is the last column of the INSERT and the last SET column of the UPDATE;
     * salvarSolicitacao supplies it as "1" or "0".
     */
    private static final String INSERT_QUERY_SOLICITACAO = "INSERT INTO SolicitacaoPrazo (CodigoCliente, FormaSolicitada, PrazoSolicitado,Justificativa, Simulado) VALUES (?,?,?,?,?)";

    private static final String UPDATE_QUERY_SOLICITACAO = "UPDATE SolicitacaoPrazo SET FormaSolicitada = ? , PrazoSolicitado = ?, Justificativa = ?, Simulado = ? WHERE CodigoCliente = ?";

    private static final String QUERY_RESTRICAO = "SELECT Inadimplente, SemDocumento FROM ClienteRestricao WHERE CodigoCliente = ?";

    public NovoAjusteCreditoRepository(IConectorBD conector) {
        super(conector);
    }

    @Override
    public MensagemAjustePrazo getMensagemCliente(int codCliente) {
        // A customer who already has a SolicitacaoPrazo row gets no message. A null result
        // therefore means either that a request exists or that no message row exists.
        if(verificaClienteContemSolicitacao(codCliente)) return null;

        Cursor cursor = rawQuery(WHERE_QUERY_COD_CLIENTE_MENSAGEM, new String[]{String.valueOf(codCliente)});
        MensagemAjustePrazo mensagem = new MensagemAjustePrazo();

        if(cursor.moveToFirst()) {
            try {

                mensagem.setCodCliente(codCliente);
                // The description is found by column name, and the customer code comes from the
                // argument rather than the CodCliente column.
                mensagem.setDescricaoMsg(cursor.getString(cursor.getColumnIndex("DescricaoMsg")));

            } finally {
                cursor.close();
            }
            return mensagem;
        }
        return null;
    }

    @Override
    public void salvarSolicitacao(SolicitacaoPrazo solicitacao){
        // The existence check decides the statement. If the customer has a SolicitacaoPrazo row,
        // the UPDATE text is chosen with params; otherwise the INSERT is used with params2, whose
        // first value is the customer code. For example, customer 10 with no request gets the
        // INSERT path, and params2 begins with "10".
        boolean contemSolicitacao = verificaClienteContemSolicitacao(solicitacao.getCodCliete());

        String[] params = new String[]{solicitacao.getFormaSolicidata(), solicitacao.getPrazoSolicitado(),
                solicitacao.getJustificativa(), solicitacao.isSimulado() ? "1" : "0"};

        String[] params2 = new String[]{String.valueOf(solicitacao.getCodCliete()), solicitacao.getFormaSolicidata(),
                solicitacao.getPrazoSolicitado(), solicitacao.getJustificativa(), solicitacao.isSimulado() ? "1" : "0"};

        rawQuery(contemSolicitacao ? UPDATE_QUERY_SOLICITACAO : INSERT_QUERY_SOLICITACAO, contemSolicitacao ? params : params2);
    }

    /**
     * There is no ORDER BY, so row order is whatever the database returns. Ordem is loaded into
     * each object, but the list is not sorted by it.
     */
    @Override
    public List<FormaPagamentoNovoPrazo> getFormasDePagamento() {
        Cursor cursor = rawQuery(QUERY_DEFAULT_FORMA_PGTO, new String[]{});
        List<FormaPagamentoNovoPrazo> formasPagamento = new ArrayList<>();

        while (cursor.moveToNext()){
            FormaPagamentoNovoPrazo formaPagamento = new FormaPagamentoNovoPrazo();
            formaPagamento.setCodigoForma(cursor.getInt(0));
            formaPagamento.setDescricao(cursor.getString(1));
            formaPagamento.setOrdem(cursor.getInt(2));
            formaPagamento.setPrazoInicial(cursor.getInt(3));
            formaPagamento.setPrazoFinal(cursor.getInt(4));

            formasPagamento.add(formaPagamento);
        }

        return formasPagamento;
    }

    /**
     * True when at least one SolicitacaoPrazo row exists for the code, since moveToFirst returns
     * false on an empty cursor.
     */
    private boolean verificaClienteContemSolicitacao(int codCliente){
        Cursor cursor = rawQuery(WHERE_QUERY_COD_CLIENTE_SOLICITACAO, new String[]{String.valueOf(codCliente)});

        return cursor.moveToFirst();
    }

    /**
     * Unlike the other lookups, this returns an empty FormaPagamentoNovoPrazo rather than null
     * when no row matches the code. Callers therefore cannot detect a missing form by testing for
     * null.
     */
    @Override
    public FormaPagamentoNovoPrazo getFormaPagamentoByCodigo(int codigo){
        Cursor cursor = rawQuery(WHERE_QUERY_FORMA_PGTO, new String[]{String.valueOf(codigo)});
        FormaPagamentoNovoPrazo formaPagamento = new FormaPagamentoNovoPrazo();

        if (cursor.moveToNext()){
            formaPagamento.setCodigoForma(cursor.getInt(0));
            formaPagamento.setDescricao(cursor.getString(1));
            formaPagamento.setOrdem(cursor.getInt(2));
            formaPagamento.setPrazoInicial(cursor.getInt(3));
            formaPagamento.setPrazoFinal(cursor.getInt(4));
        }

        return formaPagamento;
    }

    /**
     * Simulado is not part of QUERY_DEFAULT_SOLICITACAO, so it is never set on the loaded objects.
     */
    @Override
    public List<SolicitacaoPrazo> carregarTodasAsSolicitacoes() {
        Cursor cursor = rawQuery(QUERY_DEFAULT_SOLICITACAO, new String[]{});
        List<SolicitacaoPrazo> solicitacaoPrazos = new ArrayList<>();

        while (cursor.moveToNext()){
            SolicitacaoPrazo solicitacaoPrazo = new SolicitacaoPrazo();
            solicitacaoPrazo.setCodCliete(cursor.getInt(0));
            solicitacaoPrazo.setFormaSolicidata(cursor.getString(1));
            solicitacaoPrazo.setPrazoSolicitado(cursor.getString(2));
            solicitacaoPrazo.setJustificativa(cursor.getString(3));

            solicitacaoPrazos.add(solicitacaoPrazo);
        }

        return solicitacaoPrazos;

    }

    /**
     * Starts as (false, false), so a customer with no ClienteRestricao row has no restrictions.
     * The first value is Inadimplente and the second is SemDocumento. If several rows match, the
     * loop keeps the values from the last one.
     */
    @Override
    public Pair<Boolean, Boolean> carregarRestricoes(int codCliente) {
        Pair<Boolean, Boolean> restricoes = new Pair<>(false,false);

        Cursor cursor = rawQuery(QUERY_RESTRICAO, new String[]{String.valueOf(codCliente)});
        while (cursor.moveToNext()){
            restricoes = new Pair<>(getBoolean(cursor,0), getBoolean(cursor,1));
        }

        return restricoes;
    }

    /**
     * This is the same check salvarSolicitacao uses to pick UPDATE over INSERT.
     */
    @Override
    public boolean hasSolicitacaoPrazo(int codCliente) {
        return verificaClienteContemSolicitacao(codCliente);
    }


}
