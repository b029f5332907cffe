// Stand-in for the hotel's PMS server (and its version/prediction service): its data, loaded from seed.json and held in memory.
package stub.pms;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class PmsState {
    static class Hotel { String HotelCd, HotelName, CardAuthCode; }
    static class User { String username, password; }
    static class Version { String VersionName; boolean IsUpdate; }
    /** A breakfast type of a hotel, sold as a product (ProductId, Price); Kind is buffet / Simple / Road. */
    static class Type { String HotelCd, TicketTp, Name, Kind, ProductId; double Price; boolean Sale = true; }
    /** A room; OrderID null means nobody is staying in it. */
    static class Room { String HotelCd, RmNo, BuildingId, FloorId, LockId, OrderID, OrderRoomID, GuestNm, CtfNo, Gender, Birthday; double Balance; long CreateTime; }
    /** Status "0" usable, "1" used, "2" void, "3" expired; SaleTp 1 bought, 4 given with the room. */
    static class Coupon { String TicketID, HotelCd, RmNo, OrderID, TicketTp, Status = "0", StDate, EndDate, UpdateOpr; int SaleTp; double SalePrice; }
    static class Item { String ProductId; int Num; }
    static class Order { String OrderID, HotelCd, RmNo, GuestNm; long CreateTime; double TotalFee; boolean Paid; List<Item> Items = new ArrayList<>(); }

    List<Hotel> hotels;
    Map<String, List<String>> groups;
    List<User> users;
    Version version;
    List<Type> types;
    List<Room> rooms;
    List<Coupon> coupons;
    List<Order> orders;
    int seq = 5000;

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** "{MM-dd}" in the seed stands for today's month and day; coupons without dates are valid today. */
    static PmsState load(String json) {
        String t = today();
        PmsState s = new Gson().fromJson(json.replace("{MM-dd}", t.substring(5)), PmsState.class);
        long now = System.currentTimeMillis();
        for (Room r : s.rooms) if (r.CreateTime == 0) r.CreateTime = now;
        for (Order o : s.orders) if (o.CreateTime == 0) o.CreateTime = now;
        for (Coupon c : s.coupons) {
            if (c.StDate == null) c.StDate = t + "T00:00:00";
            if (c.EndDate == null) c.EndDate = t + "T23:59:59";
            Room r = c.RmNo == null ? null : room(s.rooms, c.HotelCd, c.RmNo);
            if (c.OrderID == null && r != null) c.OrderID = r.OrderID;
            Type ty = s.type(c.HotelCd, c.TicketTp);
            if (c.SalePrice == 0 && ty != null) c.SalePrice = ty.Price;
        }
        return s;
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    /** A group code gives its hotels, a hotel code the hotel itself, null every hotel. */
    List<String> hotelsOf(String code) {
        List<String> l = new ArrayList<>();
        if (code == null) {
            for (Hotel h : hotels) l.add(h.HotelCd);
        } else if (groups.containsKey(code)) {
            l.addAll(groups.get(code));
        } else if (hotel(code) != null) {
            l.add(code);
        }
        return l;
    }

    Hotel hotel(String code) {
        for (Hotel h : hotels) if (h.HotelCd.equals(code)) return h;
        return null;
    }

    String hotelName(String code) {
        Hotel h = hotel(code);
        return h == null ? null : h.HotelName;
    }

    private static Room room(List<Room> rooms, String hotelCd, String rmNo) {
        for (Room r : rooms) if (r.HotelCd.equals(hotelCd) && r.RmNo.equals(rmNo)) return r;
        return null;
    }

    /** An occupied room of one of the hotels, by number. */
    List<Room> stays(List<String> hotelCds, String rmNo) {
        List<Room> l = new ArrayList<>();
        for (Room r : rooms) if (r.OrderID != null && hotelCds.contains(r.HotelCd) && (rmNo == null || r.RmNo.equals(rmNo))) l.add(r);
        return l;
    }

    Room stayByLock(List<String> hotelCds, String building, String floor, String lock) {
        for (Room r : stays(hotelCds, null))
            if (r.BuildingId.equals(building) && r.FloorId.equals(floor) && r.LockId.equals(lock)) return r;
        return null;
    }

    Room stayByOrderRoom(List<String> hotelCds, String orderRoomId) {
        for (Room r : stays(hotelCds, null)) if (r.OrderRoomID.equals(orderRoomId)) return r;
        return null;
    }

    Type type(String hotelCd, String ticketTp) {
        for (Type t : types) if (t.HotelCd.equals(hotelCd) && t.TicketTp.equals(ticketTp)) return t;
        return null;
    }

    Type product(String hotelCd, String productId) {
        for (Type t : types) if (t.HotelCd.equals(hotelCd) && t.ProductId.equals(productId)) return t;
        return null;
    }

    List<Type> forSale(String hotelCd) {
        List<Type> l = new ArrayList<>();
        for (Type t : types) if (t.HotelCd.equals(hotelCd) && t.Sale) l.add(t);
        return l;
    }

    /** The room's coupons, all of them when status is null. */
    List<Coupon> couponsOf(Room r, String status) {
        List<Coupon> l = new ArrayList<>();
        for (Coupon c : coupons)
            if (c.HotelCd.equals(r.HotelCd) && r.RmNo.equals(c.RmNo) && (status == null || status.equals(c.Status))) l.add(c);
        return l;
    }

    List<Coupon> couponsOfOrder(String orderId) {
        List<Coupon> l = new ArrayList<>();
        for (Coupon c : coupons) if (orderId.equals(c.OrderID)) l.add(c);
        return l;
    }

    Order order(String orderId) {
        for (Order o : orders) if (o.OrderID.equals(orderId)) return o;
        return null;
    }

    /** Coupons of the hotels valid on the date (yyyy-MM-dd) that are usable or used. */
    List<Coupon> onDate(List<String> hotelCds, String date) {
        List<Coupon> l = new ArrayList<>();
        for (Coupon c : coupons)
            if (hotelCds.contains(c.HotelCd) && (c.Status.equals("0") || c.Status.equals("1"))
                    && c.StDate.substring(0, 10).compareTo(date) <= 0 && c.EndDate.substring(0, 10).compareTo(date) >= 0) l.add(c);
        return l;
    }

    /** Issues coupons of a sale, used at once as the desk hands the breakfast out; returns the amount. */
    double sell(Order o, String opr) {
        double total = 0;
        for (Item it : o.Items) {
            Type t = product(o.HotelCd, it.ProductId);
            for (int i = 0; i < it.Num; i++) {
                Coupon c = new Coupon();
                c.TicketID = nextId("T");
                c.HotelCd = o.HotelCd;
                c.RmNo = o.RmNo;
                c.OrderID = o.OrderID;
                c.TicketTp = t.TicketTp;
                c.SaleTp = 1;
                c.SalePrice = t.Price;
                c.Status = "1";
                c.UpdateOpr = opr;
                c.StDate = today() + "T00:00:00";
                c.EndDate = today() + "T23:59:59";
                coupons.add(c);
                total += t.Price;
            }
        }
        o.Paid = true;
        return total;
    }
}
