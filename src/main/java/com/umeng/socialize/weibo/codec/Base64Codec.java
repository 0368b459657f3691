/*
 * Encodes and decodes standard padded Base64 on byte arrays using two static tables. encodeTable
 * maps a 6-bit index to an output character, with index 64 used for padding. decodeTable maps each
 * input byte back to its 6-bit value or to -1. encode turns every 3 input bytes into 4 output
 * bytes; decode gathers 6 bits per recognized byte and emits a byte whenever 8 bits are ready.
 */
package com.umeng.socialize.weibo.codec;

public final class Base64Codec {
    private static char[] encodeTable = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
    /**
     * Entries left unset stay -1, which decode treats as bytes to skip.
     */
    private static byte[] decodeTable = new byte[256];

    static {
        for (int i = 0; i < 256; i++) {
            decodeTable[i] = -1;
        }
        // The three ranges and two single entries assign the values 0–25, 26–51, 52–61, 62 and 63,
        // in that order.
        for (int i = 65; i <= 90; i++) {
            decodeTable[i] = (byte) (i - 65);
        }
        for (int i = 97; i <= 122; i++) {
            decodeTable[i] = (byte) ((i + 26) - 97);
        }
        for (int i = 48; i <= 57; i++) {
            decodeTable[i] = (byte) ((i + 52) - 48);
        }
        decodeTable[43] = (byte) 62;
        decodeTable[47] = (byte) 63;
    }

    public static byte[] encode(byte[] data) {
        int length = data.length;
        // Output is 4 bytes per started group of 3: 4 input bytes give (6/3)*4 = 8 output bytes,
        // and empty input gives an empty array.
        byte[] out = new byte[(((length + 2) / 3) * 4)];
        int outPos = 0;
        int inPos = 0;
        while (inPos < length) {
            int next = inPos + 1;
            int block = (data[inPos] & 255) << 8;
            boolean hasSecond = false;
            if (next < length) {
                block |= data[next] & 255;
                hasSecond = true;
            }
            boolean hasThird = false;
            // bits holds one 24-bit group. A missing second or third byte contributes zeros, and
            // the characters that would depend only on that byte become padding.
            int bits = block << 8;
            if (next + 1 < length) {
                bits |= data[next + 1] & 255;
                hasThird = true;
            }
            char[] table = encodeTable;
            // index 64 is the '=' padding character
            out[outPos + 3] = (byte) table[hasThird ? bits & 63 : 64];
            int shifted = bits >> 6;
            out[outPos + 2] = (byte) table[hasSecond ? shifted & 63 : 64];
            int rest = shifted >> 6;
            out[outPos + 1] = (byte) table[rest & 63];
            // Example: a single byte 255 gives bits 16711680, so the indices are 63, 48, 64, 64,
            // with the last two being padding.
            out[outPos + 0] = (byte) table[(rest >> 6) & 63];
            outPos += 4;
            inPos += 3;
        }
        return out;
    }

    public static byte[] decode(byte[] data) {
        int length = data.length;
        int outPos = 0;
        // Allows 3 bytes per 4 input bytes, rounded up, then subtracts one for each of the last
        // two bytes that equals 61. For example, 8 input bytes ending in two of them give 6 - 2 =
        // 4.
        int outLength = (((length + 3) / 4) * 3);
        if (length > 0 && data[length - 1] == 61) {
            outLength--;
        }
        if (length > 1 && data[length - 2] == 61) {
            outLength--;
        }
        byte[] out = new byte[outLength];
        int bitCount = 0;
        int accumulator = 0;
        for (int index = 0; index < length; index++) {
            byte value = decodeTable[data[index] & 255];
            // A byte mapped to -1 is skipped without consuming bits, so stray bytes or 61s in the
            // input do not shift the decoding.
            if (value >= 0) {
                accumulator = (accumulator << 6) | value;
                bitCount += 6;
                if (bitCount >= 8) {
                    bitCount -= 8;
                    // After each emitted byte, bitCount is below 8, so only the lowest 13 bits of
                    // accumulator ever matter, and its overflow from repeated shifting does no
                    // harm.
                    out[outPos] = (byte) ((accumulator >> bitCount) & 255);
                    outPos++;
                }
            }
        }
        // Skipped bytes, or a length that is not a multiple of 4, make the emitted count differ
        // from outLength. For example, 5 recognized bytes give outLength 6 but only 3 emitted
        // bytes, which ends here; emitting more than fits throws ArrayIndexOutOfBoundsException
        // earlier.
        if (outPos == out.length) {
            return out;
        }
        throw new RuntimeException("miscalculated data length!");
    }
}
