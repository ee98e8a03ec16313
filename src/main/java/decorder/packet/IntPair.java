/*
 * Spans an 8-byte slot read as two little-endian 32-bit words, and provides a static gcd helper.
 */
package decorder.packet;

import control.Converter;
import decorder.core.ByteSerializable;

public class IntPair implements ByteSerializable {

    long low;

    long high;

    Envelope owner;

    public IntPair() {
    }

    /**
     * Greatest common divisor; returns 1 if either argument is zero.
     */
    public static int gcd(int a, int b) {
        if (a == 0 || b == 0) {
            return 1;
        }
        int r;
        // Euclid's loop: gcd(12, 18) goes 12%18=12, 18%12=6, 12%6=0 and returns 6. Java's % keeps
        // the dividend's sign, so gcd(4, -6) returns -2.
        while ((r = a % b) != 0) {
            a = b;
            b = r;
        }
        return b;
    }

    IntPair(Envelope owner) {
    }

    @Override
    public void writeTo(byte[] dest, int offset) {
    }

    @Override
    public void readFrom(byte[] src, int offset) {
        int index = offset;
        Converter.readIntLittleEndian(src, index);
        index += 4;
        Converter.readIntLittleEndian(src, index);
    }

    @Override
    public int size() {
        // Two 4-byte words, matching the reads in readFrom.
        return 8;
    }

    @Override
    public void writeRegion(byte[] dest, int offset, int limit, int end) {
    }
}
