package com.quanenix.servicestore.core.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Input stream that can drop a leading byte order mark (UTF-8, UTF-16 or UTF-32, either byte
 * order). Bytes that are not a mark are read as usual.
 */
public class UnicodeBOMInputStream extends InputStream {

    private static final byte[][] BOMS = {
            {0x00, 0x00, (byte) 0xFE, (byte) 0xFF},
            {(byte) 0xFF, (byte) 0xFE, 0x00, 0x00},
            {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF},
            {(byte) 0xFE, (byte) 0xFF},
            {(byte) 0xFF, (byte) 0xFE},
    };

    private final PushbackInputStream in;

    public UnicodeBOMInputStream(InputStream inputStream) {
        in = new PushbackInputStream(inputStream, 4);
    }

    /**
     * Must be called before anything is read. Longer marks are tried first, so a UTF-32 LE mark is
     * not taken for UTF-16 LE.
     */
    public void skipBOM() throws IOException {
        byte[] head = new byte[4];
        int length = 0;
        int read;
        while (length < head.length && (read = in.read(head, length, head.length - length)) > 0) {
            length += read;
        }
        int skip = 0;
        for (byte[] bom : BOMS) {
            if (startsWith(head, length, bom)) {
                skip = bom.length;
                break;
            }
        }
        if (length > skip) {
            in.unread(head, skip, length - skip);
        }
    }

    private static boolean startsWith(byte[] head, int length, byte[] bom) {
        if (length < bom.length) {
            return false;
        }
        for (int i = 0; i < bom.length; i++) {
            if (head[i] != bom[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int read() throws IOException {
        return in.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return in.read(b, off, len);
    }

    @Override
    public int available() throws IOException {
        return in.available();
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
