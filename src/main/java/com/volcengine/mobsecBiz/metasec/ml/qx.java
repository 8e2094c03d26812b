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

    private static final String[] at = new String[]{
            (String) pblk.a(16777217, 0, 0L, "", new byte[0]),
            (String) pblk.a(16777217, 0, 0L, "", new byte[0])
    };

    private static final String[] dd = new String[]{
            (String) pblk.a(16777217, 0, 0L, "", new byte[0]),
            (String) pblk.a(16777217, 0, 0L, "", new byte[0]),
            (String) pblk.a(16777217, 0, 0L, "", new byte[0]),
            (String) pblk.a(16777217, 0, 0L, "", new byte[0])
    };

    private static final String[] n = new String[]{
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
    private final Point qx_3;
    private final HandlerThread xv;
    private boolean l = false;
    private at d;
    private boolean em = false;
    private Context f;

    private at ge;

    private final List<String> r = new ArrayList<>();

    @Override
    protected void finalize() throws Throwable {
        synchronized (this) {
            if (this.d != null) {
                try {
                    this.f.getContentResolver().unregisterContentObserver(this.d);
                } catch (Throwable ignored) {

                }
                this.d = null;
            }
            if (this.ge != null) {
                try {
                    this.f.getContentResolver().unregisterContentObserver(this.ge);
                } catch (Throwable ignored) {
                }
                this.ge = null;
            }
            if (this.xv != null) {
                try {
                    this.xv.quit();
                } catch (Throwable ignored) {
                }
            }
        }
        super.finalize();
    }

    static void at(qx instance, Uri uri) {
        boolean isAppForeground = false;
        try {
            isAppForeground = pbly.at() != null;
        } catch (Throwable ignored) {
        }
        if (isAppForeground) {
            Cursor cursor = null;
            try {
                cursor = instance.f.getContentResolver().query(
                        uri,
                        Build.VERSION.SDK_INT < 16 ? at : dd,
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
                    if (Build.VERSION.SDK_INT >= 16) {
                        widthIdx = cursor.getColumnIndex((String) pblk.a(16777217, 0, 0L, "", new byte[0]));
                        heightIdx = cursor.getColumnIndex((String) pblk.a(16777217, 0, 0L, "", new byte[0]));
                    }
                    String filePath = cursor.getString(dataIdx);
                    long fileTs = cursor.getLong(dateIdx);
                    int imgWidth = -1;
                    int imgHeight = -1;
                    if (widthIdx >= 0 && heightIdx >= 0) {
                        imgWidth = cursor.getInt(widthIdx);
                        imgHeight = cursor.getInt(heightIdx);
                    }
                    // reject images larger than the screen in both orientations; unknown sizes pass
                    int isValid;
                    if (imgWidth != -1 && imgHeight != -1 && instance.qx_3 != null) {
                        if ((imgWidth <= instance.qx_3.x && imgHeight <= instance.qx_3.y)
                                || (imgHeight <= instance.qx_3.x && imgWidth <= instance.qx_3.y)) {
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
                        String[] filterWords = n;
                        for (String word : filterWords) {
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
                    if (!TextUtils.isEmpty(filePath) && !instance.r.contains(filePath)) {
                        if (instance.r.size() >= 20) {
                            instance.r.remove(0);
                        }
                        instance.r.add(filePath);
                        isValid = 1;
                    } else {
                        isValid = -1;
                    }
                    if (isValid == -1) {
                        return;
                    }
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

    private class at extends ContentObserver {

        private final Uri dd;

        public at(Uri dd, Handler handler) {
            super(handler);
            this.dd = dd;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            qx.at(qx.this, this.dd);
        }
    }

    public qx(Context context) {
        this.f = context.getApplicationContext();
        if (!(this.f instanceof Application)) {
            Context application = this.dd();
            if (application != null) {
                this.f = application;
            }
        }
        this.qx_3 = this.at(context);
        this.xv = new HandlerThread((String) pblk.a(16777217, 0, 0L, "", new byte[0]));
        this.em = Build.VERSION.SDK_INT >= 29;
    }

    private Point at(Context ctx) {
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
                if (Build.VERSION.SDK_INT >= 17) {
                    display.getRealSize(size);
                } else {
                    try {
                        Method getRawWidth = Display.class.getMethod((String) pblk.a(16777217, 0, 0L, "", new byte[0]));
                        Method getRawHeight = Display.class.getMethod((String) pblk.a(16777217, 0, 0L, "", new byte[0]));
                        size.set((Integer) getRawWidth.invoke(display), (Integer) getRawHeight.invoke(display));
                    } catch (Throwable e) {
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

    private Application dd() {
        Application app = null;
        try {
            app = (Application) Class.forName((String) pblk.a(16777217, 0, 0L, "", new byte[0]))
                    .getMethod((String) pblk.a(16777217, 0, 0L, "", new byte[0]), new Class[0])
                    .invoke(null, null);
        } catch (Throwable ignored) {
        }
        return app;
    }

    public synchronized void at() {
        if (l) {
            return;
        }
        l = true;
        try {
            this.xv.start();
            Handler handler = new Handler(this.xv.getLooper());
            this.d = new at(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
            this.ge = new at(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
            this.f.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, em, this.d);
            this.f.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, em, this.ge);
        } catch (Throwable ignored) {
        }
    }
}
