/*
 * Stores one record of seven string fields, each set and read only through its own getter and
 * setter. Extending BmobObject lets the Bmob SDK save and query these fields as a row of a cloud
 * table.
 */
package com.bralera.app.zitie.BmobObject;

import cn.bmob.v3.BmobObject;

public class ZiLists extends BmobObject {
    /**
     * No field has a default or any checks, so any field that is never set stays null.
     */
    private String hanzi;
    private String pyyb;
    private String wubi;
    private String bushou;
    private String bihua;
    private String content;
    private String explain;

    public void setHanzi(String hanzi) {
        this.hanzi = hanzi;
    }
    public String getHanzi() {
        return hanzi;
    }

    public void setPyyb(String pyyb) {
        this.pyyb = pyyb;
    }
    public String getPyyb() {
        return pyyb;
    }

    public void setWubi(String wubi) {
        this.wubi = wubi;
    }
    public String getWubi() {
        return wubi;
    }

    public void setBushou(String bushou) {
        this.bushou = bushou;
    }
    public String getBushou() {
        return bushou;
    }

    public void setBihua(String bihua) {
        this.bihua = bihua;
    }
    public String getBihua() {
        return bihua;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public String getContent() {
        return content;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
    public String getExplain() {
        return explain;
    }
}
