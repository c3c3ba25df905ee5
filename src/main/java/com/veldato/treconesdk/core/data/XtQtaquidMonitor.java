/*
 * Takes one snapshot of per-uid byte counts when constructed by running cat on
 * /proc/net/xt_qtaguid/stats, summing them per uid into a wifi map and a map for everything else.
 * The getters hand out those same maps, and a fresh snapshot needs a new instance.
 */
package com.veldato.treconesdk.core.data;

import android.util.Log;

import com.veldato.treconesdk.businessobjects.dto.AppDataDTO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class XtQtaquidMonitor {
	
	private static final String TAG = "XtQtaquidMonitor";

	private final HashMap<Integer, AppDataDTO> wifi;
	private final HashMap<Integer, AppDataDTO> mobile;

	public XtQtaquidMonitor() {
		wifi = new HashMap<>();
		mobile = new HashMap<>();
		dataMonitor();
	}

	private void dataMonitor() {
		wifi.clear();
		mobile.clear();
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(new String[] { "cat",
					"/proc/net/xt_qtaguid/stats" });
		} catch (IOException e) {
			// Stats unavailable; the maps stay empty
		}

		BufferedReader br = null;
		if (process != null) {
			try {
				br = new BufferedReader(new InputStreamReader(
						process.getInputStream()));
			} catch (OutOfMemoryError e) {
				// Reader could not be created; the maps stay empty
			}
		}

		if (br != null) {
			try {
				String linea;
				int uid;
				long tx, rx;
				String[] cadena;
				String type;
				// Lines are split on single spaces: field 1 is the interface, 3 the uid, 5
				// received bytes and 7 transmitted bytes; lines where those three fields are not
				// all digits, such as a header, are skipped.
				while ((linea = br.readLine()) != null) {
					cadena = linea.split(" ");
					if (cadena[3].matches("\\d+") && cadena[5].matches("\\d+")
							&& cadena[7].matches("\\d+")) {
						type = cadena[1];
						uid = Integer.parseInt(cadena[3]);
						rx = Long.parseLong(cadena[5]);
						tx = Long.parseLong(cadena[7]);
						// Names containing "wlan", "eth" or "en" count as wifi, so "wlan0" goes to
						// wifi and "rmnet0" to mobile; a uid on several lines has its bytes added
						// together.
						if (type.contains("wlan") || type.contains("eth")
								|| type.contains("en")) {
							if (wifi.get(uid) != null) {
								wifi.get(uid).setReceived(
										wifi.get(uid).getReceived() + rx);
								wifi.get(uid).setTransmit(
										wifi.get(uid).getTransmit() + tx);
							} else
								wifi.put(uid,
										new AppDataDTO(uid, rx, tx, "wifi"));
						} else {
							if (mobile.get(uid) != null) {
								mobile.get(uid).setReceived(
										mobile.get(uid).getReceived() + rx);
								mobile.get(uid).setTransmit(
										mobile.get(uid).getTransmit() + tx);
							} else
								mobile.put(uid, new AppDataDTO(uid, rx, tx,
										"mobile"));
						}

					}

				}

				br.close();

			} catch (IOException e) {
				// On a read error the counts gathered so far stay in the maps.
				try {
					br.close();
				} catch (IOException e1) {
					Log.e(TAG, e.getMessage());
				}

				Log.e(TAG, e.getMessage());
			}

		}

	}

	public HashMap<Integer, AppDataDTO> getWifiDataPerApp() {
		return wifi;
	}

	public HashMap<Integer, AppDataDTO> getMobileDataPerApp() {
		return mobile;
	}

}
