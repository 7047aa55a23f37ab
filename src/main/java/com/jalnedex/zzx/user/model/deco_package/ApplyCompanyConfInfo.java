/*
 * Serializable data holder for a configuration grouped into four nested sections plus a title
 * string: extra option lists, house records, a service-provider section and tip strings. Callers
 * fill it through setters and read it through getters. No method validates, copies or derives
 * anything, so each getter hands back exactly the reference last passed to the matching setter, or
 * null if none was set. The nested static classes form a tree that Java serialization walks as a
 * whole. Every object placed in it, including each List implementation, must itself be
 * serializable for writeObject to succeed.
 */
package com.jalnedex.zzx.user.model.deco_package;

import java.io.Serializable;
import java.util.List;

public class ApplyCompanyConfInfo implements Serializable {
	/**
	 * Section holding three option lists; null until setExtraInfo is called.
	 */
	private ExtraInfoBean extraInfo;
	/**
	 * Reuses DecoUserHouseInfo from this package for both the current record and the list.
	 */
	private HouseInfoBean houseInfo;
	private ServiceProviderBean serviceProvider;
	private TipsBean tips;
	private String title;

	public ExtraInfoBean getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(ExtraInfoBean extraInfo) {
		this.extraInfo = extraInfo;
	}

	public HouseInfoBean getHouseInfo() {
		return houseInfo;
	}

	public void setHouseInfo(HouseInfoBean houseInfo) {
		this.houseInfo = houseInfo;
	}

	public ServiceProviderBean getServiceProvider() {
		return serviceProvider;
	}

	public void setServiceProvider(ServiceProviderBean serviceProvider) {
		this.serviceProvider = serviceProvider;
	}

	public TipsBean getTips() {
		return tips;
	}

	public void setTips(TipsBean tips) {
		this.tips = tips;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Static nested class, so it can be created on its own without an ApplyCompanyConfInfo
	 * instance.
	 */
	public static class ExtraInfoBean implements Serializable {
		/**
		 * Each DecoTypeBean can carry its own child list, giving a two-level tree of serviceId and
		 * serviceName pairs.
		 */
		private List<ExtraInfoBean.DecoTypeBean> decoTypeList;
		private List<ExtraInfoBean.ServiceTagsBean> serviceTags;
		private List<ExtraInfoBean.StyleBean> styleList;

		public List<ExtraInfoBean.DecoTypeBean> getDecoTypeList() {
			return decoTypeList;
		}

		/**
		 * The list is kept by reference, not copied: adding to the caller's list after this call
		 * changes what getDecoTypeList returns.
		 */
		public void setDecoTypeList(List<ExtraInfoBean.DecoTypeBean> decoTypeList) {
			this.decoTypeList = decoTypeList;
		}

		public List<ExtraInfoBean.ServiceTagsBean> getServiceTags() {
			return serviceTags;
		}

		public void setServiceTags(List<ExtraInfoBean.ServiceTagsBean> serviceTags) {
			this.serviceTags = serviceTags;
		}

		public List<ExtraInfoBean.StyleBean> getStyleList() {
			return styleList;
		}

		public void setStyleList(List<ExtraInfoBean.StyleBean> styleList) {
			this.styleList = styleList;
		}

		/**
		 * Parent level of the two-level service tree. ChildsBean repeats the serviceId and
		 * serviceName pair but has no child list of its own, so nesting stops at depth two.
		 */
		public static class DecoTypeBean implements Serializable {
			private List<ExtraInfoBean.DecoTypeBean.ChildsBean> childs;
			private String serviceId;
			private String serviceName;

			public List<ExtraInfoBean.DecoTypeBean.ChildsBean> getChilds() {
				return childs;
			}

			public void setChilds(List<ExtraInfoBean.DecoTypeBean.ChildsBean> childs) {
				this.childs = childs;
			}

			public String getServiceId() {
				return serviceId;
			}

			public void setServiceId(String serviceId) {
				this.serviceId = serviceId;
			}

			public String getServiceName() {
				return serviceName;
			}

			public void setServiceName(String serviceName) {
				this.serviceName = serviceName;
			}

			/**
			 * Leaf of the tree: the same id and name pair as its parent, but no childs field.
			 */
			public static class ChildsBean implements Serializable {
				private String serviceId;
				private String serviceName;

				public String getServiceId() {
					return serviceId;
				}

				public void setServiceId(String serviceId) {
					this.serviceId = serviceId;
				}

				public String getServiceName() {
					return serviceName;
				}

				public void setServiceName(String serviceName) {
					this.serviceName = serviceName;
				}
			}
		}

		/**
		 * Groups a list of ItemsBean entries under one category string.
		 */
		public static class ServiceTagsBean implements Serializable {
			private String category;
			private List<ExtraInfoBean.ServiceTagsBean.ItemsBean> items;

			public void setCategory(String category) {
				this.category = category;
			}

			public List<ExtraInfoBean.ServiceTagsBean.ItemsBean> getItems() {
				return items;
			}

			public void setItems(List<ExtraInfoBean.ServiceTagsBean.ItemsBean> items) {
				this.items = items;
			}

			/**
			 * Each item carries code, id and name strings; ids are not checked for uniqueness
			 * here.
			 */
			public static class ItemsBean implements Serializable {
				private String code;
				private String id;
				private String name;

				public void setCode(String code) {
					this.code = code;
				}

				public String getId() {
					return id;
				}

				public void setId(String id) {
					this.id = id;
				}

				public String getName() {
					return name;
				}

				public void setName(String name) {
					this.name = name;
				}
			}
		}

		/**
		 * selected is a String here, unlike the boolean selected in DecoUserHouseInfo, so callers
		 * compare its text rather than test a flag.
		 */
		public static class StyleBean implements Serializable {
			private String selected;
			private String styleId;
			private String styleName;

			public String getSelected() {
				return selected;
			}

			public void setSelected(String selected) {
				this.selected = selected;
			}

			public String getStyleId() {
				return styleId;
			}

			public void setStyleId(String styleId) {
				this.styleId = styleId;
			}

			public String getStyleName() {
				return styleName;
			}

			public void setStyleName(String styleName) {
				this.styleName = styleName;
			}
		}
	}

	/**
	 * Pairs one DecoUserHouseInfo in curr with a list of them. Nothing here ties curr to an
	 * element of list, so curr need not be one of the listed objects.
	 */
	public static class HouseInfoBean implements Serializable {
		private DecoUserHouseInfo curr;
		private List<DecoUserHouseInfo> list;

		public DecoUserHouseInfo getCurr() {
			return curr;
		}

		public void setCurr(DecoUserHouseInfo curr) {
			this.curr = curr;
		}

		public List<DecoUserHouseInfo> getList() {
			return list;
		}

		public void setList(List<DecoUserHouseInfo> list) {
			this.list = list;
		}
	}

	/**
	 * Holds a list of SkuBean options and one SpecifiedBean. The two share desc, needPay, QType,
	 * type and values fields, and SpecifiedBean adds providerDetail.
	 */
	public static class ServiceProviderBean implements Serializable {
		private String providerType;
		private List<ServiceProviderBean.SkuBean> sku;
		private ServiceProviderBean.SpecifiedBean specified;

		public void setProviderType(String providerType) {
			this.providerType = providerType;
		}

		public List<ServiceProviderBean.SkuBean> getSku() {
			return sku;
		}

		public void setSku(List<ServiceProviderBean.SkuBean> sku) {
			this.sku = sku;
		}

		public ServiceProviderBean.SpecifiedBean getSpecified() {
			return specified;
		}

		public void setSpecified(ServiceProviderBean.SpecifiedBean specified) {
			this.specified = specified;
		}

		/**
		 * needPay is a primitive boolean, so it is false until setNeedPay(true) is called and has
		 * no null state.
		 */
		public static class SkuBean implements Serializable {
			private String desc;
			private boolean needPay;
			private String QType;
			private String type;
			/**
			 * A plain list of strings, kept in whatever order the list passed to setValues holds.
			 */
			private List<String> values;

			public String getDesc() {
				return desc;
			}

			public void setDesc(String desc) {
				this.desc = desc;
			}

			public void setNeedPay(boolean needPay) {
				this.needPay = needPay;
			}

			public void setQType(String QType) {
				this.QType = QType;
			}

			public void setType(String type) {
				this.type = type;
			}

			public List<String> getValues() {
				return values;
			}

			public void setValues(List<String> values) {
				this.values = values;
			}
		}

		/**
		 * Same shape as SkuBean plus a ProviderDetailBean. The two classes share no common type
		 * other than Object and Serializable, so a method typed for one cannot take the other.
		 */
		public static class SpecifiedBean implements Serializable {
			private String desc;
			private boolean needPay;
			private ServiceProviderBean.SpecifiedBean.ProviderDetailBean providerDetail;
			private String QType;
			private String type;
			private List<String> values;

			public String getDesc() {
				return desc;
			}

			public void setDesc(String desc) {
				this.desc = desc;
			}

			public void setNeedPay(boolean needPay) {
				this.needPay = needPay;
			}

			public ServiceProviderBean.SpecifiedBean.ProviderDetailBean getProviderDetail() {
				return providerDetail;
			}

			public void setProviderDetail(ServiceProviderBean.SpecifiedBean.ProviderDetailBean providerDetail) {
				this.providerDetail = providerDetail;
			}

			public String getQType() {
				return QType;
			}

			public void setQType(String QType) {
				this.QType = QType;
			}

			public void setType(String type) {
				this.type = type;
			}

			public List<String> getValues() {
				return values;
			}

			public void setValues(List<String> values) {
				this.values = values;
			}

			/**
			 * Flat record of six strings for one provider.
			 */
			public static class ProviderDetailBean implements Serializable {
				private String avatar;
				private String id;
				private String name;
				private String nickName;
				private String QType;
				private String type;

				public String getAvatar() {
					return avatar;
				}

				public void setAvatar(String avatar) {
					this.avatar = avatar;
				}

				public void setId(String id) {
					this.id = id;
				}

				public String getName() {
					return name;
				}

				public void setName(String name) {
					this.name = name;
				}

				public void setNickName(String nickName) {
					this.nickName = nickName;
				}

				public String getQType() {
					return QType;
				}

				public void setQType(String QType) {
					this.QType = QType;
				}

				public void setType(String type) {
					this.type = type;
				}
			}
		}
	}

	/**
	 * Two display strings; either stays null unless set.
	 */
	public static class TipsBean implements Serializable {
		private String buttonLeft;
		private String footer;

		public String getButtonLeft() {
			return buttonLeft;
		}

		public void setButtonLeft(String buttonLeft) {
			this.buttonLeft = buttonLeft;
		}

		public String getFooter() {
			return footer;
		}

		public void setFooter(String footer) {
			this.footer = footer;
		}
	}
}
