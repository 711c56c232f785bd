/*
 * Volley string listener that ignores the response body and only checks that its
 * CsjBiddingAdLoader handler is non-null, throwing NullPointerException if it is not.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

/**
 * @action 字符串请求响应器5
 */
public final class StringResponseListener5 implements Response.Listener<String> {

    /*
     * 请求处理器
     */
    public final CsjBiddingAdLoader handler;

    /**
     * 初始化
     *
     * @param handler 请求处理器
     */
    public StringResponseListener5(CsjBiddingAdLoader handler) {
        // A null handler is accepted here and caught only when a response arrives.
        this.handler = handler;
    }

    /**
     * 获取响应
     *
     * @param responseString 响应数据
     */
    @Override
    public void onResponse(String responseString) {
        Objects.requireNonNull(this.handler);
        StringDecoder.decode("");
    }
}
