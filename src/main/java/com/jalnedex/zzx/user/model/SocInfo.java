/*
 * Holds one location record as plain strings (codes, address, district, a location text and name)
 * plus a list of child areas, each a ChildsBean with its own area id, name and subdistrict. Both
 * classes are mutable beans filled through setters, with no validation, parsing or derived values.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;
import java.util.List;

public class SocInfo implements Serializable {
	private String adcode;
	private String address;
	private String areaId;
	/**
	 * Stored as the same list object that was passed in, with no copy. Java serialization of a
	 * SocInfo works only if the actual list implementation and every element are serializable.
	 */
	private List<ChildsBean> childs;
	private String district;
	private String id;
	private String location;
	private String name;
	private String typecode;

	public String getAdcode() {
		return adcode;
	}

	public void setAdcode(String adcode) {
		this.adcode = adcode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public List<ChildsBean> getChilds() {
		return childs;
	}

	public void setChilds(List<ChildsBean> childs) {
		this.childs = childs;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTypecode(String typecode) {
		this.typecode = typecode;
	}

	/**
	 * Static nested, so it can be built and serialized without any SocInfo instance.
	 */
	public static class ChildsBean implements Serializable {
		private String areaId;
		private String areaName;
		private String subdistrict;

		public String getAreaId() {
			return areaId;
		}

		public void setAreaId(String areaId) {
			this.areaId = areaId;
		}

		public String getAreaName() {
			return areaName;
		}

		public void setAreaName(String areaName) {
			this.areaName = areaName;
		}

		public String getSubdistrict() {
			return subdistrict;
		}

		public void setSubdistrict(String subdistrict) {
			this.subdistrict = subdistrict;
		}
	}
}
