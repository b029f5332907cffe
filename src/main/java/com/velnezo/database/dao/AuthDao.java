/*
 * Keeps the AuthInfo as one row with id pinned to 1, so saving, reading and building the token all
 * address the same record; clearAuth deletes every row.
 */
package com.velnezo.database.dao;

import com.velnezo.database.AuthInfo;
import com.orm.SugarRecord;

public class AuthDao {
    /**
     * 保存授权
     */
    public static void saveAuth(AuthInfo authInfo) {
        authInfo.setId(1L);
        SugarRecord.save(authInfo);
    }

    /**
     * 获取授权
     */
    public static AuthInfo auth() {
        return SugarRecord.findById(AuthInfo.class, 1L);
    }


    /**
     * 获取授权的Token
     */
    public static String token() {
        // Returns an empty string when no row exists; otherwise type and token are joined by a
        // space. For example, Bearer and abc give Bearer abc, and a null part prints as null.
        AuthInfo authInfo = SugarRecord.findById(AuthInfo.class, 1L);
        if (authInfo == null) {
            return "";
        }
        String access_token = authInfo.getAccess_token();
        String token_type = authInfo.getToken_type();
        return token_type + " " + access_token;
    }

    /**
     * 清除
     */
    public static void clearAuth() {
        SugarRecord.deleteAll(AuthInfo.class);
    }
}
