/*
 * Robolectric tests of the adjust screen on a flat grey photo loaded through the menu screen. They
 * apply a strip effect and each slider tab, then check pixels in the preview and the thumbnails.
 * After OK they also check the Session photo. Further cases cover reset, back, and a screen built
 * with no photo in the Session.
 */
package com.sellalin.hijabphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdjustActivityTest {
    /**
     * A flat colour, so any change at a sampled pixel shows an effect ran; channels 100, 120 and
     * 140 are the baseline for the brightness check.
     */
    private static final int GREY = Color.rgb(100, 120, 140);

    private static int shownPixel(Activity activity) {
        ImageView imgPhoto = (ImageView) activity.findViewById(R.id.imgPhoto);
        // (60, 45) is the point the vignette check compares against the corner.
        return ((BitmapDrawable) imgPhoto.getDrawable()).getBitmap().getPixel(60, 45);
    }

    private static int thumbPixel(RecyclerView effects, int position) {
        ImageView thumb = (ImageView) effects.getChildAt(position).findViewById(R.id.imgItem);
        // Any pixel of a flat-colour thumbnail will do, as long as (5, 5) lies inside the scaled
        // bitmap.
        return ((BitmapDrawable) thumb.getDrawable()).getBitmap().getPixel(5, 5);
    }

    /** Selects a slider tab, sets the slider and releases it. */
    private static int slide(AdjustActivity adjust, int tab, int progress) {
        ((TabLayout) adjust.findViewById(R.id.menuTabLayout)).getTabAt(tab).select();
        SeekBar seekBar = (SeekBar) adjust.findViewById(R.id.seekBarOpacity);
        seekBar.setProgress(progress);
        // setProgress doesn't call onStopTrackingTouch, so it is called by hand to mimic the user
        // releasing the slider.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        return shownPixel(adjust);
    }

    @Test
    public void filtersAndSlidersChangeThePhotoAndOkKeepsIt() throws Exception {
        MenuActivity menu = Flow.startWithPhoto(GREY);
        AdjustActivity adjust = Flow.open(menu, R.id.btnAdjust);

        RecyclerView effects = (RecyclerView) adjust.findViewById(R.id.recyclerEffect);
        assertEquals(17, effects.getAdapter().getItemCount());
        // Each thumbnail has its own copy: the original stays unfiltered beside the others.
        assertEquals(GREY, thumbPixel(effects, 0));
        // Position 0 can stay grey beside a filtered position 1 only because processThumbs copies
        // each image before filtering it.
        assertNotEquals(GREY, thumbPixel(effects, 1));
        effects.getChildAt(1).performClick();
        assertNotEquals(GREY, shownPixel(adjust));

        int lighter = slide(adjust, 1, 40);
        // Slider tab 1 at 40 must raise every channel above GREY's 100, 120 and 140.
        assertTrue(Color.red(lighter) > 100 && Color.green(lighter) > 120 && Color.blue(lighter) > 140);
        assertNotEquals(GREY, slide(adjust, 2, 30));
        assertNotEquals(GREY, slide(adjust, 3, 30));
        // The vignette darkens the corners and leaves the centre.
        slide(adjust, 4, 100);
        Bitmap shown = ((BitmapDrawable) ((ImageView) adjust.findViewById(R.id.imgPhoto)).getDrawable()).getBitmap();
        assertTrue(Color.red(shown.getPixel(0, 0)) < Color.red(shown.getPixel(60, 45)));

        // Slider at 0 is sent as factor 1: no change.
        assertEquals(GREY, slide(adjust, 2, 0));
        assertEquals(GREY, slide(adjust, 3, 0));

        // The last change before OK; its centre pixel is what the Session photo and the menu
        // preview must show afterwards.
        int brightened = slide(adjust, 1, 40);
        adjust.findViewById(R.id.img_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(adjust).getResultCode());
        Flow.returnResult(menu, adjust);
        assertEquals(brightened, menu.session.getBitmap().getPixel(60, 45));
        assertEquals(brightened, shownPixel(menu));
    }

    @Test
    public void resetAndBackKeepTheSessionPhoto() throws Exception {
        MenuActivity menu = Flow.startWithPhoto(GREY);
        // Kept so assertSame can prove that reset then OK, and back, both leave the same Session
        // bitmap object in place.
        Bitmap photo = menu.session.getBitmap();

        AdjustActivity adjust = Flow.open(menu, R.id.btnAdjust);
        slide(adjust, 1, 60);
        adjust.findViewById(R.id.img_reset).performClick();
        assertEquals(GREY, shownPixel(adjust));
        adjust.findViewById(R.id.img_ok).performClick();
        Flow.returnResult(menu, adjust);
        assertSame(photo, menu.session.getBitmap());

        adjust = Flow.open(menu, R.id.btnAdjust);
        slide(adjust, 1, 60);
        adjust.findViewById(R.id.ic_img_back).performClick();
        // RESULT_CANCELED makes the menu's onActivityResult return before touching the preview.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(adjust).getResultCode());
        assertTrue(adjust.isFinishing());
        assertSame(photo, menu.session.getBitmap());
    }

    @Test
    public void reopenedWithoutSessionPhotoShowsNothing() {
        // As when the system recreates the screen after the process was restarted.
        AdjustActivity adjust = Robolectric.buildActivity(AdjustActivity.class).setup().get();
        Flow.idle(250);
        ((TabLayout) adjust.findViewById(R.id.menuTabLayout)).getTabAt(1).select();
        SeekBar seekBar = (SeekBar) adjust.findViewById(R.id.seekBarOpacity);
        seekBar.setProgress(40);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // With no Session photo, releasing the slider must leave the preview empty rather than
        // crash.
        assertNull(((ImageView) adjust.findViewById(R.id.imgPhoto)).getDrawable());
    }
}
