/*
 * Shared constants: developer IDs for two ad networks, endpoints for the app list, ad list and
 * update check, a debug switch and the developer name.
 */
package dev.huy.android.baselib;

public class Config {

	
	public static final String  MOBILE_CORE_DEVELOPER_HASH_ENTERTAIMENTTEAM = "YOUR_MOBILECORE_DEVELOPER_HASH";
	public static final String STARTUP_DEVELOPER_ID = "YOUR_STARTAPP_DEVELOPER_ID";
	public static final String LINK_NEW_API = "https://forum.example/qlapp/api/get_all_app.php";
	public static final String LINK_NEW_ADS= "https://forum.example/qlapp/api_ads/get_all_ads.php";
	public static final String LINK_CHECK_UPDATE_VERSION= "https://update.example/app/check_update.php";
	
	
	public static final boolean DEBUG_MODE=false;
	public static final String  DEVELOPER = "Demo+Dev+Team";
}
