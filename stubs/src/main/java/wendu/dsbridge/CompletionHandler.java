// Stand-in for DSBridge's (wendu.dsbridge) answer of an asynchronous JS call: complete(value) sends the value back to
// the page's callback (see DWebView).
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T value);
}
