/*
 * Tests the sticker screen against a local HTTP server run from a shell script on port 8765. The
 * first test fetches the category list, lets Picasso load the sticker images into the recycler
 * cells, switches categories, scrolls the category strip, and picks a sticker, which must be drawn
 * over the middle of the white photo. It then stops the server and checks that the list still
 * appears from the cache. The second test has no server and no cache, and expects an empty screen
 * that back can still leave.
 */
package com.sellalin.hijabphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {
    /**
     * Null means no server is running. stopServer runs after every test, including failed ones, so
     * a process is never left holding the port.
     */
    private Process server;

    /**
     * The port is polled up to 100 times, 100 ms apart (about 10 s). The first connection that
     * succeeds means the server is listening, and try-with-resources closes that probe socket at
     * once.
     */
    private void startServer() throws Exception {
        server = new ProcessBuilder("bash", "stubs/server/serve.sh").inheritIO().start();
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("localhost", 8765)) {
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        fail("sticker server did not start");
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.destroy();
            // waitFor makes sure the process is gone before the next test binds the same port.
            server.waitFor();
        }
    }

    private static ImageView cell(RecyclerView list, int position) {
        // getChildAt uses the index among attached views, which matches the adapter position only
        // while the list is scrolled to its start.
        return (ImageView) list.getChildAt(position).findViewById(R.id.imgItem);
    }

    /** Waits for Picasso to show the cell's image, and gives its centre colour. */
    private static int centreColour(RecyclerView list, int position) throws Exception {
        // The wait needs both the row to be laid out and Picasso to have set a drawable. The cast
        // assumes Picasso delivered a BitmapDrawable.
        Flow.waitUntil(() -> list.getChildCount() > position && cell(list, position).getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) cell(list, position).getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void fetchedStickersAreShownPickedAndCached() throws Exception {
        // Picasso is reset so its images load with this test's context and this test's server.
        Flow.resetPicasso();
        startServer();
        MenuActivity menu = Flow.startWithPhoto(Color.WHITE);
        Bitmap photo = menu.session.getBitmap();
        StickerActivity stickers = Flow.open(menu, R.id.btnSticker);
        RecyclerView categories = (RecyclerView) stickers.findViewById(R.id.recyclerCategorySticker);
        Flow.waitUntil(() -> categories.getAdapter() != null);
        // The first category is shown at start: 4 categories, 3 stickers, and the first sticker
        // has the expected centre colour.
        assertEquals(4, categories.getAdapter().getItemCount());
        assertEquals(3, stickers.recyclerStickers.getAdapter().getItemCount());
        assertEquals(0xFFE91E63, centreColour(stickers.recyclerStickers, 0));

        // Tapping the second category replaces the sticker list, so cell 0 now shows a different
        // image.
        categories.getChildAt(1).performClick();
        assertEquals(0xFF3F51B5, centreColour(stickers.recyclerStickers, 0));

        LinearLayoutManager strip = (LinearLayoutManager) categories.getLayoutManager();
        int last = strip.findLastVisibleItemPosition();
        // With 4 categories the last index is 3. last < 3 makes sure Next has room to scroll one
        // more item into view.
        assertTrue(last < 3);
        // Next shows exactly one more category, and Previous returns to the first. idle(0) lets
        // the posted scroll finish before the positions are read.
        stickers.findViewById(R.id.lnvNext).performClick();
        Flow.idle(0);
        assertEquals(last + 1, strip.findLastVisibleItemPosition());
        stickers.findViewById(R.id.lnvPrevious).performClick();
        Flow.idle(0);
        assertEquals(0, strip.findFirstVisibleItemPosition());

        stickers.recyclerStickers.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(stickers).getResultCode());
        Flow.returnResult(menu, stickers);
        // (60,45) is the centre of the 120x90 photo and takes the sticker's colour, while the
        // corner at (2,2) stays white. The sticker is centred and smaller than the photo.
        assertEquals(0xFF3F51B5, menu.session.getBitmap().getPixel(60, 45));
        assertEquals(Color.WHITE, menu.session.getBitmap().getPixel(2, 2));
        assertFalse(photo.sameAs(menu.session.getBitmap()));

        // The JSON is cached: with the server gone the list still shows.
        stopServer();
        // Setting server to null stops the @After from stopping it a second time.
        server = null;
        stickers = Flow.open(menu, R.id.btnSticker);
        // There is no waitUntil: the cached list must appear within follow's 250 ms idle.
        assertEquals(4, ((RecyclerView) stickers.findViewById(R.id.recyclerCategorySticker)).getAdapter().getItemCount());
    }

    @Test
    public void withNoServerAndNoCacheTheScreenOpensEmpty() throws Exception {
        MenuActivity menu = Flow.startWithPhoto(Color.WHITE);
        StickerActivity stickers = Flow.open(menu, R.id.btnSticker);
        // The failed fetch runs off the main thread. Half a second of real time lets it fail, and
        // idle(0) delivers whatever it posted, which leaves the adapter unset.
        Thread.sleep(500);
        Flow.idle(0);
        assertNull(((RecyclerView) stickers.findViewById(R.id.recyclerCategorySticker)).getAdapter());
        // The screen's back icon cancels without a pick.
        stickers.findViewById(R.id.icBack).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(stickers).getResultCode());
        assertTrue(stickers.isFinishing());
    }
}
