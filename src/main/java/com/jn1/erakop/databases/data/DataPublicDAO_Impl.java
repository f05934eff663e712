/*
 * Carries out DataPublicDAO against a RoomDatabase. Three statements are prepared once in the
 * constructor: an insert adapter, an update adapter and a shared delete statement. Insert, update
 * and delete each run inside a begin, set-successful, end transaction, so an exception rolls the
 * change back. The two query methods bind their arguments and return the Cursor to the caller
 * unclosed, so the caller owns it.
 */
package com.jn1.erakop.databases.data;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

public class DataPublicDAO_Impl implements DataPublicDAO {
  /**
   * The database that owns every statement and transaction this DAO uses.
   */
  private final RoomDatabase __db;

  /**
   * Binds one DataPublic into the INSERT below and returns the new row id.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDataPublic;

  /**
   * Binds one DataPublic into the UPDATE below and returns the number of rows changed.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDataPublic;

  /**
   * A single compiled DELETE that deleteById acquires and releases on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public DataPublicDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataPublic = new EntityInsertionAdapter<DataPublic>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT picks the key. For example, a
        // fresh entity with id 0 gets the next id, while a nonzero id is inserted as given. OR
        // ABORT makes a duplicate id fail with an exception.
        return "INSERT OR ABORT INTO `DataPublic`(`id`,`accountNo`,`fullName`,`typeOfIdentityDescription`,`identityNumber`,`email`,`mobileNo`,`activationDate`,`mobileUser`,`loginState`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataPublic value) {
        // The bind indexes 1 to 10 follow the column order in the INSERT text, so both must change
        // together.
        stmt.bindLong(1, value.id);
        // A null string is bound as SQL NULL, since these TEXT columns allow it.
        if (value.accountNo == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.accountNo);
        }
        if (value.fullName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fullName);
        }
        if (value.typeOfIdentity == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.typeOfIdentity);
        }
        if (value.identityNumber == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.identityNumber);
        }
        if (value.email == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.email);
        }
        if (value.mobileNo == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mobileNo);
        }
        if (value.activationDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.activationDate);
        }
        if (value.mobileUser == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.mobileUser);
        }
        final int _tmp;
        // loginState true is stored as 1 and false as 0.
        _tmp = value.loginState ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
    this.__updateAdapterOfDataPublic = new EntityDeletionOrUpdateAdapter<DataPublic>(__db) {
      @Override
      public String createQuery() {
        // The row is found by its current id. SET writes that same id back, so the key does not
        // change.
        return "UPDATE OR ABORT `DataPublic` SET `id` = ?,`accountNo` = ?,`fullName` = ?,`typeOfIdentityDescription` = ?,`identityNumber` = ?,`email` = ?,`mobileNo` = ?,`activationDate` = ?,`mobileUser` = ?,`loginState` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataPublic value) {
        stmt.bindLong(1, value.id);
        if (value.accountNo == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.accountNo);
        }
        if (value.fullName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fullName);
        }
        if (value.typeOfIdentity == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.typeOfIdentity);
        }
        if (value.identityNumber == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.identityNumber);
        }
        if (value.email == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.email);
        }
        if (value.mobileNo == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mobileNo);
        }
        if (value.activationDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.activationDate);
        }
        if (value.mobileUser == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.mobileUser);
        }
        final int _tmp;
        _tmp = value.loginState ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // Index 11 is the WHERE id. It uses the same value as index 1, so an entity whose id is
        // absent from the table updates 0 rows.
        stmt.bindLong(11, value.id);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DataPublic WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(DataPublic data) {
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row.
      long _result = __insertionAdapterOfDataPublic.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(DataPublic data) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the rows changed, which is 1 when the id exists and 0 otherwise.
      _total += __updateAdapterOfDataPublic.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(long id) {
    // The shared statement is acquired before the transaction starts. The finally block releases
    // it after endTransaction, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // Returns how many rows were deleted: 0 if the id does not exist.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public Cursor getAllPublicData() {
    final String _sql = "select * from DataPublic";
    // Takes no arguments, so the query is acquired with 0 bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  @Override
  public Cursor getPublicData(long id) {
    final String _sql = "select * from DataPublic where id= ?";
    // One bind slot, for the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _result = __db.query(_statement);
    return _result;
  }
}
