/*
 * Computes a 64-bit CRC behind the java.util.zip.Checksum interface, using a 256-entry lookup
 * table built once when the class loads. Each update method keeps value in its final, inverted
 * form and un-inverts it on entry. Because of that, separate calls chain as if all the bytes came
 * in one call.
 */
package com.vallenix.tutor.live.common.util;

import java.util.zip.Checksum;

public class Crc64 implements Checksum
{
    /**
     * Entry n holds the CRC of byte n after eight reflected shift steps with the fixed polynomial
     * constant.
     */
    private static final long[] CRC_TABLE = new long[256];
    private long value = 0;

    static
    {
        for (int n = 0; n < 256; n++)
        {
            long crc = n;
            for (int j = 0; j < 8; j++)
            {
                // Bits are processed low bit first: a set low bit shifts and XORs the polynomial
                // in, and a clear bit only shifts.
                if ((crc & 0x01L) == 0x01L)
                {
                    crc = (crc >>> 1) ^ 0xC96C5795D7870F42L;
                }
                else
                {
                    crc = (crc >>> 1);
                }
            }
            CRC_TABLE[n] = crc;
        }
    }

    @Override
    public long getValue()
    {
        return this.value;
    }

    public void updateBytes(byte[] bytes, int length)
    {
        // The inversion here and at the end lets updateBytes(a) followed by updateBytes(b) equal
        // one call on a followed by b. reset() sets 0, which is the all-ones register once
        // inverted.
        this.value = this.value ^ 0xffffffffffffffffL;
        int i = 0;
        while (length > 0)
        {
            // Always reads from index 0, so length must not exceed bytes.length.
            byte b = bytes[i];
            i ++;
            this.value = CRC_TABLE[(int)(b ^ value) & 0xff] ^ (value >>> 8);
            length --;
        }
        this.value = this.value ^ 0xffffffffffffffffL;
    }

    public void updateByte(byte b)
    {
        this.value = this.value ^ 0xffffffffffffffffL;
        this.value = CRC_TABLE[(int)(b ^ value) & 0xff] ^ (value >>> 8);
        this.value = this.value ^ 0xffffffffffffffffL;
    }

    @Override
    public void update(int b)
    {
        // Only the low 8 bits of the int are used.
        b = b & 0xff;
        updateByte((byte)b);
    }

    @Override
    public void update(byte[] bytes, int off, int len)
    {
        // Calls updateByte for each byte, which gives the same result as updateBytes over the same
        // range.
        for (; len > 0; len --, off ++)
        {
            updateByte(bytes[off]);
        }
    }

    @Override
    public void reset()
    {
        value = 0;
    }
}
