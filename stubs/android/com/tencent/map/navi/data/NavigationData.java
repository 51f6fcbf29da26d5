// Stand-in for the Tencent navigation SDK's NavigationData (the guidance figures of a navigation update); the app only names the type in its callbacks.
package com.tencent.map.navi.data;

public class NavigationData {
}
