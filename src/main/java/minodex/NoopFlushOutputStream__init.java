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
import java.util.concurrent.Callable;

public class NoopFlushOutputStream__init {
    /**
     * Order matters: in-ns switches the current namespace before the vars below are given their
     * roots.
     */
    public static void load() {
        ((IFn) NoopFlushOutputStream__init.inNsVar.getRawRoot()).invoke(NoopFlushOutputStream__init.namespaceSymbol);
        ((IFn)(Object) new NoopFlushOutputStream$loading__6721__auto____3()).invoke();
        // Register the namespace unless it is clojure.core itself
        if(!((Symbol)(Object) NoopFlushOutputStream__init.namespaceSymbol).equals(NoopFlushOutputStream__init.clojureCoreSymbol)) {
            try {
                LockingTransaction.runInTransaction((Callable)(Object) new NoopFlushOutputStream$fn__5());
            } catch (Exception e) {
                throw Util.sneakyThrow(e);
            }
        }
        {
            Var var = NoopFlushOutputStream__init.flushVar;
            // Metadata is set before the root is bound; its arglists list a single argument, this.
            var.setMeta((IPersistentMap)(Object) NoopFlushOutputStream__init.flushMeta);
            var.bindRoot(new NoopFlushOutputStream$_flush());
        }
        {
            Var var2 = NoopFlushOutputStream__init.realFlushVar;
            var2.setMeta((IPersistentMap)(Object) NoopFlushOutputStream__init.realFlushMeta);
            var2.bindRoot(new NoopFlushOutputStream$_realFlush());
        }
    }

    
    /**
     * RT.var interns each var in the named namespace, creating it if absent, so load can bind its
     * root.
     */
    public static void __init0() {
        NoopFlushOutputStream__init.inNsVar = (Var) RT.var("clojure.core", "in-ns");
        NoopFlushOutputStream__init.namespaceSymbol = (AFn)(Object) Symbol.intern(null, "minodex.NoopFlushOutputStream");
        NoopFlushOutputStream__init.clojureCoreSymbol = (AFn)(Object) Symbol.intern(null, "clojure.core");
        NoopFlushOutputStream__init.flushVar = (Var) RT.var("minodex.NoopFlushOutputStream", "-flush");
        NoopFlushOutputStream__init.flushMeta = (AFn)(Object) RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})), RT.keyword(null, "line"), 15, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "minodex/NoopFlushOutputStream.clj"});
        NoopFlushOutputStream__init.realFlushVar = (Var) RT.var("minodex.NoopFlushOutputStream", "-realFlush");
        NoopFlushOutputStream__init.realFlushMeta = (AFn)(Object) RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "this"))})), RT.keyword(null, "line"), 17, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "minodex/NoopFlushOutputStream.clj"});
    }

    public static Var inNsVar;
    public static AFn namespaceSymbol;
    public static AFn clojureCoreSymbol;
    public static Var flushVar;
    public static AFn flushMeta;
    public static Var realFlushVar;
    public static AFn realFlushMeta;

    static {
        // These fields must be filled first, because load reads every one of them.
        __init0();
        // Pushes thread bindings with this class's loader, which must be popped on the same
        // thread.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("minodex.NoopFlushOutputStream__init").getClassLoader());
        try {
            load();
        } finally {
            // Runs even when load throws, so the pushed bindings never outlive the initializer.
            Var.popThreadBindings();
        }
    }
}
