/*
 * Decides where the app starts. Shortly after launch, the handler sends first-time users and users
 * without a stored valid account to GuideActivity; for everyone else it logs in automatically with
 * the stored credentials. A successful server login fills the global Fields values and saved ids,
 * then logs into the chat service with the returned chat account while a cancellable progress
 * dialog is shown. MainActivity opens only when that chat login succeeds and the local groups and
 * conversations load. Server failures and unparsable responses return to GuideActivity through
 * loginFailed, while chat login errors only show a message; the progressShow flag links the
 * dialog's cancel listener to the chat callbacks.
 */
package com.evbevex.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.evbevex.MainActivity;
import com.evbevex.Preferences;
import com.evbevex.R;
import com.evbevex.UserApplication;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.MD5Util;
import com.evbevex.network.NetworkRequest;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.DemoHXSDKHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {

    /**
     * Opened in the handler from the EDrive preferences file to read the isOpenGuide flag.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences sharedPreferences1;
    /**
     * The chat account name and password from the login response, kept in fields because the chat
     * callbacks read them later.
     */
    private String huanxin;
    private String huanxinPassword;
    /**
     * True while the login dialog is showing. Cancelling the dialog sets it to false, so the chat
     * callbacks return without acting.
     */
    private boolean progressShow;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            sharedPreferences = getSharedPreferences("EDrive", Context.MODE_APPEND);
            // isOpenGuide defaults to true, so without a saved value the app always goes to
            // GuideActivity.
            if (sharedPreferences.getBoolean("isOpenGuide", true)) {
                Intent intent = new Intent(SplashActivity.this,GuideActivity.class);
                startActivity(intent);
                SplashActivity.this.finish();
            } else {
                // Only a stored valid account starts automatic login; otherwise the guide screen
                // is shown as well.
                if (Preferences.getInstance(UserApplication.getInstance())
                        .isValidAccount()) {
                    autoLogin();
                } else {
                    Intent intent = new Intent(SplashActivity.this,GuideActivity.class);
                    startActivity(intent);
                    SplashActivity.this.finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        // The routing runs from the message queue after 1 millisecond instead of directly in
        // onCreate, and onStop removes it if the screen stops first.
        handler.sendEmptyMessageDelayed(0, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void autoLogin() {
        // Logs in with the stored user name and the MD5 hash of the stored password, showing a
        // loading message during the GET.
        NetworkRequest.requestByGet(SplashActivity.this, "正在加载", Interfaces
                .LoginUrl(Preferences.getInstance(UserApplication.getInstance()).getValue("userName"),
                        MD5Util.MD5encryption(Preferences.getInstance
                                (UserApplication.getInstance()).getValue("passWord"))),
                new NetworkRequest.OnNetworkResponseHandler() {
                    @Override
                    public void onResponse(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // All five keys are read before status is checked. A response missing
                            // any of them therefore throws and reaches loginFailed through the
                            // catch, whatever its status.
                            int status = jsonObject.getInt("status");
                            String userId = jsonObject.getString("id");
                            int type = jsonObject.getInt("type");
                            huanxin = jsonObject.getString("huanxin");
                            huanxinPassword = jsonObject.getString("huanxinPasswd");

                            if (status == 1) {
                                // On success the global Fields values are filled: PASSWORD holds
                                // the hash, and CARTYPE and CARID are reset to 0 and empty.
                                Fields.USERID = userId;
                                Fields.ACCOUNT = Preferences.getInstance(UserApplication.getInstance
                                        ()).getValue("userName");
                                Fields.APPTYPE = type;
                                Fields.PASSWORD = MD5Util.MD5encryption(Preferences.getInstance
                                        (UserApplication.getInstance()).getValue("passWord"));
                                Fields.HUANXIN = huanxin;
                                Fields.HUANXINPWD = huanxinPassword;
                                Fields.ISREDUCE = jsonObject.getInt("flag");
                                Fields.IMGSHOWPATH = jsonObject.getString("headShowImg");
                                Fields.CARTYPE = 0;
                                Fields.CARID = "";
                                //保存用户id
                                Preferences.getInstance(UserApplication.getInstance()).putString("phone",jsonObject.getString("id"));
                                // The same response id is stored under both phone and login_id.
                                Preferences.getInstance(UserApplication.getInstance()).putString("login_id",jsonObject.getString("id"));
                                // 异步登陆环信

                                progressShow = true;
                                // The dialog cannot be dismissed by a touch outside it, but it can
                                // be cancelled. Cancelling only clears progressShow; the chat
                                // login keeps running.
                                final ProgressDialog pd = new ProgressDialog(SplashActivity.this);
                                pd.setCanceledOnTouchOutside(false);
                                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        progressShow = false;
                                    }
                                });
                                pd.setMessage(getString(R.string.Is_landing));
                                pd.show();

                                // do login
                                EMChatManager.getInstance().login(huanxin, huanxinPassword, new EMCallBack() {

                                    @Override
                                    public void onSuccess() {
                                        // Once the dialog has been cancelled, the success is
                                        // ignored and no screen opens.
                                        if (!progressShow) {
                                            return;
                                        }

                                        // 加载所有本地群和会话
                                        DemoApplication.getInstance().setUserName(huanxin);
                                        DemoApplication.getInstance().setPassword(huanxinPassword);
                                        // If loading groups or conversations throws, the chat
                                        // session is logged out and the app stays on this screen
                                        // with a failure message.
                                        try {
                                            EMGroupManager.getInstance().loadAllGroups();
                                            EMChatManager.getInstance().loadAllConversations();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // 取好友或者群聊失败，不让进入主页面
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    pd.dismiss();
                                                    DemoHXSDKHelper.getInstance().logout(true, null);
                                                    Toast.makeText(getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_LONG).show();
                                                }
                                            });
                                            return;
                                        }

                                        // 更新当前用户的nickname
                                        boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(
                                                DemoApplication.currentUserNick.trim());
                                        // A failed nickname update is only logged and does not
                                        // stop the login.
                                        if (!updatenick) {
                                            Log.e("LoginActivity", "update current user nick fail");
                                        }
                                        // The dialog is dismissed only while it is still showing
                                        // and the activity is not finishing.
                                        if (!SplashActivity.this.isFinishing() && pd.isShowing()) {
                                            pd.dismiss();
                                        }

                                        // 进入主页面
                                        Intent intent_main = new Intent(SplashActivity.this, MainActivity.class);
                                        // MainActivity receives the user type taken from the
                                        // server response.
                                        intent_main.putExtra("type", Fields.APPTYPE);
                                        startActivity(intent_main);
                                        // Saves the account with the raw stored password, not the
                                        // hash kept in Fields.PASSWORD. finish then takes the
                                        // splash off the back stack.
                                        Preferences.getInstance(SplashActivity.this).setAccount(Preferences.getInstance(UserApplication.getInstance()).getValue("userName"), Preferences.getInstance(UserApplication.getInstance()).getValue("passWord"));
                                        finish();

                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {

                                    }

                                    @Override
                                    public void onError(int code, final String message) {
                                        // On a chat login error, the dialog closes and a message
                                        // with the error text is shown, but no screen is opened.
                                        if (!progressShow) {
                                            return;
                                        }
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                pd.dismiss();
                                                Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        });
                                    }
                                });
                            } else {
                                // Any status other than 1 counts as a failed login.
                                loginFailed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loginFailed();
                        }
                    }
                });

    }

    /**
     * Shows a failure toast, opens GuideActivity and finishes the splash.
     */
    private void loginFailed() {
        Toast.makeText(getApplicationContext(), R.string.Login_failed, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the pending routing message stops navigation if the splash is left before the
        // message is handled, and finish keeps the splash off the back stack.
        handler.removeMessages(0);
        finish();
    }
}
