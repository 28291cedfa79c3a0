/*
 * Holds one public lecture as sent by the server: its teacher, product, content, images, start and
 * end times in milliseconds, grade, region, textbook, status and sale flags. The status is kept as
 * the raw string, and LectureStatus.fromName turns it into an enum. The getTimeDesc overloads all
 * end in the three-argument form, with each omitted flag set to true, and build a display string
 * such as "今天  09:00-10:30  (90分钟)". toLesson copies the lecture into a Lesson through a JSON
 * round trip.
 */
package com.vallenix.tutor.common.data.lecture;

import android.text.TextUtils;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.Teacher;
import com.vallenix.tutor.data.common.TextbookSuite;
import com.vallenix.tutor.common.helper.JsonHelper;
import com.vallenix.tutor.common.util.TimeUtils;
import com.vallenix.tutor.data.course.lesson.Lesson;
import com.vallenix.tutor.data.course.lesson.LessonCategory;
import com.vallenix.tutor.data.episode.Episode;
import com.vallenix.tutor.data.order.Product;

public class Lecture extends BaseData {

	/**
	 * Pairs each status with the lowercase name used in the status string.
	 */
	public enum LectureStatus {
		NEW(0, "new"), PUBLISHED(1, "published"), CLOSED(2, "closed");

		private int value;
		private String name;

		LectureStatus(int value, String name) {
			this.value = value;
			this.name = name;
		}

		/**
		 * Compares against each constant's own non-null name, so a null or unmatched name returns
		 * null instead of throwing, and callers must handle that null.
		 */
		public static LectureStatus fromName(String name) {
			for (LectureStatus lectureStatus : values()) {
				if (lectureStatus.name.equals(name)) {
					return lectureStatus;
				}
			}
			return null;
		}
	}

	// 公开课ID
	private int id;
	// 公开课名称
	private String name;
	// 老师信息
	private Teacher teacher;
	// 公开课所属商品
	private Product product;
	// 内容描述
	private String content;
	// 图片ID列表
	private String[] imageIds;
	// 上课开始时间
	private long startTime;
	// 上课结束时间
	private long endTime;
	// 适合年级
	private Teacher.Grade grade;
	// 区域
	private Region region;
	// 教材
	private TextbookSuite textbookSuite;
	// 公开课状态
	private String status;
	// 公开课场次信息
	private Episode episode;
	// 是否已经购买
	private boolean paid;
	// 是否开课后依然能销售
	private boolean saleAfterStartTime;
	// banner
	private String bannerImageId;

	private int lessonId;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Teacher getTeacher() {
		return teacher;
	}

	public String getContent() {
		return content;
	}

	public String[] getImageIds() {
		return imageIds;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public String getStatus() {
		return status;
	}

	public Teacher.Grade getGrade() {
		return grade;
	}

	public Region getRegion() {
		return region;
	}

	public TextbookSuite getTextbookSuite() {
		return textbookSuite;
	}

	public Episode getEpisode() {
		return episode;
	}

	public Product getProduct() {
		return product;
	}

	public String getTeacherName() {
		// Returns an empty string when there is no teacher or the nickname is empty, so the result
		// can go straight into a text view.
		return teacher != null && !TextUtils.isEmpty(teacher.nickname) ? teacher.nickname : "";
	}

	public String getTimeDesc(boolean ignoreYear) {
		// Shows the duration and uses the today and tomorrow labels.
		return getTimeDesc(ignoreYear, true);
	}

	public String getTimeDesc(boolean ignoreYear, boolean showDuration) {
		return getTimeDesc(ignoreYear, showDuration, true);
	}

	/**
	 * Gives the same time range and duration as getTimeDesc but with no date prefix, so the result
	 * begins with the two spaces.
	 */
	public String getTimeDescWithoutDate(boolean showDuration) {
		StringBuilder builder = new StringBuilder();
		String startTimeDesc = TimeUtils.format(startTime, "HH:mm");
		String endTimeDesc = TimeUtils.format(endTime, "HH:mm");
		// A lecture ending at midnight would read "23:00-00:00", so the end is shown as "24:00" to
		// keep it after the start.
		if (endTimeDesc.equals("00:00")) {
			endTimeDesc = "24:00";
		}
		builder.append("  ").append(String.format("%s-%s", startTimeDesc, endTimeDesc));
		if (showDuration) {
			// Integer division by 60000 ms truncates, so 09:00 to 10:30:45 (5,445,000 ms) shows 90
			// minutes, and an end before the start gives a negative count.
			builder.append("  (").append((endTime - startTime) / 60000).append("分钟)");
		}
		return builder.toString();
	}

	public String getTimeDesc(boolean ignoreYear, boolean showDuration, boolean isShowToday) {
		StringBuilder builder = new StringBuilder();
		// The prefix is chosen in order: today, then tomorrow, both only when isShowToday is set.
		// Otherwise formatDate is used when ignoreYear is false or the start falls in the current
		// year, and formatDateWithYear is used only when ignoreYear is true and the start is in
		// another year.
		if (isShowToday && TimeUtils.isToday(startTime)) {
			builder.append("今天");
		} else if (isShowToday && TimeUtils.isTomorrow(startTime)) {
			builder.append("明天");
		} else if (!ignoreYear || TimeUtils.isThisYear(startTime)) {
			builder.append(TimeUtils.formatDate(startTime));
		} else {
			builder.append(TimeUtils.formatDateWithYear(startTime));
		}
		String startTimeDesc = TimeUtils.format(startTime, "HH:mm");
		String endTimeDesc = TimeUtils.format(endTime, "HH:mm");
		if (endTimeDesc.equals("00:00")) {
			endTimeDesc = "24:00";
		}
		builder.append("  ").append(String.format("%s-%s", startTimeDesc, endTimeDesc));
		if (showDuration) {
			builder.append("  (").append((endTime - startTime) / 60000).append("分钟)");
		}
		return builder.toString();
	}

	public boolean isPaid() {
		return paid;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setTeacher(Teacher teacher) {
		this.teacher = teacher;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImageIds(String[] imageIds) {
		this.imageIds = imageIds;
	}

	public void setGrade(Teacher.Grade grade) {
		this.grade = grade;
	}

	public void setRegion(Region region) {
		this.region = region;
	}

	public void setTextbookSuite(TextbookSuite textbookSuite) {
		this.textbookSuite = textbookSuite;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public boolean isSaleAfterStartTime() {
		return saleAfterStartTime;
	}

	public void setSaleAfterStartTime(boolean saleAfterStartTime) {
		this.saleAfterStartTime = saleAfterStartTime;
	}

	public String getBannerImageId() {
		return bannerImageId;
	}

	public void setBannerImageId(String bannerImageId) {
		this.bannerImageId = bannerImageId;
	}

	public int getLessonId() {
		return lessonId;
	}

	public Lesson toLesson() {
		// The Lesson receives whichever values JsonHelper carries over from this lecture's JSON
		// form under matching field names, and the category is then set to single regardless.
		Lesson lesson =  JsonHelper.fromJson(JsonHelper.toJson(this), Lesson.class);
		lesson.setCategory(LessonCategory.single);
		return lesson;
	}
}
