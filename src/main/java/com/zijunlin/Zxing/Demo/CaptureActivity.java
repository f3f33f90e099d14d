/*
 * Scans QR codes from the camera preview and acts on each new result according to
 * Constant.CAPTYPE. The camera is opened in onResume and released in onPause, and surfaceCreated
 * attaches the preview surface to it. Every preview frame goes through onPreviewFrame and then
 * handleResult. Most modes end at once through returnResult with their own result code. Sign-in
 * first checks the scanned id against the member list from the intent, then posts to the server on
 * a worker thread, whose response reaches the main thread through handler.
 */
package com.zijunlin.Zxing.Demo;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velsania.android.library.AndroidUtils;
import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.constant.Constant;
import com.velsania.android.zhiyuanzhe.util.HTTPUtil;
import com.velsania.android.zhiyuanzhe.util.HttpUtils;
import com.velsania.android.zhiyuanzhe.util.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 二维码扫描：按Constant.CAPTYPE处理扫描结果（签入、签出、记录时长、中心添加时长、身份验证）
 */
public class CaptureActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {
	private Camera camera;
	private TextView txtResult;
	private ArrayList<String> model;// 活动成员id
	private String actId;
	/**
	 * Text of the last decoded code; a frame that decodes to the same text is ignored, so a code
	 * held in view triggers handleResult only once.
	 */
	private String lastText;
	/**
	 * Raw response of the sign-in request, written by the worker thread before it sends its
	 * message and read afterwards by handler.
	 */
	private String back;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		SurfaceView preview = new SurfaceView(this);
		preview.setId(R.id.preview_view);
		preview.getHolder().addCallback(this);
		root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		txtResult = new TextView(this);
		txtResult.setId(R.id.txtResult);
		txtResult.setText("请将二维码放入取景框内");
		root.addView(txtResult);
		Button back_btn = new Button(this);
		back_btn.setId(R.id.zxing_back);
		back_btn.setText("返回");
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		root.addView(back_btn);
		setContentView(root);
		// Member ids and the activity id come from the starting intent; sign-in needs both, and a
		// missing member list rejects every scan.
		model = getIntent().getStringArrayListExtra("model");
		actId = getIntent().getStringExtra("actId");
		// Runs on the main thread after signIn's request has ended, whether it succeeded or threw.
		// It shows the msg field of back, or the default failure text when back is missing or not
		// JSON, then returns the scanned text with RESULT_OK.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String msg1 = "签入失败！";
				try {
					msg1 = new JSONObject(back).getString("msg");
				} catch (Exception e) {
					e.printStackTrace();
				}
				AndroidUtils.showToastShort(CaptureActivity.this, msg1);
				returnResult(RESULT_OK, (String) msg.obj);
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The camera is reopened on every resume because onPause releases it; the preview callback
		// is set here, so frames arrive only while the scanner is in front.
		camera = Camera.open();
		if (camera != null) {
			camera.setPreviewCallback(this);
			camera.startPreview();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The callback is cleared before release so no frame reaches onPreviewFrame meanwhile;
		// camera is nulled so surfaceCreated skips it until the next resume.
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// If the surface appears while no camera is open, nothing is attached.
			if (camera != null) {
				camera.setPreviewDisplay(holder);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	// 每一帧预览图像交给zxing解码，同一内容只处理一次
	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		// The whole preview is read as a luminance plane with no crop; any decode failure simply
		// drops the frame.
		Camera.Size size = cam.getParameters().getPreviewSize();
		String text;
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
					size.width, size.height, false);
			text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (Exception e) {
			return;// 本帧没有二维码
		}
		// Held in view, a code yields the same text on every frame and only the first passes.
		// After scanning A and then B, showing A again is handled again.
		if (text.equals(lastText)) {
			return;
		}
		lastText = text;
		handleResult(text);
	}

	private void handleResult(String text) {
		if ("signin".equals(Constant.CAPTYPE)) {
			// The user id is whatever follows the last '=': for "a=b=1002" it is "1002". With no
			// '=', lastIndexOf gives -1, so the whole text is used.
			String uId = text.substring(text.lastIndexOf('=') + 1);
			// An unlisted id only shows a message. Because lastText keeps it, the same code is not
			// checked again until another code has been seen.
			if (model == null || !model.contains(uId)) {
				txtResult.setText("该用户未报名本活动：" + uId);
				AndroidUtils.showToastShort(this, "该用户未报名本活动！");
			} else {
				signIn(uId, text);
			}
		} else if ("signout".equals(Constant.CAPTYPE)) {
			// The remaining known modes hand the raw text back with their own result codes and
			// close the scanner; any other mode only shows the text and keeps scanning.
			returnResult(RESULT_OK, text);
		} else if ("actTime".equals(Constant.CAPTYPE)) {
			returnResult(2, text);
		} else if ("base".equals(Constant.CAPTYPE)) {
			returnResult(3, text);
		} else {
			txtResult.setText(text);// 身份验证：显示扫描内容
		}
	}

	private void returnResult(int resultCode, String text) {
		Intent intent = new Intent();
		intent.putExtra("result", text);
		setResult(resultCode, intent);
		finish();
	}

	/**
	 * 扫码签入接口
	 */
	private void signIn(final String uId, final String text) {
		// The network call runs off the main thread. The message is obtained first and sent in
		// finally, so handler always runs, even when building the request or posting fails.
		Thread t = new Thread() {
			public void run() {
				Message message = handler.obtainMessage(0, text);
				try {
					JSONObject jsonObject = new JSONObject();
					List<String> listJ = new ArrayList<String>();
					JSONArray jsonArray = new JSONArray();
					// The scanned member goes out as a one-element JSON array under uId.
					jsonArray.put(uId);
					jsonObject.put("uId", jsonArray);
					jsonObject.put("actId", actId);
					MySharedPreferences msp = new MySharedPreferences(CaptureActivity.this);
					String userId = msp.getSharedPreferencesContent_userId();
					jsonObject.put("userId", userId);
					listJ.add(userId);
					listJ.add(actId);
					listJ.add(msp.getSharedPreferencesContent_userToken());
					// The token is derived from userId, actId and the stored user token, in that
					// order.
					jsonObject.put("token", HttpUtils.MD5uIdAnduserToken(listJ));
					back = HTTPUtil.postJson("https://zy.example/api/signIn.jsp", jsonObject.toString(), null);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					message.sendToTarget();
				}
			}
		};
		t.start();
	}
}
