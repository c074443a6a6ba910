/*
 * Robolectric tests that drive the photo app's screens by taps and touches, then check what ends
 * up on disk, on screen and in started intents. The flows covered are camera capture with a
 * filter, image editing, the hair-style pages that ask for a photo and open the hair DIY screen,
 * dragging and pinching the hair overlay, and MainActivity's handling of returned results. The
 * Device helper opens, taps and answers activities, and album files are looked up under App's save
 * path. Request codes tie the flows together: 100 for the camera, 101 for the editor and 102 for
 * the hair DIY screen, as the direct onActivityResult test at the end shows.
 */
package com.fc.fcai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fc.fcai.activty.AllHairStyleActivity;
import com.fc.fcai.activty.CameraActivity;
import com.fc.fcai.activty.HairDiyActivity;
import com.fc.fcai.activty.HairStoryActivity;
import com.fc.fcai.fragment.EditFragment;
import com.fc.fcai.fragment.HairFragment;
import com.fc.fcai.fragment.HomeFragment;
import com.norsaro.play.aone.App;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import lib.camera.core.common.util.CameraHolder;
import temeng.ckqoi.camera.R;

@RunWith(RobolectricTestRunner.class)
public class FcaiScreensTest {

    /**
     * Toast text MainActivity shows once a result has been copied into the album; several tests
     * compare it with the latest toast.
     */
    private static final String SAVED = "保存成功，可到相册查看";

    @Before
    public void setUp() {
        // Runs before every test; the tests that count files in the save directory, such as the
        // one expecting exactly one album file, depend on the state it sets up.
        Device.reset();
    }

    @After
    public void tearDown() {
        // Idling first lets work a test queued finish before Device.closeAll closes what Device
        // opened.
        Device.idle();
        Device.closeAll();
    }

    /**
     * MainActivity stores album copies under the source file's bare name, so callers pass only a
     * name; a shot at imgPath/deep/dir/IMG_7.jpg is checked as album("IMG_7.jpg").
     */
    private static File album(String name) {
        return new File(App.getInstance().getSavePath(), name);
    }

    /**
     * Opens MainActivity without an intent and idles so its pager fragments are attached before
     * view() searches them.
     */
    private static MainActivity main() {
        MainActivity main = Device.open(MainActivity.class, null);
        Device.idle();
        return main;
    }

    /**
     * Returns the view with the given id inside the first attached fragment of the given class. A
     * page the pager has not attached yet, such as HairFragment before setCurrentItem(2), makes it
     * throw AssertionError instead of returning null.
     */
    private static View view(MainActivity main, Class<? extends Fragment> page, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(id);
        }
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    /**
     * Builds an explicit intent with at most one extra. An Integer becomes an int extra and a
     * String becomes a string extra, while null or any other value adds no extra.
     */
    private static <T extends Activity> T start(Class<T> type, String key, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (value instanceof Integer) intent.putExtra(key, (Integer) value);
        if (value instanceof String) intent.putExtra(key, (String) value);
        return Device.open(type, intent);
    }

    /**
     * Counts items in the RecyclerView's adapter, which includes rows not laid out on screen, so
     * it gives the full list size.
     */
    private static int grid(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void cameraPhotoWithFilterEndsInAlbum() {
        MainActivity main = main();
        // MainActivity opened this way shows three pages, with a tab per page and a banner that
        // has at least one child.
        assertEquals(3, ((QMUIViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(3, ((QMUITabSegment) main.findViewById(R.id.tabs)).getTabCount());
        assertTrue(((ViewGroup) main.findViewById(R.id.bannerView)).getChildCount() > 0);

        Device.tap(view(main, HomeFragment.class, R.id.takePhoto)); // ad, permissions, camera
        // 100 is the request code whose result MainActivity reads as a camera shot carrying
        // saveImgPath.
        CameraActivity camera = Device.next(main, CameraActivity.class, 100);
        Device.tap(camera.findViewById(R.id.camera_filter));
        RecyclerView filters = camera.findViewById(R.id.filter_listView);
        Device.tap(filters.getChildAt(1)); // 黑白
        Device.tap(camera.findViewById(R.id.camera_closefilter));
        // The filter panel is closed first; filterPanelLightSwitchAndBackKey shows the shutter is
        // not clickable while the panel is visible.
        Device.tap(camera.findViewById(R.id.camera_shutter));
        assertTrue(camera.isFinishing());
        // Taking the picture finishes the camera with a result whose saveImgPath lies under the
        // app's image folder.
        String shot = shadowOf(camera).getResultIntent().getStringExtra("saveImgPath");
        assertTrue(shot.startsWith(App.getInstance().getImgPath()));
        Bitmap photo = BitmapFactory.decodeFile(shot);
        int px = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
        // the frame is blue-green; grey (and not black) means the chosen filter is in the file
        assertTrue(Color.red(px) > 60 && Math.abs(Color.red(px) - Color.blue(px)) < 6);

        // Once the camera's result reaches main, the shot is copied into the album by bare file
        // name and the saved toast appears.
        Device.answer(main, camera);
        assertTrue(album(new File(shot).getName()).exists());
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editedPictureEndsInAlbumUnchangedOneDoesNot() throws Exception {
        // Creates the photo to pick; the assertions below rely on it being 60 wide and 40 tall,
        // red with a white top-left pixel.
        Device.photo("edit.png", Color.RED);
        MainActivity main = main();
        Device.tap(view(main, EditFragment.class, R.id.startEdit));
        Device.pickFirst(main);
        // 101 is the editor's request code; MainActivity reads extra_output and image_is_edit from
        // its result.
        EditImageActivity editor = Device.next(main, EditImageActivity.class, 101);
        // Editor buttons are found by their shown text: rotate first, then save.
        Device.tap(Device.find(editor.getWindow().getDecorView(), "旋转"));
        Device.tap(Device.find(editor.getWindow().getDecorView(), "保存"));
        String out = shadowOf(editor).getResultIntent().getStringExtra("extra_output");
        Device.answer(main, editor);
        // The album copy keeps the output file's bare name.
        Bitmap saved = BitmapFactory.decodeFile(album(new File(out).getName()).getPath());
        assertEquals(40, saved.getWidth()); // the 60x40 photo, turned
        assertEquals(Color.WHITE, saved.getPixel(39, 0)); // its top-left corner, now top-right
        // The turn maps old (x, y) to new (39 - y, x). The white corner (0, 0) lands at (39, 0),
        // and the new bottom-left (0, 59) comes from old (59, 39), which is red.
        assertEquals(Color.RED, saved.getPixel(0, 59));
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());

        // In the second round, the same photo is saved without any edit; this reports the picture
        // unchanged, and the album still holds only the first copy.
        Device.tap(view(main, EditFragment.class, R.id.startEdit));
        Device.pickFirst(main);
        editor = Device.next(main, EditImageActivity.class, 101);
        Device.tap(Device.find(editor.getWindow().getDecorView(), "保存"));
        Device.answer(main, editor);
        assertEquals("图片未更改", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new File(App.getInstance().getSavePath()).list().length);
    }

    @Test
    public void hairPagePicksPhotoForHairDiy() throws Exception {
        File photo = Device.photo("me.png", Color.RED);
        MainActivity main = main();
        ((QMUIViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        Device.idle();
        Device.tap(view(main, HairFragment.class, R.id.startEdit));
        Device.pickFirst(main);
        // The DIY screen receives the picked photo's path as imgPath.
        HairDiyActivity diy = Device.next(main, HairDiyActivity.class, 102);
        assertEquals(photo.getPath(), diy.getIntent().getStringExtra("imgPath"));
    }

    @Test
    public void hairStoryCardsLinksAndTiles() throws Exception {
        Device.photo("me.png", Color.RED);
        HairStoryActivity story = Device.open(HairStoryActivity.class, null);
        Device.focus(story);
        Device.pickFirst(story); // asks for a photo as soon as it shows
        Device.next(story, HairDiyActivity.class, 102);
        // Forgets the DIY start recorded so far, so the next getNextStartedActivity returns the
        // intent from the link tapped below.
        shadowOf(story).clearNextStartedActivities();

        Device.tap(story.findViewById(R.id.layoutGirl));
        // Choosing girl colours its label #FF3FA6, the same colour the DIY screen gives its
        // selected length.
        assertEquals(Color.parseColor("#FF3FA6"), ((TextView) story.findViewById(R.id.tvGirl)).getCurrentTextColor());
        Device.tap(story.findViewById(R.id.tvLongAll));
        Intent all = shadowOf(story).getNextStartedActivity();
        assertEquals(AllHairStyleActivity.class.getName(), all.getComponent().getClassName());
        // Flag codes are gender * 3 + length, with boy 0 and girl 1, and short 0, middle 1 and
        // long 2. Girl long is 1 * 3 + 2 = 5.
        assertEquals(5, all.getIntExtra("flag", -1));

        // A style tile opens the photo picker directly, and the picked photo leads to the DIY
        // screen under code 102.
        Device.tap(story.findViewById(R.id.ivMiddle2));
        Device.pickFirst(story);
        Device.next(story, HairDiyActivity.class, 102);
    }

    @Test
    public void allHairStyleGridTapPicksPhoto() throws Exception {
        Device.photo("me.png", Color.RED);
        // Flag 4 is girl middle (1 * 3 + 1), whose grid holds 44 styles.
        AllHairStyleActivity all = start(AllHairStyleActivity.class, "flag", 4);
        Device.idle();
        assertEquals(44, grid(all, R.id.list));
        Device.tap(((RecyclerView) all.findViewById(R.id.list)).getChildAt(2));
        Device.pickFirst(all);
        Device.next(all, HairDiyActivity.class, 102);
    }

    @Test
    public void hairDiyComposesOverlayOnPhotoIntoAlbum() throws Exception {
        File photo = Device.photo("me.png", Color.RED);
        HairDiyActivity diy = start(HairDiyActivity.class, "imgPath", photo.getPath());
        ImageView shown = diy.findViewById(R.id.ivLayout);
        // Polls for up to 100 rounds of 20 ms, running main-looper work between sleeps, until the
        // picked photo is shown in ivLayout.
        for (int i = 0; i < 100 && shown.getDrawable() == null; i++) {
            Thread.sleep(20);
            Device.idle();
        }
        assertNotNull("photo shown", shown.getDrawable());

        // Position 2 of the boy short list, which is shown first, puts boymx_short2 on the head.
        Device.tap(((RecyclerView) diy.findViewById(R.id.ivRecyclerView)).getChildAt(2));
        ImageView head = diy.findViewById(R.id.ivHead);
        assertEquals(diy.getDrawable(R.mipmap.boymx_short2).getConstantState(), head.getDrawable().getConstantState());
        // Dragging one finger from (10, 10) to (40, 50) moves the overlay by (30, 40), read back
        // from the image matrix's translation.
        head.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        head.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40, 50, 0));
        head.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 40, 50, 0));
        float[] m = new float[9];
        head.getImageMatrix().getValues(m);
        assertEquals(30f, m[Matrix.MTRANS_X], 0.01f);
        assertEquals(40f, m[Matrix.MTRANS_Y], 0.01f);
        pinch(head, 5); // fingers put down close together: no zoom yet, no crash
        // The fingers start 50 px apart and spread to 100 px, so the overlay scale becomes 100 /
        // 50 = 2.
        pinch(head, 50);
        head.getImageMatrix().getValues(m);
        assertEquals(2f, m[Matrix.MSCALE_X], 0.01f);

        // The top-bar right button saves the composition and finishes the screen with RESULT_OK.
        Device.tap(diy.findViewById(R.id.topbar_right_btn));
        assertTrue(diy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(diy).getResultCode());
        // Exactly one file lands in the album, sized exactly like the layoutHead view.
        File[] saved = new File(App.getInstance().getSavePath()).listFiles();
        assertEquals(1, saved.length);
        Bitmap composed = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(diy.findViewById(R.id.layoutHead).getWidth(), composed.getWidth());
        assertEquals(diy.findViewById(R.id.layoutHead).getHeight(), composed.getHeight());
    }

    // two fingers gap px apart spread to 100px around (100,100)
    private static void pinch(View v, float gap) {
        // The second pointer gets id 1; the first keeps the default id 0.
        MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        pp[1].id = 1;
        // Both fingers sit at y 100, gap px apart around x 100, so the distance between them
        // equals gap.
        MotionEvent.PointerCoords[] near = {coords(100 - gap / 2), coords(100 + gap / 2)};
        MotionEvent.PointerCoords[] far = {coords(50), coords(150)};
        // ACTION_POINTER_DOWN with pointer index 1 packed into the index bits marks the second
        // finger going down.
        int down = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // With a pointer count of 1, only the first entries of pp and near are used.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, pp, near, 0, 0, 1, 1, 0, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 1, down, 2, pp, near, 0, 0, 1, 1, 0, 0, 0, 0));
        // Both fingers move to x 50 and x 150, which puts them 100 px apart.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_MOVE, 2, pp, far, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Keeps y at 100 so only x decides the distance between fingers.
     */
    private static MotionEvent.PointerCoords coords(float x) {
        MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
        c.x = x;
        c.y = 100;
        return c;
    }

    @Test
    public void sixHairListsByGenderAndLengthPositionZeroClears() throws Exception {
        HairDiyActivity diy = start(HairDiyActivity.class, "imgPath", Device.photo("me.png", Color.RED).getPath());
        // Taps go middle, long, girl, short, middle, long, boy. Switching gender keeps the chosen
        // length, so after boy long, girl gives girl long (26), and the final boy tap gives boy
        // long (11).
        int[] ids = {R.id.tvMiddle, R.id.tvLong, R.id.ivGirl, R.id.tvShort, R.id.tvMiddle, R.id.tvLong, R.id.ivBoy};
        // boy short 57 (shown first), boy middle 33, boy long 11, girl long 26, girl short 40, girl middle 44
        int[] sizes = {33, 11, 26, 40, 44, 26, 11};
        assertEquals(57, grid(diy, R.id.ivRecyclerView));
        for (int i = 0; i < ids.length; i++) {
            Device.tap(diy.findViewById(ids[i]));
            assertEquals(sizes[i], grid(diy, R.id.ivRecyclerView));
        }
        // At the end the selected length, long, is coloured #FF3FA6.
        assertEquals(Color.parseColor("#FF3FA6"), ((TextView) diy.findViewById(R.id.tvLong)).getCurrentTextColor());
        RecyclerView hairs = diy.findViewById(R.id.ivRecyclerView);
        // Position 1 of the boy long list puts boymx_long1 on the head; position 0 then clears it
        // to a transparent ColorDrawable.
        Device.tap(hairs.getChildAt(1));
        assertEquals(diy.getDrawable(R.mipmap.boymx_long1).getConstantState(), ((ImageView) diy.findViewById(R.id.ivHead)).getDrawable().getConstantState());
        Device.tap(hairs.getChildAt(0));
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) ((ImageView) diy.findViewById(R.id.ivHead)).getDrawable()).getColor());
    }

    @Test
    public void categoryCodesByGenderPickTheStyleGrid() {
        HairStoryActivity story = Device.open(HairStoryActivity.class, null);
        int[] links = {R.id.tvShortAll, R.id.tvMiddleAll, R.id.tvLongAll};
        // Selects boy, then girl, and taps the short, middle and long links for each. The flag
        // sent is gender * 3 + i, so the codes come out 0 to 5 in order.
        for (int gender = 0; gender < 2; gender++) {
            Device.tap(story.findViewById(gender == 0 ? R.id.layoutBoy : R.id.layoutGirl));
            for (int i = 0; i < 3; i++) {
                Device.tap(story.findViewById(links[i]));
                assertEquals(gender * 3 + i, shadowOf(story).getNextStartedActivity().getIntExtra("flag", -1));
            }
        }
        // boy short, middle, long; girl short, middle, long
        int[] counts = {56, 32, 10, 39, 44, 25};
        // Each code opens the style grid, and its size is checked against counts.
        for (int code = 0; code < 6; code++) {
            assertEquals(counts[code], grid(start(AllHairStyleActivity.class, "flag", code), R.id.list));
        }
    }

    @Test
    public void filterPanelLightSwitchAndBackKey() {
        CameraActivity camera = Device.open(CameraActivity.class, null);
        View panel = camera.findViewById(R.id.layout_filter);
        ImageView light = camera.findViewById(R.id.camera_light);
        // The light button toggles the flash held by CameraHolder and swaps its icon between the
        // on and off images.
        Device.tap(light);
        assertTrue(CameraHolder.instance().isFlashOn());
        assertEquals(camera.getDrawable(R.mipmap.camera_light_on).getConstantState(), light.getDrawable().getConstantState());
        Device.tap(light);
        assertFalse(CameraHolder.instance().isFlashOn());
        assertEquals(camera.getDrawable(R.mipmap.camera_light_off).getConstantState(), light.getDrawable().getConstantState());
        // Switching the camera makes CameraHolder report the front camera.
        Device.tap(camera.findViewById(R.id.camera_switch));
        assertTrue(CameraHolder.instance().isFront());

        // While the filter panel is visible, the shutter is not clickable.
        Device.tap(camera.findViewById(R.id.camera_filter));
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertFalse(camera.findViewById(R.id.camera_shutter).isClickable());
        // Back closes the panel rather than the screen and makes the shutter clickable again.
        back(camera);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertTrue(camera.findViewById(R.id.camera_shutter).isClickable());
        assertFalse(camera.isFinishing());

        Device.tap(camera.findViewById(R.id.camera_filter));
        // A touch on the camera preview also hides the open panel.
        camera.findViewById(R.id.camera_camera_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Device.idle();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        // With the panel hidden, back finishes the camera with no result intent.
        back(camera);
        assertTrue(camera.isFinishing());
        assertNull(shadowOf(camera).getResultIntent());
    }

    /**
     * Sends both halves of a back press, then idles so any work they post runs.
     */
    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Device.idle();
    }

    @Test
    public void albumFileNamesFromPathsOnlyForOkResults() throws Exception {
        MainActivity main = main();
        File shot = new File(App.getInstance().getImgPath() + "deep/dir/IMG_7.jpg");
        shot.getParentFile().mkdirs();
        Files.write(shot.toPath(), new byte[]{1, 2, 3});
        // A cancelled result copies nothing and shows no toast, even though the file at imgPath
        // exists.
        main.onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertFalse(album("IMG_7.jpg").exists());
        assertNull(ShadowToast.getTextOfLatestToast());
        // An OK camera result copies the file named by saveImgPath into the album by bare name;
        // here that is 3 bytes.
        main.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("saveImgPath", shot.getPath()));
        assertEquals(3, album("IMG_7.jpg").length());
        File edited = new File(shot.getParentFile(), "edited.png");
        Files.write(edited.toPath(), new byte[]{4, 5});
        // An OK editor result flagged image_is_edit copies extra_output the same way.
        main.onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("image_is_edit", true)
                .putExtra("extra_output", edited.getPath()));
        assertEquals(2, album("edited.png").length());
        // An OK result under 102 with no intent must be handled without failing, and the latest
        // toast still reads the saved text.
        main.onActivityResult(102, Activity.RESULT_OK, null);
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
    }
}
