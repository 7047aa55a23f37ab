/*
 * Serializable aggregate describing one project case: strings such as area, case type, current
 * phase, house type and owner, plus a ProjCheckInfo, diary and evaluation lists, a leader, sharing
 * details and a CompImg of images. Nothing is computed; every field is a plain reference set and
 * read through accessors, except id, which has only a setter. CompImg groups one 3D image entry
 * with a list of plane images.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;
import com.jalnedex.zzx.user.activity.deco_leader.SharingDetailInfo;
import com.jalnedex.zzx.user.model.deco_leader.BasicLeaderInfo;
import com.jalnedex.zzx.user.model.evaluation_system.EvaluationListInfo;

import java.util.List;

public class ShigongProjectInfo implements Serializable {
	private String area;
	private String bgImg;
	private String caseType;
	private ProjCheckInfo checks;
	/**
	 * commentSize is a String, so a numeric count must be parsed and null handled when it was
	 * never set.
	 */
	private String commentSize;
	private CompImg compImgs;
	private String currPhase;
	/**
	 * Serializing this bean also serializes every non-null referenced object, so DiaryInfo,
	 * EvaluationListInfo, BasicLeaderInfo and SharingDetailInfo instances must be serializable for
	 * the write to succeed.
	 */
	private List<DiaryInfo> diaries;
	private List<EvaluationListInfo> evaluationListInfos;
	private String houseType;
	private String id;
	private BasicLeaderInfo leader;
	private String owner;
	/**
	 * SharingDetailInfo comes from the activity package, not from this model package.
	 */
	private SharingDetailInfo sharingDetailInfo;
	private String soc;

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getBgImg() {
		return bgImg;
	}

	public void setBgImg(String bgImg) {
		this.bgImg = bgImg;
	}

	public String getCaseType() {
		return caseType;
	}

	public void setCaseType(String caseType) {
		this.caseType = caseType;
	}

	public ProjCheckInfo getChecks() {
		return checks;
	}

	public void setChecks(ProjCheckInfo checks) {
		this.checks = checks;
	}

	public String getCommentSize() {
		return commentSize;
	}

	public void setCommentSize(String commentSize) {
		this.commentSize = commentSize;
	}

	public CompImg getCompImgs() {
		return compImgs;
	}

	public void setCompImgs(CompImg compImgs) {
		this.compImgs = compImgs;
	}

	public String getCurrPhase() {
		return currPhase;
	}

	public void setCurrPhase(String currPhase) {
		this.currPhase = currPhase;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show up in this bean.
	 */
	public List<DiaryInfo> getDiaries() {
		return diaries;
	}

	public void setDiaries(List<DiaryInfo> diaries) {
		this.diaries = diaries;
	}

	public List<EvaluationListInfo> getEvaluationListInfos() {
		return evaluationListInfos;
	}

	public void setEvaluationListInfos(List<EvaluationListInfo> evaluationListInfos) {
		this.evaluationListInfos = evaluationListInfos;
	}

	public String getHouseType() {
		return houseType;
	}

	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public BasicLeaderInfo getLeader() {
		return leader;
	}

	public void setLeader(BasicLeaderInfo leader) {
		this.leader = leader;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public SharingDetailInfo getSharingDetailInfo() {
		return sharingDetailInfo;
	}

	public void setSharingDetailInfo(SharingDetailInfo sharingDetailInfo) {
		this.sharingDetailInfo = sharingDetailInfo;
	}

	public String getSoc() {
		return soc;
	}

	public void setSoc(String soc) {
		this.soc = soc;
	}

	/**
	 * Static nested, like Img3DBean and ImgPlaneBean, so each can be built without an outer
	 * instance; img3D holds one entry while imgPlane holds any number.
	 */
	public static class CompImg implements Serializable {
		private CompImg.Img3DBean img3D;
		private List<CompImg.ImgPlaneBean> imgPlane;

		public CompImg.Img3DBean getImg3D() {
			return img3D;
		}

		public void setImg3D(CompImg.Img3DBean img3D) {
			this.img3D = img3D;
		}

		public List<CompImg.ImgPlaneBean> getImgPlane() {
			return imgPlane;
		}

		public void setImgPlane(List<CompImg.ImgPlaneBean> imgPlane) {
			this.imgPlane = imgPlane;
		}

		public static class Img3DBean implements Serializable {
			private String cover;
			private String url;

			public String getCover() {
				return cover;
			}

			public void setCover(String cover) {
				this.cover = cover;
			}

			public String getUrl() {
				return url;
			}

			public void setUrl(String url) {
				this.url = url;
			}
		}

		public static class ImgPlaneBean implements Serializable {
			private String text;
			/**
			 * type is setter-only, while text and url have both accessors.
			 */
			private String type;
			private String url;

			public String getText() {
				return text;
			}

			public void setText(String text) {
				this.text = text;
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
		}
	}
}
