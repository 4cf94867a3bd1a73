// Stand-in for the HTTP library's JSON converter: a retrofit2 Converter that parses the body with fastjson into the class it is given.
package cn.wandersnail.http.s;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/** Converts a response body into {@code cls} with {@code JSON.parseObject}; an empty body gives null. */
public class c_2<T> implements Converter<ResponseBody, T> {
    private final Class<T> cls;

    public c_2(Class<T> cls) {
        this.cls = cls;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            String text = value.string();
            if (text == null || text.trim().isEmpty()) {
                return null;
            }
            return JSON.parseObject(text, cls);
        } finally {
            value.close();
        }
    }
}
