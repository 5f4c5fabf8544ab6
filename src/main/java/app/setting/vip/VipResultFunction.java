package app.setting.vip;

import app.ads.listener.RewardAdListener;

import kotlin.jvm.functions.Function1;

/**
 * invoke() receives the show result, a Boolean, ignores it and returns null.
 */
public class VipResultFunction implements Function1 {

    public VipResultFunction(RewardAdListener listener) {
    }

    @Override
    public Object invoke(Object obj) {
        return null;
    }
}
