/*
 * Describes one contract as strings for ids, address, area, amounts, months and payment choice,
 * plus nested objects for attachments, promises, a payment breakdown and the supervision tier.
 * PayInfo holds three PayDetail parts next to two total strings. PayDetail and LeaderPromise reuse
 * ContractConfigInfo.Tips_Content for their tip lists, which is the only type this class takes
 * from ContractConfigInfo. Nothing is parsed or summed here, so agreement between totals and their
 * parts rests on whoever fills the object.
 */
package com.jalnedex.zzx.user.model;

import com.jalnedex.zzx.user.model.deco_contract.ContractConfigInfo;

import java.util.List;

public class ZXBInfo {
	private String aboutUrl;
	private String address;
	/**
	 * Amounts and attCount are text here, whereas ContractConfigInfo keeps attCount and payType as
	 * int; a value like 12000.00 is stored exactly as set.
	 */
	private String amount;
	private String area;
	private String attCount;
	/**
	 * Not tied to attCount; the count is a separate string that nothing here recomputes from this
	 * list's size.
	 */
	private List<Att> attList;
	private String cmmt;
	private String containWaterElec;
	private String contId;
	private String houseType;
	private LeaderInfo leader;
	/**
	 * Each element is an inner LeaderPromise, so creating one needs an enclosing ZXBInfo, as in
	 * zxb.new LeaderPromise().
	 */
	private List<LeaderPromise> leaderPromiseList;
	private String payAmount;
	private PayInfo payInfo;
	private String payType;
	private String payTypeName;
	private String projId;
	private String signStatus;
	private String signTime;
	private String soc;
	private String startMonth;
	/**
	 * The tier as an object, whereas ContractConfigInfo keeps supervisorType as a plain string
	 * beside its basic and complete options.
	 */
	private SupervisorType supervisorType;
	private String user;
	private String userSocialId;

	public String getAboutUrl() {
		return aboutUrl;
	}

	public void setAboutUrl(String aboutUrl) {
		this.aboutUrl = aboutUrl;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setAttCount(String attCount) {
		this.attCount = attCount;
	}

	public List<Att> getAttList() {
		return attList;
	}

	public void setAttList(List<Att> attList) {
		this.attList = attList;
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

	public void setContId(String contId) {
		this.contId = contId;
	}

	public String getHouseType() {
		return houseType;
	}

	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}

	public void setLeader(LeaderInfo leader) {
		this.leader = leader;
	}

	public List<LeaderPromise> getLeaderPromiseList() {
		return leaderPromiseList;
	}

	public void setLeaderPromiseList(List<LeaderPromise> leaderPromiseList) {
		this.leaderPromiseList = leaderPromiseList;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public PayInfo getPayInfo() {
		return payInfo;
	}

	public void setPayInfo(PayInfo payInfo) {
		this.payInfo = payInfo;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPayTypeName() {
		return payTypeName;
	}

	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}

	public void setProjId(String projId) {
		this.projId = projId;
	}

	public void setSignStatus(String signStatus) {
		this.signStatus = signStatus;
	}

	public String getSignTime() {
		return signTime;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}

	public String getSoc() {
		return soc;
	}

	public void setSoc(String soc) {
		this.soc = soc;
	}

	public String getStartMonth() {
		return startMonth;
	}

	public void setStartMonth(String startMonth) {
		this.startMonth = startMonth;
	}

	public SupervisorType getSupervisorType() {
		return supervisorType;
	}

	public void setSupervisorType(SupervisorType supervisorType) {
		this.supervisorType = supervisorType;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getUserSocialId() {
		return userSocialId;
	}

	public void setUserSocialId(String userSocialId) {
		this.userSocialId = userSocialId;
	}

	/**
	 * A non-static inner class, like LeaderPromise, PayInfo and SupervisorType. Each instance
	 * holds a hidden reference to the ZXBInfo that created it, and can only be constructed as
	 * zxb.new Att().
	 */
	public class Att {
		private String attId;
		private String url;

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

	public class LeaderPromise {
		private String name;
		/**
		 * Uses the shared Tips_Content type, so any change to that class in ContractConfigInfo
		 * changes this list's element shape too.
		 */
		private List<ContractConfigInfo.Tips_Content> tip;
		private String title;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<ContractConfigInfo.Tips_Content> getTip() {
			return tip;
		}

		public void setTip(List<ContractConfigInfo.Tips_Content> tip) {
			this.tip = tip;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	/**
	 * Splits a payment into three PayDetail parts; actPayAmount and payAmount sit beside them as
	 * separate strings, not sums computed from those parts.
	 */
	public class PayInfo {
		private String actPayAmount;
		private PayInfo.PayDetail jianli;
		private PayInfo.PayDetail mianji;
		private String payAmount;
		private PayInfo.PayDetail shigong;

		public String getActPayAmount() {
			return actPayAmount;
		}

		public void setActPayAmount(String actPayAmount) {
			this.actPayAmount = actPayAmount;
		}

		public PayInfo.PayDetail getJianli() {
			return jianli;
		}

		public void setJianli(PayInfo.PayDetail jianli) {
			this.jianli = jianli;
		}

		public PayInfo.PayDetail getMianji() {
			return mianji;
		}

		public void setMianji(PayInfo.PayDetail mianji) {
			this.mianji = mianji;
		}

		public void setPayAmount(String payAmount) {
			this.payAmount = payAmount;
		}

		public PayInfo.PayDetail getShigong() {
			return shigong;
		}

		public void setShigong(PayInfo.PayDetail shigong) {
			this.shigong = shigong;
		}

		/**
		 * An inner class of an inner class, so each PayDetail needs an enclosing PayInfo, which in
		 * turn needs a ZXBInfo.
		 */
		public class PayDetail {
			private String amount;
			private String desc;
			private List<ContractConfigInfo.Tips_Content> tip;
			private String title;

			public String getAmount() {
				return amount;
			}

			public void setAmount(String amount) {
				this.amount = amount;
			}

			public String getDesc() {
				return desc;
			}

			public void setDesc(String desc) {
				this.desc = desc;
			}

			public List<ContractConfigInfo.Tips_Content> getTip() {
				return tip;
			}

			public void setTip(List<ContractConfigInfo.Tips_Content> tip) {
				this.tip = tip;
			}

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}
		}
	}

	/**
	 * Has the same six fields as ContractConfigInfo's BasicBean and CompleteBean but is a separate
	 * type, so an object of one cannot be assigned where another is expected.
	 */
	public class SupervisorType {
		private String desc;
		private String detailUrl;
		private String name;
		private List<String> note;
		private String oldPrice;
		private String price;

		public void setDesc(String desc) {
			this.desc = desc;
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

		public void setNote(List<String> note) {
			this.note = note;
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
