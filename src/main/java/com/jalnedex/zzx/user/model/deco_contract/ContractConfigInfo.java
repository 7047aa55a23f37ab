/*
 * Holds the contract setup for a project: ids, amounts, months, signing state, an attachment list,
 * leader details, promise and tip blocks, payment info and two supervision options.
 * LeaderPromiseBean wraps a title, name and Tips_Content list, and it serves as attTips, as
 * payTypeTips and as each leaderPromise element. Tips_Content is also reused by ZXBInfo. Every
 * nested type is static, so each can be built alone. Only SupervisorItemsBean, its two option
 * beans and Tips_Content implement Serializable, so only those parts take part in Java
 * serialization on their own.
 */
package com.jalnedex.zzx.user.model.deco_contract;

import java.io.Serializable;
import java.util.List;

public class ContractConfigInfo {
	private String amount;
	/**
	 * An int defaulting to 0 when never set, whereas ZXBInfo keeps attCount as a string; it is not
	 * derived from the size of attList.
	 */
	private int attCount;
	private List<AttListBean> attList;
	private LeaderPromiseBean attTips;
	private String cmmt;
	private String containWaterElec;
	private String contId;
	private String contractTemplateUrl;
	/**
	 * endMonth and startMonth are independent strings; nothing here checks that the end comes
	 * after the start.
	 */
	private String endMonth;
	private LeaderBean leader;
	private List<LeaderPromiseBean> leaderPromise;
	/**
	 * The m prefix carries into the accessor names, which are getmUserInfo and setmUserInfo.
	 */
	private UserInfoBean mUserInfo;
	private String payAmount;
	private PayInfoBean payInfo;
	/**
	 * An int whose unset default is 0, so a stored 0 cannot be told apart from a type never set.
	 * payTypeName is separate text that nothing here keeps in step with it.
	 */
	private int payType;
	private String payTypeName;
	/**
	 * Reuses LeaderPromiseBean, so changing that class changes attTips, payTypeTips and each
	 * leaderPromise entry together.
	 */
	private LeaderPromiseBean payTypeTips;
	private String projId;
	private String signStatus;
	private String signTime;
	private String startMonth;
	/**
	 * Offers both options at once through basic and complete, while supervisorType is a plain
	 * string; nothing here links that string to either option.
	 */
	private SupervisorItemsBean supervisorItems;
	private String supervisorType;
	private String topTipsPhone;
	private String topTipsText;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAttCount(int attCount) {
		this.attCount = attCount;
	}

	public List<AttListBean> getAttList() {
		return attList;
	}

	public void setAttList(List<AttListBean> attList) {
		this.attList = attList;
	}

	public LeaderPromiseBean getAttTips() {
		return attTips;
	}

	public void setAttTips(LeaderPromiseBean attTips) {
		this.attTips = attTips;
	}

	public void setCmmt(String cmmt) {
		this.cmmt = cmmt;
	}

	public String getContainWaterElec() {
		return containWaterElec;
	}

	public void setContainWaterElec(String containWaterElec) {
		this.containWaterElec = containWaterElec;
	}

	public String getContId() {
		return contId;
	}

	public void setContId(String contId) {
		this.contId = contId;
	}

	public String getContractTemplateUrl() {
		return contractTemplateUrl;
	}

	public void setContractTemplateUrl(String contractTemplateUrl) {
		this.contractTemplateUrl = contractTemplateUrl;
	}

	public String getEndMonth() {
		return endMonth;
	}

	public void setEndMonth(String endMonth) {
		this.endMonth = endMonth;
	}

	public LeaderBean getLeader() {
		return leader;
	}

	public void setLeader(LeaderBean leader) {
		this.leader = leader;
	}

	public List<LeaderPromiseBean> getLeaderPromise() {
		return leaderPromise;
	}

	public void setLeaderPromise(List<LeaderPromiseBean> leaderPromise) {
		this.leaderPromise = leaderPromise;
	}

	public UserInfoBean getmUserInfo() {
		return mUserInfo;
	}

	public void setmUserInfo(UserInfoBean mUserInfo) {
		this.mUserInfo = mUserInfo;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public PayInfoBean getPayInfo() {
		return payInfo;
	}

	public void setPayInfo(PayInfoBean payInfo) {
		this.payInfo = payInfo;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public String getPayTypeName() {
		return payTypeName;
	}

	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}

	public LeaderPromiseBean getPayTypeTips() {
		return payTypeTips;
	}

	public void setPayTypeTips(LeaderPromiseBean payTypeTips) {
		this.payTypeTips = payTypeTips;
	}

	public void setProjId(String projId) {
		this.projId = projId;
	}

	public void setSignStatus(String signStatus) {
		this.signStatus = signStatus;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}

	public String getStartMonth() {
		return startMonth;
	}

	public void setStartMonth(String startMonth) {
		this.startMonth = startMonth;
	}

	public SupervisorItemsBean getSupervisorItems() {
		return supervisorItems;
	}

	public void setSupervisorItems(SupervisorItemsBean supervisorItems) {
		this.supervisorItems = supervisorItems;
	}

	public String getSupervisorType() {
		return supervisorType;
	}

	public void setSupervisorType(String supervisorType) {
		this.supervisorType = supervisorType;
	}

	public String getTopTipsPhone() {
		return topTipsPhone;
	}

	public void setTopTipsPhone(String topTipsPhone) {
		this.topTipsPhone = topTipsPhone;
	}

	public String getTopTipsText() {
		return topTipsText;
	}

	public void setTopTipsText(String topTipsText) {
		this.topTipsText = topTipsText;
	}

	/**
	 * Has the same two fields as ZXBInfo.Att, but the two types are unrelated, so one cannot stand
	 * in for the other.
	 */
	public static class AttListBean {
		private String attId;
		private String url;

		public String getAttId() {
			return attId;
		}

		public void setAttId(String attId) {
			this.attId = attId;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	/**
	 * Leader details as strings. QType keeps its capital first letter, so its accessors are
	 * getQType and setQType.
	 */
	public static class LeaderBean {
		private String headPhoto;
		private String id;
		private String mobile;
		private String name;
		private String QType;
		private String socialId;

		public String getHeadPhoto() {
			return headPhoto;
		}

		public void setHeadPhoto(String headPhoto) {
			this.headPhoto = headPhoto;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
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

		public String getSocialId() {
			return socialId;
		}

		public void setSocialId(String socialId) {
			this.socialId = socialId;
		}
	}

	/**
	 * Keeps the content list as the object passed in, so later changes to that list show through
	 * in every place that reads it.
	 */
	public static class LeaderPromiseBean {
		private List<Tips_Content> content;
		private String name;
		private String title;

		public List<Tips_Content> getContent() {
			return content;
		}

		public void setContent(List<Tips_Content> content) {
			this.content = content;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	/**
	 * Serializable together with both option beans, so it can be written on its own even though
	 * ContractConfigInfo does not implement Serializable.
	 */
	public static class SupervisorItemsBean implements Serializable {
		private SupervisorItemsBean.BasicBean basic;
		private SupervisorItemsBean.CompleteBean complete;

		public SupervisorItemsBean.BasicBean getBasic() {
			return basic;
		}

		public void setBasic(SupervisorItemsBean.BasicBean basic) {
			this.basic = basic;
		}

		public SupervisorItemsBean.CompleteBean getComplete() {
			return complete;
		}

		public void setComplete(SupervisorItemsBean.CompleteBean complete) {
			this.complete = complete;
		}

		/**
		 * BasicBean and CompleteBean declare the same six fields but are distinct types. A change
		 * to one does not reach the other, and neither can be assigned to a field of the other's
		 * type.
		 */
		public static class BasicBean implements Serializable {
			private String desc;
			private String detailUrl;
			private String name;
			/**
			 * Serializing this bean also writes the note list, which works only when the actual
			 * list implementation is serializable.
			 */
			private List<String> note;
			/**
			 * Prices stay text, so oldPrice and price are stored as given and never compared or
			 * subtracted here.
			 */
			private String oldPrice;
			private String price;

			public String getDesc() {
				return desc;
			}

			public void setDesc(String desc) {
				this.desc = desc;
			}

			public String getDetailUrl() {
				return detailUrl;
			}

			public void setDetailUrl(String detailUrl) {
				this.detailUrl = detailUrl;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public List<String> getNote() {
				return note;
			}

			public void setNote(List<String> note) {
				this.note = note;
			}

			public String getOldPrice() {
				return oldPrice;
			}

			public void setOldPrice(String oldPrice) {
				this.oldPrice = oldPrice;
			}

			public String getPrice() {
				return price;
			}

			public void setPrice(String price) {
				this.price = price;
			}
		}

		public static class CompleteBean implements Serializable {
			private String desc;
			private String detailUrl;
			private String name;
			private List<String> note;
			private String oldPrice;
			private String price;

			public String getDesc() {
				return desc;
			}

			public void setDesc(String desc) {
				this.desc = desc;
			}

			public String getDetailUrl() {
				return detailUrl;
			}

			public void setDetailUrl(String detailUrl) {
				this.detailUrl = detailUrl;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public List<String> getNote() {
				return note;
			}

			public void setNote(List<String> note) {
				this.note = note;
			}

			public String getOldPrice() {
				return oldPrice;
			}

			public void setOldPrice(String oldPrice) {
				this.oldPrice = oldPrice;
			}

			public String getPrice() {
				return price;
			}

			public void setPrice(String price) {
				this.price = price;
			}
		}
	}

	/**
	 * Serves as the entry type for every tip list in this class and for the tip lists of ZXBInfo's
	 * LeaderPromise and PayDetail, so a field change here alters all of them.
	 */
	public static class Tips_Content implements Serializable {
		private String content;
		private String title;
		private String type;
		private String url;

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

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
