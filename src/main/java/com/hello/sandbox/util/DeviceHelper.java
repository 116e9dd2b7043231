/*
 * Static helpers that report device facts: free space on the data partition, the first
 * non-loopback IP address, the default locale, the WebView user agent and a network flag. The
 * network flag is static state that a background ping thread writes and isNetConnected reads.
 */
package com.hello.sandbox.util;

import android.os.Environment;
import android.os.StatFs;
import android.webkit.WebSettings;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Locale;

import top.drararen.blackboxa.app.App;

public class DeviceHelper {
    /**
     * Starts as true, so callers see connected until a ping has finished with a failing exit code.
     */
    private static boolean isNetConnected = true;

    public static long getDataDirectorySize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        // Returns the bytes available on the data partition, found as available blocks times block
        // size; for example, 1,000 blocks of 4,096 bytes give 4,096,000.
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }

    public static String getIPAddress(boolean useIPv4) {
        try {
            // Returns the first matching address in interface enumeration order, and an address
            // that contains ':' counts as IPv6. A NullPointerException, SocketException or index
            // error ends the search, and the method then returns the empty string.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                    if (!inetAddress.isLoopbackAddress()) {
                        String hostAddress = inetAddress.getHostAddress();
                        boolean isIPv4 = hostAddress.indexOf(':') < 0;
                        if (useIPv4) {
                            if (isIPv4) {
                                return hostAddress;
                            }
                        } else if (!isIPv4) {
                            // strip the IPv6 zone index
                            int zoneIndex = hostAddress.indexOf('%');
                            // IPv6 results lose their zone and are upper-cased; for example,
                            // fe80::1%wlan0 becomes FE80::1.
                            return zoneIndex < 0 ? hostAddress.toUpperCase() : hostAddress.substring(0, zoneIndex).toUpperCase();
                        }
                    }
                }
            }
        } catch (NullPointerException | SocketException | ArrayIndexOutOfBoundsException unused) {
        }
        return "";
    }

    public static String getLocale() {
        Locale locale = Locale.getDefault();
        // Joins language and country with an underscore, as in en_US; a locale with no country
        // gives a trailing underscore, as in en_.
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public static String getUa() {
        try {
            // Any exception, including one from WebView setup, yields an empty string.
            return WebSettings.getDefaultUserAgent(App.instance);
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Starts a new ping and returns at once with the flag left by the last finished ping, so the
     * answer can lag behind the real network state.
     */
    public static boolean isNetConnected() {
        isNetPingUsable();
        return isNetConnected;
    }

    private static void isNetPingUsable() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Runtime runtime = Runtime.getRuntime();
                Process process = null;
                try {
                    // Exit code 0 from three pings sets the flag to true and any other code sets
                    // it to false; if exec or waitFor throws, the flag keeps its previous value.
                    process = runtime.exec("ping -c 3 www.baidu.com");
                    DeviceHelper.isNetConnected = process.waitFor() == 0;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (process != null) {
                        process.destroy();
                    }
                }
            }
        }).start();
    }
}
