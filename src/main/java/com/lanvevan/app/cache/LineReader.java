/*
 * Reads newline-terminated lines from a byte stream and decodes each as UTF-8, through an
 * 8192-byte buffer where pos..count marks the unread bytes. A trailing "\r" is stripped, so
 * "ab\r\ncd\n" yields "ab" and then "cd". Reads and close lock on the wrapped stream, and after
 * close every readLine throws.
 */
package com.lanvevan.app.cache;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

final class LineReader implements Closeable {

  private byte[] buf;

  final Charset charset;

  private int pos;

  int count;

  private final InputStream stream;

  public LineReader(InputStream in, Charset charset) {
    this(in, 8192, charset);
  }

  private LineReader(InputStream in, int capacity, Charset charset) {
    if (in == null || charset == null) {
      throw new NullPointerException();
    }
    // Only CacheUtils.UTF_8 is accepted; any other charset fails here.
    if (!charset.equals(CacheUtils.UTF_8)) {
      throw new IllegalArgumentException("Unsupported encoding");
    }

    this.stream = in;
    this.charset = charset;
    this.buf = new byte[capacity];
  }

  @Override
  public void close() throws IOException {
    synchronized (stream) {
      // A null buffer marks the reader closed, so a second close does not close the stream again.
      if (buf != null) {
        buf = null;
        stream.close();
      }
    }
  }

  public String readLine() throws IOException {
    synchronized (stream) {
      if (buf == null) {
        throw new IOException("LineReader is closed");
      }
      if (pos >= count) {
        fill();
      }
      for (int i = pos; i != count; ++i) {
        if (buf[i] == '\n') {
          // A '\r' just before the '\n' is dropped only when it lies inside the current line.
          int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
          String res = new String(buf, pos, lineEnd - pos, charset.name());
          pos = i + 1;
          return res;
        }
      }

      ByteArrayOutputStream out = new ByteArrayOutputStream(count - pos + 80) {
        @Override
        public String toString() {
          // Inside this subclass buf and count are the output stream's own fields, so the check
          // looks at the last collected byte, which covers a '\r' and '\n' split across two fills.
          int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
          try {
            return new String(buf, 0, length, charset.name());
          } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e); // Since we control the charset this will never happen.
          }
        }
      };

      while (true) {
        out.write(buf, pos, count - pos);
        // If fill hits end of stream it throws EOFException, the bytes gathered so far are not
        // returned, and count stays -1 so the next call refills.
        count = -1;
        fill();
        for (int i = pos; i != count; ++i) {
          if (buf[i] == '\n') {
            if (i != pos) {
              out.write(buf, pos, i - pos);
            }
            pos = i + 1;
            return out.toString();
          }
        }
      }
    }
  }

  private void fill() throws IOException {
    int result = stream.read(buf, 0, buf.length);
    // End of stream is reported as EOFException rather than as a null line.
    if (result == -1) throw new EOFException();
    pos = 0;
    count = result;
  }
}
