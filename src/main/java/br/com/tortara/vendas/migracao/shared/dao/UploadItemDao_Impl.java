/*
 * Stores and reads the image records of the ADESAO_IMAGEM table through Room, turning each row
 * into an UploadItem and back. The constructor builds insert, update and delete adapters and two
 * reusable delete statements, all tied to the one RoomDatabase it is given. Each write method runs
 * its statement inside its own transaction, and each read method runs a pooled query and copies
 * every cursor row into a new UploadItem. All methods share two converter instances: one turns
 * TypeUploadAdesao into the Integer column TIPO_IMAGEM, the other turns Date into the Long column
 * DATA_REGISTRO, and both convert back on reads. The sync state is stored as 0 or 1 in
 * SINCRONIZADO, and getAllNotSync and deleteAllNotSync select on that value.
 */
package br.com.tortara.vendas.migracao.shared.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.tortara.vendas.migracao.database.converters.DateConverter;
import br.com.tortara.vendas.migracao.database.converters.TypeUploadAdesaoConverter;
import br.com.tortara.vendas.migracao.enuns.TypeUploadAdesao;
import br.com.tortara.vendas.migracao.model.UploadItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements UploadItemDao against a single RoomDatabase. Every adapter and shared statement below
 * is built in the constructor for that database, so an instance should not be used with any other
 * database.
 */
public final class UploadItemDao_Impl implements UploadItemDao {
  /**
   * Every query, statement and transaction in this class runs on this database. Each public method
   * also uses it to check that it is not called inside a suspending transaction.
   */
  private final RoomDatabase __db;

  /**
   * Converts TypeUploadAdesao to the Integer written to TIPO_IMAGEM and back. It is used when
   * binding inserts, updates and the type filter, and when rebuilding rows. A null result from it
   * is bound as SQL NULL.
   */
  private final TypeUploadAdesaoConverter __typeUploadAdesaoConverter = new TypeUploadAdesaoConverter();

  /**
   * Converts Date to the Long written to DATA_REGISTRO and back. Writes, the date filters and row
   * reads all go through this one instance, so stored values and filter values are converted the
   * same way.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Holds the INSERT statement and its binder. Room compiles the statement on first use and reuses
   * it for later inserts.
   */
  private final EntityInsertionAdapter<UploadItem> __insertionAdapterOfUploadItem;

  /**
   * Deletes by primary key only: its binder reads nothing from the item but id.
   */
  private final EntityDeletionOrUpdateAdapter<UploadItem> __deletionAdapterOfUploadItem;

  /**
   * Rewrites every column of the row whose id equals the item's id. The item must carry the id of
   * an existing row for anything to change.
   */
  private final EntityDeletionOrUpdateAdapter<UploadItem> __updateAdapterOfUploadItem;

  /**
   * Reusable compiled statement that removes every unsynced row. It is taken with acquire and
   * handed back with release in deleteAllNotSync.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotSync;

  /**
   * Reusable compiled statement that removes every row of one client. Its single parameter is
   * bound again on each call to deleteAllByClientCode.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByClientCode;

  /**
   * Builds all adapters and shared statements up front. Their SQL is only supplied through
   * createQuery, so nothing is compiled until a method first uses them.
   */
  public UploadItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadItem = new EntityInsertionAdapter<UploadItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an item whose id is still 0 is written with
        // NULL in id rather than the value 0. OR ABORT makes a constraint conflict fail the
        // statement with an exception instead of replacing the row.
        return "INSERT OR ABORT INTO `ADESAO_IMAGEM` (`id`,`CODIGO_ADESAO`,`CODIGO_IMAGEM`,`CAMINHO_IMAGEM`,`TIPO_IMAGEM`,`DATA_REGISTRO`,`CODIGO_CLIENTE`,`SINCRONIZADO`,`ERRO_SINCRONIZACAO`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadItem value) {
        // Bind indexes 1 to 9 follow the column order in the INSERT text above, so a column added
        // there needs a bind at the matching position here. Null strings are bound as SQL NULL
        // rather than skipped, because an unbound parameter would keep its old value from reuse.
        stmt.bindLong(1, value.id);
        if (value.codigoAdesao == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.codigoAdesao);
        }
        if (value.codigoImagem == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.codigoImagem);
        }
        if (value.imageSrc == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imageSrc);
        }
        // The type goes through the converter to an Integer. A null Integer becomes a NULL column,
        // which the read methods turn back into whatever the converter returns for null.
        final Integer _tmp = __typeUploadAdesaoConverter.dateToTimestamp(value.tipoElemento);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1 = __dateConverter.dateToTimestamp(value.dataRegistro);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // codigoCliente is a primitive int, so it is always bound and never NULL on insert.
        stmt.bindLong(7, value.codigoCliente);
        // SQLite has no boolean type, so sincronizado is stored as an integer: true is written as
        // 1 and false as 0. The read methods map any nonzero value back to true.
        final int _tmp_2 = value.sincronizado ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        if (value.erroSincronizacao == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.erroSincronizacao);
        }
      }
    };
    // Removes the row matching the item's id. When no row has that id, the statement affects
    // nothing and no error is raised.
    this.__deletionAdapterOfUploadItem = new EntityDeletionOrUpdateAdapter<UploadItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ADESAO_IMAGEM` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadItem value) {
        // Only the key is bound. The other fields of the item passed to delete are ignored.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfUploadItem = new EntityDeletionOrUpdateAdapter<UploadItem>(__db) {
      @Override
      public String createQuery() {
        // SET rewrites all nine columns, id included, and WHERE finds the row by the same id. The
        // row therefore keeps its key, and every other column takes the item's current values,
        // nulls included.
        return "UPDATE OR ABORT `ADESAO_IMAGEM` SET `id` = ?,`CODIGO_ADESAO` = ?,`CODIGO_IMAGEM` = ?,`CAMINHO_IMAGEM` = ?,`TIPO_IMAGEM` = ?,`DATA_REGISTRO` = ?,`CODIGO_CLIENTE` = ?,`SINCRONIZADO` = ?,`ERRO_SINCRONIZACAO` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadItem value) {
        // Positions 1 to 9 mirror the insert binder exactly, so the two binders must change
        // together when a column is added or reordered.
        stmt.bindLong(1, value.id);
        if (value.codigoAdesao == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.codigoAdesao);
        }
        if (value.codigoImagem == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.codigoImagem);
        }
        if (value.imageSrc == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imageSrc);
        }
        final Integer _tmp = __typeUploadAdesaoConverter.dateToTimestamp(value.tipoElemento);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1 = __dateConverter.dateToTimestamp(value.dataRegistro);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // As on insert, the client code is a primitive and always overwrites CODIGO_CLIENTE with a
        // number.
        stmt.bindLong(7, value.codigoCliente);
        final int _tmp_2 = value.sincronizado ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        if (value.erroSincronizacao == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.erroSincronizacao);
        }
        // The tenth parameter is the WHERE key. Binding value.id here and at position 1 is what
        // keeps the id column unchanged.
        stmt.bindLong(10, value.id);
      }
    };
    this.__preparedStmtOfDeleteAllNotSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows with SINCRONIZADO = 0 are exactly those written with sincronizado false, so this
        // removes everything not yet marked as synced.
        final String _query = "DELETE FROM ADESAO_IMAGEM WHERE  SINCRONIZADO = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByClientCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The named parameter :clientCode is still filled by position, as index 1 in
        // deleteAllByClientCode.
        final String _query = "DELETE FROM ADESAO_IMAGEM WHERE CODIGO_CLIENTE = :clientCode";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UploadItem item) {
    // Fails fast when called from inside a suspending transaction; the blocking work below would
    // not belong to that transaction.
    __db.assertNotSuspendingTransaction();
    // The single insert runs in a transaction so that a failure rolls it back instead of leaving
    // partial state.
    __db.beginTransaction();
    try {
      // A constraint conflict under OR ABORT throws here. setTransactionSuccessful is then
      // skipped, and endTransaction in finally rolls the transaction back.
      __insertionAdapterOfUploadItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      // Always reached, on success or on exception, so the transaction is never left open on this
      // thread.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UploadItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the item's id and executes the DELETE. The number of rows removed is
      // discarded, so a missing row looks the same as a deleted one.
      __deletionAdapterOfUploadItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UploadItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle executes the UPDATE for this item. If no row has its id, no row changes and the
      // caller is not told.
      __updateAdapterOfUploadItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllNotSync() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins. release in finally hands it
    // back even when the delete throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNotSync.acquire();
    __db.beginTransaction();
    try {
      // Runs the DELETE. The count of removed rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends. Releasing earlier would let another call reuse
      // the statement while this one still depends on it.
      __preparedStmtOfDeleteAllNotSync.release(_stmt);
    }
  }

  @Override
  public void deleteAllByClientCode(final int clientCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByClientCode.acquire();
    int _argIndex = 1;
    // The client code is bound on every call because the acquired statement may still carry the
    // value from the previous call.
    _stmt.bindLong(_argIndex, clientCode);
    __db.beginTransaction();
    try {
      // Removes all rows of that client, synced or not. A code with no rows removes nothing and
      // raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByClientCode.release(_stmt);
    }
  }

  @Override
  public List<UploadItem> getAll() {
    final String _sql = "SELECT * FROM ADESAO_IMAGEM";
    // Acquires a pooled query with zero parameters. The pooled object is returned by release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor stays open until the finally block, which closes it whether or not reading
    // succeeds.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow fails
      // immediately if any expected column is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodigoAdesao = CursorUtil.getColumnIndexOrThrow(_cursor, "CODIGO_ADESAO");
      final int _cursorIndexOfCodigoImagem = CursorUtil.getColumnIndexOrThrow(_cursor, "CODIGO_IMAGEM");
      final int _cursorIndexOfImageSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "CAMINHO_IMAGEM");
      final int _cursorIndexOfTipoElemento = CursorUtil.getColumnIndexOrThrow(_cursor, "TIPO_IMAGEM");
      final int _cursorIndexOfDataRegistro = CursorUtil.getColumnIndexOrThrow(_cursor, "DATA_REGISTRO");
      final int _cursorIndexOfCodigoCliente = CursorUtil.getColumnIndexOrThrow(_cursor, "CODIGO_CLIENTE");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "SINCRONIZADO");
      final int _cursorIndexOfErroSincronizacao = CursorUtil.getColumnIndexOrThrow(_cursor, "ERRO_SINCRONIZACAO");
      // The list is sized from the row count up front. An empty table gives an empty list, never
      // null.
      final List<UploadItem> _result = new ArrayList<UploadItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadItem _item;
        _item = new UploadItem();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // For a NULL column, getString returns null, so string fields read back as null where they
        // were written as null.
        _item.codigoAdesao = _cursor.getString(_cursorIndexOfCodigoAdesao);
        _item.codigoImagem = _cursor.getString(_cursorIndexOfCodigoImagem);
        _item.imageSrc = _cursor.getString(_cursorIndexOfImageSrc);
        final Integer _tmp;
        // TIPO_IMAGEM is checked for NULL first, because getInt would return 0 for NULL. That
        // would make a missing type look like a stored 0.
        if (_cursor.isNull(_cursorIndexOfTipoElemento)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfTipoElemento);
        }
        // The converter rebuilds the enum from the Integer, or from null when the column is empty.
        _item.tipoElemento = __typeUploadAdesaoConverter.fromOfBase(_tmp);
        final Long _tmp_1;
        // DATA_REGISTRO gets the same NULL check, so an empty date stays null instead of becoming
        // timestamp 0.
        if (_cursor.isNull(_cursorIndexOfDataRegistro)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDataRegistro);
        }
        _item.dataRegistro = __dateConverter.fromTimestamp(_tmp_1);
        // CODIGO_CLIENTE has no NULL check, so a NULL in that column would be read as 0.
        _item.codigoCliente = _cursor.getInt(_cursorIndexOfCodigoCliente);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSincronizado);
        // Any nonzero value means synced. For example, a stored 1 gives true and a stored 0 gives
        // false.
        _item.sincronizado = _tmp_2 != 0;
        _item.erroSincronizacao = _cursor.getString(_cursorIndexOfErroSincronizacao);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's pool. It must not be used after this point.
      _statement.release();
    }
  }

  @Override
  public List<UploadItem> getAllNotSync() {
    // Selects only rows written with sincronizado false. Each row is then mapped exactly as in
    // getAll.
    final String _sql = "SELECT * FROM ADESAO_IMAGEM WHERE SINCRONIZADO = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodigoAdesao = CursorUtil.getColumnIndexOrThrow(_cursor, "CODIGO_ADESAO");
      final int _cursorIndexOfCodigoImagem = CursorUtil.getColumnIndexOrThrow(_cursor, "CODIGO_IMAGEM");
      final int _cursorIndexOfImageSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "CAMINHO_IMAGEM");
      final int _cursorIndexOfTipoElemento = CursorUtil.getColumnIndexOrThrow(_cursor, "TIPO_IMAGEM");
      final int _cursorIndexOfDataRegistro = CursorUtil.getColumnIndexOrThrow(_cursor, "DATA_REGISTRO");
      final int _cursorIndexOfCodigoCliente = CursorUtil.getColumnIndexOrThrow(_cursor, "CODIGO_CLIENTE");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "SINCRONIZADO");
      final int _cursorIndexOfErroSincronizacao = CursorUtil.getColumnIndexOrThrow(_cursor, "ERRO_SINCRONIZACAO");
      final List<UploadItem> _result = new ArrayList<UploadItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadItem _item;
        _item = new UploadItem();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.codigoAdesao = _cursor.getString(_cursorIndexOfCodigoAdesao);
        _item.codigoImagem = _cursor.getString(_cursorIndexOfCodigoImagem);
        _item.imageSrc = _cursor.getString(_cursorIndexOfImageSrc);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfTipoElemento)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfTipoElemento);
        }
        _item.tipoElemento = __typeUploadAdesaoConverter.fromOfBase(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDataRegistro)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDataRegistro);
        }
        _item.dataRegistro = __dateConverter.fromTimestamp(_tmp_1);
        _item.codigoCliente = _cursor.getInt(_cursorIndexOfCodigoCliente);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSincronizado);
        _item.sincronizado = _tmp_2 != 0;
        _item.erroSincronizacao = _cursor.getString(_cursorIndexOfErroSincronizacao);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UploadItem> getAllByCliente(final int codigoCliente) {
    final String _sql = "SELECT * FROM ADESAO_IMAGEM WHERE CODIGO_CLIENTE = :codigoCliente";
    // One parameter slot is reserved for the client code.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the client code at index 1. Because the value is a primitive, the filter can never
    // compare against NULL.
    _statement.bindLong(_argIndex, codigoCliente);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodigoAdesao = CursorUtil.getColumnIndexOrThrow(_cursor, "CODIGO_ADESAO");
      final int _cursorIndexOfCodigoImagem = CursorUtil.getColumnIndexOrThrow(_cursor, "CODIGO_IMAGEM");
      final int _cursorIndexOfImageSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "CAMINHO_IMAGEM");
      final int _cursorIndexOfTipoElemento = CursorUtil.getColumnIndexOrThrow(_cursor, "TIPO_IMAGEM");
      final int _cursorIndexOfDataRegistro = CursorUtil.getColumnIndexOrThrow(_cursor, "DATA_REGISTRO");
      final int _cursorIndexOfCodigoCliente = CursorUtil.getColumnIndexOrThrow(_cursor, "CODIGO_CLIENTE");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "SINCRONIZADO");
      final int _cursorIndexOfErroSincronizacao = CursorUtil.getColumnIndexOrThrow(_cursor, "ERRO_SINCRONIZACAO");
      final List<UploadItem> _result = new ArrayList<UploadItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadItem _item;
        _item = new UploadItem();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.codigoAdesao = _cursor.getString(_cursorIndexOfCodigoAdesao);
        _item.codigoImagem = _cursor.getString(_cursorIndexOfCodigoImagem);
        _item.imageSrc = _cursor.getString(_cursorIndexOfImageSrc);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfTipoElemento)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfTipoElemento);
        }
        _item.tipoElemento = __typeUploadAdesaoConverter.fromOfBase(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDataRegistro)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDataRegistro);
        }
        _item.dataRegistro = __dateConverter.fromTimestamp(_tmp_1);
        _item.codigoCliente = _cursor.getInt(_cursorIndexOfCodigoCliente);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSincronizado);
        _item.sincronizado = _tmp_2 != 0;
        _item.erroSincronizacao = _cursor.getString(_cursorIndexOfErroSincronizacao);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getAllClientCode() {
    // GROUP BY returns one row per distinct client code. With no ORDER BY, the SQL does not fix
    // the order of the codes.
    final String _sql = "SELECT A.CODIGO_CLIENTE FROM ADESAO_IMAGEM A GROUP BY A.CODIGO_CLIENTE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // The list holds one entry per distinct code; an empty table gives an empty list.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // Rows whose CODIGO_CLIENTE is NULL form one group of their own, which comes back as a
        // single null element.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UploadItem> getAllByClienteAndType(final int codigoCliente,
      final TypeUploadAdesao tipoAdesao, final Date data) {
    // All three filters use =. In SQL, comparing with NULL is never true, so a null type or date
    // makes this query return an empty list.
    final String _sql = "SELECT * FROM ADESAO_IMAGEM WHERE CODIGO_CLIENTE = :codigoCliente AND TIPO_IMAGEM = :tipoFachada AND DATA_REGISTRO = :dataAdesao";
    // Three parameters are bound in order: client code, then type, then date.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, codigoCliente);
    _argIndex = 2;
    // The type filter goes through the same converter as the writes, so it matches rows stored
    // with the same TypeUploadAdesao.
    final Integer _tmp = __typeUploadAdesaoConverter.dateToTimestamp(tipoAdesao);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    // The date matches only on exact equality of the converted Long. For example, two Dates a
    // millisecond apart convert to different values unless DateConverter maps them to the same
    // one, and then no row matches.
    final Long _tmp_1 = __dateConverter.dateToTimestamp(data);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodigoAdesao = CursorUtil.getColumnIndexOrThrow(_cursor, "CODIGO_ADESAO");
      final int _cursorIndexOfCodigoImagem = CursorUtil.getColumnIndexOrThrow(_cursor, "CODIGO_IMAGEM");
      final int _cursorIndexOfImageSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "CAMINHO_IMAGEM");
      final int _cursorIndexOfTipoElemento = CursorUtil.getColumnIndexOrThrow(_cursor, "TIPO_IMAGEM");
      final int _cursorIndexOfDataRegistro = CursorUtil.getColumnIndexOrThrow(_cursor, "DATA_REGISTRO");
      final int _cursorIndexOfCodigoCliente = CursorUtil.getColumnIndexOrThrow(_cursor, "CODIGO_CLIENTE");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "SINCRONIZADO");
      final int _cursorIndexOfErroSincronizacao = CursorUtil.getColumnIndexOrThrow(_cursor, "ERRO_SINCRONIZACAO");
      final List<UploadItem> _result = new ArrayList<UploadItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadItem _item;
        _item = new UploadItem();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.codigoAdesao = _cursor.getString(_cursorIndexOfCodigoAdesao);
        _item.codigoImagem = _cursor.getString(_cursorIndexOfCodigoImagem);
        _item.imageSrc = _cursor.getString(_cursorIndexOfImageSrc);
        // Names are shifted to _tmp_2 and onward because _tmp and _tmp_1 already hold the bound
        // filter values. The row mapping itself is identical to getAll.
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTipoElemento)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfTipoElemento);
        }
        _item.tipoElemento = __typeUploadAdesaoConverter.fromOfBase(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDataRegistro)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDataRegistro);
        }
        _item.dataRegistro = __dateConverter.fromTimestamp(_tmp_3);
        _item.codigoCliente = _cursor.getInt(_cursorIndexOfCodigoCliente);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSincronizado);
        _item.sincronizado = _tmp_4 != 0;
        _item.erroSincronizacao = _cursor.getString(_cursorIndexOfErroSincronizacao);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UploadItem> getAllByClienteAndDate(final int codigoCliente, final Date data) {
    // Same client filter as getAllByCliente, narrowed to rows whose DATA_REGISTRO equals the
    // converted date. A null date matches nothing.
    final String _sql = "SELECT * FROM ADESAO_IMAGEM WHERE CODIGO_CLIENTE = :codigoCliente AND DATA_REGISTRO = :dataAdesao";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, codigoCliente);
    _argIndex = 2;
    // Converted through the shared DateConverter so the comparison uses the same representation as
    // insert and update.
    final Long _tmp = __dateConverter.dateToTimestamp(data);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodigoAdesao = CursorUtil.getColumnIndexOrThrow(_cursor, "CODIGO_ADESAO");
      final int _cursorIndexOfCodigoImagem = CursorUtil.getColumnIndexOrThrow(_cursor, "CODIGO_IMAGEM");
      final int _cursorIndexOfImageSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "CAMINHO_IMAGEM");
      final int _cursorIndexOfTipoElemento = CursorUtil.getColumnIndexOrThrow(_cursor, "TIPO_IMAGEM");
      final int _cursorIndexOfDataRegistro = CursorUtil.getColumnIndexOrThrow(_cursor, "DATA_REGISTRO");
      final int _cursorIndexOfCodigoCliente = CursorUtil.getColumnIndexOrThrow(_cursor, "CODIGO_CLIENTE");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "SINCRONIZADO");
      final int _cursorIndexOfErroSincronizacao = CursorUtil.getColumnIndexOrThrow(_cursor, "ERRO_SINCRONIZACAO");
      final List<UploadItem> _result = new ArrayList<UploadItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadItem _item;
        _item = new UploadItem();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.codigoAdesao = _cursor.getString(_cursorIndexOfCodigoAdesao);
        _item.codigoImagem = _cursor.getString(_cursorIndexOfCodigoImagem);
        _item.imageSrc = _cursor.getString(_cursorIndexOfImageSrc);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTipoElemento)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfTipoElemento);
        }
        _item.tipoElemento = __typeUploadAdesaoConverter.fromOfBase(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDataRegistro)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDataRegistro);
        }
        _item.dataRegistro = __dateConverter.fromTimestamp(_tmp_2);
        _item.codigoCliente = _cursor.getInt(_cursorIndexOfCodigoCliente);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSincronizado);
        _item.sincronizado = _tmp_3 != 0;
        _item.erroSincronizacao = _cursor.getString(_cursorIndexOfErroSincronizacao);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean existById(final long id) {
    // COUNT(*) always yields exactly one row. The answer comes from whether that count is zero,
    // not from whether a row came back.
    final String _sql = "SELECT COUNT(*) FROM ADESAO_IMAGEM WHERE id = :id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final boolean _result;
      // The single count row is read and any count above zero gives true. For example, a count of
      // 1 gives true and 0 gives false.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // Reached only if the count query returns no row at all.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean existByImage(final String imagePath) {
    // Matches the stored path string exactly, with no trimming or case folding.
    final String _sql = "SELECT COUNT(*) FROM ADESAO_IMAGEM WHERE CAMINHO_IMAGEM = :imagePath";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null path is bound as NULL. Because CAMINHO_IMAGEM = NULL is never true, the count is 0
    // and the method returns false even when rows with a NULL path exist.
    if (imagePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imagePath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
