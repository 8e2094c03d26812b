/*
 * Runs the game's main Cocos activity and ties it to HNCUnionSDK and the BusinessAd helper.
 * onCreate logs in through HNCUnionSDK, initializes ads and loads a reward video a second later.
 * Each lifecycle callback calls its super method and then forwards the same event to HNCUnionSDK.
 * The login listener, onPause and onResume share the bGameLogin and bPause flags, which decide
 * when an interstitial appears on return. The back key and outgoing web or market intents are
 * intercepted here, and the static myShow plays a reward video and reports the result to
 * JavaScript through Cocos2dxJavascriptJavaBridge.
 */
package com.oo;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;
import com.galrarex.main.BusinessAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class YdActivity extends AppActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is set, so the no-title
		// request comes ahead of super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		HNCUnionSDK.onMainActivityCreate(this);
		// Only a successful login sets bGameLogin; a failure leaves it false, which keeps onResume
		// from ever showing the return interstitial.
		HNCUnionSDK.login(this, new IHNELoginResultListener() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				bGameLogin = true;
			}

			@Override
			public void onFailure(String s) {

			}
		});
		BusinessAd.getInstance().init(this);
		// The reward video load runs on the main looper 1000 ms after BusinessAd.init has been
		// called, so loading never starts inside onCreate itself.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				BusinessAd.getInstance().loadRewardVideoAd();
			}
		}, 1000);
	}


	/**
	 * mkdirs returns false both on failure and when the directory already exists, so false alone
	 * does not mean the path is missing.
	 */
	private static boolean createDirectory(String path) {
		File file = new File(path);
		return file.mkdirs();
	}

	@Override
	protected void onStart() {
		super.onStart();
		HNCUnionSDK.onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		HNCUnionSDK.onRestart(this);
	}

	/**
	 * Set in onPause and cleared at the end of onResume, so it is true only during a resume that
	 * follows a pause.
	 */
	public boolean bPause = false;

	public boolean bGameLogin = false;

	public boolean bHideBanner = false;

	@Override
	protected void onResume() {
		super.onResume();
		// The first onResume after onCreate sees bPause false, so the interstitial can appear only
		// when returning from the background (for example after switching apps), and then only if
		// login succeeded and isShowBackInter3Ad allows it.
		if (bPause && bGameLogin) {
			Log.i("", "");
			if (BusinessAd.getInstance().isShowBackInter3Ad()) {
				BusinessAd.getInstance().showInterstitialAd("");
			}
		}
		// Cleared after the check, so a later resume without a new pause shows nothing.
		bPause = false;
		HNCUnionSDK.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		bPause = true;
		HNCUnionSDK.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		HNCUnionSDK.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		HNCUnionSDK.onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		HNCUnionSDK.onNewIntent(this, intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		HNCUnionSDK.onConfigurationChanged(this, newConfig);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}


	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_DOWN of the back key is consumed and handed to HNCUnionSDK.quit; the
		// matching ACTION_UP falls to the else branch and reaches super. Returning true keeps
		// default back handling from finishing the activity while the quit flow is open.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			HNCUnionSDK.quit(YdActivity.this, new IHNQuitResultListener() {
				@Override
				public void onQuit() {
					// On a confirmed quit the activity finishes, the process is killed and the VM
					// exits, so later lifecycle forwarding such as onDestroy may never run.
					finish();
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}

				@Override
				public void onCancel() {
				}
			});
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns 0 or -1, so a 2500-byte asset is written as
	 * 1024, 1024 and 452 bytes. Read and write failures are rethrown as RuntimeException, while
	 * close failures in finally surface as the declared IOException.
	 */
	private static void copyFileFromAssets(Context context, String srcPath, String dstPath) throws IOException {
		AssetManager assetManager = context.getAssets();

		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			inputStream = assetManager.open(srcPath);
			outputStream = new FileOutputStream(dstPath);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, len);
			}
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
			if (outputStream != null) {
				outputStream.close();
			}
		}
	}

	/**
	 * Existence is tested by opening the asset: any exception, including a missing file, gives
	 * false, and an opened stream is closed at once.
	 */
	public static boolean isAssetFileExist(Context context, String filePath) {
		AssetManager assetManager = context.getAssets(); // AssetManager 对象

		try {
			InputStream inputStream = assetManager.open(filePath);// 尝试打开文件
			inputStream.close();
			return true;
		} catch (Exception e) {
			// 说明没有该资源文件
			return false;
		}
	}

	/**
	 * Intents whose data URI text starts with "http" (this also matches "https") or with "market"
	 * are dropped without starting anything. Intents with no data or with any other scheme go to
	 * super.startActivity.
	 */
	@Override
	public void startActivity(Intent intent, Bundle options) {
		Log.d("", "start activity");
		Uri data = intent.getData();
		if (data != null) {
			Log.d("", "url: " + data.toString());
			if (data.toString().startsWith("http")) {
				Log.d("", "");
				return;
			} else if (data.toString().startsWith("market")) {
				Log.d("", "");
				return;
			}
		}
		super.startActivity(intent, options);
	}

	/**
	 * Only the exact strings "showinter" and "showfull" produce a log line; other text is ignored,
	 * and a null msg throws from equals.
	 */
	public static void ydlog(String msg) {
		if (msg.equals("showinter")) {
			Log.e("", "");
		}
		if (msg.equals("showfull")) {
			Log.e("", "");
		}
	}

	/**
	 * The reward result reaches JavaScript as rewardCallBack(1) on reward and rewardCallBack(0) on
	 * failure. Show, click, dismiss and ready send nothing, so an ad dismissed without a reward
	 * produces no callback.
	 */
	public static void myShow() {
		Log.i("", "");
		BusinessAd.getInstance().showRewardVideoAd(new IHNAdListener() {
			@Override
			public void onAdShow() {
			}

			@Override
			public void onAdClick() {
			}

			@Override
			public void onAdDismissed() {
			}

			@Override
			public void onAdReward() {
				// evalString is posted through cocos.runOnGLThread because the Cocos JavaScript
				// engine must be called on its GL thread, not on the thread the ad listener fires
				// on.
				cocos.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString("rewardCallBack(1);");
					}
				});
			}

			@Override
			public void onAdFailed(HNAdError hnAdError) {
				cocos.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString("rewardCallBack(0);");
					}
				});
			}

			@Override
			public void onAdReady() {

			}
		});
	}

	public static void dragItem() {
		Log.i("", "");
	}
}
