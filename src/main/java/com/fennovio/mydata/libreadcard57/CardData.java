/*
 * Reads a card through a USB card issuer and decodes it into the shared CardJson held in
 * ReadCardData. readcard sends a fixed 64-byte command, reads a 64-byte reply and checks its XOR
 * checksum. A sync reply only stores new mask bytes in CardShouQuan. A data reply has its first 16
 * bytes unmasked by Make_XOR with those mask bytes, and is then unpacked by decode_card.
 * CardShouQuan persists between reads on the same instance, and the static isLift chooses the room
 * bit layout for every instance. The remaining static helpers convert between bytes, hex text and
 * binary text.
 */
package com.fennovio.mydata.libreadcard57;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.Locale;

public class CardData {


    /**
     * Digit table for appendHex, so toHex output is upper case, while byte2HexStr and
     * bytesToHexString produce lower case.
     */
    private static final String HEX = "0123456789ABCDEF";
    /**
     * One instance reused by every decode_card call: each read overwrites the fields decode_card
     * sets, and all other fields keep earlier values.
     */
    public CardJson ReadCardData = new CardJson(); // 读取卡数据
    public String cardId;
    private String[][] mTechList;
    private IntentFilter[] mfilter;
    private PendingIntent mPendingIntent;
    private Result RetValue;
    /**
     * Mask bytes read by Make_XOR; these starting values are used until readcard receives a sync
     * reply and replaces all four.
     */
    public byte[] CardShouQuan = {0x01, 0x02, 0x03, 0x04};


    @SuppressLint("WrongConstant")
    public static String addzero(int b) {
        // Radix 16 gives lower-case digits and only pads a single digit, so 10 gives "0a", while a
        // negative input keeps its minus sign, e.g. -1 gives "-1".
        String str = Integer.toString(b, 16);
        if (str.length() < 2) {
            str = "0" + str;
        }
        return str;
    }

    /**
     * Spaces are removed and letters upper-cased before pairing, so "0a ff" gives {0x0A, (byte)
     * 0xFF}; an odd trailing character is dropped.
     */
    public static byte[] hexStr2Bytes(String src) {
        /*对输入值进行规范化整理*/
        src = src.trim().replace(" ", "").toUpperCase(Locale.US);
        //处理值初始化
        int m = 0, n = 0;
        int iLen = src.length() / 2; //计算长度
        byte[] ret = new byte[iLen]; //分配存储空间

        for (int i = 0; i < iLen; i++) {
            m = i * 2 + 1;
            n = m + 1;
            // Joins the two characters of pair i into "0x.." for Integer.decode, then masks and
            // casts, so "FF" gives 255 and then the byte -1.
            ret[i] = (byte) (Integer.decode("0x" + src.substring(i * 2, m) + src.substring(m, n)) & 0xFF);
        }
        return ret;
    }

    public static String byte2HexStr(byte[] b) {
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF keeps negative bytes positive before formatting, so (byte) -1
            // gives "ff", and single digits are padded with "0".
            stmp = (Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1) hs = hs + "0" + stmp;
            else hs = hs + stmp;
        }
        return hs;
    }

    public static String toHex(String txt) {
        // getBytes uses the platform default charset, so the hex text depends on that charset for
        // non-ASCII input.
        return toHex(txt.getBytes());
    }

    public static String fromHex(String hex) {
        // Decodes with toByte and builds the string in the platform default charset, the reverse
        // of toHex(String) on the same platform.
        return new String(toByte(hex));
    }

    public static byte[] toByte(String hexString) {
        // Does no trimming: the input must be bare hex pairs, an odd last character is ignored,
        // and a non-hex pair throws NumberFormatException.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }

    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // Shifting a negative byte sign-extends it, and the mask removes that, e.g. (byte) 0xA5 >>
        // 4 is -6, and -6 & 0x0f is 10, so the output is "A5".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    public String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        // Both null and an empty array give null, not an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        char[] buffer = new char[2];
        for (int i = 0; i < src.length; i++) {
            // The unsigned shift still acts on the sign-extended int, so the 0x0F mask is what
            // keeps only the high nibble.
            buffer[0] = Character.forDigit((src[i] >>> 4) & 0x0F, 16);
            buffer[1] = Character.forDigit(src[i] & 0x0F, 16);
            stringBuilder.append(buffer);
        }
        return stringBuilder.toString();
    }


    /**
     * Reads fixed positions of a "yyyy-MM-dd HH:mm" layout: two-digit year, month, day, hour and
     * minute, each parsed as decimal, so "07" becomes the byte 7; shorter input throws
     * StringIndexOutOfBoundsException.
     */
    public byte[] ChangeIimeToByte(String sTime) {
        return new byte[]{(byte) Integer.parseInt(sTime.substring(2, 4)),
                (byte) Integer.parseInt(sTime.substring(5, 7)),
                (byte) Integer.parseInt(sTime.substring(8, 10)),
                (byte) Integer.parseInt(sTime.substring(11, 13)),
                (byte) Integer.parseInt(sTime.substring(14, 16))};
    }

    //处理解密数据：第0-3和12-15字节异或授权卡数据，第4-11字节异或取反后的授权卡数据

    public byte[] Make_XOR(byte[] card_date) {
        // Works in place and returns the same array; it needs at least 16 bytes, and any bytes
        // past index 15 are left unchanged.
        for (int i = 0; i < 4; i++) {
            card_date[i] = (byte) (card_date[i] ^ CardShouQuan[i]);
        }

        for (int i = 4; i < 8; i++) {
            // XOR with mask ^ 0xff uses the inverted mask, e.g. mask 0x01 acts as 0xFE; the next
            // loop gives the same result in another order, and running the method twice restores
            // the input.
            card_date[i] = (byte) (card_date[i] ^ (CardShouQuan[i - 4] ^ 0xff));
        }

        for (int i = 8; i < 12; i++) {
            card_date[i] = (byte) (card_date[i] ^ 0xff ^ CardShouQuan[i - 8]);
        }

        for (int i = 12; i < 16; i++) {
            card_date[i] = (byte) (card_date[i] ^ CardShouQuan[i - 12]);
        }


        return card_date;
    }

    public static String ByteToBin(byte b1) {
        // Pads to eight characters with zeros and masks first, so (byte) 0x85 gives "10000101" and
        // not a sign-extended string.
        return String.format("%8s", Integer.toBinaryString(b1 & 0xFF)).replace(' ', '0');
    }

    //把二进制字符串转换为byte
    public static byte BinToByte(String b1) {
        // Parses base 2 and narrows to a byte, so "10000101" is 133 and becomes -123; inputs of up
        // to eight bits fit.
        return (byte) (Integer.parseInt(b1, 2) & 0xFF);
    }


    /**
     * Static, so one value is shared by every CardData; decode_card reads it each call to choose
     * the bit layout, and it starts at 0.
     */
    public static int isLift;  //isLift判断是否为电梯，0为房卡，非0为电梯。


    /**
     * Inner, non-static class, so each instance needs an enclosing CardData; it only holds a code,
     * a message and JSON text.
     */
    public class Result {
        private int code;
        private String msg;
        private String jsonData;

        public int getcode() {
            return code;
        }

        public void setcode(int code) {
            this.code = code;
        }

        public String getmsg() {
            return msg;
        }

        public void setmsg(String msg) {
            this.msg = msg;
        }

        public String getjsonData() {
            return jsonData;
        }

        public void setjsonData(String jsonData) {
            this.jsonData = jsonData;
        }
    }

    /**
     * decode_card fills category, cardNo, roomNo, building, floor, room, the two times and
     * HotelID; every other field changes only through its setter.
     */
    public class CardJson {
        private int category;
        private int type;
        private String HotelID; //酒店唯一标识码
        private String cardID;  //卡自身标识码
        private String cardNo;
        private String roomNo;
        private int area;
        private int building;
        private int floor;
        private int room;
        private String beginTime;
        private String endTime;
        private int stream;
        private int amount;
        private String LostCardNo;
        private String chainNo;
        private int issueType;     // 发卡中心
        private int Lift;        //(0：表示房卡   1：表示电梯卡）
        private int CardStatus;  //（0：表示合法卡  非零表示非法卡（具体值与发卡器返回的值相同））


        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setLift(int Lift) {
            this.Lift = Lift;
        }

        public void setCardStatus(int Lift) {
            this.CardStatus = Lift;
        }


        public int getIssueType() {
            return issueType;
        }

        public void setIssueType(int issueType) {
            this.issueType = issueType;
        }

        public String getChainNo() {
            return chainNo;
        }

        public void setChainNo(String chainNo) {
            this.chainNo = chainNo;
        }


        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }


        public int getarea() {
            return area;
        }

        public void setarea(int building) {
            this.area = building;
        }


        public int getBuilding() {
            return building;
        }

        public void setBuilding(int building) {
            this.building = building;
        }


        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }


        public int getRoom() {
            return room;
        }

        public void setRoom(int room) {
            this.room = room;
        }


        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }


        public String getcardID() {
            return cardID;
        }

        public void setcardID(String cardID) {
            this.cardID = cardID;
        }


        public String getHotelID() {
            return HotelID;
        }

        public void setHotelID(String HotelID) {
            this.HotelID = HotelID;
        }


        public String getLostCardNo() {
            return LostCardNo;
        }

        public void setLostCardNo(String LostCardNo) {
            this.LostCardNo = LostCardNo;
        }


        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }


        public int getStream() {
            return stream;
        }

        public void setStream(int stream) {
            this.stream = stream;
        }


        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }


        public String getCardNo() {
            return cardNo;
        }





        public int getLift() {
            return Lift;
        }



        public int getCardStatus() {
            return CardStatus;
        }

    }

    /**
     * Opens a connection on every call and claims interface 0, releasing and closing both once the
     * reply is in. Sends on endpoint 1 and reads the reply on endpoint 0. Returns 0 when reply
     * byte 2 is 1, otherwise 1.
     */
    public static int beep(int beeptime, UsbManager mMangerusb, UsbDevice musbmachine) {
        byte[] wbytes = new byte[64];
        byte[] rbytes = new byte[64];
        // The unused buffer bytes stay zero, so the command is always 64 bytes long.
        wbytes[0] = 0x02;
        wbytes[1] = 0x08;
        wbytes[2] = 0x0a;

        UsbInterface intf = musbmachine.getInterface(0);
        System.err.println("is get endpoint");

        UsbEndpoint endpoint = intf.getEndpoint(1);

        UsbDeviceConnection connection = mMangerusb.openDevice(musbmachine);
        System.err.println("is opendevice success");

        connection.claimInterface(intf, true);

        // A timeout of 0 makes each bulkTransfer wait without limit, so the call blocks until the
        // device answers.
        connection.bulkTransfer(endpoint, wbytes, wbytes.length, 0);
        endpoint = intf.getEndpoint(0);
        connection.bulkTransfer(endpoint, rbytes, rbytes.length, 0);
        System.err.println("read data:" + toHex(rbytes));
        connection.releaseInterface(intf);
        connection.close();
        toHex(rbytes);
        if (rbytes[2] == 1) {
            return 0;
        } else {
            return 1;

        }

    }

    //返回值说明
    //  0：表示读卡成功
    //  1：表示读卡返回错误
    //  2：表示校验错误（异或校验）
    //  3：表示读卡成功，到发卡器管理面板-交易记录上传 同步卡号；
    //  9：表示数据类型不匹配

    //读卡
    public int readcard(UsbManager mMangerusb, UsbDevice musbmachine) {
        byte[] wbytes = new byte[64];
        byte[] rbytes = new byte[64];

        // The command bytes are the same as beep's but with the last two swapped.
        wbytes[0] = 0x02;
        wbytes[1] = 0x0a;
        wbytes[2] = 0x08;


        UsbInterface intf = musbmachine.getInterface(0);
        System.err.println("is get endpoint");

        UsbEndpoint endpoint = intf.getEndpoint(1);

        UsbDeviceConnection connection = mMangerusb.openDevice(musbmachine);
        System.err.println("is opendevice success");

        connection.claimInterface(intf, true);

        // Sends on endpoint 1, then reads on endpoint 0; the reply is only read after the send
        // completes, and both transfers have no time limit.
        connection.bulkTransfer(endpoint, wbytes, wbytes.length, 0);
        endpoint = intf.getEndpoint(0);
        connection.bulkTransfer(endpoint, rbytes, rbytes.length, 0);
        System.err.println("read data:" + toHex(rbytes));
        // The interface is released and the connection closed before parsing, so everything below
        // works only on rbytes.
        connection.releaseInterface(intf);
        connection.close();


        int i;
        int len;

        boolean iscommand = false;

        byte xor = 0;


        // Byte 0 is the frame length; it is signed, so values above 127 are negative, fail the
        // check and give return code 2.
        len = rbytes[0];

        if (len >= 2) {

            for (i = 0; i < len; i++) {
                // XORs bytes 0 to len-1 and compares the result with the byte at index len, e.g.
                // 02 03 01: 0x02 ^ 0x03 = 0x01 matches, and that frame then returns 1.
                xor = (byte) (xor ^ rbytes[i]);
            }


            if (xor == rbytes[len]) {    //异或校验正确
                iscommand = true;
            }
        }


        if (rbytes[0] == 2 && rbytes[1] == 3 && iscommand == true) {    // 返回读卡错误

            return 1;
        } else if (iscommand == true) {
            // Only a frame with length 0x1a (26) carries card data; every other frame that passes
            // the checksum returns 1.
            if ((rbytes[0] & 0xFF) == 0x1a) {

                // rbytes[2] is promoted to a signed int, so only the byte 0x2F passes (47 ^ 255 =
                // 0xD0); a negative byte gives a negative result and never matches.
                if ((rbytes[2] ^ 0xff) == 0xd0) {
                    // Mask bytes 0 and 1 are inverted reply bytes 4 and 5, and bytes 2 and 3 are
                    // copied from 6 and 7; later reads unmask with them.
                    CardShouQuan[0] = (byte) (rbytes[4] ^ 0xFF);    //设置授权卡的参数。
                    CardShouQuan[1] = (byte) (rbytes[5] ^ 0xFF);
                    CardShouQuan[2] = (byte) (rbytes[6]);
                    CardShouQuan[3] = (byte) (rbytes[7]);

                    return 3;   //读卡成功，到发卡器管理面板-交易记录上传 同步卡号；
                } else {
                    // Copies reply bytes 2 to 25 into a new array; Make_XOR unmasks only the first
                    // 16 of these 24 bytes.
                    byte[] decodedata = new byte[24];
                    for (i = 0; i < 24; i++) {
                        decodedata[i] = rbytes[i + 2];
                    }

                    byte[] carddata = Make_XOR(decodedata);


                    // When byte 0 is non-zero, decode_card is not called, so ReadCardData keeps
                    // the previous card's values.
                    if (carddata[0] != 0) {
                        return 9;    //数据类型需要从0开始。

                    }


                    // The return value is not needed because decode_card writes into ReadCardData
                    // itself.
                    decode_card(carddata);

                    return 0;  // 读卡成功
                }
            }
            return 1;
        }


        return 2;   //校验错误

    }


    /**
     * Uses byte 0 as the type, 1 as the card number, 3-4 as the packed room, 6-10 as the start and
     * 11-15 as the end time (year, month, day, hour, minute); each time byte is written in hex, so
     * 0x23 prints as "23".
     */
    public CardData.CardJson decode_card(byte[] ReadData) {
        int CardType = (int) ReadData[0];
        String MonthDate = Integer.toString(ReadData[7], 16);
        if (MonthDate.length() < 2) MonthDate = "0" + MonthDate;

        String DayDate = Integer.toString(ReadData[8], 16);
        if (DayDate.length() < 2) DayDate = "0" + DayDate;

        String HourDate = Integer.toString(ReadData[9], 16);
        if (HourDate.length() < 2) HourDate = "0" + HourDate;
        String MinData = Integer.toString(ReadData[10], 16);
        if (MinData.length() < 2) MinData = "0" + MinData;
        String ITime = "20" + Integer.toString(ReadData[6], 16) + "-" + MonthDate + "-" + DayDate;
        ITime = ITime + " " + HourDate + ":" + MinData;

        MonthDate = Integer.toString(ReadData[12], 16);
        if (MonthDate.length() < 2) MonthDate = "0" + MonthDate;
        DayDate = Integer.toString(ReadData[13], 16);
        if (DayDate.length() < 2) DayDate = "0" + DayDate;
        HourDate = Integer.toString(ReadData[14], 16);
        if (HourDate.length() < 2) HourDate = "0" + HourDate;
        MinData = Integer.toString(ReadData[15], 16);
        if (MinData.length() < 2) MinData = "0" + MinData;

        String OutTime = "20" + Integer.toString(ReadData[11], 16) + "-" + MonthDate + "-" + DayDate;

        OutTime = OutTime + " " + HourDate + ":" + MinData;


        // Builds 16 bits, high byte first, e.g. 0x12 0x85 gives "0001001010000101".
        String num_str = ByteToBin(ReadData[3]) + ByteToBin(ReadData[4]);  // 先转二进制拼接


        byte card_building;
        byte card_floor;
        byte card_room;
        // With isLift 0 the split is 4/5/7 bits, so the example gives building 1, floor 5, room 5;
        // otherwise it is 4/6/6, which gives building 1, floor 10, room 5.
        if (isLift == 0) {        //房卡与电梯卡的楼层、房间位数不同
            card_building = BinToByte("0000" + num_str.substring(0, 4));    //二进制转byte
            card_floor = BinToByte("000" + num_str.substring(4, 9));
            card_room = (BinToByte("0" + num_str.substring(9, 16)));
        } else {
            card_building = BinToByte("0000" + num_str.substring(0, 4));    //二进制转byte
            card_floor = BinToByte("00" + num_str.substring(4, 10));
            card_room = (BinToByte("00" + num_str.substring(10, 16)));
        }

        // Only the room is padded to two digits, so the examples give "1505" and "11005"; all
        // three parts are at most 127 and never negative.
        String RoomNO = Integer.toString(card_building);
        RoomNO = RoomNO + Integer.toString(card_floor);
        String s1 = Integer.toString(card_room);
        if (s1.length() < 2) s1 = "0" + s1;

        RoomNO = RoomNO + s1;


        // Stores the upper-case hex of the whole array, which is 48 characters for the 24 bytes
        // readcard passes.
        ReadCardData.setHotelID(CardData.toHex(ReadData));    //将数组转换为16进制输出

        ReadCardData.setCategory(CardType);
        // The card number is the signed byte in decimal, so bytes from 0x80 upward give negative
        // numbers.
        ReadCardData.setCardNo(Integer.toString(ReadData[1]));
        ReadCardData.setRoomNo(RoomNO);
        ReadCardData.setBuilding(card_building);
        ReadCardData.setFloor(card_floor);
        ReadCardData.setRoom(card_room);
        ReadCardData.setBeginTime(ITime);
        ReadCardData.setEndTime(OutTime);

        return ReadCardData;
    }


    /**
     * Fixed lookup table; any value not listed, for example 16, gets the same name as 0.
     */
    public String GetCardTypeName(int cardtype) {
        String cName;
        switch (cardtype) {
            case 0:
                cName = "客人卡";
                break;
            case 1:
                cName = "中止卡";
                break;
            case 2:
                cName = "退房卡";
                break;
            case 3:
                cName = "楼层卡";
                break;
            case 4:
                cName = "清洁卡";
                break;
            case 5:
                cName = "楼号卡";
                break;
            case 6:
                cName = "总控卡";
                break;
            case 7:
                cName = "应急卡";
                break;
            case 8:
                cName = "设置卡";
                break;
            case 9:
                cName = "封闭卡";
                break;
            case 10:
                cName = "时钟卡";
                break;
            case 11:
                cName = "长开设置卡";
                break;
            case 12:
                cName = "设置授权卡";
                break;
            case 13:
                cName = "勿扰卡/报警卡";
                break;
            case 14:
                cName = "领班卡";
                break;
            case 15:
                cName = "记录引导卡";
                break;
            case 17:
                cName = "模式设置卡";
                break;
            case 208:
                cName = "勿扰卡";
                break;
            case 209:
                cName = "报警卡";
                break;
            case 256:
                cName = "卡号同步卡";
                break;
            case 257:
                cName = "卡号清除卡";
                break;
            case 258:
                cName = "卡号采集卡";
                break;
            case 768:
                cName = "楼层取电卡";
                break;
            case 1280:
                cName = "楼号取电卡";
                break;
            default:
                cName = "客人卡";
                break;
        }
        return cName;
    }


}
