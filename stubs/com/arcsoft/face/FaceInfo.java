package com.arcsoft.face;

/** Stand-in for a face found by the ArcSoft engine; the stand-in engine finds none. */
public class FaceInfo {
}
