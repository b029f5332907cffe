/*
 * Static helpers that convert between hex text and int or byte arrays, and rebuild a QcInfo from
 * JSON stored in a Bundle.
 */
package com.velnezo.unit;

import android.os.Bundle;

import com.velnezo.database.QcInfo;
import com.google.gson.Gson;

import java.util.Arrays;

public class HelperUnit {

	/**
	 * 16进制转int
	 * @param hexstr
	 * @return
	 */
	public static int[] HexStringToInt(String hexstr) {
		String[] chars = hexstr.split("");
		// Keeps the last hexstr.length() entries: one per character, without the empty leading
		// entry that some runtimes' split adds.
		chars = Arrays.copyOfRange(chars, chars.length - hexstr.length(), chars.length);
		// An odd-length string drops its last digit, e.g. "abc" gives one int, 0xab = 171.
		int[] res = new int[chars.length / 2];
		for(int i=0; i<res.length; i++) {
			// A non-hex pair makes Integer.parseInt throw NumberFormatException.
			res[i] = Integer.parseInt(chars[i*2]+chars[i*2+1], 16);
		}
		return res;
	}

	public static String bytesToHexString(byte[] src){
		StringBuilder stringBuilder = new StringBuilder("");
		// Null or empty input returns null, not an empty string.
		if (src == null || src.length <= 0) {
			return null;
		}
		char[] buffer = new char[2];
		for (int i = 0; i < src.length; i++) {
			// The mask undoes sign extension, so byte -1 becomes "ff"; digits come out lowercase.
			buffer[0] = Character.forDigit((src[i] >>> 4) & 0x0F, 16);
			buffer[1] = Character.forDigit(src[i] & 0x0F, 16);
			stringBuilder.append(buffer);
		}
		return stringBuilder.toString();
	}
	/**
	 * 16进制转byte列表
	 * @param hex
	 * @return
	 */
	public static byte[] HexStringToBytes(String hex){
		// As in HexStringToInt, a trailing odd digit is ignored.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0, j = 0; i < bytes.length; i++) {
			bytes[i] = (byte) ((parse(hex.charAt(j++)) << 4) | parse(hex
					.charAt(j++)));
		}
		return bytes;
	}

	/**
	 * Never rejects a character: each is masked into 0..15, e.g. 'g' gives 16 & 15 = 0.
	 */
	static private int parse(char c){
		if (c >= 'a'){
			return (c - 'a' + 10) & 0x0F;
		}else if(c >= 'A'){
			return (c -'A' +10) & 0x0F;
		}else {
			return (c - '0') & 0x0F;
		}
	}


	public static QcInfo Bundle2QcInfo(Bundle b){
		String res = b.getString("result");
		QcInfo qcInfo;
		// Any exception while parsing yields a default QcInfo instead of propagating.
		try {
			Gson g = new Gson();
			qcInfo = g.fromJson(res, QcInfo.class);
		}catch (Exception e){
			qcInfo = new QcInfo();
		}

		return qcInfo;
	}
}
