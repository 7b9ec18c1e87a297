/*
 * Reads and writes VDI2 manifestations in the local SQLite database through the query, insert,
 * update and delete helpers inherited from BaseDaoImpl. Loading a client's manifestations runs
 * SQL_DETALHADO, builds an object from each row, and then fetches that row's subtype links and
 * messages with two more queries. Those lookups are keyed by the pair CodManifestacao and CodPdv.
 * Saving writes the manifestation row, replaces its subtype links and replaces its messages with
 * one new message, while removing deletes the subtype links and then the row. Types with all their
 * subtypes are loaded separately by carregarTipos.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.domain.vdi2.VDI2Manifestacao;
import br.com.tortara.vendas.domain.vdi2.VDI2Mensagem;
import br.com.tortara.vendas.domain.vdi2.VDI2SubTipo;
import br.com.tortara.vendas.domain.vdi2.VDI2Tipo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ManifestacaoVDIDao extends BaseDaoImpl {

    /**
     * setManifestacaoDetalhada reads these columns by position, so adding or reordering a column
     * means shifting its indexes too; t._id is at 9, c.Nome at 10 and c._id at 11. Both joins are
     * INNER, so a manifestation whose type or client row is absent is not returned.
     */
    private static final String SQL_DETALHADO = "SELECT m._id" +
            ", m.CodManifestacao" +
            ", m.CodPdv," +
            "m.DataAbertura" +
            ", m.SetorNomeAbertura" +
            ", m.SetorNomeVDI" +
            ", m.SetorNomeVDE" +
            ", m.PendenciaVDE" +
            ", t.DescTipoManifestacao" +
            ", t._id" +
            ", c.Nome" +
            ", c._id" +
            ", m.DataFechamento" +
            ", m.Conclusao" +
            ", m.Descarregada" +
            ", m.SolicitacaoAtendida" +
            ", m.ConclusaoDescarregada" +
            " from VDI2Manifestacao m " +
            "INNER JOIN VDI2Tipo t ON t._id = m.CodTipoManifestacao " +
            "INNER JOIN Cliente c ON c._id = m.CodPdv ";

    public List<VDI2Manifestacao> carregarManifestacoesSimplificadasCliente(int codPdv) {

        List<VDI2Manifestacao> manifestacoes = new ArrayList<>();
        // For each manifestation found, setManifestacaoDetalhada runs two more queries, so a
        // client with 3 manifestations costs 1 + 2×3 = 7 queries, and the outer cursor stays open
        // while they run. A client with none gets an empty list.
        Cursor c = rawQuery( SQL_DETALHADO +
                " WHERE m.CodPdv = ? ", new String[]{String.valueOf(codPdv)} );

        try {
            while (c.moveToNext()) {

                VDI2Manifestacao manifestacao = setManifestacaoDetalhada(c);
                manifestacoes.add(manifestacao);
            }
        } finally {
            fecharObjetos(c);
        }
        return manifestacoes;
    }

    private VDI2Manifestacao setManifestacaoDetalhada(Cursor c) {

        VDI2Manifestacao m = new VDI2Manifestacao();

        m.id = c.getInt(0);
        m.codigoManifestacao = getInteger(c,1);
        m.codigoPdv = c.getInt(2);
        m.dataAbertura = getDate(c, 3);
        m.setorNomeAbertura = c.getString(4);
        m.setorNomeVDI = c.getString(5);
        m.setorNomeVDE = c.getString(6);
        // Any positive stored value counts as pending, and 0 or a negative value gives false.
        m.pendenciaVDE = c.getInt(7) > 0;

        m.tipo = new VDI2Tipo();
        m.tipo.descricao = c.getString(8);
        m.tipo.id = c.getInt(9);

        // The Cliente is built from its _id at index 11 and then named from index 10, the reverse
        // of their order in the SELECT.
        m.cliente = new Cliente(c.getInt(11));
        m.cliente.setNome(c.getString(10));

        m.dataFechamento = getDate(c, 12);
        m.conclusao = getString(c, 13);
        m.descarregada = getBoolean(c, 14);
        m.solicitacaoAtendida = getBooleanOpcional(c, 15);
        m.conclusaoDescarregada = getBoolean(c, 16);

        // Subtypes and messages are matched by the same CodManifestacao and CodPdv pair as this
        // row, and subtypes are also matched by its type id.
        m.subTipos.addAll(carregarSubTiposObj(m.codigoManifestacao, m.codigoPdv, m.tipo.id));
        m.mensagens.addAll(carregarMensagensObj(m.codigoManifestacao, m.codigoPdv));
        return m;
    }

    private List<VDI2SubTipo> carregarSubTiposObj(int codManifestacao, int codPdv, int codTipo) {

        List<VDI2SubTipo> subTipos = new ArrayList<VDI2SubTipo>();
        Cursor c = null;
        try {
            // The join matches on CodSubTipo alone, so the filter on st.CodTipoManifestacao keeps
            // only subtypes of the manifestation's own type and stops same-coded subtypes of other
            // types from adding rows.
            c = rawQuery("SELECT st._id" +
                    ", ms.CodSubTipo" +
                    ", st.DescSubTipo from VDI2ManifestacaoSubTipo ms INNER JOIN VDI2SubTipo st " +
                    "ON ms.CodSubTipo = st.CodSubTipo " +
                    "WHERE ms.CodManifestacao = ? AND ms.CodPdv = ? AND st.CodTipoManifestacao = ?", new String[]{String.valueOf(codManifestacao), String.valueOf(codPdv), String.valueOf(codTipo)});

            while (c.moveToNext()) {
                VDI2SubTipo s = new VDI2SubTipo();
                s.id = c.getInt(0);
                s.codSubTipo = c.getInt(1);
                s.descricao = c.getString(2);
                subTipos.add(s);
            }
        } finally {
            fecharObjetos(c);
        }
        return subTipos;
    }

    private List<VDI2Mensagem> carregarMensagensObj(int codManifestacao, int codPdv) {

        List<VDI2Mensagem> mensagens = new ArrayList<VDI2Mensagem>();

        Cursor c = null;
        try {
            // Messages come newest first by Data, and CodMensagem descending breaks ties between
            // messages with the same Data.
            c = rawQuery("SELECT m._id" +
                            ", m.CodMensagem" +
                            ", m.CodPdv" +
                            ", m.CodManifestacao" +
                            ", m.Data" +
                            ", m.CodSetorOrigem" +
                            ", m.CodSetorDestino" +
                            ", m.DataLeitura" +
                            ", m.Texto" +
                            ", m.Descarregada" +
                            ", m.LidaNaCargaAtual" +
                            ", m.NovaRespostaVDE" +
                            " from VDI2Mensagem m " +
                            "WHERE m.CodManifestacao = ? and m.CodPdv = ? ORDER BY m.Data DESC, m.CodMensagem DESC"
                    , new String[]{String.valueOf(codManifestacao), String.valueOf(codPdv)});

            while (c.moveToNext()) {
                VDI2Mensagem vdi2Mensagem = new VDI2Mensagem();

                vdi2Mensagem.id = c.getInt(0);
                vdi2Mensagem.codMensagem = getInteger(c, 1);
                vdi2Mensagem.codPdv = c.getInt(2);
                vdi2Mensagem.codManifestacao = getInteger(c, 3);
                vdi2Mensagem.data = getDate(c, 4);
                // setorOrigem and setorDestino hold the CodSetorOrigem and CodSetorDestino columns
                // read as strings.
                vdi2Mensagem.setorOrigem = c.getString(5);
                vdi2Mensagem.setorDestino = c.getString(6);
                vdi2Mensagem.dataLeitura = getDate(c, 7);
                vdi2Mensagem.texto = c.getString(8);
                vdi2Mensagem.descarregada = getBoolean(c, 9);
                vdi2Mensagem.lidaNaCargaAtual = getBoolean(c, 10);
                vdi2Mensagem.respostaVDE = getBoolean(c, 11);
                mensagens.add(vdi2Mensagem);
            }
        } finally {
            fecharObjetos(c);
        }
        return mensagens;
    }

    public List<VDI2Tipo> carregarTipos() {
        List<VDI2Tipo> tipos = new ArrayList<VDI2Tipo>();
        Cursor c = null;
        try {
            // Each type triggers one carregarSubtipos query, so 4 types cost 5 queries in all.
            c = rawQuery("SELECT t._id" +
                    ", t.DescTipoManifestacao" +
                    " from VDI2Tipo t", null);

            while (c.moveToNext()) {
                VDI2Tipo tipo = new VDI2Tipo();
                tipo.id = c.getInt(0);
                tipo.descricao = c.getString(1);
                tipo.subTipos = carregarSubtipos(tipo.id);
                tipos.add(tipo);
            }
        } finally {
            fecharObjetos(c);
        }
        return tipos;
    }

    private List<VDI2SubTipo> carregarSubtipos(int codTipo) {
        List<VDI2SubTipo> subTipos = new ArrayList<VDI2SubTipo>();
        Cursor c = null;
        try {
            // Returns every subtype of the type in no specified order, and unlike
            // carregarSubTiposObj it also fills codTipo.
            c = rawQuery("SELECT st._id" +
                    ", st.CodSubTipo" +
                    ", st.CodTipoManifestacao" +
                    ", st.DescSubTipo" +
                    " from VDI2SubTipo st " +
                    "WHERE st.CodTipoManifestacao = ?", new String[]{String.valueOf(codTipo)});

            while (c.moveToNext()) {
                VDI2SubTipo s = new VDI2SubTipo();
                s.id = c.getInt(0);
                s.codSubTipo = c.getInt(1);
                s.codTipo = c.getInt(2);
                s.descricao = c.getString(3);
                subTipos.add(s);
            }
        } finally {
            fecharObjetos(c);
        }
        return subTipos;
    }

    /**
     * codigo is the row _id: null inserts a new row, and any other value updates the row with that
     * _id. A null codigoManifestacao takes a fresh negative code from getCodManifestacao. subTipos
     * must not be null, because the for-each over it would throw NullPointerException. The method
     * returns true only when the manifestation write and the message insert both return a value
     * above zero.
     */
    public boolean salvarManifestacao(Integer codigo, int codPdv, Integer codigoManifestacao, int codTipoManifestacao, List<VDI2SubTipo> subTipos, String mensagemToSave) {

        if (codigoManifestacao == null)
            codigoManifestacao = getCodManifestacao();

        // The same instant is stored as DataAbertura, on update as well as on insert, and as the
        // Data of the new message.
        long agora = new Date().getTime();

        ContentValues contentValues = new ContentValues();
        contentValues.put("CodManifestacao", codigoManifestacao);
        contentValues.put("CodPdv", codPdv);
        contentValues.put("DataAbertura", agora);
        contentValues.put("CodTipoManifestacao", codTipoManifestacao);
        contentValues.put("PendenciaVDE", false);

        // result holds the update or insert return value. The subtype replacement below runs
        // whatever it is, while the message replacement runs only when it is above zero.
        long result;

        if (codigo != null) {
            contentValues.put("_id", codigo);
            result = update("VDI2Manifestacao", contentValues, "_id = ?", new String[]{Integer.toString(codigo)});
        } else {

            result = insert("VDI2Manifestacao", contentValues);
        }

        //remover subtipos anteriores
        delete("VDI2ManifestacaoSubTipo", "CodPdv = ? AND CodManifestacao = ?", new String[]{String.valueOf(codPdv), String.valueOf(codigoManifestacao)});
        //adiciona novos subtipos
        for (VDI2SubTipo subtipoCod : subTipos) {
            // Each given subtype becomes one link row keyed by CodPdv, CodManifestacao and
            // CodSubTipo, so an empty list leaves the manifestation with no links after the
            // preceding delete.
            ContentValues cv = new ContentValues();
            cv.put("CodPdv", codPdv);
            cv.put("CodManifestacao", codigoManifestacao);
            cv.put("CodSubTipo", subtipoCod.codSubTipo);

            insert("VDI2ManifestacaoSubTipo", cv);
        }

        if (result > 0) {
            // Earlier messages of this manifestation are deleted before the insert, so after a
            // successful save it holds exactly one message, whose text is mensagemToSave.
            ContentValues cvMensagem = new ContentValues();
            cvMensagem.put("CodPdv", codPdv);
            cvMensagem.put("CodManifestacao", codigoManifestacao);
            cvMensagem.put("Data", agora);
            cvMensagem.put("Texto", mensagemToSave);
            //remover as mensagens anteriores
            delete("VDI2Mensagem", "CodPdv = ? AND CodManifestacao = ?", new String[]{String.valueOf(codPdv), String.valueOf(codigoManifestacao)});

            long resultMensagem = insert("VDI2Mensagem", cvMensagem);
            if (resultMensagem > 0) {
                return true;
            }
        }

        return false;
    }

    /*
     * Gera um codigo negativo para nova manifestacao: um abaixo do menor existente, ou -1
     */
    private int getCodManifestacao() {
        Cursor c = null;
        int menor = 0;

        try {
            // Trace: with codes 15, -2 and -5 the minimum is -5 and the result is -6; with only
            // positive codes such as 15 and 40 the minimum is 15 and the result is -1. Either way
            // the new code lies below every existing one.
            c = rawQuery("SELECT MIN(CodManifestacao) FROM VDI2Manifestacao", null);

            if (c.moveToNext()) {
                menor = c.getInt(0);
            }

        } finally {
            fecharObjetos(c);
        }
        //se < 0, subtrai 1; senão -1
        return menor < 0 ? --menor : -1;
    }

    /**
     * Subtype links are removed by the CodPdv and CodManifestacao pair, but the manifestation row
     * is removed by its _id, so the caller must pass values that belong to the same row. Returns
     * true only when the row delete reports at least one row removed.
     */
    public boolean removerManifestacao(int id, int codManifestacao, int codPdv) {
        String[] idArgs = {String.valueOf(id)};
        delete("VDI2ManifestacaoSubTipo", "CodPdv = ? AND CodManifestacao = ?", new String[]{String.valueOf(codPdv), String.valueOf(codManifestacao)});
        return delete("VDI2Manifestacao", "_id = ?", idArgs) > 0;
    }
}
