/*
 * Static wrappers that pass BirthdayPersonInfo rows straight to SugarRecord, with one query
 * filtering on both HOTEL_CD and RM_NO.
 */
package com.velnezo.database.dao;

import com.velnezo.database.BirthdayPersonInfo;
import com.orm.SugarRecord;

import java.util.List;

public class BirthdayPersonDao {
    public static void saveBirthdayPersons(List<BirthdayPersonInfo> data) {
        // Each element is saved by its own call; an empty list stores nothing.
        for (BirthdayPersonInfo info : data) {
            SugarRecord.save(info);
        }
    }

    /**
     * 更新
     */
    public static void updateBirthdayPerson(BirthdayPersonInfo info) {
        SugarRecord.save(info);
    }

    public static void cleanBirthdayPersonInfos() {
        SugarRecord.deleteAll(BirthdayPersonInfo.class);
    }

    public static List<BirthdayPersonInfo> all() {
        return  SugarRecord.listAll(BirthdayPersonInfo.class);
    }

    public static List<BirthdayPersonInfo> findBirthdayPersonInfoByHotelCodeAndRmNo(String hotelCode,String RmNo) {
        // A row must match both values; when none does, the result is an empty list, not null.
        return SugarRecord.find(BirthdayPersonInfo.class, "HOTEL_CD = ? and RM_NO = ?", hotelCode,RmNo);
    }
}
