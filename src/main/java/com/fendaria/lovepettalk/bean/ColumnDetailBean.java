/*
 * Holds one column's name, descriptive text, image reference and its list of class entries, each
 * field matching a key in the sample below. The getters and setters only read and replace the
 * stored references, so any field never assigned stays null.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class ColumnDetailBean {
    /**
     * classList : [{"classId":"string","title":"string","type":"string","videoList":[{"videoId":"string","title":"string","coverUrl":"string","duration":"string","type":1,"ossVideoId":"string","status":"string"}],"musicId":"string","musicInfo":"string","albumId":"string","width":"string","height":"string"}]
     * columnName : string
     * content : string
     * image : string
     */

    private String columnName;
    private String content;
    private String image;
    /**
     * Each VideoClassBean entry in this list carries its own nested video list, as the sample
     * above shows.
     */
    private List<VideoClassBean> classList;

    public List<VideoClassBean> getClassList() {
        return classList;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public void setClassList(List<VideoClassBean> classList) {
        this.classList = classList;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
