/*
 * Plugs fastjson into ARouter's SerializationService under the route /service/json, so ARouter can
 * turn objects into JSON strings and back. Each method forwards straight to a static JSON call,
 * and init does nothing because no state is kept.
 */
package ai.syrezo.beauty.retrofit.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {
    @Override
    public void init(Context context) {

    }

    @Override
    public <T> T json2Object(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return JSON.toJSONString(instance);
    }

    @Override
    public <T> T parseObject(String input, Type type) {
        return JSON.parseObject(input, type);
    }
}
