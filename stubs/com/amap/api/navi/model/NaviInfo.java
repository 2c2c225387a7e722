// Stand-in for AMap's com.amap.api.navi.model.NaviInfo: a navigation report that the stand-in engine
// never makes; it only appears in AMapNaviListener.
package com.amap.api.navi.model;

public class NaviInfo {
}
