/*
 * Holds one material image's name, links and paths in public fields, plus a selection flag that
 * starts false.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class MaterialImageInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public String url;
    public String imagePath;
    public String imageUrl;
    public boolean isSelected = false;
}
