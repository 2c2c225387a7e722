// Stand-in for AMap's com.autonavi.tbt.TrafficFacilityInfo: a navigation report that the stand-in
// engine never makes; it only appears in AMapNaviListener.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
