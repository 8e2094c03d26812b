/*
 * Checks the wiring at application level. It confirms that the test application is YdApp and that
 * its lifecycle calls reach the SDK in order. It also checks that the package check rejects
 * another name, and that the screenshot watch started by the SDK queries images only while an
 * activity is resumed. A content provider registered under the media store authority records each
 * queried uri, and background loopers are idled by hand so that work queued on them runs before
 * the assertions.
 */
package com.oo;

import static com.oo.YdActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.galrarex.main.YdCheckUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YdAppTest {

    @Test
    public void appStartsWithoutTheShellAndReachesTheSdk() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof YdApp);
        // An empty ShellHelper log means the shell's init was never called during start.
        assertTrue(logs("ShellHelper").isEmpty());
        app.onConfigurationChanged(new Configuration());
        app.onLowMemory();
        app.onTerminate();
        // Order matters here: attachBaseContext comes before onApplicationCreate, and the three
        // direct calls follow in the order they were made.
        assertEquals(Arrays.asList("attachBaseContext", "onApplicationCreate", "onApplicationConfigurationChanged",
                "onApplicationLowMemory", "onApplicationTerminate"), logs("HNCUnionSDK"));
    }

    @Test
    public void checkFailsForAnotherPackage() {
        // Overriding only getPackageName is enough, because Check compares just that name with the
        // build's application id.
        assertFalse(YdCheckUtils.Check(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.example.repack";
            }
        }));
    }

    /**
     * Shared by the provider, which the framework instantiates itself, and by the test; the test
     * clears it before use.
     */
    static final List<Uri> queries = new ArrayList<>();

    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            queries.add(uri);
            // The test checks only that a query was made, not what it returns.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static void idleBackgroundLoopers() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Skips the main looper and any looper whose thread has ended, and drains only the
            // live background ones.
            if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
    }

    @Test
    public void screenshotWatchQueriesImagesOnlyWhileAnActivityIsResumed() {
        queries.clear();
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        // The activity is paused right after setup, so the foreground tracker holds no resumed
        // activity when the first change arrives.
        ActivityController<YdActivity> controller = Robolectric.buildActivity(YdActivity.class).setup().pause();
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Images.Media.INTERNAL_CONTENT_URI, null);
        idleBackgroundLoopers();
        assertTrue(queries.isEmpty());
        controller.resume();
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Images.Media.INTERNAL_CONTENT_URI, null);
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        idleBackgroundLoopers();
        // Once the activity is resumed, the internal and the external image uris each trigger one
        // query, in the order they were notified.
        assertEquals(Arrays.asList(MediaStore.Images.Media.INTERNAL_CONTENT_URI, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), queries);
    }
}
