/*
 * Static wrappers that pass BreakfastTypeInfo rows to SugarRecord. They add lookups on HOTEL_CD
 * alone or on HOTEL_CD together with BREAK_FAST_TYPE.
 */
package com.velnezo.database.dao;

import com.velnezo.database.BreakfastTypeInfo;
import com.orm.SugarRecord;

import java.util.List;

public class BreakfastTypeDao {
    public static void saveBreakfastTypes(List<BreakfastTypeInfo> data) {
        for (BreakfastTypeInfo info : data) {
            SugarRecord.save(info);
        }
    }

    /**
     * 更新
     */
    public static void updateBreakfastType(BreakfastTypeInfo info) {
        SugarRecord.save(info);
    }

    public static void cleanBreakfastTypes() {
        SugarRecord.deleteAll(BreakfastTypeInfo.class);
    }

    public static List<BreakfastTypeInfo> all() {
        return  SugarRecord.listAll(BreakfastTypeInfo.class);
    }

    public static List<BreakfastTypeInfo> findBreakfastTypesByHotelCode(String hotelCode) {
        return SugarRecord.find(BreakfastTypeInfo.class, "HOTEL_CD = ?", hotelCode);
    }

    public static BreakfastTypeInfo findBreakfastTypesByHCodeAndBType(String hotelCode,String breakfastType) {
        // Only the first match is returned, and null when there is none, so callers must check for
        // null. If the pair occurs twice, which row comes first is left to the database, since no
        // order is given.
        List<BreakfastTypeInfo> list = SugarRecord.find(BreakfastTypeInfo.class, "HOTEL_CD = ? and BREAK_FAST_TYPE = ?", hotelCode,breakfastType);
        if (list.size()==0){
            return null;
        }
        return list.get(0);
    }
}
