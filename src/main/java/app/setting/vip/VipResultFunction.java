package app.setting.vip;

import net.garvovio.notification.core.ui.setting.vip.TemporaryVIPActivity.ResultListener;

import kotlin.jvm.functions.Function1;

/**
 * b() expects a Boolean argument and always returns null.
 */
public class VipResultFunction implements Function1 {

    public VipResultFunction(ResultListener listener) {
    }

    @Override
    public Object invoke(Object obj) {
        Boolean succeed = (Boolean) obj;
        return null;
    }
}
