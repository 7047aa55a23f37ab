/*
 * Serializable description of one action with a code, title, type and url, plus an optional nested
 * DoublecheckBean carrying its own title, content and type; the order and bill models keep lists
 * of these.
 */
package com.jalnedex.zzx.user.model.deco_order;

import java.io.Serializable;

public class ButtonAction implements Serializable {
	private String code;
	/**
	 * Null unless setDoublecheck is called; code reading it must treat null as no nested bean
	 * present.
	 */
	private DoublecheckBean doublecheck;
	private String title;
	private String type;
	private String url;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public DoublecheckBean getDoublecheck() {
		return doublecheck;
	}

	public void setDoublecheck(DoublecheckBean doublecheck) {
		this.doublecheck = doublecheck;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Static nested, so instances exist without an enclosing ButtonAction and serialize on their
	 * own.
	 */
	public static class DoublecheckBean implements Serializable {
		private String content;
		private String title;
		private String type;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setType(String type) {
			this.type = type;
		}
	}
}
