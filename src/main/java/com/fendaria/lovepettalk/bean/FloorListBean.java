/*
 * Holds two lists, one of AlbumListDTO and one of HealthListDTO, whose elements each carry a floor
 * key, a floor name and a layer string. The two nested classes have identical fields and accessors
 * but are separate types, so a list of one cannot be passed to the other's setter.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class FloorListBean {


    private List<AlbumListDTO> albumList;
    private List<HealthListDTO> healthList;

    public List<AlbumListDTO> getAlbumList() {
        return albumList;
    }

    public List<HealthListDTO> getHealthList() {
        return healthList;
    }

    public void setAlbumList(List<AlbumListDTO> albumList) {
        this.albumList = albumList;
    }

    public void setHealthList(List<HealthListDTO> healthList) {
        this.healthList = healthList;
    }

    /**
     * Static nested class, so an instance needs no enclosing FloorListBean and can be built on its
     * own.
     */
    public static class AlbumListDTO {

        private String floorKey;
        private String floorName;
        /**
         * The layer is kept as a string, not a number, so any ordering by it must convert it
         * first.
         */
        private String whichLayer;

        public String getFloorKey() {
            return floorKey;
        }

        public String getFloorName() {
            return floorName;
        }

        public String getWhichLayer() {
            return whichLayer;
        }

        public void setFloorKey(String floorKey) {
            this.floorKey = floorKey;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public void setWhichLayer(String whichLayer) {
            this.whichLayer = whichLayer;
        }
    }

    /**
     * Same shape as AlbumListDTO, but a change to one class's fields is not carried over to the
     * other.
     */
    public static class HealthListDTO {

        private String floorKey;
        private String floorName;
        private String whichLayer;

        public String getFloorKey() {
            return floorKey;
        }

        public String getFloorName() {
            return floorName;
        }

        public String getWhichLayer() {
            return whichLayer;
        }

        public void setFloorKey(String floorKey) {
            this.floorKey = floorKey;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public void setWhichLayer(String whichLayer) {
            this.whichLayer = whichLayer;
        }
    }
}
