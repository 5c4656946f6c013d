/*
 * Wraps the Android WifiManager. The constructor takes one snapshot of the connection info, the
 * scan results and the configured networks, and most methods read these cached fields rather than
 * querying the system again. Only connectWifi refreshes mWifiInfo, and only disconnectWifi clears
 * it. Index-based methods use positions in the cached lists as they were at construction.
 * creatWifiLock must run before acquireWifiLock or releaseWifiLock, since both call methods on
 * mWifiLock.
 */
package com.allen.libraries.tools.test;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.List;

public class WifiManage {
	private static final String TAG = "WifiAdmin"; 
	private WifiInfo mWifiInfo; //已经连接的wifi信息 
	private WifiManager mWifiManager; //wifi管理类 
	private List<ScanResult> resultList; //扫描得到的wifi列表 
	private List<WifiConfiguration> wifiConfigList; //连接过的wifi列表 
	private WifiManager.WifiLock mWifiLock; //wifi锁 
	/**构造函数，用于获取当前wifi信息*/
	public WifiManage(Context context) {
		// getSystemService returns Object, so the result is cast to WifiManager.
		this.mWifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		this.mWifiInfo = mWifiManager.getConnectionInfo();
		// Nothing in this class rescans or reloads these two lists, so the listing and index-based
		// methods always work on this snapshot.
		this.resultList = mWifiManager.getScanResults();
		this.wifiConfigList = mWifiManager.getConfiguredNetworks(); 
		
	}
	/**检测网络状态是否正常，不正常报错*/
	public void checkNetWorkState(){
		// Only the cached info object is tested. After disconnectWifi this reports disconnected
		// until connectWifi reloads it.
		if(mWifiInfo != null){
			Log.i(TAG, "网络正常工作");
		}
		else{
			Log.i(TAG, "网络已断开");
		}
	}
	  /**检测网卡是否处于打开状态，没有则打开*/
	public void openNetCard(){
		if (!mWifiManager.isWifiEnabled()) { 
			mWifiManager.setWifiEnabled(true); 
			Log.i(TAG, "已打开Wifi网卡");
		} 
	}
	/**断开网卡*/
	public void closeNetCard(){
		if (mWifiManager.isWifiEnabled()) { 
			mWifiManager.setWifiEnabled(false); 
			Log.i(TAG, "已关闭Wifi网卡");
		} 
	}
	/**检测网卡状态*/
	public void checkNetCardState(){
		// Every branch queries the state again.
		if(mWifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLING){
			Log.i(TAG, "网卡正在关闭");
		}
		else if(mWifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED){
			Log.i(TAG, "网卡已经关闭");
		}
		else if(mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING){
			Log.i(TAG, "网卡正在打开");
		}
		else if(mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED){
			Log.i(TAG, "网卡已经打开");
		}
		else{
			Log.i(TAG, "---_---晕......没有获取到状态---_---");
		}
	}
	  /**检查当前环境中接入点的信息*/
	public String getScanResult(){
		StringBuilder scanBuilder = new StringBuilder();
		if(resultList != null){
			Log.i(TAG, "当前区域存在无线网络，请查看扫描结果");
			// Entries are numbered from 1, so the first scan result is printed as "编号：1" followed
			// by its toString text.
			for(int i=0; i<resultList.size(); i++){
				scanBuilder.append("编号："+ (i+1));
				scanBuilder.append("     "+resultList.get(i).toString());
				scanBuilder.append("\n");
			}
		}
		else{
			Log.i(TAG, "当前区域没有无线网络");
		}
		Log.i(TAG, scanBuilder.toString());
		return scanBuilder.toString();
	}
	 /**查看设备上连接过的热点的信息*/
	public String getConfiguredNetworks(){
		StringBuilder scanBuilder = new StringBuilder();
		if(wifiConfigList != null){
			Log.i(TAG, "网络配置");
			for(int i=0; i<wifiConfigList.size(); i++){
				scanBuilder.append("编号："+ (i+1));
				scanBuilder.append("     "+wifiConfigList.get(i).toString());
				scanBuilder.append("\n");
			}
		}
		else{
			Log.i(TAG, "没有网络配置");
		}
		Log.i(TAG, scanBuilder.toString());
		return scanBuilder.toString();
	}
	 /** 连接到新设备，更新连接信息*/
	public void connectWifi(){
		mWifiInfo = mWifiManager.getConnectionInfo();
	}
	  /**断开当前连接的网络、直接设置mWifiInfo为空*/
	public void disconnectWifi(){
		// The ID is read before mWifiInfo is cleared below. Once it is null, getNetworkId returns
		// -1.
		int netId = getNetworkId();
		mWifiManager.disableNetwork(netId);
		mWifiManager.disconnect();
		mWifiInfo = null;
	}
	  /**通过索引来连接配置好的网络热点*/
	public void connectConfiguration(int index){
		// 索引大于配置好的网络索引返回 
		if(wifiConfigList == null || index >= wifiConfigList.size()){
			return ;
		}
		// 连接配置好的指定ID的网络 
		mWifiManager.enableNetwork(wifiConfigList.get(index).networkId, true);
	}
	  /**获取接入点信息*/
	public String getWifiInfo(){
		// When no connection info is cached, the string getters return the literal "NULL" and the
		// numeric getters return -1.
		return (mWifiInfo==null)?"NULL":mWifiInfo.toString();
	}
	  /**获取链接的Id*/
	public int getNetworkId() {  
	    return (mWifiInfo == null) ? -1 : mWifiInfo.getNetworkId();  
	}
	  /**获取IP地址*/
	public int getIP() { 
	    // WifiInfo packs the IPv4 address into one int.
	    return (mWifiInfo == null) ? -1 : mWifiInfo.getIpAddress();  
	}
	/**获取热点的名称*/
	public String getSSID() {  
	    return (mWifiInfo == null) ? "NULL" : mWifiInfo.getSSID();  
	}
	/**获取BSSID地址*/
	public String getBSSID() {  
	    return (mWifiInfo == null) ? "NULL" : mWifiInfo.getBSSID();  
	}
	/**获取MAC地址*/
	public String getMacAddress() {  
	    return (mWifiInfo == null) ? "NULL" : mWifiInfo.getMacAddress();  
	}

	/**通过给定的索引 返回该网络的信号强弱*/
	public int getLevel(int index){
		// The index is a position in the scan snapshot from construction, and level is the signal
		// strength in dBm.
		return resultList.get(index).level;
	}
	/**添加一个网络，并连接并返回ID*/
	public int addNetwork(WifiConfiguration wcg){
		// WifiManager.addNetwork returns -1 on failure, and that value is passed straight to
		// enableNetwork.
		int wcgID = mWifiManager.addNetwork(wcg);   
		mWifiManager.enableNetwork(wcgID, true);
		return wcgID;
	}
	 /**断开指定ID的链接*/
	public boolean disableNetWordLick(int NetId){
		mWifiManager.disableNetwork(NetId);
		return mWifiManager.disconnect();
	}
	/**删除指定ID的网络*/
	public boolean removeNetworkLink(int NetId){
		return mWifiManager.removeNetwork(NetId);
		
	}
	/**隐藏指定索引的热点名称*/
	public void hiddenSSID(final int index) {  
		// Changes the cached WifiConfiguration in the list and hands it back to WifiManager.
		wifiConfigList.get(index).hiddenSSID = true;
		mWifiManager.updateNetwork(wifiConfigList.get(index));
	}
	/**显示指定索引的热点名称*/
	public void displaySSID(final int index) {
		wifiConfigList.get(index).hiddenSSID = false;
		mWifiManager.updateNetwork(wifiConfigList.get(index));
	}

	/**创建锁*/
	public void creatWifiLock(){
		// "Test" is only the tag given to the lock.
		mWifiLock = mWifiManager.createWifiLock("Test");
	}
	/**获取锁*/
	public void acquireWifiLock(){
		mWifiLock.acquire();
	}
	/**释放锁*/
	public void releaseWifiLock(){
		//判断Lock是否锁中，锁中则释放锁
		if(mWifiLock.isHeld()){
			// Release runs only while the lock is held, because releasing an unheld
			// reference-counted WifiLock throws.
			mWifiLock.release();
		}
	}
	
	
}
