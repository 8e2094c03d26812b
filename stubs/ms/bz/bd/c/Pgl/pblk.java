package ms.bz.bd.c.Pgl;

/**
 * Stand-in for the security SDK's string store (not rebuilt here): the callers' strings stay
 * hidden, so it decodes nothing and returns the String argument as it is.
 */
public class pblk {
    public static Object a(int id, int flags, long key, String value, Object data) {
        return value;
    }
}
