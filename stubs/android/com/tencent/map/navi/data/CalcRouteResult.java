// Stand-in for the Tencent navigation SDK's CalcRouteResult (a route calculation result); the app only names the type in its callbacks.
package com.tencent.map.navi.data;

public class CalcRouteResult {
}
