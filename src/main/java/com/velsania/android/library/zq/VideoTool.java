package com.velsania.android.library.zq;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

public class VideoTool {
	private Activity context;
	private CameraVideoToolProtocol protocol;
	private Uri uri;

	/**
	 * Request codes passed to startActivityForResult; ActivityResult uses them to tell which flow
	 * returned and ignores any other code.
	 */
	private final static int VIDEO_REQUEST_TAKEVIDEO = 0x00000001;
	private final static int VIDEO_REQUEST_GALLERY = 0x00000002;

	private final String localTempVideoFileName = "tmpCameraVideo.mp4";
	private final String localTempVideoDir = "TmpCameraVideo";
	/**
	 * Fixed target for camera recordings, reused by every capture; verifySdCard creates its
	 * directory part.
	 */
	private String filePath = Environment.getExternalStorageDirectory()
			+ File.separator + localTempVideoDir + File.separator
			+ localTempVideoFileName;

	public VideoTool(Activity caller, CameraVideoToolProtocol protocol) {
		this.context = caller;
		this.protocol = protocol;
	}

	/**
	 * Callback target: resultCode is SUCCESS with a non-null thumbnail, FAILED with a null
	 * thumbnail, or UNSDCARD when no request was started at all.
	 */
	public static interface CameraVideoToolProtocol {

		public static final int SUCCESS = 1;
		public static final int UNSDCARD = 2;
		public static final int FAILED = 3;

		public void OnCameraResponse(Bitmap thumbnail, String videoUri,
				int resultCode);
	}

	/**
	 * Returns true only when external storage is mounted, and as a side effect makes sure the temp
	 * video directory exists so the camera has somewhere to write.
	 */
	public Boolean verifySdCard() {
		Boolean result = false;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File output = new File(Environment.getExternalStorageDirectory()
					+ File.separator + localTempVideoDir);
			if (!output.exists()) {
				output.mkdirs();
			}
			result = true;
		}
		return result;
	}

	public void getVideoFromGallery() {
		clearTmpFile();
		if (verifySdCard()) {
			// Cleared so ActivityResult takes the uri from the picker's result data instead of a
			// leftover camera path.
			uri = null;
			Intent intent = new Intent();
			intent.setType("video/*");// 选择视频
			intent.setAction(Intent.ACTION_GET_CONTENT);
			context.startActivityForResult(intent, VIDEO_REQUEST_GALLERY);
		} else {
			protocol.OnCameraResponse(null, null,
					protocol.UNSDCARD);
		}
	}

	public void getVideoFromCamera() {
		clearTmpFile();
		if (verifySdCard()) {
			Intent intent = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
			// Set before launching so ActivityResult knows where the recording went; the same uri
			// is handed to the camera as EXTRA_OUTPUT.
			uri = Uri.fromFile(new File(filePath));
			Toast.makeText(context, filePath, Toast.LENGTH_LONG).show();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			context.startActivityForResult(intent, VIDEO_REQUEST_TAKEVIDEO);
		} else {
			protocol.OnCameraResponse(null, null,
					protocol.UNSDCARD);
		}
	}

	/**
	 * The activity resultCode is never checked. A cancelled capture leaves no temp file because
	 * clearTmpFile ran first, and a cancelled pick leaves uri null, so both cases end as FAILED in
	 * getVideoThumbnail.
	 */
	public void ActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case VIDEO_REQUEST_TAKEVIDEO:// 拍摄
			// A null uri here, such as on a newly built VideoTool, falls back to the fixed path
			// the capture was told to write to.
			if (uri == null) {
				uri = Uri.fromFile(new File(filePath));
			}
			getVideoThumbnail(600, 600, MediaStore.Video.Thumbnails.MINI_KIND);
			break;
		case VIDEO_REQUEST_GALLERY:// 从相册里找
			if (uri == null) {
				if (data != null) {
					uri = data.getData();
				}
			}
			getVideoThumbnail(600, 600, MediaStore.Video.Thumbnails.MINI_KIND);
			break;

		default:
			break;
		}
	}

	private void clearTmpFile() {
		File file = new File(filePath);

		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * @param kind
	 *            The kind of the thumbnail image
	 */
	private void getVideoThumbnail(int width, int height, int kind) {
		// 获取视频的缩略图
		Bitmap bitmap = null;
		int resultCode = CameraVideoToolProtocol.SUCCESS;
		String videoPath = getVideoPath();
		if (videoPath == null || !new File(videoPath).exists()){
			resultCode = CameraVideoToolProtocol.FAILED;
		}else{
			bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
			if (bitmap != null) {
				System.out.println("w" + bitmap.getWidth());
				System.out.println("h" + bitmap.getHeight());
				// Scales and center-crops the frame to width x height; OPTIONS_RECYCLE_INPUT
				// recycles the full-size source bitmap, so only the returned bitmap may be used
				// afterwards.
				bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
						ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
			}else{
				resultCode = CameraVideoToolProtocol.FAILED;
			}
		}
		// Reached exactly once per handled result; videoPath is passed even on failure and may be
		// null.
		protocol.OnCameraResponse(bitmap,videoPath, resultCode);
	}

	// 视频的本地路径：file: 地址取其路径，content: 地址取媒体库的 DATA 列
	private String getVideoPath() {
		// Non-content uris, such as the camera's file uri, yield their path directly; a null uri
		// yields null, which the caller reports as FAILED.
		if (uri == null || !"content".equals(uri.getScheme())) {
			return uri == null ? null : uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Video.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
