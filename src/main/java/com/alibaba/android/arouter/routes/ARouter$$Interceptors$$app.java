/*
 * Registers LoginInterceptor under key 1, which is its priority. The router reads this map to
 * build its interceptor list, ordered by that key.
 */
package com.alibaba.android.arouter.routes;

import ai.syrezo.beauty.arouter.LoginInterceptor;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, LoginInterceptor.class);
  }
}
