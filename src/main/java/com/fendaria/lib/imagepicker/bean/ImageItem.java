package com.fendaria.lib.imagepicker.bean;

import java.io.Serializable;

/**
 * One picture on the device, as the image picker returns it.
 */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;       //图片的名字
    public String path;       //图片的路径
    public long size;         //图片的大小
    public int width;         //图片的宽度
    public int height;        //图片的高度
    public String mimeType;   //图片的类型
    public long addTime;      //图片的创建时间

    public ImageItem() {
    }

    public ImageItem(String path) {
        this.path = path;
    }

    /**
     * Two items are equal when they point at the same file.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageItem)) return false;
        ImageItem other = (ImageItem) o;
        return path != null ? path.equalsIgnoreCase(other.path) : other.path == null;
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}
