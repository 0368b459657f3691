/*
 * A process-wide singleton, created by init, that gathers device and app facts: package and app
 * id, a stored or newly built device id, the first CPU line, the SIM operator name, the network
 * type and, when allowed, a location fix. The constructor does all the collecting once. Location
 * listening stops on the first fix or when a timer posts message 1 to timeoutHandler after about
 * 30 seconds, whichever comes first. getDeviceId keeps the id both in preferences and in a shared
 * file, each guarded by an MD5 check string, and restores whichever copy is missing.
 */
package com.prilania.cysdk.hook;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import com.prilania.cysdk.core.ConfigCheck;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.util.DeviceUtils;
import com.prilania.cysdk.util.FileUtils;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.StringUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class DeviceContext {
	final Object lock = new Object();
	/**
	 * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
	 * runs init, and that thread must have a Looper. Message 1 is the only one acted on, and it
	 * stops location updates.
	 */
	private Handler timeoutHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Logger.logTrace("===============定时器关闭GPS定位搜索");
				destory();
				break;

			default:
				break;
			}
		}
		
	};
	private static String sdkKey = "YOUR_SDK_KEY";
	private static DeviceContext instance;
	public String mAppId;
	public String packageName;
	public Context appContext;
	private SharedPreferences prefs;
	private AndroidIdProvider deviceIdProvider;
	boolean ready;
	private String deviceId;
	public String networkType;
	public String cpuInfo;
	public String operatorName;
	/**
	 * Held weakly so that a finished activity can be collected, after which getActivity returns
	 * null.
	 */
	private WeakReference<Activity> activityRef;
	private LocationManager locationManager;
	private String provider;
	private int cachedIndex = -1;
	/**
	 * Keyed by activity hashCode; getPageName reads only key 0 of each inner array.
	 */
	private SparseArray<SparseArray<String>> fragsnames = new SparseArray<SparseArray<String>>();
	private HashMap<Class<?>, String> classCache = new HashMap<Class<?>, String>();
	
    /**
     * 获取当前Activity的page name，Activity不存在时返回null
     */
    public final String getCurrentPageName() {
    	if (activityRef == null || activityRef.get() == null) {
    		return null;
    	}
        return getPageName(activityRef.get());
    }
    
    public final void setActivity(Activity a) {
        activityRef = new WeakReference<Activity>(a);
    }
    
    public final Activity getActivity() {
        return activityRef.get();
    }
	
	/**
	 * Only the first call builds the instance. Later calls are ignored even if they pass a
	 * different appId, and getInstance returns null before the first call.
	 */
	public static void init(Context context, String appId) {
		if (instance == null) {
			instance = new DeviceContext(context, appId);
		}
	}
	/**
	 * Each fix is copied into SdkConfig and listening then stops, so updates end after the first
	 * live fix.
	 */
	LocationListener locationListener = new LocationListener() {

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onLocationChanged(Location location) {
			updateLocation(location);
			//销毁，关闭监听器
			destory();
		}
	};
	private DeviceContext(final Context context, final String appId) {
		// Only the application context is kept, so the singleton does not hold an activity alive.
		this.appContext = context.getApplicationContext();
		this.packageName = appContext.getPackageName();
		this.mAppId = appId;
		this.deviceIdProvider = new AndroidIdProvider(context);
		SdkConfig instance = SdkConfig.getInstance();
		// The saved remote config is applied first, so it is in force before the SdkConfig checks
		// below read it.
		String prop = instance.getSavedProp();
		if (!StringUtils.isEmpty(prop)){
			instance.applyProp(prop);
		}
		readCpuInfo();
		if (SdkConfig.getInstance().locationEnabled && ConfigCheck.isLocationAllowed()) {
			locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
			List<String> providers = locationManager.getProviders(true);
			// GPS is preferred over the network provider. If neither is enabled, provider stays
			// null and no listener or timer is set up.
			if (providers.contains(LocationManager.GPS_PROVIDER)) {
				provider = LocationManager.GPS_PROVIDER;
			} else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
				provider = LocationManager.NETWORK_PROVIDER;
			} else {
				Logger.logTrace("===============没有可用的位置提供器");
				//没有可用的位置提供器				
			}
			if (provider != null) {
				// The last known fix is recorded at once, so a value exists before any live update
				// arrives.
				Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
				updateLocation(lastKnownLocation);
				//第二个参数和第三个参数为间隔最小时间和最短距离
				locationManager.requestLocationUpdates(provider, 2000, 10, locationListener); 
				
				//关闭定时器
				try {
					final TimerTask timerTask = new TimerTask() {
						@Override
						public void run() {
							timeoutHandler.sendEmptyMessage(1);
						}
					};
					Timer timer = new Timer(true);
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					// Formatting to whole seconds and parsing back drops the milliseconds. For
					// example, a target of 12:00:30.750 becomes 12:00:30.000, so the timer fires
					// between 29 and 30 seconds from now.
					Date closeTime = dateFormat.parse(dateFormat.format(new Long(System.currentTimeMillis() + 30 * 1000)));  
					timer.schedule(timerTask, closeTime);   
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
			}
			
		}
		TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Four fixed operator codes map to three display names; any other value leaves
		// operatorName null.
		String iNumeric = telephonyManager.getSimOperator(); 
		if (iNumeric != null) {
			 if (iNumeric.equals("46000") || iNumeric.equals("46002")) { 
				 operatorName = "中国移动"; 
			 } else if(iNumeric.equals("46001")) { 
				 operatorName = "中国联通";
			 } else if(iNumeric.equals("46003")) { 
				 operatorName = "中国电信";
			 } 
		}
		
		updateNetworkType(appContext);
		
		// Opened last; getDeviceId reopens it if it is still null.
		this.prefs = appContext.getSharedPreferences("cyio_profile", Context.MODE_PRIVATE);
	}
	
	/**
	 * Reads only the first two lines of /proc/cpuinfo. The first line is split on whitespace and
	 * the fields from the third on are joined, each followed by a space, into cpuInfo: "Processor
	 * : ARMv7 rev 4" gives "ARMv7 rev 4 ". The third field of line two goes only into the returned
	 * array, which the constructor ignores. An IOException leaves cpuInfo null.
	 */
	private String[]  readCpuInfo() { 
	    String temp[] = {"",""};
	    BufferedReader bufferedReader = null;
	    try { 
	        FileReader fileReader = new FileReader("/proc/cpuinfo");
	        bufferedReader=new BufferedReader(fileReader, 8 * 1024);
	        String str=bufferedReader.readLine();
	        String[] strArray = str.split("\\s+"); 
	        for (int i = 2; i < strArray.length; i++) { 
	            temp[0] = temp[0] + strArray[i] + " "; 
	        }
	        String str2 = bufferedReader.readLine();// 读第二行
	        if (str2 != null) {
	            String[] strArr2 = str2.split("\\s+");
	            if (strArr2.length > 2) {
	                temp[1] = temp[1] + strArr2[2];//取第二行的第三个字段
	            }
	        }
	        cpuInfo = temp[0];
	    }catch (IOException ex) { 
	    } finally {
	        if (bufferedReader != null) {
	            try {
	                bufferedReader.close();
	            } catch (IOException e) {
	            }
	        }
	    }
	    return temp; 
	} 

	public static DeviceContext getInstance() {
		return instance;
	}
	
	public final String getDeviceId() {
		// SdkManager must be initialized; otherwise an empty string is returned and the cached id
		// is left untouched.
		if (!SdkManager.isInitialized()){     
			Logger.logError("", "==========SDK没有初始化，请先初始化SDK");
            return "";
        } 
		// Lookup order is the cached field, then the preferences pair, then the shared file, then
		// a newly built id. Each copy that is found gets written to the store that may lack it.
		if (StringUtils.isEmpty(deviceId)) {
			if (null == prefs) {
    			prefs = appContext.getSharedPreferences("cyio_profile", Context.MODE_PRIVATE);
    		}
			String deviceidTmp = prefs.getString("ndeviceid", "");
    		String checkTmp = prefs.getString("check_deviceid", "");		
    		String deviceIdTmp = verifyDeviceId(deviceidTmp, checkTmp);
    		if (!StringUtils.isEmpty(deviceIdTmp)) {
    			deviceId = deviceIdTmp;
    			// Found in preferences, so isSave rewrites only the file copy.
    			saveDeviceId(deviceId, true, false);
            } else {
    			String webIdTmp = FileUtils.readCollocation(packageName);
    			if (StringUtils.isEmpty(webIdTmp)) {  			
    				deviceId = buildDeviceId();   				
    				saveDeviceId(deviceId, true, true);
    			} else {    				
    				// The file holds the id and its check string separated by CRLF. With fewer
    				// than two parts nothing is assigned, so the current null or empty deviceId is
    				// returned and the lookup repeats on the next call.
    				String[] webDoubleTmp = webIdTmp.split("\r\n");
    				if (webDoubleTmp!=null && webDoubleTmp.length > 1) {    					
    					String verifyTmp = verifyDeviceId(webDoubleTmp[0], webDoubleTmp[1]);
    					if (StringUtils.isEmpty(verifyTmp)) {
    						deviceId = buildDeviceId();
    						saveDeviceId(deviceId, true, true);
    					} else {
    						deviceId = verifyTmp;
    						// Restored from the file, so isCheck writes only the preferences pair.
    						saveDeviceId(deviceId, false, true);
    					}
    				}
    			}
            }
		}
		return deviceId;
	}
	
	private String buildDeviceId(){
		// Joins the AndroidIdProvider value and the hardware id with "|"; the first part becomes
		// the text "null" if no id was resolved.
		return AndroidIdProvider.getAndroidId() + "|" + DeviceUtils.getHardwareId(appContext);
	}
	
	private static String verifyDeviceId(String deviceId, String checkStr) {
		// Returns the id only when the MD5 of the id plus a fixed salt equals the stored check
		// string. A missing part, a mismatch or a hashing error gives an empty string.
		if (deviceId == null || "".equals(deviceId) || checkStr == null || "".equals(checkStr)) {
			return "";
		}
		try {
			String md5_sign = md5(deviceId + "YOUR_DEVICE_ID_SALT");
			if (md5_sign.equals(checkStr)) {
				return deviceId;
			}
		} catch (Exception e) {
		}
		return "";
	}
	
	/**
	 * isCheck writes the id and its check string to preferences, and isSave writes both to the
	 * file through FileUtils. If hashing fails, the check string is empty, and verifyDeviceId
	 * later rejects it.
	 */
	private void saveDeviceId(final String deviceId, boolean isSave, boolean isCheck) {
		String md5Tmp = "";
		try {
			md5Tmp = md5(deviceId + "YOUR_DEVICE_ID_SALT");
		} catch (Exception e) {
		}
		if (isCheck) {
			// commit writes synchronously, so both keys are stored before getDeviceId returns.
			prefs.edit().putString("ndeviceid", deviceId).commit();
			prefs.edit().putString("check_deviceid", md5Tmp).commit();
		}
		if (isSave) {
			FileUtils.writeCollocation(deviceId, md5Tmp, packageName);
		}
	}
	
	/**
	 * Returns 32 lowercase hex characters, two for each digest byte.
	 */
	private static String md5(String string) throws NoSuchAlgorithmException,
			UnsupportedEncodingException {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		md5.update(string.getBytes("utf-8"));
		byte[] arrayOfByte = md5.digest();
		if (arrayOfByte == null || arrayOfByte.length == 0) {
			return null;
		}
		StringBuffer localStringBuffer = new StringBuffer("");
		for (int i = 0; i < arrayOfByte.length; ++i) {
			int j = arrayOfByte[i];
			// Java bytes are signed, so -1 becomes 255 and prints as "ff".
			if (j < 0) {
				j += 256;
			}
			// Pads single-digit values, so 10 prints as "0a" rather than "a".
			if (j < 16) {
				localStringBuffer.append("0");
			}
			localStringBuffer.append(Integer.toHexString(j));
		}
		return localStringBuffer.toString();
	}
	
	/**
	 * Sets "NONE" when no network is connected, "Wi-Fi" for connection type 1, and a generation
	 * label from the subtype for type 0. A connected network of any other type also stays "NONE".
	 */
	public final void updateNetworkType(final Context conntext){
    	String type = "NONE";
    	ConnectivityManager manager = (ConnectivityManager) conntext.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo info = manager.getActiveNetworkInfo();
    	if (info != null && info.isConnected()) {
			if(info.getType() == 1){
				type = "Wi-Fi"; 
			}else if(info.getType() == 0){
				// The subtype name is the fallback for subtypes the switch does not list.
				type = info.getSubtypeName();
				switch (info.getSubtype()) {
		        case TelephonyManager.NETWORK_TYPE_GPRS:
		        case TelephonyManager.NETWORK_TYPE_CDMA:
		        case TelephonyManager.NETWORK_TYPE_EDGE:
		        case TelephonyManager.NETWORK_TYPE_IDEN:
		        case TelephonyManager.NETWORK_TYPE_1xRTT:
		        	type = "2G";
		            break;
		        case TelephonyManager.NETWORK_TYPE_EVDO_0:
		        case TelephonyManager.NETWORK_TYPE_EVDO_A:
		        case TelephonyManager.NETWORK_TYPE_EVDO_B:
		        case TelephonyManager.NETWORK_TYPE_HSDPA:
		        case TelephonyManager.NETWORK_TYPE_HSPA:
		        case TelephonyManager.NETWORK_TYPE_HSPAP:
		        case TelephonyManager.NETWORK_TYPE_HSUPA:
		        case TelephonyManager.NETWORK_TYPE_UMTS:
		        case TelephonyManager.NETWORK_TYPE_EHRPD:
		        	type = "3G";
		            break;
		        case TelephonyManager.NETWORK_TYPE_LTE:
		        	type = "4G";
		            break;
				default:
					// These three names still count as 3G; any other unlisted subtype keeps its
					// raw name.
					if (type .equalsIgnoreCase("TD-SCDMA") || type.equalsIgnoreCase("WCDMA") || type.equalsIgnoreCase("CDMA2000")) {
						type = "3G";
					}
					break;
				}
			}
		}
    	networkType = type;
    }

	/**
	 * Called on the first location fix and on the timeout message; with no location manager it
	 * does nothing.
	 */
	public final void destory(){
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
	}
	/**
	 * Writes the global coordinates in SdkConfig. A null fix leaves the previous values.
	 */
	private static void updateLocation(Location location){
		//获取经纬度
		if (location != null) {
			SdkConfig.latitude = location.getLatitude();
			SdkConfig.longitude = location.getLongitude();
			Logger.logTrace("==================获取的经纬度：" 
					+ "latitude = " + location.getLatitude() 
					+ ", ---------"
					+ "longitude = " + location.getLongitude());
		}
		
	}
	/**
	 * Returns the activity's simple class name, cached per class, followed by "/" and the fragment
	 * name stored at key 0 for this activity's hashCode when there is one, for example
	 * "MainActivity/HomeFragment".
	 */
	public final String getPageName(Activity activity) {
		if (activity == null) {
			return "";
		}
		SparseArray<String> fragnames = fragsnames.get(activity.hashCode());
		String aName = classCache.get(activity.getClass());
		if (aName == null) {
			aName = activity.getClass().getSimpleName();
			classCache.put(activity.getClass(), aName);
		}
		String fragname = null;
		if (fragnames != null && fragnames.size() > 0) {
			fragname = fragnames.get(0);
			if (fragname != null) {
				aName += '/' + fragname;
			}
		}
		return aName;
	}
}
