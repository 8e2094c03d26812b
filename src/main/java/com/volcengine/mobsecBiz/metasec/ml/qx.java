/*
 * Watches the device's internal and external image media tables and calls pblb.at once for each
 * new qualifying file path, but only while pbly.at() returns non-null. The constructor resolves an
 * application context, measures the screen and creates, without starting, a handler thread. at()
 * must then be called to start that thread and register two ImageObserver instances on it. Each
 * onChange goes to the static onImagesChanged, which filters the first queried row by image size
 * against the screen, by age, by path keywords and against a list of the last 20 reported paths.
 * finalize unregisters both observers and quits the thread.
 */
package com.volcengine.mobsecBiz.metasec.ml;

import android.app.Application;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import ms.bz.bd.c.Pgl.pblb;
import ms.bz.bd.c.Pgl.pblk;
import ms.bz.bd.c.Pgl.pbly;

public class qx {

    /**
     * Two columns below JELLY_BEAN and four from JELLY_BEAN on; onImagesChanged looks up the extra
     * two indices only under the same SDK check, so the arrays and those lookups must change
     * together.
     */
    private static final String[] PROJECTION_BEFORE_JELLY_BEAN = new String[]{
            (String) pblk.a(16777217, 0, 0L, "", new byte[0]),
            (String) pblk.a(16777217, 0, 0L, "", new byte[0])
    };

    private static final String[] PROJECTION = new String[]{
            (String) pblk.a(16777217, 0, 0L, "", new byte[0]),
            (String) pblk.a(16777217, 0, 0L, "", new byte[0]),
            (String) pblk.a(16777217, 0, 0L, "", new byte[0]),
            (String) pblk.a(16777217, 0, 0L, "", new byte[0])
    };

    /**
     * A path matches if its lowercased form contains any entry, so an entry holding uppercase
     * letters can never match.
     */
    private static final String[] PATH_KEYWORDS = new String[]{
            (String) pblk.a(16777217, 0, 0L, "", new byte[0]),
            (String) pblk.a(16777217, 0, 0L, "", new byte[0]),
            (String) pblk.a(16777217, 0, 0L, "", new byte[0]),
            (String) pblk.a(16777217, 0, 0L, "", new byte[0]),
            (String) pblk.a(16777217, 0, 0L, "", new byte[0]),
            (String) pblk.a(16777217, 0, 0L, "", new byte[0]),
            (String) pblk.a(16777217, 0, 0L, "", new byte[0]),
            (String) pblk.a(16777217, 0, 0L, "", new byte[0]),
            (String) pblk.a(16777217, 0, 0L, "", new byte[0]),
            (String) pblk.a(16777217, 0, 0L, "", new byte[0]),
            (String) pblk.a(16777217, 0, 0L, "", new byte[0]),
            (String) pblk.a(16777217, 0, 0L, "", new byte[0])
    };
    private final Point screenSize;
    private final HandlerThread handlerThread;
    /**
     * Guards at() so the thread is started and the observers are registered at most once per
     * instance.
     */
    private boolean started = false;
    private ImageObserver internalObserver;
    private boolean notifyForDescendants = false;
    private Context context;

    private ImageObserver externalObserver;

    /**
     * Holds at most 20 paths in insertion order; index 0 is the oldest and is removed first.
     */
    private final List<String> reportedPaths = new ArrayList<>();

    /**
     * Each cleanup step has its own try, so a failing unregister does not skip the thread quit.
     */
    @Override
    protected void finalize() throws Throwable {
        synchronized (this) {
            if (this.internalObserver != null) {
                try {
                    this.context.getContentResolver().unregisterContentObserver(this.internalObserver);
                } catch (Throwable ignored) {

                }
                this.internalObserver = null;
            }
            if (this.externalObserver != null) {
                try {
                    this.context.getContentResolver().unregisterContentObserver(this.externalObserver);
                } catch (Throwable ignored) {
                }
                this.externalObserver = null;
            }
            if (this.handlerThread != null) {
                try {
                    this.handlerThread.quit();
                } catch (Throwable ignored) {
                }
            }
        }
        super.finalize();
    }

    /**
     * Proceeds only when pbly.at() returns non-null, and a throw there counts as null. It queries
     * the observed table ordered by a pblk.a string and checks only the first row; the first
     * filter that fails returns without calling pblb.at.
     */
    static void onImagesChanged(qx instance, Uri uri) {
        boolean isAppForeground = false;
        try {
            isAppForeground = pbly.at() != null;
        } catch (Throwable ignored) {
        }
        if (isAppForeground) {
            Cursor cursor = null;
            try {
                cursor = instance.context.getContentResolver().query(
                        uri,
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ? PROJECTION_BEFORE_JELLY_BEAN : PROJECTION,
                        null,
                        null,
                        (String) pblk.a(16777217, 0, 0L, "", new byte[0]));
                if (cursor == null) {
                    return;
                }
                if (cursor.moveToFirst()) {
                    int dataIdx = cursor.getColumnIndex((String) pblk.a(16777217, 0, 0L, "", new byte[0]));
                    int dateIdx = cursor.getColumnIndex((String) pblk.a(16777217, 0, 0L, "", new byte[0]));
                    int widthIdx = -1;
                    int heightIdx = -1;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        widthIdx = cursor.getColumnIndex((String) pblk.a(16777217, 0, 0L, "", new byte[0]));
                        heightIdx = cursor.getColumnIndex((String) pblk.a(16777217, 0, 0L, "", new byte[0]));
                    }
                    String filePath = cursor.getString(dataIdx);
                    long fileTs = cursor.getLong(dateIdx);
                    int imgWidth = -1;
                    int imgHeight = -1;
                    // Below JELLY_BEAN, or when either column is absent (getColumnIndex gives -1),
                    // both sizes stay -1 and isValid becomes 0, so the size filter is skipped.
                    if (widthIdx >= 0 && heightIdx >= 0) {
                        imgWidth = cursor.getInt(widthIdx);
                        imgHeight = cursor.getInt(heightIdx);
                    }
                    // reject images larger than the screen in both orientations; unknown sizes pass
                    int isValid;
                    // With a 1080x2340 screen, a 1080x2340 image passes directly, a 2340x1080
                    // image passes through the swapped comparison, and a 1440x3200 image fails
                    // both and returns. A null screenSize counts as unknown and passes.
                    if (imgWidth != -1 && imgHeight != -1 && instance.screenSize != null) {
                        if ((imgWidth <= instance.screenSize.x && imgHeight <= instance.screenSize.y)
                                || (imgHeight <= instance.screenSize.x && imgWidth <= instance.screenSize.y)) {
                            isValid = 1;
                        } else {
                            isValid = -1;
                        }
                    } else {
                        isValid = 0;
                    }
                    if (isValid == -1) {
                        return;
                    }
                    // ignore stale entries
                    boolean is10sAgo = System.currentTimeMillis() - fileTs > 10000L;
                    if (is10sAgo) {
                        return;
                    }
                    boolean containsKeyword = false;
                    if (!TextUtils.isEmpty(filePath)) {
                        String lowerPath = filePath.toLowerCase();
                        for (String word : PATH_KEYWORDS) {
                            if (lowerPath.contains(word)) {
                                containsKeyword = true;
                                break;
                            }
                        }
                    }
                    if (!containsKeyword) {
                        return;
                    }
                    // remember at most 20 recent paths so each one is reported once
                    if (!TextUtils.isEmpty(filePath) && !instance.reportedPaths.contains(filePath)) {
                        if (instance.reportedPaths.size() >= 20) {
                            instance.reportedPaths.remove(0);
                        }
                        instance.reportedPaths.add(filePath);
                        isValid = 1;
                    } else {
                        isValid = -1;
                    }
                    if (isValid == -1) {
                        return;
                    }
                    // Called once per path that passes every filter.
                    pblb.at(268435458);
                }
            } catch (Throwable ignored) {
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * An inner class, so onChange can pass its enclosing qx. Each instance passes the table URI it
     * was built with, not the URI of the changed item. Callbacks run on the given Handler, which
     * here uses handlerThread's looper, so queries stay off the main thread.
     */
    private class ImageObserver extends ContentObserver {

        private final Uri uri;

        public ImageObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            qx.onImagesChanged(qx.this, this.uri);
        }
    }

    /**
     * The application context is preferred, and if it is not an Application, a non-null
     * findApplication result replaces it. The screen is measured with the caller's context.
     */
    public qx(Context context) {
        this.context = context.getApplicationContext();
        if (!(this.context instanceof Application)) {
            Context application = this.findApplication();
            if (application != null) {
                this.context = application;
            }
        }
        this.screenSize = this.getScreenSize(context);
        this.handlerThread = new HandlerThread((String) pblk.a(16777217, 0, 0L, "", new byte[0]));
        this.notifyForDescendants = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Returns null only when the WindowManager lookup returns null. From JELLY_BEAN_MR1
     * getRealSize fills the point; earlier, two no-arg Display methods named by pblk.a strings are
     * tried through reflection. If getDefaultDisplay throws, a (0,0) point comes back, and every
     * image with positive sizes then fails the size filter.
     */
    private Point getScreenSize(Context ctx) {
        Point size = null;
        try {
            WindowManager wm = (WindowManager) ctx.getSystemService((String) pblk.a(16777217, 0, 0L, "", new byte[0]));
            if (wm == null) {
                return null;
            }
            size = new Point();
            Display display = null;
            try {
                display = wm.getDefaultDisplay();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    display.getRealSize(size);
                } else {
                    try {
                        Method getRawWidth = Display.class.getMethod((String) pblk.a(16777217, 0, 0L, "", new byte[0]));
                        Method getRawHeight = Display.class.getMethod((String) pblk.a(16777217, 0, 0L, "", new byte[0]));
                        size.set((Integer) getRawWidth.invoke(display), (Integer) getRawHeight.invoke(display));
                    } catch (Throwable e) {
                        // getSize overwrites these values, so they survive only if getSize throws
                        // into the outer catch.
                        size.set(display.getWidth(), display.getHeight());
                        display.getSize(size);
                    }
                }
            } catch (Throwable ignored) {
            }
        } catch (Throwable ignored) {
        }
        return size;
    }

    /**
     * Invokes a static no-arg method, with its class and method named by pblk.a strings, and casts
     * the result to Application; any failure, including a wrong type, gives null.
     */
    private Application findApplication() {
        Application app = null;
        try {
            app = (Application) Class.forName((String) pblk.a(16777217, 0, 0L, "", new byte[0]))
                    .getMethod((String) pblk.a(16777217, 0, 0L, "", new byte[0]), new Class[0])
                    .invoke(null, null);
        } catch (Throwable ignored) {
        }
        return app;
    }

    /**
     * Second and later calls return at once. started is set before the try, so a failed
     * registration is never retried.
     */
    public synchronized void at() {
        if (started) {
            return;
        }
        started = true;
        try {
            // The thread must be started first: HandlerThread.getLooper returns null on a thread
            // that is not alive, and the Handler constructor would then throw.
            this.handlerThread.start();
            Handler handler = new Handler(this.handlerThread.getLooper());
            this.internalObserver = new ImageObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
            this.externalObserver = new ImageObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
            // notifyForDescendants is true from Q on, so changes to item URIs under each table
            // also reach the observer.
            this.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, notifyForDescendants, this.internalObserver);
            this.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, notifyForDescendants, this.externalObserver);
        } catch (Throwable ignored) {
        }
    }
}
