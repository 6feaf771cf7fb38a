/*
 * Hook that lets a caller configure a postcard before ActionJumpUtil navigates with it.
 */
package ai.syrezo.beauty.arouter;

import com.alibaba.android.arouter.facade.Postcard;

public interface ActionRetrieveCallback {
    /**
     * 实现这个接口可以对postcard 实现链式调用进行对跳转页面的配置
     *
     * @param postcard
     */
    void retrieve(Postcard postcard);
}
