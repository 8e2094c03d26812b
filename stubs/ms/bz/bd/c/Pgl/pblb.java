package ms.bz.bd.c.Pgl;

import android.util.Log;

/** Stand-in for the security SDK's event report (not rebuilt here): it logs the event's code. */
public class pblb {
    public static void at(int code) {
        Log.i("pblb", "event " + code);
    }
}
