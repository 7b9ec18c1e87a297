/*
 * Room-style implementation of AppDatabase for one table, ADESAO_IMAGEM, at schema version 2.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops and validates that table
 * and stores an identity hash. It then passes that callback to the configured SQLite helper
 * factory. The invalidation tracker watches the same table. clearAllTables empties the table off
 * the main thread, and uploadItemDao lazily builds one shared DAO over this database.
 */
package br.com.tortara.vendas.migracao.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import br.com.tortara.vendas.migracao.shared.dao.UploadItemDao;
import br.com.tortara.vendas.migracao.shared.dao.UploadItemDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Holds the lazily created DAO; it is volatile so that the unsynchronized first check in
  // uploadItemDao sees a fully published instance.
  private volatile UploadItemDao _uploadItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2. The first hash must equal the one written to room_master_table in
    // createAllTables; otherwise Room treats the stored schema as different.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id and the NOT NULL columns CODIGO_CLIENTE and SINCRONIZADO reject nulls, and
        // onValidateSchema must describe exactly these columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ADESAO_IMAGEM` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CODIGO_ADESAO` TEXT, `CODIGO_IMAGEM` TEXT, `CAMINHO_IMAGEM` TEXT, `TIPO_IMAGEM` INTEGER, `DATA_REGISTRO` INTEGER, `CODIGO_CLIENTE` INTEGER NOT NULL, `SINCRONIZADO` INTEGER NOT NULL, `ERRO_SINCRONIZACAO` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row and overwrites it each time the tables are
        // created.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7334eab73a88ac030c50d070c09aa409')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the entity table; room_master_table stays in place for createAllTables to
        // overwrite.
        _db.execSQL("DROP TABLE IF EXISTS `ADESAO_IMAGEM`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The registered callbacks' onCreate runs only when the database is first created, in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and the callbacks run, so they work against this
        // open connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsADESAOIMAGEM = new HashMap<String, TableInfo.Column>(9);
        // The 1 marks id as the only primary-key column and 0 marks every other column as non-key.
        // true means NOT NULL, matching the CREATE statement.
        _columnsADESAOIMAGEM.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADESAOIMAGEM.put("CODIGO_ADESAO", new TableInfo.Column("CODIGO_ADESAO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADESAOIMAGEM.put("CODIGO_IMAGEM", new TableInfo.Column("CODIGO_IMAGEM", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADESAOIMAGEM.put("CAMINHO_IMAGEM", new TableInfo.Column("CAMINHO_IMAGEM", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADESAOIMAGEM.put("TIPO_IMAGEM", new TableInfo.Column("TIPO_IMAGEM", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADESAOIMAGEM.put("DATA_REGISTRO", new TableInfo.Column("DATA_REGISTRO", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADESAOIMAGEM.put("CODIGO_CLIENTE", new TableInfo.Column("CODIGO_CLIENTE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADESAOIMAGEM.put("SINCRONIZADO", new TableInfo.Column("SINCRONIZADO", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADESAOIMAGEM.put("ERRO_SINCRONIZACAO", new TableInfo.Column("ERRO_SINCRONIZACAO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysADESAOIMAGEM = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesADESAOIMAGEM = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoADESAOIMAGEM = new TableInfo("ADESAO_IMAGEM", _columnsADESAOIMAGEM, _foreignKeysADESAOIMAGEM, _indicesADESAOIMAGEM);
        final TableInfo _existingADESAOIMAGEM = TableInfo.read(_db, "ADESAO_IMAGEM");
        // Any difference in columns, types, nullability, key position, foreign keys or indices
        // fails validation, and the message shows the expected and found layouts side by side.
        if (! _infoADESAOIMAGEM.equals(_existingADESAOIMAGEM)) {
          return new RoomOpenHelper.ValidationResult(false, "ADESAO_IMAGEM(br.com.tortara.vendas.migracao.model.UploadItem).\n"
                  + " Expected:\n" + _infoADESAOIMAGEM + "\n"
                  + " Found:\n" + _existingADESAOIMAGEM);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7334eab73a88ac030c50d070c09aa409", "1f52cfe7cc063a4c583c2230ff402e81");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only ADESAO_IMAGEM is observed; there are no FTS shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ADESAO_IMAGEM");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ADESAO_IMAGEM`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction ends, a full WAL checkpoint flushes the deletions into the main file.
      // VACUUM runs only outside any enclosing transaction, since SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UploadItemDao uploadItemDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the re-check
    // inside synchronized stops two threads from building separate DAOs.
    if (_uploadItemDao != null) {
      return _uploadItemDao;
    } else {
      synchronized(this) {
        if(_uploadItemDao == null) {
          _uploadItemDao = new UploadItemDao_Impl(this);
        }
        return _uploadItemDao;
      }
    }
  }
}
