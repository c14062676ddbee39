/*
 * Helpers that drive the app as the system and a user would. startWithPhoto brings MenuActivity to
 * the state after a photo was picked. open and follow turn an intent that a caller started into a
 * live activity, and returnResult carries a finished child's result code and data back to its
 * caller. idle and waitUntil pump the paused main looper so posted and background work can
 * deliver. Tests call startWithPhoto first, then open or follow children, then returnResult after
 * a child has set its result. resetPicasso must run before anything loads images.
 */
package com.sellalin.hijabphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/** Drives the app as a user would, from the launcher's MenuActivity. */
class Flow {
    /** Starts MenuActivity and picks a photo of one colour through the system picker's result. */
    static MenuActivity startWithPhoto(int color) throws Exception {
        // Code that checks the external storage state finds it mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A 120x90 bitmap of one colour makes any pixel a test of change. MenuActivityTest reads
        // (10,10), and StickerActivityTest reads the centre (60,45) and the corner (2,2).
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("picked", ".png");
        FileOutputStream outputStream = new FileOutputStream(file);
        // PNG is lossless and ignores the quality argument, so the app decodes exactly the given
        // colour.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        // The stream is closed before the picker result is sent, so the file is complete when the
        // app reads it.
        outputStream.close();
        // setup() takes the activity through create, start and resume, so its views exist and its
        // click handlers are live.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.btnPhoto).performClick();
        // The photo button must have started an activity for a result; otherwise this line throws
        // a NullPointerException.
        Intent pick = shadowOf(menu).getNextStartedActivityForResult().intent;
        // The file's Uri comes back as the picker's data, the way a system picker answers.
        shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return menu;
    }

    /** Clicks a button of the caller and starts the activity it asked for. */
    static <T extends Activity> T open(Activity caller, int buttonId) {
        // open is a click followed by follow, for buttons that start the next screen directly.
        caller.findViewById(buttonId).performClick();
        return follow(caller);
    }

    /** Starts the activity the caller asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity caller) {
        // peek leaves the intent queued, so a later getNextStartedActivity on the caller still
        // returns it first.
        Intent intent = shadowOf(caller).peekNextStartedActivity();
        try {
            // The intent must be explicit; with no component, getComponent() is null and the line
            // throws.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T started = Robolectric.buildActivity(type, intent).setup().get();
            // 250 ms of looper time lets work the new screen posts on start, such as loaders and
            // delayed handlers, run before the test inspects it.
            idle(250);
            return started;
        } catch (ClassNotFoundException e) {
            // A component class the test cannot load counts as a test failure.
            throw new AssertionError(e);
        }
    }

    /** Hands the finished child's result back to the caller that started it. */
    static void returnResult(Activity caller, Activity child) {
        // The child's own intent is passed as the request, and its result code and data are read
        // as they stand, so the child must have set its result first.
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Lets background work (fetches, Picasso) finish and deliver on the main looper. */
    static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms real sleep plus 250 ms of looper time, about 5 s of wall
        // time. The loop ends early once done holds. On timeout it returns quietly, and the
        // caller's assertion reports the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(250);
        }
    }

    static void idle(long millis) {
        // idleFor moves the paused looper's clock by millis and runs every task due by then; 0
        // runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Picasso keeps one instance per JVM; the host's provider gives a fresh one each test. */
    static void resetPicasso() throws Exception {
        // Clearing Picasso's static singleton makes Picasso.get() build a new instance. Setting up
        // PicassoProvider gives it this test's application context, not one left over from an
        // earlier test.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }
}
