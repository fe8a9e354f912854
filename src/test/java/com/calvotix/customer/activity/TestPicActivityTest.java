/*
 * Walks the picture-picking path with an in-memory ContentProvider registered under the media
 * store authority to serve the images table. The picture helper writes small JPEG files and
 * inserts a row for each. The album screen groups them into one folder, the grid screen selects
 * both into BitmapUtils, and the photo preview deletes one. BitmapUtils.paths, bitmaps and counter
 * are static state shared by all three screens, so the test clears them first and fills them by
 * hand where the report form would.
 */
package com.calvotix.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;

import com.calvotix.customer.R;
import com.calvotix.customer.utils.BitmapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestPicActivityTest {

    /** The phone's picture store: rows inserted by the test, answered for the images table. */
    public static class MediaProvider extends ContentProvider {
        private final List<ContentValues> rows = new ArrayList<ContentValues>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                return null;
            }
            // The cursor's columns are exactly the requested projection. A column that a row lacks
            // comes back as null, because ContentValues.get returns null for a missing key.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Ids start at 1 and follow insertion order: the first row gets 1 and the second 2.
            // The returned URI ends with that same id because the size is read after the add.
            values.put(MediaStore.Images.Media._ID, rows.size() + 1);
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes an 8x8 JPEG into the cache dir under the given name and registers it with a fixed
     * bucket id and display name, so every picture lands in the same folder. Returns the path that
     * the grid later hands on.
     */
    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.BUCKET_ID, "7");
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    @Test
    public void albumChoosesTwoAndPreviewDeletesOne() throws Exception {
        // These statics outlive a single test in the same process, and clearing them keeps earlier
        // picks out of the counts.
        BitmapUtils.paths.clear();
        BitmapUtils.bitmaps.clear();
        BitmapUtils.counter = 0;
        // Registered before any activity is built, so the album's query reaches this provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        String first = picture("a1.jpg");
        String second = picture("a2.jpg");

        // One folder with both pictures; it opens the picture grid.
        TestPicActivity album = Robolectric.buildActivity(TestPicActivity.class).setup().get();
        GridView buckets = (GridView) album.findViewById(R.id.gridview);
        assertEquals(1, buckets.getAdapter().getCount());
        // The view is null and the position is 0, which picks the only folder.
        buckets.performItemClick(null, 0, 0);
        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(album.isFinishing());

        // Choose both: the done button counts them and hands them to the report form.
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, next).setup().get();
        // Lets posted work run before the grid's children are counted and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        GridView images = (GridView) grid.findViewById(R.id.gridview);
        assertEquals(2, images.getChildCount());
        images.getChildAt(0).findViewById(R.id.image).performClick();
        images.getChildAt(1).findViewById(R.id.image).performClick();
        Button done = (Button) grid.findViewById(R.id.image_grid_done);
        // The label carries the selection count in parentheses, here 2 after the two clicks.
        assertEquals("完成(2)", done.getText().toString());
        done.performClick();
        assertTrue(grid.isFinishing());
        assertEquals(2, BitmapUtils.paths.size());
        assertTrue(BitmapUtils.paths.containsAll(Arrays.asList(first, second)));

        // The report form has decoded them; the preview deletes the first and one is left.
        for (String path : BitmapUtils.paths) {
            BitmapUtils.bitmaps.add(BitmapUtils.decodeFileScaled(path));
        }
        BitmapUtils.counter = 2;
        // Read before the delete: with the preview opened on ID 0, the second path is the one that
        // must survive.
        String kept = BitmapUtils.paths.get(1);
        Intent preview = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("ID", 0);
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, preview).setup().get();
        photos.findViewById(R.id.photo_delete).performClick();
        // Deleting index 0 must shrink all the shared values together: paths to just the kept one,
        // bitmaps to one, counter from 2 to 1, and the preview's pager adapter to one page.
        assertEquals(Arrays.asList(kept), BitmapUtils.paths);
        assertEquals(1, BitmapUtils.bitmaps.size());
        assertEquals(1, BitmapUtils.counter);
        assertEquals(1, photos.pagerAdapter.getCount());
    }
}
