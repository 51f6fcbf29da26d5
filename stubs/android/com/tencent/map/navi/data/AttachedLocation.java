// Stand-in for the Tencent navigation SDK's AttachedLocation (a position matched to the route); the app only names the type in its callbacks.
package com.tencent.map.navi.data;

public class AttachedLocation {
}
