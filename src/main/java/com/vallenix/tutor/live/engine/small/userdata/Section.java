/*
 * Models a section tree of pages, nested subsections and role-play zones, converted to and from
 * SectionProto by the paired fromProto and toBuilder, both of which recurse into subsections.
 * Optional numbers use -1 and optional strings use null to mean absent, and toBuilder leaves those
 * fields out. insertPage walks the same tree depth-first to place a page after a given page id.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Section implements IUserData {

	private int id;
	private int type;
	private String name;
	private String imageId;
	/**
	 * The lists start empty and fromProto appends to them without clearing, so decoding twice into
	 * one instance duplicates pages, subsections and zones.
	 */
	private List<Page> pageList = new ArrayList<Page>();
	private List<Section> subsectionList = new ArrayList<Section>();
	private String speakingText;
	private int optionCount;
	private int correctOptionIndex;
	/**
	 * -1 marks "no question type": fromProto stores -1 when the field is absent and toBuilder
	 * skips it.
	 */
	private int questionType = -1;

	/**
	 * -1 means absent for appId and appVersion, under the same rule as questionType.
	 */
	private int appId = -1;

	private int appVersion = -1;

	/**
	 * null means absent for the three app strings; fromProto resets them to null when the message
	 * lacks them.
	 */
	private String appConfigId = null;

	private String appUrl = null;
	private String appConfigUrl = null;

	private List<RolePlayZone> rolePlayZoneList = new ArrayList<RolePlayZone>();

	/**
	 * get value of appConfigId
	 */
	public String getAppConfigId() {
		return appConfigId;
	}

	public String getAppConfigUrl() {
		return appConfigUrl;
	}

	/**
	 * get value of appId
	 */
	public int getAppId() {
		return appId;
	}

	/**
	 * get value of appUrl
	 */
	public String getAppUrl() {
		return appUrl;
	}

	/**
	 * get value of appVersion
	 */
	public int getAppVersion() {
		return appVersion;
	}

	@Override
	public IUserData parse(InputStream inputStream) throws IOException {
		try {
			UserDatasProto.SectionProto proto = UserDatasProto.SectionProto
					.parseFrom(inputStream);
			// fromProto fills this instance and returns it, so parse returns this on success.
			return fromProto(proto);
		} catch (InvalidProtocolBufferException e) {
			TagLogger.error(e.toString());
			return null;
		}
	}

	@Override
	public int serialize(OutputStream outputStream) throws IOException {
		UserDatasProto.SectionProto proto = toBuilder().build();
		proto.writeTo(outputStream);
		return proto.getSerializedSize();
	}

	public Section fromProto(UserDatasProto.SectionProto proto) {
		id = proto.getId();
		type = proto.getType();
		// name, imageId and speakingText are only assigned when present; otherwise they keep their
		// current value.
		if (proto.hasName())
			name = proto.getName();
		for (UserDatasProto.PageProto pageProto : proto.getPagesList()) {
			Page page = new Page().fromProto(pageProto);
			pageList.add(page);
		}
		for (UserDatasProto.SectionProto p : proto.getSubsectionsList()) {
			// Each subsection is decoded recursively into a new Section, so the object tree
			// mirrors the message's nesting depth.
			Section section = new Section().fromProto(p);
			subsectionList.add(section);
		}
		if (proto.hasImageId())
			imageId = proto.getImageId();
		if(proto.hasSpeakingText())
			speakingText = proto.getSpeakingText();
		optionCount = proto.getOptionCount();
		correctOptionIndex = proto.getCorrectOptionIndex();
		// Unlike name, these optional fields are reset to their sentinel when absent, so a stale
		// value never survives.
		this.questionType = proto.hasQuestionType() ? proto.getQuestionType() : -1;
		appId = proto.hasAppId() ? proto.getAppId() : -1;
		appVersion = proto.hasAppVersion() ? proto.getAppVersion() : -1;
		appConfigId = proto.hasAppConfigId() ? proto.getAppConfigId() : null;
		appUrl = proto.hasAppUrl() ? proto.getAppUrl() : null;
		appConfigUrl = proto.hasAppConfigUrl() ? proto.getAppConfigUrl() : null;

		if (!CollectionUtils.isEmpty(proto.getRolePlayZonesList())) {
			for (UserDatasProto.RolePlayZoneProto rolePlayZone : proto.getRolePlayZonesList()) {
				this.rolePlayZoneList.add(new RolePlayZone().fromProto(rolePlayZone));
			}
		}
		return this;
	}

	public UserDatasProto.SectionProto.Builder toBuilder() {
		UserDatasProto.SectionProto.Builder builder = UserDatasProto.SectionProto
				.newBuilder();
		// id, type, optionCount and correctOptionIndex are always written, even when zero.
		builder.setId(id);
		builder.setType(type);
		if (name != null)
			builder.setName(name);
		for (Page page : pageList) {
			builder.addPages(page.toBuilder());
		}
		for (Section s : subsectionList) {
			// Recursion mirrors fromProto, so a section read by fromProto and written by toBuilder
			// keeps its subsection structure.
			builder.addSubsections(s.toBuilder());
		}
		if (imageId != null)
			builder.setImageId(imageId);
		if(speakingText != null)
			builder.setSpeakingText(speakingText);
		builder.setOptionCount(optionCount);
		builder.setCorrectOptionIndex(correctOptionIndex);
		// A stored -1 is indistinguishable from absent, so it is omitted from the message.
		if (questionType != -1) builder.setQuestionType(questionType);
		if (appId != -1) builder.setAppId(appId);
		if (appVersion != -1) builder.setAppVersion(appVersion);
		if (appConfigId != null) builder.setAppConfigId(appConfigId);
		if (appUrl != null) builder.setAppUrl(appUrl);
		if (appConfigUrl != null) builder.setAppConfigUrl(appConfigUrl);
		for (RolePlayZone rolePlayZone : this.rolePlayZoneList) {
			builder.addRolePlayZones(rolePlayZone.toBuilder());
		}
		return builder;
	}


	/**
	 * 获取正确选项的index
	 */
	public int getCorrectOptionIndex() {
		return correctOptionIndex;
	}

	public int getId() {
		return id;
	}
	/**
	 * 获取Section的类型 SectionType 
	 */
	public int getSectionType() {
		return type;
	}

	public String getImageId() {
		return imageId;
	}	

	/**
	 * 获取name
	 */
	public String getName() {
		return name;
	}
	/**
	 * 获取optionCount
	 */
	public int getOptionCount() {
		return optionCount;
	}
	/**
	 * 获取pages
	 */
	public List<Page> getPageList() {
		// The field itself is returned, so changes made through it show up in the next serialize.
		return pageList;
	}

	/**
	 * 获取speakingText
	 */
	public String getSpeakingText() {
		return speakingText;
	}

	/**
	 * 获取subsections
	 */
	public List<Section> getSubsectionList() {
		return subsectionList;
	}

	public int getQuestionType() {
		return questionType;
	}

	/**
	 * Later insertPage calls add to the list passed in here.
	 */
	public void setPageList(List<Page> pageList) {
		this.pageList = pageList;
	}

	public List<RolePlayZone> getRolePlayZoneList() {
		return rolePlayZoneList;
	}

	/**
	 * App 模块的数据完备性检查
     */
	public boolean isWebAppAvailable(){
		// All five app fields must be set: for example appId 3 and appVersion 2 with a blank
		// appUrl gives false.
		return getAppId() != -1 &&
				getAppVersion() != -1 &&
				StringUtils.isNotBlank(appConfigId) &&
				StringUtils.isNotBlank(appUrl) &&
				StringUtils.isNotBlank(appConfigUrl);
	}

	/**
	 * 在targetPageId之后插入one Page
     */
	public boolean insertPage(Page one, int targetPageId){

		// find targetPage
		for(int i = 0; i < pageList.size(); i ++){
			// The new page goes right after the first page with a matching id. For pages with ids
			// [5, 7, 9] and a target of 7, it lands at index 2, between 7 and 9.
			if(pageList.get(i).getId() == targetPageId) {
				pageList.add(i + 1, one);
				return true;
			}
		}

		// if not found target page in self scope, continue to search in sub sections
		for (Section subsection : this.subsectionList) {
			// Subsections are searched in list order, depth-first, and the search stops at the
			// first successful insert.
			if (subsection.insertPage(one, targetPageId)) return true;
		}

		// No page in this section or any subsection matched, and no list was changed.
		return false;
	}

	@Override
	public int getType() {
		return 1023;
	}
}
