/*
 * Runs a fixed test session against a device reached over Wi-Fi. It first adds the configured
 * network so the hardware brings up its own, then waits for a scanned SSID that starts with the
 * configured name plus "_", joins that network and calls HTTP endpoints in order: status, rtc,
 * mac, data, erase and finish. Each step appends a line to a log string, and the first failure
 * jumps to finishMobConnection, which removes the added networks and returns the log and status as
 * JSON. Scan results reach the shared results field through a receiver registered in the
 * constructor, which the caller must later unregister.
 */
package br.com.tortara.mobconnector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

import org.json.JSONObject;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.VendasApplication;

public class MobConnection {
	
	/**
	 * Resolved under the external storage root, so the file read is <external
	 * storage>/vendas/params.txt.
	 */
	private static final String FILE_NAME = "params.txt";
	private static final String FILE_PATH = "/vendas/";
		
	private static final String TAG = MobConnection.class.getSimpleName();
	/**
	 * Set once when the class loads and shared by every instance.
	 */
	private static String WIFI_NAME;
	private static String WIFI_PASS;
	private static String URL;
	
	/**
	 * Kept so that unregisterReceiverWifiResults removes the same receiver instance that was
	 * registered.
	 */
	private BroadcastReceiver receiverWifiResults;
	/**
	 * Written by the scan broadcast receiver and polled by mobConnetion; stays null until the
	 * first scan broadcast arrives.
	 */
	private List<ScanResult> results;
	private int size;

	
	// Reads "name;password;host" from the params file, falling back to defaults
	static {
		try {
			StringBuilder text = new StringBuilder();
			File params = new File(Environment.getExternalStorageDirectory() + FILE_PATH, FILE_NAME);
			BufferedReader br = new BufferedReader(new FileReader(params));
			String line;

			while ((line = br.readLine()) != null) {
				text.append(line);
				text.append('\n');
			}
			br.close();
			
			String[] infos = text.toString().split(";");
			
			WIFI_NAME = infos[0];
			WIFI_PASS = infos[1];
			URL = "http://" + infos[2].trim();
		}
		catch (Exception e) {
			WIFI_NAME = "DEVMOB";
			WIFI_PASS = "wifi-password-placeholder";
			// Needs the application instance to exist already, because the class may first load at
			// any point after that.
			URL = VendasApplication.getApplication().getString(R.string.url_mob);
		}
	}

	/**
	 * Registering at construction lets scans that arrive before mobConnetion runs still fill
	 * results.
	 */
	public MobConnection(Context context) {
		registerReceiverWifiResults(context);
	}

	/**
	 * Blocks for tens of seconds with sleeps and makes network calls, so it must run off the main
	 * thread. folderPath must be an existing directory.
	 */
	public JSONObject mobConnetion(Context context, String folderPath) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    	String log = "Parametros da conexão: " +
				"nome = " + WIFI_NAME + ", senha = ****, url = " + URL;

		log += "\nTestando adicionar a conexao para o hardware subir o WIFI: ";

    	WifiCreationResponse wifiMobResponse = new WifiCreationResponse();

		boolean attemptToCreateHadwareWifi = true;
		int count=1;
		// Each attempt waits 6 s first. count starts at 1 and is raised after every attempt, so
		// the loop ends on success or after the fifth try. wifiMobResponse keeps the last attempt,
		// and that is the one later removed.
		while(attemptToCreateHadwareWifi) {
			try { Thread.sleep(6000); } catch(InterruptedException ex) {}

			wifiMobResponse = createWifiConnection(wifiManager, WIFI_NAME, WIFI_PASS, true);
			log += "\n    Tentativa " + count + ": "; log += wifiMobResponse.success;
			count++;

			if(wifiMobResponse.success || count > 5) {
				attemptToCreateHadwareWifi = false;
				break;
			}
		}

		log += "\nTestando achar a conexão com SSID começando com " + WIFI_NAME + "_: ";
		count=1;
		boolean test=true;
		String switchedSSID=null;
		// Polls up to 12 times, 6 s apart. Nothing here starts a scan; the loop relies on scan
		// broadcasts the system sends on its own.
		while(test) {
			try {
				Thread.sleep(6000);

				if (!(results==null)) {
					for(ScanResult it: results) {
						if(it.SSID.startsWith(WIFI_NAME + "_")) {
							switchedSSID = it.SSID;
							break;
						}
					}
				}
            }
			catch (Exception e){}
			finally {
				// Runs even when the sleep or the loop throws, so every attempt is logged and
				// counted.
				log += "\n    Tentativa " + count + ": "; log += (switchedSSID!=null);				
				count++;

				if(switchedSSID!=null || count > 12)
					test=false;
			}
		}

		// If no matching SSID was found, only the first network is cleaned up and status stays
		// null.
		if(switchedSSID==null)
			return finishMobConnection(wifiManager, log, wifiMobResponse, null, null);

		log += "\nTestando adicionar a conexao para conectar e consumir dados: ";
		// Passes false, so this network is not flagged as hidden, unlike the first one.
		WifiCreationResponse wifiMobResponseSwicthed = createWifiConnection(wifiManager, switchedSSID, WIFI_PASS, false);
		log += wifiMobResponseSwicthed.success;
		if(!wifiMobResponseSwicthed.success) 
			return finishMobConnection(wifiManager, log, wifiMobResponse, null, wifiMobResponseSwicthed);

		try {
			// Gives the device time to associate with the switched network before the first HTTP
			// request.
			Thread.sleep(15000);
		} catch(InterruptedException e) {}
				
		log += "\nTestando pegar status do mob: ";
		String url = URL.endsWith("/")? URL: URL + "/";
		String urlResult = url + "status";
		String status;
		try {
			status = RemoteFetch.runForStatus(urlResult);
		} catch(Exception e) {
			log += "\n    Falhou. Erro: " + e.getMessage();
			return finishMobConnection(wifiManager, log, wifiMobResponse, null, wifiMobResponseSwicthed);
		}
		
			log += "true";

		// Seconds since the epoch, sent as a query value: 1700000000 gives
		// ".../rtc?unix=1700000000".
		long time = System.currentTimeMillis() / 1000;
		log += "\nTestando alteração no horário = " + time + ": ";
		url = URL.endsWith("/")? URL: URL + "/";
		urlResult = url + "rtc?";
		urlResult += "unix=";
		urlResult += time;
		try {
			RemoteFetch.runVoid(urlResult);
		} catch(Exception e) {
			log += "\n    Falhou. Erro: " + e.getMessage();
			return finishMobConnection(wifiManager, log, wifiMobResponse,  status, wifiMobResponseSwicthed);
		}
		
			log += "true";
		
		log += "\nTestando consumo de dados binários (lista de endereços MAC): ";
		url = URL.endsWith("/")? URL: URL + "/";
		urlResult = url + "mac";
		try {
			// Streams the response body into folderPath/mac, replacing any earlier file.
			RemoteFetch.run(urlResult, new File (folderPath + "/mac"));
		} catch(Exception e) {
			log += "\n    Falhou. Erro: " + e.getMessage();
			return finishMobConnection(wifiManager, log, wifiMobResponse,  status, wifiMobResponseSwicthed);
		}
		
		log += "true";
		
		log += "\nTestando consumo de dados binários (dados dos endereços MAC): ";
		url = URL.endsWith("/")? URL: URL + "/";
		urlResult = url + "data";
		try {
			RemoteFetch.run(urlResult, new File (folderPath + "/data"));
		} catch(Exception e) {
			log += "\n    Falhou. Erro: " + e.getMessage();
			return finishMobConnection(wifiManager, log, wifiMobResponse,  status, wifiMobResponseSwicthed);
		}
		
			log += "true";
		
		// Reached only after both downloads succeed, so the device data is never erased before it
		// has been saved.
		log += "\nTestando apagar os dados: ";
		url = URL.endsWith("/")? URL: URL + "/";
		urlResult = url + "erase";
		try {
			RemoteFetch.runVoid(urlResult);
		} catch(Exception e) {
			log += "\n    Falhou. Erro: " + e.getMessage();
			return finishMobConnection(wifiManager, log, wifiMobResponse,  status, wifiMobResponseSwicthed);
		}
		
			log += "true";
		
		log += "\nTestando finalizar o mob: ";
		url = URL.endsWith("/")? URL: URL + "/";
		urlResult = url + "finish";
		try {
			RemoteFetch.runVoid(urlResult);
		} catch(Exception e) {
			log += "\n    Falhou. Erro: " + e.getMessage();
			return finishMobConnection(wifiManager, log, wifiMobResponse,  status, wifiMobResponseSwicthed);
		}
		
			log += "true";

		return finishMobConnection(wifiManager, log, wifiMobResponse,  status, wifiMobResponseSwicthed);
    }

	/**
	 * status is null when the run fails before the status fetch. Putting null into an org.json
	 * JSONObject removes the key, so the result then holds only "log".
	 */
	private JSONObject finishMobConnection(WifiManager wifiManager, String log, WifiCreationResponse wifiMobResponse, String status, WifiCreationResponse wifiMobResponseSwicthed) {
		destroyConnection(wifiMobResponse, wifiManager);

		if(wifiMobResponseSwicthed!=null) {
			destroyConnection(wifiMobResponseSwicthed, wifiManager);
		}

		JSONObject obj = new JSONObject();
		try {
			obj.put("log", log);
			obj.put("status", status);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return obj;
	}
	
    /**
     * Must use the same context that registered the receiver. Calling it a second time throws
     * IllegalArgumentException.
     */
    public void unregisterReceiverWifiResults(Context context) {
    	context.unregisterReceiver(receiverWifiResults);
    }

	private void registerReceiverWifiResults(Context context) {
		final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		context.registerReceiver((receiverWifiResults = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				// Replaces the whole list on every broadcast, so readers always see the latest
				// scan.
				results = wifiManager.getScanResults();
				size = results.size();
			}
		}), new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
	}

	private WifiCreationResponse createWifiConnection(WifiManager wifiManager, final String ssidName, final String wifiPassword, final boolean visibility) {
		wifiManager.setWifiEnabled(true);
		WifiConfiguration wifiConf = new WifiConfiguration();
		// The platform expects the SSID and the key wrapped in double quotes. This quoted form is
		// also what findNetworkInExistingConfig compares.
		wifiConf.SSID = String.format("\"%s\"", ssidName);
		wifiConf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
		wifiConf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
		wifiConf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
		wifiConf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		wifiConf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
		wifiConf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
		wifiConf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
		wifiConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
		wifiConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
		wifiConf.preSharedKey = String.format("\"%s\"", wifiPassword);
		// Stored exactly as passed: true for the first network, false for the switched one.
		wifiConf.hiddenSSID = visibility;

		Integer preExistingConfigurationId = findNetworkInExistingConfig(wifiManager, wifiConf.SSID);
		// Removes an older entry with the same SSID so the settings below take effect.
		if (preExistingConfigurationId != null) {
			Log.i(TAG, "Removing old configuration for network " + wifiConf.SSID);
			wifiManager.removeNetwork(preExistingConfigurationId);
			wifiManager.saveConfiguration();
		}

		int netId = wifiManager.addNetwork(wifiConf);
		// addNetwork returns -1 on failure. The failed response carries netId -1, so
		// destroyConnection later skips it.
		if (netId < 0) {
			return WifiCreationResponse.newFailedResponse(wifiConf.SSID);
		}
		wifiManager.saveConfiguration();
		// Disconnecting and then calling enableNetwork with true disables the other networks,
		// which forces the device to switch to this one.
		wifiManager.disconnect();
		boolean success = wifiManager.enableNetwork(netId, true);
		wifiManager.reconnect();
		WifiCreationResponse response = new WifiCreationResponse();
		response.success = success;
		response.SSID = wifiConf.SSID;
		response.netId = netId;
		return response;
	}

	private static void destroyConnection(WifiCreationResponse response, WifiManager wifiManager) {
		// -1 marks a network that was never added, so there is nothing to remove.
		if(response.netId == -1) return;
			wifiManager.disconnect();
			wifiManager.removeNetwork(response.netId);
	}

	private static Integer findNetworkInExistingConfig(WifiManager manager, String ssid) {
		List<WifiConfiguration> existingConfigs = manager.getConfiguredNetworks();
		if(existingConfigs != null) {
			for(WifiConfiguration existingConfig : existingConfigs) {
				// Returns the first match only; any later duplicates are ignored.
				if(existingConfig.SSID != null && existingConfig.SSID.equals(ssid))
					return existingConfig.networkId;
			}
		}
		return null;
	}

	/**
	 * Holds the quoted SSID, whether enabling worked, and the network id (-1 if the network was
	 * never added).
	 */
	private static class WifiCreationResponse {
		public static WifiCreationResponse newFailedResponse(String SSID) {
			WifiCreationResponse response = new WifiCreationResponse();
			response.success = false;
			response.netId = -1;
			response.SSID = SSID;
			return response;
		}

		String SSID;
		boolean success;
		int netId;
	}
}
