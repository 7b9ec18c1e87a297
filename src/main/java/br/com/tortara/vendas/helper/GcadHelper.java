/*
 * Copies point-of-sale client records between the PDVInterface model and the local Cliente,
 * Cidade, Bairro, Rota and ClienteTelefone tables, and re-keys or removes the Pedido,
 * ControleVisita and Resposta_NGE_Cliente rows that hang off a client code. Inserting goes city,
 * then neighborhood, then client, and the new client's routes and phones are keyed by the id that
 * insert returns. Ids at or above TEMPORARY_ID_START are given to clients inserted without a
 * promaxId. updateIdsClientesFromGCAD later moves such a client, and every row that refers to it,
 * onto its idGCAD value. Reads go the other way: getPDVs rebuilds PDVInterface objects,
 * getMessengerInfo combines client rows with the first Carga row, and deletePDV clears dependents
 * before the client row.
 */
package br.com.tortara.vendas.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.preference.PreferenceManager;

import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.controller.PreCriticaComodatoController;
import br.com.tortara.vendas.repositories.ClienteRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;
import br.com.tortara.vendas.utils.StringUtils;
import br.com.tortara.vendas.utils.Validator;
import br.com.evmevo.service.remoteapi.MessengerInfo;
import br.com.evmevo.service.remoteapi.MessengerPDV;
import br.com.evmevo.service.remoteapi.PDVInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

/**
 * All table access goes through the RepositoryBase helpers rawQuery, update, delete and
 * insertOrThrow, and every cursor is closed with fecharObjetos in a finally block.
 */
public class GcadHelper extends RepositoryBase {
    /**
     * Has eight digits. insertCliente uses it as the first client id when no promaxId is given and
     * the current maximum has at most seven digits. getPDVs and getMessengerInfo read only ids
     * below it, and deleteDependences acts only on ids at or above it.
     */
    public static final int TEMPORARY_ID_START = 10000000;

    // TABELA CLIENTE
    private static final String TABLE_CLIENTE = "Cliente";
    /**
     * Primary-key column name shared by the Cliente, Cidade, Pedido and Resposta_NGE_Cliente
     * queries.
     */
    private static final String ID = "_id";
    /**
     * insertCliente writes it from pdv.inactivated, and getPDVs reads it back. inativarPdv sets
     * the same column by its literal name, so renaming this constant alone would not change that
     * statement.
     */
    private static final String PDV_INATIVADO = "PdvInativado";

    // TABELA BAIRRO
    private static final String TABLE_BAIRRO = "Bairro";
    /**
     * Bairro rows are keyed by this column, not by _id. insertNeighborhood takes its maximum plus
     * one, and that value is what Cliente.CodigoBairro receives.
     */
    private static final String BAIRRO_CODIGO_ERP = "CodigoErp";
    private static final String BAIRRO_NOME = "Nome";
    private static final String BAIRRO_CODIGO_CIDADE = "CodigoCidade";
    private static final String BAIRRO_ESTADO = "Estado";

    // TABELA CIDADE
    private static final String TABLE_CIDADE = "Cidade";
    private static final String CIDADE_NOME = "Nome";
    private static final String CIDADE_ESTADO = "Estado";

    // TABELA CLIENTE TELEFONE
    private static final String TABLE_CLIENTE_TELEFONE = "ClienteTelefone";
    /**
     * ClienteTelefone holds one row per phone. Rows are linked by CodigoCliente, so they must
     * follow the client whenever its _id changes.
     */
    private static final String CLIENTE_TELEFONE = "Telefone";
    private static final String CLIENTE_CODIGO_CLIENTE = "CodigoCliente";
    private static final String CLIENTE_ALTERADO = "Alterado";

    // TABELA ROTA
    private static final String TABLE_ROTA = "Rota";
    /**
     * Holds Calendar DAY_OF_WEEK values (Sunday 1 to Saturday 7), as written by insertRota from
     * WeekDay.getPromaxId and read back by getWeekDays.
     */
    private static final String ROTA_DIA_SEMANA = "DiaSemana";
    private static final String ROTA_ORDEM = "Ordem";
    private static final String ROTA_PROXIMA_VISITA_1 = "ProximaVisita1";
    private static final String ROTA_PROXIMA_VISITA_2 = "ProximaVisita2";
    private static final String ROTA_ADIANTADO = "Adiantado";
    private static final String ROTA_CODIGO_CLIENTE = "CodigoCliente";

    // TABELA CLIENTE
    private static final String CLIENTE_ID_GCAD = "idGCAD";
    private static final String CLIENTE_NOME = "Nome";
    private static final String CLIENTE_INSCRICAO_ESTADUAL = "InscricaoEstadual";
    private static final String CLIENTE_CNPJ_CPF = "CnpjCpf";
    private static final String CLIENTE_CELULAR = "Celular";
    private static final String CLIENTE_ENDERECO = "Endereco";
    private static final String CLIENTE_COMPLEMENTO = "Complemento";
    private static final String CLIENTE_BAIRRO = "Bairro";
    private static final String CLIENTE_CIDADE = "Cidade";
    private static final String CLIENTE_ESTADO_UF = "Estado";
    private static final String CLIENTE_CEP = "Cep";
    private static final String CLIENTE_EMAIL = "Email";
    private static final String CLIENTE_LER_GPS = "LerGps";
    private static final String CLIENTE_LER_ETIQUETA = "LerEtiqueta";
    private static final String CLIENTE_CODIGO_FORMA_PAGAMENTO = "CodigoFormaPagamento";
    private static final String CLIENTE_LIMITE_CREDITO = "LimiteCredito";
    private static final String CLIENTE_INDICADOR_MENSAGEM_VENDEDOR_INTERNO = "IndicadorMensagemVendedorInterno";
    private static final String CLIENTE_EDITAVEIS = "Editaveis";
    private static final String CLIENTE_OBRIGATORIOS = "Obrigatorios";
    /**
     * Set to 1 on every row that insertCliente writes. isPDVFromGcad, deletePDV and
     * deleteDependences filter on it.
     */
    private static final String CLIENTE_GCAD = "clienteGCAD";
    private static final String CLIENTE_CODIGO_CIDADE = "CodigoCidade";
    private static final String CLIENTE_CODIGO_BAIRRO = "CodigoBairro";
    private static final String CLIENTE_DIAS_EM_ABERTO = "DiasEmAberto";
    private static final String CLIENTE_RAZAO_SOCIAL = "RazaoSocial";
    private static final String CLIENTE_CODIGO_CATEGORIA = "CodigoCategoria";
    private static final String CLIENTE_CATEGORIA = "Categoria";
    private static final String CLIENTE_CODIGO_SEGMENTO_NGE = "CodigoSegmentoNGE";
    private static final String CLIENTE_HABILITADO_PESQUISA_NGE = "HabilitadoPesquisaNGE";
    private static final String CLIENTE_PESQUISA_NGE_FECHADA = "PesquisaNgeFechada";
    private static final String CLIENTE_PROXIMA_PERGUNTA_NGE = "ProximaPerguntaNGE";
    private static final String CLIENTE_CODIGO_TAREFA = "CodigoTarefa";
    /**
     * Copied from pdv.isSync both on insert and on the existing-client update, and read back into
     * PDVInterface by getPDVs.
     */
    private static final String CLIENTE_GCAD_SYNC = "GCADSync";
    private static final String CLIENTE_TAREFA_REALIZADA = "TarefaRealizada";
    private static final String CLIENTE_NOME_CONTATO = "NomeContato";

    // TABELA CARGA
    private static final String TABLE_CARGA = "Carga";
    /**
     * Each Carga query reads only the first row returned.
     */
    private static final String CARGA_CODIGO_VENDEDOR = "CodigoVendedor";
    private static final String CARGA_NOME_VENDEDOR = "NomeVendedor";
    private static final String CARGA_CODIGO_UNB = "CodigoUnb";
    private static final String CARGA_CADASTRADOR_GCAD = "CadastradorGCAD";
    private static final String CARGA_TOKEN = "MessengerToken";

    // TABELA CONTROLE VISITA
    private static final String TABLE_CONTROLE_VISITA = "ControleVisita";
    private static final String CONTROLEVISITA_CODIGO_CLIENTE = "CodigoCliente";

    // TABELA PEDIDO
    private static final String TABLE_PEDIDO = "Pedido";
    private static final String PEDIDO_CODIGO_CLIENTE = "CodigoCliente";

    // TABELA ITEM PEDIDO
    private static final String TABLE_ITEM_PEDIDO = "ItemPedido";
    /**
     * Links ItemPedido to Pedido._id, which is why deletePedidos removes items before their
     * orders.
     */
    private static final String ITEM_PEDIDO_CODIGO_PEDIDO = "CodigoPedido";

    // TABELA RESPOSTA NGE CLIENTE
    private static final String TABLE_RESPOSTA_NGE_CLIENTE = "Resposta_NGE_Cliente";
    private static final String RESPOSTA_NGE_CLIENTE_CODIGO_CLIENTE = "CodigoCliente";

    /**
     * JSON object with fourteen keys, all false, stored as text in the Editaveis column of each
     * client that insertCliente writes.
     */
    private static final String CLIENTE_EDITAVEIS_VALUES =
            "{" +
                    "\"codigoFormaPagamento\":false," +
                    "\"complemento\":false," +
                    "\"razaoSocial\":false," +
                    "\"bairro\":false," +
                    "\"cidade\":false," +
                    "\"estado\":false," +
                    "\"cep\":false," +
                    "\"inscricaoEstadual\":false," +
                    "\"email\":false," +
                    "\"nome\":false," +
                    "\"codigoCategoria\":false," +
                    "\"endereco\":false," +
                    "\"cnpjCpf\":false," +
                    "\"celular\":false" +
                    "}";

    /**
     * Same fourteen keys, all false, stored in Obrigatorios. It is kept apart from
     * CLIENTE_EDITAVEIS_VALUES so that either one can change without the other.
     */
    private static final String CLIENTE_OBRIGATORIOS_VALUES =
            "{" +
                    "\"codigoFormaPagamento\":false," +
                    "\"complemento\":false," +
                    "\"razaoSocial\":false," +
                    "\"bairro\":false," +
                    "\"cidade\":false," +
                    "\"estado\":false," +
                    "\"cep\":false," +
                    "\"inscricaoEstadual\":false," +
                    "\"email\":false," +
                    "\"nome\":false," +
                    "\"codigoCategoria\":false," +
                    "\"endereco\":false," +
                    "\"cnpjCpf\":false," +
                    "\"celular\":false" +
                    "}";

    /**
     * The connector is handed to RepositoryBase, which performs every query issued by this helper.
     */
    public GcadHelper(IConectorBD object) {
        super(object);
    }

    /**
     * Returns true only when insertCliente yields a positive id. A SQLException from any step is
     * logged and gives false. Other exceptions are not caught here, such as the
     * NumberFormatException thrown when the CNPJ/CPF cannot be parsed inside insertCliente. In
     * that case the Cidade and Bairro rows have already been inserted.
     */
    public boolean insertGcadClient(PDVInterface pdv, int idCliente, boolean isCadastradorGCAD) {

        boolean gcadInserido = false;
        try {
            // Resolved through a new ConectorWebBD and the current ContextoController
            // configuration on each call.
            boolean isMelhoriaCadastro = isProjetoAtivo("MELHORIAS DE CADASTRO");

            // The city must exist before the neighborhood, because the Bairro row stores cityId. A
            // new Cidade and a new Bairro row are added on every call, even when one with the same
            // name already exists.
            long cityId = insertCity(pdv);

            long neighborhoodId = insertNeighborhood(pdv, cityId);

            // With the project active and the user a cadastrador, promaxId is zeroed.
            // insertCliente then assigns a local id, and in the existing-client branch it writes
            // NULL to idGCAD.
            if (isMelhoriaCadastro) {
                if (isCadastradorGCAD) {
                    pdv.promaxId = 0;
                }
            }


            long id = 0;
            id = insertCliente(pdv, cityId, neighborhoodId, isCadastradorGCAD);
            // Marks the row whose _id is the caller's idCliente, not the id just returned by
            // insertCliente.
            if (pdv.inactivated) {
                inativarPdv(idCliente);
            }

            Log.i(getClass().getSimpleName(), "Cliente inserido - " + id);

            // insertCliente already throws for a row id of 0 or less, so in practice this test
            // separates success from the exception path.
            if (id > 0) {
                gcadInserido = true;
            }
        } catch (SQLException e) {
            Timber.e(e, "Erro ao inserir cliente GCAD");
        }

        return gcadInserido;
    }

    /**
     * For each client loaded with an idGCAD, the client's _id becomes that idGCAD and every
     * dependent row is moved to the new code. Visit days and phones are read first, routes and
     * phones are deleted, and orders, visit control and NGE answers are re-pointed. The routes and
     * phones are then inserted again under the new code. Recreated routes get fresh ProximaVisita
     * dates counted from today and Ordem 99.
     */
    public void updateIdsClientesFromGCAD() {
        ConectorWebBD conector = new ConectorWebBD();

        try {
            List<ClienteInformacoes> clientes = new ClienteRepository(conector)
                    .carregarClientesComIdGCAD();

            for (ClienteInformacoes cliente : clientes) {
                int codigoCliente = cliente.getCodigo();
                int idGcad = cliente.getIdGCAD();
                String cnpjCpf = cliente.getCnpjCpf();
                // These reads must come before the Rota and ClienteTelefone deletes below, since
                // those rows are the only source for rebuilding them under idGcad.
                List<Integer> weekDays = getWeekDays(codigoCliente);
                List<String> phones = getPhones(codigoCliente);
                ContentValues clienteValues = new ContentValues();

                // The Cliente row is matched by CnpjCpf rather than by its old code. idGCAD is
                // cleared once its value has moved into _id.
                clienteValues.put(ID, idGcad);
                clienteValues.putNull(CLIENTE_ID_GCAD);
                update(TABLE_CLIENTE,
                        clienteValues,
                        CLIENTE_CNPJ_CPF + " = ?",
                        new String[]{String.valueOf(cnpjCpf)});


                ContentValues controleVisitaValues = new ContentValues();

                controleVisitaValues.put(CONTROLEVISITA_CODIGO_CLIENTE, idGcad);
                update(TABLE_CONTROLE_VISITA,
                        controleVisitaValues,
                        CONTROLEVISITA_CODIGO_CLIENTE + " = ?",
                        new String[]{String.valueOf(codigoCliente)});

                // Rota and phone rows are deleted rather than updated, because the loops at the
                // end of this iteration insert them again keyed by idGcad.
                delete(TABLE_ROTA, ROTA_CODIGO_CLIENTE + " = ?", new String[]{String.valueOf(codigoCliente)});
                delete(TABLE_CLIENTE_TELEFONE, CLIENTE_CODIGO_CLIENTE + " = ?", new String[]{String.valueOf(codigoCliente)});

                Cursor c = null;
                try {
                    // Each Pedido row is updated on its own by its _id while the cursor over the
                    // old client code is still open.
                    String query = "SELECT " + ID + " FROM " + TABLE_PEDIDO + " WHERE " + PEDIDO_CODIGO_CLIENTE + " = ?";
                    c = rawQuery(query, new String[]{String.valueOf(codigoCliente)});
                    while (c.moveToNext()) {
                        long idPedido = c.getInt(c.getColumnIndex(ID));

                        ContentValues pedidoValues = new ContentValues();
                        pedidoValues.put(PEDIDO_CODIGO_CLIENTE, idGcad);
                        update(TABLE_PEDIDO, pedidoValues, ID + " = ?", new String[]{String.valueOf(idPedido)});
                    }
                    // The first cursor is closed and nulled before c is reused, so the finally
                    // block closes only the NGE cursor and never closes the same cursor twice.
                    fecharObjetos(c);
                    c = null;
                    String queryRespostaNge = "SELECT " + ID + " FROM " + TABLE_RESPOSTA_NGE_CLIENTE + " WHERE " + RESPOSTA_NGE_CLIENTE_CODIGO_CLIENTE + " = ?";
                    c = rawQuery(queryRespostaNge, new String[]{String.valueOf(codigoCliente)});
                    while (c.moveToNext()) {
                        long idResposta = c.getInt(c.getColumnIndex(ID));

                        ContentValues respostaNgeValues = new ContentValues();
                        respostaNgeValues.put(RESPOSTA_NGE_CLIENTE_CODIGO_CLIENTE, idGcad);
                        update(TABLE_RESPOSTA_NGE_CLIENTE, respostaNgeValues, ID + " = ?", new String[]{String.valueOf(idResposta)});
                    }
                } finally {
                    fecharObjetos(c);
                }

                // insertRota recomputes both visit dates from the current date for each stored
                // weekday.
                for (Integer weekDay : weekDays) {
                    insertRota(idGcad, weekDay);
                }

                for (String phone : phones) {
                    insertClienteTelefone(phone, idGcad);
                }
            }
        } catch (SQLException e) {
            // A SQLException ends the loop. Clients handled before it keep their new codes, and
            // the remaining clients are left unchanged.
            Timber.e(e, "Erro ao atualizar cliende do GCAD");
        } finally {
            // The connector was created only for the ClienteRepository load and is released
            // whether or not an error occurred.
            conector.desconectar();
        }
    }

    /**
     * Returns every stored phone for the client code in table order, or an empty list when there
     * are none. Index 0 is valid because only the Telefone column is selected.
     */
    private List<String> getPhones(int codigoCliente) {
        List<String> phones = new ArrayList<>();
        Cursor c = null;
        try {
            c = rawQuery("SELECT " + CLIENTE_TELEFONE + " FROM " + TABLE_CLIENTE_TELEFONE + " WHERE " + CLIENTE_CODIGO_CLIENTE + " = ?",
                    new String[]{String.valueOf(codigoCliente)});

            while (c.moveToNext())
                phones.add(c.getString(0));
        } finally {
            fecharObjetos(c);
        }

        return phones;
    }

    /**
     * Returns the DiaSemana value of each Rota row for the client, duplicates included, or an
     * empty list when there are none.
     */
    private List<Integer> getWeekDays(int codigoCliente) {
        List<Integer> weekDays = new ArrayList<>();
        Cursor c = null;
        try {
            c = rawQuery("SELECT " + ROTA_DIA_SEMANA + " FROM " + TABLE_ROTA + " WHERE " + ROTA_CODIGO_CLIENTE + " = ?",
                    new String[]{String.valueOf(codigoCliente)});

            while (c.moveToNext())
                weekDays.add(c.getInt(0));
        } finally {
            fecharObjetos(c);
        }

        return weekDays;
    }

    /**
     * The new city id is the current maximum _id plus one. For example, a maximum of 41 gives 42.
     * The id returned is the one reported by insertOrThrow.
     */
    private long insertCity(PDVInterface pdv) throws SQLException {
        ContentValues contentValues = new ContentValues();

        long cityId = getMaxColumnFromTable(ID, TABLE_CIDADE) + 1;

        contentValues.put(ID, cityId);
        contentValues.put(CIDADE_NOME, pdv.city);
        contentValues.put(CIDADE_ESTADO, pdv.uf);

        long id = insertOrThrow(TABLE_CIDADE,
                null,
                contentValues);

        // insertOrThrow reports failures by throwing. This test also turns a -1 result into a
        // SQLException, so insertGcadClient stops before inserting the neighborhood.
        if (id == -1)
            throw new SQLException("Cidade não inserida");
        return id;
    }

    /**
     * Unlike insertCity, this returns the computed CodigoErp rather than the insert's row id,
     * because Cliente.CodigoBairro stores the CodigoErp value.
     */
    private long insertNeighborhood(PDVInterface pdv, long cityId) throws SQLException {

        ContentValues contentValues = new ContentValues();
        long neighborhoodId = getMaxColumnFromTable(BAIRRO_CODIGO_ERP, TABLE_BAIRRO) + 1;

        contentValues.put(BAIRRO_CODIGO_ERP, neighborhoodId);
        contentValues.put(BAIRRO_NOME, pdv.neighborhood);
        contentValues.put(BAIRRO_CODIGO_CIDADE, cityId);
        contentValues.put(BAIRRO_ESTADO, pdv.uf);

        long id = insertOrThrow(TABLE_BAIRRO, null, contentValues);
        if (id == -1)
            throw new SQLException("Bairro não inserido");
        return neighborhoodId;
    }

    /**
     * Stores the CNPJ/CPF as a number, so leading zeros are lost; a CPF of 01234567890 is stored
     * as 1234567890, and getPDVs pads it back. A new row is written unless a client with that
     * number exists and the user is not a cadastrador. For an existing client, either routes are
     * added or idGCAD and GCADSync are updated. The id returned is the new or the existing client
     * code.
     */
    private long insertCliente(PDVInterface pdv, long cityId, long neighborhoodId, boolean isCadastradorGCAD) throws SQLException {
        ContentValues contentValues = new ContentValues();

        Long cnpjCpf = Long.parseLong(getCnpjCpf(pdv));

        contentValues.put(CLIENTE_NOME, pdv.tradingName);
        contentValues.put(CLIENTE_RAZAO_SOCIAL, pdv.companyName);
        contentValues.put(CLIENTE_INSCRICAO_ESTADUAL, pdv.ie);
        contentValues.put(CLIENTE_CNPJ_CPF, cnpjCpf);
        contentValues.put(CLIENTE_CELULAR, pdv.phoneCel);
        // Stores the street and number as one string. For example, "Rua A" and "10" become "Rua A,
        // 10". getPDVs later recovers the number from the last space-separated word.
        contentValues.put(CLIENTE_ENDERECO, pdv.address + ", " + pdv.addressNumber);
        contentValues.put(CLIENTE_COMPLEMENTO, pdv.addressComplement);
        contentValues.put(CLIENTE_BAIRRO, pdv.neighborhood);
        contentValues.put(CLIENTE_CIDADE, pdv.city);
        contentValues.put(CLIENTE_ESTADO_UF, pdv.uf);
        contentValues.put(CLIENTE_CEP, pdv.cep);
        contentValues.put(CLIENTE_EMAIL, pdv.email);
        contentValues.put(CLIENTE_CODIGO_CATEGORIA, pdv.idCategory);
        contentValues.put(CLIENTE_CATEGORIA, pdv.category);

        // These five columns receive the same fixed values for every client inserted here,
        // whatever the PDVInterface holds.
        contentValues.put(CLIENTE_LER_GPS, 1); // TODO VER ESSES CAMPIS
        contentValues.put(CLIENTE_LER_ETIQUETA, 1); // TODO VER ESSES CAMPIS
        contentValues.put(CLIENTE_CODIGO_FORMA_PAGAMENTO, 2); // TODO VER ESSES CAMPIS
        contentValues.put(CLIENTE_LIMITE_CREDITO, 700); // TODO VER ESSES CAMPIS
        contentValues.put(CLIENTE_INDICADOR_MENSAGEM_VENDEDOR_INTERNO, 1); // TODO VER ESSES CAMPIS

        contentValues.put(CLIENTE_EDITAVEIS, CLIENTE_EDITAVEIS_VALUES);
        contentValues.put(CLIENTE_OBRIGATORIOS, CLIENTE_OBRIGATORIOS_VALUES);


        contentValues.put(CLIENTE_GCAD, 1);
        contentValues.put(CLIENTE_CODIGO_CIDADE, cityId);
        contentValues.put(CLIENTE_CODIGO_BAIRRO, neighborhoodId);
        contentValues.put(CLIENTE_GCAD_SYNC, pdv.isSync);
        contentValues.put(CLIENTE_DIAS_EM_ABERTO, 0);
        contentValues.put(CLIENTE_CODIGO_TAREFA, pdv.taskCode);
        contentValues.put(PDV_INATIVADO, pdv.inactivated);

        // A segment of 0 means none: both NGE columns are NULL, the survey is enabled and not
        // closed. Otherwise ProximaPerguntaNGE holds the negated segment (segment 3 gives -3), and
        // the survey is disabled and marked closed.
        if (pdv.ngeSegment == 0) {
            contentValues.putNull(CLIENTE_CODIGO_SEGMENTO_NGE);
            contentValues.putNull(CLIENTE_PROXIMA_PERGUNTA_NGE);
            contentValues.put(CLIENTE_HABILITADO_PESQUISA_NGE, true);
            contentValues.put(CLIENTE_PESQUISA_NGE_FECHADA, false);
        } else {
            contentValues.put(CLIENTE_CODIGO_SEGMENTO_NGE, pdv.ngeSegment);
            contentValues.put(CLIENTE_PROXIMA_PERGUNTA_NGE, pdv.ngeSegment * -1);
            contentValues.put(CLIENTE_HABILITADO_PESQUISA_NGE, false);
            contentValues.put(CLIENTE_PESQUISA_NGE_FECHADA, true);
        }

        // Sets to 1 the delivery column for the day after today, as chosen by
        // getColumnReceiverDay.
        contentValues.put(getColumnReceiverDay(), 1);

        // A non-zero promaxId is used as the _id directly. Otherwise the id comes from the current
        // maximum: with more than seven digits the table is already in the temporary range, so the
        // maximum plus one is used (10000004 gives 10000005). A maximum such as 5321 gives
        // TEMPORARY_ID_START.
        if (pdv.promaxId != 0) {
            contentValues.put(ID, pdv.promaxId);
        } else {
            Long maxId = getMaxColumnFromTable(ID, TABLE_CLIENTE);

            boolean isTemporary = String.valueOf(maxId).length() > 7;
            if (isTemporary) {
                contentValues.put(ID, ++maxId);
            } else {
                contentValues.put(ID, TEMPORARY_ID_START);
            }
        }

        boolean pdvAlreadyExists = pdvAlreadyExists(cnpjCpf);

        // A cadastrador always gets a new row, even when a client with the same CnpjCpf already
        // exists. Routes and phones are written only on this branch.
        if (!pdvAlreadyExists || isCadastradorGCAD) {
            long id = insertOrThrow(TABLE_CLIENTE,
                    null,
                    contentValues);

            // The row id returned by insertOrThrow becomes the client code that Rota and
            // ClienteTelefone refer to.
            if (id <= 0)
                throw new SQLException("Cliente não inserido");

            // visitDays is a bit mask decoded by WeekDay.getWeekDays, and each day found gets one
            // Rota row.
            for (WeekDay weekDay : WeekDay.getWeekDays(pdv.visitDays))
                insertRota(id, weekDay.getPromaxId());

            // Null or empty phones are skipped inside insertClienteTelefone, so at most three
            // phone rows are written.
            insertClienteTelefone(pdv.phoneCel, id);
            insertClienteTelefone(pdv.phoneLandLine, id);
            insertClienteTelefone(pdv.phoneOther, id);

            return id;

        }

        // getClienteId takes the _id of the first row with this CnpjCpf.
        long clienteId = getClienteId(cnpjCpf);

        // isPDVFromGcad runs only when the existing id is below TEMPORARY_ID_START. Such a client
        // without clienteGCAD = 1 only gains routes for the visit days. In every other case,
        // idGCAD and GCADSync are updated on all rows with that CnpjCpf.
        if (clienteId < TEMPORARY_ID_START && !isPDVFromGcad(cnpjCpf)) {
            for (WeekDay weekDay : WeekDay.getWeekDays(pdv.visitDays))
                insertRota(clienteId, weekDay.getPromaxId());
        } else {
            ContentValues contentValues2 = new ContentValues();
            // The conditional boxes promaxId, so a promaxId of 0 writes NULL to idGCAD.
            contentValues2.put(CLIENTE_ID_GCAD, pdv.promaxId != 0 ? pdv.promaxId : null);
            contentValues2.put(CLIENTE_GCAD_SYNC, pdv.isSync);

            update(TABLE_CLIENTE, contentValues2, CLIENTE_CNPJ_CPF + " = ?", new String[]{String.valueOf(cnpjCpf)});
        }


        // Returning the existing positive code makes insertGcadClient report success even though
        // no new client row was written.
        return clienteId;
    }

    /**
     * The pre-crítica record is saved before TarefaRealizada is written. The method returns true
     * when at least one Cliente row with that _id was updated.
     */
    public boolean atualizarStatusTarefa(int codigoCliente, boolean concluida) {

        salvarAtualizacaoCadastralPreCritica(codigoCliente, concluida);

        ContentValues contentValues = new ContentValues();
        contentValues.put(CLIENTE_TAREFA_REALIZADA, concluida);
        long retorno = update(GcadHelper.TABLE_CLIENTE, contentValues, ID + " = ?", new String[]{String.valueOf(codigoCliente)});
        return retorno > 0;
    }

    /**
     * Acts only when the task is concluded and the shared preference
     * atualizacaoCadastralPreCritica is true; the preference defaults to false when absent.
     */
    private void salvarAtualizacaoCadastralPreCritica(int codigoCliente, boolean concluida) {
        if (!concluida) return;

        PreCriticaComodatoController preCriticaComodatoController = new PreCriticaComodatoController();
        boolean preCriticaAtiva = PreferenceManager.getDefaultSharedPreferences(ContextoController.getAtual().getContexto())
                .getBoolean("atualizacaoCadastralPreCritica", false);

        if (preCriticaAtiva) {
            preCriticaComodatoController.salvarAtualizacaoCadastralRealizada(true, codigoCliente);
        }
    }

    /**
     * A non-null, non-empty CNPJ wins. Otherwise the CPF is returned even when it is null, and
     * Long.parseLong in insertCliente then throws NumberFormatException.
     */
    private String getCnpjCpf(PDVInterface pdv) {
        if (pdv.cnpj != null && !"".equals(pdv.cnpj))
            return pdv.cnpj;
        return pdv.cpf;
    }

    /**
     * Reads the clienteGCAD flag of the first row with this CnpjCpf. insertCliente calls it only
     * after pdvAlreadyExists has found such a row, so moveToFirst lands on a row there.
     */
    private boolean isPDVFromGcad(Long cnpj) {
        Cursor c = null;
        try {
            c = rawQuery("SELECT " + CLIENTE_GCAD + " FROM " + TABLE_CLIENTE + " WHERE " + CLIENTE_CNPJ_CPF + " = ?", new String[]{String.valueOf(cnpj)});
            c.moveToFirst();

            int gcad = c.getInt(c.getColumnIndex(CLIENTE_GCAD));
            return gcad == 1;
        } finally {
            fecharObjetos(c);
        }
    }

    /**
     * Returns the _id of the first row with this CnpjCpf. Like isPDVFromGcad, it relies on the
     * caller having confirmed that such a row exists.
     */
    private long getClienteId(Long cnpjCpf) {
        Cursor c = null;
        try {
            c = rawQuery("SELECT " + ID + " FROM " + TABLE_CLIENTE + " WHERE " + CLIENTE_CNPJ_CPF + " = ?", new String[]{String.valueOf(cnpjCpf)});
            c.moveToFirst();

            return c.getLong(c.getColumnIndex(ID));
        } finally {
            fecharObjetos(c);
        }
    }

    /**
     * Writes one route with Ordem 99 and Adiantado 0. getProximaVisita moves the shared calendar
     * to the first matching day from today. After one more day, the second call moves it on to the
     * next match, so ProximaVisita2 is always seven days after ProximaVisita1. For example, on a
     * Monday with weekDay Wednesday, the dates are this Wednesday and the next one.
     */
    private void insertRota(long cliente, int weekDay) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(ROTA_CODIGO_CLIENTE, cliente);
        contentValues.put(ROTA_ORDEM, 99);

        Calendar calendar = Calendar.getInstance();
        contentValues.put(ROTA_PROXIMA_VISITA_1, getProximaVisita(calendar, weekDay));

        calendar.add(Calendar.DAY_OF_MONTH, 1);
        contentValues.put(ROTA_PROXIMA_VISITA_2, getProximaVisita(calendar, weekDay));
        contentValues.put(ROTA_ADIANTADO, 0);
        contentValues.put(ROTA_DIA_SEMANA, weekDay);

        insertOrThrow(TABLE_ROTA, null, contentValues);
    }

    /**
     * Advances the calendar passed in, so the caller sees the new date. weekDay must be a Calendar
     * DAY_OF_WEEK value from 1 to 7, or the loop never stops. The +1 turns Calendar's zero-based
     * month into 1 to 12 before Data.criaData builds the date.
     */
    private long getProximaVisita(Calendar calendar, int weekDay) {
        while (calendar.get(Calendar.DAY_OF_WEEK) != weekDay)
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        return Data.criaData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)).getTime();
    }

    /**
     * Null and empty phones are ignored. Each stored phone starts with Alterado = 0.
     */
    private void insertClienteTelefone(String phone, long cliente) {
        if (phone != null && !phone.isEmpty()) {
            ContentValues contentValues = new ContentValues();

            contentValues.put(CLIENTE_CODIGO_CLIENTE, cliente);
            contentValues.put(CLIENTE_TELEFONE, phone);
            contentValues.put(CLIENTE_ALTERADO, 0);

            insertOrThrow(TABLE_CLIENTE_TELEFONE, null, contentValues);
        }
    }

    /**
     * Reads MAX under the alias "column". The column and table names are concatenated into the
     * SQL, and every caller passes one of this class's constants.
     */
    private long getMaxColumnFromTable(String column, String table) {
        Cursor c = null;
        try {
            c = rawQuery("SELECT MAX(" + column + ") as column FROM " + table, null);
            c.moveToNext();
            return c.getLong(c.getColumnIndex("column"));
        } finally {
            fecharObjetos(c);
        }
    }

    /**
     * True when at least one Cliente row has this CnpjCpf. The number is embedded in the SQL as a
     * quoted literal rather than bound.
     */
    private boolean pdvAlreadyExists(Long cnpjCpf) {
        Cursor c = null;
        long idCount;
        try {
            c = rawQuery("SELECT COUNT(" + ID + ") as count FROM " + TABLE_CLIENTE + " WHERE " + CLIENTE_CNPJ_CPF + " = '" + cnpjCpf + "'", null);
            c.moveToNext();

            idCount = c.getLong(c.getColumnIndex("count"));
        } finally {
            fecharObjetos(c);
        }

        return idCount > 0;
    }

    /**
     * Maps today's DAY_OF_WEEK to the delivery column of the following day. Monday (2) gives
     * recebeEntregaTerca, Saturday (7) gives recebeEntregaDomingo, and Sunday (1) falls to the
     * default, recebeEntregaSegunda.
     */
    private String getColumnReceiverDay() {
        Calendar calendar = Calendar.getInstance();
        String column;
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case 2:
                column = "recebeEntregaTerca";
                break;
            case 3:
                column = "recebeEntregaQuarta";
                break;
            case 4:
                column = "recebeEntregaQuinta";
                break;
            case 5:
                column = "recebeEntregaSexta";
                break;
            case 6:
                column = "recebeEntregaSabado";
                break;
            case 7:
                column = "recebeEntregaDomingo";
                break;
            default:
                column = "recebeEntregaSegunda";
        }

        return column;
    }

    /**
     * Builds a PDVInterface for each Cliente row with _id below TEMPORARY_ID_START. The CNPJ/CPF
     * is padded back to 14 or 11 digits, and extra phones come from ClienteTelefone. Returns null
     * rather than an empty list when no row qualifies. A SQLException is logged, and whatever was
     * built before it is returned.
     */
    public List<PDVInterface> getPDVs() {
        List<PDVInterface> PDVInterfaces = new ArrayList<>();

        Cursor c = null;
        try {
            c = rawQuery("SELECT " + ID + "," +
                    " " + CLIENTE_NOME + "," +
                    " " + CLIENTE_RAZAO_SOCIAL + "," +
                    " " + CLIENTE_INSCRICAO_ESTADUAL + "," +
                    " " + CLIENTE_CNPJ_CPF + "," +
                    " " + CLIENTE_CELULAR + "," +
                    " " + CLIENTE_ENDERECO + "," +
                    " " + CLIENTE_COMPLEMENTO + "," +
                    " " + CLIENTE_CODIGO_BAIRRO + "," +
                    " " + CLIENTE_BAIRRO + "," +
                    " " + CLIENTE_CIDADE + "," +
                    " " + CLIENTE_ESTADO_UF + "," +
                    " " + CLIENTE_CEP + "," +
                    " " + CLIENTE_EMAIL + "," +
                    " " + CLIENTE_CODIGO_CATEGORIA + "," +
                    " " + CLIENTE_CATEGORIA + "," +
                    " " + CLIENTE_CODIGO_SEGMENTO_NGE + "," +
                    " " + CLIENTE_GCAD_SYNC + "," +
                    " " + CLIENTE_CODIGO_TAREFA + "," +
                    " " + CLIENTE_NOME_CONTATO + "," +
                    " " + PDV_INATIVADO +
                    " FROM " + TABLE_CLIENTE +
                    " WHERE " + ID + " < " + TEMPORARY_ID_START, null);
            while (c.moveToNext()) {
                int codigoCliente = c.getInt(c.getColumnIndex(ID));
                String contactName = c.getString(c.getColumnIndex(CLIENTE_NOME_CONTATO));
                String tradingName = c.getString(c.getColumnIndex(CLIENTE_NOME));
                String companyName = c.getString(c.getColumnIndex(CLIENTE_RAZAO_SOCIAL));
                String ie = c.getString(c.getColumnIndex(CLIENTE_INSCRICAO_ESTADUAL));
                String cnpjCpf = c.getString(c.getColumnIndex(CLIENTE_CNPJ_CPF));

                String cpf = null;
                String cnpj = null;
                String email = null;
                String tempCnpjCpf = null;

                // A null or non-numeric CnpjCpf makes parseLong throw NumberFormatException. Such a
                // row is skipped.
                long cnpjCpfNumber;
                try {
                    cnpjCpfNumber = Long.parseLong(cnpjCpf);
                } catch (NumberFormatException e) {
                    continue;
                }
                // The number is padded to 14 digits for the CNPJ check and to 11 for the CPF
                // check, and the CPF check runs only when the stored text has at most 11
                // characters. It is treated as a CPF when it is a valid CPF, or when it is not a
                // valid CNPJ and is short enough. For example, stored 1234567890 that fails the
                // CNPJ check becomes cpf 01234567890.
                boolean isCnpj = Validator.isCNPJ(String.format("%014d", cnpjCpfNumber));
                boolean isCpf = cnpjCpf.length() <= 11
                        && Validator.isCPF(String.format("%011d", cnpjCpfNumber));
                if (isCpf || (!isCnpj && cnpjCpf.length() <= 11)) {
                    tempCnpjCpf = String.format("%011d", cnpjCpfNumber);
                    // Only on the CPF path, an empty contact name falls back to the trading name.
                    if (StringUtils.isNullOrEmpty(contactName)) {
                        contactName = tradingName;
                    }
                    cpf = tempCnpjCpf;
                } else {
                    String newCnpj = String.format("%014d", cnpjCpfNumber);
                    cnpj = newCnpj;
                }
                String phone = c.getString(c.getColumnIndex(CLIENTE_CELULAR));
                String address = c.getString(c.getColumnIndex(CLIENTE_ENDERECO));
                String addressComplement = c.getString(c.getColumnIndex(CLIENTE_COMPLEMENTO));
                String neighborhoodId = c.getString(c.getColumnIndex(CLIENTE_CODIGO_BAIRRO));
                String neighborhood = c.getString(c.getColumnIndex(CLIENTE_BAIRRO));
                String city = c.getString(c.getColumnIndex(CLIENTE_CIDADE));
                String uf = c.getString(c.getColumnIndex(CLIENTE_ESTADO_UF));
                String cep = c.getString(c.getColumnIndex(CLIENTE_CEP));
                email = c.getString(c.getColumnIndex(CLIENTE_EMAIL));
                long categoryCode = c.getLong(c.getColumnIndex(CLIENTE_CODIGO_CATEGORIA));
                String category = c.getString(c.getColumnIndex(CLIENTE_CATEGORIA));
                Boolean gcadSync = getBoolean(c, c.getColumnIndex(CLIENTE_GCAD_SYNC));
                Integer ngeSegment = getInteger(c, c.getColumnIndex(CLIENTE_CODIGO_SEGMENTO_NGE));
                Integer taskCode = getInteger(c, c.getColumnIndex(CLIENTE_CODIGO_TAREFA));

                Boolean inactivated = getBoolean(c, c.getColumnIndex(PDV_INATIVADO));
                // Celular is passed as skip, so the phone list holds only the other numbers. The
                // first two of them fill the second and third phone arguments below.
                List<String> phones = getPhones(codigoCliente, phone);

                // Address number taken from the last word of the address, when numeric
                String number = null;
                // Uses the last space-separated word when it parses as an integer, so "Rua A, 10"
                // gives "10" and "010" becomes "10". A non-numeric last word, or a null address,
                // leaves number null because any exception is ignored.
                try {
                    String[] addressArray = address.split(" ");
                    if (addressArray.length > 0)
                        number = String.valueOf(Integer.parseInt(addressArray[addressArray.length - 1]));
                } catch (Exception ignore) {
                }

                // The arguments are positional and must follow the PDVInterface constructor order.
                // codigoCliente comes right after ie, and values with no Cliente column are passed
                // as null, 0 or 0.0.
                PDVInterface pdv = new PDVInterface(null,
                        tradingName,
                        cnpj,
                        cpf,
                        tempCnpjCpf,
                        companyName,
                        contactName,
                        address,
                        addressComplement,
                        null,
                        cep,
                        email,
                        number,
                        ie,
                        codigoCliente,
                        0,
                        phone,
                        CollectionUtils.isNotEmpty(phones) ? phones.get(0) : null,
                        phones.size() > 1 ? phones.get(1) : null,
                        city,
                        uf,
                        neighborhoodId,
                        neighborhood,
                        categoryCode,
                        category,
                        gcadSync,
                        ngeSegment,
                        taskCode,
                        inactivated,
                        0.0,
                        0.0);

                PDVInterfaces.add(pdv);
            }
        } catch (SQLException e) {
            Log.e("App-Vendas", "Erro obtendo PDVs: " + e.getMessage(), e);
        } finally {
            fecharObjetos(c);
        }

        // Callers must expect null, not an empty list, when nothing was read.
        return !CollectionUtils.isNotEmpty(PDVInterfaces) ? null : PDVInterfaces;
    }

    /**
     * Excludes every phone equal to skip. A null skip excludes nothing, because equals(null) is
     * false.
     */
    private List<String> getPhones(int codigoCliente, String skip) {
        Cursor c = null;
        try {
            c = rawQuery("SELECT " + CLIENTE_TELEFONE + " FROM " + TABLE_CLIENTE_TELEFONE + " WHERE " + CLIENTE_CODIGO_CLIENTE + " = ?",
                    new String[]{String.valueOf(codigoCliente)});

            List<String> phones = new ArrayList<>();
            while (c.moveToNext()) {
                String phone = c.getString(c.getColumnIndex(CLIENTE_TELEFONE));
                if (!phone.equals(skip)) {
                    phones.add(phone);
                }
            }

            return phones;
        } finally {
            fecharObjetos(c);
        }
    }

    /**
     * Queries up to five times, decrementing attempts on each pass. It sleeps 500 ms after a miss,
     * and also after a hit on the fifth pass. A hit on the first pass returns true at once, while
     * a number never found gives five queries, about 2.5 s of sleeping, and false. On interruption
     * the flag is restored, so later sleeps throw again at once.
     */
    public boolean queryPDVForCnpjCpf(String number) {
        Cursor c = null;
        long attempts = 5;
        boolean sucess = false;
        do {
            try {
                c = rawQuery("SELECT " + CLIENTE_CNPJ_CPF + " FROM " + TABLE_CLIENTE + " WHERE " + CLIENTE_CNPJ_CPF + " = ?", new String[]{number});
                sucess = c.moveToFirst();
                attempts--;
                if (!sucess || attempts == 0) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        Log.e("App-Vendas", "Erro obtendo PDVs for CPF/CNPJ: " + e.getMessage(), e);
                        Thread.currentThread().interrupt();
                    }
                }
            } finally {
                fecharObjetos(c);
            }
        } while (!sucess && attempts > 0);

        return sucess;
    }

    /**
     * Returns CodigoVendedor from the first Carga row, or 0 when Carga is empty.
     */
    public int queryForUserCode() {
        Cursor c = null;
        try {
            c = rawQuery("SELECT " + CARGA_CODIGO_VENDEDOR + " FROM " + TABLE_CARGA, null);
            if (!c.moveToFirst())
                return 0;
            return c.getInt(c.getColumnIndex(CARGA_CODIGO_VENDEDOR));
        } finally {
            fecharObjetos(c);
        }
    }

    /**
     * Parsing to long drops leading zeros, so the value matches how insertCliente stored it.
     * Dependents are deleted first, while the client rows they are looked up from still exist. The
     * Cliente delete covers every row with this CnpjCpf and clienteGCAD = 1, whatever its _id.
     */
    public boolean deletePDV(String cnpj) {
        long cnpjLong = Long.parseLong(cnpj);
        deleteDependences(cnpjLong);
        int rowsDeleted = delete(GcadHelper.TABLE_CLIENTE, GcadHelper.CLIENTE_CNPJ_CPF + " = ? AND " + GcadHelper.CLIENTE_GCAD + " = ?", new String[]{String.valueOf(cnpjLong), "1"});
        return rowsDeleted > 0;
    }

    /**
     * Only clients flagged clienteGCAD = 1 with _id at or above TEMPORARY_ID_START lose their
     * phones, routes, visit control, NGE answers and orders.
     */
    private void deleteDependences(long cnpj) {
        Cursor c = null;
        try {
            c = rawQuery("SELECT " + ID + " FROM " + TABLE_CLIENTE + " WHERE " + CLIENTE_CNPJ_CPF + " = ? AND " + CLIENTE_GCAD + " = ? AND " + ID + " >= ?",
                    new String[]{String.valueOf(cnpj), "1", String.valueOf(TEMPORARY_ID_START)});

            while (c.moveToNext()) {
                long id = c.getInt(c.getColumnIndex(ID));

                delete(TABLE_CLIENTE_TELEFONE, CLIENTE_CODIGO_CLIENTE + " = ?", new String[]{String.valueOf(id)});

                delete(TABLE_ROTA, ROTA_CODIGO_CLIENTE + " = ?", new String[]{String.valueOf(id)});

                delete(TABLE_CONTROLE_VISITA, CONTROLEVISITA_CODIGO_CLIENTE + " = ?", new String[]{String.valueOf(id)});

                delete(TABLE_RESPOSTA_NGE_CLIENTE, RESPOSTA_NGE_CLIENTE_CODIGO_CLIENTE + " = ?", new String[]{String.valueOf(id)});
                deletePedidos(id);
            }
        } finally {
            fecharObjetos(c);
        }
    }

    /**
     * Items are removed order by order while the Pedido rows still exist to find them, and the
     * orders themselves are removed after the cursor is closed.
     */
    private void deletePedidos(long id) {
        Cursor c2 = null;
        try {
            c2 = rawQuery("SELECT " + ID + " FROM " + TABLE_PEDIDO + " WHERE " + PEDIDO_CODIGO_CLIENTE + " = ?",
                    new String[]{String.valueOf(id)});


            while (c2.moveToNext()) {
                delete(TABLE_ITEM_PEDIDO, ITEM_PEDIDO_CODIGO_PEDIDO + " = ?", new String[]{String.valueOf(c2.getInt(c2.getColumnIndex(ID)))});
            }
        } finally {
            fecharObjetos(c2);
        }
        delete(TABLE_PEDIDO, PEDIDO_CODIGO_CLIENTE + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Returns CodigoUnb from the first Carga row as text, or null when Carga is empty.
     */
    public String queryForUNB() {
        Cursor c = null;
        try {
            c = rawQuery("SELECT " + CARGA_CODIGO_UNB + " FROM " + TABLE_CARGA, null);
            if (!c.moveToFirst())
                return null;
            return c.getString(c.getColumnIndex(CARGA_CODIGO_UNB));
        } finally {
            fecharObjetos(c);
        }
    }

    /**
     * True only when the first Carga row has CadastradorGCAD equal to 1; an empty Carga gives
     * false.
     */
    public boolean isCadastradorGCAD() {
        Cursor c = null;
        try {
            boolean result = false;
            c = rawQuery("SELECT " + CARGA_CADASTRADOR_GCAD + " FROM " + TABLE_CARGA, null);
            if (c.moveToFirst())
                result = c.getInt(c.getColumnIndex(CARGA_CADASTRADOR_GCAD)) == 1;

            return result;
        } finally {
            fecharObjetos(c);
        }
    }

    /**
     * Reads the clients below TEMPORARY_ID_START first, then the first Carga row, reusing one
     * cursor variable that each finally block closes. When Carga is empty it returns null, even
     * though the client list was built.
     */
    public MessengerInfo getMessengerInfo() {
        ArrayList<MessengerPDV> messengerPDVS = new ArrayList<>();
        Cursor c = null;
        try {
            c = rawQuery("SELECT " + ID + ", " + CLIENTE_NOME + ", " + CLIENTE_CODIGO_CATEGORIA + " FROM " + TABLE_CLIENTE + " WHERE " + ID + " < " + TEMPORARY_ID_START, null);
            while (c.moveToNext()) {
                int id = c.getInt(c.getColumnIndex(ID));
                String name = c.getString(c.getColumnIndex(CLIENTE_NOME));
                int categoryCode = c.getInt(c.getColumnIndex(CLIENTE_CODIGO_CATEGORIA));

                messengerPDVS.add(new MessengerPDV(id, name, categoryCode));
            }
        } finally {
            fecharObjetos(c);
        }

        try {
            c = rawQuery("SELECT " + CARGA_CODIGO_UNB + ", " + CARGA_CODIGO_VENDEDOR + ", " + CARGA_TOKEN + ", " + CARGA_NOME_VENDEDOR + " FROM " + TABLE_CARGA, null);
            if (!c.moveToFirst())
                return null;
            String unb = c.getString(c.getColumnIndex(CARGA_CODIGO_UNB));
            int codigoVendedor = c.getInt(c.getColumnIndex(CARGA_CODIGO_VENDEDOR));
            String token = c.getString(c.getColumnIndex(CARGA_TOKEN));
            String nome = c.getString(c.getColumnIndex(CARGA_NOME_VENDEDOR));

            return new MessengerInfo(codigoVendedor, unb, token, nome, messengerPDVS);
        } finally {
            fecharObjetos(c);
        }
    }

    /**
     * Looks up the project by its name through the configuration that the current
     * ContextoController loads with a new ConectorWebBD.
     */
    public boolean isProjetoAtivo(String sigla_projeto) {
        ConectorWebBD conector = new ConectorWebBD();
        return ContextoController.getAtual().getConfiguracaoSistema(conector).isProjetoAtivo(sigla_projeto);
    }

    /**
     * A SQLException is swallowed, so a failed inactivation does not turn a successful
     * insertGcadClient into false.
     */
    private void inativarPdv( int idCliente){
        try {
            rawQuery(" UPDATE "+ TABLE_CLIENTE + " SET PdvInativado = 1 WHERE _id = ?", new String[]{String.valueOf(idCliente)});
        } catch (SQLException sqlException) {
        }
    }

    /**
     * id is the day's bit in the visitDays mask, and promaxId is the matching Calendar DAY_OF_WEEK
     * constant, which is stored in Rota.DiaSemana. For example, visitDays 5 (binary 101) selects
     * MONDAY and WEDNESDAY, giving the Calendar values 2 and 4.
     */
    public enum WeekDay {
        MONDAY(1 << 0, Calendar.MONDAY),
        TUESDAY(1 << 1, Calendar.TUESDAY),
        WEDNESDAY(1 << 2, Calendar.WEDNESDAY),
        THURSDAY(1 << 3, Calendar.THURSDAY),
        FRIDAY(1 << 4, Calendar.FRIDAY),
        SATURDAY(1 << 5, Calendar.SATURDAY),
        SUNDAY(1 << 6, Calendar.SUNDAY);

        private int id;
        private final int promaxId;

        WeekDay(int id, int promaxId) {
            this.id = id;
            this.promaxId = promaxId;
        }

        public int getId() {
            return id;
        }

        public int getPromaxId() {
            return promaxId;
        }

        /**
         * The result follows declaration order, Monday to Sunday. Bits above the seventh are
         * ignored, and a mask of 0 gives an empty list.
         */
        public static List<WeekDay> getWeekDays(int visitDays) {
            List<WeekDay> weekDays = new ArrayList<>();
            for (WeekDay weekDay : WeekDay.values()) {
                if ((weekDay.getId() & visitDays) != 0) {
                    weekDays.add(weekDay);
                }
            }
            return weekDays;
        }
    }
}
