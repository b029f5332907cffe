/*
 * Static wrappers over RestaurantInfo rows in SugarRecord, with one lookup on the HOTEL_CD column.
 */
package com.velnezo.database.dao;

import com.velnezo.database.RestaurantInfo;
import com.orm.SugarRecord;

import java.util.List;

public class RestaurantDao {

    public static void saveRestaurants(List<RestaurantInfo> data) {
        for (RestaurantInfo restaurantInfo : data) {
            SugarRecord.save(restaurantInfo);
        }
    }

    /**
     * 更新
     */
    public static void updateRestaurant(RestaurantInfo info) {
        SugarRecord.save(info);
    }

    public static void cleanRestaurants() {
        SugarRecord.deleteAll(RestaurantInfo.class);
    }

    public static List<RestaurantInfo> all() {
        return  SugarRecord.listAll(RestaurantInfo.class);
    }

    public static List<RestaurantInfo> findRestaurantsByHotelCode(String hotelCode) {
        // Gives an empty list, not null, when no row has that HotelCd.
        return SugarRecord.find(RestaurantInfo.class, "HOTEL_CD = ?", hotelCode);
    }
}
