// Stand-in for iFlytek's ad SDK (com.iflytek.voiceads.IFLYNativeListener), a vendor library that
// can't be had here: the calls a native ad request makes.
package com.iflytek.voiceads;

import java.util.List;

public interface IFLYNativeListener {

    void onADLoaded(List<NativeADDataRef> ads);

    void onAdFailed(AdError error);

    void onConfirm();

    void onCancel();
}
