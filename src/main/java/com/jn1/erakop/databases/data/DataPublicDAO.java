/*
 * Declares the Room queries for the DataPublic table. Reads return raw Cursors, while insert,
 * update and delete return the new row id or the count of rows changed.
 */
package com.jn1.erakop.databases.data;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.database.Cursor;

/* DAO untuk DataPublic */
@Dao
public interface DataPublicDAO {

    /* Query */
    @Query("select * from " + DataPublic.TABLE_NAME)
    public Cursor getAllPublicData();
    /**
     * Because id is the primary key, the cursor holds zero or one row.
     */
    @Query("select * from " + DataPublic.TABLE_NAME + " where id= :id")
    public Cursor getPublicData(long id);

    /* Insert */
    @Insert
    public long insert(DataPublic data);

    /* Update */
    @Update
    public int update(DataPublic data);

    /* Delete */
    @Query("DELETE FROM " + DataPublic.TABLE_NAME + " WHERE id = :id")
    public int deleteById(long id);

}
