package com.jalnedex.zzx.user.activity.solution_b;

/**
 * The VR view of a design image: its panorama page, given in PanoramicActivity.EXTRA_URL.
 */
public class VRActivity extends PanoramicActivity {
}
