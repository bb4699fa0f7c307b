/*
 * Shows the splash screen and, when it stops, gates entry to the game on a stored consent flag. If
 * the "isApply" boolean in the "data" preferences is true, it runs the channel setup and the
 * reflective privacy call, then starts AppActivity. Otherwise it shows a consent dialog whose two
 * links open web dialogs. Accepting with the checkbox ticked stores true and follows the same
 * start path; declining stores false and ends the process. checkGameCenter writes the shared
 * static GameApplication.isGameCenter.
 */
package com.telrorix.test;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.miquwan.sgzz.R;
import com.miquwanxiaomi.Extend;
import com.miquwanxiaomi.GameSplashActivity;
import com.miquwanxiaomi.Platform;
import com.miquwanxiaomi.Sdk;

import java.lang.reflect.Method;

import org.cocos2dx.lua.ActivityCollector;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.GameLoginDialog;
import org.cocos2dx.utils.CommonClickableSpan;

public class SplashActivity extends GameSplashActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers this activity with the shared collector before the base class runs its own
        // setup.
        ActivityCollector.addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
    }

    @Override
    public int getBackgroundColor() {
        return Color.BLACK;
    }

    @Override
    public void onSplashStop() {
        Log.e("woshi","onSplashStop");
        // A missing preference reads as false, so a first launch, or one after declining, always
        // goes to the consent dialog.
        if (getSharedPreferences()){
            // The accept path in openUserPro repeats this same order: channel check, privacy call,
            // then start the game activity.
            checkGameCenter();
            setPrivacyChecked();
            Intent intent = new Intent();
            intent.setClass(SplashActivity.this, AppActivity.class);
            startActivity(intent);
        }else{
            openUserPro();
        }

    }

    private void checkGameCenter() {

        Log.e("woshi","ChannelType*****SplashActivity*****"+Extend.getInstance().getChannelType());
        // Only channel type 23 gets the extra Sdk creation, landscape flag and init here; other
        // channels go straight to the function check.
        if(Extend.getInstance().getChannelType()==23) {
            Sdk.getInstance().onCreate(this);
            Platform.getInstance().setIsLandScape(true);
            Sdk.getInstance().init(this, "YOUR_APP_KEY", "YOUR_APP_ID");
        }
        // isGameCenter becomes "true" or "false" only when function 301 returns exactly one of
        // those strings; any other result leaves the static as it was, initially empty.
        if(Extend.getInstance().isFunctionSupported(301)){
            if (Extend.getInstance().callFunction(this,301).equals("true")){
                Log.e("woshi","SplashActivity_isGameCentertrue");
                GameApplication.isGameCenter = "true";
            }else if(Extend.getInstance().callFunction(this,301).equals("false")){
                Log.e("woshi","SplashActivity_isGameCenterfalse");
                GameApplication.isGameCenter = "false";
            }
        }else {
            // When the function is unsupported, only a log line is written and isGameCenter keeps
            // its previous value.
            Log.e("woshi","当前SDK版本不支持此功能");
        }

    }


    public void openUserPro() {
        // The dialog is sized from the default display: half the width and four fifths of the
        // height, e.g. 1920x1080 gives 960 by 1080-216=864.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // 获取对话的布局
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.permissions_tips_dialog, null);

        // 声明一个自定义的对话框
        final GameLoginDialog mMyDialog
                = new GameLoginDialog(this, screenWidth / 2, screenHeight - screenHeight / 5, layout, R.style.cusDialogTheme, true);
        TextView content_tv = layout.findViewById(R.id.content_tv);
        TextView content_option_tv = layout.findViewById(R.id.option_content_tv);
        final CheckBox option_cb = layout.findViewById(R.id.option_content_cb);

        String userUrl = null;
        String privacyPolicy = null;
        // The eight channel types listed share the second pair of pages; every other value,
        // including unknown ones, falls to the default pair.
        int channelType = getChannelType();
        Log.e("xxsgAndroid","ChannelType::"+channelType);
        switch (channelType) {
            case 445:
            case 23:
            case 9:
            case 32:
            case 134:
            case 15:
            case 70:
            case 17:
                userUrl = "http://www.policy-b.example/terms.html";
                privacyPolicy = "http://www.policy-b.example/privacy.html";
                break;
            default:
                userUrl = "http://www.policy-a.example/terms.html";
                privacyPolicy = "http://www.policy-a.example/privacy.html";
                break;
        }

        // Copies are needed because userUrl and privacyPolicy are assigned more than once, so they
        // are not effectively final and the anonymous spans below could not capture them.
        final String finalPrivacyPolicy = privacyPolicy;
        final String finalUserProtocol = userUrl;
        SpannableString string = new SpannableString(this.getResources().getString(R.string.options_userpro));
        // The two link spans cover characters 7 to 12 and 14 to 19 of the options_userpro text;
        // the ranges must match that text, and a string shorter than 20 characters makes setSpan
        // throw.
        string.setSpan(new CommonClickableSpan(this, Color.parseColor("#4a90d6"), false) {

            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                openDetailWeb("用户协议", finalUserProtocol);
            }
        }, 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new CommonClickableSpan(this, Color.parseColor("#4a90d6"), false) {

            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                openDetailWeb("隐私政策", finalPrivacyPolicy);
            }
        }, 14, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        content_option_tv.setMovementMethod(LinkMovementMethod.getInstance());
        content_option_tv.setHintTextColor(getResources().getColor(R.color.transparent));
        content_option_tv.setText(string);


        // By behaviour, the left button accepts and the right one declines.
        TextView btn_left = layout.findViewById(R.id.setting_tv_btn);
        TextView btn_right = layout.findViewById(R.id.center_tv_btn);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the box unticked, only a toast is shown; nothing is stored and the dialog
                // stays open.
                if (option_cb.isChecked()){
                    // Storing true before starting the game makes later splash stops skip this
                    // dialog.
                    setSharedPreferences(true);
                    mMyDialog.dismiss();
                    checkGameCenter();
                    setPrivacyChecked();
                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this,AppActivity.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(SplashActivity.this,"请先勾选用户协议和隐私政策后进行游戏",Toast.LENGTH_SHORT).show();
                }
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storing false keeps the dialog coming back on the next launch; the process is
                // then terminated.
                setSharedPreferences(false);
                finish();
                System.exit(0);
                mMyDialog.dismiss();
            }
        });
        // Non-cancelable, so back or an outside touch cannot bypass the choice.
        mMyDialog.setCancelable(false);
        mMyDialog.show();
    }
    /**
     * apply writes to disk asynchronously, but the in-memory value is visible at once to
     * getSharedPreferences() below.
     */
    public void setSharedPreferences(boolean flag) {
        SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
        editor.putBoolean("isApply", flag);
        editor.apply();
    }
    /**
     * This no-argument overload reads the flag; the two-argument call inside it resolves to the
     * Context method.
     */
    public boolean getSharedPreferences() {
        SharedPreferences preferences = getSharedPreferences("data", MODE_PRIVATE);
        return preferences.getBoolean("isApply",false);
    }
    /**
     * Opens a second dialog over the consent dialog; closing it returns to the consent choice.
     */
    public void openDetailWeb(final String title, String url) {
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // 获取对话的布局
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_webview_layout, null);

        // 声明一个自定义的对话框
        final GameLoginDialog mMyDialog
                = new GameLoginDialog(this, screenWidth / 2, screenHeight - screenHeight / 5, layout, R.style.cusDialogTheme, true);
        // In this layout, content_tv is a WebView rather than a TextView.
        WebView webView = layout.findViewById(R.id.content_tv);
        TextView dialog_title = layout.findViewById(R.id.dialog_title);
        TextView close_tv = layout.findViewById(R.id.sdf_tv);


        dialog_title.setText(title);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and script-opened windows are enabled for the loaded page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl(url);


        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.dismiss();
            }
        });

        // Non-cancelable, so only the close text dismisses the web dialog.
        mMyDialog.setCancelable(false);
        mMyDialog.show();
    }
    /**
     * Returns the same value as Extend's channel type, adding only a log line; checkGameCenter
     * reads Extend directly.
     */
    public int getChannelType(){
        int channelType = Extend.getInstance().getChannelType();
        Log.e("woshi","woshi getChannelType"+channelType);
        return channelType;
    }

    /**
     * Looks up the class and method by name at run time, so the app still builds and runs without
     * that library.
     */
    public void setPrivacyChecked(){
        try {
            Class cls = Class.forName("com.excelliance.lbsdk.LebianSdk");
            Method setPrivacyCheckedMethod = cls.getDeclaredMethod("setPrivacyChecked",Application.class);
            setPrivacyCheckedMethod.setAccessible(true);
            setPrivacyCheckedMethod.invoke(cls,getApplication());
            Log.e("xxsgAndroid","乐变方法调用成功");
        } catch (Exception e) {
            Log.e("xxsgAndroid","乐变异常"+e.getMessage());
            e.printStackTrace();
        }
    }
}
