package com.jn1.erakop.retrofit;

/**
 * Body of the login request. apkVersion is replaced by the server version before sending.
 */
public class LoginRequest {
    private String username;
    private String password;
    private String imei;
    private String apkVersion;

    public LoginRequest(String username, String password, String imei, String apkVersion) {
        this.username = username;
        this.password = password;
        this.imei = imei;
        this.apkVersion = apkVersion;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }
}
