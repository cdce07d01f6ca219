package minodex;

import clojure.lang.AFunction;

public final class NoopFlushOutputStream$_flush extends AFunction {
    /**
     * Does nothing: the buffer is kept and the wrapped stream is neither written nor flushed.
     */
    @Override
    public Object invoke(Object this_) {
        return null;
    }
}
