/*
 * Holds one tab entry. id and code can only be set, while name can be read and set. Unset fields
 * are null or 0.
 */
package com.zalvaro.tbk.model.entity;

/**
 * 文件描述：页面标签 (tab 名称和分类代码)
 */
public class PageTypeModel {
    private int id;
    private String code;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
