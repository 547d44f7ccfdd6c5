/*
 * Shares content to WeChat through the Open SDK. imageShare downloads a picture and sends it as an
 * image message. shareToWx sends a webpage card with a thumbnail taken from a local resource or
 * from the network. In every send, type 0 targets a chat session and any other value targets the
 * timeline. Downloads run on a new plain thread, and the two compression helpers shrink bitmaps by
 * retrying JPEG at falling quality until a byte limit is met.
 */
package com.fendaria.lovepettalk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class MyShareUtils {
	/**
	 * Thumbnail size limit of 32 KB, applied by compressThumbnail.
	 */
	private static final int thumbMaxSize = 32 * 1024;
	public static void imageShare(Context context, String imgUrl, int type) {
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		IWXAPI api = WXAPIFactory.createWXAPI(context, Constant.WX_KEY, true);
		WXImageObject imgObj = new WXImageObject();

		WXMediaMessage msg = new WXMediaMessage();
		// Download, decoding and sending all run on this new thread, and nothing is reported back
		// to the caller.
		new Thread(() -> {
			try {
				URL url = new URL(imgUrl);
				InputStream inputStream = url.openStream();
				// 读取图片到ByteArrayOutputStream
				Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
				// A stream that cannot be decoded gives a null bitmap, and the share is silently
				// dropped.
				if (bitmap == null) {
					return;
				}

				byte[] bt = bmpToByteArray(bitmap, true);
				imgObj.imageData = bt;
				msg.mediaObject = imgObj;
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;
				req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
				api.sendReq(req);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}).start();
	}

	public static void shareToWx(Context context, int type, String url, String title, String desc,
								 String imgUrl, int defaultImg) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, Constant.WX_KEY, true);
		if (!api.isWXAppInstalled()) {
			ToastUtils.showShort("请安装微信");
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;
		// The local resource is used when imgUrl is empty or when defaultImg is anything other
		// than R.mipmap.ic_launcher. Only a non-empty imgUrl together with ic_launcher as
		// defaultImg leads to the network download.
		if (TextUtils.isEmpty(imgUrl) || defaultImg != R.mipmap.ic_launcher) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), defaultImg);
			Bitmap resize = FilePathUtils.comp(bitmap);
			Bitmap bitmapCompressImage = FilePathUtils.compressImage(resize);
			msg.thumbData = compressThumbnail(bitmapCompressImage);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransactionId("webpage");
			req.message = msg;
			req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
			api.sendReq(req);
		} else {
			new Thread(() -> {
				Bitmap netWorkBitMap = HttpUtil.getBitmapFromNet(context, imgUrl);
				LogUtils.e("获取网络图片" + netWorkBitMap);
				// A failed download ends the thread without sending anything.
				if (netWorkBitMap == null) {
					return;
				}
				Bitmap compressImage = FilePathUtils.compressImage(netWorkBitMap);
				msg.thumbData = compressThumbnail(compressImage);
				LogUtils.e("压缩图片成功 " + msg.thumbData.length);
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				//标识一个请求(app应该对应一个请求id，粒度因具体需求而异)
				req.transaction = buildTransactionId("webpage");
				req.message = msg;
				req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

				boolean success = api.sendReq(req);
				LogUtils.e("==发送请求是否成功= =" + success);
			}).start();
		}
	}

	private static byte[] compressThumbnail(Bitmap thumb) {
		//32k=32*1024b
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG at full quality is tried first, and if it is already within 32 KB those PNG bytes
		// are returned. Otherwise JPEG is retried at quality 100, 90 and so on down to 0, stopping
		// at the first result within the limit. If quality 0 is still too large, its bytes are
		// returned anyway.
		thumb.compress(Bitmap.CompressFormat.PNG, 100, output);
		byte[] thumbBitmap = output.toByteArray();
		int quality = 100;
		while (thumbBitmap.length > thumbMaxSize && quality >= 0) {
			output.reset();
			thumb.compress(Bitmap.CompressFormat.JPEG, quality, output);
			thumbBitmap = output.toByteArray();
			quality -= 10;
		}
		// The input bitmap is always recycled, so callers must not use it afterwards.
		thumb.recycle();
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private static String buildTransactionId(String type) {
		// For example, "webpage" gives "webpage" followed by the current milliseconds, and null
		// gives just the milliseconds.
		return ((type == null) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis()));
	}

	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		//512k=512*1024b

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		byte[] imageBitmap = output.toByteArray();
		int quality =  90;
		// Follows the same scheme as compressThumbnail but with a 512 KB limit, and the JPEG
		// retries start at quality 90.
		while (imageBitmap.length > 512 * 1024 && quality >= 0) {
			output.reset();
			bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
			imageBitmap = output.toByteArray();
			quality -= 10;
		}
		if (needRecycle) {
			bmp.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
