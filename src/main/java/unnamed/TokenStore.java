/*
 * Reads the base URL override from preferences under KEY_BASE_URL, with an empty string as the
 * default; getToken returns that value.
 */
package unnamed;

import com.obraren.tool.utils.PreferenceUtils;

/**
 * 接口域名的覆盖设置：非空时 RequestUtils 在调试开关打开时用它代替配置的域名（例如指向本机的测试服务）
 */
public class TokenStore {

    public static final String KEY_BASE_URL = "tool_base_url_override";

    public static String getToken() {
        return PreferenceUtils.getString(KEY_BASE_URL, "");
    }
}
