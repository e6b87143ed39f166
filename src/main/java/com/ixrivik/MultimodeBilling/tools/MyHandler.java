package com.ixrivik.MultimodeBilling.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixrivik.multimode_billing5.net.MultimodeConfig;

/**
 * Turns a numeric msg.what code into error text and broadcasts it as REQUEST_CHECK_ERROR. The
 * context is held for the handler's whole lifetime.
 */
public class MyHandler extends Handler {

    private Context context;

    public MyHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        String errorMsg = null;
        switch (msg.what) {
            case 101:
                // Listed codes take their text from MultimodeConfig.map under the same number;
                // only these codes are looked up.
                errorMsg = MultimodeConfig.map.get(101);
                break;
            case 102:
                errorMsg = MultimodeConfig.map.get(102);
                break;
            case 103:
                errorMsg = MultimodeConfig.map.get(103);
                break;
            case 104:
                errorMsg = MultimodeConfig.map.get(104);
                break;
            case 105:
                errorMsg = MultimodeConfig.map.get(105);
                break;
            case 202:
                errorMsg = MultimodeConfig.map.get(202);
                break;
            case 204:
                errorMsg = MultimodeConfig.map.get(204);
                break;
            case 303:
                errorMsg = MultimodeConfig.map.get(303);
                break;
            case 304:
                errorMsg = MultimodeConfig.map.get(304);
                break;
            case 305:
                errorMsg = MultimodeConfig.map.get(305);
                break;
            case 401:
                errorMsg = MultimodeConfig.map.get(401);
                break;
            case 402:
                errorMsg = MultimodeConfig.map.get(402);
                break;
            case 501:
                errorMsg = MultimodeConfig.map.get(501);
                break;
            case 502:
                errorMsg = MultimodeConfig.map.get(502);
                break;
            default:
                // Any code not listed above gets the fixed text "未知错误" ("unknown error") rather
                // than a map lookup.
                errorMsg = "未知错误";
                break;
        }
        // Sent for every message, including unknown codes, so receivers always get one broadcast
        // per message.
        Intent intent = new Intent(MyApplication.REQUEST_CHECK_ERROR);
        intent.putExtra(MyApplication.REQUEST_ERRORMSG, errorMsg);
        context.sendBroadcast(intent);
        super.handleMessage(msg);
    }
}
