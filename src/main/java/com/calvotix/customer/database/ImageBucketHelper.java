/*
 * Builds the album from two MediaStore queries. Thumbnail paths are looked up by picture id, then
 * each picture is filed under its folder id. The result is cached until init or a refresh, so
 * callers share one list. init must be called before the first getImageBuckets, because the
 * resolver is set there.
 */
package com.calvotix.customer.database;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.calvotix.customer.utils.HistoryRecord;
import com.calvotix.customer.utils.QueryResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's pictures from MediaStore and groups them by folder for the album. Each folder
 * is a QueryResult (title = folder name, count = its pictures) whose items are HistoryRecords:
 * thumbnailPath (null when the store has none) and imagePath.
 */
public class ImageBucketHelper {
	/**
	 * One instance is shared, so its cached folders are shared by every caller.
	 */
	private static ImageBucketHelper instance;
	private ContentResolver resolver;
	private List<QueryResult> buckets;

	/**
	 * Synchronised, so two threads calling at the same moment cannot create two instances.
	 */
	public static synchronized ImageBucketHelper getInstance() {
		if (instance == null) {
			instance = new ImageBucketHelper();
		}
		return instance;
	}

	/**
	 * Binds the resolver and drops the folders read before, so each opening of the album reads
	 * the store again.
	 */
	public void init(Context context) {
		resolver = context.getContentResolver();
		buckets = null;
	}

	/**
	 * Newest pictures first. Folders read since init are reused unless refresh is set.
	 */
	public List<QueryResult> getImageBuckets(boolean refresh) {
		if (buckets == null || refresh) {
			buckets = readBuckets();
		}
		return buckets;
	}

	/**
	 * Maps a picture id to its thumbnail file path; if an id appears twice, the later row wins. A
	 * null cursor gives an empty map.
	 */
	private Map<String, String> readThumbnails() {
		Map<String, String> thumbnails = new HashMap<String, String>();
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				thumbnails.put(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.IMAGE_ID)),
						cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA)));
			}
			cursor.close();
		}
		return thumbnails;
	}

	private List<QueryResult> readBuckets() {
		Map<String, String> thumbnails = readThumbnails();
		// The insertion order is kept and rows arrive newest first, so each folder sits where its
		// newest picture first appeared. For example, pictures a in X, b in Y, c in X, newest
		// first, give [X(a, c, count 2), Y(b, count 1)].
		Map<String, QueryResult> byFolder = new LinkedHashMap<String, QueryResult>();
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA },
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Grouping by folder id rather than display name keeps two folders with the same
				// name apart.
				String folderId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
				QueryResult folder = byFolder.get(folderId);
				if (folder == null) {
					folder = new QueryResult();
					folder.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
					folder.items = new ArrayList<HistoryRecord>();
					byFolder.put(folderId, folder);
				}
				HistoryRecord image = new HistoryRecord();
				// The picture's id is read as a string to match the thumbnail keys. With no
				// thumbnail, thumbnailPath stays null.
				image.thumbnailPath = thumbnails.get(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
				image.imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				folder.items.add(image);
				// count grows with each item added, so it always equals items.size() after the
				// loop.
				folder.count++;
			}
			cursor.close();
		}
		// A null cursor yields an empty list rather than null.
		return new ArrayList<QueryResult>(byFolder.values());
	}
}
