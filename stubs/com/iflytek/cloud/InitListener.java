// Stand-in for iFlytek's speech SDK (com.iflytek.cloud.InitListener): told the recognizer's
// start-up code, 0 for success.
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
