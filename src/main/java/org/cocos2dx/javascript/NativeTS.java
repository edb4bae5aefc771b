/*
 * Bridges JSON messages between the JS game layer and the native ad containers. Outgoing messages
 * are built as JSON text and evaluated as a JS call on the GL thread. Incoming messages are parsed
 * on the UI thread and dispatched by their op field. initParams must arrive before the show or
 * hide ops do anything, since those ops skip any container that is still null.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import util.json.JsonParser;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NativeTS {
    // native 发送给 TS
    private static void _native2ts(final String content) {
        // Script evaluation is posted to the GL thread, where the JS engine runs, so callers on
        // any thread can send.
        AppActivity.appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("xxx", "native2ts 发送：" + content);
                // The JSON is placed inside single quotes, so it reaches native2ts on the JS side
                // as one string argument.
                Cocos2dxJavascriptJavaBridge.evalString("Platforms.platformCtrl.native2ts('" + content + "')");
            }
        });
    }

    public static void native2ts(String op) {
        _native2ts("{\"op\":\"" + op + "\"}");
    }

    /**
     * data holds key/value pairs at even/odd indexes, so its length must be even or data[i + 1]
     * goes out of bounds; e.g. op "rewardAdClose" with {"success","true"} yields
     * {"op":"rewardAdClose","success":"true"}, and a null value is written as the bare literal
     * null.
     */
    public static void native2ts(String op, String[] data) {
        String contentStr = "";
        for (int i = 0; i < data.length; i += 2) {
            String item = data[i + 1] == null ? "null" : '"'+data[i + 1]+'"';
            contentStr += ","+'"'+data[i]+'"' +  ":" + item;
        }
        _native2ts("{\"op\":\"" + op + "\"" + contentStr + "}");
    }

    public static void ts2native(final String json) {
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 打印 收到的内容
                Log.i("xxx", "ts2native 接收：" + json);
                // 解析 json
                JsonParser messageJson = new JsonParser();
                // Malformed JSON is logged and dropped without any reply to the JS side.
                if (!messageJson.parse(json)) {
                    Log.e("xxx", "解析 JSON 失败！");
                    return;
                }
                String op = messageJson.getString("op");
                if (op.equals("ready")) {
                    AppActivity.appActivity.ready();
                } else if (op.equals("initParams")) {
                    // The ids arrive as strings and are parsed with Integer.parseInt, so
                    // non-numeric text throws NumberFormatException; a repeated initParams
                    // replaces all three containers.
                    AppActivity.appActivity.bannerAdContainer = new BannerAdContainer(Integer.parseInt(messageJson.getString("bannerId")));
                    AppActivity.appActivity.rewardAdContainer = new RewardAdContainer(Integer.parseInt(messageJson.getString("rewardId")));
                    AppActivity.appActivity.insertAdContainer = new InsertAdContainer(Integer.parseInt(messageJson.getString("insertId")));
                } else if (op.equals("showBannerAd")) {
                    if (AppActivity.appActivity.bannerAdContainer != null) {
                        AppActivity.appActivity.bannerAdContainer.show(messageJson.getInt("dx"), messageJson.getInt("dy"), messageJson.getInt("offsetX"), messageJson.getInt("offsetY"));
                    }
                } else if (op.equals("hideBannerAd")) {
                    if (AppActivity.appActivity.bannerAdContainer != null) {
                        AppActivity.appActivity.bannerAdContainer.hide();
                    }
                } else if (op.equals("showRewardAd")) {
                    if (AppActivity.appActivity.rewardAdContainer != null) {
                        AppActivity.appActivity.rewardAdContainer.show();
                    }
                } else if (op.equals("showInsertAd")) {
                    if (AppActivity.appActivity.insertAdContainer != null) {
                        AppActivity.appActivity.insertAdContainer.show();
                    }
                } else {
                    Log.e("xxx", "未知 op：" + op);
                }
            }
        });
    }
}
