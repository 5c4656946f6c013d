/*
 * Base activity that installs a shared title-bar layout and lets subclasses inflate their own
 * screen into its content area. onCreate must run first, because it fills the button and title
 * fields that the other methods and the title callback use. The title bar follows setTitle through
 * onTitleChanged. The back key finishes the activity with a rightward slide.
 */
package com.allen.libraries.views.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.libraries.R;
import com.allen.libraries.tools.AnimUtils;

/**
 * Activity 基类：标题栏（左按钮、标题、右按钮）加内容区
 */
public class BaseActivity extends Activity {
	private Button btn_left;
	private Button btn_right;
	private TextView tv_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_activity);
		btn_left = findViewById(R.id.btn_left);
		btn_right = findViewById(R.id.btn_right);
		tv_title = findViewById(R.id.tv_title);
	}

	/**
	 * 把界面布局放入内容区
	 * 
	 * @param layoutResID
	 */
	public void setContentLayout(int layoutResID) {
		// Call this after super.onCreate, which sets the base layout containing layout_content;
		// attachToRoot true adds the inflated views as children of that container.
		getLayoutInflater().inflate(layoutResID, findViewById(R.id.layout_content), true);
	}

	public Button getbtn_left() {
		return btn_left;
	}

	/**
	 * 隐藏右按钮
	 */
	public void hidebtn_right() {
		btn_right.setVisibility(View.INVISIBLE);
	}

	/**
	 * setTitle(...) 设置的标题显示在标题栏
	 */
	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		tv_title.setText(title);
	}

	/**
	 * 弹出短提示
	 * 
	 * @param msg
	 */
	public void ToastMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 返回键：结束界面并向右滑出，event 可以为 null
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// The animation override follows finish so that it applies to this closing transition.
			AnimUtils.overridePendingTransition_Right(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
