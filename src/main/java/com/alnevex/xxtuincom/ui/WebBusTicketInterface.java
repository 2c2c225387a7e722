/*
 * Bridge whose annotated methods a WebView page can call from JavaScript. Each call is logged and
 * passed on to the BusTicketInterface given at construction. getUserInfo checks the stored login
 * state and then either hands a uid JSON object to callwebfunction or calls needLogin. On every
 * path it records and returns the callback name.
 */
package com.alnevex.xxtuincom.ui;

import android.webkit.JavascriptInterface;

import com.alnevex.nutil.L;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;

public class WebBusTicketInterface {
    BusTicketInterface ticketInterface;
    String callbackName;

    public WebBusTicketInterface(BusTicketInterface ticketInterface) {
        this.ticketInterface = ticketInterface;
    }

    @JavascriptInterface
    public String getUserInfo(String callbackName) {

        L.d("WTF","检测登录");
        try {
            if(LoginResultPreference.getInstance().isLoggedIn()){
                // Builds the JSON text by joining strings, so user id 42 gives {"uid":"42"}.
                String str = "{\"uid\":\"" + LoginResultPreference.getInstance().getUserId() + "\"}";
                String url = "javascript:" + callbackName + "(" + str + ")";
                ticketInterface.callwebfunction(callbackName, str);
                this.callbackName=callbackName;
                return callbackName;
            } else {
                ticketInterface.needLogin(callbackName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.callbackName=callbackName;
        return callbackName;
    }

    @JavascriptInterface
    public void Pay(String out_trade_no, String amount, String subject, String body) {

        L.d("WTF","支付唤起");
        ticketInterface.getUpPay(out_trade_no,amount,subject,body);
    }

    @JavascriptInterface
    public void ShareData(String shareTxt, String link) {

        L.d("WTF","分享唤起");
        ticketInterface.shareData( shareTxt,  link);
    }
    /**
     * Implemented by the hosting screen; the hashcode parameters receive the page's callback name.
     */
    public interface BusTicketInterface{
         void needLogin(String hashcode);

        void callwebfunction(String hashcode, String object);

        void getUpPay(String out_trade_no, String amount, String subject, String body);
        void shareData(String shareTxt, String link);
    }
}
