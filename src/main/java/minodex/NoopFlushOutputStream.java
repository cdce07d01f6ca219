/*
 * Wraps an output stream in a BufferedOutputStream whose overridden methods each look up a Clojure
 * function in the minodex.NoopFlushOutputStream namespace at call time and invoke it with this
 * instance first. When that function's var is unbound or holds nil, the method falls back to the
 * inherited behaviour. Vars are interned once in static fields, and the namespace is loaded when
 * the class initialises, so the functions can be defined or redefined later without touching this
 * class. The three write overloads first try a signature-specific function, then a shared -write
 * function. Checked exceptions from these functions pass through unwrapped via rethrow.
 */
package minodex;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A BufferedOutputStream whose methods delegate to the Clojure functions of the
 * minodex.NoopFlushOutputStream namespace when they are defined.
 */
public class NoopFlushOutputStream extends BufferedOutputStream {
  /**
   * Interned vars stay unbound until the namespace defines them; methods read them on every call,
   * so a redefinition takes effect on the next call.
   */
  private static final Var mainVar = Var.internPrivate("minodex.NoopFlushOutputStream", "-main");
  private static final Var flushVar = Var.internPrivate("minodex.NoopFlushOutputStream", "-flush");
  private static final Var hashCodeVar = Var.internPrivate("minodex.NoopFlushOutputStream", "-hashCode");
  private static final Var closeVar = Var.internPrivate("minodex.NoopFlushOutputStream", "-close");
  private static final Var cloneVar = Var.internPrivate("minodex.NoopFlushOutputStream", "-clone");
  private static final Var writeVar = Var.internPrivate("minodex.NoopFlushOutputStream", "-write");
  private static final Var equalsVar = Var.internPrivate("minodex.NoopFlushOutputStream", "-equals");
  private static final Var toStringVar = Var.internPrivate("minodex.NoopFlushOutputStream", "-toString");
  private static final Var realFlushVar = Var.internPrivate("minodex.NoopFlushOutputStream", "-realFlush");
  private static final Var writeIntVar = Var.internPrivate("minodex.NoopFlushOutputStream", "-write-int");
  /**
   * Names encode parameter types so each write overload finds its own function, e.g. write(buf, 0,
   * 4) looks for -write-byte<>-int-int.
   */
  private static final Var writeByteIntIntVar = Var.internPrivate("minodex.NoopFlushOutputStream", "-write-byte<>-int-int");
  private static final Var writeByteVar = Var.internPrivate("minodex.NoopFlushOutputStream", "-write-byte<>");

  static {
    try {
      // Loads the namespace relative to this class so its definitions can bind the vars above; a
      // failure is rethrown unwrapped, and the JVM reports it as an ExceptionInInitializerError,
      // leaving the class unusable.
      Util.loadWithClass("/minodex/NoopFlushOutputStream", NoopFlushOutputStream.class);
    } catch (Exception e) {
      throw rethrow(e);
    }
  }

  public NoopFlushOutputStream(OutputStream out) {
    super(out);
  }

  public NoopFlushOutputStream(OutputStream out, int size) {
    super(out, size);
  }

  @Override
  public void flush() {
    try {
      Var var = NoopFlushOutputStream.flushVar;
      // A var that is unbound and a var bound to nil both count as undefined and select the
      // inherited flush.
      Object fn = (var.isBound() ? var.get() : null);
      if (fn != null) {
        ((IFn)fn).invoke(this);
      } else {
        super.flush();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public int hashCode() {
    Var var = NoopFlushOutputStream.hashCodeVar;
    Object fn = (var.isBound() ? var.get() : null);
    Object result;
    if (fn != null) {
      result = ((IFn)fn).invoke(this);
    } else {
      result = super.hashCode();
    }
    // The function's result must be a Number; intValue narrows it, so a Long of 2^32 + 5 yields 5.
    return ((Number)result).intValue();
  }

  @Override
  public void close() {
    try {
      Var var = NoopFlushOutputStream.closeVar;
      Object fn = (var.isBound() ? var.get() : null);
      if (fn != null) {
        ((IFn)fn).invoke(this);
      } else {
        // FilterOutputStream.close throws IOException, which this signature cannot declare;
        // rethrow lets it escape as-is.
        super.close();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public Object clone() {
    try {
      Var var = NoopFlushOutputStream.cloneVar;
      Object fn = (var.isBound() ? var.get() : null);
      if (fn != null) {
        return ((IFn)fn).invoke(this);
      } else {
        // BufferedOutputStream does not implement Cloneable, so without a -clone function this
        // throws CloneNotSupportedException, passed on unwrapped.
        return super.clone();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void write(final int b) {
    try {
      Var var = NoopFlushOutputStream.writeIntVar;
      Object fn = (var.isBound() ? var.get() : null);
      // The specific function wins over the generic -write, which receives the same arguments. It
      // must therefore accept every arity the overloads pass: two for single-byte and whole-array
      // writes, four for ranged writes.
      if (fn == null) {
        // fall back to the generic -write function
        Var genericVar = NoopFlushOutputStream.writeVar;
        fn = (genericVar.isBound() ? genericVar.get() : null);
        if (fn == null) {
          super.write(b);
          return;
        }
      }
      ((IFn)fn).invoke(this, b);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void write(byte[] buf, final int off, final int len) {
    try {
      Var var = NoopFlushOutputStream.writeByteIntIntVar;
      Object fn = (var.isBound() ? var.get() : null);
      if (fn == null) {
        // fall back to the generic -write function
        Var genericVar = NoopFlushOutputStream.writeVar;
        fn = (genericVar.isBound() ? genericVar.get() : null);
        if (fn == null) {
          super.write(buf, off, len);
          return;
        }
      }
      ((IFn)fn).invoke(this, buf, off, len);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public boolean equals(Object obj) {
    Var var = NoopFlushOutputStream.equalsVar;
    Object fn = (var.isBound() ? var.get() : null);
    Object result;
    if (fn != null) {
      result = ((IFn)fn).invoke(this, obj);
    } else {
      result = super.equals(obj);
    }
    // A function returning nil fails here with NullPointerException, and any other non-Boolean
    // fails with ClassCastException.
    return ((Boolean)result).booleanValue();
  }

  @Override
  public void write(byte[] b) {
    try {
      Var var = NoopFlushOutputStream.writeByteVar;
      Object fn = (var.isBound() ? var.get() : null);
      if (fn == null) {
        // fall back to the generic -write function
        Var genericVar = NoopFlushOutputStream.writeVar;
        fn = (genericVar.isBound() ? genericVar.get() : null);
        if (fn == null) {
          super.write(b);
          return;
        }
      }
      ((IFn)fn).invoke(this, b);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public String toString() {
    Var var = NoopFlushOutputStream.toStringVar;
    Object fn = (var.isBound() ? var.get() : null);
    if (fn != null) {
      // The result is cast, so the function must return a String or nil; nil comes back as null.
      return (String)((IFn)fn).invoke(this);
    } else {
      return super.toString();
    }
  }

  public void realFlush() {
    Var var = NoopFlushOutputStream.realFlushVar;
    Object fn = (var.isBound() ? var.get() : null);
    if (fn != null) {
      ((IFn)fn).invoke(this);
    } else {
      // Unlike the overrides, realFlush has no inherited fallback, so it fails unless -realFlush
      // is defined.
      throw new UnsupportedOperationException("realFlush (minodex.NoopFlushOutputStream/-realFlush not defined?)");
    }
  }

  public void superFlush() throws IOException {
    // Calls BufferedOutputStream.flush directly, skipping the overridden flush and any -flush
    // function; it writes buffered bytes to the wrapped stream and flushes it.
    super.flush();
  }

  public static void main(String[] args) {
    Var var = NoopFlushOutputStream.mainVar;
    Object fn = (var.isBound() ? var.get() : null);
    if (fn != null) {
      ((IFn)fn).applyTo(RT.seq(args));
    } else {
      throw new UnsupportedOperationException("minodex.NoopFlushOutputStream/-main not defined");
    }
  }

  // Rethrows any throwable, checked or not, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable t)  throws T {
    // The cast to T is erased, so the original throwable is thrown; the RuntimeException return
    // type only lets callers write throw rethrow(e).
    throw (T) t;
  }

}
