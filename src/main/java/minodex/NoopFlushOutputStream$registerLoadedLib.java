/*
 * Marks the minodex.NoopFlushOutputStream namespace as loaded by adding its symbol to the set held
 * in the Ref that clojure.core's *loaded-libs* names.
 */
package minodex;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public final class NoopFlushOutputStream$registerLoadedLib extends AFunction {
    public static final Var commuteVar = RT.var("clojure.core", "commute");
    public static final Var loadedLibsVar = RT.var("clojure.core", "*loaded-libs*");
    public static final Var conjVar = RT.var("clojure.core", "conj");
    public static final Symbol namespaceSymbol = Symbol.intern(null, "minodex.NoopFlushOutputStream");

    /**
     * Adds the namespace to the Ref held by *loaded-libs*; it must run inside a transaction.
     */
    @Override
    public Object invoke() {
        // The Ref comes from the current value of *loaded-libs*, and commute applies conj with the
        // symbol; a symbol already present leaves the set unchanged.
        return ((IFn) commuteVar.getRawRoot()).invoke(loadedLibsVar.get(), conjVar.getRawRoot(), namespaceSymbol);
    }
}
