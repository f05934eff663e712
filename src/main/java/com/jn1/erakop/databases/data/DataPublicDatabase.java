/*
 * Owns the process-wide Room database for the DataPublic entity and exposes its DAO. getInstance
 * builds the database lazily once. switchToInMemory swaps that shared instance for an in-memory
 * one, so later getInstance calls return the in-memory database.
 */
package com.jn1.erakop.databases.data;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.support.annotation.VisibleForTesting;

/* Database utama publik */
@Database(entities = {DataPublic.class}, version = 1)
public abstract class DataPublicDatabase extends RoomDatabase {

    /* Instansiasi */
    private static DataPublicDatabase sInstance;

    /* Mendapatkan instansiasi dari database */
    public static synchronized DataPublicDatabase getInstance(Context context) {
        // The check runs under the class lock, so concurrent first calls build the database only
        // once. The builder is given the application context rather than the passed one.
        if (sInstance == null)
            sInstance = Room.databaseBuilder(
                            context.getApplicationContext(),
                            DataPublicDatabase.class,
                            "ex")
                    .build();
        return sInstance;
    }

    /* Mengganti database ke database sementara */
    @VisibleForTesting
    public static void switchToInMemory(Context context) {
        // The current instance is replaced every time this is called, even if one already exists.
        sInstance = Room.inMemoryDatabaseBuilder(
                        context.getApplicationContext(),
                        DataPublicDatabase.class)
                .build();
    }

    /* DAO */
    public abstract DataPublicDAO dataPublicDAO();
}
