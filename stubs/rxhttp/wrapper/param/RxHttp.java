// Stand-in for RxHttp (rxhttp.wrapper.param, not served by Maven Central): only the members this app calls.
package rxhttp.wrapper.param;

public class RxHttp {

    private RxHttp() {
    }

    /**
     * 表单 POST 请求；formatArgs 非空时按 String.format 格式化 url
     */
    public static RxHttpFormParam postForm(String url, Object... formatArgs) {
        return new RxHttpFormParam(formatArgs == null || formatArgs.length == 0 ? url : String.format(url, formatArgs));
    }
}
