/*
 * Static wrappers that save, update, list and delete HotelInfo rows through SugarRecord.
 */
package com.velnezo.database.dao;

import android.util.Log;

import com.velnezo.database.HotelInfo;
import com.orm.SugarRecord;

import java.util.List;

public class HotelDao {
    public static void saveHotels(List<HotelInfo> data) {
        Log.i("TAG", "saveHotels");
        for (HotelInfo hotelInfo : data) {
            // Rows are saved one call at a time; an empty list writes only the log line above.
            SugarRecord.save(hotelInfo);
        }
    }

    /**
     * 更新
     */
    public static void updateHotel(HotelInfo info) {
        SugarRecord.save(info);
    }

    public static void cleanHotels() {
        SugarRecord.deleteAll(HotelInfo.class);
    }

    public static List<HotelInfo> all() {
        return  SugarRecord.listAll(HotelInfo.class);
    }
}
