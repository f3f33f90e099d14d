/*
 * Lets the user give a score and a free-text comment, then hands both back to the launching
 * activity. Checking a radio button stores a fixed score string. The submit button returns
 * "comment" and "score" extras, with a result code chosen from the user type that
 * MySharedPreferences supplies at startup. Submitting without a score only shows a toast and keeps
 * the screen open.
 */
package com.velsania.android.zhiyuanzhe.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.util.MySharedPreferences;

public class ActComment extends Activity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	private ImageView act_comment_back;
	private RadioGroup act_comment_rad;
	private RadioButton act_comment_six;
	private RadioButton act_comment_seven;
	private RadioButton act_comment_eight;
	private RadioButton act_comment_nine;
	private RadioButton act_comment_ten;
	private EditText act_comment_ed;
	private Button act_comment_btn;
	/**
	 * Stays empty until a radio button is checked; the empty string is how onClick detects that no
	 * score was picked.
	 */
	private String score = "";
	private String comment = "";
	/**
	 * Read once in init and used with type.equals in onClick, so it has to be non-null by the time
	 * the submit button is pressed.
	 */
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_comment);
		init();
	}

	private void init() {
		type = new MySharedPreferences(this).getSharedPreferencesContent_type();
		act_comment_back = (ImageView) findViewById(R.id.act_comment_back);
		act_comment_rad = (RadioGroup) findViewById(R.id.act_comment_rad);
		act_comment_six = (RadioButton) findViewById(R.id.act_comment_six);
		act_comment_seven = (RadioButton) findViewById(R.id.act_comment_seven);
		act_comment_eight = (RadioButton) findViewById(R.id.act_comment_eight);
		act_comment_nine = (RadioButton) findViewById(R.id.act_comment_nine);
		act_comment_ten = (RadioButton) findViewById(R.id.act_comment_ten);
		act_comment_ed = (EditText) findViewById(R.id.act_comment_ed);
		act_comment_btn = (Button) findViewById(R.id.act_comment_btn);
		act_comment_back.setOnClickListener(this);
		act_comment_rad.setOnCheckedChangeListener(this);
		act_comment_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_comment_back:
			// Finishing without setResult leaves the caller with RESULT_CANCELED and no extras.
			finish();
			break;
		case R.id.act_comment_btn:
			comment = act_comment_ed.getText().toString();
			if (!"".equals(score)) {
				// the result code depends on the user type
				if (type.equals("10")) {
					Intent resultIntent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("comment", comment);
					bundle.putString("score", score);
					resultIntent.putExtras(bundle);
					this.setResult(2, resultIntent);
					finish();
				}
				if(type.equals("40")){
					Intent resultIntent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("comment", comment);
					bundle.putString("score", score);
					resultIntent.putExtras(bundle);
					this.setResult(5, resultIntent);
					finish();
				}
				if(type.equals("20")){
					Intent resultIntent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("comment", comment);
					bundle.putString("score", score);
					resultIntent.putExtras(bundle);
					this.setResult(3, resultIntent);
					finish();
				}
				
			} else {
				Toast.makeText(this, "请给评分！", Toast.LENGTH_LONG).show();
			}
			break;

		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps the buttons to scores from highest to lowest: six gives "100", seven "90", eight
		// "80", nine "70" and ten "60". For example, checking act_comment_eight and then
		// submitting returns score "80".
		switch (checkedId) {
		case R.id.act_comment_six:
			score = "100";
			break;
		case R.id.act_comment_seven:
			score = "90";
			break;
		case R.id.act_comment_eight:
			score = "80";
			break;
		case R.id.act_comment_nine:
			score = "70";
			break;
		case R.id.act_comment_ten:
			score = "60";
			break;
		}
	}
}
