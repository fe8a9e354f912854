/*
 * Confirms an SMS verification code for the phone stored in UserPrefs. initViews wires the next,
 * resend and back controls to one VertifyClickListener. Unless the intent's from_pwd extra is
 * true, it also starts a 120-second countdown that locks the SMS button. VerifyRequestThread posts
 * a ShareRegistReqInfo to the server's "verify" path and reports back through the handler: what 0
 * means failure and what 1 means success. onDestroy stops the countdown.
 */
package com.calvotix.customer.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calvotix.customer.R;
import com.calvotix.customer.utils.HttpUtils;
import com.calvotix.customer.utils.UserPrefs;
import com.calvotix.customer.view.MessagePopup;

import java.io.UnsupportedEncodingException;

import org.LORDEVEX.models.message.CommonRespInfo;
import org.LORDEVEX.models.message.ShareRegistReqInfo;

/**
 * 确认验证码
 */
public class VertifyActivity extends Activity {

	private TextView phoneText, reSendText;
	private Resources resources;
	EditText codeEdit;
	private Button nextButton;
	Context context;
	String phone;
	ProgressDialog progressDialog;
	private TextView smsButton;

	private final int initialState = 0;

	private final int verifiedState = 1;
	/**
	 * Gates the success message in VerifyRequestThread; while this is false, a successful reply
	 * posts nothing.
	 */
	boolean verifyRequested = false;

	SmsCountDownTimer smsTimer;
	Handler handler = new VertifyHandler(this);

	View.OnClickListener clickListener = new VertifyClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify);
		context = this;
		// The phone is read once at creation, so a later change in UserPrefs is not reflected on
		// this screen.
		phone = UserPrefs.getUserPhone(context);

		Log.i("mahu", "RegisterVertifyActivity phone == " + phone);

		resources = getBaseContext().getResources();
		initViews();
	}

	private void initViews() {
		ImageView returnButton = (ImageView) findViewById(R.id.top_view_back);
		returnButton.setVisibility(View.VISIBLE);

		TextView topTitle = (TextView) findViewById(R.id.top_view_text);
		topTitle.setText(context.getResources().getString(R.string.verify_title));

		phoneText = (TextView) findViewById(R.id.regist_phone_tv);
		codeEdit = (EditText) findViewById(R.id.register_vertifycode);
		nextButton = (Button) findViewById(R.id.register_next);
		reSendText = (TextView) findViewById(R.id.re_vertify);
		reSendText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		reSendText.getPaint().setAntiAlias(true);
		
		Intent intent = getIntent();
		boolean fromPassword = intent.getBooleanExtra("from_pwd", false);

		// When from_pwd is true, smsTimer stays null, which is why onDestroy checks it before
		// cancelling.
		if (!fromPassword) {
			// This is 120000 ms with a tick every 1000 ms, so the button label counts down in
			// whole seconds for about two minutes.
			smsTimer = new SmsCountDownTimer(120000L, 1000);
			smsTimer.start();
		}

		phoneText.setText("您的手机号为：" + phone);

		nextButton.setOnClickListener(clickListener);
		reSendText.setOnClickListener(clickListener);
		returnButton.setOnClickListener(clickListener);

		smsButton = (TextView) findViewById(R.id.sms_vertify_tv);
	}

	/**
	 * Returns true only when the code field holds non-whitespace text. Otherwise it pops up
	 * user_vertify_cannot_be_empty and returns false, so a caller can simply stop on false.
	 */
	final boolean checkCodeNotEmpty() {
		boolean flag = false;
		// TextUtils.isEmpty rejects null or "", and the trim check rejects whitespace-only input
		// such as "   ".
		if (!TextUtils.isEmpty(codeEdit.getText())
				&& codeEdit.getText().toString().trim().length() != 0) {
			flag = true;
		} else {
			MessagePopup msgBox = new MessagePopup(VertifyActivity.this,
					resources.getString(R.string.user_vertify_cannot_be_empty));
			msgBox.setPosition(Gravity.CENTER, 0, 0);
			msgBox.showPopup();
		}
		return flag;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen directly and consumes the event, so the base handling does not
		// run.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A countdown still running would keep updating this finished screen.
		if (smsTimer != null) {
			smsTimer.cancel();
		}
	}

	/**
	 * Runs the blocking HTTP post off the UI thread and passes the result to the handler as a
	 * Message.
	 */
	class VerifyRequestThread extends Thread {
		private ShareRegistReqInfo registInfo;

		public VerifyRequestThread(ShareRegistReqInfo registInfo) {
			this.registInfo = registInfo;
		}

		@Override
		public void run() {

			String baseUrl = UserPrefs.getServerUrl(context);
			// The URL is the base URL with "verify" appended directly, so the stored base must
			// already end with a path separator.
			String url = baseUrl + "verify";

			byte[] returnData = HttpUtils.postObject(url, registInfo);

			// A null body means no response arrived; this posts what 0 with a fixed network-error
			// text.
			if (returnData == null) {
				Log.e("RegestThread", "网络错误");
				Message returnMsg = new Message();
				returnMsg.what = 0;
				returnMsg.obj = "网络错误，没有收到服务器响应";
				handler.sendMessage(returnMsg);
			} else {
				String returnString = "";
				try {
					returnString = new String(returnData, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					// UTF-8 is a standard charset, so this path is not expected to run; if it did,
					// the thread would end without posting anything.
					return;
				}
				Gson gson = new Gson();
				CommonRespInfo respInfo = gson.fromJson(returnString,
						CommonRespInfo.class);

				int resultCode = respInfo.getResultCode();
				Log.e("mahu", "resultcode == " + resultCode);
				Log.e("mahu", "resultdesc == " + respInfo.getResultDesc());
				// A non-zero result code is a failure and carries the server's description as the
				// message text.
				if (resultCode != 0) {
					Message returnMsg = new Message();
					returnMsg.what = 0;
					returnMsg.obj = respInfo.getResultDesc();
					handler.sendMessage(returnMsg);
				} else {
					// A zero result code posts what 1 only while verifyRequested is true;
					// otherwise the success is dropped.
					if (verifyRequested) {
						Message returnMsg = new Message();
						returnMsg.what = 1;
						returnMsg.obj = respInfo.getResultDesc();
						handler.sendMessage(returnMsg);
					}
				}

			}

		}
	}
	/**
	 * Disables and greys smsButton on every tick. onFinish restores the background, makes it
	 * clickable again and resets its label.
	 */
	class SmsCountDownTimer extends CountDownTimer {

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			smsButton.setText("重新验证");
			smsButton.setBackgroundResource(R.drawable.password_sms_btn);
			smsButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			smsButton.setClickable(false);
			smsButton.setBackgroundResource(R.drawable.password_sms_btn_grey);
			// Integer division drops the fraction, e.g. 45300 ms remaining shows "45秒".
			smsButton.setText(millisUntilFinished / 1000 + "秒");
		}

	}

}
