/*
 * Base for Glide modules, with an empty registration hook and a check for whether this instance is
 * MyAppGlideModule.
 */
package app.glide;

import com.velviria.app.binding.glide.MyAppGlideModule;

public abstract class BaseGlideModule extends ModuleBase

{
    public void onRegister() {
    }

    /**
     * 是否是本app的实现类
     *
     * @return true 不是本app的实现类
     */
    public boolean isNotAppModule() {
        return !(this instanceof MyAppGlideModule);
    }


}
