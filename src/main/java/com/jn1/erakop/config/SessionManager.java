package com.jn1.erakop.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in member, kept in SharedPreferences. The username and the server version outlive a
 * logout.
 */
public class SessionManager {

    private static final String PREF_NAME = "session";
    private static final String KEY_IS_LOGIN = "is_login";
    private static final String KEY_NAME = "name";
    private static final String KEY_ID_ANGGOTA = "id_anggota";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_ARISTI_VERSION = "aristi_version";
    private static final String KEY_IMAGE_PROFILE = "image_profile";
    private static final String KEY_GREETING = "greeting";

    private final SharedPreferences pref;

    SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves the member's name and id (the data sendUserData answers) and arms the greeting shown
     * once on the home screen.
     */
    public void setLogin(String name, String idAnggota) {
        pref.edit()
                .putBoolean(KEY_IS_LOGIN, true)
                .putString(KEY_NAME, name)
                .putString(KEY_ID_ANGGOTA, idAnggota)
                .putBoolean(KEY_GREETING, true)
                .apply();
    }

    public boolean IsLogin() {
        return pref.getBoolean(KEY_IS_LOGIN, false);
    }

    public void setLogout() {
        pref.edit()
                .remove(KEY_IS_LOGIN)
                .remove(KEY_NAME)
                .remove(KEY_ID_ANGGOTA)
                .remove(KEY_IMAGE_PROFILE)
                .remove(KEY_GREETING)
                .apply();
    }

    public String getIdAnggota() {
        return pref.getString(KEY_ID_ANGGOTA, "");
    }

    public String getName() {
        return pref.getString(KEY_NAME, "");
    }

    public String getUsername() {
        return pref.getString(KEY_USERNAME, "");
    }

    public void setUsername(String username) {
        pref.edit().putString(KEY_USERNAME, username).apply();
    }

    public String getAristiVersion() {
        return pref.getString(KEY_ARISTI_VERSION, "");
    }

    public void setAristiVersion(String version) {
        pref.edit().putString(KEY_ARISTI_VERSION, version).apply();
    }

    /**
     * The profile photo as base64 text.
     */
    public void setImageProfile(String encodedImage) {
        pref.edit().putString(KEY_IMAGE_PROFILE, encodedImage).apply();
    }

    /**
     * Returns "na" when no photo is stored.
     */
    public String getEncodedImageProfile() {
        return pref.getString(KEY_IMAGE_PROFILE, "na");
    }

    public boolean getGreeting() {
        return pref.getBoolean(KEY_GREETING, false);
    }

    public void setGreeting(boolean greeting) {
        pref.edit().putBoolean(KEY_GREETING, greeting).apply();
    }
}
