/*
 * Holds the three values of a token reply as one stored row; AuthDao saves and reads it, and the
 * accessors only pass values through.
 */
package com.velnezo.database;

import com.orm.SugarRecord;

/**
 * Token reply of connect/token, kept by AuthDao as a single Sugar ORM row.
 */
public class AuthInfo extends SugarRecord {
    /**
     * Sugar ORM names the table columns after these fields, so renaming one changes the stored
     * schema.
     */
    private String access_token;
    private String token_type;
    private int expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }
}
