/*
 * Holds constant URLs and strings. LINK_NEW_API is the endpoint from which AdListGoodMyApp,
 * AdListMyApp and AdListOtherApp fetch their app list.
 */
package dev.huy.android.libs;

public class ConfigLibs {
	public static final String LINK_NEW_API = "https://gamehub.example/qlapp/api/get_all_app.php";
	public static final String MOBILE_CORE_DEVELOPER_HASH_ENTERTAIMENTTEAM = "YOUR_MOBILECORE_DEVELOPER_HASH";
	public static final String DEVELOPER = "Demo+Dev+Team";
	public static final String LINK_CHECK_UPDATE_VERSION = "https://updates.example/app/check_update.php";
}
