package com.velsania.android.library.zq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoToolTest {

	// the device's media provider: for target SDK < 30 the platform has it scan a file:// capture output
	public static class Media extends ContentProvider {
		public boolean onCreate() { return true; }
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle b = new Bundle();
			b.putParcelable(Intent.EXTRA_STREAM, new Uri.Builder().scheme("content").authority("media").path(arg).build());
			return b;
		}
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void asksGalleryAndCameraAndReportsFailureOnce() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(Media.class, "media");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> responses = new ArrayList<String>();
		VideoTool tool = new VideoTool(activity, (thumbnail, uri, code) -> responses.add(thumbnail + " " + code));

		tool.getVideoFromCamera();
		IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(1, camera.requestCode);
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
		Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertTrue(out.getPath().endsWith("TmpCameraVideo/tmpCameraVideo.mp4"));
		// the platform left an empty file: no thumbnail, so one FAILED report
		tool.ActivityResult(1, Activity.RESULT_OK, null);
		assertEquals("[null " + VideoTool.CameraVideoToolProtocol.FAILED + "]", responses.toString());

		tool.getVideoFromGallery();
		IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(2, gallery.requestCode);
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		assertEquals("video/*", gallery.intent.getType());

		// the gallery request cleared the camera's file, so no recording is there
		tool.ActivityResult(2, Activity.RESULT_OK, null);
		assertEquals("[null 3, null 3]", responses.toString());
	}
}
