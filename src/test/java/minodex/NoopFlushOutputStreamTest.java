/*
 * Tests NoopFlushOutputStream against a recording wrapped stream. flush holds every byte back,
 * realFlush passes the buffer on and flushes once, and a full buffer writes through without
 * flushing. close skips the buffer, and a wrapped stream's IOException comes out as an
 * IOException. The Clojure namespace is registered as loaded and can be redefined while instances
 * exist.
 */
package minodex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.jupiter.api.Test;

class NoopFlushOutputStreamTest {
  /** Records what reaches the wrapped stream, how often it is flushed and whether it is closed. */
  private static final class Recorder extends ByteArrayOutputStream {
    /**
     * flush and close only record the call, so size() still reports every byte the wrapped stream
     * received.
     */
    int flushes;
    boolean closed;

    @Override
    public void flush() {
      flushes++;
    }

    @Override
    public void close() {
      closed = true;
    }
  }

  @Test
  void flushKeepsEveryWriteBuffered() {
    Recorder out = new Recorder();
    NoopFlushOutputStream stream = new NoopFlushOutputStream(out);
    stream.write('a');
    stream.write(new byte[] {'b', 'c'});
    // Offset 1 and length 2 pass only 'd' and 'e', so five bytes are pending when flush runs.
    stream.write(new byte[] {'x', 'd', 'e'}, 1, 2);
    stream.flush();
    assertEquals(0, out.size());
    assertEquals(0, out.flushes);
  }

  @Test
  void realFlushPassesTheBufferOnAndFlushes() {
    Recorder out = new Recorder();
    NoopFlushOutputStream stream = new NoopFlushOutputStream(out);
    stream.write(new byte[] {'a', 'b'});
    stream.write('c');
    stream.realFlush();
    assertEquals("abc", out.toString());
    assertEquals(1, out.flushes);
  }

  @Test
  void ioExceptionsOfTheWrappedStreamComeOutUnwrapped() {
    OutputStream failing = new OutputStream() {
      @Override
      public void write(int b) throws IOException {
        throw new IOException("disk full");
      }
    };
    // With room for 1 byte, 'a' stays buffered and the failure only shows at realFlush; the
    // two-byte write cannot fit and reaches the failing stream, so it throws too.
    NoopFlushOutputStream stream = new NoopFlushOutputStream(failing, 1);
    stream.write('a');
    assertThrows(IOException.class, stream::realFlush);
    assertThrows(IOException.class, () -> stream.write(new byte[] {'b', 'c'}));
  }

  @Test
  void overflowingTheBufferWritesThroughWithoutFlushing() {
    Recorder out = new Recorder();
    // With room for 2 bytes, "ab" goes straight through, 'c' and 'd' fill the buffer, and 'e'
    // pushes them out while 'e' itself stays pending.
    NoopFlushOutputStream stream = new NoopFlushOutputStream(out, 2);
    stream.write(new byte[] {'a', 'b'});
    stream.write('c');
    stream.write('d');
    stream.write('e');
    assertEquals("abcd", out.toString());
    assertEquals(0, out.flushes);
  }

  @Test
  void namespaceIsLoadedAndTakesLaterDefinitions() {
    NoopFlushOutputStream stream = new NoopFlushOutputStream(new Recorder());
    IFn loadString = Clojure.var("clojure.core", "load-string");
    assertEquals(true, loadString.invoke("(contains? (loaded-libs) 'minodex.NoopFlushOutputStream)"));
    // Reads the :arglists, :line and :file metadata of the -flush and -realFlush vars.
    assertEquals("[[([this]) 15 \"minodex/NoopFlushOutputStream.clj\"] [([this]) 17 \"minodex/NoopFlushOutputStream.clj\"]]",
        loadString.invoke("(pr-str (mapv (comp (juxt :arglists :line :file) meta) [#'minodex.NoopFlushOutputStream/-flush #'minodex.NoopFlushOutputStream/-realFlush]))"));
    // Defining -toString changes toString on an instance created earlier, so the method looks the
    // var up on each call.
    loadString.invoke("(in-ns 'minodex.NoopFlushOutputStream) (defn -toString [this] \"redefined\")");
    assertEquals("redefined", stream.toString());
    // With the var's root set to null, toString falls back to Object's class-name-at-hash form.
    RT.var("minodex.NoopFlushOutputStream", "-toString").bindRoot(null);
    assertTrue(stream.toString().startsWith("minodex.NoopFlushOutputStream@"));
  }

  @Test
  void closeClosesTheWrappedStreamWithoutWritingTheBuffer() {
    Recorder out = new Recorder();
    NoopFlushOutputStream stream = new NoopFlushOutputStream(out);
    stream.write('a');
    // The pending 'a' is dropped: the wrapped stream is closed, but the buffer is never written.
    stream.close();
    assertTrue(out.closed);
    assertEquals(0, out.size());
  }
}
