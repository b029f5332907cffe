// Stand-in for the hotel's PMS server (and its version/prediction service): answers the app's ServerApi calls from PmsState.
package stub.pms;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import stub.pms.PmsState.Coupon;
import stub.pms.PmsState.Item;
import stub.pms.PmsState.Order;
import stub.pms.PmsState.Room;
import stub.pms.PmsState.Type;

public class PmsServer {
    private static final Gson GSON = new Gson();
    private static final String[] KINDS = {"buffet", "Simple", "Road"};

    private final HttpServer server;
    private final Map<String, String> tokens = new HashMap<>();
    private PmsState state;

    /** A refused request: the message goes back in the envelope (or as the 500 body for the FTF calls). */
    private static class Fail extends Exception {
        Fail(String msg) { super(msg); }
    }

    private static class Reply {
        final int code; final String type; final String body;
        Reply(int code, String type, String body) { this.code = code; this.type = type; this.body = body; }
    }

    private PmsServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static PmsServer start(int port) {
        try {
            return new PmsServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Reloads seed.json: stubs/pms-server/seed.json under the working directory, else seed.json on the class path. */
    public synchronized void reset() {
        try {
            File f = new File("stubs/pms-server/seed.json");
            InputStream in = f.isFile() ? Files.newInputStream(f.toPath()) : PmsServer.class.getResourceAsStream("/seed.json");
            if (in == null) throw new IOException("seed.json not found");
            try {
                state = PmsState.load(new String(read(in), StandardCharsets.UTF_8));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Forgets every issued token, as when they expire: later calls with them get 401. */
    public synchronized void forgetTokens() {
        tokens.clear();
    }

    /** Releases another app version (until the next reset). */
    public synchronized void setVersionName(String name) {
        state.version.VersionName = name;
    }

    public static void main(String[] args) {
        PmsServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("PMS stand-in at " + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> q = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8").toLowerCase(Locale.ROOT), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
            String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
            synchronized (this) {
                r = route(ex.getRequestMethod(), path, q, body, ex.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (Exception e) {
            r = new Reply(500, "text/plain", String.valueOf(e));
        }
        byte[] b = r.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.type + "; charset=utf-8");
        ex.sendResponseHeaders(r.code, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private Reply route(String method, String path, Map<String, String> q, String body, String auth) {
        String p = path.toLowerCase(Locale.ROOT);
        String[] seg = path.split("/");
        boolean post = method.equals("POST");
        try {
            // calls that carry no Authorization header
            if (post && p.equals("connect/token")) return token(body);
            if (p.equals("api/v1/breakfast/app/version"))
                return ok(obj("VersionName", state.version.VersionName));
            if (p.equals("api/hotelgroup/getbreakfastprediction")) return prediction(q.get("hotelcd"));
            if (p.equals("api/bf/getispermissionbfupdate"))
                return ok(obj("VersionName", state.version.VersionName, "IsUpdate", state.version.IsUpdate));
            if (post && p.startsWith("orderservice/order/createorderinterfaceforbreakfast")) {
                try {
                    return json(200, baseUrl() + "pay/" + ftfOrder(body, p.endsWith("room")).OrderID);
                } catch (Fail f) {
                    return new Reply(500, "text/plain", f.getMessage());
                }
            }
            if (p.startsWith("pay/") && seg.length >= 2) return payPage(seg[1], seg.length > 2 && seg[2].equalsIgnoreCase("done"));

            String user = user(auth);
            if (user == null) return json(401, obj("error", "invalid_token"));
            if (!p.startsWith("api/v1/breakfast/")) return notFound();
            String a = p.substring("api/v1/breakfast/".length());
            if (!post) {
                if (a.equals("getbreakfasttype")) return breakfastTypesNew(q.get("hotelcd"));
                if (seg.length == 5 && a.startsWith("breakfasttype/")) return breakfastTypes(seg[4]);
                if (seg.length == 5) {
                    String h = seg[3];
                    switch (seg[4].toLowerCase(Locale.ROOT)) {
                        case "info": return info(h);
                        case "sale": return sale(h);
                        case "allinfo": return allInfo(h, q.get("rmno"));
                        case "mapping": return mapping(h);
                    }
                }
                return notFound();
            }
            JsonElement e = body.trim().isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body);
            JsonObject b = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            switch (a) {
                case "getallbirthdayperson": return birthdays(e);
                case "rooms": return rooms(b);
                case "pay": return pay(b, user);
                case "coupons": return coupons(b);
                case "coupons/used": return used(b, user);
                case "coupons/usedall": return usedAll(b, user);
                case "coupons/usedrandom": return usedRandom(b, user);
                case "coupons/sale": return saleNew(b, user);
                case "getnfcbreakfast": return nfcList(b, "1");
                case "getnfcbreakfastno": return nfcList(b, "0");
                case "nfcsetbreakfast": return nfcSet(b);
                case "nfcwithdrawbreakfast": return nfcWithdraw(b);
                case "getmealsituation": return mealSituation(b);
            }
            return notFound();
        } catch (Fail f) {
            return json(200, envelope(true, f.getMessage(), null));
        }
    }

    // ---- login

    private Reply token(String body) throws Fail {
        Map<String, String> f = new HashMap<>();
        try {
            for (String kv : body.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new Fail(e.toString());
        }
        if (!"password".equals(f.get("grant_type")))
            return json(400, obj("error", "unsupported_grant_type", "error_description", "不支持的授权方式"));
        for (PmsState.User u : state.users) {
            if (u.username.equals(f.get("username")) && u.password.equals(f.get("password"))) {
                String t = UUID.randomUUID().toString().replace("-", "");
                tokens.put(t, u.username);
                return json(200, obj("access_token", t, "token_type", "Bearer", "expires_in", 86400));
            }
        }
        return json(400, obj("error", "invalid_grant", "error_description", "用户名或密码错误"));
    }

    private String user(String auth) {
        if (auth == null) return null;
        String[] p = auth.trim().split("\\s+");
        return p.length == 2 && p[0].equalsIgnoreCase("Bearer") ? tokens.get(p[1]) : null;
    }

    // ---- hotels, products, types

    private Reply mapping(String h) {
        JsonArray l = new JsonArray();
        for (String c : state.hotelsOf(h)) l.add(obj("HotelCd", c, "HotelName", state.hotelName(c), "CardAuthCode", state.hotel(c).CardAuthCode));
        return ok(l);
    }

    private Reply breakfastTypes(String h) {
        JsonArray l = new JsonArray();
        for (Type t : state.types)
            if (state.hotelsOf(h).contains(t.HotelCd))
                l.add(obj("HotelCd", t.HotelCd, "BreakFastType", t.TicketTp, "BreakFastTypeNm", t.Name, "OptVal", t.Kind));
        return ok(l);
    }

    private Reply breakfastTypesNew(String h) {
        JsonArray l = new JsonArray();
        for (Type t : state.types)
            if (state.hotelsOf(h).contains(t.HotelCd))
                l.add(obj("ID", state.types.indexOf(t) + 1, "HotelCd", t.HotelCd, "ProductID", t.ProductId, "ProductNm", t.Name,
                        "ProductTp", t.Kind, "ParamVal", t.Name, "Specification", t.TicketTp, "SalePrice", t.Price, "IsSale", t.Sale, "SaleTp", 1));
        return ok(l);
    }

    private JsonObject restaurant(Type t) {
        return obj("HotelCd", t.HotelCd, "HotelName", state.hotelName(t.HotelCd), "ProductId", t.ProductId, "ProductNm", t.Name, "SalePrice", t.Price);
    }

    private Reply info(String h) throws Fail {
        List<Type> l = state.forSale(h);
        if (l.isEmpty()) throw new Fail("该酒店未配置早餐");
        return ok(restaurant(l.get(0)));
    }

    private Reply sale(String h) throws Fail {
        if (state.hotel(h) == null) throw new Fail("酒店不存在");
        JsonArray l = new JsonArray();
        for (Type t : state.forSale(h)) l.add(restaurant(t));
        return ok(l);
    }

    // ---- rooms and coupons

    private Room stay(String h, String rmNo) throws Fail {
        List<Room> l = state.stays(state.hotelsOf(h), rmNo);
        if (rmNo == null) throw new Fail("请选择房间号");
        if (l.size() != 1) throw new Fail("房间不存在或无在住客人：" + rmNo);
        return l.get(0);
    }

    private Reply rooms(JsonObject b) {
        String no = str(b, "roomno");
        JsonArray l = new JsonArray();
        for (Room r : state.stays(state.hotelsOf(str(b, "hotelcd")), null))
            if (no == null || r.RmNo.contains(no)) l.add(obj("RoomNo", r.RmNo, "GuestName", r.GuestNm, "Balance", r.Balance));
        return ok(l);
    }

    /** Each hotel with its stays (those whose number holds rmno, when given) and their usable coupons. */
    private Reply allInfo(String h, String rmNo) {
        JsonArray l = new JsonArray();
        for (String hc : state.hotelsOf(h)) {
            JsonArray rooms = new JsonArray();
            for (Room r : state.stays(Collections.singletonList(hc), null)) {
                if (rmNo != null && !r.RmNo.contains(rmNo)) continue;
                JsonArray bf = new JsonArray();
                for (Coupon c : state.couponsOf(r, "0")) {
                    Type t = state.type(hc, c.TicketTp);
                    bf.add(obj("TicketID", c.TicketID, "TicketTp", c.TicketTp, "TicketTpNm", t == null ? c.TicketTp : t.Name, "SalePrice", c.SalePrice,
                            "ProductID", t == null ? null : t.ProductId, "ProductNm", t == null ? null : t.Name, "SaleTp", c.SaleTp,
                            "StDate", c.StDate, "EndDate", c.EndDate, "Status", 0, "Cycle", 1, "OrderID", r.OrderID,
                            "OrderRoomID", r.OrderRoomID, "RmNo", r.RmNo, "BuildingId", r.BuildingId, "FloorId", r.FloorId));
                }
                rooms.add(obj("OrderID", r.OrderID, "OrderRoomID", r.OrderRoomID, "BuildingId", r.BuildingId, "FloorId", r.FloorId, "RmNo", r.RmNo, "BreakFast", bf));
            }
            l.add(obj("HotelCd", hc, "HotelName", state.hotelName(hc), "Room", rooms));
        }
        return ok(l);
    }

    private JsonObject couponBean(Coupon c) {
        return obj("TicketID", c.TicketID, "TicketTp", c.TicketTp, "SalePrice", c.SalePrice, "SaleTp", c.SaleTp, "UpdateOpr", c.UpdateOpr,
                "StDate", c.StDate, "EndDate", c.EndDate, "Status", c.Status, "Cycle", "1", "TotalNum", 1);
    }

    private JsonObject couponsBean(String h, String guest, String rmNo, String orderId, long created, List<Coupon> cs) {
        JsonArray l = new JsonArray();
        int usable = 0;
        for (Coupon c : cs) {
            l.add(couponBean(c));
            if (c.Status.equals("0")) usable++;
        }
        return obj("HotelCd", h, "HotelName", state.hotelName(h), "GuestNm", guest, "RmNo", rmNo, "OrderID", orderId,
                "UsableNum", usable, "CreateTime", created, "BreakFast", l);
    }

    /** By OrderId (a sale or a stay), else by RoomNo, else by DoorLock; no match gives an empty list. */
    private Reply coupons(JsonObject b) {
        List<String> hs = state.hotelsOf(str(b, "HotelCd"));
        String orderId = str(b, "OrderId");
        JsonArray l = new JsonArray();
        List<Room> found = new ArrayList<>();
        if (orderId != null) {
            Order o = state.order(orderId);
            if (o != null && hs.contains(o.HotelCd)) {
                l.add(couponsBean(o.HotelCd, o.GuestNm, o.RmNo, o.OrderID, o.CreateTime, state.couponsOfOrder(orderId)));
            } else {
                for (Room r : state.stays(hs, null)) if (r.OrderID.equals(orderId)) found.add(r);
            }
        } else if (str(b, "RoomNo") != null) {
            found = state.stays(hs, str(b, "RoomNo"));
        } else if (get(b, "DoorLock") instanceof JsonObject) {
            JsonObject d = (JsonObject) get(b, "DoorLock");
            Room r = state.stayByLock(hs, str(d, "BuildingID"), str(d, "FloorID"), str(d, "LockID"));
            if (r != null) found.add(r);
        }
        for (Room r : found) l.add(couponsBean(r.HotelCd, r.GuestNm, r.RmNo, r.OrderID, r.CreateTime, state.couponsOf(r, null)));
        return ok(l);
    }

    private static String refused(Coupon c) {
        switch (c.Status) {
            case "1": return "早餐券" + c.TicketID + "已核销，不能重复核销";
            case "2": return "早餐券" + c.TicketID + "已作废";
            default: return "早餐券" + c.TicketID + "已过期";
        }
    }

    private void redeem(List<Coupon> cs, String opr) {
        for (Coupon c : cs) {
            c.Status = "1";
            c.UpdateOpr = opr;
        }
    }

    /** Redeems the listed tickets, all or none. */
    private Reply used(JsonObject b, String user) throws Fail {
        List<String> hs = state.hotelsOf(str(b, "HotelCd"));
        List<Coupon> cs = new ArrayList<>();
        for (JsonElement id : arr(b, "TicketNo")) {
            Coupon hit = null;
            for (Coupon c : state.coupons) if (c.TicketID.equals(id.getAsString()) && hs.contains(c.HotelCd)) hit = c;
            if (hit == null) throw new Fail("早餐券不存在：" + id.getAsString());
            if (!hit.Status.equals("0") || cs.contains(hit)) throw new Fail(refused(hit));
            cs.add(hit);
        }
        if (cs.isEmpty()) throw new Fail("请选择要核销的早餐券");
        redeem(cs, user);
        return ok(true);
    }

    /** Redeems every usable coupon of the listed stays. */
    private Reply usedAll(JsonObject b, String user) throws Fail {
        List<String> hs = state.hotelsOf(str(b, "HotelCd"));
        List<Coupon> cs = new ArrayList<>();
        for (JsonElement id : arr(b, "OrderRoomId")) {
            Room r = state.stayByOrderRoom(hs, id.getAsString());
            if (r == null) throw new Fail("房间不存在：" + id.getAsString());
            cs.addAll(state.couponsOf(r, "0"));
        }
        if (cs.isEmpty()) throw new Fail("没有可核销的早餐券");
        redeem(cs, user);
        return ok(true);
    }

    /** Redeems qty usable coupons of one type for a stay and sells Buyqty more of that type. */
    private Reply usedRandom(JsonObject b, String user) throws Fail {
        String h = str(b, "HotelCd"), tp = str(b, "TicketTp");
        int qty = num(b, "qty"), buy = num(b, "Buyqty");
        Room r = str(b, "OrderRoomId") != null ? state.stayByOrderRoom(state.hotelsOf(h), str(b, "OrderRoomId")) : null;
        if (r == null) r = stay(h, str(b, "RoomNo"));
        List<Coupon> cs = new ArrayList<>();
        for (Coupon c : state.couponsOf(r, "0")) if (c.TicketTp.equals(tp) && cs.size() < qty) cs.add(c);
        if (cs.size() < qty) throw new Fail("早餐券数量不足，可核销" + cs.size() + "张");
        if (qty + buy <= 0) throw new Fail("请选择核销数量");
        Type t = state.type(r.HotelCd, tp);
        if (buy > 0 && t == null) throw new Fail("早餐类型不存在：" + tp);
        redeem(cs, user);
        if (buy > 0) {
            Order o = newOrder(r.HotelCd, r);
            o.Items.add(item(t.ProductId, buy));
            o.TotalFee = state.sell(o, user);
        }
        return ok(true);
    }

    // ---- sales

    private Item item(String productId, int num) {
        Item i = new Item();
        i.ProductId = productId;
        i.Num = num;
        return i;
    }

    private Order newOrder(String h, Room r) {
        Order o = new Order();
        o.OrderID = state.nextId("S");
        o.HotelCd = h;
        o.RmNo = r == null ? null : r.RmNo;
        o.GuestNm = r == null ? "散客" : r.GuestNm;
        o.CreateTime = System.currentTimeMillis();
        state.orders.add(o);
        return o;
    }

    /** An order from HotelCd, RoomNo and the first list whose entries carry ProductId and Num (or ProductNum). */
    private Order order(JsonElement e, boolean needRoom) throws Fail {
        JsonObject b = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        JsonArray items = e.isJsonArray() ? e.getAsJsonArray() : null;
        for (Map.Entry<String, JsonElement> m : b.entrySet()) if (items == null && m.getValue().isJsonArray()) items = m.getValue().getAsJsonArray();
        String h = str(b, "HotelCd");
        if (h == null && items != null && items.size() > 0) h = str(items.get(0).getAsJsonObject(), "HotelCd");
        if (state.hotel(h) == null) throw new Fail("酒店不存在：" + h);
        String rmNo = str(b, "RoomNo") != null ? str(b, "RoomNo") : str(b, "RmNo");
        Room r = rmNo != null || needRoom ? stay(h, rmNo) : null;
        List<Item> l = new ArrayList<>();
        for (JsonElement i : items == null ? new JsonArray() : items) {
            JsonObject o = i.getAsJsonObject();
            int n = get(o, "Num") != null ? num(o, "Num") : num(o, "ProductNum");
            if (n <= 0) continue;
            if (state.product(h, str(o, "ProductId")) == null) throw new Fail("早餐产品不存在：" + str(o, "ProductId"));
            l.add(item(str(o, "ProductId"), n));
        }
        if (l.isEmpty()) throw new Fail("最少购买一份");
        Order o = newOrder(h, r);
        o.Items = l;
        for (Item i : l) o.TotalFee += i.Num * state.product(h, i.ProductId).Price;
        return o;
    }

    private JsonObject payResult(Order o, String tradeNo) {
        return obj("HotelCd", o.HotelCd, "OutTradeNo", o.OrderID, "TradeNo", tradeNo, "Message", "购买成功，共" + o.TotalFee + "元");
    }

    /** PAYNEW: sold at the desk, the coupons are used at once. */
    private Reply saleNew(JsonObject b, String user) throws Fail {
        Order o = order(b, false);
        state.sell(o, user);
        return ok(payResult(o, state.nextId("CASH")));
    }

    /** PAY: Num of the hotel's breakfast for a room, charged to the room when EnableCredit, else paid by Pay.Origin. */
    private Reply pay(JsonObject b, String user) throws Fail {
        String h = str(b, "HotelCd");
        List<Type> l = state.forSale(h);
        if (l.isEmpty()) throw new Fail("该酒店未配置早餐");
        Room r = str(b, "RoomNo") != null ? stay(h, str(b, "RoomNo")) : null;
        boolean credit = get(b, "EnableCredit") != null && get(b, "EnableCredit").getAsBoolean();
        if (credit && r == null) throw new Fail("挂账需要选择房间");
        Order o = newOrder(h, r);
        o.Items.add(item(l.get(0).ProductId, get(b, "Num") == null ? 1 : num(b, "Num")));
        o.TotalFee = state.sell(o, user);
        if (credit) r.Balance -= o.TotalFee;
        JsonObject payBean = get(b, "Pay") instanceof JsonObject ? (JsonObject) get(b, "Pay") : new JsonObject();
        return ok(payResult(o, credit ? "ROOM" + r.RmNo : (str(payBean, "Origin") == null ? "PAY" : str(payBean, "Origin")) + state.seq));
    }

    /** FTF calls: the body is the order's JSON, itself sent as a JSON string. The order is paid on its pay page. */
    private Order ftfOrder(String body, boolean room) throws Fail {
        JsonElement e = JsonParser.parseString(body);
        if (e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
        return order(e, room);
    }

    private Reply payPage(String orderId, boolean done) {
        Order o = state.order(orderId);
        if (o == null || o.Items.isEmpty()) return new Reply(404, "text/html", page("订单不存在", "<p>订单不存在</p>"));
        if (done && !o.Paid) state.sell(o, "FTF");
        String info = "<p id=\"order\">订单号：" + o.OrderID + "</p><p>酒店：" + state.hotelName(o.HotelCd) + "</p>"
                + (o.RmNo == null ? "" : "<p>房间：" + o.RmNo + "</p>") + "<p id=\"amount\">金额：¥" + o.TotalFee + "</p>";
        if (o.Paid) return new Reply(200, "text/html", page("支付成功", info + "<p id=\"result\">支付成功</p>"));
        return new Reply(200, "text/html", page("早餐支付", info + "<a id=\"pay\" href=\"/pay/" + o.OrderID + "/done\">确认支付</a>"));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    // ---- NFC

    private Room byLock(JsonObject b) {
        return state.stayByLock(state.hotelsOf(str(b, "HotelCd")), str(b, "BuildingID"), str(b, "FloorID"), str(b, "LockID"));
    }

    /** The coupons with the given status of the room behind a lock, one entry each. */
    private Reply nfcList(JsonObject b, String status) {
        JsonArray l = new JsonArray();
        Room r = byLock(b);
        if (r != null) for (Coupon c : state.couponsOf(r, status)) {
            Type t = state.type(c.HotelCd, c.TicketTp);
            l.add(obj("Hotelcd", r.HotelCd, "RmNo", r.RmNo, "TicketTp", c.TicketTp, "ParamVal", t == null ? c.TicketTp : t.Name));
        }
        return ok(l);
    }

    private Reply nfcSet(JsonObject b) throws Fail {
        Room r = stay(str(b, "HotelCd"), str(b, "RmNo"));
        for (Coupon c : state.couponsOf(r, "0")) {
            if (c.TicketTp.equals(str(b, "TicketTp"))) {
                c.Status = "1";
                c.UpdateOpr = str(b, "EquipmentNo");
                return ok(true);
            }
        }
        throw new Fail(r.RmNo + "房间没有可用的早餐券");
    }

    private Reply nfcWithdraw(JsonObject b) throws Fail {
        Room r = stay(str(b, "HotelCd"), str(b, "RmNo"));
        List<Coupon> l = state.couponsOf(r, "1");
        for (int i = l.size() - 1; i >= 0; i--) {
            if (l.get(i).TicketTp.equals(str(b, "TicketTp"))) {
                l.get(i).Status = "0";
                return ok(true);
            }
        }
        return ok(false);
    }

    // ---- figures

    private Reply mealSituation(JsonObject b) {
        String date = str(b, "BizDate") == null ? PmsState.today() : str(b, "BizDate");
        List<Coupon> cs = state.onDate(state.hotelsOf(str(b, "HotelCd")), date);
        JsonArray l = new JsonArray();
        for (String k : KINDS) {
            int notUsed = 0, used = 0;
            for (Coupon c : cs) {
                Type t = state.type(c.HotelCd, c.TicketTp);
                if (t != null && k.equals(t.Kind)) {
                    if (c.Status.equals("0")) notUsed++; else used++;
                }
            }
            l.add(obj("Type", k, "Count", notUsed + used, "NotUsed", notUsed, "Used", used));
        }
        return ok(l);
    }

    /** rmNum: stays holding breakfast for today; checkNum: today's breakfasts. */
    private Reply prediction(String h) {
        List<Coupon> cs = state.onDate(state.hotelsOf(h), PmsState.today());
        List<String> rooms = new ArrayList<>();
        for (Coupon c : cs) if (c.RmNo != null && !rooms.contains(c.HotelCd + "/" + c.RmNo)) rooms.add(c.HotelCd + "/" + c.RmNo);
        return json(200, obj("rmNum", String.valueOf(rooms.size()), "checkNum", String.valueOf(cs.size())));
    }

    private Reply birthdays(JsonElement e) {
        String md = PmsState.today().substring(5);
        List<String> hs = new ArrayList<>();
        if (e.isJsonArray()) for (JsonElement h : e.getAsJsonArray()) hs.addAll(state.hotelsOf(str(h.getAsJsonObject(), "HotelCd")));
        JsonArray l = new JsonArray();
        for (Room r : state.stays(hs, null))
            if (r.Birthday != null && r.Birthday.length() >= 10 && r.Birthday.substring(5, 10).equals(md))
                l.add(obj("HotelCd", r.HotelCd, "OrderID", r.OrderID, "OrderRoomID", r.OrderRoomID, "GuestNm", r.GuestNm,
                        "CtfNo", r.CtfNo, "Birthday", r.Birthday, "RmNo", r.RmNo, "Gender", r.Gender));
        return ok(l);
    }

    // ---- helpers

    private static Reply notFound() {
        return new Reply(404, "text/plain", "Not Found");
    }

    private static Reply ok(Object data) {
        return json(200, envelope(false, "", data));
    }

    private static JsonObject envelope(boolean error, String msg, Object data) {
        return obj("Error", error, "ErrorCode", error ? 1 : 0, "ErrorMsg", msg, "Data", data);
    }

    private static Reply json(int code, Object o) {
        return new Reply(code, "application/json", GSON.toJson(o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o)));
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] != null) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** A member by name, ignoring case (the beans mix HotelCd, hotelcd and Hotelcd). */
    private static JsonElement get(JsonObject o, String key) {
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isJsonNull()) return e.getValue();
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null || !e.isJsonPrimitive() || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null ? 0 : e.getAsInt();
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
