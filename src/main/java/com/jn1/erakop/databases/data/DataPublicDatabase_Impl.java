package com.jn1.erakop.databases.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room's concrete database for DataPublicDatabase. createOpenHelper wires a RoomOpenHelper
 * delegate that creates the table and room_master_table, drops the table, validates the schema and
 * forwards create and open events to registered callbacks. onOpen stores the open database and
 * starts invalidation tracking for the one table. The DAO is created lazily once per database, and
 * clearAllTables empties the table off the main thread.
 */
public class DataPublicDatabase_Impl extends DataPublicDatabase {
  /**
   * volatile lets the unlocked read in dataPublicDAO safely see an instance built under the lock.
   */
  private volatile DataPublicDAO _dataPublicDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 matches the version in @Database, and the two hash strings are the
    // schema identity handed to RoomOpenHelper.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns mirror the DataPublic fields. loginState is NOT NULL because its field is a
        // primitive boolean.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DataPublic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountNo` TEXT, `fullName` TEXT, `typeOfIdentityDescription` TEXT, `identityNumber` TEXT, `email` TEXT, `mobileNo` TEXT, `activationDate` TEXT, `mobileUser` TEXT, `loginState` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7f566456498b7518acf144255947a43c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DataPublic`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker and callbacks run, so they see the open
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected table shape and compares it with the shape read from disk. Any
        // difference in columns, types, nullability, primary-key position, foreign keys or indices
        // throws.
        final HashMap<String, TableInfo.Column> _columnsDataPublic = new HashMap<String, TableInfo.Column>(10);
        // The final argument is the column's position in the primary key: 1 for id and 0 for every
        // other column.
        _columnsDataPublic.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDataPublic.put("accountNo", new TableInfo.Column("accountNo", "TEXT", false, 0));
        _columnsDataPublic.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0));
        _columnsDataPublic.put("typeOfIdentityDescription", new TableInfo.Column("typeOfIdentityDescription", "TEXT", false, 0));
        _columnsDataPublic.put("identityNumber", new TableInfo.Column("identityNumber", "TEXT", false, 0));
        _columnsDataPublic.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsDataPublic.put("mobileNo", new TableInfo.Column("mobileNo", "TEXT", false, 0));
        _columnsDataPublic.put("activationDate", new TableInfo.Column("activationDate", "TEXT", false, 0));
        _columnsDataPublic.put("mobileUser", new TableInfo.Column("mobileUser", "TEXT", false, 0));
        _columnsDataPublic.put("loginState", new TableInfo.Column("loginState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDataPublic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDataPublic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDataPublic = new TableInfo("DataPublic", _columnsDataPublic, _foreignKeysDataPublic, _indicesDataPublic);
        final TableInfo _existingDataPublic = TableInfo.read(_db, "DataPublic");
        if (! _infoDataPublic.equals(_existingDataPublic)) {
          throw new IllegalStateException("Migration didn't properly handle DataPublic(com.jn1.erakop.databases.data.DataPublic).\n"
                  + " Expected:\n" + _infoDataPublic + "\n"
                  + " Found:\n" + _existingDataPublic);
        }
      }
    }, "7f566456498b7518acf144255947a43c", "07867cfe446141901053c7572b4ee570");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory in the configuration, so the file name and callback set
    // above decide how the database is opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the DataPublic table is observed for changes.
    return new InvalidationTracker(this, "DataPublic");
  }

  @Override
  public void clearAllTables() {
    // This throws if called on the main thread, because the delete and vacuum below touch the
    // disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are deleted inside a transaction, so a failure leaves the table unchanged.
      _db.execSQL("DELETE FROM `DataPublic`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction ends. VACUUM is skipped while any
      // outer transaction is still open, since SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DataPublicDAO dataPublicDAO() {
    // This is a fast path with no lock. The second check under the lock keeps concurrent first
    // callers to a single DataPublicDAO_Impl.
    if (_dataPublicDAO != null) {
      return _dataPublicDAO;
    } else {
      synchronized(this) {
        if(_dataPublicDAO == null) {
          _dataPublicDAO = new DataPublicDAO_Impl(this);
        }
        return _dataPublicDAO;
      }
    }
  }
}
