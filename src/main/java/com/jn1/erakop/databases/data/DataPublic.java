/*
 * Defines the Room entity for the single DataPublic table, which holds one account and identity
 * record per row. The column-name constants are used in three places: the @ColumnInfo annotations,
 * the DAO's SQL strings, and the keys read by fromContentValues. So one value names the same
 * column everywhere. fromContentValues builds an unsaved entity from whichever keys are present.
 */
package com.jn1.erakop.databases.data;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.content.ContentValues;

/* Data utama publik */
@Entity
public class DataPublic {

    /* Konstanta */
    public static final String TABLE_NAME = "DataPublic";
    /**
     * Each value is both a SQL column name and a ContentValues key, so renaming one changes the
     * stored schema and must match the create and validate SQL in DataPublicDatabase_Impl.
     */
    public static final String COLUMN_ACCOUNTNO = "accountNo";
    public static final String COLUMN_FULLNAME = "fullName";
    public static final String COLUMN_TYPEOFIDENTITY = "typeOfIdentityDescription";
    public static final String COLUMN_IDENTITYNUMBER = "identityNumber";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_MOBILENO = "mobileNo";
    public static final String COLUMN_ACTIVATIONDATE = "activationDate";
    public static final String COLUMN_MOBILEUSER = "mobileUser";
    public static final String COLUMN_LOGINSTATE = "loginState";

    /* Atribut */
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = COLUMN_ACCOUNTNO)
    public String accountNo;
    @ColumnInfo(name = COLUMN_FULLNAME)
    public String fullName;
    /**
     * The Java field is typeOfIdentity but its column is typeOfIdentityDescription, so SQL and
     * ContentValues must use the longer name.
     */
    @ColumnInfo(name = COLUMN_TYPEOFIDENTITY)
    public String typeOfIdentity;
    @ColumnInfo(name = COLUMN_IDENTITYNUMBER)
    public String identityNumber;
    @ColumnInfo(name = COLUMN_EMAIL)
    public String email;
    @ColumnInfo(name = COLUMN_MOBILENO)
    public String mobileNo;
    @ColumnInfo(name = COLUMN_ACTIVATIONDATE)
    public String activationDate;
    @ColumnInfo(name = COLUMN_MOBILEUSER)
    public String mobileUser;
    /**
     * A primitive, so the column is INTEGER NOT NULL and is stored as 1 or 0.
     */
    @ColumnInfo(name = COLUMN_LOGINSTATE)
    public boolean loginState;

    /* Mentransformasi ContentValues menjadi DataPublic */
    public static DataPublic fromContentValues(ContentValues values) {
        // The id is never read from values and stays 0, which the insert statement turns into NULL
        // so SQLite assigns a new key.
        DataPublic data = new DataPublic();
        // Each key is copied only if present, so missing keys leave strings null and loginState
        // false.
        if (values.containsKey(COLUMN_ACCOUNTNO))
            data.accountNo = values.getAsString(COLUMN_ACCOUNTNO);
        if (values.containsKey(COLUMN_FULLNAME))
            data.fullName = values.getAsString(COLUMN_FULLNAME);
        if (values.containsKey(COLUMN_TYPEOFIDENTITY))
            data.typeOfIdentity = values.getAsString(COLUMN_TYPEOFIDENTITY);
        if (values.containsKey(COLUMN_IDENTITYNUMBER))
            data.identityNumber = values.getAsString(COLUMN_IDENTITYNUMBER);
        if (values.containsKey(COLUMN_EMAIL))
            data.email = values.getAsString(COLUMN_EMAIL);
        if (values.containsKey(COLUMN_MOBILENO))
            data.mobileNo = values.getAsString(COLUMN_MOBILENO);
        if (values.containsKey(COLUMN_ACTIVATIONDATE))
            data.activationDate = values.getAsString(COLUMN_ACTIVATIONDATE);
        if (values.containsKey(COLUMN_MOBILEUSER))
            data.mobileUser = values.getAsString(COLUMN_MOBILEUSER);
        if (values.containsKey(COLUMN_LOGINSTATE))
            data.loginState = values.getAsBoolean(COLUMN_LOGINSTATE);
        return data;
    }

}
