/*
 * Test helpers that stand in for the device around the casting screens: an in-memory MediaStore
 * provider, a WebView shadow that returns a fixed picture, and real PNG and MP4 files written
 * under DCIM. reset() must run before each test. It clears static state on CastDevice, EventBus,
 * BaseActivity and AdConfig, and it registers MediaProvider under the "media" authority, which
 * list() then writes to through the application's ContentResolver. The other helpers act as the
 * user would and then idle the main looper, so posted work runs before the test asserts. They
 * cover clicks, permission answers, the media picker round trip, dialogs, toasts and searches of
 * the view tree.
 */
package com.norsaro.play.aone.cast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaro.play.aone.App;
import com.norsaro.play.aone.b.*;
import com.norsaro.play.aone.view.DeviceListDialog;
import com.quexin.pickmedialib.PickerMediaActivity;

import org.greenrobot.eventbus.EventBus;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.tracks.TextTrackImpl;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.*;
import java.lang.reflect.Field;
import java.util.*;
import java.util.function.BooleanSupplier;

import media.cast.device.CastDevice;
import temeng.ckqoi.camera.R;

/** The device around the app: files and MediaStore rows, the TV, the user's taps. */
public final class CastTestSupport {

    /** In-memory MediaStore: rows per table, newest first. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Columns returned when a query passes no projection. They match the keys list() writes,
         * so a null projection yields every stored field.
         */
        private static final String[] ALL = {"_data", "_display_name", "width", "height", "duration"};
        /**
         * Keyed by URI path only, so images and videos land in separate lists, and the authority
         * and any query string play no part.
         */
        private final Map<String, List<ContentValues>> tables = new HashMap<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Delete and update change nothing and report zero rows, so rows only build up until
         * reset() registers a new provider.
         */
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserting at index 0 keeps the newest row first: png a then png b queries as b, a.
            // The same table URI is returned rather than a per-row URI.
            tables.computeIfAbsent(uri.getPath(), k -> new ArrayList<>()).add(0, values);
            return uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String sel, String[] args, String sort) {
            // Selection, arguments and sort order are ignored. Every row of the table comes back
            // newest first, and an unknown table gives an empty cursor.
            String[] columns = projection == null ? ALL : projection;
            MatrixCursor cursor = new MatrixCursor(columns);
            for (ContentValues row : tables.getOrDefault(uri.getPath(), List.of())) {
                Object[] values = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    // A requested column that the row lacks becomes null in the cursor.
                    values[c] = row.get(columns[c]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }
    }

    /** The device's web engine (none under Robolectric): a page renders as a white 360x1280 picture. */
    @Implements(WebView.class)
    public static class RenderingWebView extends ShadowWebView {
        @Implementation
        protected Picture capturePicture() {
            Picture picture = new Picture();
            // drawColor fills the whole recording area, so any bitmap made from the picture's
            // width and height comes out white throughout.
            picture.beginRecording(360, 1280).drawColor(Color.WHITE);
            picture.endRecording();
            return picture;
        }
    }

    /** Statics that outlive a test: the TV, ad gates, the default event bus (holds old screens). */
    static void reset() throws Exception {
        // Clearing the static connected device means each test starts with no TV until connectTv()
        // runs.
        field(CastDevice.class, "connected").set(null, null);
        // Each discovered device's private played list is emptied in place through reflection.
        for (CastDevice device : CastDevice.discover()) {
            ((List<?>) field(CastDevice.class, "played").get(device)).clear();
        }
        field(EventBus.class, "defaultInstance").set(null, null);
        // Ad-related statics are set to fixed values, so ad decisions don't depend on which test
        // ran before.
        BaseActivity.firstAdAllowed = true;
        BaseActivity.lastAdTime = 0;
        BaseActivity.lastActivityName = null;
        AdConfig.adsSuppressed = false;
        // A new MediaProvider is registered for each test under the MediaStore authority, so rows
        // listed by an earlier test are gone.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /**
     * getDeclaredField searches only cls itself, not its superclasses. setAccessible opens private
     * fields for get and set.
     */
    private static Field field(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The state DeviceListDialog leaves when the user chooses the first TV. */
    static CastDevice connectTv() {
        // Takes the first discovered device, as a user tapping the top row would. An empty
        // discovery list throws here.
        CastDevice tv = CastDevice.discover().get(0);
        tv.connect();
        // Both the device connection and the App-wide connected flag are set, matching the two
        // pieces of state the dialog's choice leaves.
        App.getInstance().connected = true;
        return tv;
    }

    static File dcim(String name) {
        // mkdirs makes sure the public DCIM directory exists in the sandbox storage before files
        // are written into it.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        return new File(dir, name);
    }

    /**
     * Writes a solid-colour PNG of w by h pixels and lists it as an image row with zero duration,
     * so the picker and size() see real dimensions.
     */
    static File png(String name, int w, int h, int color) throws Exception {
        File file = dcim(name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        list(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, w, h, 0);
        return file;
    }

    /** A real MP4: one timed-text track, a sample a second. */
    static File mp4(String name, int seconds) throws Exception {
        TextTrackImpl track = new TextTrackImpl();
        // One text line per second. For example, seconds = 3 gives lines at [0,1000), [1000,2000)
        // and [2000,3000) ms, so the track length matches the listed duration.
        for (long s = 0; s < seconds; s++) {
            track.getSubs().add(new TextTrackImpl.Line(s * 1000, s * 1000 + 1000, "frame " + s));
        }
        File file = dcim(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The built box tree is streamed to the file channel, and try-with-resources closes
            // the file once writing ends.
            new DefaultMp4Builder().build(new Movie(List.of(track))).writeContainer(out.getChannel());
        }
        // The row claims 320x240 and seconds * 1000 ms; for example, 5 seconds lists 5000. The
        // long literal keeps the product in long arithmetic.
        list(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file, 320, 240, seconds * 1000L);
        return file;
    }

    /**
     * The keys match MediaProvider.ALL, so a query without a projection returns every value
     * written here.
     */
    static void list(Uri table, File file, int w, int h, long duration) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("width", w);
        values.put("height", h);
        values.put("duration", duration);
        app().getContentResolver().insert(table, values);
    }

    static int[] size(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Bounds-only decoding reads just the header into outWidth and outHeight without
        // allocating pixels. A file that fails to decode leaves both at -1.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return new int[]{o.outWidth, o.outHeight};
    }

    static void idle() {
        // Runs the tasks due now on the main looper without moving the clock forward.
        ShadowLooper.idleMainLooper();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets work the handler posted to the main thread finish before the
        // test checks results.
        idle();
    }

    /** Waits (bounded) for worker threads. */
    static void waitFor(BooleanSupplier check) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds of real time. If the check never holds it
        // returns quietly, so the caller's next assertion reports the failure.
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Idling between sleeps delivers results that worker threads have posted to the main
            // looper.
            idle();
        }
    }

    /** The screen the app opened last, set up. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Consumes the next recorded startActivity intent of from, so a second follow() reads the
        // one after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Building from the recorded intent gives the new screen the same extras. setup() takes it
        // through create, start, resume and visible.
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        idle();
        return activity;
    }

    /** The user answers the system's permission prompt. */
    static void answerPermission(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // One result per requested permission: 0 means granted and -1 denied, the PackageManager
        // values.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant ? 0 : -1);
        if (grant) {
            // Granting in the shadow application as well makes later permission checks agree with
            // the answer. A denial leaves that state unchanged.
            shadowOf(app()).grantPermissions(asked.requestedPermissions);
        }
        // Delivers the answer straight to the activity with the request code it asked with, as the
        // system callback would.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idle();
    }

    /** Ticks the picker's rows (newest file first) and confirms. */
    static void pick(Activity host, int... rows) {
        // Takes the picker launch recorded by startActivityForResult. The assertion also pops the
        // same intent from the plain started queue, so a later follow() doesn't see it.
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(asked.intent, shadowOf(host).getNextStartedActivity());
        PickerMediaActivity picker = Robolectric.buildActivity(PickerMediaActivity.class, asked.intent).setup().get();
        // The first ListView in the picker's window holds the media rows, in the order
        // MediaProvider returns them.
        ListView list = first(picker.getWindow().getDecorView(), ListView.class);
        for (int row : rows) {
            // With a null view, each index is passed as both the position and the id.
            list.performItemClick(null, row, row);
        }
        // Clicking the confirm text makes the picker set its result code and data, which the next
        // line hands back to the host.
        clickText(picker.getWindow().getDecorView(), "确定");
        // receiveResult matches the pending request by its intent and calls the host's
        // onActivityResult with the picker's code and data.
        shadowOf(host).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    static View dialog() {
        // Decor view of the most recently shown dialog. If no dialog was shown, this throws a
        // NullPointerException.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static ListView deviceList() {
        // Fails unless the latest dialog is the device chooser, so the list is never read from
        // another dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DeviceListDialog);
        return first(dialog(), ListView.class);
    }

    static void clickItem(Activity activity, int recyclerId, int position) {
        RecyclerView rv = activity.findViewById(recyclerId);
        // Measuring and laying out at 1080 wide and up to 1920 high makes the RecyclerView bind
        // its visible holders. A position outside the laid-out area has no holder, and the click
        // line then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The device's player gets ready and VideoView hands it over. */
    static MediaPlayer preparePlayer(Activity screen, File video) throws Exception {
        // Reads the shadow of the screen's video_view and first checks that the screen was given
        // this file's path.
        ShadowVideoView view = shadowOf((VideoView) screen.findViewById(R.id.video_view));
        assertEquals(video.getAbsolutePath(), view.getVideoPath());
        // The view and the shadow player both report 10000 ms. MediaInfo(10000, 0) means a 10 s
        // file with no preparation delay.
        view.setDuration(10000);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(video.getAbsolutePath());
        // prepare() puts the player in the prepared state before the listener sees it, as a real
        // player is when onPrepared fires.
        player.prepare();
        // like the device's player: a call in a wrong state puts it into the error state
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Calls the listener the screen set on the VideoView, handing it this player, which the
        // test can then drive or inspect.
        view.getOnPreparedListener().onPrepared(player);
        return player;
    }

    /** The latest toast's text, also of utilcodex's ToastUtils (own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with plain text is answered directly. Otherwise the text comes from the first
        // TextView in the toast's own view.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return first(toast.getView(), TextView.class).getText().toString();
    }

    /** Clicks the views under root that show the text (dialog actions, buttons). */
    static void clickText(View root, String text) {
        // contentEquals compares the CharSequence, so styled text matches too. Every matching view
        // is clicked, not only the first one.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            // The looper is idled once for each visited view, so a click's posted work runs before
            // later siblings are checked.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
        idle();
    }

    static <T extends View> T first(View root, Class<T> cls) {
        // Search is depth-first with the parent before its children, so the outermost match wins.
        // Returns null when nothing under root has the type.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
