package com.jalnedex.zzx.user.activity;

/**
 * The 3D panorama of a package or project: a web page (push_url, titled push_title) shown like a
 * pushed page.
 */
public class Show3dPackageActivity extends ShowPushUrlActivity {
}
