/*
 * One notice in a list: id, title, content and creation and update times, all strings that can be
 * read but not set.
 */
package com.bravadex.strategyassist.been.notice;

public class NoticeListItemInfo {

    private String id;
    private String title;
    private String content;
    private String created_at;
    private String updated_at;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
