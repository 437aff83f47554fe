/*
 * Help screen of collapsible sections: the weixin, QQ, protect, question and hint headers each
 * toggle their layer between VISIBLE and GONE and swap their arrow between the up and down
 * drawables. The download button's label depends on whether qihuPackageName is installed.
 * onProtectClick launches that app, or else starts a download from the remote config's
 * qihuDownloadUrl and tracks it. The help video image gets a HelpVideoClickListener, and the alihb
 * guide opens a WebViewActivity.
 */
package com.lordarex.redpaper;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordarex.apptask.share.AppTaskLauncher;
import com.lordarex.libmars.activity.LoadingActivity;
import com.lordarex.libmars.activity.WebViewActivity;
import com.lordarex.libmars.util.DownloadHelper;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.utils.RedpaperTracker;

public class HelpWeixinrpActivity extends LoadingActivity{
	private ImageView helpVideo;
	private LinearLayout weixinLayer;
	private LinearLayout qqLayer;
	private LinearLayout protectLayer;
	private LinearLayout questionLayer;
	private LinearLayout hintLayer;
	private ImageView weixinArrow;
	private ImageView qqArrow;
	private ImageView protectArrow;
	private ImageView questionArrow;
	private ImageView hintArrow;

	private Button downloadButton;
	private String qihuPackageName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_video);
		setHomeAsUp(true);

		View actionbar = findViewById(R.id.users_action_bar);
		TextView titleTextView = (TextView)actionbar.findViewById(R.id.tv_reading_title);
		titleTextView.setText("");

		weixinLayer = (LinearLayout) findViewById(R.id.ll_weixin_layer);
		qqLayer = (LinearLayout) findViewById(R.id.ll_qq_layer);
		protectLayer = (LinearLayout) findViewById(R.id.ll_protect_layer);
		questionLayer = (LinearLayout) findViewById(R.id.ll_question_layer);
		hintLayer = (LinearLayout) findViewById(R.id.ll_hint_layer);

		weixinArrow = (ImageView) findViewById(R.id.ll_loan_more_weixin);
		qqArrow = (ImageView) findViewById(R.id.ll_loan_more_qq);
		protectArrow = (ImageView) findViewById(R.id.ll_loan_more_protect);
		questionArrow = (ImageView) findViewById(R.id.ll_loan_more_question);
		hintArrow = (ImageView) findViewById(R.id.ll_loan_more_hint);

		downloadButton = (Button) findViewById(R.id.bn_qihu_download);

		// The label is chosen once in onCreate, so it does not change if the app is installed
		// while this screen stays open.
		if(RPConfigSingleton.getInstance().isAppInstalled(qihuPackageName)){
			downloadButton.setText("打开360手机卫士");
		}else{
			downloadButton.setText("安装360手机卫士");
		}

		helpVideo = (ImageView) findViewById(R.id.help_vedio);
		helpVideo.setOnClickListener(new HelpVideoClickListener(this));

	}

	@Override
	public void onResume() {
		super.onResume();
		com.d.a.g.b(this);
	}	

	@Override
	public void onPause() {
		super.onPause();
		com.d.a.g.a(this);
	}

	public void onProtectClick(View view){
		if(RPConfigSingleton.getInstance().isAppInstalled(qihuPackageName)){
			AppTaskLauncher.launchApp(this, qihuPackageName);
			showLongToast("正在打开360手机卫士");
			return;
		}else{
			// The toast and the tracking call run as soon as startDownload returns, without
			// checking any result.
			DownloadHelper.startDownload(this,
					RPConfigSingleton.getInstance().remoteConfig.getConfig().qihuDownloadUrl,
					null, null, null, false);
			showLongToast("已开始下载360手机卫士");
			RedpaperTracker.trackApkDownload(this, "");
		}
	}

	public void onWeixinGuideClick(View view){

		// Visibility is the only state: a VISIBLE layer collapses and shows the down arrow, and
		// any other state, GONE or INVISIBLE, expands it and shows the up arrow. The QQ, protect,
		// question and hint handlers below apply the same rule to their own layer and arrow.
		if(weixinLayer.getVisibility() == View.VISIBLE){
			weixinArrow.setImageResource(R.drawable.loan_more_down);
			weixinLayer.setVisibility(View.GONE);
		}else {
			weixinArrow.setImageResource(R.drawable.loan_more_up);
			weixinLayer.setVisibility(View.VISIBLE);
		}
	}

	public void onQQGuideClick(View view){

		if(qqLayer.getVisibility() == View.VISIBLE){
			qqArrow.setImageResource(R.drawable.loan_more_down);
			qqLayer.setVisibility(View.GONE);
		}else {
			qqArrow.setImageResource(R.drawable.loan_more_up);
			qqLayer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Unlike the other section headers, this one has no layer; it opens a web page instead of
	 * toggling.
	 */
	public void onAlihbGuideClick(View view){
		WebViewActivity.launch(this, "", false);

	}

	public void onProtectGuideClick(View view){

		if(protectLayer.getVisibility() == View.VISIBLE){
			protectArrow.setImageResource(R.drawable.loan_more_down);
			protectLayer.setVisibility(View.GONE);
		}else {
			protectArrow.setImageResource(R.drawable.loan_more_up);
			protectLayer.setVisibility(View.VISIBLE);
		}
	}

	public void onQuestionClick(View view){

		if(questionLayer.getVisibility() == View.VISIBLE){
			questionArrow.setImageResource(R.drawable.loan_more_down);
			questionLayer.setVisibility(View.GONE);
		}else {
			questionArrow.setImageResource(R.drawable.loan_more_up);
			questionLayer.setVisibility(View.VISIBLE);
		}
	}

	public void onHintClick(View view){

		if(hintLayer.getVisibility() == View.VISIBLE){
			hintArrow.setImageResource(R.drawable.loan_more_down);
			hintLayer.setVisibility(View.GONE);
		}else {
			hintArrow.setImageResource(R.drawable.loan_more_up);
			hintLayer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only finishes; setHomeAsUp is called in onCreate because this class extends LoadingActivity,
	 * not BackableActivity.
	 */
	public void onBackClick(View view){
		finish();
	}
}
