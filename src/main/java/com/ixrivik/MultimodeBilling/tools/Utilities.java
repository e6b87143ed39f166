/*
 * Stores a set of string values (command, fee type, parameters, prices, credentials) in one lazily
 * created shared instance, and offers static helpers for asset bitmaps, stream reading, UTF-8
 * conversion, size and percent text, byte and int conversion, string splitting, date text and MD5
 * hex digests. The MD5 part is a hand-written MD5 that keeps its whole working state in static
 * fields shared by every call. MD5 resets that state, feeds the message through updateDigest,
 * which hands each full 64-byte block to transformBlock, then pads in finishDigest and hex-encodes
 * the 16 result bytes.
 */
package com.ixrivik.MultimodeBilling.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class Utilities {
	private String encrypt = "";// 返回中的信息；
	// APP计费消费型
	// 接口接收到的信息；
	private String consumePrice = "";
	private String payfee = "";// 支付金额

	/**
	 * Created by the first getInstances call and returned by every later call, so all callers read
	 * and write the same field values.
	 */
	private static Utilities instance;
	private String mdn = "";
	private String md5passwd = "";
	private String command = "00";
	private String feetype = "12";
	private String cpparam = "000000000000";

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getFeetype() {
		return feetype;
	}

	public void setFeetype(String feetype) {
		this.feetype = feetype;
	}

	public String getCpparam() {
		return cpparam;
	}

	public void setCpparam(String cpparam) {
		this.cpparam = cpparam;
	}

	/**
	 * Lazily creates the single instance on first use; later calls return that same object with
	 * whatever values earlier setters left in it.
	 */
	public static Utilities getInstances() {
		if (instance == null) {
			instance = new Utilities();
		}

		return instance;
	}

	public String getPayfee() {
		return payfee;
	}

	public void setPayfee(String payfee) {
		this.payfee = payfee;
	}

	public String getConsumePrice() {
		return consumePrice;
	}

	/**
	 * Returns null when the asset cannot be opened or read, since the IOException is only printed.
	 */
	public Bitmap getBitMapDrawable(Context context, String filename) {

		InputStream in = null;
		Bitmap bit = null;
		try {
			in = context.getAssets().open(filename);
			byte[] data = readInputStream(in);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// The first decode only fills the image size into opts; nothing is changed based on
			// that size, so the second decode uses the default settings.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			opts.inJustDecodeBounds = false;
			bit = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bit;
	}

	/**
	 * Reads the stream to its end in 1024-byte chunks and closes it, so the caller gives up the
	 * stream. On a read error, the bytes gathered so far are still returned.
	 */
	public byte[] readInputStream(InputStream inStream) {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		try {
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
			outStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte[] data = outStream.toByteArray();
		try {
			inStream.close();
			outStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

	public void setConsumePrice(String consumePrice) {
		this.consumePrice = consumePrice;
	}

	public String getMdn() {
		return mdn;
	}

	public void setMdn(String mdn) {
		this.mdn = mdn;
	}

	public String getMd5passwd() {
		return md5passwd;
	}

	public void setMd5passwd(String md5passwd) {
		this.md5passwd = md5passwd;
	}

	public String getEncrypt() {
		return encrypt;
	}

	public void setEncrypt(String encrypt) {
		this.encrypt = encrypt;
	}

	// byte[]转换为UTF-8
	public static String UTF8_decode(byte[] data) {
		// Yields null instead of throwing when decoding fails, including when data is null.
		String resouce = null;
		try {
			resouce = new String(data, "UTF-8");
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return resouce;

	}

	// String转换为UTF-8
	public static byte[] UTF8_decode(String source) {
		// Yields null instead of throwing when source is null.
		byte[] resouce = null;
		try {
			resouce = source.getBytes("UTF-8");
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return resouce;

	}

	/**
	 * Shifting right by 10 divides by 1024 and drops the remainder: 5000 gives "4K" and 1023 gives
	 * "0K".
	 */
	public static String getSize(int l) {
		return (l >> 10) + "K";
	}

	/**
	 * Both divisions are integer divisions, so top is rounded to whole 1024-unit steps before the
	 * ratio is taken. Example: top 2150 gives 2 with remainder 102, which is above 100, so 3; with
	 * max 10 that is 300 / 10 = "30%". Results above 100 are capped, and max 0 gives "0%".
	 */
	public static String getPercent(int top, int max) {
		float percent = top / 1024;
		if (top % 1024 > 100) {
			percent += 1;
		}
		if (max == 0) {
			return "0%";
		} else {
			int percentInt = (int) ((percent * 100) / max);
			if (percentInt > 100) {
				percentInt = 100;
			}
			return percentInt + "%";
		}
	}

	/**
	 * If the thread is interrupted, the stack trace is printed and the method returns early
	 * without throwing.
	 */
	public static void sleep(long time) {
		try {
			Thread.sleep(time);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reads the first four bytes as a big-endian int, masking each so negative bytes add no sign
	 * bits: {0,0,1,2} gives 258. Arrays shorter than four bytes throw.
	 */
	public static int bytes2int(byte[] src) {
		int byteNum = 4;
		int value = 0;
		for (int i = 0; i < byteNum; i++) {
			value = (value << 8) | (src[i] & 0xff);
		}
		return value;
	}

	/**
	 * Writes num big-endian, highest byte first, so the result round-trips through bytes2int: 258
	 * gives {0,0,1,2}.
	 */
	public static byte[] int2bytes(int num) {
		byte[] byteNum = new byte[4];
		for (int ix = 0; ix < 4; ++ix) {
			int offset = 32 - (ix + 1) * 8;
			byteNum[ix] = (byte) ((num >>> offset) & 0xff);
		}
		return byteNum;
	}

	/**
	 * Keeps empty fields between adjacent separators and at either end: "a,,b" gives ["a","","b"],
	 * "a," gives ["a",""], and "" gives [""].
	 */
	public static String[] splitString(String oriString, char ch) {
		int preIndex = 0;
		int sufIndex = 0;
		Vector v = new Vector();
		do {
			sufIndex = oriString.indexOf(ch, preIndex);
			if (sufIndex == -1) {
				v.addElement(oriString.substring(preIndex));
				break;
			}
			v.addElement(oriString.substring(preIndex, sufIndex));
			preIndex = sufIndex + 1;
		} while (true);
		String[] stringArray = new String[v.size()];
		v.copyInto(stringArray);
		return stringArray;
	}

	/**
	 * Works like the char version, but with a multi-character separator. Each match is cut off the
	 * front of src before the next search, so overlapping matches are not found twice.
	 */
	public static String[] splitString(String src, String token) {
		Vector vector = new Vector();
		int index = src.indexOf(token);
		while (index >= 0) {
			vector.addElement(src.substring(0, index));
			src = src.substring(index + token.length());
			index = src.indexOf(token);
		}
		vector.addElement(src);
		String[] results = new String[vector.size()];
		if (vector.size() > 0) {
			for (int i = 0; i < vector.size(); i++) {
				results[i] = (String) vector.elementAt(i);
			}
		}
		return results;
	}

	/**
	 * Expects "year-month-day hour:minute:second" with one space. A missing part throws
	 * ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException. The month is
	 * 1-based in the text and converted to Calendar's 0-based month.
	 */
	public static long string2Time(String dateString) {
		Calendar calendar = Calendar.getInstance();
		String[] fullDateStrings = splitString(dateString, ' ');
		String[] dateStrings = splitString(fullDateStrings[0], '-');
		String[] timeStrings = splitString(fullDateStrings[1], ':');
		calendar.set(Calendar.YEAR, Integer.parseInt(dateStrings[0]));
		calendar.set(Calendar.MONTH, Integer.parseInt(dateStrings[1]) - 1);
		calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateStrings[2]));
		calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeStrings[0]));
		calendar.set(Calendar.MINUTE, Integer.parseInt(timeStrings[1]));
		calendar.set(Calendar.SECOND, Integer.parseInt(timeStrings[2]));
		return calendar.getTime().getTime();
	}

	/**
	 * Produces the same layout that string2Time parses, with no zero padding, so a month of 3
	 * prints as "3", not "03".
	 */
	public static String time2String(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(time));
		StringBuffer buffer = new StringBuffer();
		buffer.append(calendar.get(Calendar.YEAR)).append("-");
		buffer.append(calendar.get(Calendar.MONTH) + 1).append("-");
		buffer.append(calendar.get(Calendar.DAY_OF_MONTH)).append(" ");
		buffer.append(calendar.get(Calendar.HOUR_OF_DAY)).append(":");
		buffer.append(calendar.get(Calendar.MINUTE)).append(":");
		buffer.append(calendar.get(Calendar.SECOND));
		return buffer.toString();
	}

	public static final String Month[] = { "Jan", "Feb", "Mar", "Apr", "May",
			"Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

	/**
	 * Compares without regard to case and returns the 1-based position, so "mar" gives 3. Unknown
	 * names fall back to 1.
	 */
	public static int getMonth(String month) {
		int value = 1;
		for (int i = 0; i < Month.length; i++) {
			if (month.equalsIgnoreCase(Month[i])) {
				value = i + 1;
			}
		}
		return value;
	}

	/**
	 * Hashes the bytes from the platform default charset, so non-ASCII input depends on that
	 * charset. Each of the 16 digest bytes becomes two lowercase hex characters, giving 32
	 * characters.
	 */
	private static String md5Hex(String message) {
		initMd5State();
		byte[] messageBytes = message.getBytes();
		updateDigest(messageBytes, messageBytes.length);
		finishDigest();
		StringBuffer hexString = new StringBuffer(32);
		for (int j = 0; j < 16; ++j) {
			hexString.append(byteToHex(digestBytes[j]));
		}
		hexDigest = hexString.toString();
		return hexDigest;
	}

	/**
	 * Must run before each new message, because the count, chaining words and buffered bytes all
	 * carry over from the previous call.
	 */
	private static void initMd5State() {
		bitCount[0] = 0L;
		bitCount[1] = 0L;
		digestState[0] = 1732584193L;
		digestState[1] = 4023233417L;
		digestState[2] = 2562383102L;
		digestState[3] = 271733878L;
	}

	/**
	 * XOR with 0xFFFFFFFF widens to XOR with -1L, so it flips every bit. The high 32 bits this
	 * leaves do not matter, because each step keeps only the low 32 bits through its int casts.
	 */
	private static long roundF(long b, long c, long d) {
		return b & c | (b ^ 0xFFFFFFFF) & d;
	}

	private static long roundG(long b, long c, long d) {
		return b & d | c & (d ^ 0xFFFFFFFF);
	}

	private static long roundH(long b, long c, long d) {
		return b ^ c ^ d;
	}

	private static long roundI(long b, long c, long d) {
		return c ^ (b | (d ^ 0xFFFFFFFF));
	}

	private static long stepF(long a, long b, long c, long d, long x, long s,
			long ac) {
		a += roundF(b, c, d) + x + ac;
		// The int casts make this a 32-bit left rotation by s; the later sum may grow past 32
		// bits, but only the low 32 bits are ever read again.
		a = (int) a << (int) s | (int) a >>> (int) (32L - s);

		a += b;

		return a;
	}

	private static long stepG(long a, long b, long c, long d, long x, long s,
			long ac) {
		a += roundG(b, c, d) + x + ac;
		a = (int) a << (int) s | (int) a >>> (int) (32L - s);
		a += b;
		return a;
	}

	private static long stepH(long a, long b, long c, long d, long x, long s,
			long ac) {
		a += roundH(b, c, d) + x + ac;
		a = (int) a << (int) s | (int) a >>> (int) (32L - s);
		a += b;
		return a;
	}

	private static long stepI(long a, long b, long c, long d, long x, long s,
			long ac) {
		a += roundI(b, c, d) + x + ac;
		// Because of operator precedence this shift count also equals 32 - s, as in the other
		// three steps.
		a = (int) a << (int) s | (int) a >>> (int) 32L - (int) s;
		a += b;
		return a;
	}

	/**
	 * Appends len bytes to the message: it fills the partial block, hashes each complete 64-byte
	 * block and keeps the leftover bytes in block for the next call.
	 */
	private static void updateDigest(byte[] buffer, int len) {
		byte[] tmpBlock = new byte[64];

		// Bytes already waiting in block is the bit count divided by 8, modulo 64.
		int index = (int) (bitCount[0] >>> 3) & 0x3F;

		// Adds the new bits to the low count word and carries into the high word when the sum
		// comes out smaller than what was added.
		if ((bitCount[0] += len << 3) < len << 3) {
			++bitCount[1];
		}
		bitCount[1] += (len >>> 29);

		int remain = 64 - index;
		int i = 0;

		if (len >= remain) {
			copyBytes(block, buffer, index, i, remain);

			transformBlock(block);

			// Example: with 0 bytes waiting and len 100, the first 64 bytes go through block; then
			// 64 + 63 is not below 100, so the loop stops and 36 bytes are left for the final
			// copy.
			for (i = remain; i + 63 < len; i += 64) {
				copyBytes(tmpBlock, buffer, 0, i, 64);
				transformBlock(tmpBlock);
			}

			index = 0;
		}

		copyBytes(block, buffer, index, i, len - i);
	}

	/**
	 * Pads the message, appends its length and writes the chaining words out as digestBytes.
	 */
	private static void finishDigest() {
		byte[] bits = new byte[8];
		// The bit length is captured before padding, because the padding updates below also raise
		// bitCount.
		encodeLittleEndian(bits, bitCount, 8);
		int index = (int) (bitCount[0] >>> 3) & 0x3F;

		// Pads so the buffered length reaches 56 bytes modulo 64, leaving room for the 8 length
		// bytes. With 20 bytes waiting that is 36 bytes; with 60 waiting it is 60, filling this
		// block and 56 bytes of the next.
		int padLen = index < 56 ? 56 - index : 120 - index;

		updateDigest(padding, padLen);

		updateDigest(bits, 8);
		encodeLittleEndian(digestBytes, digestState, 16);
	}

	private static void copyBytes(byte[] block, byte[] buffer, int blockOffset,
			int bufferOffset, int num) {
		for (int i = 0; i < num; ++i)
			block[(blockOffset + i)] = buffer[(bufferOffset + i)];
	}

	/**
	 * Hashes one 64-byte block in four rounds of 16 steps. Each round has its own mixing function,
	 * its four rotation amounts and its own order of the 16 message words.
	 */
	private static void transformBlock(byte[] block) {
		long A = digestState[0];
		long B = digestState[1];
		long C = digestState[2];
		long D = digestState[3];

		long[] workBlock = new long[16];
		decodeLittleEndian(workBlock, block, 64);

		A = stepF(A, B, C, D, workBlock[0], roundOneShiftA, 3614090360L);
		D = stepF(D, A, B, C, workBlock[1], roundOneShiftB, 3905402710L);
		C = stepF(C, D, A, B, workBlock[2], roundOneShiftC, 606105819L);
		B = stepF(B, C, D, A, workBlock[3], roundOneShiftD, 3250441966L);
		A = stepF(A, B, C, D, workBlock[4], roundOneShiftA, 4118548399L);
		D = stepF(D, A, B, C, workBlock[5], roundOneShiftB, 1200080426L);
		C = stepF(C, D, A, B, workBlock[6], roundOneShiftC, 2821735955L);
		B = stepF(B, C, D, A, workBlock[7], roundOneShiftD, 4249261313L);
		A = stepF(A, B, C, D, workBlock[8], roundOneShiftA, 1770035416L);
		D = stepF(D, A, B, C, workBlock[9], roundOneShiftB, 2336552879L);
		C = stepF(C, D, A, B, workBlock[10], roundOneShiftC, 4294925233L);
		B = stepF(B, C, D, A, workBlock[11], roundOneShiftD, 2304563134L);
		A = stepF(A, B, C, D, workBlock[12], roundOneShiftA, 1804603682L);
		D = stepF(D, A, B, C, workBlock[13], roundOneShiftB, 4254626195L);
		C = stepF(C, D, A, B, workBlock[14], roundOneShiftC, 2792965006L);
		B = stepF(B, C, D, A, workBlock[15], roundOneShiftD, 1236535329L);

		A = stepG(A, B, C, D, workBlock[1], roundTwoShiftA, 4129170786L);
		D = stepG(D, A, B, C, workBlock[6], roundTwoShiftB, 3225465664L);
		C = stepG(C, D, A, B, workBlock[11], roundTwoShiftC, 643717713L);
		B = stepG(B, C, D, A, workBlock[0], roundTwoShiftD, 3921069994L);
		A = stepG(A, B, C, D, workBlock[5], roundTwoShiftA, 3593408605L);
		D = stepG(D, A, B, C, workBlock[10], roundTwoShiftB, 38016083L);
		C = stepG(C, D, A, B, workBlock[15], roundTwoShiftC, 3634488961L);
		B = stepG(B, C, D, A, workBlock[4], roundTwoShiftD, 3889429448L);
		A = stepG(A, B, C, D, workBlock[9], roundTwoShiftA, 568446438L);
		D = stepG(D, A, B, C, workBlock[14], roundTwoShiftB, 3275163606L);
		C = stepG(C, D, A, B, workBlock[3], roundTwoShiftC, 4107603335L);
		B = stepG(B, C, D, A, workBlock[8], roundTwoShiftD, 1163531501L);
		A = stepG(A, B, C, D, workBlock[13], roundTwoShiftA, 2850285829L);
		D = stepG(D, A, B, C, workBlock[2], roundTwoShiftB, 4243563512L);
		C = stepG(C, D, A, B, workBlock[7], roundTwoShiftC, 1735328473L);
		B = stepG(B, C, D, A, workBlock[12], roundTwoShiftD, 2368359562L);

		A = stepH(A, B, C, D, workBlock[5], roundThreeShiftA, 4294588738L);
		D = stepH(D, A, B, C, workBlock[8], roundThreeShiftB, 2272392833L);
		C = stepH(C, D, A, B, workBlock[11], roundThreeShiftC, 1839030562L);
		B = stepH(B, C, D, A, workBlock[14], roundThreeShiftD, 4259657740L);
		A = stepH(A, B, C, D, workBlock[1], roundThreeShiftA, 2763975236L);
		D = stepH(D, A, B, C, workBlock[4], roundThreeShiftB, 1272893353L);
		C = stepH(C, D, A, B, workBlock[7], roundThreeShiftC, 4139469664L);
		B = stepH(B, C, D, A, workBlock[10], roundThreeShiftD, 3200236656L);
		A = stepH(A, B, C, D, workBlock[13], roundThreeShiftA, 681279174L);
		D = stepH(D, A, B, C, workBlock[0], roundThreeShiftB, 3936430074L);
		C = stepH(C, D, A, B, workBlock[3], roundThreeShiftC, 3572445317L);
		B = stepH(B, C, D, A, workBlock[6], roundThreeShiftD, 76029189L);
		A = stepH(A, B, C, D, workBlock[9], roundThreeShiftA, 3654602809L);
		D = stepH(D, A, B, C, workBlock[12], roundThreeShiftB, 3873151461L);
		C = stepH(C, D, A, B, workBlock[15], roundThreeShiftC, 530742520L);
		B = stepH(B, C, D, A, workBlock[2], roundThreeShiftD, 3299628645L);

		A = stepI(A, B, C, D, workBlock[0], roundFourShiftA, 4096336452L);
		D = stepI(D, A, B, C, workBlock[7], roundFourShiftB, 1126891415L);
		C = stepI(C, D, A, B, workBlock[14], roundFourShiftC, 2878612391L);
		B = stepI(B, C, D, A, workBlock[5], roundFourShiftD, 4237533241L);
		A = stepI(A, B, C, D, workBlock[12], roundFourShiftA, 1700485571L);
		D = stepI(D, A, B, C, workBlock[3], roundFourShiftB, 2399980690L);
		C = stepI(C, D, A, B, workBlock[10], roundFourShiftC, 4293915773L);
		B = stepI(B, C, D, A, workBlock[1], roundFourShiftD, 2240044497L);
		A = stepI(A, B, C, D, workBlock[8], roundFourShiftA, 1873313359L);
		D = stepI(D, A, B, C, workBlock[15], roundFourShiftB, 4264355552L);
		C = stepI(C, D, A, B, workBlock[6], roundFourShiftC, 2734768916L);
		B = stepI(B, C, D, A, workBlock[13], roundFourShiftD, 1309151649L);
		A = stepI(A, B, C, D, workBlock[4], roundFourShiftA, 4149444226L);
		D = stepI(D, A, B, C, workBlock[11], roundFourShiftB, 3174756917L);
		C = stepI(C, D, A, B, workBlock[2], roundFourShiftC, 718787259L);
		B = stepI(B, C, D, A, workBlock[9], roundFourShiftD, 3951481745L);

		// The block's result is added onto the chaining words, so each block builds on every
		// earlier one.
		digestState[0] += A;
		digestState[1] += B;
		digestState[2] += C;
		digestState[3] += D;
	}

	/**
	 * Writes len bytes from len / 4 words, lowest byte first; only the low 32 bits of each word
	 * are written.
	 */
	private static void encodeLittleEndian(byte[] output, long[] input, int len) {
		int encIndex = 0;
		int inIndex = 0;
		for (; encIndex < len; encIndex += 4) {
			output[encIndex] = (byte) (input[inIndex] & 0xFFL);
			output[(encIndex + 1)] = (byte) (input[inIndex] >>> 8 & 0xFFL);

			output[(encIndex + 2)] = (byte) (input[inIndex] >>> 16 & 0xFFL);

			output[(encIndex + 3)] = (byte) (input[inIndex] >>> 24 & 0xFFL);

			++inIndex;
		}
	}

	/**
	 * Packs each group of four bytes, lowest first, into one non-negative word; 64 bytes give the
	 * 16 message words.
	 */
	private static void decodeLittleEndian(long[] output, byte[] input, int len) {
		int encIndex = 0;
		int inIndex = 0;
		for (; encIndex < len; encIndex += 4) {
			output[inIndex] = (toUnsignedLong(input[encIndex])
					| toUnsignedLong(input[(encIndex + 1)]) << 8
					| toUnsignedLong(input[(encIndex + 2)]) << 16 | toUnsignedLong(input[(encIndex + 3)]) << 24);

			++inIndex;
		}
	}

	/**
	 * Maps a signed byte to 0..255, so -1 becomes 255 and the packed words get no sign bits.
	 */
	private static long toUnsignedLong(byte b) {
		if (b < 0) {
			return (b & 0xFF);
		}
		return b;
	}

	/**
	 * The mask after the unsigned shift removes the sign-extended bits of negative bytes, so -1
	 * gives "ff" and 10 gives "0a".
	 */
	private static String byteToHex(byte b) {
		char[] buf = new char[2];
		char[] digits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };

		int digitIndex = b >>> 4 & 0xF;
		buf[0] = digits[digitIndex];

		digitIndex = b & 0xF;
		buf[1] = digits[digitIndex];

		StringBuffer buffer = new StringBuffer();
		buffer.append(buf[0]);
		buffer.append(buf[1]);

		return buffer.toString();
	}

	/**
	 * Rotation amounts used by transformBlock, four for each round, applied in A, B, C, D order
	 * and repeated four times per round.
	 */
	private static int roundOneShiftA = 7;
	private static int roundOneShiftB = 12;
	private static int roundOneShiftC = 17;
	private static int roundOneShiftD = 22;

	private static int roundTwoShiftA = 5;
	private static int roundTwoShiftB = 9;
	private static int roundTwoShiftC = 14;
	private static int roundTwoShiftD = 20;

	private static int roundThreeShiftA = 4;
	private static int roundThreeShiftB = 11;
	private static int roundThreeShiftC = 16;
	private static int roundThreeShiftD = 23;

	private static int roundFourShiftA = 6;
	private static int roundFourShiftB = 10;
	private static int roundFourShiftC = 15;
	private static int roundFourShiftD = 21;

	/**
	 * Supplied to updateDigest by finishDigest: one leading byte with only its top bit set, then
	 * zeros, enough for the longest pad of 64 bytes.
	 */
	private static byte[] padding = { -128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0 };

	/**
	 * The four chaining words, reset by initMd5State and updated after every block.
	 */
	private static long[] digestState = new long[4];
	/**
	 * Message length in bits, kept as a low word and a high word.
	 */
	private static long[] bitCount = new long[2];
	/**
	 * Holds input bytes that do not yet fill a whole 64-byte block.
	 */
	private static byte[] block = new byte[64];
	private static String hexDigest;
	private static byte[] digestBytes = new byte[16];

	/**
	 * Returns the 32-character lowercase hex MD5 of data's default-charset bytes; a null data
	 * throws when getBytes is called.
	 */
	public static String MD5(String data) {
		return md5Hex(data);
	}

}
