/*
 * Merges a teacher's tutorial slots and serial items into one sorted list of Schedule slots,
 * expanding each serial item into hourly slots, and splits that list into per-day
 * TeacherDailySchedule maps keyed by start time. The merged list is built on first use by the day
 * split, the getter or clone, and then reused, so later changes to the source lists don't show up
 * in it. The day split also drops days before today.
 */
package com.vallenix.tutor.common.data.course;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.util.TimeUtils;
import com.vallenix.tutor.data.course.serial.SerialItemSchedule;
import com.vallenix.tutor.data.course.tutorial.TutorialSchedule;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * <code>TeacherSchedule</code> 老师的课程时间表.
 */
public class TeacherSchedule extends BaseData {
    public long startDate;
    public long endDate;
    @SerializedName("times")
    public List<TutorialSchedule> tutorialSchedules;
    @SerializedName("serialItems")
    public List<SerialItemSchedule> serialItemSchedules;
    /**
     * Cache of merged slots; null means it hasn't been built yet.
     */
    private List<Schedule> generalTimes;

    public List<TeacherDailySchedule> genTeacherDayScheduleList() {
        createGeneralTimes();
        // The local copy shadows the field, so moving the start to today leaves the stored
        // startDate unchanged.
        long startDate = this.startDate;
        long today = TimeUtils.getStartOfDay(System.currentTimeMillis());
        // Example: a range that began three days ago yields buckets from today's midnight; a
        // future start is kept as given and isn't rounded to midnight.
        if (startDate <= today) {
            startDate = today;
        }
        List<TeacherDailySchedule> teacherDailySchedules = new ArrayList<>();
        int idx = 0;

        for (long date = startDate; date < endDate; date += 86400000L) {
            TeacherDailySchedule teacherDailySchedule = new TeacherDailySchedule();
            teacherDailySchedule.startDate = date;
            // pick all items of this day
            while (generalTimes != null && idx < generalTimes.size()) {
                Schedule time = generalTimes.get(idx);
                if (time.startTime >= teacherDailySchedule.startDate
                        && time.startTime < teacherDailySchedule.startDate + 86400000L) {
                    if (teacherDailySchedule.times == null) {
                        teacherDailySchedule.times = new HashMap<>();
                    }
                    // Slots that share a start time overwrite each other in the map, so only the
                    // last one in sorted order is kept.
                    teacherDailySchedule.times.put(time.startTime, time);
                    idx++;
                } else if (time.startTime >= teacherDailySchedule.startDate) {
                    break;
                } else {
                    // Slots before the current bucket, including every slot before today, are
                    // skipped here.
                    idx++;
                }
            }
            teacherDailySchedules.add(teacherDailySchedule);
        }
        return teacherDailySchedules;
    }

    @Override
    public TeacherSchedule clone() {
        // The cache is built first so the copy also receives the expanded merged list.
        createGeneralTimes();
        TeacherSchedule schedule = new TeacherSchedule();
        schedule.startDate = this.startDate;
        schedule.endDate = this.endDate;
        // Each element is replaced by its clone() result, giving new lists instead of shared ones.
        schedule.generalTimes = (List<Schedule>) cloneScheduleListFrom(this.generalTimes);
        // cloneScheduleListFrom keeps a null tutorialSchedules or serialItemSchedules as null.
        schedule.tutorialSchedules = (List<TutorialSchedule>) cloneScheduleListFrom(this.tutorialSchedules);
        schedule.serialItemSchedules =
                (List<SerialItemSchedule>) cloneScheduleListFrom(this.serialItemSchedules);
        return schedule;
    }

    /**
     * Runs only while the cache is null. It copies the tutorial slots, appends each serial item's
     * hourly slots, then sorts, and the day split's forward walk depends on that sort.
     */
    private void createGeneralTimes() {
        if (generalTimes == null) {
            generalTimes = new ArrayList<>();
            if (tutorialSchedules != null) {
                generalTimes.addAll(tutorialSchedules);
            }
            if (serialItemSchedules != null) {
                for (SerialItemSchedule s : serialItemSchedules) {
                    generalTimes.addAll(getSingleHourSerialSchedules(s));
                }
            }
            Collections.sort(generalTimes);
        }
    }

    private List<? extends Schedule> cloneScheduleListFrom(List<? extends Schedule> times) {
        if (times == null) {
            return null;
        }
        List<Schedule> clones = new ArrayList<>();
        for (Schedule time : times) {
            clones.add(time.clone());
        }
        return clones;
    }

    /**
     * Returns the cached list itself, so a caller that modifies it changes what later day splits
     * and clones see.
     */
    public List<Schedule> getGeneralTimes() {
        createGeneralTimes();
        return generalTimes;
    }

    private List<SerialItemSchedule> getSingleHourSerialSchedules(SerialItemSchedule serialItem) {
        List<SerialItemSchedule> serialItemAsSingle = new ArrayList<>();
        // Whole hours between start and end, plus one, so both ends are covered: 10:00 to 12:00
        // gives 2 + 1 = 3 slots at 10:00, 11:00 and 12:00, and a 90-minute item gives 1 + 1 = 2.
        int numOfHours = (int) ((serialItem.endTime - serialItem.startTime) / 3600000L) + 1;
        for (int i = 0; i < numOfHours; ++i) {
            // The long literal makes i * 3600000L a long product, so it can't overflow int.
            serialItemAsSingle.add(serialItem
                    .getSingleOurSchedule(serialItem.startTime + i * 3600000L));
        }
        return serialItemAsSingle;
    }
}
