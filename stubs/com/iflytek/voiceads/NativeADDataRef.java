// Stand-in for iFlytek's ad SDK (com.iflytek.voiceads.NativeADDataRef), a vendor library that can't
// be had here: one native ad; the stand-in request hands out none.
package com.iflytek.voiceads;

public interface NativeADDataRef {
}
