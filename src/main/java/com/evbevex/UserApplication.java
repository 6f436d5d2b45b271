/*
 * Application class that publishes itself through a static getInstance, and on startup sets up the
 * image loader and the chat SDK. It holds session state for the screens. The client is rebuilt
 * from Preferences on every getClient call, the config is created lazily, and the current address
 * is filled in on demand. isLogin only looks at the cached client, so it reflects the last
 * getClient or refreshUser call. logout clears that cache but not the stored preferences, so the
 * next getClient restores the user.
 */
package com.evbevex;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.baidu.frontia.FrontiaApplication;
import com.easemob.chat.EMChat;
import com.evbevex.model.Client;
import com.evbevex.model.Config;
import com.evbevex.model.CurrentAddress;
import com.evbevex.model.LocalSelector;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class UserApplication extends FrontiaApplication {

	public static int backCount = 0;
	private Client client;

	private Config config;

	private static UserApplication instance;

	public CurrentAddress currentAddress;

	public LocalSelector selector;

	public void setLocalSelector(LocalSelector selector) {
		this.selector = selector;
	}
	@Override
	public void onCreate() {
		super.onCreate();

		// Set before any other setup, so getInstance returns null only before onCreate has run.
		instance = this;

		// 初始化图片加载器
		initImageLoader(getApplicationContext());
		// 初始化环信
		EMChat.getInstance().init(this);
	}

	public void setConfig(Config config) {
		this.config = config;
	}

	public Config getConfig() {
		if (config == null) {
			config = new Config();
		}

		return config;
	}

	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		// Thread.NORM_PRIORITY is 5, so loader threads run at priority 3, below the UI thread.
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// 50 * 1024 * 1024 = 52,428,800 bytes of disk cache, with file names hashed by MD5.
		config.diskCacheSize(50 * 1024 * 1024); // 50 Mb
		// LIFO loads the most recently requested images first, so images for rows just scrolled
		// into view come before older requests.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs();

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config.build());
	}

	public void logout() {
		client = null;
	}
	/**
	 * Creates the address holder only once; later calls replace just its latLng, keeping any other
	 * fields.
	 */
	public void setCurrentAddress(LatLonPoint lntLng) {
		if (currentAddress == null) {
			currentAddress = new CurrentAddress();
		}
		currentAddress.latLng = lntLng;
	}
	public Client getClient() {
		// Reloads from Preferences on every call, so the result is a fresh Client, and any
		// logout() is undone if the preferences still hold a user.
		refreshUser();
		return client;
	}

	public void refreshUser() {
		client = Preferences.getInstance(this).getUser();
	}

	/**
	 * The cached client is null until getClient or refreshUser has run, so this returns false
	 * before then even for a stored user.
	 */
	public boolean isLogin() {
		if (client == null || TextUtils.isEmpty(client.phone)) {
			return false;
		}

		return true;
	}

	public static UserApplication getInstance() {
		return instance;
	}
}
