package minodex;

import clojure.lang.AFunction;
import clojure.lang.Util;

import java.io.IOException;

public final class NoopFlushOutputStream$_realFlush extends AFunction {
    /**
     * Writes the buffer to the wrapped stream and flushes it; an IOException leaves unwrapped.
     */
    @Override
    public Object invoke(Object this_) {
        try {
            ((NoopFlushOutputStream) this_).superFlush();
        } catch (IOException e) {
            throw Util.sneakyThrow(e);
        }
        return null;
    }
}
