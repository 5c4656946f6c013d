/*
 * Tests WifiManage against Robolectric's shadow WifiManager. Each test arranges the shadow's
 * state, then builds a new WifiManage and checks both its return values and its effect on the
 * shadow. The scan and wifi-off tests show that results are taken when WifiManage is constructed,
 * so all setup comes before construction. State checks report through Log under the WifiAdmin tag,
 * which last() reads back.
 */
package com.allen.libraries.tools.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class WifiManageTest {
	private Context context;
	private WifiManager wifiManager;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	@Test
	public void readsAndDropsTheConnection() {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("home");
		shadowOf(info).setBSSID("00:11:22:33:44:55");
		shadowOf(info).setNetworkId(7);
		shadowOf(wifiManager).setConnectionInfo(info);
		WifiManage wifi = new WifiManage(context);
		// The SSID comes back in quotes, as WifiInfo reports it, while the BSSID is unchanged.
		assertEquals("\"home\"", wifi.getSSID());
		assertEquals("00:11:22:33:44:55", wifi.getBSSID());
		assertEquals(7, wifi.getNetworkId());
		assertEquals(info.getMacAddress(), wifi.getMacAddress());
		assertEquals(info.toString(), wifi.getWifiInfo());

		// After a disconnect the wrapper gives the text NULL for SSID and info, and -1 for network
		// id and IP.
		wifi.disconnectWifi();
		assertEquals("NULL", wifi.getSSID());
		assertEquals("NULL", wifi.getWifiInfo());
		assertEquals(-1, wifi.getNetworkId());
		assertEquals(-1, wifi.getIP());
		wifi.checkNetWorkState();
		assertEquals("网络已断开", last());

		// connectWifi brings back network id 7 from before the disconnect.
		wifi.connectWifi();
		assertEquals(7, wifi.getNetworkId());
	}

	@Test
	public void opensAndClosesTheCard() {
		WifiManage wifi = new WifiManage(context);
		wifi.closeNetCard();
		assertFalse(wifiManager.isWifiEnabled());
		wifi.checkNetCardState();
		assertEquals("网卡已经关闭", last());
		wifi.openNetCard();
		assertTrue(wifiManager.isWifiEnabled());
		wifi.checkNetCardState();
		assertEquals("网卡已经打开", last());
	}

	@Test
	public void listsScanResults() {
		// With no scan results the listing is an empty string.
		assertEquals("", new WifiManage(context).getScanResult());
		ScanResult a = new ScanResult();
		a.SSID = "a";
		a.level = -40;
		ScanResult b = new ScanResult();
		b.SSID = "b";
		b.level = -70;
		shadowOf(wifiManager).setScanResults(Arrays.asList(a, b));
		WifiManage wifi = new WifiManage(context);
		// The text numbers entries from 1, but getLevel takes a zero-based index, so index 1 is b
		// at -70.
		assertEquals("编号：1     " + a + "\n编号：2     " + b + "\n", wifi.getScanResult());
		assertEquals(-70, wifi.getLevel(1));
	}

	@Test
	public void connectsAndHidesConfiguredNetworks() {
		int id = wifiManager.addNetwork(config("office"));
		WifiManage wifi = new WifiManage(context);
		assertTrue(wifi.getConfiguredNetworks().startsWith("编号：1     "));
		assertTrue(wifi.getConfiguredNetworks().contains("office"));
		// connectConfiguration takes a zero-based index: index 1 is out of range with one network
		// and must be ignored, while index 0 enables the added network.
		wifi.connectConfiguration(1);
		wifi.connectConfiguration(0);
		assertEquals(id, (int) shadowOf(wifiManager).getLastEnabledNetwork().first);
		// The system keeps its own copy, as on a device.
		wifiManager.updateNetwork(wifiManager.getConfiguredNetworks().get(0));
		// hiddenSSID and displaySSID must change both the wrapper's listing and the system's
		// stored configuration, as the two checks after each call show.
		wifi.hiddenSSID(0);
		assertTrue(wifi.getConfiguredNetworks().contains("HIDDEN: true"));
		assertTrue(wifiManager.getConfiguredNetworks().get(0).hiddenSSID);
		wifi.displaySSID(0);
		assertTrue(wifi.getConfiguredNetworks().contains("HIDDEN: false"));
		assertFalse(wifiManager.getConfiguredNetworks().get(0).hiddenSSID);
	}

	@Test
	@Config(shadows = ShadowWifiOff.class)
	public void connectsNothingWhenBuiltWithWifiOff() {
		// The network is added while Wi-Fi is on, and Wi-Fi is turned off before construction, so
		// the listing is empty and connecting enables nothing.
		wifiManager.addNetwork(config("office"));
		wifiManager.setWifiEnabled(false);
		WifiManage wifi = new WifiManage(context);
		assertEquals("", wifi.getConfiguredNetworks());
		wifi.connectConfiguration(0);
		assertEquals(null, shadowOf(wifiManager).getLastEnabledNetwork());
	}

	/** Like a device, the system gives no configured list while Wi-Fi is off. */
	@Implements(WifiManager.class)
	public static class ShadowWifiOff extends ShadowWifiManager {
		@Implementation
		protected List<WifiConfiguration> getConfiguredNetworks() {
			// Returning null instead of an empty list makes the wrapper cope with a null
			// configured list.
			return isWifiEnabled() ? super.getConfiguredNetworks() : null;
		}
	}

	@Test
	public void addsDisablesAndRemovesANetwork() {
		WifiManage wifi = new WifiManage(context);
		int id = wifi.addNetwork(config("cafe"));
		assertTrue(shadowOf(wifiManager).isNetworkEnabled(id));
		// disableNetWordLick only disables the network; removeNetworkLink then deletes it and
		// reports true.
		wifi.disableNetWordLick(id);
		assertFalse(shadowOf(wifiManager).isNetworkEnabled(id));
		assertTrue(wifi.removeNetworkLink(id));
		assertTrue(wifiManager.getConfiguredNetworks().isEmpty());
	}

	@Test
	public void holdsAndReleasesTheLock() {
		WifiManage wifi = new WifiManage(context);
		// The lock is created before it is acquired, and the second release after the count is
		// zero must not throw.
		wifi.creatWifiLock();
		wifi.acquireWifiLock();
		assertEquals(1, shadowOf(wifiManager).getActiveLockCount());
		wifi.releaseWifiLock();
		assertEquals(0, shadowOf(wifiManager).getActiveLockCount());
		wifi.releaseWifiLock();
	}

	private static WifiConfiguration config(String ssid) {
		WifiConfiguration c = new WifiConfiguration();
		c.SSID = "\"" + ssid + "\"";
		return c;
	}

	private static String last() {
		// Gives the newest message logged under WifiAdmin, and throws if none was logged.
		return ShadowLog.getLogsForTag("WifiAdmin").get(ShadowLog.getLogsForTag("WifiAdmin").size() - 1).msg;
	}
}
