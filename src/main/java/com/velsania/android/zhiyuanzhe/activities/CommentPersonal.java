/*
 * Collects a comment and returns it to the caller with result code 4 under the extra "comment",
 * but only when the stored user type is "40"; for any other type both buttons leave the screen
 * open.
 */
package com.velsania.android.zhiyuanzhe.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velsania.android.library.AndroidUtils;
import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.util.MySharedPreferences;

public class CommentPersonal extends Activity {
  
    private EditText commentpersonal_ed;
	private Button commentpersonal_btn1, commentpersonal_btn2;
	private String type;
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commentpersonal);
		commentpersonal_ed = (EditText) findViewById(R.id.commentpersonal_ed);
		commentpersonal_btn1 = (Button) findViewById(R.id.commentpersonal_btn1);
		commentpersonal_btn2 = (Button) findViewById(R.id.commentpersonal_btn2);
		commentpersonal_btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The first button returns an empty comment and ignores whatever is in the text
				// box.
				content = "";
				if (type.equals("40")) {
					Intent resultIntent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("comment", content);
					resultIntent.putExtras(bundle);
					setResult(4, resultIntent);
					finish();
				}
			}
		});
		// Read in onCreate, before either listener can run.
		type = new MySharedPreferences(this).getSharedPreferencesContent_type();

		commentpersonal_btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				content = commentpersonal_ed.getText().toString();
				// An empty box shows a toast and returns nothing; any non-empty text, even spaces,
				// is accepted.
				if (content.length() > 0) {
					if (type.equals("40")) {
						Intent resultIntent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("comment", content);
						resultIntent.putExtras(bundle);
						setResult(4, resultIntent);
						finish();
					}
				} else {
					AndroidUtils.showToastShort(CommentPersonal.this,"你还没写评论！");
				}
			}
		});

	}

}
