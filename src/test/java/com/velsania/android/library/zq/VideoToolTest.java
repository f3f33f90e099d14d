/*
 * Drives VideoTool through recording a video and picking one under Robolectric, checking each
 * callback report. A content provider registered under the authority media answers calls and
 * queries, and retrieverReads lets the shadow retriever find a frame only in non-empty files.
 * Every report is recorded as whether a thumbnail came, the path and the code, so the expected
 * lists spell out what was reported and in what order.
 */
package com.velsania.android.library.zq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class VideoToolTest {

	// the device's media provider: for target SDK < 30 the platform has it scan a file:// capture output;
	// a picked video's address answers with the file's path in its DATA column
	public static class Media extends ContentProvider {
		/**
		 * Path that every query answers with; it is set before a picked content address is
		 * resolved.
		 */
		static String picked;
		public boolean onCreate() { return true; }
		/**
		 * Answers with a content address under authority media whose path is arg, put under
		 * EXTRA_STREAM.
		 */
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle b = new Bundle();
			b.putParcelable(Intent.EXTRA_STREAM, new Uri.Builder().scheme("content").authority("media").path(arg).build());
			return b;
		}
		/**
		 * Every query, whatever its address, answers one row whose only value is picked.
		 */
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(p);
			c.addRow(new Object[] { picked });
			return c;
		}
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	// the retriever reads what the file holds: a frame for a recording, nothing for an empty file
	private static void retrieverReads(String path) {
		// Reset first so that metadata from an earlier file or call does not carry over.
		ShadowMediaMetadataRetriever.reset();
		// Example: the one-byte file the test writes gets 320x240, a duration of 2000 and a frame
		// at time 1000000. An empty file gets nothing, so no thumbnail can come from it.
		if (new File(path).length() > 0) {
			ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
			ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
			ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
			ShadowMediaMetadataRetriever.addFrame(path, 1000000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
		}
	}

	@Test
	public void recordsOrPicksAVideoAndReportsEachOnce() throws Exception {
		// Storage reads as mounted, and the provider is registered before the tool starts
		// anything.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(Media.class, "media");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> responses = new ArrayList<String>();
		// Each report becomes the text "thumbnailPresent path code".
		VideoTool tool = new VideoTool(activity, (thumbnail, path, code) -> responses.add((thumbnail != null) + " " + path + " " + code));

		tool.getVideoFromCamera();
		IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(1, camera.requestCode);
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
		String out = ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
		assertTrue(out.endsWith("TmpCameraVideo/tmpCameraVideo.mp4"));
		// Writing one byte plays the camera's recording, so the retriever finds a frame and the
		// first report reads "true <out> 1".
		Files.write(new File(out).toPath(), new byte[] { 1 });
		retrieverReads(out);
		tool.ActivityResult(1, Activity.RESULT_OK, null);
		// a cancelled recording: the platform leaves an empty file, so one FAILED report
		tool.getVideoFromCamera();
		retrieverReads(out);
		tool.ActivityResult(1, Activity.RESULT_CANCELED, null);
		// Two reports in order: the recording with its thumbnail and code 1, then the cancelled
		// empty file with no thumbnail and code 3.
		assertEquals("[true " + out + " 1, false " + out + " 3]", responses.toString());

		tool.getVideoFromGallery();
		IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(2, gallery.requestCode);
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		assertEquals("video/*", gallery.intent.getType());
		// By the time a pick starts, the recording file is gone.
		assertTrue(!new File(out).exists());
		// A cancelled pick reports once, with no thumbnail, a null path and code 3; this is the
		// first entry of the sublist checked below.
		tool.ActivityResult(2, Activity.RESULT_CANCELED, null);

		// a picked video, by its media store address and by its file address: its own thumbnail and path, kept
		File video = new File(activity.getFilesDir(), "picked.mp4");
		Files.write(video.toPath(), new byte[] { 1 });
		Media.picked = video.getPath();
		retrieverReads(video.getPath());
		tool.getVideoFromGallery();
		// The content address is resolved through Media.query to the file's path, and the file
		// address gives the path directly; both report the thumbnail and code 1.
		tool.ActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/7")));
		tool.getVideoFromGallery();
		tool.ActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
		assertEquals("[false null 3, true " + video + " 1, true " + video + " 1]", responses.subList(2, 5).toString());
		// The picked file itself is kept, unlike the recording.
		assertTrue(video.exists());
	}
}
