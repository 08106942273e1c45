/*
 * Runs one of two background jobs chosen by type: 0 sends an Alipay order string to PayTask.payV2
 * and posts the result map to an ActivityUtil handler, and 1 reads an SVGA animation from the
 * app's assets and hands it to an SVGAParser along with a completion callback. The four fields
 * hold the job's inputs under generic names whose meaning depends on type, and run() casts them
 * for that branch. Any other type makes run() do nothing.
 */
package com.talvavan.pay;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.opensource.svgaplayer.SVGACache;
import com.opensource.svgaplayer.SVGAParser;

import java.io.InputStream;
import java.util.Map;

import oms.mmc.util.LogUtil;

public final class BackgroundPayTask implements Runnable {

    /**
     * Selects the branch in run(): 0 for the Alipay payment, 1 for SVGA asset parsing.
     */
    public final int type;
    public final Object owner;
    public final Object context;
    public final Object data;

    public BackgroundPayTask(int type, Object owner, Object context, Object data) {
        this.type = type;
        this.owner = owner;
        this.context = context;
        this.data = data;
    }

    @Override
    public final void run() {
        int t = this.type;
        Object owner = this.owner;
        Object data = this.data;
        Object context = this.context;
        switch (t) {
            case 0: {
                PayTask alipay = new PayTask((Activity) context);
                // payV2 blocks until the Alipay flow ends and returns the result fields as a map;
                // true asks PayTask to show its own loading UI.
                Map<String, String> result = alipay.payV2((String) data, true);
                LogUtil.log("msp result", result.toString());

                // The result map travels as msg.obj with what = 1, so the handler's branch for
                // what 1 must cast obj back to Map<String, String>.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                ((ActivityUtil) owner).handler.sendMessage(msg);
                break;
            }
            case 1: {
                SVGAParser.ParseCompletion callback = (SVGAParser.ParseCompletion) owner;
                SVGAParser parser = (SVGAParser) context;
                String assetsName = (String) this.data;
                try {
                    Context appContext = parser.mContext;
                    // If the parser has no context, or there is no asset manager or no stream, the
                    // task ends without calling either the completion or the error callback.
                    if (appContext != null) {
                        AssetManager assets = appContext.getAssets();
                        if (assets != null) {
                            InputStream inputStream = assets.open(assetsName);
                            if (inputStream != null) {
                                parser.decodeFromInputStream(inputStream, SVGACache.buildCacheKey("file:///assets/" + assetsName), callback, true, null, assetsName);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception from opening or parsing the asset goes to
                    // SVGAParser.invokeErrorCallback with the callback and the asset name, rather than
                    // leaving run().
                    SVGAParser.invokeErrorCallback(e, callback, assetsName);
                }
                break;
            }
        }
    }

    /**
     * Shortcut for the SVGA job: fixes type 1 and puts parser, asset name and callback in the
     * slots run() reads them from.
     */
    public BackgroundPayTask(SVGAParser parser, String assetsName, SVGAParser.ParseCompletion callback) {
        this.type = 1;
        this.context = parser;
        this.data = assetsName;
        this.owner = callback;
    }
}
