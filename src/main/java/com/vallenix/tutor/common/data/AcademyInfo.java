/*
 * A read-only record of a title, label, version number and url. It has no setters, so only
 * deserialization fills it, and it takes JSON output from BaseData.
 */
package com.vallenix.tutor.common.data;

public class AcademyInfo extends BaseData {
    private static final long serialVersionUID = 892596794118456425L;
    private String title;
    private String label;
    private int version;
    private String url;

    public String getTitle() {
        return this.title;
    }

    public String getLabel() {
        return this.label;
    }

    public int getVersion() {
        return this.version;
    }

    public String getUrl() {
        return this.url;
    }
}
