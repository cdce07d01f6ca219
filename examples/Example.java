import minodex.NoopFlushOutputStream;

import java.io.PrintStream;

/** Writes a few items through a NoopFlushOutputStream: they show only after realFlush(). */
public class Example {
    public static void main(String[] args) {
        NoopFlushOutputStream buffered = new NoopFlushOutputStream(System.out);
        PrintStream out = new PrintStream(buffered, true);
        out.println("apple");
        out.println("pear");
        out.println("plum");
        out.flush();
        System.err.println("flush() called: nothing has shown yet");
        buffered.realFlush();
        System.err.println("realFlush() called: the items above are out");
    }
}
