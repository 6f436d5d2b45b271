/*
 * Sends text messages to a phone number through an HTTP gateway and makes numeric verification
 * codes. Both senders post the account fields, the mobile number and a message body to the gateway
 * address, which a system property can override. They only log the gateway's reply and hand
 * nothing back to the caller. generatorCode is separate from sending, so callers create a code
 * first and then pass it to getSmsCode.
 */
package com.evbevex.widget;

import android.util.Log;

import com.evbevex.network.NetworkRequest;
import com.loopj.android.http.RequestParams;

import java.security.SecureRandom;
import java.util.Random;

public class SMSTools {

    /** 短信网关地址，可用系统属性 evbevex.sms 另行指定 */
    private static final String SMS_URL = System.getProperty("evbevex.sms", "http://106.ihuyi.cn/webservice/sms.php") + "?method=Submit";

    /*发送带验证码的短信*/
    public static void getSmsCode(String phone, String code) {
        // SMS_URL is static final, so it is read once when the class loads. Setting the property
        // after that has no effect.
        String url = SMS_URL;
        RequestParams params = new RequestParams();
        params.put("account","YOUR_SMS_ACCOUNT");
        params.put("password","YOUR_SMS_PASSWORD");
        params.put("mobile",phone);
        // The code is placed inside a fixed body that warns the reader not to share it. Neither
        // phone nor code is checked for null or empty.
        params.put("content", "您的验证码是：" + code + "。请不要把验证码泄露给其他人。");
        // Only the response string is handled. Whatever the gateway returns is logged, and nothing
        // is retried.
        NetworkRequest.requestByPost(url, params, new NetworkRequest.OnNetworkResponseHandler() {
            /**
             * 当接受到服务端的响应时调用此方法
             *
             * @param responseString 服务端响应的字符串
             */
            @Override
            public void onResponse(String responseString) {
                Log.i("短信", responseString);
            }
        });
    }

    public static void getSms( String phone) {
        String url = SMS_URL;
        RequestParams params = new RequestParams();
        params.put("account","YOUR_SMS_ACCOUNT");
        params.put("password","YOUR_SMS_PASSWORD");
        params.put("mobile",phone);
        // This is the same request as getSmsCode, but the body is a fixed notice that the order
        // was confirmed, with no code in it.
        params.put("content","您的订单已被确认,请及时查看。");
        NetworkRequest.requestByPost(url, params, new NetworkRequest.OnNetworkResponseHandler() {
            /**
             * 当接受到服务端的响应时调用此方法
             *
             * @param responseString 服务端响应的字符串
             */
            @Override
            public void onResponse(String responseString) {

                Log.i("短信", responseString);

            }
        });
    }


    /**生成验证码*/
    public static String generatorCode(){
        String cod = "";
        Random rd=new SecureRandom();
         // nextInt(899999) returns 0 to 899998, so the code runs from 100000 to 999998 and always
         // has six digits.
         cod = (100000+rd.nextInt(899999))+"";
        return cod;
    }
}
