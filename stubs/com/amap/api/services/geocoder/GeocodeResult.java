// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeResult: the answer to an address
// search, which the code never asks for; it only appears in the listener.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
