package com.jalnedex.zzx.user.activity.solution_b;

import com.jalnedex.zzx.user.activity.ImageSwipeActivity;

/**
 * The big pictures of a design or offer, swiped like any image list (IMAGE_LIST, IMAGE_NAME_LIST,
 * IMAGE_POSITION).
 */
public class TemplateImageActivity extends ImageSwipeActivity {
}
