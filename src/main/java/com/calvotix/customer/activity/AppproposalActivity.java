/*
 * Lets the user type a suggestion and submit it to the server without blocking the screen. A click
 * on the send button trims the text. If anything is left, it fills a ShareAppSuggestReqInfo with
 * that text and the device's IMSI and device id, starts a SubmitProposalThread, then shows a
 * progress dialog. The thread posts the request, decodes the UTF-8 reply as JSON into a
 * CommonRespInfo, and hands the outcome back through resultHandler as a Message whose what is
 * failureWhat or successWhat and whose obj is a text. Empty input shows a centred popup instead
 * and sends nothing.
 */
package com.calvotix.customer.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calvotix.customer.R;
import com.calvotix.customer.utils.DeviceUtils;
import com.calvotix.customer.utils.HttpUtils;
import com.calvotix.customer.utils.ProgressDialogFactory;
import com.calvotix.customer.utils.UserPrefs;
import com.calvotix.customer.view.MessagePopup;

import java.io.UnsupportedEncodingException;

import org.LORDEVEX.models.message.CommonRespInfo;
import org.LORDEVEX.models.message.ShareAppSuggestReqInfo;

/**
 * 意见建议界面
 *
 */
public class AppproposalActivity extends BaseFragmentActivity implements View.OnClickListener {

	private TextView titleText;  //标题
	private ImageView backButton;  //返回按钮
	private Button sendButton;   //发送按钮
	private TextView problemTipText;  //关键字提示文本
	EditText problemEditText; //输入框
	private Context context;
	Resources resources;
	/**
	 * Replaced by a new dialog on every accepted send, so it refers to the dialog of the most
	 * recent submission.
	 */
	ProgressDialog progressDialog; // 进度条
	/**
	 * Message codes that the worker thread sends to resultHandler. Failure is 0 and success is 1.
	 */
	static final int failureWhat = 0;
	static final int successWhat = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reportproblem_layout);
		// Assigned before initViews, which reads the title string through it.
		this.context = this;
		resources = getBaseContext().getResources();
		initViews();  
	}

	private void initViews() {
		// activity is set to this by the base class onCreate, so super.onCreate must run before
		// this lookup.
		backButton = (ImageView) activity.findViewById(R.id.top_view_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		titleText = (TextView) activity.findViewById(R.id.top_view_text);
		titleText.setText(context.getResources().getString(R.string.appproposal_title));
		problemTipText = (TextView) findViewById(R.id.problem_tip_tx);
		problemTipText.setOnTouchListener(new AppproposalTouchListener(this));
		problemEditText = (EditText) findViewById(R.id.problem_decrib_et);
		sendButton = (Button) findViewById(R.id.send_problem_btn);
		sendButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_problem_btn:
			String question = problemEditText.getText().toString().trim();
			// After trimming, whitespace-only input such as "   " becomes "" and takes the popup
			// branch.
			if(!question.equals("")){
				String meid = DeviceUtils.getDeviceId(context);
				String imsi = DeviceUtils.getSubscriberId(context);
				ShareAppSuggestReqInfo request = new ShareAppSuggestReqInfo();
				request.setContent(question);
				request.setImsi(imsi);
				request.setMeid(meid);
				SubmitProposalThread thread = new SubmitProposalThread(request);
				// The thread starts before the dialog is created, and it runs off the main thread.
				// Its only way back to the UI is resultHandler.
				thread.start();
				progressDialog = ProgressDialogFactory.createProgressDialog(context, "正在提交ing");
				if (!progressDialog.isShowing()) {
					progressDialog.show();
				}
			}
			else{
				MessagePopup mp = new MessagePopup(this, resources.getString(R.string.appproposal_not_null));
				mp.setPosition(Gravity.CENTER, 0, 0);
				mp.showPopup();
			}
			break;
		case R.id.top_view_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	public void hideKeyboard(){
		// Focus is cleared first, then the soft keyboard is hidden using the edit text's window
		// token with no flags.
		problemEditText.clearFocus();
		InputMethodManager	imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(problemEditText.getWindowToken(), 0);
	}

	
	/**
	 * Created during the instance's field initialisation, so it exists before onCreate and before
	 * any SubmitProposalThread can read it.
	 */
	Handler resultHandler = new AppproposalHandler(this);
	/**
	 * 提交意见建议的线程
	 *
	 */
	private class SubmitProposalThread extends Thread{

		private ShareAppSuggestReqInfo request;
		public SubmitProposalThread(ShareAppSuggestReqInfo request) {
			this.request = request;
		}
		
		@Override
		public void run() {
			
			String url = UserPrefs.getServerUrl(context)+"appproposal";
			byte[] result = HttpUtils.postObject(url, request);
			
			if (result == null) {
				Log.e("QueryUrlThread", "没有收到服务器响应");
				Message message = new Message();
				message.what = failureWhat;
				message.obj = "获取URL没有收到服务器响应";
				resultHandler.sendMessage(message);
			} else {
				String response;
				try {
					response = new String(result, "utf-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
					return;
				}
				
				Gson gson = new Gson();
				CommonRespInfo respInfo = null;
				// A syntax error is only printed; respInfo then stays null and the check below
				// reports it.
				try {
					respInfo = gson.fromJson(response, CommonRespInfo.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				// An empty or unreadable reply is reported as a failure.
				if (respInfo == null) {
					Message message = new Message();
					message.what = failureWhat;
					message.obj = "获取URL响应解析有误";
					resultHandler.sendMessage(message);
					return;
				}
				int resultCode = respInfo.getResultCode();
				Log.e("CustomerApp", "resultcode == "+resultCode);
				Log.e("CustomerApp", "resultdesc == "+respInfo.getResultDesc());
				// Only a result code of exactly 0 counts as success; in both branches the server's
				// description becomes the message text.
				if (resultCode != 0) {
					//提交失败
					Message message = new Message();
					message.what = failureWhat;
					message.obj = respInfo.getResultDesc();
					resultHandler.sendMessage(message);
				}
				else {
					Message message = new Message();
					message.what = successWhat;
					message.obj = respInfo.getResultDesc();
					resultHandler.sendMessage(message);
				}
			}
		}
		
	}
}
