// Stand-in for the map SDK's camera move: the stand-in map draws nothing, so a move carries nothing to it.
package com.amap.api.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
