/*
 * Author brand page data parsed by Gson from underscore keys: name, intro, head image, birth,
 * place and a list of BrandDetails works. Each BrandDetails carries a hot count, url, ID and
 * favourite flag. Callers read through getters or the public Birth and Place fields.
 */
package com.galvator.mbsf.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BrandBean {
    @SerializedName("_name")
    private String authorName;
    @SerializedName("_intro")
    private String intro;
    @SerializedName("_head")
    private String headUrl;
    @SerializedName("_list")
    private List<BrandDetails> details = new ArrayList<>();
    @SerializedName("_birth")
    public String Birth;
    @SerializedName("_place")
    public String Place;

    public String getAuthorName() {
        return authorName;
    }

    public List<BrandDetails> getDetails() {
        return details;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setDetails(List<BrandDetails> details) {
        this.details = details;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    @Override
    public String toString() {
        return "BrandBean{" +
                "authorName='" + authorName + '\'' +
                ", intro='" + intro + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", details=" + details +
                '}';
    }

    /**
     * One work in the brand list. Static, so Gson can build it without an enclosing BrandBean.
     */
    public static class BrandDetails {
        @SerializedName("_hot")
        private int hot;
        @SerializedName("_url")
        private String url;
        @SerializedName("_zitie_id")
        private String ziTieID;
        @SerializedName("_fav")
        private boolean isFavour = false;

        public int getHot() {
            return hot;
        }

        public String getUrl() {
            return url;
        }

        public String getZiTieID() {
            return ziTieID;
        }

        public boolean isFavour() {
            return isFavour;
        }

        public void setFavour(boolean favour) {
            isFavour = favour;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setZiTieID(String ziTieID) {
            this.ziTieID = ziTieID;
        }

        @Override
        public String toString() {
            return "BrandDetails{" +
                    "hot=" + hot +
                    ", url='" + url + '\'' +
                    ", ziTieID='" + ziTieID + '\'' +
                    ", isFavour=" + isFavour +
                    '}';
        }
    }
}
