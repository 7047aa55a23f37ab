package com.videogo.openapi.bean.resp;

import java.io.Serializable;

/*
 * Stand-in for the EZVIZ camera SDK (a camera device service, not served by any registry): it keeps
 * what it is given and reaches no camera.
 */
public class CameraInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
