/*
 * Serializable status record for a package request: a status string and a list of TraceInfo
 * entries. Each TraceInfo has content, time and type strings and an optional DetailBean, which
 * bundles bill records, offers and a request detail with house and service-tag sections. Setters
 * store references unchanged and getters return them, so unset lists and sections stay null and
 * callers must check before iterating. Nothing here sorts traceList or links its entries, so their
 * order is the order of the list that was set.
 */
package com.jalnedex.zzx.user.model.deco_package;

import java.io.Serializable;
import java.util.List;

public class MyDecoPackageDetailInfo implements Serializable {
	private String status;
	/**
	 * Null until setTraceList is called; an empty list and null are distinct states the caller
	 * must handle.
	 */
	private List<TraceInfo> traceList;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<TraceInfo> getTraceList() {
		return traceList;
	}

	public void setTraceList(List<TraceInfo> traceList) {
		this.traceList = traceList;
	}

	/**
	 * Static nested, so instances can be built without an outer MyDecoPackageDetailInfo.
	 */
	public static class TraceInfo implements Serializable {
		private String content;
		/**
		 * Null unless setDetail was called, so getDetail().getBillList() throws
		 * NullPointerException on an entry without one.
		 */
		private TraceInfo.DetailBean detail;
		/**
		 * time is kept as text, so comparisons on it are string comparisons unless the caller
		 * parses it.
		 */
		private String time;
		private String type;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public TraceInfo.DetailBean getDetail() {
			return detail;
		}

		public void setDetail(TraceInfo.DetailBean detail) {
			this.detail = detail;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		/**
		 * Holds three kinds of detail side by side (billList, offerList and requestDetail) plus
		 * projId and reqId strings. Any of them may be null, and nothing enforces that only one
		 * kind is present.
		 */
		public static class DetailBean implements Serializable {
			private List<TraceInfo.DetailBean.BillInfo> billList;
			private List<TraceInfo.DetailBean.OfferInfo> offerList;
			private String projId;
			private String reqId;
			private TraceInfo.DetailBean.RequestDetailBean requestDetail;

			public List<TraceInfo.DetailBean.BillInfo> getBillList() {
				return billList;
			}

			public void setBillList(List<TraceInfo.DetailBean.BillInfo> billList) {
				this.billList = billList;
			}

			public List<TraceInfo.DetailBean.OfferInfo> getOfferList() {
				return offerList;
			}

			public void setOfferList(List<TraceInfo.DetailBean.OfferInfo> offerList) {
				this.offerList = offerList;
			}

			public void setProjId(String projId) {
				this.projId = projId;
			}

			public void setReqId(String reqId) {
				this.reqId = reqId;
			}

			public TraceInfo.DetailBean.RequestDetailBean getRequestDetail() {
				return requestDetail;
			}

			public void setRequestDetail(TraceInfo.DetailBean.RequestDetailBean requestDetail) {
				this.requestDetail = requestDetail;
			}

			/**
			 * One bill: amount, category, status and subject are strings, while remainSeconds is
			 * an int.
			 */
			public static class BillInfo implements Serializable {
				/**
				 * amount is stored as text, so summing bills needs parsing by the caller.
				 */
				private String amount;
				private String category;
				private String id;
				private String operator;
				private String payTime;
				/**
				 * Primitive int, so it reads 0 when never set. Its range tops out at
				 * 2,147,483,647, about 68 years if read as seconds, and the setter accepts
				 * negative values without a check.
				 */
				private int remainSeconds;
				private String status;
				private String subject;

				public String getAmount() {
					return amount;
				}

				public void setAmount(String amount) {
					this.amount = amount;
				}

				public void setCategory(String category) {
					this.category = category;
				}

				public String getId() {
					return id;
				}

				public void setId(String id) {
					this.id = id;
				}

				public void setOperator(String operator) {
					this.operator = operator;
				}

				public String getPayTime() {
					return payTime;
				}

				public void setPayTime(String payTime) {
					this.payTime = payTime;
				}

				public int getRemainSeconds() {
					return remainSeconds;
				}

				public void setRemainSeconds(int remainSeconds) {
					this.remainSeconds = remainSeconds;
				}

				public String getStatus() {
					return status;
				}

				public void setStatus(String status) {
					this.status = status;
				}

				public String getSubject() {
					return subject;
				}

				public void setSubject(String subject) {
					this.subject = subject;
				}
			}

			/**
			 * One offer: id and partyType strings plus a ServicerBean with avatar, name, QType and
			 * servicerId.
			 */
			public static class OfferInfo implements Serializable {
				private String id;
				private String partyType;
				private TraceInfo.DetailBean.OfferInfo.ServicerBean servicer;

				public void setId(String id) {
					this.id = id;
				}

				public void setPartyType(String partyType) {
					this.partyType = partyType;
				}

				public TraceInfo.DetailBean.OfferInfo.ServicerBean getServicer() {
					return servicer;
				}

				public void setServicer(TraceInfo.DetailBean.OfferInfo.ServicerBean servicer) {
					this.servicer = servicer;
				}

				/**
				 * Four strings; servicerId is separate from the id of the OfferInfo that contains
				 * it.
				 */
				public static class ServicerBean implements Serializable {
					private String avatar;
					private String name;
					private String QType;
					private String servicerId;

					public String getAvatar() {
						return avatar;
					}

					public void setAvatar(String avatar) {
						this.avatar = avatar;
					}

					public String getName() {
						return name;
					}

					public void setName(String name) {
						this.name = name;
					}

					public String getQType() {
						return QType;
					}

					public void setQType(String QType) {
						this.QType = QType;
					}

					public void setServicerId(String servicerId) {
						this.servicerId = servicerId;
					}
				}
			}

			/**
			 * Request detail with its own HouseBean and ServiceTagBean sections, an ownerPhone
			 * string and a project description.
			 */
			public static class RequestDetailBean implements Serializable {
				private TraceInfo.DetailBean.RequestDetailBean.HouseBean house;
				private String id;
				/**
				 * Held as an unvalidated string; no format is imposed here.
				 */
				private String ownerPhone;
				private String partyType;
				private String projDesc;
				private TraceInfo.DetailBean.RequestDetailBean.ServiceTagBean serviceTag;

				public TraceInfo.DetailBean.RequestDetailBean.HouseBean getHouse() {
					return house;
				}

				public void setHouse(TraceInfo.DetailBean.RequestDetailBean.HouseBean house) {
					this.house = house;
				}

				public void setId(String id) {
					this.id = id;
				}

				public void setOwnerPhone(String ownerPhone) {
					this.ownerPhone = ownerPhone;
				}

				public void setPartyType(String partyType) {
					this.partyType = partyType;
				}

				public String getProjDesc() {
					return projDesc;
				}

				public void setProjDesc(String projDesc) {
					this.projDesc = projDesc;
				}

				public TraceInfo.DetailBean.RequestDetailBean.ServiceTagBean getServiceTag() {
					return serviceTag;
				}

				public void setServiceTag(TraceInfo.DetailBean.RequestDetailBean.ServiceTagBean serviceTag) {
					this.serviceTag = serviceTag;
				}

				/**
				 * Has fields similar to DecoUserHouseInfo (area, decoType, houseType, soc) but is
				 * a separate class with houseId, so the two are not interchangeable without
				 * copying fields.
				 */
				public static class HouseBean implements Serializable {
					private String area;
					private String decoType;
					private String houseId;
					private String houseType;
					private String soc;

					public String getArea() {
						return area;
					}

					public void setArea(String area) {
						this.area = area;
					}

					public String getDecoType() {
						return decoType;
					}

					public void setDecoType(String decoType) {
						this.decoType = decoType;
					}

					public void setHouseId(String houseId) {
						this.houseId = houseId;
					}

					public String getHouseType() {
						return houseType;
					}

					public void setHouseType(String houseType) {
						this.houseType = houseType;
					}

					public String getSoc() {
						return soc;
					}

					public void setSoc(String soc) {
						this.soc = soc;
					}
				}

				/**
				 * A single tag id and name pair, not a list, so only one service tag fits per
				 * request detail.
				 */
				public static class ServiceTagBean implements Serializable {
					private String tagId;
					private String tagName;

					public void setTagId(String tagId) {
						this.tagId = tagId;
					}

					public String getTagName() {
						return tagName;
					}

					public void setTagName(String tagName) {
						this.tagName = tagName;
					}
				}
			}
		}
	}
}
