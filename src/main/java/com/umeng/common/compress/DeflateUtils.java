/*
 * Compresses a string's bytes in the given charset with java.util.zip.Deflater (zlib format,
 * default level) and returns the compressed bytes, or null when StringUtil.isEmpty reports the
 * input empty, recording the compressed size in a shared static counter.
 */
package com.umeng.common.compress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

public class DeflateUtils {
    /**
     * Compressed byte count from the latest non-empty call; it is reset per call and shared by
     * every caller.
     */
    public static int deflatedLength = 0;

    public static byte[] deflate(String input, String charSet) throws IOException {
        byte[] result = null;
        if (!StringUtil.isEmpty(input)) {
            Deflater compress = new Deflater();
            compress.setInput(input.getBytes(charSet));
            // finish marks the input as complete, so finished() turns true once all output is
            // drained; without it the loop below would never end.
            compress.finish();
            byte[] buffer = new byte[8 * 1024];
            ByteArrayOutputStream baos = null;
            deflatedLength = 0;
            try {
                baos = new ByteArrayOutputStream();
                // Output is drained in 8 KiB chunks, so 20,000 compressed bytes take three passes
                // of 8192, 8192 and 3616.
                while (!compress.finished()) {
                    int count = compress.deflate(buffer);
                    deflatedLength += count;
                    baos.write(buffer, 0, count);
                }
                compress.end();
            } finally {
                if (baos != null) {
                    baos.close();
                }
            }
            result = baos.toByteArray();
        }
        return result;
    }
}
