/*
 * Turns error codes posted as Message.what into text and broadcasts that text. Each known code
 * looks up its own message in MultimodeConfig.map, and any other code gets a generic unknown-error
 * text. The result goes out as a REQUEST_CHECK_ERROR broadcast, with the text under
 * REQUEST_ERRORMSG.
 */
package com.ixrivik.MultimodeBilling.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixrivik.multimode_billing5.net.MultimodeConfig;

public class MyHandler extends Handler {

    /**
     * Used only to send the broadcast; the handler holds this reference for as long as it lives.
     */
    private Context context;

    /**
     * Uses the Handler constructor without a Looper, so the handler binds to the Looper of the
     * creating thread, which must have one.
     */
    public MyHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        String errorMsg = null;
        // Case labels must be compile-time constants, so the MultimodeConfig codes are constant
        // values. Each branch uses its own code as the map key: a message with what == NO_IMSI
        // sends map.get(NO_IMSI).
        switch (msg.what) {
            case MultimodeConfig.NO_CPID:
                errorMsg = MultimodeConfig.map.get(MultimodeConfig.NO_CPID);
                break;
            case MultimodeConfig.NO_APPID:
                errorMsg = MultimodeConfig.map.get(MultimodeConfig.NO_APPID);
                break;
            case MultimodeConfig.NO_FID:
                errorMsg = MultimodeConfig.map.get(MultimodeConfig.NO_FID);
                break;
            case MultimodeConfig.NO_CONSUMECODE:
                errorMsg = MultimodeConfig.map.get(MultimodeConfig.NO_CONSUMECODE);
                break;
            case MultimodeConfig.NO_IMSI:
                errorMsg = MultimodeConfig.map.get(MultimodeConfig.NO_IMSI);
                break;
            case MultimodeConfig.ERROR_SOFT_PERMISSION_PHONESTATE:
                errorMsg = MultimodeConfig.map.get(MultimodeConfig.ERROR_SOFT_PERMISSION_PHONESTATE);
                break;
            case MultimodeConfig.ERROR_SOFT_PERMISSION_NETWORK_STATE:
                errorMsg = MultimodeConfig.map.get(MultimodeConfig.ERROR_SOFT_PERMISSION_NETWORK_STATE);
                break;
            case MultimodeConfig.INTERNET_FAIL:
                errorMsg = MultimodeConfig.map.get(MultimodeConfig.INTERNET_FAIL);
                break;
            case MultimodeConfig.NULLPOINT_FAIL:
                errorMsg = MultimodeConfig.map.get(MultimodeConfig.NULLPOINT_FAIL);
                break;
            case MultimodeConfig.SOCKET_TIME_OUT:
                errorMsg = MultimodeConfig.map.get(MultimodeConfig.SOCKET_TIME_OUT);
                break;
            case MultimodeConfig.ERROR_RESULT_FAILD:
                errorMsg = MultimodeConfig.map.get(MultimodeConfig.ERROR_RESULT_FAILD);
                break;
            case MultimodeConfig.ERROR_CHECK_RESULT:
                errorMsg = MultimodeConfig.map.get(MultimodeConfig.ERROR_CHECK_RESULT);
                break;
            case MultimodeConfig.ERROR_CONNECT_CANCEL:
                errorMsg = MultimodeConfig.map.get(MultimodeConfig.ERROR_CONNECT_CANCEL);
                break;
            case MultimodeConfig.ERROR_SMS_TOO_LONG:
                errorMsg = MultimodeConfig.map.get(MultimodeConfig.ERROR_SMS_TOO_LONG);
                break;
            default:
                errorMsg = "未知错误";
                break;
        }
        // Sent for every message, including unknown codes, so a listener on REQUEST_CHECK_ERROR
        // sees one broadcast per handled message.
        Intent intent = new Intent(MyApplication.REQUEST_CHECK_ERROR);
        intent.putExtra(MyApplication.REQUEST_ERRORMSG, errorMsg);
        context.sendBroadcast(intent);
        super.handleMessage(msg);
    }
}
