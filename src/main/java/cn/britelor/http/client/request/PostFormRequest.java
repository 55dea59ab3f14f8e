package cn.britelor.http.client.request;

import cn.britelor.http.client.exception.HttpClientException;
import cn.britelor.http.client.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PostFormRequest extends AbstractRequest<PostFormRequest> {
    public PostFormRequest(String url) {
        super(url, RequestMethod.POST);
    }

    /**
     * 添加表单请求参数
     * @param name 参数名
     * @param value 参数值
     * @return PostFormRequest
     */
    public PostFormRequest param(String name, String value) {
        // The first param becomes the whole body and later ones are joined with '&'. For example,
        // a=1 then b=2 gives "a=1&b=2". Names and values are URL-encoded as UTF-8.
        if (StringUtils.isEmpty(this.body)) {
            this.body = String.format("%s=%s", encode(name), encode(value));
        } else {
            this.body = String.format("%s&%s=%s", this.body, encode(name), encode(value));
        }
        return this;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(String.valueOf(text), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new HttpClientException(e.getMessage());
        }
    }
}
