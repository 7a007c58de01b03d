/*
 * Wraps a BooleanCallback in a dynamic proxy, so each boolean result is checked against the owning
 * activity's pendingItems queue before it reaches the real callback. A true result, or any result
 * while mode is 1, removes the head item. The real callback then runs only once the queue is
 * empty; otherwise PermissionUtil.requestNext asks for the next item. A false result in any other
 * mode clears the queue and forwards at once. setTarget must be called before createProxy, and
 * setActivity before the first invoke.
 */
package app.ads;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AdListenerProxy implements InvocationHandler {
    public BooleanCallback target;
    public BaseActivity activity;

    public void setActivity(BaseActivity activity) {
        this.activity=activity;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Every proxied call is treated as onResult(boolean): its first argument is unboxed as the
        // result.
        boolean result = (boolean) args[0];
        if(result){
            if(activity.pendingItems.size()>0)
                activity.pendingItems.remove(0);
            if(activity.pendingItems.size()<=0)
                return method.invoke(target, args);
            else
                PermissionUtil.requestNext(activity);
        }else {
            if(activity.mode==1){
                if(activity.pendingItems.size()>0)
                    activity.pendingItems.remove(0);
                if(activity.pendingItems.size()<=0)
                    return method.invoke(target, args);
                else
                    PermissionUtil.requestNext(activity);
            }else{
                activity.pendingItems.clear();
                return method.invoke(target, args);
            }

        }
        // While items remain queued the target is not called, and null is the return value of the
        // void method.
        return null;
    }

    public void setTarget(BooleanCallback target) {
        this.target = target;
    }

    /**
     * The proxy implements every interface of the target's class, so the caller casts it back to
     * BooleanCallback, as wrapCallback does.
     */
    public Object createProxy() {
        return Proxy.newProxyInstance(target.getClass().getClassLoader(),
                target.getClass().getInterfaces(), this);
    }
}
