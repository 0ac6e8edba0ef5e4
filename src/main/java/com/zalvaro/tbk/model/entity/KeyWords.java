package com.zalvaro.tbk.model.entity;

/**
 * 文件描述：搜索历史 (greenDAO entity, table KEY_WORDS, mapped by the hand-written KeyWordsDao)
 */
public class KeyWords {
    /**
     * id is the autoincrement key; it stays null until the row is inserted.
     */
    private Long id = null;
    private String words = null; // 关键词
    private String date = null; // 搜索时间

    public KeyWords() {
    }

    /**
     * Used by KeyWordsDao when it reads a row; the argument order follows the column order.
     */
    public KeyWords(Long id, String words, String date) {
        this.id = id;
        this.words = words;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
