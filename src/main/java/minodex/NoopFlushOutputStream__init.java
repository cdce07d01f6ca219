/*
 * Sets up the Clojure namespace minodex.NoopFlushOutputStream when the class is initialised. The
 * static block fills the static fields with vars, symbols and metadata maps, pushes namespace and
 * class-loader bindings, runs load, then pops those bindings. load switches into the namespace,
 * runs a helper, registers the namespace and binds the -flush and -realFlush vars to function
 * objects.
 */
package minodex;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;

public class NoopFlushOutputStream__init {
    public static void load() {
        ((IFn) inNsVar.getRawRoot()).invoke(namespaceSymbol);
        new NoopFlushOutputStream$referClojureCore().invoke();
        // Register the namespace unless it is clojure.core itself
        if(!namespaceSymbol.equals(clojureCoreSymbol)) {
            try {
                LockingTransaction.runInTransaction(new NoopFlushOutputStream$registerLoadedLib());
            } catch (Exception e) {
                // sneakyThrow rethrows the checked exception unwrapped, since load declares no
                // throws clause.
                throw Util.sneakyThrow(e);
            }
        }
        // Metadata is set before the root, so the var has its arglist and source position once it
        // holds a value.
        flushVar.setMeta((IPersistentMap) flushMeta);
        flushVar.bindRoot(new NoopFlushOutputStream$_flush());
        realFlushVar.setMeta((IPersistentMap) realFlushMeta);
        realFlushVar.bindRoot(new NoopFlushOutputStream$_realFlush());
    }

    
    public static void __init0() {
        inNsVar = RT.var("clojure.core", "in-ns");
        namespaceSymbol = Symbol.intern(null, "minodex.NoopFlushOutputStream");
        clojureCoreSymbol = Symbol.intern(null, "clojure.core");
        flushVar = RT.var("minodex.NoopFlushOutputStream", "-flush");
        flushMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))), RT.keyword(null, "line"), 15, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "minodex/NoopFlushOutputStream.clj");
        realFlushVar = RT.var("minodex.NoopFlushOutputStream", "-realFlush");
        realFlushMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))), RT.keyword(null, "line"), 17, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "minodex/NoopFlushOutputStream.clj");
    }

    public static Var inNsVar;
    public static AFn namespaceSymbol;
    public static AFn clojureCoreSymbol;
    public static Var flushVar;
    public static AFn flushMeta;
    public static Var realFlushVar;
    public static AFn realFlushMeta;

    static {
        // Runs first because load reads every field this fills; unfilled fields would be null.
        __init0();
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("minodex.NoopFlushOutputStream__init").getClassLoader());
        try {
            load();
        } finally {
            // In finally, so the pushed bindings are removed even when load throws.
            Var.popThreadBindings();
        }
    }
}
