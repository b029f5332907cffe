package com.velnezo.database;

import com.orm.SugarRecord;

/**
 * The logged-in user, kept by UserDao as a single Sugar ORM row.
 */
public class UserInfo extends SugarRecord {
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
