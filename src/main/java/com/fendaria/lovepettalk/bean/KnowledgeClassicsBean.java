/*
 * Describes a titled recommendation section as a three-level tree. The outer bean holds a position
 * title and a list of columns, and each column holds its own id, image, title and a list of
 * albums. Each album holds the display text, image and default video for one recommended entry. No
 * method walks or checks the tree, and any list that was never set comes back null rather than
 * empty, so iteration needs a null check at each level.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class KnowledgeClassicsBean {

    private List<ColumnListDTO> columnList;
    private String positionTitle;

    public List<ColumnListDTO> getColumnList() {
        return columnList;
    }

    public String getPositionTitle() {
        return positionTitle;
    }

    public void setColumnList(List<ColumnListDTO> columnList) {
        this.columnList = columnList;
    }

    public void setPositionTitle(String positionTitle) {
        this.positionTitle = positionTitle;
    }

    /**
     * Static nested, so instances exist without an outer KnowledgeClassicsBean and can be built on
     * their own.
     */
    public static class ColumnListDTO {
        private List<AlbumListDTO> albumList;
        private String columnId;
        private String columnImg;
        /**
         * recommendItemId appears at both the column and the album level as separate fields, so
         * reading one does not give the other.
         */
        private String recommendItemId;
        private String title;

        public List<AlbumListDTO> getAlbumList() {
            return albumList;
        }

        public String getColumnId() {
            return columnId;
        }

        public String getColumnImg() {
            return columnImg;
        }

        public String getRecommendItemId() {
            return recommendItemId;
        }

        public String getTitle() {
            return title;
        }

        public void setAlbumList(List<AlbumListDTO> albumList) {
            this.albumList = albumList;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }

        public void setColumnImg(String columnImg) {
            this.columnImg = columnImg;
        }

        public void setRecommendItemId(String recommendItemId) {
            this.recommendItemId = recommendItemId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * One entry inside a column's albumList, with no link back to its column. Code that needs
         * the column id must keep the parent ColumnListDTO at hand while iterating.
         */
        public static class AlbumListDTO {
            /**
             * Held as a String like every other album field, and nothing here checks its format.
             */
            private String defaultPlayVideo;
            private String recommendItemId;
            private String recommendPositionContent;
            private String recommendPositionId;
            private String recommendPositionImageUrl;
            private String recommendPositionTitle;
            /**
             * Stored and returned as free text; it is never parsed as a time.
             */
            private String recommendUpdateInfo;

            public String getDefaultPlayVideo() {
                return defaultPlayVideo;
            }

            public String getRecommendItemId() {
                return recommendItemId;
            }

            public String getRecommendPositionContent() {
                return recommendPositionContent;
            }

            public String getRecommendPositionId() {
                return recommendPositionId;
            }

            public String getRecommendPositionImageUrl() {
                return recommendPositionImageUrl;
            }

            public String getRecommendPositionTitle() {
                return recommendPositionTitle;
            }

            public String getRecommendUpdateInfo() {
                return recommendUpdateInfo;
            }

            public void setDefaultPlayVideo(String defaultPlayVideo) {
                this.defaultPlayVideo = defaultPlayVideo;
            }

            public void setRecommendItemId(String recommendItemId) {
                this.recommendItemId = recommendItemId;
            }

            public void setRecommendPositionContent(String recommendPositionContent) {
                this.recommendPositionContent = recommendPositionContent;
            }

            public void setRecommendPositionId(String recommendPositionId) {
                this.recommendPositionId = recommendPositionId;
            }

            public void setRecommendPositionImageUrl(String recommendPositionImageUrl) {
                this.recommendPositionImageUrl = recommendPositionImageUrl;
            }

            public void setRecommendPositionTitle(String recommendPositionTitle) {
                this.recommendPositionTitle = recommendPositionTitle;
            }

            public void setRecommendUpdateInfo(String recommendUpdateInfo) {
                this.recommendUpdateInfo = recommendUpdateInfo;
            }
        }
    }
}
