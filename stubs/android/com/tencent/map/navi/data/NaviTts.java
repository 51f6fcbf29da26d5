// Stand-in for the Tencent navigation SDK's NaviTts (a voice prompt); the app only names the type in its callbacks.
package com.tencent.map.navi.data;

public class NaviTts {
}
