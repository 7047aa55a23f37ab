/*
 * Describes the option template for a material: size attributes and a list of tag groups.
 * AttributesEntity wraps a SizeEntity, which has a title, a visibility flag and DimensionsEntity
 * key and name pairs. Each TagEntity has a key, a title, visibility and multiple flags, and its
 * TagDataEntity choices with code, id and name. All nested types are static, so each one can be
 * built and serialized on its own.
 */
package com.jalnedex.zzx.user.model.main_material;

import java.io.Serializable;
import java.util.List;

public class MaterialOptionInfo implements Serializable {
	private AttributesEntity attributes;
	/**
	 * Null until setTags is called; no empty list is created by default.
	 */
	private List<TagEntity> tags;

	public void setAttributes(AttributesEntity attributes) {
		this.attributes = attributes;
	}

	public List<TagEntity> getTags() {
		return tags;
	}

	public void setTags(List<TagEntity> tags) {
		this.tags = tags;
	}

	public static class AttributesEntity implements Serializable {
		private AttributesEntity.SizeEntity size;

		public void setSize(AttributesEntity.SizeEntity size) {
			this.size = size;
		}

		public static class SizeEntity implements Serializable {
			private List<AttributesEntity.SizeEntity.DimensionsEntity> dimensions;
			private String title;
			private boolean visible;

			public void setDimensions(List<AttributesEntity.SizeEntity.DimensionsEntity> dimensions) {
				this.dimensions = dimensions;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public void setVisible(boolean visible) {
				this.visible = visible;
			}

			public static class DimensionsEntity implements Serializable {
				private String key;
				private String name;

				public void setKey(String key) {
					this.key = key;
				}

				public void setName(String name) {
					this.name = name;
				}
			}
		}
	}

	public static class TagEntity implements Serializable {
		private String key;
		/**
		 * Only stored here; nothing in this class enforces single or multiple choice among
		 * tagData.
		 */
		private boolean multiple;
		private List<TagEntity.TagDataEntity> tagData;
		private String title;
		/**
		 * Defaults to false, so a TagEntity whose visibility was never set reports false from
		 * isVisible.
		 */
		private boolean visible;

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public void setMultiple(boolean multiple) {
			this.multiple = multiple;
		}

		public void setTagData(List<TagEntity.TagDataEntity> tagData) {
			this.tagData = tagData;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public boolean isVisible() {
			return visible;
		}

		public void setVisible(boolean visible) {
			this.visible = visible;
		}

		public static class TagDataEntity implements Serializable {
			private String code;
			private String id;
			private String name;

			public void setCode(String code) {
				this.code = code;
			}

			public void setId(String id) {
				this.id = id;
			}

			public void setName(String name) {
				this.name = name;
			}
		}
	}
}
