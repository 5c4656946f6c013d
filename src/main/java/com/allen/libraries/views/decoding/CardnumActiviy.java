/*
 * Lets the user type a card number by hand and sends it back to the activity that started this
 * one. On OK, empty input only shows a toast; otherwise the text goes into the launching intent
 * under "kh", result code 200 is set, and the activity finishes with a right-side transition. The
 * title bar's left button goes through back-key handling, and the right button is hidden.
 */
package com.allen.libraries.views.decoding;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.allen.libraries.R;
import com.allen.libraries.tools.AnimUtils;
import com.allen.libraries.tools.StringUtils;
import com.allen.libraries.views.base.BaseActivity;

public class CardnumActiviy extends BaseActivity {
	private EditText cardNumberInput;
	private Button btnOk;
	private String cardNumber;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.anka_public_card);
		initTitleView();
		
		cardNumberInput = findViewById(R.id.e1);
		btnOk = findViewById(R.id.btnOk);

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 获取卡号

				cardNumber = cardNumberInput.getText().toString();
				if (StringUtils.isEmpty(cardNumber)) {
					ToastMessage("卡号不能为空");
					return;
				}
				// Reusing the launching intent means the returned data also carries whatever
				// extras the caller sent in.
				Intent i = getIntent();

				// 用intent带回来卡号信息
				i.putExtra("kh", cardNumber);

				// 设置带回去的值
				setResult(200, i);

				// 结束
				finish();

				// Called after finish() so that this screen's closing animation replaces the
				// default one.
				AnimUtils.overridePendingTransition_Right(CardnumActiviy.this);
			}
		});
	}

	protected void initTitleView() {
		getbtn_left().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the left button through the same back-key path as the hardware back key.
				onKeyDown(KeyEvent.KEYCODE_BACK, null);

			}
		});
		hidebtn_right();
		setTitle("手动输入");
	}


}
