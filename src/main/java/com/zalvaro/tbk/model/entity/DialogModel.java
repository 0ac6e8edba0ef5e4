/*
 * Mutable holder for a dialog's text: title, content and the left and right button labels, plus a
 * String type and an int id. There is only the default constructor, so callers fill every field
 * through setters. id can be set but has no getter, so nothing reads it through this class.
 */
package com.zalvaro.tbk.model.entity;

/**
 * 文件描述：弹窗内容 (标题、内容、左右按钮文字)
 * type is a String code that ExplainDialog switches on; id numbers the rows of a list dialog.
 */
public class DialogModel {
    private int id;
    private String type;
    private String title;
    private String content;
    private String leftTitle;
    private String rightTitle;

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }
}
