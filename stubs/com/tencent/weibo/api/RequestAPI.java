// Stand-in for the Tencent Weibo SDK's request interface (com.tencent.weibo.api.RequestAPI), a
// vendor library that can't be had here.
package com.tencent.weibo.api;

public interface RequestAPI {
}
