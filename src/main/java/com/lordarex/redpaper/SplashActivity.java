/*
 * Launch screen that decides where the user goes first. On a first launch it goes straight to the
 * guide screen; otherwise a 3-second timer and the callbacks of an embedded ads web fragment race
 * to call jumpToNext, and its jumped flag lets only the first caller open the main screen. The ads
 * listener may start loading a splash ad into the ad container, and adShown, which is set when the
 * fragment reloads its page, stops the timer from jumping. Back and Home presses are consumed
 * while this screen is up.
 */
package com.lordarex.redpaper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordarex.libmars.app.AppContext;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.fragment.WXAdsWebViewFragment;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

public class SplashActivity extends RPActivity implements WXAdsWebViewFragment.AdsWebViewCallback, SplashADListener {

    private ViewGroup adContainer;
    // 记录是否已跳转页面
    boolean jumped = false;

    // 当前是否正展示广告
    boolean adShown = false;

    private SplashAD splashAd;
    private ViewGroup contentContainer;
    private ImageView splashBackground;
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        splashBackground = ((ImageView) findViewById(R.id.bg_splash));
        adContainer = ((ViewGroup) findViewById(R.id.gdt_splash_container));
        // On a first launch nothing else is set up here: no timer, no ads fragment wiring.
        if (AppContext.getInstance().isFirstLaunch(this)) {
            // 首次打开程序，跳转至引导页
            launchActivity(GuideActivity.class);
            finish();
        } else {
            // 3 秒后若仍未展示广告则跳转
            new Handler().postDelayed(new SplashJumpRunnable(this), 3000);
           // The ads fragment is looked up in the inflated layout by id and is used without a null
           // check.
           WXAdsWebViewFragment adsFragment = (WXAdsWebViewFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.frag_webpage_ads);
            // In a special channel with the app disabled, ads are hidden and no ads listener is
            // attached, so the timer or the page callbacks move the user on.
            if (RPConfigSingleton.getInstance().isSpecialChannel() && !RPConfigSingleton.getInstance().isAppEnabled()) {
                adsFragment.showAds(false);
            } else {
                adsFragment.setAdsListener(new SplashAdsListener(this));
            }
        }

    }

    // 拉取广点通开屏广告
    final void loadSplashAd(){
       // The SplashAD gets the container, both IDs from the config singleton and this activity as
       // its listener; its AD callbacks below are empty, so leaving this screen depends on the
       // timer and the web fragment callbacks.
       splashAd = new SplashAD(this, adContainer, RPConfigSingleton.getInstance().getQqAppId(), RPConfigSingleton.getInstance().getAdAppId(), this);
    }


    @Override
    public void onPageStarted() {
        // Any page start, page finish or title change in the ads fragment moves on at once;
        // repeated calls are ignored by jumpToNext.
        jumpToNext();
    }

    @Override
    public void onPageFinished() {
        jumpToNext();
    }

    @Override
    public void onTitleChanged(String title) {
        jumpToNext();
    }

    @Override
    public void onPageReloaded() {
        // A reload marks the ad as shown, so the 3-second timer will not jump, and it makes the
        // splash background visible.
        adShown = true;
        splashBackground.setVisibility(View.VISIBLE);
    }

    // 屏蔽返回键和Home键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key; Android normally does not deliver Home to apps, so in
        // practice this mainly blocks Back.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onADPresent() {

    }

    @Override
    public void onADDismissed() {

    }

    @Override
    public void onNoAD(int code) {

    }

    // 跳转至下一个页面
    final void jumpToNext(){
        // The flag is set before navigating, so that when the timer and several callbacks all
        // fire, only one main screen is started.
        if (!jumped) {
            jumped = true;
            // 转存传来的参数
            Bundle extras = getIntent().getBundleExtra("REDPAPER_DETAIL");
            Intent intent = null;
            if (RPConfigSingleton.isJellyBeanOrLater()) {
                intent = new Intent(SplashActivity.this, MainActivity.class);
            } else {
                intent = new Intent(SplashActivity.this, AlihbMainActivity.class);
            }
            // The REDPAPER_DETAIL bundle is passed on only if the launching intent carried one, so
            // that detail target survives the splash.
            if (extras != null) {
                intent.putExtra("REDPAPER_DETAIL", extras);
            }
            startActivity(intent);
            // Finishing removes the splash from the back stack, so Back from the main screen does
            // not return here.
            finish();
        }
    }
}
