// Stand-in for DSBridge (wendu.dsbridge), which no registry serves. A WebView whose pages call the app's objects:
// a page calls `_dsbridge.call(method, argsJson)` (method "name" or "namespace.name", argsJson `{"data": value}`),
// which runs the public @JavascriptInterface method of that name taking one Object on the object added under the
// namespace ("" without one) and answers `{"code":0,"data":result}`, or `{"code":-1}` when there is no such method.
// An asynchronous call names its page callback under "_dscbstub": the method then takes (Object, CompletionHandler),
// and complete(value) runs `callback({"code":0,"data":value})` in the page.
package wendu.dsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    /** What a chrome client does for a page's file input. */
    public interface FileChooser {
        void openFileChooser(ValueCallback valueCallback, String acceptType);

        void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture);
    }

    private final Map<String, Object> interfaces = new HashMap<>();

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    public void addJavascriptInterface(Object object) {
        addJavascriptInterface(object, "");
    }

    @Override
    public void addJavascriptInterface(Object object, String namespace) {
        interfaces.put(namespace == null ? "" : namespace, object);
    }

    public void evaluateJavascript(String script) {
        post(() -> evaluateJavascript(script, null));
    }

    /** The object the pages reach through `_dsbridge`. */
    public final class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            String namespace = "";
            String name = methodName;
            int dot = methodName.lastIndexOf('.');
            if (dot >= 0) {
                namespace = methodName.substring(0, dot);
                name = methodName.substring(dot + 1);
            }
            JSONObject answer = new JSONObject();
            try {
                Object target = interfaces.get(namespace);
                String callback = argStr == null ? null : new JSONObject(argStr).optString("_dscbstub", null);
                if (target != null && callback != null) {
                    Method method = target.getClass().getMethod(name, Object.class, CompletionHandler.class);
                    if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                        return answer.put("code", -1).toString();
                    }
                    CompletionHandler<Object> handler = value -> {
                        try {
                            String result = new JSONObject().put("code", 0).put("data", value == null ? JSONObject.NULL : value).toString();
                            evaluateJavascript(callback + "(" + result + ")");
                        } catch (JSONException e) {
                            throw new IllegalArgumentException(e);
                        }
                    };
                    method.invoke(target, new JSONObject(argStr).opt("data"), handler);
                    return answer.put("code", 0).toString();
                }
                Method method = target == null ? null : target.getClass().getMethod(name, Object.class);
                if (method == null || !method.isAnnotationPresent(JavascriptInterface.class)) {
                    return answer.put("code", -1).toString();
                }
                Object arg = argStr == null ? null : new JSONObject(argStr).opt("data");
                Object result = method.invoke(target, arg);
                return answer.put("code", 0).put("data", result == null ? JSONObject.NULL : result).toString();
            } catch (ReflectiveOperationException | JSONException e) {
                return "{\"code\":-1}";
            }
        }
    }
}
