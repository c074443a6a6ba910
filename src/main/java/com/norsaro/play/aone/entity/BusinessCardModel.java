/*
 * Turns a result of ten string lists into labelled text lines. showContent reads the lists in a
 * fixed order, from name to fax, and passes each list with its label to append. append writes all
 * of them into one shared StringBuilder, whose text is returned.
 */
package com.norsaro.play.aone.entity;

import java.util.List;

/**
 * 名片模型
 */
public class BusinessCardModel {

    private WordsResultModel words_result;

    /**
     * Skips null or empty lists entirely, so no label is written for them. Otherwise it writes the
     * label, the items joined by a full-width comma, and a newline. For example, the list [A, B]
     * gives the label, then A，B, then a newline.
     */
    private void append(List<String> list, String prefix, StringBuilder str) {
        if (list != null && list.size() > 0) {
            str.append(prefix);
            for (int i = 0; i < list.size(); i++) {
                str.append(list.get(i));
                // The comma goes only between items, never after the last one.
                if (i != list.size() - 1) {
                    str.append("，");
                }
            }
            str.append("\n");
        }
    }

    public WordsResultModel getWords_result() {
        return words_result;
    }

    public void setWords_result(WordsResultModel words_result) {
        this.words_result = words_result;
    }

    /**
     * words_result must be set, because getWords_result() is dereferenced ten times with no null
     * check. If every list is null or empty, the result is an empty string. Line order follows
     * these calls, not field order.
     */
    public String showContent() {
        StringBuilder content = new StringBuilder();
        append(getWords_result().getNAME(), "姓名：", content);
        append(getWords_result().getTITLE(), "职位：", content);
        append(getWords_result().getCOMPANY(), "公司：", content);
        append(getWords_result().getMOBILE(), "手机：", content);
        append(getWords_result().getTEL(), "电话：", content);
        append(getWords_result().getEMAIL(), "邮箱：", content);
        append(getWords_result().getADDR(), "地址：", content);
        append(getWords_result().getPC(), "邮编：", content);
        append(getWords_result().getURL(), "网址：", content);
        append(getWords_result().getFAX(), "传真：", content);
        return content.toString();
    }

    /**
     * Holds each field as a list, so one label can carry several values. Any list may stay null,
     * and append treats null as absent.
     */
    public static class WordsResultModel {

        private List<String> ADDR;
        private List<String> COMPANY;
        private List<String> EMAIL;
        private List<String> FAX;
        private List<String> MOBILE;
        private List<String> NAME;
        private List<String> PC;
        private List<String> TEL;
        private List<String> TITLE;
        private List<String> URL;

        public List<String> getADDR() {
            return ADDR;
        }

        public void setADDR(List<String> ADDR) {
            this.ADDR = ADDR;
        }

        public List<String> getCOMPANY() {
            return COMPANY;
        }

        public void setCOMPANY(List<String> COMPANY) {
            this.COMPANY = COMPANY;
        }

        public List<String> getEMAIL() {
            return EMAIL;
        }

        public void setEMAIL(List<String> EMAIL) {
            this.EMAIL = EMAIL;
        }

        public List<String> getFAX() {
            return FAX;
        }

        public void setFAX(List<String> FAX) {
            this.FAX = FAX;
        }

        public List<String> getMOBILE() {
            return MOBILE;
        }

        public void setMOBILE(List<String> MOBILE) {
            this.MOBILE = MOBILE;
        }

        public List<String> getNAME() {
            return NAME;
        }

        public void setNAME(List<String> NAME) {
            this.NAME = NAME;
        }

        public List<String> getPC() {
            return PC;
        }

        public void setPC(List<String> PC) {
            this.PC = PC;
        }

        public List<String> getTEL() {
            return TEL;
        }

        public void setTEL(List<String> TEL) {
            this.TEL = TEL;
        }

        public List<String> getTITLE() {
            return TITLE;
        }

        public void setTITLE(List<String> TITLE) {
            this.TITLE = TITLE;
        }

        public List<String> getURL() {
            return URL;
        }

        public void setURL(List<String> URL) {
            this.URL = URL;
        }
    }
}
