package app.setting.vip;

import app.ads.listener.RewardAdListener;

import kotlin.jvm.functions.Function1;

/**
 * invoke() expects a Boolean argument and always returns null.
 */
public class VipResultFunction implements Function1 {

    public VipResultFunction(RewardAdListener listener) {
    }

    @Override
    public Object invoke(Object obj) {
        Boolean succeed = (Boolean) obj;
        return null;
    }
}
