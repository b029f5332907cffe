/*
 * Reads and writes the UserInfo row at id 1. save sets the id first and then calls
 * SugarRecord.update, so both methods address the same row.
 */
package com.velnezo.database.dao;

import com.velnezo.database.UserInfo;
import com.orm.SugarRecord;

public class UserDao {
    /**
     * 保存用户
     */
    public static void save(UserInfo userInfo) {
        userInfo.setId(1L);
        SugarRecord.update(userInfo);
    }

    /**
     * 获取用户信息
     */
    public static UserInfo user() {
        return SugarRecord.findById(UserInfo.class, 1L);
    }
}
