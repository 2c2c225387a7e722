// Stand-in for AMap's com.amap.api.services.route.TaxiItem: a taxi ride of a bus plan. Plans
// carry none.
package com.amap.api.services.route;

public class TaxiItem {
}
