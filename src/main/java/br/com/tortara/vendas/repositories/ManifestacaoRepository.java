/*
 * Reads and writes the VDI2 manifestation tables and builds domain objects from their rows. Every
 * detailed read goes through SQL_DETALHADO and preencheManifestacaoDetalhada, which maps the
 * columns by position and then runs one query for the manifestation's subtypes and one for its
 * messages. Writes follow a sign rule for CodManifestacao: rows created on the device get negative
 * codes from getMenorCodManifestacao, and received rows are picked out by positive codes. Each
 * query closes its cursor in a finally block through fecharObjetos, so a mapping exception does
 * not leave the cursor open.
 */
package br.com.tortara.vendas.repositories;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.domain.vdi2.VDI2Manifestacao;
import br.com.tortara.vendas.domain.vdi2.VDI2Mensagem;
import br.com.tortara.vendas.domain.vdi2.VDI2SubTipo;
import br.com.tortara.vendas.domain.vdi2.VDI2Tipo;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Extends RepositoryBase, whose rawQuery, update, insertOrThrow and delete calls every method here
 * goes through, against the connector passed to the constructor.
 */
public class ManifestacaoRepository extends RepositoryBase implements IManifestacaoRepository {

    /**
     * Separates a numeric sector code from its name in SetorNomeVDI and SetorNomeVDE.
     * salvarMensagemVDE parses the text before the first separator, so "15 - Vendas" yields code
     * 15.
     */
    private static final String SETOR_NOME_VDI_VDE_SEPARADOR = " - ";

    /**
     * The column order is a contract with preencheManifestacaoDetalhada, which reads by index:
     * type description is 8 and type id 9, client name is 10 and client id 11. The inner joins
     * drop any manifestation whose type or client row is missing. The text has no WHERE, so
     * callers append one that begins with a space.
     */
    private static final String SQL_DETALHADO = " " +
        "SELECT m._id, " +
            "m.CodManifestacao, " + 
            "m.CodPdv, " +
            "m.DataAbertura, " +
            "m.SetorNomeAbertura, " +
            "m.SetorNomeVDI, " +
            "m.SetorNomeVDE, " +
            "m.PendenciaVDE, " +
            "t.DescTipoManifestacao, " +
            "t._id, " +
            "c.Nome, " +
            "c._id, " +
            "m.DataFechamento, " +
            "m.Conclusao, " +
            "m.Descarregada, " +
            "m.SolicitacaoAtendida, " +
            "m.ConclusaoDescarregada " +
        "from VDI2Manifestacao m " +
        " INNER JOIN VDI2Tipo t ON " +
        "  t._id = m.CodTipoManifestacao " +
        " INNER JOIN Cliente c ON " +
        "  c._id = m.CodPdv ";
    
    public ManifestacaoRepository(IConectorBD conectorBD) {
        super(conectorBD);
    }

    //TODO: preparar query
    @Override
    public int carregarTotalComPendencias() {
        // PendenciaVDE is used bare as the condition, so SQLite counts the rows where it holds a
        // nonzero value.
        String sql = " " +
            "SELECT COUNT(_id) AS count " +
            "FROM VDI2Manifestacao manifestacao " +
            " WHERE manifestacao.PendenciaVDE ";

        Cursor cursor = null;
        try {
            cursor = rawQuery(sql, null);

            // COUNT returns a single row even when nothing matches, so this branch normally
            // returns the count, including 0.
            if(cursor.moveToNext()) {
                return cursor.getInt(cursor.getColumnIndex("count"));
            }

        } finally {
            fecharObjetos(cursor);
        }

        return 0;
    }

    @Override
    public List<VDI2Manifestacao> carregarManifestacoesSimplificadasCliente(int codPdv) {

        List<VDI2Manifestacao> manifestacoes = new ArrayList<>();

        Cursor cursor = null;
        try {

            // Filters by the client only, so the result holds every manifestation of that point of
            // sale, both received and locally created.
            String sql = SQL_DETALHADO +
                " WHERE m.CodPdv = ? ";

            cursor = rawQuery(sql, new String[] { Integer.toString(codPdv) });

            while(cursor.moveToNext()) {

                VDI2Manifestacao manifestacao = preencheManifestacaoDetalhada(cursor);

                manifestacoes.add(manifestacao);
            }

        } finally {
            fecharObjetos(cursor);
        }

        return manifestacoes;
    }

    @Override
    public VDI2Manifestacao carregarManifestacaoDetalhada(int manifestacao, int pdv) {

        Cursor cursor = null;
        try {

            // Both keys are needed because the code filters on the client as well as
            // CodManifestacao. The argument array must list pdv first to match the placeholder
            // order.
            String sql = SQL_DETALHADO +
                " WHERE m.CodPdv = ? " +
                "  AND m.CodManifestacao = ?";

            cursor = rawQuery(sql, new String[] { Integer.toString(pdv), Integer.toString(manifestacao)});

            // Only the first matching row is mapped. The method returns null after the finally
            // block when nothing matches.
            if(cursor.moveToNext()) {

                return preencheManifestacaoDetalhada(cursor);
            }

        } finally {
            fecharObjetos(cursor);
        }

        return null;
    }

    @Override
    public List<VDI2Manifestacao> carregarManifestacoesDetalhadas() {

        List<VDI2Manifestacao> manifestacoes = new ArrayList<>();

        Cursor cursor = null;
        try {

            // No WHERE is appended, so this loads every manifestation that has a matching type and
            // client.
            cursor = rawQuery(SQL_DETALHADO, new String[0]);

            while(cursor.moveToNext()) {

                VDI2Manifestacao manifestacao = preencheManifestacaoDetalhada(cursor);

                manifestacoes.add(manifestacao);
            }

        } finally {
            fecharObjetos(cursor);
        }

        return manifestacoes;
    }

    @Override
    public List<VDI2Tipo> carregarTipos() {

        List<VDI2Tipo> tipos = new ArrayList<>();

        Cursor cursor = null;

        try {

            String sql = " " +
                "SELECT t._id, " +
                "t.DescTipoManifestacao " +
                "from VDI2Tipo t ";

            // Loads the full type catalogue, not just the types in use.
            cursor = rawQuery(sql, null);

            while(cursor.moveToNext()) {

                VDI2Tipo tipo = new VDI2Tipo();
                tipo.id = cursor.getInt(0);
                tipo.descricao = cursor.getString(1);
                // Runs one extra subtype query per type row, filling each type with every subtype
                // registered for it.
                tipo.subTipos = carregarSubTipos(tipo.id);

                tipos.add(tipo);
            }

        } finally {
            fecharObjetos(cursor);
        }

        return tipos;
    }

    //TODO: tentar usar carregarSubTiposObj aqui tb
    private List<VDI2SubTipo> carregarSubTipos(int id) {

        List<VDI2SubTipo> subtipos = new ArrayList<>();

        Cursor cursor = null;
        try {

            // Columns are read back by index 0 to 3 below, so this order must stay in step with
            // the getInt and getString calls.
            String sql = " " +
                "SELECT st._id, " +
                "st.CodSubTipo, " +
                "st.CodTipoManifestacao, " +
                "st.DescSubTipo " +
                "from  VDI2SubTipo st " +
                " WHERE st.CodTipoManifestacao = ?";

            cursor = rawQuery(sql, new String[] { String.valueOf(id) });

            while(cursor.moveToNext()) {

                VDI2SubTipo subTipo = new VDI2SubTipo();
                subTipo.id = cursor.getInt(0);
                subTipo.codSubTipo = cursor.getInt(1);
                subTipo.codTipo = cursor.getInt(2);
                subTipo.descricao = cursor.getString(3);

                subtipos.add(subTipo);
            }

        } finally {
            fecharObjetos(cursor);
        }

        return subtipos;
    }

    @Override
    public boolean salvarManifestacao(Integer id, int codCliente, Integer codManifestacao, int codTipoManifestacao, List<Integer> codSubtipos, String texto) {

        // A null code means a new local manifestation and gets the next negative code. If the
        // smallest stored code is -3, the new one is -4. A supplied code is kept unchanged.
        Integer codManifestacaoFinal = codManifestacao == null ? getMenorCodManifestacao() : codManifestacao;

        // manifestacao
        long agora = new Date().getTime();
        ContentValues manifestacaoSalvar = new ContentValues();
        manifestacaoSalvar.put("CodManifestacao", codManifestacaoFinal);
        manifestacaoSalvar.put("CodPdv", codCliente);
        // DataAbertura is written on updates too, so saving an existing manifestation resets its
        // opening date to now.
        manifestacaoSalvar.put("DataAbertura", agora);
        manifestacaoSalvar.put("CodTipoManifestacao", codTipoManifestacao);
        manifestacaoSalvar.put("PendenciaVDE", false);

        if(id != null) {
            manifestacaoSalvar.put("_id", id);
        }

        long resultadoSalvar;

        // With an id, resultadoSalvar is the number of rows updated. Without one, it is the value
        // returned by insertOrThrow for the new row. The message step below runs only when this is
        // positive.
        if(id != null) {

            resultadoSalvar = update("VDI2Manifestacao", manifestacaoSalvar, "_id = ?",
                    new String[]{Integer.toString(id)});

        } else {

            resultadoSalvar = insertOrThrow("VDI2Manifestacao", null, manifestacaoSalvar);
        }

        //limpa os subtipos existentes
        delete("VDI2ManifestacaoSubTipo", "CodPdv = ? AND CodManifestacao = ?",
                new String[] { String.valueOf(codCliente), String.valueOf(codManifestacaoFinal) });

        // The delete above removes the subtype links for this client and code, so the list fully
        // replaces them. This runs whatever resultadoSalvar is. Repeated values become repeated
        // rows, and a null list or null element throws here.
        for(int codSubTipo : codSubtipos) {

            ContentValues subTipoSalvar = new ContentValues();
            subTipoSalvar.put("CodPdv", codCliente);
            subTipoSalvar.put("CodManifestacao", codManifestacaoFinal);
            subTipoSalvar.put("CodSubTipo", codSubTipo);

            insertOrThrow("VDI2ManifestacaoSubTipo", null, subTipoSalvar);
        }

        //mensagem
        if(resultadoSalvar > 0) {

            //remove todas as mensagens ja criadas
            ContentValues mensagemSalvar = new ContentValues();
            // The message gets the same timestamp as DataAbertura.
            mensagemSalvar.put("CodPdv", codCliente);
            mensagemSalvar.put("CodManifestacao", codManifestacaoFinal);
            mensagemSalvar.put("Data", agora);
            mensagemSalvar.put("Texto", texto);

            // Every message already stored for this client and code is deleted first, so a local
            // manifestation keeps exactly one message, holding texto.
            delete("VDI2Mensagem", "CodPdv = ? AND CodManifestacao = ?",
                    new String[] { String.valueOf(codCliente), String.valueOf(codManifestacaoFinal) });

            long codCriado = insertOrThrow("VDI2Mensagem", null, mensagemSalvar);

            // Success means the new message row came back with a positive value.
            return codCriado > 0;
        }

        // Reached when the update matched no row or the insert result was not positive. The
        // subtype rows were still rewritten in that case.
        return false;
    }

    @Override
    public VDI2Manifestacao carregarManifestacao(Integer vdi2Id) {

        Cursor cursor = null;
        try {

            // Same columns and joins as SQL_DETALHADO, filtered by the local _id instead of client
            // and code, so the same positional mapper applies.
            String sql = " " +
                "SELECT m._id, " +
                "m.CodManifestacao, " +
                "m.CodPdv, " +
                "m.DataAbertura, " +
                "m.SetorNomeAbertura, " +
                "m.SetorNomeVDI, " +
                "m.SetorNomeVDE, " +
                "m.PendenciaVDE, " +
                "t.DescTipoManifestacao, " +
                "t._id, " +
                "c.Nome, " +
                "c._id, " +
                "m.DataFechamento, " +
                "m.Conclusao, " +
                "m.Descarregada, " +
                "m.SolicitacaoAtendida, " +
                "m.ConclusaoDescarregada " +
            "from VDI2Manifestacao m " +
            " INNER JOIN VDI2Tipo t ON " +
            "  t._id = m.CodTipoManifestacao " +
            " INNER JOIN Cliente c ON " +
            "  c._id = m.CodPdv " +
                " WHERE m._id = ? ";

            // vdi2Id is unboxed here, so a null argument throws before the query runs.
            cursor = rawQuery(sql, new String[] { Integer.toString(vdi2Id) });

            if(cursor.moveToNext()) {

                return preencheManifestacaoDetalhada(cursor);
            }

        } finally {
            fecharObjetos(cursor);
        }

        return null;
    }

    @Override
    public List<VDI2Manifestacao> carregarManifestacoesRecebidasDetalhadas() {
        // Received manifestations are the rows with positive codes.
        return carregarManifestacoesDetalhadas(" WHERE m.CodManifestacao > 0 ");
    }

    @Override
    public List<VDI2Manifestacao> carregarManifestacoesCriadasDetalhadas() {
        // Locally created manifestations carry negative codes from getMenorCodManifestacao. A code
        // of 0 matches neither this filter nor the positive one.
        return carregarManifestacoesDetalhadas(" WHERE m.CodManifestacao < 0 ");
    }

    @Override
    public void atualizarLeituraManifestacao(int manifestacao, int codPdv) {

        //obs pegar o pdv e manifestacao para setar que a leitura foi feita
        VDI2Manifestacao manifestacao1 = carregarManifestacaoDetalhada(manifestacao, codPdv);

        // carregarManifestacaoDetalhada returns null when no row matches, so the manifestation
        // must exist before this call or this dereference throws.
        if(manifestacao1.mensagens != null) {

            //somente as mensagens nao lidas
            for (VDI2Mensagem mensagem : manifestacao1.mensagens) {

                ContentValues valores = new ContentValues();

                // Marks only messages with no read date that are not VDE replies. respostaVDE
                // comes from the NovaRespostaVDE column. Each qualifying message gets
                // LidaNaCargaAtual true and the current time in milliseconds.
                if(mensagem.dataLeitura == null && mensagem.respostaVDE == false) {

                    valores.put("LidaNaCargaAtual", true);
                    valores.put("DataLeitura", new Date().getTime());

                    update("VDI2Mensagem", valores, "_id = ?", new String[]{String.valueOf(mensagem.id)});
                }
            }
        }
    }

    @Override
    public boolean removerManifestacao(int id, int codigoManifestacao, int codPdv) {

        String [] args = { Integer.toString(id) };

        // Subtype links are matched on client and code, while the manifestation row is matched on
        // id, so the caller must pass values that belong to the same record. Messages in
        // VDI2Mensagem are left untouched.
        delete("VDI2ManifestacaoSubTipo", "CodPdv = ? AND CodManifestacao = ?",
                new String[] { String.valueOf(codPdv), String.valueOf(codigoManifestacao) });

        int count = delete("VDI2Manifestacao", "_id = ?", args);

        // The result reflects only the manifestation delete. The subtype delete has already run
        // even when this returns false.
        return count > 0;
    }

    /**
     * The where text is appended verbatim with no bound arguments, so it must start with a space
     * and the WHERE keyword.
     */
    private List<VDI2Manifestacao> carregarManifestacoesDetalhadas(String where) {

        List<VDI2Manifestacao> manifestacoes = new ArrayList<>();

        Cursor cursor = null;
        try {

            String sql = SQL_DETALHADO + where;

            cursor = rawQuery(sql, null);

            while(cursor.moveToNext()) {

                VDI2Manifestacao manifestacao = preencheManifestacaoDetalhada(cursor);

                manifestacoes.add(manifestacao);
            }

        } finally {
            fecharObjetos(cursor);
        }

        return manifestacoes;
    }

    @Override
    public void definirDescarregada(VDI2Manifestacao manifestacao) {

        ContentValues valores = new ContentValues();
        valores.put("Descarregada", true);
        // ConclusaoDescarregada records whether the manifestation already had a closing date when
        // it was marked as downloaded.
        valores.put("ConclusaoDescarregada", manifestacao.dataFechamento != null);

        update("VDI2Manifestacao", valores, "_id = ?", new String[]{String.valueOf(manifestacao.id)});
    }

    @Override
    public void definirDescarregada(VDI2Mensagem mensagem) {

        ContentValues valores = new ContentValues();
        // Only the Descarregada flag changes. The message's other columns keep their values.
        valores.put("Descarregada", true);

        update("VDI2Mensagem", valores, "_id = ?", new String[]{String.valueOf(mensagem.id)});
    }

    /**
     * Expects a cursor positioned on a row shaped like SQL_DETALHADO and reads it strictly by
     * index. Each call runs two further queries, so a list of n manifestations costs 2n extra
     * queries.
     */
    private VDI2Manifestacao preencheManifestacaoDetalhada(Cursor cursor) {
        VDI2Manifestacao manifestacao = new VDI2Manifestacao();
        manifestacao.id = cursor.getInt(0);
        manifestacao.codigoManifestacao = getInteger(cursor, 1); //pode ser null
        manifestacao.codigoPdv = cursor.getInt(2);
        manifestacao.dataAbertura = getDate(cursor, 3);
        manifestacao.setorNomeAbertura = cursor.getString(4);
        manifestacao.setorNomeVDI = cursor.getString(5);
        manifestacao.setorNomeVDE = cursor.getString(6);
        // A stored value of 1 maps to true, and 0 or NULL maps to false.
        manifestacao.pendenciaVDE = cursor.getInt(7) > 0;

        manifestacao.tipo = new VDI2Tipo();
        manifestacao.tipo.descricao = cursor.getString(8);
        manifestacao.tipo.id = cursor.getInt(9);

        // The client is built from the id at index 11, and its name comes from index 10.
        manifestacao.cliente = new Cliente(cursor.getInt(11));
        manifestacao.cliente.setNome(cursor.getString(10));

        manifestacao.dataFechamento = getDate(cursor, 12);
        manifestacao.conclusao = getString(cursor, 13);
        manifestacao.descarregada = getBoolean(cursor, 14);
        manifestacao.solicitacaoAtendida = getBooleanOpcional(cursor, 15);
        manifestacao.conclusaoDescarregada = getBooleanOpcional(cursor, 16);

        //carregar subtipos e mensagens
        List<VDI2SubTipo> subTipos = carregarSubTiposObj(manifestacao.codigoManifestacao, manifestacao.codigoPdv, manifestacao.tipo.id);
        // Subtypes are matched by manifestation code, client and this manifestation's type id, and
        // are appended to the object's own list.
        manifestacao.subTipos.addAll(subTipos);

        // Mensagens
        List<VDI2Mensagem> mensagens = carregarMensagensObj(manifestacao.codigoManifestacao, manifestacao.codigoPdv);
        // Messages arrive newest first, as ordered by the query in carregarMensagensObj.
        manifestacao.mensagens.addAll(mensagens);
        return manifestacao;
    }

    /**
     * Loads every message of one manifestation for one client. The code and client are turned into
     * string arguments, in that order, to match the placeholders.
     */
    private List<VDI2Mensagem> carregarMensagensObj(int codigoManifestacao, int codigoPdv) {
        List<VDI2Mensagem> mensagens = new ArrayList<>();

        Cursor cursorMensagens = null;

        try {
            // Recupera mensagens da manifestacao ordenando da mais atual para a mais antiga
            String sqlMensagem = " " +
                    "SELECT m._id, " +
                    "m.CodMensagem, " +
                    "m.CodPdv, " +
                    "m.CodManifestacao, " +
                    "m.Data, " +
                    "m.CodSetorOrigem, " +
                    "m.CodSetorDestino, " +
                    "m.DataLeitura, " +
                    "m.Texto, " +
                    "m.Descarregada, " +
                    "m.LidaNaCargaAtual, " +
                    "m.NovaRespostaVDE " +
            "from VDI2Mensagem m " +
                    "WHERE m.CodManifestacao = ? and m.CodPdv = ? " +
                    "ORDER BY m.Data DESC, m.CodMensagem DESC";


            cursorMensagens = rawQuery(sqlMensagem, new String[] {
                    Integer.toString(codigoManifestacao),
                    Integer.toString(codigoPdv)
            });

            while (cursorMensagens.moveToNext()) {
                VDI2Mensagem mensagem = new VDI2Mensagem();
                mensagem.id = cursorMensagens.getInt(0);
                mensagem.codMensagem = getInteger(cursorMensagens, 1);
                mensagem.codPdv = cursorMensagens.getInt(2);
                mensagem.codManifestacao = getInteger(cursorMensagens, 3);
                mensagem.data = getDate(cursorMensagens, 4);
                mensagem.setorOrigem = cursorMensagens.getString(5);
                mensagem.setorDestino = cursorMensagens.getString(6);
                mensagem.dataLeitura = getDate(cursorMensagens, 7);
                mensagem.texto = cursorMensagens.getString(8);
                mensagem.descarregada = getBoolean(cursorMensagens, 9);
                mensagem.lidaNaCargaAtual = getBoolean(cursorMensagens, 10);
                // NovaRespostaVDE maps to respostaVDE, which atualizarLeituraManifestacao uses to
                // skip VDE replies.
                mensagem.respostaVDE = getBoolean(cursorMensagens, 11);

                mensagens.add(mensagem);
            }
        } finally {
            fecharObjetos(cursorMensagens);
        }
        return mensagens;
    }

    //menor cod manifestacao seria zero, mas isso e usado como regra dentro do app para saber que ela foi criada nele
    private int getMenorCodManifestacao() {

        // Zero is never produced, because the app treats a code of 0 or above as not created
        // locally.
        int menorCod = 0;

        Cursor cursor = null;
        try {

            String sql = "SELECT MIN(CodManifestacao) FROM VDI2Manifestacao";

            cursor = rawQuery(sql, null);

            if(cursor.moveToNext()) {
                menorCod = cursor.getInt(0);
            }

        } finally {
            fecharObjetos(cursor);
        }

        // Steps one below the global minimum, so codes are unique across all clients. A minimum of
        // -2 gives -3, and a minimum of 5 gives -1.
        if(menorCod < 0) {
            menorCod--;
        } else {
            menorCod = -1;
        }

        return menorCod;
    }

    @Override
    public VDI2Mensagem carregarMensagemVDE(int manifestacao, int codPdv) {
        // Returned even when no row matches, with its fields left at their defaults, so callers
        // must check its contents instead of comparing it with null.
        VDI2Mensagem mensagemModelo = new VDI2Mensagem();

        Cursor cursor = null;

        try {
            // Only messages flagged NovaRespostaVDE = 1 qualify, and if several do, the first row
            // returned is used. The column order differs from carregarMensagensObj: the flag is at
            // index 9 and Descarregada at 10.
            String sqlMensagem = " " +
                    "SELECT m._id, " +
                    "m.CodMensagem, " +
                    "m.CodPdv, " +
                    "m.CodManifestacao, " +
                    "m.Data, " +
                    "m.CodSetorOrigem, " +
                    "m.CodSetorDestino, " +
                    "m.DataLeitura, " +
                    "m.Texto, " +
                    "m.NovaRespostaVDE, " +
                    "m.Descarregada " +
                    "from VDI2Mensagem m " +
                    " WHERE m.CodManifestacao = ? AND m.CodPdv = ? AND m.NovaRespostaVDE = 1";

            cursor = rawQuery(sqlMensagem, new String[] { Integer.toString(manifestacao), Integer.toString(codPdv) });
            if(cursor.moveToNext()) {
                mensagemModelo.id = cursor.getInt(0);
                mensagemModelo.codMensagem = cursor.getInt(1);
                mensagemModelo.codPdv = cursor.getInt(2);
                mensagemModelo.codManifestacao = cursor.getInt(3);
                mensagemModelo.data = getDate(cursor, 4);
                mensagemModelo.setorOrigem = cursor.getString(5);
                mensagemModelo.setorDestino = cursor.getString(6);
                mensagemModelo.dataLeitura = getDate(cursor, 7);
                mensagemModelo.texto = cursor.getString(8);
                mensagemModelo.respostaVDE = getBoolean(cursor, 9);
                mensagemModelo.descarregada = getBoolean(cursor, 10);
            }

        } finally {
            fecharObjetos(cursor);
        }
        return mensagemModelo;
    }

    @Override
    public void salvarMensagemVDE(int idMensagem, int manifestacao, int codPdv, long data, String texto) {

        // Values go into ContentValuesVendas and are passed on through getContetValues for the
        // insert or update.
        ContentValuesVendas valores = new ContentValuesVendas();
        valores.put("Data", data);
        valores.put("Texto", texto);

        //para preencher o CodSetorOrigem e CodSetorDestino eu carrego o setor da manifestacao e retiro daqui o codigo dos mesmos
        //obs: esses dados sempre devem ser preenchidos pelo servidor
        VDI2Manifestacao vdi2Manifestacao = carregarManifestacaoDetalhada(manifestacao, codPdv);
        // The sector names come from the stored manifestation, which must exist for this client
        // and code or this line throws.
        String setorNomeVDI = vdi2Manifestacao.setorNomeVDI;
        String setorNomeVDE = vdi2Manifestacao.setorNomeVDE;

        if(setorNomeVDE != null && setorNomeVDE.contains(SETOR_NOME_VDI_VDE_SEPARADOR)) {
            // The origin code comes from the VDE sector name. For "12 - Suporte" the part before "
            // - " is 12. A prefix that is not an integer throws NumberFormatException.
            int codSetorOrigem = Integer.parseInt(setorNomeVDE.split(SETOR_NOME_VDI_VDE_SEPARADOR)[0]);
            valores.put("CodSetorOrigem", codSetorOrigem);
        } else {
            // With no usable name, 0 is stored and a warning is logged instead of failing the
            // save.
            valores.put("CodSetorOrigem", 0);

            Log.w("ManifestacaoRepository", "nao deve acontecer, verificar carga CBRVDI2Manifestacao");
        }

        if(setorNomeVDI != null && setorNomeVDI.contains(SETOR_NOME_VDI_VDE_SEPARADOR)) {
            // The destination code comes from the VDI sector name and is parsed the same way as
            // the origin.
            int codSetorDestino = Integer.parseInt(setorNomeVDI.split(SETOR_NOME_VDI_VDE_SEPARADOR)[0]);
            valores.put("CodSetorDestino", codSetorDestino);
        } else {
            valores.put("CodSetorDestino", 0);

            Log.w("ManifestacaoRepository", "nao deve acontecer, verificar carga CBRVDI2Manifestacao");
        }

        // An id of 0 means a new reply. It is inserted with NovaRespostaVDE true, which is the
        // flag carregarMensagemVDE uses to find it later.
        if(idMensagem == 0) { //salva nova mensagem
            valores.put("CodManifestacao", manifestacao);
            valores.put("CodPdv", codPdv);
            valores.put("NovaRespostaVDE", true);

            long id = insertOrThrow("VDI2Mensagem", null, valores.getContetValues());

            // The pending flag is cleared only after the insert reports a row id other than -1.
            if(id != -1) {
                //limpa a pendencia da manifestacao
                atualizarPendenciaValue(manifestacao, codPdv);
            }
        } else {
            String[] whereArgs = {String.valueOf(idMensagem)};
            // Updating an existing reply rewrites date, text and sector codes only. The
            // manifestation's pending flag is left as it is.
            update("VDI2Mensagem", valores.getContetValues(), "_id = ?", whereArgs);
        }

    }

    /**
     * Matches on CodManifestacao and CodPdv rather than _id, because the reply path only knows
     * those two keys.
     */
    private void atualizarPendenciaValue(int codManifestacao, int codPdv) {
        ContentValues valores = new ContentValues();
        valores.put("PendenciaVDE", false);

        update("VDI2Manifestacao", valores, "CodManifestacao = ? AND CodPdv = ?",
                new String[]{Integer.toString(codManifestacao), Integer.toString(codPdv)});
    }

    @Override
    public void atualizarFechamentoManifestacao(int codManifestacao, String conclusao, boolean solicitacaoAtendida) {

        ContentValues manifestacaoSalvar = new ContentValues();
        manifestacaoSalvar.put("Conclusao", conclusao);
        manifestacaoSalvar.put("PendenciaVDE", false);
        manifestacaoSalvar.put("SolicitacaoAtendida", solicitacaoAtendida);
        manifestacaoSalvar.put("DataFechamento", new Date().getTime());

        // The row is matched on _id, so codManifestacao must hold the local row id. The closing
        // date is set to now and the pending flag is cleared.
        update("VDI2Manifestacao", manifestacaoSalvar, "_id = ?", new String[]{Integer.toString(codManifestacao)});
    }

    /**
     * Loads only the subtypes linked to one manifestation of one client. Unlike carregarSubTipos,
     * it leaves codTipo unset on each result.
     */
    private List<VDI2SubTipo> carregarSubTiposObj(int codManifestacao, int codPdv, int tipoId) {

        List<VDI2SubTipo> subtipos = new ArrayList<>();

        Cursor cursor = null;

        try {

            // The join uses CodSubTipo alone, so the type filter keeps only the subtypes of the
            // manifestation's own type when the same CodSubTipo value is registered under other
            // types.
            String sql = " " +
                "SELECT st._id, " +
                "ms.CodSubTipo, " +
                "st.DescSubTipo " +
            "from VDI2ManifestacaoSubTipo ms " +
            " INNER JOIN VDI2SubTipo st ON " +
            "  ms.CodSubTipo = st.CodSubTipo " +
            " WHERE ms.CodManifestacao = ? AND ms.CodPdv = ? AND st.CodTipoManifestacao = ?";

            cursor = rawQuery(sql, new String[] {
                    Integer.toString(codManifestacao),
                    Integer.toString(codPdv),
                    Integer.toString(tipoId)
            });


            while(cursor.moveToNext()) {

                VDI2SubTipo subTipo = new VDI2SubTipo();
                subTipo.id = cursor.getInt(0);
                subTipo.codSubTipo = cursor.getInt(1);
                subTipo.descricao = cursor.getString(2);

                subtipos.add(subTipo);
            }

        } finally {
            fecharObjetos(cursor);
        }

        return subtipos;
    }
}
