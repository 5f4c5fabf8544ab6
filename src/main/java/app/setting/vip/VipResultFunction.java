package app.setting.vip;

import net.garvovio.notification.core.ui.setting.vip.TemporaryVIPActivity.ResultListener;

import p.m.a.l_2;

/**
 * b() expects a Boolean argument and always returns null.
 */
public class VipResultFunction implements l_2 {

    public VipResultFunction(ResultListener listener) {
    }

    @Override
    public Object b(Object obj) {
        Boolean succeed = (Boolean) obj;
        return null;
    }
}
